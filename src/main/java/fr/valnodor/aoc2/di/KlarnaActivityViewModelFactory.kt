/*
 * Supplies KlarnaActivityViewModelImpl to Koin. It wires the view model to the Android application
 * and to RNCheckoutCoordinatorImpl, not to the AppCoordinatorImpl that the PayPal and hybrid
 * factories take. The parameters are unused.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.klarna.KlarnaActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KlarnaActivityViewModelFactory : (Scope, ParametersHolder) -> KlarnaActivityViewModelImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KlarnaActivityViewModelImpl {
        return KlarnaActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNCheckoutCoordinatorImpl>()
        )
    }
}
