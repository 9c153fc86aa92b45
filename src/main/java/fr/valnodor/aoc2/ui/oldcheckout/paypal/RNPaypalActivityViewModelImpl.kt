/*
 * Passes the PayPal redirection URL received on view ready to React Native, and exposes the page's
 * outcome on two LiveData: the confirmed token or a cancellation flag.
 */
package fr.valnodor.aoc2.ui.oldcheckout.paypal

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
 * PayPal page of the old checkout: React Native shows the redirection URL and reports whether the
 * payment was confirmed, with its token, or cancelled.
 */
class RNPaypalActivityViewModelImpl(
    application: Application,
    coordinator: RNCheckoutCoordinatorImpl,
    settingsConfigurationRepository: SettingsConfigurationRepository,
    siteConfigurationRepository: SiteConfigurationRepository
) : RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl>(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository) {

    /**
     * Only ever set to true here; nothing in this class resets it.
     */
    val isPaypalPaymentIsBeingCancelled = MutableLiveData<Boolean>()
    /**
     * Set on confirm; it may be null when params are null or lack a token key.
     */
    val paypalPaymentToken = MutableLiveData<String?>()
    private var paypalRedirectionUrl: String? = null

    override fun onViewReady(dataJson: String?) {
        // Kept before the base calls run, so getRNData can already return it during them.
        paypalRedirectionUrl = dataJson
        super.onViewReady(dataJson)
        setRNViewBundle()
    }

    override fun performAction(actionName: String, params: String?, callback: Callback?) {
        // The latest action's callback becomes the bridge handler, even for unknown action names,
        // which change nothing else.
        bridgeHandler = callback
        when (actionName) {
            RNActionNames.CONFIRM_PAYPAL_PAYMENT.actionName ->
                paypalPaymentToken.value = Gson().fromJson(params, JsonObject::class.java)?.get("token")?.asString
            RNActionNames.CANCEL_PAYPAL_PAYMENT.actionName -> isPaypalPaymentIsBeingCancelled.value = true
        }
    }

    /**
     * React Native receives a map with a single url key, which is null if no data was given.
     */
    override fun getRNData(): Any = mapOf("url" to paypalRedirectionUrl)

    override fun getRNScreenName(): String = RNCheckoutCoordinatorImpl.PAYPAL_SCREEN
}
