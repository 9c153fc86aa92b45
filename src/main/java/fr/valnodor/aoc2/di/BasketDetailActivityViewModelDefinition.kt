/*
 * Gives Koin a definition for BasketDetailActivityViewModelImpl that passes in the Android
 * application, a coordinator and an account-settings repository, all taken from the requesting
 * scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.main.BasketDetailActivityViewModelImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 over Scope and ParametersHolder gives this object the same shape as a
 * Koin definition lambda.
 */
internal object BasketDetailActivityViewModelDefinition: Function2<Scope, ParametersHolder, BasketDetailActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BasketDetailActivityViewModelImpl {
        // Each get throws if its type has no definition, so the constructor only runs once every
        // argument has been found.
        return BasketDetailActivityViewModelImpl(
                scope.androidApplication(),
                scope.get<AppCoordinatorImpl>(),
                scope.get<RNAccountSettingsRepository>()
        )
    }
}
