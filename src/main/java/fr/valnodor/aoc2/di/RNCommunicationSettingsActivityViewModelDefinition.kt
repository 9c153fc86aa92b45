/*
 * Builds the communication settings view model for Koin from the Application, the account settings
 * repository and coordinator (the same types the profile settings definition resolves) and the two
 * configuration repositories.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl
import fr.valnodor.aoc2.ui.accountsettings.communicationsettings.RNCommunicationSettingsActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNCommunicationSettingsActivityViewModelDefinition : Function2<Scope, ParametersHolder, RNCommunicationSettingsActivityViewModelImpl> {
    /**
     * Here the repository comes before the coordinator, the reverse of the account settings
     * definition. Arguments are positional, so this order must follow the constructor's parameter
     * order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RNCommunicationSettingsActivityViewModelImpl = RNCommunicationSettingsActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNAccountSettingsRepository>(),
            scope.get<RNAccountSettingsCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>()
    )
}
