/*
 * View model for the wishlist screen. When the view is ready it reads the login flag from shared
 * preferences and either loads the first wishlist page or shows the connection prompt and waits
 * for the user LiveData to report a login. Wishlist pages from the repository are mapped to
 * LocalProductMainDetails and posted to wishlistItems and totalWishlistItems; the wait overlay is
 * shown before a load or delete and hidden after the response or toggle callback. List item
 * actions go to the repository, the basket view model or the coordinator, and toggle results are
 * forwarded to the Koin-injected wishlist view model. Sharing loads the product image with Glide,
 * then posts the text and bitmap to productToShare.
 */
package fr.valnodor.aoc2.ui.wishlist.main

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import fr.valnodor.aoc2.app.ValnodorApp
import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate
import fr.valnodor.aoc2.data.network.wishlist.WishListOperation
import fr.valnodor.aoc2.data.network.wishlist.WishListRepositoryImpl
import fr.valnodor.aoc2.data.network.wishlist.WishListVariantChangeData
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import fr.valnodor.aoc2.data.productsdetails.local.RNNotifyMeData
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.data.wishlist.remote.WishListPaginationResponse
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModelImpl
import fr.valnodor.aoc2.ui.wishlist.WishlistCoordinatorImpl
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.CollectionUtils
import fr.valnodor.aoc2.utils.ShareUtils
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsUserInfoUtils
import fr.valnodor.aoc2.utils.tracking.treestructure.AccountScreenData
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent
import java.lang.ref.WeakReference

/**
 * Acts as its own repository toggle callback and list item listener, so onDeleteClicked passes
 * this to remove() and the results come back to onRemovedFromWishList or onErrorToggling.
 */
class WishlistActivityViewModelImpl(
    application: Application?,
    coordinator: WishlistCoordinatorImpl?,
    private val wishListRepositoryImpl: WishListRepositoryImpl,
    userViewModelImpl: UserViewModelImpl
) : BaseBottomNavigationActivityViewModelImpl<WishlistCoordinatorImpl>(
    application, coordinator
), WishlistActivityViewModel, WishListRepositoryImpl.ToggleWishListCallBacks, WishlistItemListener {

    companion object {
        /**
         * Value returned by getTotalWishListItems until a total has been posted.
         */
        private const val NO_ITEMS = 0
        /**
         * Page size sent to paginateWishlist, which takes it as a string.
         */
        private const val PAGE_COUNT = "10"
        private const val TAG = "WishlistActivityViewModelImpl"
    }

    /**
     * Set when the screen opens logged out; onUserChanged uses it to load the wishlist once after
     * a login, then clears it.
     */
    private var requestLogin = false
    var productToShare = MutableLiveData<ShareUtils.ProductToShare>()
    /**
     * Both basket mediators only get no-op observers in setObservers, and removeMediatorsSources
     * detaches the basket sources from them on clear.
     */
    private var basketMediatorLiveData: MediatorLiveData<LocalBasket?> =
        MediatorLiveData()
    private var basketViewModelMediatorLiveData: MediatorLiveData<LocalBasket?> =
        MediatorLiveData()
    val wishlistItems = MutableLiveData<List<LocalProductMainDetails>>()
    /**
     * Receives the variant id of each item the repository reports as removed.
     */
    val itemToDelete = MutableLiveData<String>()
    var wishlistOptionButtons = MutableLiveData<LocalProductMainDetails>()
    /**
     * Bridges the user LiveData to onUserChanged; it needs an active observer for its sources to
     * deliver.
     */
    private val userMediator: MediatorLiveData<Boolean> = MediatorLiveData()
    var totalWishlistItems = MutableLiveData<Int>()
    private val _wishlistConnectionDisplayState: MutableLiveData<WishlistConnectionState?> =
        MutableLiveData()

    init {
        userViewModel = userViewModelImpl
        // inject returns a lazy holder, and .value resolves the instance right away so
        // wishListViewModel is set before any callback can use it.
        val wishListViewModel: WishListViewModelImpl =
            KoinJavaComponent.inject<WishListViewModelImpl>(WishListViewModelImpl::class.java).value
        this.wishListViewModel = wishListViewModel
    }

    override fun onViewReady(context: Context, dataJson: String?) {
        val lifeCycleOwner = lifeCycleOwner
        // The empty observer keeps userMediator active for the owner's lifecycle, so that each
        // emission from the added user source reaches onUserChanged.
        userMediator.observe(lifeCycleOwner) {}
        userViewModel?.userLiveData?.let { userLiveData ->
            userMediator.addSource(userLiveData) { onUserChanged(it) }
        }
        // A WeakReference lets the context be collected once the screen is gone.
        weakContext = WeakReference(context)
        val isLoggedIn: Boolean = aoc2SharedPreferences.isUserLoggedIn
        if (isLoggedIn) {
            initView()
            _wishlistConnectionDisplayState.postValue(WishlistConnectionState.Hide)
        } else {
            requestLogin = true
            _wishlistConnectionDisplayState.postValue(WishlistConnectionState.Show)
        }
    }

    private fun initView() {
        setObservers()
        showWaitBlack(true)
        trackAnalyticsTreeStructureInfo(
            AccountScreenData(TreeStructure.MyAccount, null, "my wishlist", "my wishlist")
        )
        // Errors are handled like an empty page with total 0, so the list is cleared and the
        // overlay shown just above is still hidden.
        wishListRepositoryImpl.wishlists.subscribe(
            { wishlistPaginationResponse ->
                handleWishlistPaginationResponse(
                    wishlistPaginationResponse.data,
                    wishlistPaginationResponse.total
                )
            }
        ) { throwable ->
            Aoc2Log.e(TAG, "onError getWishlists : " + throwable?.stackTrace)
            handleWishlistPaginationResponse(emptyList(), 0)
        }
    }

    /**
     * start is the offset of the page to fetch, for example "10" for the second page of 10. Work
     * runs on the io scheduler, which is why the handler posts values instead of setting them.
     */
    fun getPaginatedWishlist(start: String) {
        wishListRepositoryImpl.paginateWishlist(start, PAGE_COUNT)
            .subscribeOn(Schedulers.io()).subscribe(
                { wishlistPaginationResponse: WishListPaginationResponse ->
                    handleWishlistPaginationResponse(
                        wishlistPaginationResponse.data,
                        wishlistPaginationResponse.total
                    )
                },
                { throwable: Throwable ->
                    Aoc2Log.e(
                        TAG,
                        "onError wishlistPagination : " + throwable.stackTrace
                    )
                    handleWishlistPaginationResponse(emptyList(), 0)
                }
            )
    }

    // Convert received wishlist items and post to LiveData for View
    private fun handleWishlistPaginationResponse(
        paginatedWishlistItems: List<WishListPaginationResponse.Data?>?,
        total: Int?
    ) {
        // A null list gives an empty list, and each null entry still yields a
        // LocalProductMainDetails built from a null product.
        val items = paginatedWishlistItems?.map {
            LocalProductMainDetails(
                it?.product, aoc2SharedPreferences
            )
        } ?: emptyList()
        // A null total leaves the previous count in place; for example, data of 3 items with total
        // null posts the items but keeps the old total.
        total?.let {
            totalWishlistItems.postValue(total)
        }
        wishlistItems.postValue(items)

        showWaitBlack(false)
    }

    private fun setObservers() {
        // observeForever keeps these mediators active without a lifecycle owner.
        basketViewModelMediatorLiveData.observeForever {}

        basketMediatorLiveData.observeForever {}
    }

    /**
     * Returns 0 while no total has been posted, otherwise the last posted count.
     */
    fun getTotalWishListItems(): Int = totalWishlistItems.value ?: NO_ITEMS

    override fun onAddedToWishList(wishListItem: WishListItemToUpdate) {
        Aoc2Log.d(TAG, "onAddedToWishList")
        // Reports a successful ADD with the count as it is now on the wishlist view model.
        wishListViewModel.notifyLastWishListVariantIdChanged(
            WishListVariantChangeData(
                WishListOperation.ADD,
                wishListViewModel.wishListCount,
                true,
                wishListItem
            )
        )
    }

    override fun onRemovedFromWishList(deletedWishListItem: WishListItemToUpdate) {
        Aoc2Log.d(TAG, "onRemovedFromWishList")
        deletedWishListItem.variantId?.let {
            itemToDelete.postValue(it)
        }
        // Assigns value directly, so this must run on the main thread; a count of 3 becomes 2, and
        // a null count stays null.
        totalWishlistItems.value = totalWishlistItems.value?.minus(1)
        wishListViewModel.notifyLastWishListVariantIdChanged(
            WishListVariantChangeData(
                WishListOperation.REMOVE,
                wishListViewModel.wishListCount,
                true,
                deletedWishListItem
            )
        )
    }

    /**
     * Sends the failed operation with the success flag false, so listeners can tell it apart from
     * the add and remove results.
     */
    override fun onErrorToggling(
        e: Throwable,
        wishListItemToUpdate: WishListItemToUpdate,
        operation: WishListOperation
    ) {
        Aoc2Log.d(TAG, "onErrorToggling")
        wishListViewModel.notifyLastWishListVariantIdChanged(
            WishListVariantChangeData(
                operation,
                wishListViewModel.wishListCount,
                false,
                wishListItemToUpdate
            )
        )
    }

    override fun onAnyToggleWishList() {
        Aoc2Log.d(TAG, "onAnyToggleWishList")
        // Recomputes the user's wishlist type from the current count after any toggle and stores
        // it for analytics.
        aoc2SharedPreferences.setUserWishlistType(
            AnalyticsUserInfoUtils.getUserWishListType(
                wishListViewModel.wishListCount
            )
        )
        // Hides the overlay that onDeleteClicked showed before calling remove.
        showWaitBlack(false)
    }

    override fun onSelectItem(wishlistProductItem: LocalProductMainDetails?) {
        // Item selection is not handled on this screen
    }

    override fun onStartShoppingClicked(activity: Activity?) {
        coordinator?.onStartShoppingClicked(this, activity)
    }

    override fun onShareAllClicked(params: String?) {
        coordinator?.gotoShareWishlist(params)
    }

    override fun onCleared() {
        super.onCleared()
        removeMediatorsSources()
    }

    private fun removeMediatorsSources() {
        // Detaches the basket LiveData sources so the mediators stop holding them once the view
        // model is cleared.
        basketViewModel?.basket?.let { basketMediatorLiveData.removeSource(it) }
        basketViewModel?.basketError?.let { basketViewModelMediatorLiveData.removeSource(it) }
    }

    override fun onMenuClicked(wishlistProductItem: LocalProductMainDetails?) {
        wishlistOptionButtons.postValue(wishlistProductItem)
    }

    override fun onProductClicked(wishlistProductItem: LocalProductMainDetails?) {
        // The !! throws if the item is null, so the adapter must always pass an item here.
        coordinator?.onProductSelected(
            wishlistProductItem!!.productId,
            false,
            "wishlist"
        )
    }

    override fun onDeleteClicked(wishlistProductItem: LocalProductMainDetails?) {
        showWaitBlack(true)
        // Only the product id is filled in for the removal request; the other fields stay null.
        wishListRepositoryImpl.remove(
            this, WishListItemToUpdate(null, null, null, wishlistProductItem?.productId, null, null, null)
        )
    }

    override fun onAddToBasketClicked(wishlistProductItem: LocalProductMainDetails?) {
        basketViewModel?.addProductToBasket(
            wishlistProductItem!!.productId, null,
            null, "my wishlist"
        )
    }

    override fun onNotifyMeClicked(wishlistProductItem: LocalProductMainDetails?) {
        coordinator?.onNotifyMeButtonClicked(
            RNNotifyMeData(
                userViewModel?.getUserEmail(),
                wishlistProductItem!!.productId,
                null
            )
        )
    }

    override fun onShareClick(wishlistProductItem: LocalProductMainDetails?) {
        loadImageToShare(wishlistProductItem)
    }

    override fun onUserChanged(user: User?) {
        super.onUserChanged(user)
        // Runs the delayed load only if the screen was opened logged out and the preferences now
        // say logged in; clearing requestLogin first stops a later user emission from loading
        // again.
        if (requestLogin && aoc2SharedPreferences.isUserLoggedIn) {
            requestLogin = false
            initView()
            _wishlistConnectionDisplayState.postValue(WishlistConnectionState.Hide)
        }
    }

    fun loadImageToShare(wishlistProductItem: LocalProductMainDetails?) {
        // With no image URL, the text is shared without a bitmap.
        if (CollectionUtils.isNotEmpty(wishlistProductItem?.realImageUrl)) {
            // The application context ties the load to the app, not to the activity.
            Glide.with(ValnodorApp.instance.applicationContext)
                .asBitmap().load(wishlistProductItem?.realImageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        shareProduct(wishlistProductItem, resource)
                    }

                    // Nothing is kept from the bitmap, so there is nothing to release when the
                    // load is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // A failed image load still shares, with the text only.
                        shareProduct(wishlistProductItem, null)
                    }
                })
        } else {
            shareProduct(wishlistProductItem, null)
        }
    }

    fun shareProduct(wishlistProductItem: LocalProductMainDetails?, bitmap: Bitmap?) {
        productToShare.postValue(ShareUtils.ProductToShare(getSharingText(wishlistProductItem), bitmap))
    }

    /**
     * Builds the lines welcome, share message, product name, link. For example, with a null
     * wording config, name "X" and id "42", it gives "\nX\n" followed by the share base URL and
     * "/p/42.html".
     */
    private fun getSharingText(wishlistProductItem: LocalProductMainDetails?): String {
        val wordingConfig = aoc2SharedPreferences.wordingConfig
        val localConfig = aoc2SharedPreferences.localConfig
        var sharingText = if (wordingConfig != null)
            wordingConfig.getValue("my-account-welcome") + "\n" +
                    (wordingConfig.getValue("share-message")).toString()
        else ""

        // The name line is added only when both the item and its name are non-null.
        sharingText = if (wishlistProductItem != null && wishlistProductItem.name != null) {
            sharingText +  "\n" + wishlistProductItem.name
        } else {
            sharingText
        }
        return sharingText + "\n" + localConfig.getValue("BASE_URL_SHARE")
            .toString() + "/p/" + wishlistProductItem?.productId.toString() + ".html"
    }


    /**
     * Passes the current login flag with the "wishlist" origin so the coordinator can decide where
     * to go next.
     */
    fun goToSignInScreen(param: String) {
        val isLoggedIn = aoc2SharedPreferences.isUserLoggedIn
        coordinator?.requestLoginAndRedirectToNextScreen(isLoggedIn, "wishlist", param)
    }

    /**
     * Exposes the connection prompt state read-only; it is Show while logged out and Hide once the
     * wishlist loads.
     */
    fun getWishlistConnectionDisplayState(): LiveData<WishlistConnectionState?>  {
        return _wishlistConnectionDisplayState
    }

    fun goToSignUp(param: String) {
        val isLoggedIn = aoc2SharedPreferences.isUserLoggedIn
        coordinator?.requestSignUpAndRedirectToNextScreen(
            isLoggedIn,
            "wishlist",
            param
        )
    }
}
