/*
 * Converts an analytics Hit into an event name plus parameter Bundle for Firebase. build hands
 * event hits to buildEventHitBundle. That method first resolves the event name and stops with null
 * when the event has none. It then fills the bundle with the hit's own properties, followed by a
 * fixed set of user attributes read from UserInfoRepository on every call. Anomaly hits always
 * give null.
 */
package fr.valnodor.aoc2.analytics.data.builder

import android.os.Bundle
import fr.valnodor.aoc2.analytics.data.constant.EventNames
import fr.valnodor.aoc2.analytics.data.constant.Properties
import fr.valnodor.aoc2.analytics.data.constant.UserProperties
import fr.valnodor.aoc2.analytics.domain.model.AnalyticsEventData
import fr.valnodor.aoc2.analytics.domain.model.Event
import fr.valnodor.aoc2.analytics.domain.model.EventProperty
import fr.valnodor.aoc2.analytics.domain.model.Hit
import fr.valnodor.aoc2.analytics.domain.repository.UserInfoRepository

/**
 * Responsible to convert a Hit object to a Firebase object
 */

class FirebaseAnalyticsHitBuilder(private val userInfoRepository: UserInfoRepository) : AnalyticsHitBuilder<AnalyticsEventData> {

    /**
     * A null result means there is nothing to send. This when is an expression with no else
     * branch, so any new Hit subtype needs a branch here before the code compiles.
     */
    override fun build(hit: Hit): AnalyticsEventData? = when (hit) {
        is Hit.EventHit -> buildEventHitBundle(hit)
        is Hit.AnomalyHit -> null
    }

    private fun buildEventHitBundle(hit: Hit.EventHit): AnalyticsEventData? {
        // The name is resolved before anything else, so an unmapped event is dropped without a
        // single repository read.
        val name = buildEventName(hit.event) ?: return null
        val params = Bundle().apply {
            // Hit properties go in first, and user attributes written afterwards replace any entry
            // with the same key. For example, Properties.USER_STORE and UserProperties.USER_STORE
            // are both "user_store", so a UserStore property's String is replaced by the Int from
            // getUserStore().
            putAll(buildAdditionalProperties(hit.properties))
            // Every value is read from the repository at build time, so each hit carries the user
            // state of that moment. The put method follows each getter's type: putInt for the Int
            // getters, putString for the String ones, including isNewCustomer and
            // isUserIdentified.
            putInt(UserProperties.USER_LOGGED, userInfoRepository.getUserLogged())
            putString(UserProperties.USER_GENDER, userInfoRepository.getGender())
            putString(UserProperties.USER_NEW_CUSTOMER, userInfoRepository.isNewCustomer())
            putInt(UserProperties.USER_CARD_OWNER, userInfoRepository.isCardOwnerUser())
            putString(UserProperties.USER_LOYALTY_CATEGORY, userInfoRepository.getLoyaltyCategory())
            putInt(UserProperties.USER_VISITOR_FREQUENCY, userInfoRepository.getUserVisitorFrequency())
            putInt(UserProperties.USER_PURCHASE_FREQUENCY, userInfoRepository.getPurchaseFrequency())
            putString(UserProperties.USER_IDENTIFIED, userInfoRepository.isUserIdentified())
            putString(UserProperties.USER_TYPE, userInfoRepository.getUserType())
            putInt(UserProperties.USER_STORE, userInfoRepository.getUserStore())
            putInt(UserProperties.USER_ONGOING_ORDER, userInfoRepository.hasOnGoingOrder())
            putString(UserProperties.USER_WISHLIST_TYPE, userInfoRepository.getUserWishlistType())
            putString(UserProperties.VALNODOR_USER_ID, userInfoRepository.getValnodorUserID())
        }
        return AnalyticsEventData(name, params)
    }

    /**
     * Six events are mapped. Every other Event gives null, and the hit is then dropped.
     */
    private fun buildEventName(event: Event) = when (event) {
        Event.AddPaymentInfo -> EventNames.ADD_PAYMENT_INFO
        Event.AddShippingInfo -> EventNames.ADD_SHIPPING_INFO
        Event.BeginCheckout -> EventNames.BEGIN_CHECKOUT
        Event.DeliveryStepValidated -> EventNames.DELIVERY_STEP_VALIDATED
        Event.PaymentStepValidated -> EventNames.PAYMENT_STEP_VALIDATED
        Event.OrderSummary -> EventNames.OERDER_SUMMARY
        else -> null
    }

    /**
     * Each property type writes its own fixed key, so when a type repeats, only its last value
     * stays. Value is stored with putDouble, and every other property with putString, including
     * RegisteredCreditCard's isRegistered.
     */
    private fun buildAdditionalProperties(properties: List<EventProperty>): Bundle {
        val additionalProperties = Bundle()
        properties.forEach {
            when (it) {
                is EventProperty.AppCountry -> additionalProperties.putString(Properties.APP_COUNTRY, it.countryCode)
                is EventProperty.BasketId -> additionalProperties.putString(Properties.BASKET_ID, it.basketId)
                is EventProperty.Currency -> additionalProperties.putString(Properties.CURRENCY, it.code)
                is EventProperty.DeliveryCity -> additionalProperties.putString(Properties.BASKET_DELIVERY_CITY, it.city)
                is EventProperty.ShippingMethod -> additionalProperties.putString(Properties.BASKET_SHIPPING_METHOD, it.method)
                is EventProperty.ShippingProvider -> additionalProperties.putString(Properties.BASKET_SHIPPING_PROVIDER, it.provider)
                is EventProperty.UserAppCountry -> additionalProperties.putString(Properties.USER_APP_COUNTRY, it.countryCode)
                is EventProperty.UserFavoriteStoreId -> additionalProperties.putString(Properties.USER_FAVORITE_STORE_ID, it.id)
                is EventProperty.UserStore -> additionalProperties.putString(Properties.USER_STORE, it.id)
                is EventProperty.Value -> additionalProperties.putDouble(Properties.VALUE, it.value)
                is EventProperty.RegisteredCreditCard -> additionalProperties.putString(Properties.REGISTERED_CREDIT_CARD, it.isRegistered)
                is EventProperty.PaymentType -> additionalProperties.putString(Properties.PAYMENT_TYPE, it.type)
            }
        }
        return additionalProperties
    }
}
