/*
 * Builds the profile settings view model for Koin from the Application, the account settings
 * repository and coordinator, both configuration repositories and DQERepositoryImpl, which is
 * requested by its implementation class.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.dqe.DQERepositoryImpl
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl
import fr.valnodor.aoc2.ui.accountsettings.profilesettings.RNProfileSettingsActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNProfileSettingsActivityViewModelDefinition : Function2<Scope, ParametersHolder, RNProfileSettingsActivityViewModelImpl> {
    /**
     * Each argument's position must match the view model's constructor. A missing binding for any
     * of the five looked-up types makes Koin throw before construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RNProfileSettingsActivityViewModelImpl = RNProfileSettingsActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNAccountSettingsRepository>(),
            scope.get<RNAccountSettingsCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>(),
            scope.get<DQERepositoryImpl>()
    )
}
