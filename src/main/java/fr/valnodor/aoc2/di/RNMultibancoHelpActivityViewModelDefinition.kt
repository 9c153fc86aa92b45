/*
 * Builds the Multibanco help view model for Koin. It uses the checkout coordinator and the
 * settings and site configuration repositories from the scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.multibanco.RNMultibancoHelpActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNMultibancoHelpActivityViewModelDefinition : (Scope, ParametersHolder) -> RNMultibancoHelpActivityViewModelImpl {
    /**
     * RNCheckoutCoordinatorImpl is resolved by its concrete class. Only the application comes from
     * outside the lookups, and the parameters holder is unused.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        RNMultibancoHelpActivityViewModelImpl(
            application = scope.androidApplication(),
            rnCheckoutCoordinator = scope.get<RNCheckoutCoordinatorImpl>(),
            settingsConfigurationRepository = scope.get<SettingsConfigurationRepository>(),
            siteConfigurationRepository = scope.get<SiteConfigurationRepository>()
        )
}
