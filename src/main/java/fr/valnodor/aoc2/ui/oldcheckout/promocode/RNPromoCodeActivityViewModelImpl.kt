/*
 * Applies or removes a promo code on the checkout basket for React Native, and answers through the
 * stored bridge callback. performAction shows a wait overlay and starts the repository call. The
 * repository calls back into the implemented callback interfaces: success stores the new basket
 * and sends it as JSON, failure sends an RnError, and the Any callbacks hide the overlay.
 */
package fr.valnodor.aoc2.ui.oldcheckout.promocode

import android.app.Application
import com.facebook.react.bridge.Callback
import com.google.gson.Gson
import com.google.gson.JsonObject
import fr.valnodor.aoc2.data.RnError
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.network.ErrorBodyReader
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsRepository
import fr.valnodor.aoc2.utils.PaymentUtils
import retrofit2.HttpException

/**
 * Promo code step of the old checkout: React Native sends the code to apply or remove, and gets
 * the updated basket or the error back.
 */
class RNPromoCodeActivityViewModelImpl(
    application: Application,
    coordinator: RNPromoCodeCoordinatorImpl,
    settingsConfigurationRepository: SettingsConfigurationRepository,
    siteConfigurationRepository: SiteConfigurationRepository,
    private val rnPaymentMethodsRepository: RNPaymentMethodsRepository
) : RNBaseActivityViewModelImpl<RNPromoCodeCoordinatorImpl>(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository),
    RNPaymentMethodsRepository.AddPromotionCodeCallBack, RNPaymentMethodsRepository.DeletePromotionCodeCallBack {

    override fun onViewReady() {
        super.onViewReady()
        setRNViewBundle()
    }

    override fun performAction(actionName: String, params: String?, callback: Callback?) {
        bridgeHandler = callback
        // Without a basket id the action returns before any overlay or request, and the callback
        // is never invoked.
        val basketId = basketViewModel?.remoteBasket?.basketId ?: return
        // Read once for both actions; null when params are null or lack a code key.
        val code = Gson().fromJson(params, JsonObject::class.java)?.get("code")?.asString
        when (actionName) {
            RNActionNames.SET_CODE_PROMO.actionName -> {
                showWaitBlack(true)
                // The ids of all current order payment instruments are sent with the code in this
                // repository call.
                rnPaymentMethodsRepository.applyPromoCodeToCheckoutThenClearAllPaymentInstruments(
                    this, basketId, PaymentUtils.getAllPaymentInstrumentsIds(basketViewModel?.orderPaymentInstruments), code
                )
            }
            RNActionNames.DELETE_CODE_PROMO.actionName -> {
                showWaitBlack(true)
                rnPaymentMethodsRepository.deletePromotionCodeFromCheckout(this, basketId, code)
            }
        }
    }

    /**
     * May be null when no basket is loaded.
     */
    override fun getRNData(): Any? = basketViewModel?.remoteBasket

    override fun getRNScreenName(): String = "checkout.promoCode"

    override fun pop() {
        // Leaving the screen is handed to the coordinator with this view model, instead of the
        // base pop.
        coordinator.onPromoCodeEnded(this)
    }

    override fun onAddPromotionCodeSuccess(remoteBasket: RemoteBasket) = onBasketUpdated(remoteBasket)

    override fun onAddPromotionCodeFailed(throwable: Throwable) = onFailure(throwable)

    override fun onAddPromotionCodeAny() = showWaitBlack(false)

    override fun onDeletePromotionCodeSuccess(remoteBasket: RemoteBasket) = onBasketUpdated(remoteBasket)

    override fun onDeletePromotionCodeFailed(throwable: Throwable) = onFailure(throwable)

    override fun onDeletePromotionCodeAny() = showWaitBlack(false)

    private fun onBasketUpdated(remoteBasket: RemoteBasket) {
        // The shared basket is updated before React Native is answered.
        basketViewModel?.updateRemoteBasket(remoteBasket)
        bridgeHandler?.invoke(Gson().toJson(remoteBasket))
    }

    private fun onFailure(throwable: Throwable) {
        // An HttpException keeps its status and raw error body, for example 400 with the server's
        // message. Any other failure, such as a network error, is sent as 500 with a null message.
        val code = (throwable as? HttpException)?.code() ?: 500
        val message = (throwable as? HttpException)?.let { ErrorBodyReader.getErrorFault(it).getRawErrorString() }
        bridgeHandler?.invoke(RnError(code, message, RnError.Type.NATIVE).toJson())
    }
}
