/*
 * Defines the keys under which the Firebase builder attaches user attributes from
 * UserInfoRepository to each event bundle it returns.
 */
package fr.valnodor.aoc2.analytics.data.constant

/**
 *  User properties attached to tracking events
 */

internal object UserProperties {
    const val USER_LOGGED = "user_logged"
    const val USER_GENDER = "user_gender"
    const val USER_LOYALTY_CATEGORY = "user_loyalty_category"
    const val USER_VISITOR_FREQUENCY = "user_visitor_frequency"
    const val USER_PURCHASE_FREQUENCY = "user_purchase_frequency"
    const val USER_IDENTIFIED = "user_identified"
    const val USER_NEW_CUSTOMER = "user_new_customer"
    /**
     * Has the same string as Properties.USER_STORE. The Firebase builder writes this key last, so
     * its Int value is the one the bundle keeps.
     */
    const val USER_STORE = "user_store"
    const val USER_TYPE = "user_type"
    const val USER_WISHLIST_TYPE = "user_wishlist_type"
    const val USER_CARD_OWNER = "user_card_owner"
    const val USER_APP_COUNTRY = "user_app_country"
    const val USER_ONGOING_ORDER = "user_ongoing_order"
    const val VALNODOR_USER_ID = "valnodor_user_id"
}
