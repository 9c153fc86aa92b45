package fr.valnodor.aoc2.analytics.domain.repository

/**
 * Exposes user attributes for analytics; some flags are typed as Int and others as String, so
 * callers must use each as declared.
 */
interface UserInfoRepository {
    val userLogged: Int
    val userFBAId: String
    val loyaltyCategory: String
    val valnodorUserID: String
    val purchaseFrequency: Int
    val userVisitorFrequency: Int
    val userStore: Int
    val gender: String
    val userType: String
    val userWishlistType: String

    fun isUserIdentified(): String
    fun isCardOwnerUser(): Int
    fun isNewCustomer(): String
    fun hasOnGoingOrder(): Int
}
