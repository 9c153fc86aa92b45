/*
 * Hands Koin a GDPR points view model built from the Android Application, the app coordinator and
 * the two configuration repositories, all taken from the calling scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.profile.gdprpoints.RnGDPRPointsActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RnGdprPointsActivityViewModelDefinition :
  Function2<Scope, ParametersHolder, RnGDPRPointsActivityViewModelImpl> {
    /**
     * The expression body infers the return type, and each scope.get call must find a registered
     * definition of that exact type, or Koin throws and no view model is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
      RnGDPRPointsActivityViewModelImpl(
        scope.androidApplication(),
        scope.get<AppCoordinatorImpl>(),
        scope.get<SettingsConfigurationRepository>(),
        scope.get<SiteConfigurationRepository>()
      )
  }
