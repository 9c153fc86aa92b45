/*
 * Declares the user facts that analytics code can read, each as a plain Int or String; even yes/no
 * checks such as isUserIdentified or hasOnGoingOrder return String or Int, not Boolean.
 */
package fr.valnodor.aoc2.analytics.domain.repository

interface UserInfoRepository {
    fun getUserLogged(): Int
    fun getUserFBAId(): String
    fun getLoyaltyCategory(): String
    fun getValnodorUserID(): String
    fun getPurchaseFrequency(): Int
    fun getUserVisitorFrequency(): Int
    fun getUserStore(): Int
    fun getGender(): String
    fun getUserType(): String
    fun getUserWishlistType(): String

    fun isUserIdentified(): String
    fun isCardOwnerUser(): Int
    fun isNewCustomer(): String
    fun hasOnGoingOrder(): Int
}
