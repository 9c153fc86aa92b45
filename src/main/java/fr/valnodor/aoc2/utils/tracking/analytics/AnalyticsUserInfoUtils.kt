/*
 * Builds user-profile maps for analytics from values held in Aoc2SharedPreferences. One map is
 * keyed by literal names, and the other is keyed by Piano constants and adds the app's market
 * country. Both read the stored authenticated user once and pass it to private helpers. Those
 * helpers mostly return -1 or "-1" when there is no user, and otherwise derive categories from the
 * stored in-store and online order counts. A few public helpers compute single values, such as the
 * ongoing-order flag, the wishlist type and the logged-in flag as a string, for callers to store
 * or send.
 */
package fr.valnodor.aoc2.utils.tracking.analytics

import android.annotation.SuppressLint
import fr.valnodor.aoc2.data.basket.remote.BasketItem
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.utils.PianoEventsConstants
import kotlin.jvm.JvmStatic

@SuppressLint("DefaultLocale")
object AnalyticsUserInfoUtils {
    /**
     *   Fill up user information about user to include in analytics
     */
    @JvmStatic
    fun fillUserInfo(aoc2SharedPreferences: Aoc2SharedPreferences): Map<String, Any> {
        // LinkedHashMap keeps the keys in insertion order, so the map is emitted in the order
        // written below.
        val infoMap = LinkedHashMap<String, Any>()
        val authenticatedUser = aoc2SharedPreferences.authenticatedUser
        infoMap["user_logged"] = getUserLogged(authenticatedUser)
        infoMap["valnodor_user_id"] = getValnodorUserID(authenticatedUser?.encryptedValnodorCardNumber)
        infoMap["user_gender"] = getGender(authenticatedUser?.gender)
        infoMap["user_new_customer"] = isNewCustomer(authenticatedUser, aoc2SharedPreferences)
        infoMap["user_card_owner"] = isCardOwnerUSer(authenticatedUser)
        infoMap["user_loyalty_category"] = getLoyaltyCategory(authenticatedUser, aoc2SharedPreferences)
        // The stored frequency is passed through unchanged, with no logged-out fallback to -1.
        infoMap["user_visitor_frequency"] = aoc2SharedPreferences.userVisitorFrequency
        infoMap["user_purchase_frequency"] = getPurchaseFrequency(authenticatedUser, aoc2SharedPreferences)
        // This is derived from the isUserLoggedIn flag, not from the authenticatedUser object that
        // user_logged uses.
        infoMap["user_identified"] = if (aoc2SharedPreferences.isUserLoggedIn) "authentified" else "anonymous"
        infoMap["user_type"] = getUserType(authenticatedUser, aoc2SharedPreferences)
        infoMap["user_store"] = getUserStore(authenticatedUser)
        infoMap["user_ongoing_order"] = hasOnGoingOrder(authenticatedUser, aoc2SharedPreferences)
        // The default "N/N/N" is the same value getUserWishListType returns for a null or zero
        // count.
        infoMap["user_wishlist_type"] = aoc2SharedPreferences.userWishlistType ?: "N/N/N"
        return infoMap
    }
    /**
     *   Fill up user information about user to include in Piano analytics
     */
    @JvmStatic
    fun fillPianoUserInfo(aoc2SharedPreferences: Aoc2SharedPreferences): Map<String, Any> {
        val infoMap = LinkedHashMap<String, Any>()
        val authenticatedUser = aoc2SharedPreferences.authenticatedUser
        infoMap[PianoEventsConstants.USER_LOGGED] = getUserLogged(authenticatedUser)
        infoMap[PianoEventsConstants.USER_ID] = getValnodorUserID(authenticatedUser?.encryptedValnodorCardNumber)
        infoMap[PianoEventsConstants.USER_NEW_CUSTOMER] = isNewCustomer(authenticatedUser, aoc2SharedPreferences)
        infoMap[PianoEventsConstants.USER_CARD_OWNER] = isCardOwnerUSer(authenticatedUser)
        infoMap[PianoEventsConstants.USER_LOYALTY_CATEGORY] = getLoyaltyCategory(authenticatedUser, aoc2SharedPreferences)
        infoMap[PianoEventsConstants.USER_PURCHASE_FREQUENCY] = getPurchaseFrequency(authenticatedUser, aoc2SharedPreferences)
        infoMap[PianoEventsConstants.USER_TYPE] = getUserType(authenticatedUser, aoc2SharedPreferences)
        infoMap[PianoEventsConstants.USER_STORE] = getUserStore(authenticatedUser)
        infoMap[PianoEventsConstants.USER_ONGOING_ORDER] = hasOnGoingOrder(authenticatedUser, aoc2SharedPreferences)
        // The market value is lowercased, so "FR" would be sent as "fr".
        infoMap[PianoEventsConstants.USER_APP_COUNTRY] = MarketConfig.market.lowercase()
        return infoMap
    }
    @JvmStatic
    fun getFbaOngoingOrder(productItems: List<BasketItem>?): Int {
        return if (productItems != null && productItems.isNotEmpty()) {
            1
        } else 0
    }
    @JvmStatic
    fun getUserWishListType(wishListCount: Int?): String {
        return if (wishListCount != null && wishListCount > 0) {
            "Y/N/N"
        } else {
            "N/N/N"
        }
    }
    /**
     * The stored ongoing-order value is used only for a present user, and -1 marks a logged-out
     * visitor.
     */
    private fun hasOnGoingOrder(user: User?, aoc2SharedPreferences: Aoc2SharedPreferences): Int {
        return if (user != null) aoc2SharedPreferences.userOnGoingOrder else -1
    }
    /**
     * The return type is Any because the Int results 1, 0 and -1 are boxed into the analytics map.
     */
    private fun getUserStore(user: User?): Any {
        return if (user != null) {
            if (null != user.favoriteStoreId) 1 else 0
        } else -1
    }
    private fun getUserType(user: User?, aoc2SharedPreferences: Aoc2SharedPreferences): String {
        return if (user != null) {
            when {
                // Branches are exclusive when counts are non-negative; both counts positive fall
                // to "returning Valnodor". Logged-out users get the string "-1".
                aoc2SharedPreferences.userInStoreOrdersNumber == 0 &&
                        aoc2SharedPreferences.userOnlineOrdersNumber == 0 -> "new to valnodor"
                // For example, 0 in-store and 3 online gives "returning estore", while 2 in-store
                // and 0 online gives "new to estore".
                aoc2SharedPreferences.userInStoreOrdersNumber == 0 &&
                        aoc2SharedPreferences.userOnlineOrdersNumber > 0 -> "returning estore"
                aoc2SharedPreferences.userInStoreOrdersNumber > 0 &&
                        aoc2SharedPreferences.userOnlineOrdersNumber == 0 -> "new to estore"
                else -> "returning Valnodor"
            }
        } else {
            "-1"
        }
    }
    /**
     * The value is the total order count across both channels, so 2 in-store plus 3 online gives
     * 5.
     */
    private fun getPurchaseFrequency(user: User?, aoc2SharedPreferences: Aoc2SharedPreferences): Int {
        return if (user != null)
            aoc2SharedPreferences.userInStoreOrdersNumber +
                    aoc2SharedPreferences.userOnlineOrdersNumber
        else -1
    }
    /**
     * The card value is matched case-insensitively. Only "pre_achat" looks at orders: it becomes
     * unactive_buyer if there is any in-store order. A null or unrecognised card gives "".
     */
    private fun getLoyaltyCategory(user: User?, aoc2SharedPreferences: Aoc2SharedPreferences): String {
        return if (user != null) {
            when (user.valnodorCard?.lowercase()) {
                "pre_achat" -> {
                    if (aoc2SharedPreferences.userInStoreOrdersNumber > 0) "unactive_buyer" else "unactive_non_buyer"
                }
                "gold" -> "GOLD"
                "star" -> "STAR"
                "black" -> "BLACK"
                "white" -> "WHITE"
                "standard" -> "STANDARD"
                else -> ""
            }
        } else {
            "-1"
        }
    }
    private fun isCardOwnerUSer(user: User?): Any {
        return if (user != null) {
            if (user.valnodorCardNumber != null) 1 else 0
        } else {
            -1
        }
    }
    /**
     * Only online orders count here: 1 online order gives "new client", 2 gives "repeat client",
     * and in-store orders are ignored.
     */
    private fun isNewCustomer(user: User?, aoc2SharedPreferences: Aoc2SharedPreferences): String {
        return if (user != null) {
            // check if customer made more than 1 purchase
            if (aoc2SharedPreferences.userOnlineOrdersNumber > 1) "repeat client" else "new client"
        } else {
            // -1 if visitor is not logged in
            "-1"
        }
    }
    /**
     * Only 1 maps to "male", and every other non-null value maps to "female".
     */
    private fun getGender(gender: Int?): String {
        return if (gender != null) when (gender) {
            1 -> "male"
            else -> "female"
        } else {
            "-1"
        }
    }
    /**
     * Unlike the other helpers, this one reports a missing user as 0 rather than -1.
     */
    private fun getUserLogged(user: User?): Any {
        return if (null != user) 1 else 0
    }
    private fun getValnodorUserID(crmId: String?): String {
        return crmId ?: "-1"
    }
    /**
     * This public overload takes a Boolean and returns the strings "1" or "0", while the private
     * overload taking User? returns the Ints 1 or 0.
     */
    @JvmStatic
    fun getUserLogged(isUserConnected: Boolean): String {
        return if (isUserConnected) "1" else "0"
    }
}
