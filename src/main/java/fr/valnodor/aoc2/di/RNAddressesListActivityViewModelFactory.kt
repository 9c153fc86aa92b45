/*
 * Constructs RNAddressesListActivityViewModelImpl whenever Koin invokes this object as a
 * definition. It pulls five dependencies from the given scope: the Android application, the
 * account settings repository, the account settings coordinator and both configuration
 * repositories. Each of them must therefore be visible from that scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl
import fr.valnodor.aoc2.ui.accountsettings.addressesettings.addresseslist.RNAddressesListActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNAddressesListActivityViewModelFactory : (Scope, ParametersHolder) -> RNAddressesListActivityViewModelImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RNAddressesListActivityViewModelImpl {
        // Arguments are evaluated left to right, so if an early lookup throws, the later ones are
        // never attempted.
        return RNAddressesListActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNAccountSettingsRepository>(),
            scope.get<RNAccountSettingsCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>()
        )
    }
}
