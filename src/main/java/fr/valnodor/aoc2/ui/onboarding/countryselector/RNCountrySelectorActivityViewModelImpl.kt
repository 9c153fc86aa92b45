/*
 * Country selector view model that names the view to render, keeps the latest bridge callback and
 * tells the coordinator when the screen is popped.
 */
package fr.valnodor.aoc2.ui.onboarding.countryselector

import android.app.Application
import com.facebook.react.bridge.Callback
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl

class RNCountrySelectorActivityViewModelImpl(
  application: Application,
  coordinator: AppCoordinatorImpl,
  settingsConfigurationRepository: SettingsConfigurationRepository,
  siteConfigRepository: SiteConfigurationRepository
) :
  RNBaseActivityViewModelImpl<AppCoordinatorImpl>(
    application,
    coordinator,
    settingsConfigurationRepository,
    siteConfigRepository
  ),
  RNCountrySelectorActivityViewModel {

  /**
   * This name differs from the language selector's only in its last segment.
   */
  override fun getRNScreenName() = "account.settings.localeSelector.countrySelector"

  override fun onViewReady() {
    super.onViewReady()
    // The view bundle is set only after the base onViewReady has run.
    setRNViewBundle()
  }

  override fun push(routeName: String, params: String, callback: Callback) {
    // The callback is saved before the base push, so each push replaces the previous handler.
    bridgeHandler = callback
    super.push(routeName, params, callback)
  }

  override fun pop() {
    super.pop()
    // The coordinator is told only after the base pop finishes, and a null coordinator skips the
    // notice without error.
    coordinator?.onCountrySelectorFinished(this)
  }
}
