/*
 * Builds the user profile values sent to analytics from the signed-in User and the order counters
 * kept in Aoc2SharedPreferences. The user is read once, when the repository is created, while
 * isUserIdentified and getUserFBAId query the preferences again on each call. Methods that need a
 * user return "-1" or -1 when none is stored, and 0/1 flags otherwise. Order-based answers reread
 * the in-store and online counts on each call.
 */
package fr.valnodor.aoc2.data.analytics

import fr.valnodor.aoc2.analytics.domain.repository.UserInfoRepository
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class UserInfoRepositoryImpl(private val aoc2SharedPreferences: Aoc2SharedPreferences):
        UserInfoRepository {

    private companion object {
        const val DEFAULT_UNKNOWN = "-1"

        const val GENDER_FEMALE = "female"
        const val GENDER_MALE = "male"

        const val USER_ANONYMOUS = "anonymous"
        const val USER_AUTHENTICATED = "authentified"
        const val NEW_CLIENT = "new client"
        const val REPEAT_CLIENT = "repeat client"
        const val USER_TYPE_RETURNING = "returning Valnodor"
        const val USER_TYPE_NEW = "new to valnodor"
        const val USER_TYPE_RETURNING_E_STORE = "returning estore"
        const val USER_TYPE_NEW_E_STORE = "new to estore"

        const val NO_WISHLIST_TYPE = "N/N/N"

        const val LOYALTY_BLACK = "BLACK"
        const val LOYALTY_GOLD = "GOLD"
        const val LOYALTY_INACTIVE = "unactive_buyer"
        const val LOYALTY_STANDARD = "STANDARD"
        const val LOYALTY_STAR = "STAR"
        const val LOYALTY_WHITE = "WHITE"
        const val LOYALTY_INACTIVE_NON_BUYER = "unactive_non_buyer"

        const val USER_LOGGED_IN = 1
        const val USER_LOGGER_OUT = 0

    }

    /**
     * This snapshot is taken at construction, so a later sign-in or sign-out is not seen by
     * methods that use this field, only by a new instance.
     */
    private val user: User? = aoc2SharedPreferences.getAuthenticatedUser()


    override fun getUserLogged(): Int =
            if (user != null) USER_LOGGED_IN else USER_LOGGER_OUT

    override fun getValnodorUserID(): String =
        user?.encryptedValnodorCardNumber ?: DEFAULT_UNKNOWN

    // Any known gender code other than 1 is reported as female
    override fun getGender(): String =
        user?.gender?.let { gender ->
            when (gender) {
                0 -> GENDER_FEMALE
                1 -> GENDER_MALE
                else -> GENDER_FEMALE
            }
        } ?: DEFAULT_UNKNOWN

    override fun isNewCustomer(): String =
        user?.let {
            // More than one online order maps to REPEAT_CLIENT and one or fewer to NEW_CLIENT.
            if (aoc2SharedPreferences.getUserOnlineOrdersNumber() > 1) REPEAT_CLIENT else NEW_CLIENT
        } ?: DEFAULT_UNKNOWN

    /**
     * Three-state flag: 1 when the user has a card number, 0 when it is null, and -1 when no user
     * is stored.
     */
    override fun isCardOwnerUser(): Int {
        return user?.let { if (it.valnodorCardNumber != null) 1 else 0 } ?: -1
    }

    /**
     * The card type is matched case-insensitively, and "pre_achat" splits on in-store orders: 2
     * in-store orders give "unactive_buyer", 0 gives "unactive_non_buyer". Without a user the
     * result is "-1".
     */
    override fun getLoyaltyCategory(): String {
        user?.let {
            when (it.valnodorCard?.lowercase()) {
                "pre_achat" -> return if (aoc2SharedPreferences.getUserInStoreOrdersNumber() > 0) LOYALTY_INACTIVE else LOYALTY_INACTIVE_NON_BUYER
                "gold" -> return LOYALTY_GOLD
                "star" -> return LOYALTY_STAR
                "black" -> return LOYALTY_BLACK
                "white" -> return LOYALTY_WHITE
                "standard" -> return LOYALTY_STANDARD
            }
        } ?: return DEFAULT_UNKNOWN

        // Reached when a user exists but the card type is null or none of the listed values.
        return ""
    }

    override fun getUserVisitorFrequency(): Int =
            aoc2SharedPreferences.getUserVisitorFrequency()

    /**
     * Sums both counters, so 2 in-store plus 3 online gives 5, and returns -1 without a user.
     */
    override fun getPurchaseFrequency(): Int =
        user?.let { aoc2SharedPreferences.getUserInStoreOrdersNumber() + aoc2SharedPreferences.getUserOnlineOrdersNumber() }
                ?: -1


    /**
     * Uses the live login flag rather than the snapshot, so it can disagree with getUserLogged.
     */
    override fun isUserIdentified(): String =
            if (aoc2SharedPreferences.isUserLoggedIn()) USER_AUTHENTICATED else USER_ANONYMOUS

    /**
     * Classifies by which counters are zero: neither order kind gives "new to valnodor", online
     * only gives "returning estore", in-store only gives "new to estore", and both give "returning
     * Valnodor".
     */
    override fun getUserType(): String =
            user?.let {
                when {
                     aoc2SharedPreferences.getUserInStoreOrdersNumber() == 0 && aoc2SharedPreferences.getUserOnlineOrdersNumber() == 0 -> USER_TYPE_NEW
                     aoc2SharedPreferences.getUserInStoreOrdersNumber() == 0 && aoc2SharedPreferences.getUserOnlineOrdersNumber() > 0 -> USER_TYPE_RETURNING_E_STORE
                     aoc2SharedPreferences.getUserInStoreOrdersNumber() > 0 && aoc2SharedPreferences.getUserOnlineOrdersNumber() == 0 -> USER_TYPE_NEW_E_STORE
                    else -> USER_TYPE_RETURNING
                }
            } ?: DEFAULT_UNKNOWN

    override fun getUserStore(): Int =
        user?.let { if (it.favoriteStoreId != null) 1 else 0 } ?: -1


    override fun hasOnGoingOrder(): Int =
            user?.let { aoc2SharedPreferences.getUserOnGoingOrder() } ?: -1

    override fun getUserWishlistType(): String =
            aoc2SharedPreferences.getUserWishlistType() ?: NO_WISHLIST_TYPE

    /**
     * Reads the authenticated user again instead of the snapshot, so it sees a sign-in made after
     * construction and otherwise matches getValnodorUserID.
     */
    override fun getUserFBAId(): String {
       return  aoc2SharedPreferences.getAuthenticatedUser()?.encryptedValnodorCardNumber ?: DEFAULT_UNKNOWN
    }


}
