/*
 * Builds a BasketViewModelImpl from the application and a BasketRepository resolved from the Koin
 * scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.basket.BasketRepository
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * androidApplication() needs Koin started with an Android context, or it throws; injection
 * parameters are ignored.
 */
internal val BasketViewModelFactory: (Scope, ParametersHolder) -> BasketViewModelImpl = { scope, _ ->
    BasketViewModelImpl(
        scope.androidApplication(),
        scope.get<BasketRepository>(),
    )
}
