/*
 * Produces the view model for the older payment activity in the legacy checkout package, needing
 * only the Application and the app coordinator.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.dsp1payment.Dsp1PaymentActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Dsp1PaymentActivityViewModelDefinition : (Scope, ParametersHolder) -> Dsp1PaymentActivityViewModelImpl {
    /**
     * Both values come from the Koin scope given to invoke, so whatever lifetime rules that scope
     * applies also hold for this view model.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Dsp1PaymentActivityViewModelImpl =
        Dsp1PaymentActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<AppCoordinatorImpl>()
        )
}
