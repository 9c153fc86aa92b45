/*
 * Builds a SodaBasketViewModelImpl whose only dependency is a SodaBasketRepository resolved from
 * the Koin scope; injection parameters are ignored.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.basket.SodaBasketRepository
import fr.valnodor.aoc2.ui.basket.SodaBasketViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SodaBasketViewModelFactory: (Scope, ParametersHolder) -> SodaBasketViewModelImpl = { scope, _ ->
    SodaBasketViewModelImpl(
        scope.get<SodaBasketRepository>(),
    )
}
