/*
 * Holds the signed-in user in LiveData, seeded from Aoc2SharedPreferences at creation. Getters and
 * loyalty checks read the current LiveData value and fall back to null, false or a placeholder
 * when no user is set. setUser and updateUserFavoriteStore write preferences before posting to
 * observers. setUser then reloads wishlist ids and merges the basket, and clearing the user also
 * resets the wishlist.
 */
package fr.valnodor.aoc2.data.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.valnodor.aoc2.data.basket.BasketViewModel
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import fr.valnodor.aoc2.data.tracking.UserDataTrackingRepository
import fr.valnodor.aoc2.data.user.UserViewModelImpl.UserFidStatus.BLACK
import fr.valnodor.aoc2.data.user.UserViewModelImpl.UserFidStatus.GOLD
import fr.valnodor.aoc2.data.user.UserViewModelImpl.UserFidStatus.PRE_ACHAT
import fr.valnodor.aoc2.data.user.UserViewModelImpl.UserFidStatus.STANDARD
import fr.valnodor.aoc2.data.user.UserViewModelImpl.UserFidStatus.STAR
import fr.valnodor.aoc2.data.user.UserViewModelImpl.UserFidStatus.WHITE
import fr.valnodor.aoc2.servicecalls.MarketConfig.Companion.isCZMarket
import fr.valnodor.aoc2.servicecalls.MarketConfig.Companion.isDEMarket
import fr.valnodor.aoc2.servicecalls.MarketConfig.Companion.isESMarket
import fr.valnodor.aoc2.servicecalls.MarketConfig.Companion.isFRMarket
import fr.valnodor.aoc2.servicecalls.MarketConfig.Companion.isITMarket
import fr.valnodor.aoc2.servicecalls.MarketConfig.Companion.isPTMarket
import fr.valnodor.aoc2.servicecalls.MarketConfig.Companion.isScandiMarket
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.batch.BatchUtils

import org.koin.java.KoinJavaComponent.inject

class UserViewModelImpl(private val aoc2SharedPreferences: Aoc2SharedPreferences,
                        private val wishListViewModel: WishListViewModelImpl
) : ViewModel(), UserViewModel {
    /**
     * enum for the loyalty card status values compared against the user's valnodorCard
     * @property value
     */
    enum class UserFidStatus(val value: String) {
        PRE_ACHAT("PRE_ACHAT"),
        WHITE("WHITE"),
        BLACK("BLACK"),
        GOLD("GOLD"),
        STAR("STAR"),
        STANDARD("STANDARD")
    }

    /**
     * Seeding from preferences lets observers see a user saved in an earlier session as soon as
     * the ViewModel exists.
     */
    private val _user = MutableLiveData<User?>(aoc2SharedPreferences.authenticatedUser)

    override val userLiveData: LiveData<User?>
        get() {
            return this._user
        }

    override fun getUser(): User? {
        return userLiveData.value
    }

    override fun getUserEmail(): String? {
        return userLiveData.value?.email
    }

    override fun getUserFirstName(): String? {
        return userLiveData.value?.firstName
    }

    override fun getUserLastName(): String? {
        return userLiveData.value?.lastName
    }

    override fun getUserEncryptedEmail(): String {
        // With no user or no encrypted email this returns the placeholder "UNKNOWN", never null.
        return userLiveData.value?.encryptedEmail ?: DUMMY
    }

    override fun isNewFid(): Boolean {
        // The check is case-sensitive: a card of exactly "PRE_ACHAT", or no card, counts as new,
        // and no user at all gives false.
        return userLiveData.value?.let {
            PRE_ACHAT.value == it.valnodorCard || it.valnodorCard == null
        } ?: false
    }

    override val isUserFidProgramActivated: Boolean
        get() {
            // The match against the five active statuses ignores case, so "gold" or "Star" give
            // true, while "PRE_ACHAT", null or no user give false.
            return userLiveData.value?.let {
                val fidCardStatus = it.valnodorCard
                WHITE.value.equals(fidCardStatus,
                    true) ||
                        BLACK.value.equals(fidCardStatus,
                            true) ||
                        GOLD.value.equals(fidCardStatus, true) ||
                        STANDARD.value.equals(fidCardStatus, true) ||
                        STAR.value.equals(fidCardStatus, true)
            } ?: false
        }

    /**
     * Checks if there is at least one order in the account order history or not
     */
    private fun hasAtLeastOneOrder(): Boolean {
        // No user and a null flag both read as no order.
        return userLiveData.value?.cSfccOrders ?: false
    }

    override val isGoldAccount: Boolean
        get() = userLiveData.value?.let {
            GOLD.value.equals(it.valnodorCard,
                true)
        } ?: false

    /**
     * reset the Authenticated User (logout) and reset the wishlist
     */
    override fun clearUserAndWishlist() {
        // postValue dispatches later on the main thread, so getUser may still return the old user
        // right after this call.
        _user.postValue(null)
        wishListViewModel.resetWishList()
    }

    override fun updateUserFavoriteStore(favoriteStoreId: String?) {
        // The current User is changed in place, saved, and re-posted as the same instance so
        // observers are notified. With no user, nothing is stored.
        this._user.value?.run {
            this.favoriteStoreId = favoriteStoreId
            aoc2SharedPreferences.setAuthenticatedUser(this)
            _user.postValue(this)
        }
        // A null id only clears the field. A non-null id also makes the tracking repository,
        // resolved from Koin, fetch and save the store name, even when no user is set.
        favoriteStoreId?.also {
            val inject = inject<UserDataTrackingRepository>(UserDataTrackingRepository::class.java)
            val userDataTrackingViewModel = inject.value

            userDataTrackingViewModel.getAndSaveFavoriteStoreName(it)
        }
    }

    override fun setUser(user: User) {
        // Preferences are written before posting, so the stored user is current even while the
        // LiveData value is still pending.
        aoc2SharedPreferences.setAuthenticatedUser(user)
        this._user.postValue(user)

        user.favoriteStoreId?.let {
            aoc2SharedPreferences.setMyFavoriteStore(it)
        }

        // Koin is asked for the BasketViewModelImpl class, and the lazy value is resolved on the
        // next line.
        val keyBasketViewModel = inject<BasketViewModel>(BasketViewModelImpl::class.java)
        val basketViewModel = keyBasketViewModel.value

        // The wishlist ids are reloaded and the remote basket merged with the local one only when
        // preferences report a logged-in session.
        if (aoc2SharedPreferences.isUserLoggedIn) {
            wishListViewModel.loadWishlistIds()
            basketViewModel.mergeRemoteWithLocal()
        }
    }

    override fun setUpBatchUserId(userId: String?) {
        BatchUtils.setUpBatchUserId(userId)
    }

    override fun trackUserCustomData(user: User?) {
        user?.let {
            BatchUtils.trackUserCustomData(it)
        }
    }

    override fun resetBatchUserId() {
        BatchUtils.setUpBatchUserId(null)
    }

    override fun shouldLoadLoyaltyCardForUser(): Boolean {
        val sharedPreferences = aoc2SharedPreferences
        var result = false
        // The result is true only for a logged-in user whose card is inactive and who can activate
        // loyalty, plus one of these: a listed market with the new journey enabled, the DE market,
        // or an order. For example, a logged-in DE user holding "PRE_ACHAT" gets true whatever the
        // journey flag.
        if (sharedPreferences.isUserLoggedIn && !isUserFidProgramActivated && sharedPreferences.canActivateLoyalty() && (((isFRMarket || isESMarket() || isPTMarket() || isITMarket || isScandiMarket() || isCZMarket) && sharedPreferences.isEnableNewSubscriptionJourney) || isDEMarket() || hasAtLeastOneOrder())
        ) {
            result = true
        }
        return result
    }

    private companion object {
        private const val DUMMY = "UNKNOWN"
    }

}
