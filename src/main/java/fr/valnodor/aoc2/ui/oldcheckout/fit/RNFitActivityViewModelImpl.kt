/*
 * Passes the FIT redirection URL received on view ready to React Native as screen data, and turns
 * the page's confirm and cancel actions into FitValidationStatus values published on
 * fitValidationStatus.
 */
package fr.valnodor.aoc2.ui.oldcheckout.fit

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.facebook.react.bridge.Callback
import com.google.gson.Gson
import com.google.gson.JsonObject
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.order.local.FitValidationStatus
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl

/**
 * FIT payment page of the old checkout: React Native shows the redirection URL and reports the
 * validation with its order token, or the cancellation.
 */
class RNFitActivityViewModelImpl(
    application: Application,
    coordinator: RNCheckoutCoordinatorImpl,
    settingsConfigurationRepository: SettingsConfigurationRepository,
    siteConfigurationRepository: SiteConfigurationRepository
) : RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl>(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository) {

    val fitValidationStatus = MutableLiveData<FitValidationStatus?>()
    private var fitRedirectionUrl: String? = null

    override fun onViewReady(dataJson: String?) {
        // Stored before the base calls below, so a getRNData call made during them already returns
        // this URL.
        fitRedirectionUrl = dataJson
        super.onViewReady(dataJson)
        setRNViewBundle()
    }

    override fun performAction(actionName: String, params: String?, callback: Callback?) {
        // Each action replaces the stored bridge callback, whatever its name.
        bridgeHandler = callback
        // Action names other than confirm and cancel leave the status unchanged.
        when (actionName) {
            // A confirm with params {"token":"abc"} publishes SUCCESS with token abc. Null params
            // or a missing token key still give SUCCESS, but with a null token.
            RNActionNames.CONFIRM_FIT_PAYMENT.actionName -> fitValidationStatus.value = FitValidationStatus(
                FitValidationStatus.ValidationType.SUCCESS,
                Gson().fromJson(params, JsonObject::class.java)?.get("token")?.asString
            )
            RNActionNames.CANCEL_FIT_PAYMENT.actionName ->
                fitValidationStatus.value = FitValidationStatus(FitValidationStatus.ValidationType.CANCEL)
        }
    }

    /**
     * The url entry is null if view ready came with no data.
     */
    override fun getRNData(): Any = mapOf("url" to fitRedirectionUrl)

    override fun getRNScreenName(): String = RNCheckoutCoordinatorImpl.FIT_SCREEN
}
