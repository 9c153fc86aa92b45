/*
 * Produces the country selector view model for Koin by pulling the Android Application, the app
 * coordinator and the settings and site configuration repositories from the scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.onboarding.countryselector.RNCountrySelectorActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RnCountrySelectorActivityViewModelDefinition : Function2<Scope, ParametersHolder, RNCountrySelectorActivityViewModelImpl> {
    /**
     * The return type is inferred from the constructor call, and the arguments are resolved in
     * this order, so a missing definition for any of them makes Koin throw before the view model
     * exists.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = RNCountrySelectorActivityViewModelImpl(
        scope.androidApplication(),
        scope.get<AppCoordinatorImpl>(),
        scope.get<SettingsConfigurationRepository>(),
        scope.get<SiteConfigurationRepository>()
    )
}
