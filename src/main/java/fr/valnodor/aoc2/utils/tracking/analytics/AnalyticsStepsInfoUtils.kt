/*
 * Builds flat maps of checkout facts for analytics, one per validated step: delivery, address and
 * payment. Each public builder calls private readers that walk nullable chains on RemoteBasket,
 * mostly through the first shipment only. A missing link yields an empty string or "n" instead of
 * null. The payment readers join one label per payment instrument with "/". The favorite-store
 * check also reads a stored store id, resolved through Koin on every call, so nothing is cached
 * between calls.
 */
package fr.valnodor.aoc2.utils.tracking.analytics

import android.annotation.SuppressLint
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.FbaUtils
import kotlin.jvm.JvmStatic
import org.koin.java.KoinJavaComponent.inject

@SuppressLint("DefaultLocale")
object AnalyticsStepsInfoUtils {
    /**
     * Every value put here is a non-null String, because each reader falls back to "" or "n" when
     * basket data is missing.
     */
    fun getFbaDeliveryStepValidatedInfoMap(remoteBasket: RemoteBasket): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map["shipping"] = getShipping(remoteBasket)
        map["order_shipping_method"] = getShippingMethod(remoteBasket)
        map["order_shipping_provider"] = getOrderShippingProvider(remoteBasket)
        map["order_store_favorite"] = getFavoriteStore(remoteBasket)
        return map
    }

    @JvmStatic
    fun getFbaAddressStepValidatedInfoMap(remoteBasket: RemoteBasket): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map["order_delivery_country"] = getOrderDeliveryCountry(remoteBasket)
        map["order_address_saved"] = getOrderAddressSaved(remoteBasket)
        return map
    }

    @JvmStatic
    fun getFbaPaymentStepValidatedInfoMap(remoteBasket: RemoteBasket): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map["order_billing_country"] = getOrderBillingCountry(remoteBasket)
        map["order_payment_method"] = getOrderPaymentMethod(remoteBasket)
        map["order_payment_label"] = getOrderPaymentLabel(remoteBasket)
        map["order_credit_card_saved"] = null
        return map
    }

    /**
     * Works like getOrderPaymentMethod, except that a credit card is labelled with its own
     * card_type. For example, PAYPAL plus a CREDIT_CARD of type "Visa" gives "paypal/visa".
     * Unknown ids and cards without a type add nothing, and a null or empty list gives "".
     */
    private fun getOrderPaymentLabel(remoteBasket: RemoteBasket): String {
        remoteBasket.paymentInstruments?.let {
            val resArray = ArrayList<String>()
            for (instrument in it) {
                // Uppercasing first makes the match case-insensitive, so "paypal" or "PayPal"
                // still hits the PAYPAL branch.
                instrument.paymentMethodId?.uppercase()?.let { paymentMethod ->
                    when (paymentMethod) {
                        "PAYPAL" -> resArray.add("paypal")
                        "CASHONDELIVERY" -> resArray.add("cash on delivery")
                        "GIFT_CERTIFICATE" -> resArray.add("gift card")
                        "CREDIT_CARD" -> {
                            instrument.payment_card?.card_type?.let { cardType ->
                                resArray.add(cardType)
                            }
                        }
                    }
                }
            }
            // The final lowercase is what normalizes free-form card types such as "VISA" to
            // "visa".
            return resArray.joinToString("/").lowercase()
        }
        return ""
    }

    /**
     * Instruments are labelled in list order, so GIFT_CERTIFICATE then CREDIT_CARD gives "gift
     * card/credit card". Unrecognised ids are skipped rather than reported.
     */
    private fun getOrderPaymentMethod(remoteBasket: RemoteBasket): String {
        remoteBasket.paymentInstruments?.let {
            val resArray = ArrayList<String>()
            for (instrument in it) {
                instrument.paymentMethodId?.uppercase()?.let { paymentMethod ->
                    when (paymentMethod) {
                        "PAYPAL" -> resArray.add("paypal")
                        "CASHONDELIVERY" -> resArray.add("cash on delivery")
                        "GIFT_CERTIFICATE" -> resArray.add("gift card")
                        "CREDIT_CARD" -> resArray.add("credit card")
                    }
                }
            }
            return resArray.joinToString("/").lowercase()
        }
        return ""
    }

    /**
     * Any null link in billing_address, country_code or value ends at "". Otherwise the code is
     * lowercased, so "FR" becomes "fr".
     */
    private fun getOrderBillingCountry(remoteBasket: RemoteBasket): String {
        remoteBasket.billing_address?.let { address ->
            address.country_code?.let { countryCode ->
                countryCode.value?.let { countryValue ->
                    return countryValue.lowercase()
                }
            }
        }
        return ""
    }

    /**
     * The result is "y" only when the first shipment's address carries a non-empty addressId, and
     * both a null and an empty id give "n".
     */
    private fun getOrderAddressSaved(remoteBasket: RemoteBasket): String {
        // firstOrNull() yields null when shipments is null or empty, so either falls through to
        // "n". The same holds for every shipments?.firstOrNull() below.
        remoteBasket.shipments?.firstOrNull()?.shipping_address?.let { address ->
            if (address.addressId?.isNotEmpty() == true) {
                return "y"
            }
        }
        return "n"
    }

    private fun getOrderDeliveryCountry(remoteBasket: RemoteBasket): String {
        remoteBasket.shipments?.firstOrNull()?.shipping_address?.let { address ->
            address.country_code?.let { countryCode ->
                countryCode.value?.let { countryValue ->
                    return countryValue.lowercase()
                }
            }
        }
        return ""
    }

    private fun getDeliveryCity(basket: RemoteBasket?): String {
        basket?.shipments?.firstOrNull()?.shipping_address?.let { address ->
            address.city?.let { city ->
                return city.lowercase()
            }
        }
        return ""
    }

    /**
     * A missing shipment, method or price is formatted as 0.0 rather than skipped, and a null
     * result from fbaDoubleToStr becomes "".
     */
    private fun getShipping(remoteBasket: RemoteBasket): String {
        return FbaUtils.fbaDoubleToStr(remoteBasket.shipments?.firstOrNull()?.shipping_method?.price ?: 0.0).orEmpty()
    }

    private fun getShippingMethod(remoteBasket: RemoteBasket): String {
        remoteBasket.shipments?.firstOrNull()?.shipping_method?.let { shippingMethod ->
            shippingMethod.cGtmShippingMethodName?.let { fbaShippingMethodName ->
                return fbaShippingMethodName.lowercase()
            }
        }
        return ""
    }

    /**
     * cGtmShippingProvider takes precedence. cTransporter is read only when the first is null, so
     * a method with provider null and transporter "ABC" reports "abc".
     */
    private fun getOrderShippingProvider(remoteBasket: RemoteBasket): String {
        remoteBasket.shipments?.firstOrNull()?.shipping_method?.let { shippingMethod ->
            shippingMethod.cGtmShippingProvider?.let { fbaShippingMethodName ->
                return fbaShippingMethodName.lowercase()
            }
        }
        remoteBasket.shipments?.firstOrNull()?.shipping_method?.let { shippingMethod ->
            shippingMethod.cTransporter?.let { fbaShippingMethodName ->
                return fbaShippingMethodName.lowercase()
            }
        }
        return ""
    }

    private fun getFavoriteStore(remoteBasket: RemoteBasket): String {
        // Koin's inject gives a lazy delegate, so the preferences are resolved when
        // myFavoriteStoreId is first read on the next line, anew on every call.
        val sharedPrefs: Aoc2SharedPreferences by inject(Aoc2SharedPreferences::class.java)
        val myFavoriteStoreId = sharedPrefs.myFavoriteStoreId
        if (myFavoriteStoreId == null) {
            return "n"
        }
        val shipmentStoreId =
                remoteBasket.shipments?.firstOrNull()?.shipping_address?.id
        // A missing shipment address gives a null id, which cannot equal the non-null stored id,
        // so the result is "n".
        return if (myFavoriteStoreId == shipmentStoreId) "y" else "n"
    }
}
