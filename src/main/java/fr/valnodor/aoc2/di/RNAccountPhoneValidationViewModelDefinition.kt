/*
 * Builds the phone-validation view model for Koin. It needs the application, the coordinator and
 * four repositories: settings configuration, site configuration, card-less registration and
 * account settings. Every repository is taken from the caller's scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.account.RegisterWithoutCardRepository
import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.account.phonevalidation.RNAccountPhoneValidationViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNAccountPhoneValidationViewModelDefinition : (Scope, ParametersHolder) -> RNAccountPhoneValidationViewModelImpl {
    /**
     * The parameters holder is ignored, so the view model cannot be given per-call values through
     * Koin parameters. If any of the five get lookups has no matching definition, the whole
     * construction fails. Named arguments keep each repository tied to its constructor slot
     * whatever the order here.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        RNAccountPhoneValidationViewModelImpl(
            application = scope.androidApplication(),
            coordinator = scope.get<AppCoordinatorImpl>(),
            settingsConfigurationRepository = scope.get<SettingsConfigurationRepository>(),
            siteConfigRepository = scope.get<SiteConfigurationRepository>(),
            registerWithoutCardRepository = scope.get<RegisterWithoutCardRepository>(),
            rnAccountSettingsRepository = scope.get<RNAccountSettingsRepository>()
        )
}
