/*
 * Drives the React Native locale selector screen. When the view is ready it sends the screen
 * bundle, and it keeps the latest bridge callback from each push or action. On the set-locale
 * action it stores the language and country, then raises a flag that the activity turns into a
 * process restart.
 */
package fr.valnodor.aoc2.ui.onboarding.localeselector

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.facebook.react.bridge.Callback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl

class RNLocaleSelectorActivityViewModelImpl(
  application: Application,
  coordinator: AppCoordinatorImpl,
  settingsConfigurationRepository: SettingsConfigurationRepository,
  siteConfigRepository: SiteConfigurationRepository
) : RNBaseActivityViewModelImpl<AppCoordinatorImpl>(
  application,
  coordinator,
  settingsConfigurationRepository,
  siteConfigRepository
),
  RNLocaleSelectorActivityViewModel {

  /**
   * The activity observes this and restarts the process on true.
   */
  var restartApplication = MutableLiveData<Boolean>()

  override fun onViewReady() {
    super.onViewReady()
    setRNViewBundle()
  }

  override fun getRNScreenName() = "account.settings.localeSelector"

  override fun push(routeName: String, params: String, callback: Callback) {
    bridgeHandler = callback
    super.push(routeName, params, callback)
  }
  /**
   * Actions other than the set-locale action only replace the stored callback.
   */
  override fun performAction(actionName: String, params: String, callback: Callback) {
    bridgeHandler = callback
    if (actionName == RNActionNames.SET_LOCALE.actionName) {
      // Restart application
      aoc2SharedPreferences.clearAccessTokenDate()
      // The params string is JSON such as {"language":"fr","country":"FR"}. A missing key yields
      // null, and that null is passed to preferences unchanged.
      val mapObject = Gson().fromJson(
        params,
        object :
          TypeToken<Map<String?, String?>?>() {}.type
      ) as Map<String, String>
      // Set language
      aoc2SharedPreferences.setApplicationLocale(mapObject["language"] as String?)
      // Set country
      aoc2SharedPreferences.setApplicationCountry(mapObject["country"] as String?)

      // postValue is used so this can be called off the main thread.
      restartApplication.postValue(true)
    }
  }
}
