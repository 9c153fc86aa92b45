/*
 * Builds a BasketOfferConditionsActivityViewModelImpl for Koin from the Application and a
 * BasketCoordinatorImpl taken from the scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.basket.BasketCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.basketofferconditions.BasketOfferConditionsActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BasketOfferConditionsActivityViewModelFactory: Factory<BasketOfferConditionsActivityViewModelImpl>{
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BasketOfferConditionsActivityViewModelImpl {
        // androidApplication needs the Koin container to have been given the Android application
        // context at startup, and throws otherwise.
        return BasketOfferConditionsActivityViewModelImpl(scope.androidApplication(), scope.get<BasketCoordinatorImpl>())
    }
}
