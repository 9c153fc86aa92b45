/*
 * Gives Koin a definition for RNNifHelpActivityViewModelImpl that pairs the application with the
 * checkout coordinator and the settings and site configuration repositories from the requesting
 * scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.nifhelp.RNNifHelpActivityViewModelImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNNifHelpActivityViewModelDefinition: Function2<Scope, ParametersHolder, RNNifHelpActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RNNifHelpActivityViewModelImpl {
        // This screen takes RNCheckoutCoordinatorImpl, so that coordinator must be defined in the
        // same graph as both configuration repositories.
        return RNNifHelpActivityViewModelImpl(
                scope.androidApplication(),
                scope.get<RNCheckoutCoordinatorImpl>(),
                scope.get<SettingsConfigurationRepository>(),
                scope.get<SiteConfigurationRepository>()
        )
    }
}
