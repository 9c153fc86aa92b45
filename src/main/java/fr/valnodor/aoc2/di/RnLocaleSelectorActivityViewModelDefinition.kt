/*
 * Creates the locale selector view model for Koin from the Android Application, the app
 * coordinator and both configuration repositories, matching the other onboarding selector
 * definitions.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.onboarding.localeselector.RNLocaleSelectorActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RnLocaleSelectorActivityViewModelDefinition :
  Function2<Scope, ParametersHolder, RNLocaleSelectorActivityViewModelImpl> {
    /**
     * Each dependency is looked up by its exact type in the calling scope; if any lookup fails,
     * Koin throws and the view model is never built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = RNLocaleSelectorActivityViewModelImpl(
      scope.androidApplication(),
      scope.get<AppCoordinatorImpl>(),
      scope.get<SettingsConfigurationRepository>(),
      scope.get<SiteConfigurationRepository>()
    )
  }
