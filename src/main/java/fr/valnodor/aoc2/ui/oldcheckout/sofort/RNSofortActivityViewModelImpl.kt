/*
 * Keeps the redirection URL passed in as view data and hands it to the React Native screen as
 * {"url": ...}. It turns the screen's actions into LiveData values that observers can follow: the
 * token on confirmation, and true on cancellation.
 */
package fr.valnodor.aoc2.ui.oldcheckout.sofort

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.facebook.react.bridge.Callback
import com.google.gson.Gson
import com.google.gson.JsonObject
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl

/**
 * Sofort page of the old checkout: React Native shows the redirection URL and reports whether the
 * payment was confirmed, with its token, or cancelled.
 */
class RNSofortActivityViewModelImpl(
    application: Application,
    coordinator: RNCheckoutCoordinatorImpl,
    settingsConfigurationRepository: SettingsConfigurationRepository,
    siteConfigurationRepository: SiteConfigurationRepository
) : RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl>(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository) {

    val isSofortPaymentIsBeingCancelled = MutableLiveData<Boolean>()
    val sofortPaymentToken = MutableLiveData<String?>()
    private var sofortRedirectionUrl: String? = null

    override fun onViewReady(dataJson: String?) {
        // Stored before super and setRNViewBundle run, so getRNData already returns the URL when
        // the bundle is built.
        sofortRedirectionUrl = dataJson
        super.onViewReady(dataJson)
        setRNViewBundle()
    }

    override fun performAction(actionName: String, params: String?, callback: Callback?) {
        bridgeHandler = callback
        // Any other action name is ignored.
        when (actionName) {
            RNActionNames.CONFIRM_SOFORT_PAYMENT.actionName ->
                sofortPaymentToken.value = Gson().fromJson(params, JsonObject::class.java)?.get("token")?.asString
            RNActionNames.CANCEL_SOFORT_PAYMENT.actionName -> isSofortPaymentIsBeingCancelled.value = true
        }
    }

    override fun getRNData(): Any = mapOf("url" to sofortRedirectionUrl)

    override fun getRNScreenName(): String = RNCheckoutCoordinatorImpl.SOFORT_SCREEN
}
