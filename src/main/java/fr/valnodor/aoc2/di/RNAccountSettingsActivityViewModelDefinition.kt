/*
 * Builds the account settings view model for Koin from the Application plus three scope lookups:
 * the account settings coordinator and the settings and site configuration repositories.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl
import fr.valnodor.aoc2.ui.accountsettings.main.RNAccountSettingsActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 with Scope first matches the shape of a Koin definition lambda, so this
 * object can be passed wherever a definition is expected.
 */
internal object RNAccountSettingsActivityViewModelDefinition : Function2<Scope, ParametersHolder, RNAccountSettingsActivityViewModelImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): RNAccountSettingsActivityViewModelImpl = RNAccountSettingsActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNAccountSettingsCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>()
    )
}
