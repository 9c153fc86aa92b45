/*
 * Builds RNCodHelpActivityViewModelImpl for Koin from the Application, the checkout coordinator
 * (not a screen-specific one) and both configuration repositories.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.codhelp.RNCodHelpActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNCodHelpActivityViewModelDefinition : Function2<Scope, ParametersHolder, RNCodHelpActivityViewModelImpl> {
    /**
     * Arguments are evaluated left to right, so if RNCheckoutCoordinatorImpl has no binding, Koin
     * throws before the configuration repositories are looked up.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RNCodHelpActivityViewModelImpl = RNCodHelpActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNCheckoutCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>()
    )
}
