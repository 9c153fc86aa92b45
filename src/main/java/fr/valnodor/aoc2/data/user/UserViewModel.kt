/*
 * A contract only, with no implementation shown: userLiveData and getUser both give a nullable
 * User, while getUserEncryptedEmail is declared to return a non-null String.
 */
package fr.valnodor.aoc2.data.user

import androidx.lifecycle.LiveData

/**
 * The signed-in shopper, shared by the screens.
 */
interface UserViewModel {
    val userLiveData: LiveData<User?>
    val isUserFidProgramActivated: Boolean
    val isGoldAccount: Boolean
    fun getUser(): User?
    fun getUserEmail(): String?
    fun getUserFirstName(): String?
    fun getUserLastName(): String?
    fun getUserEncryptedEmail(): String
    fun isNewFid(): Boolean
    fun clearUserAndWishlist()
    fun updateUserFavoriteStore(favoriteStoreId: String?)
    fun setUser(user: User)
    fun setUpBatchUserId(userId: String?)
    fun trackUserCustomData(user: User?)
    fun resetBatchUserId()
    fun shouldLoadLoyaltyCardForUser(): Boolean
}
