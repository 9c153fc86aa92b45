/*
 * Drives the environment selector screen. The RN side reads the current network config name
 * through getRNData. When it pushes with JSON params, push decides whether to wipe the signed-in
 * state, then hands the params to MarketConfig. It then opens the deep link screen with the data
 * kept from onViewReady.
 */
package fr.valnodor.aoc2.ui.rnenvironment

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.facebook.react.bridge.Callback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.SystemUtils

class RNEnvironmentSelectorActivityViewModelImpl(
    application: Application,
    coordinator: AppCoordinatorImpl?,
    private val marketConfig : MarketConfig
) : RNBaseActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator),
    RNEnvironmentSelectorActivityViewModel {

    companion object {
        private val TAG = "RNEnvironmentSelectorActivityViewModelImpl"
    }

    private var deepLinkData: String? = null
    var resetZentaTixPreferences = MutableLiveData<Boolean>()

    init {
        Aoc2Log.d(TAG, "in EnvironmentSelectorReactNativeActivityViewModelImpl")
    }

    override fun onViewReady(context: Context, dataJson: String?) {
        super.onViewReady(context, dataJson)
        // Kept for push, which forwards it to the coordinator as the deep link payload.
        deepLinkData = dataJson
    }

    override fun initRNView() {
        setRNViewBundle()
    }

    override fun push(routeName: String, params: String, callback: Callback) {
        val paramsJsonObject = Gson().fromJson<Map<String, Any>>(params, object : TypeToken<Map<String, Any>>() {}.type)
        val shouldClearAuthUser = paramsJsonObject["clear"]
        val selectedNetworkConfig = paramsJsonObject["environment"]
        // A reset runs when "clear" is true or the chosen environment differs from the stored
        // name. For example, stored A and chosen A with no clear flag keeps the user signed in.
        if (shouldClearAuthUser != null && shouldClearAuthUser == true ||
                aoc2SharedPreferences.networkConfigName != selectedNetworkConfig) {
            aoc2SharedPreferences.clearAuthenticatedUser()
            aoc2SharedPreferences.setFirstTimeLaunch(true)
            resetZentaTixPreferences.postValue(true)
            // A new session id is made only while the context is still held; otherwise the stored
            // id becomes null.
            aoc2SharedPreferences.userSessionId = weakContext.get()?.let { SystemUtils.generateSessionId(it) }
        }
        marketConfig.setData(paramsJsonObject)
        coordinator?.goToDeeplinkActivity(this, deepLinkData)
    }

    override fun getRNData(): Any = Gson().toJson(mutableMapOf("environment" to aoc2SharedPreferences.networkConfigName))

    override fun getRNScreenName(): String = "environment.main"

}
