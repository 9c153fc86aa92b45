/*
 * Declares what the checkout screen needs from its view model. Each checkout block is exposed as
 * its own StateFlow, so the screen can redraw one block without touching the others. User choices
 * and button clicks come back in through the setters and click handlers. Payment sequences report
 * their progress through the flows at the end of the interface, which the screen collects to react
 * to each step.
 */
package fr.valnodor.aoc2.ui.newcheckout

import android.net.Uri
import android.os.Bundle

import fr.valnodor.aoc2.data.basket.remote.PaymentAuthenticationType
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.ui.newcheckout.model.CheckoutBlock
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroup
import fr.valnodor.aoc2.utils.PaymentUtils
import fr.valnodor.aoc2.utils.ResponseState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface CheckoutActivityViewModel {

    val shippingGroups: StateFlow<CheckoutBlock.ShippingGroups>
    val deliveryMethods: StateFlow<CheckoutBlock.DeliveryMethods>
    val billingAddress: StateFlow<CheckoutBlock.BillingAddress>
    val paymentMethods: StateFlow<CheckoutBlock.PaymentMethods>
    val priceRecap: StateFlow<CheckoutBlock.PriceRecap>
    val validationBlock: StateFlow<CheckoutBlock.Validation>

    fun setSelectedDeliveryGroup(shippingGroup: ShippingGroup)
    fun setDeliveryMethod(shipmentMethodId: String?)
    fun setPaymentMethod(paymentMethodId: String?)
    /**
     * This is a suspend function, so callers must invoke it from a coroutine; it receives the
     * activity itself as well as the payment authentication type.
     */
    suspend fun initiateDSP2PaymentSequence(paymentFlowState: PaymentAuthenticationType, checkoutActivity: CheckoutActivity)
    /**
     * Every parameter except dspStatus has a default (null, null and false), so a caller may pass
     * only the DSP authentication status.
     */
    fun initiateCBOrderAuthorizationPaymentSequence(
        transactionId: String? = null,
        signedPaymentAuthenticationResponse: String? = null,
        dspStatus: PaymentUtils.Companion.DspPaymentAuthType,
        showLoader: Boolean = false
    )

    fun onCreditCardValidateButtonClicked()
    fun onPaypalValidateButtonClicked()
    fun onMultiBancoValidateButtonClicked()
    fun onRecapExpanded()
    /**
     * Takes the result code, data Uri and extras Bundle that the activity receives back from
     * another screen.
     */
    fun handleOnActivityResult(resultCode: Int, data: Uri?, extras: Bundle?)
    fun deleteAllPaymentsInstruments()
    fun isConnected() : Boolean

    /**
     * A StateFlow always holds a current value, so a new collector gets the latest state at once;
     * the SharedFlows below need not have one.
     */
    val paymentDKFlowState: StateFlow<ResponseState<Boolean>>
    val paymentCBOMSFlowState: SharedFlow<ResponseState<PaymentAuthenticationType>>
    val deleteAllPaymentInstrumentsState: SharedFlow<ResponseState<SodaRemoteBasket>>
    val paymentCBOrderAuthorizationFlowState : SharedFlow<PaymentUtils.Companion.OrderPaymentState>

}
