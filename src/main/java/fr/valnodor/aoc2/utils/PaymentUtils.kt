/*
 * Finds payment instruments in an order's instrument list by payment method id, optionally wraps
 * them in order-level types, lists their ids and labels, and maps PaRes reason codes and
 * specification versions onto the nested enums. Each finder takes a nullable list and returns null
 * when the list is null or nothing matches, keeping only the first match. The DSP2 check and the
 * first-six-digits helper both start from getCreditCardFromPaymentInstruments, so they depend on
 * an instrument whose id equals the CREDIT_CARD value. All helpers sit in the companion object and
 * keep no state between calls.
 */
package fr.valnodor.aoc2.utils

import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument
import fr.valnodor.aoc2.data.order.local.OrderCashOnDelivery
import fr.valnodor.aoc2.data.order.local.OrderCreditMemo
import fr.valnodor.aoc2.data.order.local.OrderFit
import fr.valnodor.aoc2.data.order.local.OrderGiftCard
import fr.valnodor.aoc2.data.order.local.OrderKlarna
import fr.valnodor.aoc2.data.order.local.OrderMultibanco
import fr.valnodor.aoc2.data.order.local.OrderPaypal
import fr.valnodor.aoc2.data.order.local.OrderSofort
import fr.valnodor.aoc2.data.paymentmethods.RemotePaymentMethods
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.storage.singleton.TemporaryCreditCardsHolder
import fr.valnodor.aoc2.ui.newcheckout.model.OrderUiModel

class PaymentUtils {

    companion object {

        /**
         * Required length of the leading card digits returned by getOrderCreditCardFirstSixDigits;
         * shorter values are turned into null.
         */
        private const val FIRST_DIGITS_COUNT = 6

        /**
         * Payment method ids sent when adding the PayPal or Multibanco instrument to the basket.
         */
        @JvmField
        val PAYPAL_PAYPAL = PaymentMethod.PayPal.value
        @JvmField
        val PAYMENT_CONTEXT_MULTIBANCO = PaymentMethod.MULTIBANCO.value

        /**
         * BasketError carries a flag that is false unless the caller sets it, and OrderSuccess may
         * hold a null order.
         */
        sealed class OrderPaymentState {
            data class OrderSuccess(val order: OrderUiModel?) : OrderPaymentState()
            object OrderError : OrderPaymentState()
            data class BasketError(val isHttpException: Boolean = false) : OrderPaymentState()
            object Init : OrderPaymentState()
            object Loading : OrderPaymentState()
            object Cancel : OrderPaymentState()
        }

        /**
         * The success codes accepted by isPaResReasonCodeValid; any other code, including null, is
         * not valid.
         */
        enum class PaResSuccessType(val successCode: Int) {
            SUCCESS_WITH_AUTH(475),
            SUCCESS_WITHOUT_AUTH(100)
        }

        /**
         * Only the name of PAYMENT_AUTHENTICATION_NOT_REQUIRED is checked, against the string
         * passed to getDspAuthTypeByVersion.
         */
        enum class PaymentAuthenticationState {
            PAYMENT_AUTHENTICATION_NOT_REQUIRED,
            PAYMENT_AUTHENTICATION_REQUIRED
        }

        /**
         * Each value is the exact id compared with OrderPaymentInstrument.paymentMethodId; the
         * finders compare case-sensitively, so an id such as "paypal" is not found by the PayPal
         * finder.
         */
        enum class PaymentMethod(val value: String) {
            CREDIT_CARD("CREDIT_CARD"),
            CREDIT_MEMO("CREDIT_MEMO"),
            GIFT_CERTIFICATE("GIFT_CERTIFICATE"),
            CASH_ON_DELIVERY("CashOnDelivery"),
            KLARNA("KLARNA-SSL"),
            FIT("FIT"),
            PayPal("PayPal"),
            MULTIBANCO("Multibanco"),
            Sofort("Sofort"),
            GARANTI_PAY("GarantiPay")
        }

        /**
         * Result of getDspAuthTypeByPaResVersion, which falls back to DSP1 when the version is
         * missing.
         */
        enum class DspAuthType() {
            DSP1, DSP2
        }

        /**
         * Result of getDspAuthTypeByVersion, which returns ERROR for a missing or unknown version
         * and NOT_REQUIRED when authentication was not required; no function here returns HYBRID.
         */
        enum class DspPaymentAuthType() {
            DSP1, DSP2, HYBRID, NOT_REQUIRED, ERROR
        }

        /**
         * Returns the raw instrument, not a wrapper; callers below read its type and
         * paymentInstrumentId.
         */
        @JvmStatic
        fun getCreditCardFromPaymentInstruments(orderPaymentInstruments: List<OrderPaymentInstrument>?) =
            orderPaymentInstruments?.firstOrNull { it.paymentMethodId == PaymentMethod.CREDIT_CARD.value }

        /**
         * Picks the first instrument in list order whose method is any of the six listed, not the
         * first method in that listing; gift certificates, credit memos, Multibanco and GarantiPay
         * are never chosen.
         */
        @JvmStatic
        fun getPrimaryPaymentMethodFromPaymentInstruments(orderPaymentInstruments: List<OrderPaymentInstrument>?) =
            orderPaymentInstruments?.firstOrNull { it.paymentMethodId == PaymentMethod.CREDIT_CARD.value || it.paymentMethodId == PaymentMethod.PayPal.value || it.paymentMethodId == PaymentMethod.Sofort.value || it.paymentMethodId == PaymentMethod.CASH_ON_DELIVERY.value || it.paymentMethodId == PaymentMethod.KLARNA.value|| it.paymentMethodId == PaymentMethod.FIT.value }

        /**
         * The wrapper is built only when a FIT instrument exists; the finders below follow the
         * same first-match-then-wrap pattern for their own method id.
         */
        @JvmStatic
        fun getFitFromPaymentInstruments(orderPaymentInstruments: List<OrderPaymentInstrument>?): OrderFit? {
            return orderPaymentInstruments?.firstOrNull { it.paymentMethodId == PaymentMethod.FIT.value }
                ?.let { OrderFit(it) }

        }

        @JvmStatic
        fun getCreditMemoFromPaymentInstruments(orderPaymentInstruments: List<OrderPaymentInstrument>?): OrderCreditMemo? {
            return orderPaymentInstruments?.firstOrNull { it.paymentMethodId == PaymentMethod.CREDIT_MEMO.value }
                ?.let { OrderCreditMemo(it) }

        }

        @JvmStatic
        fun getPaypalFromPaymentInstruments(orderPaymentInstruments: List<OrderPaymentInstrument>?): OrderPaypal? {
            return orderPaymentInstruments?.firstOrNull { it.paymentMethodId == PaymentMethod.PayPal.value }
                ?.let { OrderPaypal(it) }

        }

        @JvmStatic
        fun getMultibancoFromPaymentInstruments(orderPaymentInstruments: List<OrderPaymentInstrument>?): OrderMultibanco? {
            return orderPaymentInstruments?.firstOrNull { it.paymentMethodId == PaymentMethod.MULTIBANCO.value }
                ?.let { OrderMultibanco(it) }

        }

        @JvmStatic
        fun getSofortFromPaymentInstruments(orderPaymentInstruments: List<OrderPaymentInstrument>?): OrderSofort? {
            return orderPaymentInstruments?.firstOrNull { it.paymentMethodId == PaymentMethod.Sofort.value }
                ?.let { OrderSofort(it) }

        }

        @JvmStatic
        fun getGiftCardFromPaymentInstruments(orderPaymentInstruments: List<OrderPaymentInstrument>?): OrderGiftCard? {
            return orderPaymentInstruments?.firstOrNull { it.paymentMethodId == PaymentMethod.GIFT_CERTIFICATE.value }
                ?.let { OrderGiftCard(it) }
        }

        @JvmStatic
        fun getCashOnDeliveryFromPaymentInstruments(orderPaymentInstruments: List<OrderPaymentInstrument>?) =
            orderPaymentInstruments?.firstOrNull { it.paymentMethodId == PaymentMethod.CASH_ON_DELIVERY.value }
                ?.let { OrderCashOnDelivery(it) }

        @JvmStatic
        fun getKlarnaFromPaymentInstruments(orderPaymentInstruments: List<OrderPaymentInstrument>?) =
            orderPaymentInstruments?.firstOrNull { it.paymentMethodId == PaymentMethod.KLARNA.value }
                ?.let { OrderKlarna(it) }

        /**
         * Instruments with a null id are skipped; a null input gives null, and an empty list gives
         * an empty mutable list.
         */
        @JvmStatic
        fun getAllPaymentInstrumentsIds(orderPaymentInstruments: List<OrderPaymentInstrument>?) =
            orderPaymentInstruments?.mapNotNull { it.paymentInstrumentId }?.toMutableList()

        /**
         * Builds a lowercase label joined by "/", e.g. ids CREDIT_CARD, paypal and Sofort become
         * CREDIT_CARD, PAYPAL and SOFORT, then map to "credit card", "paypal" and null, giving
         * "credit card/paypal"; a null list gives "".
         */
        @JvmStatic
        fun getSelectedPaymentsMethods(orderPaymentInstruments: List<OrderPaymentInstrument>?) =
            orderPaymentInstruments?.let {
                // Ids are upper-cased before matching, so the mixed-case constants are upper-cased
                // in their branches; the other three values are already upper case.
                it.mapNotNull { it.paymentMethodId?.uppercase() }.mapNotNull { paymentMethod ->
                    when (paymentMethod) {
                        PaymentMethod.CREDIT_CARD.value -> "credit card"
                        PaymentMethod.GIFT_CERTIFICATE.value -> "gift card"
                        PaymentMethod.PayPal.value.uppercase() -> "paypal"
                        PaymentMethod.GARANTI_PAY.value.uppercase() -> "garantipay"
                        PaymentMethod.KLARNA.value -> "klarna"
                        PaymentMethod.CASH_ON_DELIVERY.value.uppercase() -> "cash on delivery"
                        else -> null
                    }
                }.joinToString("/").lowercase()
            } ?: ""

        /**
         * Yields at most one id: that of the first CREDIT_CARD instrument whose amount is null or
         * 0.0, if it has an instrument id; a null list gives an empty mutable list.
         */
        fun getIrrelevantCreditCardsIds(orderPaymentInstrumentsList: List<OrderPaymentInstrument>?) = orderPaymentInstrumentsList
            ?.let { orderPaymentInstruments ->
                mutableListOf<String>().apply {
                    orderPaymentInstruments
                        .firstOrNull { it.paymentMethodId.equals(PaymentMethod.CREDIT_CARD.value, ignoreCase = false)
                                && (it.amount == null || it.amount == 0.0) }?.let { it.paymentInstrumentId?.let { paymentInstrumentId -> add(paymentInstrumentId) } }
                }
            }
            ?: mutableListOf()

        /**
         * False when there is no credit card instrument or its type is null; otherwise true unless
         * the CREDIT_CARD entry among applicable methods has a card of the same type with
         * cDisableDSP2 true. A missing method, entry, card or flag counts as enabled.
         */
        fun isDSP2EnabledForCreditCard(
            paymentMethods: RemotePaymentMethods?,
            orderPaymentInstrumentsList: List<OrderPaymentInstrument>?
        ): Boolean {
            val cardType = getCreditCardFromPaymentInstruments(orderPaymentInstrumentsList)?.type
                ?: return false

            val cDisableDSP2 = paymentMethods?.applicablePaymentMethods?.firstOrNull { paymentMethod ->
                paymentMethod.id == PaymentMethod.CREDIT_CARD.value
            }?.cards?.firstOrNull { it.cardType == cardType }?.cDisableDSP2 ?: false

            return cDisableDSP2.not()
        }

        /**
         * Returns null when the basket has no credit card instrument, since bin starts as null and
         * is only set inside the branch.
         */
        fun getOrderCreditCardFirstSixDigits(
            basketViewModelImpl: BasketViewModelImpl,
            aoc2SharedPreferences: Aoc2SharedPreferences,
            temporaryCreditCardsHolder: TemporaryCreditCardsHolder
        ): String? {
            var bin: String? = null
            val primaryCardPaymentInstrument =
                getCreditCardFromPaymentInstruments(basketViewModelImpl.orderPaymentInstruments)
            if (primaryCardPaymentInstrument != null) {
                // A card held temporarily is looked up by the instrument id first; only when none
                // is found does the single stored permanent BIN get used, which is not keyed by
                // instrument.
                val temporaryCcData =
                    temporaryCreditCardsHolder.getTemporaryCreditCardById(primaryCardPaymentInstrument.paymentInstrumentId)
                if (temporaryCcData != null) {
                    // Takes up to six leading characters of the card number; a null card or number
                    // leaves bin null.
                    bin = temporaryCcData.paymentCard?.number?.take(FIRST_DIGITS_COUNT)
                        .takeIf { temporaryCcData.paymentCard != null }
                } else {
                    bin = aoc2SharedPreferences.permanentCreditCardBin
                }
                // Any result shorter than six characters, or null, returns null, e.g. a stored
                // "4111" gives null.
                if ((bin?.length ?: 0) < FIRST_DIGITS_COUNT) return null
            }
            return bin
        }

        /**
         * True only for 100 or 475.
         */
        fun isPaResReasonCodeValid(reasonCode: Int?) =
            reasonCode == PaResSuccessType.SUCCESS_WITHOUT_AUTH.successCode
                    || reasonCode == PaResSuccessType.SUCCESS_WITH_AUTH.successCode

        /**
         * Only the first character counts: "2.1.0" gives DSP2, while "1.0.2", "" or null give
         * DSP1; toInt() throws NumberFormatException when that character is not a digit.
         */
        fun getDspAuthTypeByPaResVersion(paResSpecificationVersion: String?) =
            paResSpecificationVersion?.take(1)?.takeIf { it.isNotEmpty() }?.toInt()?.let { firstCharInt ->
                when (firstCharInt) {
                    2 -> DspAuthType.DSP2
                    else -> DspAuthType.DSP1
                }
            } ?: DspAuthType.DSP1

        fun getDspAuthTypeByVersion(
            paResSpecificationVersion: String?,
            paymentAuthenticationState: String?,
        ) = when {
            // NOT_REQUIRED is returned whatever the version string holds, because this branch is
            // checked first.
            paymentAuthenticationState == PaymentAuthenticationState.PAYMENT_AUTHENTICATION_NOT_REQUIRED.name ->
                DspPaymentAuthType.NOT_REQUIRED

            else -> paResSpecificationVersion
                ?.take(1)
                ?.takeIf { it.isNotEmpty() }
                ?.toInt()
                ?.let { firstCharInt ->
                    when (firstCharInt) {
                        // E.g. "2.2.0" gives DSP2, "1.0.2" gives DSP1, and "3.0", "" or null give
                        // ERROR; a non-digit first character throws NumberFormatException from
                        // toInt().
                        2 -> DspPaymentAuthType.DSP2
                        1 -> DspPaymentAuthType.DSP1
                        else -> DspPaymentAuthType.ERROR
                    }
                }
                ?: DspPaymentAuthType.ERROR
        }
    }
}
