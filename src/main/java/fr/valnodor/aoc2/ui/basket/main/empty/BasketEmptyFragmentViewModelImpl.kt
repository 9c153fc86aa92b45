/*
 * Drives the empty-basket screen. When the view is ready, it starts watching the user, publishes
 * the reinsurance services for the current account type and requests T2S recommendations for the
 * empty-cart page. Clicks from product thumbnails and reinsurance entries are passed to the
 * basket, the wishlist or the coordinator. A wishlist click from a logged-out user stores the item
 * and asks for login. The user observer then adds that item once the user is logged in, so
 * viewReady must have run for the stored item to be added.
 */
package fr.valnodor.aoc2.ui.basket.main.empty

import android.content.Context

import androidx.lifecycle.MutableLiveData

import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.model.basket.BasketService
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.data.recommendation.local.T2SRecommendationsBody
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.base.fragment.BaseFragmentViewModelImpl
import fr.valnodor.aoc2.ui.basket.BasketCoordinatorImpl
import fr.valnodor.aoc2.ui.custom.basket.thumbnailbasket.BasketThumbnailView
import fr.valnodor.aoc2.ui.recommendation.RecommendationViewModelImpl
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.ReinsuranceUtils
import fr.valnodor.aoc2.utils.T2sUtils

class BasketEmptyFragmentViewModelImpl(
    private val basketViewModel: BasketViewModelImpl,
    private val recommendationViewModel: RecommendationViewModelImpl,
    private val aoc2SharedPreferences: Aoc2SharedPreferences,
    private val userViewModel: UserViewModelImpl,
    private val basketCoordinator: BasketCoordinatorImpl,
    val wishListViewModel: WishListViewModelImpl,
) : BaseFragmentViewModelImpl(), BasketEmptyFragmentViewModel, BasketThumbnailView.BasketThumbnailListener,
    WishlistIconClickedListener {

    companion object {
        private const val TAG = "BasketEmptyFragmentViewModelImpl"
    }

    /**
     * Sent as the tID of the T2S request, so it must be set before viewReady; otherwise the
     * request body carries a null tID.
     */
    var deviceUniqueId: String? = null

    /**
     * Set together with productToAddToWishlist in onWishlistClicked, and the lateinit item is read
     * only while this flag is true. A second logged-out click replaces the stored item, so only
     * the last one is added.
     */
    private var isWishlistLoginRequested: Boolean = false
    private lateinit var productToAddToWishlist: WishListItemToUpdate

    var reinsuranceIdsSuffixesMutable: MutableLiveData<List<BasketService>> = MutableLiveData()
    var recommendations: MutableLiveData<List<List<LocalProductMainDetails>>> = MutableLiveData()

    override fun viewReady(context: Context?) {
        // The observer is bound to lifeCycleOwner, so user updates reach onUserChanged only while
        // that owner is active.
        setObservers()

        // Reinsurance services strings
        reinsuranceIdsSuffixesMutable.value = ReinsuranceUtils.setReinsuranceInfo(
            aoc2SharedPreferences,
            userViewModel.isGoldAccount
        )

        // Get T2S recommended products
        recommendationViewModel.getT2SRecommendations(getT2SRecommendationsBodyData(), null, null)
    }

    private fun setObservers() {
        userViewModel.userLiveData.observe(lifeCycleOwner) {
            onUserChanged()
        }
    }

    /**
     * Runs on every user update, but only makes the wishlist add that was held back when login
     * was requested, and only once the user is logged in. The flag is cleared before adding, so a
     * later user update does not add the same item again.
     */
    private fun onUserChanged() {
        if (LocaleUtils.sharedPreferences.isUserLoggedIn() && isWishlistLoginRequested) {
            isWishlistLoginRequested = false
            wishListViewModel.addProductToWishList(productToAddToWishlist)
        }
    }

    override fun recommendations() = recommendationViewModel.recommendations
    override fun loadingRecommendations() = recommendationViewModel.loadingRecommendations

    // Reinsurance
    override fun onServiceClicked(context: Context?, serviceContent: String?) {
        // If this config value is missing, clicking a service does nothing at all.
        val customerServicePhoneNumber = aoc2SharedPreferences.localConfig.getValue("REINSURANCE_PHONE_CUSTOMER_SERVICE")
        if (serviceContent != null) {
            // Keeps only digits and dots, e.g. "Free returns in 30 days" becomes "30".
            val serviceDigits = serviceContent.replace(" ", "").replace(Regex("[^\\d.]"), "")
            if (customerServicePhoneNumber != null) {
                // The CGV opens only if the text lacks the number and has clearly fewer digits
                // than it. With a 10-digit number, "30" has length 2 < 9, so the CGV opens; text
                // that contains the number, or has at least 9 digits or dots, places a call.
                if (!serviceContent.replace(" ", "").contains(customerServicePhoneNumber)
                    && serviceDigits.length < customerServicePhoneNumber.length - 1
                ) { // Open CGV
                    val cgvUrl = aoc2SharedPreferences.localConfig.getValue("cgvUrl")
                    cgvUrl?.run {
                        basketCoordinator.onMyAccountCgvClicked(this)
                    }
                } else { // Call phone
                    // With a null context, the call is skipped.
                    context?.run {
                        basketCoordinator.callPhoneNumber(this, customerServicePhoneNumber)
                    }
                }
            }
        }
    }

    override fun onAddToBasketClicked(localProductMainDetails: LocalProductMainDetails) {
        // Show wait fragment
        showWait(true)
        basketViewModel.addProductToBasket(localProductMainDetails.variantId, null, null, "cart screen")
    }

    override fun onOpenProductDetailsPageClicked(localProductMainDetails: LocalProductMainDetails) {
        // The details page opens on the default variant, while adding to the basket uses
        // variantId.
        val productId = localProductMainDetails.defaultVariantId
        Aoc2Log.d(TAG, "onProductClicked, productId=$productId", false)
        basketCoordinator.onProductSelected(productId, localProductMainDetails.isProductSet(), "product screen")
    }

    /**
     * T2S
     */
    private fun getT2SRecommendationsBodyData(): T2SRecommendationsBody {
        // The body combines the device id, the empty-cart page id, the T2S cid and the user's
        // encrypted email.
        val body = T2SRecommendationsBody()
        body.tID = deviceUniqueId
        body.pID = T2sUtils.getT2sPidValue(T2sUtils.T2SPidValues.T2S_PID_EMPTY_CART_PAGE)
        body.cID = T2sUtils.getT2sCidValue()
        body.uEM = userViewModel.getUserEncryptedEmail()
        return body
    }

    // Wishlist
    override fun onWishlistClicked(wishListItem: WishListItemToUpdate) {
        // A logged-in user's click toggles the item directly, adding or removing it, whereas the
        // deferred path always adds.
        if (aoc2SharedPreferences.isUserLoggedIn()) {
            wishListViewModel.toggle(wishListItem)
        } else {
            // User isn't logged in. Request login.
            isWishlistLoginRequested = true
            productToAddToWishlist = wishListItem
            basketCoordinator.onUserLoginRequested()
        }
    }
}
