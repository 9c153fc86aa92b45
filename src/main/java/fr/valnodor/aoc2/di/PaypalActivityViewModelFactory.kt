/*
 * Creates PaypalActivityViewModelImpl for Koin from the scope's Android application and
 * AppCoordinatorImpl.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.newcheckout.paypal.PaypalActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaypalActivityViewModelFactory : (Scope, ParametersHolder) -> PaypalActivityViewModelImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaypalActivityViewModelImpl {
        // Nothing is read from parameters, so each call depends only on what the scope resolves.
        return PaypalActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<AppCoordinatorImpl>()
        )
    }
}
