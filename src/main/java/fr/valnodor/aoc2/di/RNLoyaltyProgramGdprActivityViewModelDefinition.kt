/*
 * Koin definition that wires the loyalty programme GDPR activity view model. It takes the Android
 * application and five dependencies pulled from the scope: a profile coordinator, the settings and
 * site configuration repositories, an account settings repository and a DQE repository.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.dqe.DQERepositoryImpl
import fr.valnodor.aoc2.ui.loyaltyprogramgdpr.RNLoyaltyProgramGdprActivityViewModelImpl
import fr.valnodor.aoc2.ui.profile.RNProfileCoordinatorImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNLoyaltyProgramGdprActivityViewModelDefinition :
    (Scope, ParametersHolder) -> RNLoyaltyProgramGdprActivityViewModelImpl {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): RNLoyaltyProgramGdprActivityViewModelImpl {
        // Every dependency is resolved when invoke runs, so a missing definition for any one of
        // them makes the whole construction fail. The coordinator and the DQE repository are
        // requested by their Impl classes, so those exact types must be resolvable.
        return RNLoyaltyProgramGdprActivityViewModelImpl(
            application = scope.androidApplication(),
            coordinator = scope.get<RNProfileCoordinatorImpl>(),
            settingsConfigurationRepository = scope.get<SettingsConfigurationRepository>(),
            siteConfigRepository = scope.get<SiteConfigurationRepository>(),
            rnAccountSettingsRepository = scope.get<RNAccountSettingsRepository>(),
            dqeRepository = scope.get<DQERepositoryImpl>()
        )
    }
}
