/*
 * Defines the bundle keys the hit builders use for event-specific properties. Each key takes one
 * property type's value, stored as a String except VALUE, which holds a Double.
 */
package fr.valnodor.aoc2.analytics.data.constant

/**
 * List of extra properties to be attached to tracking events
 */

internal object Properties {

    /*Checkout Events*/
    const val BASKET_ID = "basket_id"
    const val PAYMENT_TYPE = "payment_type"
    const val REGISTERED_CREDIT_CARD = "registered_credit_card"
    const val BASKET_SHIPPING_METHOD = "basket_shipping_method"
    const val BASKET_SHIPPING_PROVIDER = "basket_shipping_provider"
    const val BASKET_DELIVERY_CITY =  "basket_delivery_city"

    /*Global*/
    const val USER_STORE = "user_store"
    const val USER_APP_COUNTRY = "user_app_country"
    const val USER_FAVORITE_STORE_ID = "user_favorite_store_id"
    const val VALUE = "value"
    const val CURRENCY = "currency"
    const val APP_COUNTRY = "app_country"
}
