/*
 * Holds the credit-card payment body of an order, mapped by Gson to the JSON keys named in each
 * @SerializedName. Every field is a nullable var set from the primary constructor, whose defaults
 * are all null. The two secondary constructors call that no-argument form first, then assign only
 * the fields their case needs and build the nested CheckoutOrderPaymentCard from the card data
 * they are given.
 */
package fr.valnodor.aoc2.data.order.local

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.basket.remote.PaRes

public class OrderPaymentCreditCard(
    amount: Double? = null,
    customerPaymentInstrumentId: String? = null,
    paymentCard: CheckoutOrderPaymentCard? = null,
    paymentMethodId: String? = null,
    paRes: PaRes? = null,
    dsp2EnrollValidationReasonCode: Int? = null,
    transientToken: String? = null
) {

    @SerializedName("amount")
    public var amount: Double? = amount

    @SerializedName("customer_payment_instrument_id")
    public var customerPaymentInstrumentId: String? = customerPaymentInstrumentId

    @SerializedName("payment_card")
    public var paymentCard: CheckoutOrderPaymentCard? = paymentCard

    @SerializedName("payment_method_id")
    public var paymentMethodId: String? = paymentMethodId
    /**
     * The paRes, enrolment reason code and transient token use c_-prefixed keys; under Gson's
     * default settings a null field is not written, so any left unset are absent from the JSON.
     */
    @SerializedName("c_paRes")
    public var paRes: PaRes? = paRes

    @SerializedName("c_Dsp2EnrollValidation")
    public var dsp2EnrollValidationReasonCode: Int? = dsp2EnrollValidationReasonCode

    @SerializedName("c_transientTokenPayload")
    public var transientToken: String? = transientToken

    /**
     * Builds the card from both the card type and the security code and sets
     * customerPaymentInstrumentId, while transientToken stays null.
     */
    public constructor(
        amount: Double?,
        paymentMethodId: String?,
        cardType: String?,
        securityCode: String?,
        customerPaymentInstrumentId: String?,
        PAres: PaRes?,
        dsp2EnrollValidationReasonCode: Int?
    ) : this() {
        this.amount = amount
        this.customerPaymentInstrumentId = customerPaymentInstrumentId
        paymentCard = CheckoutOrderPaymentCard(cardType, securityCode)
        this.paymentMethodId = paymentMethodId
        this.paRes = PAres
        this.dsp2EnrollValidationReasonCode = dsp2EnrollValidationReasonCode
    }

    /**
     * Builds the card from the card type alone and sets transientToken, while
     * customerPaymentInstrumentId stays null.
     */
    public constructor(
        amount: Double?,
        orderTemporaryCardType: String?,
        paymentMethodId: String?,
        orderTemporaryPaRes: PaRes?,
        orderTemporaryDsp2EnrollValidationReasonCode: Int?,
        silentOrderMobileTransientTokenPayload: String?
    ) : this() {
        this.amount = amount
        paymentCard = CheckoutOrderPaymentCard(orderTemporaryCardType)
        this.paymentMethodId = paymentMethodId
        paRes = orderTemporaryPaRes
        dsp2EnrollValidationReasonCode = orderTemporaryDsp2EnrollValidationReasonCode
        transientToken = silentOrderMobileTransientTokenPayload
    }

}
