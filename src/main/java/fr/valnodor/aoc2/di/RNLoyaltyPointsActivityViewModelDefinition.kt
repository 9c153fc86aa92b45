/*
 * Gives Koin a definition for RNLoyaltyPointsActivityViewModelImpl. It uses the profile
 * coordinator rather than AppCoordinatorImpl and reads settings configuration, account settings
 * and site configuration, all resolved from the requesting scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.loyaltyPoints.RNLoyaltyPointsActivityViewModelImpl
import fr.valnodor.aoc2.ui.profile.RNProfileCoordinatorImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNLoyaltyPointsActivityViewModelDefinition: Function2<Scope, ParametersHolder, RNLoyaltyPointsActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RNLoyaltyPointsActivityViewModelImpl {
        // Lookups run in argument order, so when several definitions are absent, the first failure
        // reported is for the earliest one, starting with the profile coordinator.
        return RNLoyaltyPointsActivityViewModelImpl(
                scope.androidApplication(),
                scope.get<RNProfileCoordinatorImpl>(),
                scope.get<SettingsConfigurationRepository>(),
                scope.get<RNAccountSettingsRepository>(),
                scope.get<SiteConfigurationRepository>()
        )
    }
}
