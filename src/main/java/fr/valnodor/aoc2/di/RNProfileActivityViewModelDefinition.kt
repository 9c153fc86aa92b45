/*
 * Builds the profile view model for Koin from the Application and seven scope lookups. These are
 * the profile coordinator, both configuration repositories, the user view model, the shared
 * preferences wrapper, the account settings repository and the logout repository.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.network.authentication.SFCCLogoutRepository
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.profile.RNProfileCoordinatorImpl
import fr.valnodor.aoc2.ui.profile.main.RNProfileActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNProfileActivityViewModelDefinition : Function2<Scope, ParametersHolder, RNProfileActivityViewModelImpl> {
    /**
     * UserViewModelImpl is requested by its implementation class, as in the checkout definition.
     * Whether both view models receive one shared instance depends on how that type is registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RNProfileActivityViewModelImpl = RNProfileActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNProfileCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>(),
            scope.get<UserViewModelImpl>(),
            scope.get<Aoc2SharedPreferences>(),
            scope.get<RNAccountSettingsRepository>(),
            scope.get<SFCCLogoutRepository>()
    )
}
