/*
 * Builds a ConditionsWebViewActivityViewModelImpl from the Application and the
 * RNLoyaltyProgramCoordinatorImpl found in the Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.loyaltyprogram.RNLoyaltyProgramCoordinatorImpl
import fr.valnodor.aoc2.ui.loyaltyprogram.main.conditions.ConditionsWebViewActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConditionsWebViewActivityViewModelFactory : Factory<ConditionsWebViewActivityViewModelImpl>{
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ConditionsWebViewActivityViewModelImpl {
        // The coordinator is looked up by its concrete class, so it must be registered under
        // RNLoyaltyProgramCoordinatorImpl itself for this lookup to succeed.
        return ConditionsWebViewActivityViewModelImpl(scope.androidApplication(), scope.get<RNLoyaltyProgramCoordinatorImpl>())
    }
}
