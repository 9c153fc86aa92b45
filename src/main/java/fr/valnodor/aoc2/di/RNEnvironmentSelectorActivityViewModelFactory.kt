/*
 * Produces RNEnvironmentSelectorActivityViewModelImpl from the Application, the app coordinator
 * and the market config, each resolved from the Koin scope on every invoke.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.rnenvironment.RNEnvironmentSelectorActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNEnvironmentSelectorActivityViewModelFactory : (Scope, ParametersHolder) -> RNEnvironmentSelectorActivityViewModelImpl {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RNEnvironmentSelectorActivityViewModelImpl {
        // androidApplication needs an Android context registered with Koin at start-up; without
        // one it throws and no view model is built.
        return RNEnvironmentSelectorActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<AppCoordinatorImpl>(),
            scope.get<MarketConfig>(),
        )
    }
}
