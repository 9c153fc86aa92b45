/*
 * Provides the language selector view model to Koin, feeding it the Android Application, the
 * shared AppCoordinatorImpl and the settings and site configuration repositories resolved from the
 * scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.onboarding.languageselector.RNLanguageSelectorActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RnLanguageSelectorActivityViewModelDefinition: Function2<Scope, ParametersHolder, RNLanguageSelectorActivityViewModelImpl> {

    /**
     * The return type is inferred from the constructor, and arguments are resolved left to right,
     * so a missing dependency fails at the first unresolved scope.get before construction begins.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = RNLanguageSelectorActivityViewModelImpl(
        scope.androidApplication(),
        scope.get<AppCoordinatorImpl>(),
        scope.get<SettingsConfigurationRepository>(),
        scope.get<SiteConfigurationRepository>()
    )
}
