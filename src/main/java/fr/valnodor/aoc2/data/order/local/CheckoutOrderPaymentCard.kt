/*
 * Holds a payment card's type, expiry, number and security code under Gson snake_case keys, and
 * can be built either from a type and code alone or from temporarily held card data plus a
 * separately given security code.
 */
package fr.valnodor.aoc2.data.order.local

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.basket.remote.PaymentCard
import fr.valnodor.aoc2.data.payment.remote.TemporaryCreditCardData

class CheckoutOrderPaymentCard(
    @SerializedName("card_type")
    var cardType: String? = null,

    @SerializedName("expiration_year")
    var expirationYear: Int? = null,

    @SerializedName("expiration_month")
    var expirationMonth: Int? = null,

    @SerializedName("number")
    var number: String? = null,

    @SerializedName("security_code")
    var securityCode: String? = null
) {
    /**
     * Expiry and number stay null, so only the type and security code carry values.
     */
    constructor(cardType: String?, securityCode: String?) : this() {
        this.cardType = cardType
        this.securityCode = securityCode
    }

    /**
     * The card fields stay null when the temporary data has no card, but the security code is set
     * in every case.
     */
    constructor(
        temporaryCreditCardData: TemporaryCreditCardData,
        securityCode: String?
    ) : this() {
        val paymentCard: PaymentCard? = temporaryCreditCardData.paymentCard
        cardType = paymentCard?.card_type
        expirationYear = temporaryCreditCardData.paymentCard?.expiration_year
        expirationMonth = temporaryCreditCardData.paymentCard?.expiration_month
        number = temporaryCreditCardData.paymentCard?.number
        this.securityCode = securityCode
    }
}
