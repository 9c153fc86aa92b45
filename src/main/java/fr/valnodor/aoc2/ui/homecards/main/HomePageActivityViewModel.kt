/*
 * Drives the home screen: once the view is ready it publishes the login state, loads the home
 * cards through an Rx chain, publishes the menu categories stored in preferences and loads
 * products for the first one, then asks the stores repository for services. The repository answers
 * through the ServicesCallBack methods of this class. The screen reads everything from the
 * LiveData fields. Card results are set on the main thread, and product results are posted from
 * ioDispatcher. Clicks from the cards, product tiles, banners and services go to the coordinator.
 * A wishlist tap made while logged out is held in wishListItemToToggle and applied from
 * onUserChanged after login.
 */
package fr.valnodor.aoc2.ui.homecards.main

import android.app.Application
import android.webkit.URLUtil

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import fr.valnodor.aoc2.data.cards.CardsRepositoryImpl
import fr.valnodor.aoc2.data.cards.FetchCardPolicy
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.data.stores.remote.CServiceDetail
import fr.valnodor.aoc2.data.stores.remote.ServiceFolder
import fr.valnodor.aoc2.data.suggestionsearch.SearchHistorySingleton
import fr.valnodor.aoc2.data.suggestionsearch.SuggestionSearchRepository
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.custom.cards.HomeCard
import fr.valnodor.aoc2.ui.homecategories.models.HomeMenuCategory
import fr.valnodor.aoc2.ui.homecategories.repository.HomeCategoryRepository
import fr.valnodor.aoc2.ui.homeservices.listeners.OnStoreClickListener
import fr.valnodor.aoc2.ui.productslist.OnProductClickListener
import fr.valnodor.aoc2.ui.profile.RNProfileCoordinatorImpl
import fr.valnodor.aoc2.ui.shop.main.search.SearchableActivityViewModelImpl
import fr.valnodor.aoc2.ui.store.StoreCoordinatorImpl
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.ResponseState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

/**
 * View model of the new home page: search, home cards, products of the home categories and the
 * store services.
 */
class HomePageActivityViewModel(
    application: Application,
    coordinator: AppCoordinatorImpl,
    suggestionSearchRepository: SuggestionSearchRepository,
    searchHistorySingleton: SearchHistorySingleton,
    private val cardsRepository: CardsRepositoryImpl,
    private val homeCategoryRepository: HomeCategoryRepository,
    private val storesRepository: StoresRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val userViewModelImpl: UserViewModelImpl
) : SearchableActivityViewModelImpl(application, coordinator, suggestionSearchRepository, searchHistorySingleton),
    StoresRepository.ServicesCallBack, OnStoreClickListener, OnProductClickListener, WishlistIconClickedListener {

    /**
     * Always set to a non-null list: an absent card list from the repository becomes an empty one.
     */
    val homeCards = MutableLiveData<List<HomeCard>>()
    val menuCategories = MutableLiveData<List<HomeMenuCategory>>()
    val categoryProducts = MutableLiveData<List<LocalProductMainDetails>>()
    /**
     * True after a failed product load and false after each successful one; any other state leaves
     * it unchanged.
     */
    val categoryProductsError = MutableLiveData<Boolean>()
    val storeServices = MutableLiveData<List<ServiceFolder>>()
    /**
     * Seeded from preferences in onViewReady; onUserChanged compares the current state against it,
     * so the cards reload only when the login state actually flips.
     */
    val isUserLoggedIn = MutableLiveData<Boolean>()

    /**
     * Last category whose products were requested, kept so onReloadProductsClicked can repeat that
     * load.
     */
    private var selectedCategory: HomeMenuCategory? = null
    /**
     * Only the latest wishlist item tapped while logged out; onUserChanged toggles and clears it
     * once the user is logged in.
     */
    private var wishListItemToToggle: WishListItemToUpdate? = null
    /**
     * Holds the card subscriptions so onCleared can dispose them.
     */
    private val disposables = CompositeDisposable()

    override fun onViewReady() {
        super.onViewReady()
        // The wishlist view model is taken from Koin here; onWishlistClicked and onUserChanged
        // call through it.
        wishListViewModel = KoinJavaComponent.inject<WishListViewModelImpl>(WishListViewModelImpl::class.java).value
        isUserLoggedIn.value = aoc2SharedPreferences.isUserLoggedIn
        loadHomeCards()
        // Categories come from preferences, not the network; a null list becomes empty, and then
        // no category is selected and no product load starts.
        val categories = aoc2SharedPreferences.oneAppHomeCategories.orEmpty()
        menuCategories.value = categories
        // The first category is selected at once, so the products row fills without a tap.
        categories.firstOrNull()?.let { onMenuCategorySelected(it) }
        // The repository reports back to this object through onLoadStoresServicesResponse or
        // onLoadAllStoresServicesError.
        viewModelScope.launch { storesRepository.loadStoresServices(this@HomePageActivityViewModel) }
    }

    /**
     * Fetches all cards with FETCH for the first policy and USE_CACHE_IF_AVAILABLE for the other
     * two, and passes whether the loyalty card should be loaded for the user. The first handler
     * only logs. homeCards is set only in the completion handler, which reads the repository's
     * home cards, so an error leaves the previous cards in place. This method also runs from
     * onUserChanged when the login state changes.
     */
    fun loadHomeCards() {
        disposables.add(
            cardsRepository.loadAllCards(
                FetchCardPolicy.FETCH, FetchCardPolicy.USE_CACHE_IF_AVAILABLE, FetchCardPolicy.USE_CACHE_IF_AVAILABLE,
                userViewModelImpl.shouldLoadLoyaltyCardForUser()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { Aoc2Log.d(TAG, "cards loaded") },
                    { Aoc2Log.e(TAG, "cards not loaded: ${it.message}") },
                    { homeCards.value = cardsRepository.getHomeCards(null).cards.orEmpty() }
                )
        )
    }

    /**
     * Each call starts its own collection in viewModelScope on ioDispatcher, and every state the
     * repository emits for that category id is handled as it arrives.
     */
    fun onMenuCategorySelected(category: HomeMenuCategory) {
        selectedCategory = category
        viewModelScope.launch(ioDispatcher) {
            homeCategoryRepository.getHomeCategoryProducts(category.id).collect { state ->
                when (state) {
                    is ResponseState.Success -> {
                        // postValue is used because this runs off the main thread. A null product
                        // list gives an empty list, so it counts as a success with no products.
                        categoryProducts.postValue(state.data.products.orEmpty().map { LocalProductMainDetails(it, aoc2SharedPreferences) })
                        categoryProductsError.postValue(false)
                    }
                    is ResponseState.Failure -> categoryProductsError.postValue(true)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Does nothing while no category has been selected, for example when preferences held no
     * categories.
     */
    fun onReloadProductsClicked() {
        selectedCategory?.let { onMenuCategorySelected(it) }
    }

    /**
     * A web link opens in the internal browser, a product card its product page, any other link
     * goes to the deep link router.
     */
    fun onHomeCardClicked(card: HomeCard) {
        val callToActionUrl = card.callToActionUrl
        val product = card.localProductMainDetails
        // The order of the branches matters: a string that URLUtil accepts wins even if the card
        // also has a product. A call to action that URLUtil rejects goes to the deep link router
        // only when the card has no product. A card with neither a product nor a call to action
        // does nothing.
        when {
            // The !! holds because isValidUrl returns false for a null string.
            URLUtil.isValidUrl(callToActionUrl) -> coordinator.onCardWithUrlClicked(callToActionUrl!!)
            // The last argument tags where the product was opened from: "card" here, and
            // "homepage" for a tile in onProductClicked.
            product != null -> coordinator.onProductSelected(product.defaultVariantId, product.isProductSet, "card")
            !callToActionUrl.isNullOrEmpty() -> broadCastDeepLink(callToActionUrl)
        }
    }

    fun onLoginCardClicked() {
        coordinator.onUserLoginRequested()
    }

    fun onLoyaltyCardClicked() {
        coordinator.pushNewActivity(RNProfileCoordinatorImpl.LOYALTY_PROGRAM_ACTIVITY_KEY)
    }

    override fun onProductClicked(product: LocalProductMainDetails) {
        coordinator.onProductSelected(product.defaultVariantId, product.isProductSet, "homepage")
    }

    override fun onMarketingBannerClicked(url: String) {
        coordinator.onMarketingBannerWithUrlClicked(url)
    }

    /**
     * A guest logs in first; the item is toggled once the user is logged in.
     */
    override fun onWishlistClicked(wishListItem: WishListItemToUpdate) {
        // Login is read from preferences at tap time, not from isUserLoggedIn.
        if (aoc2SharedPreferences.isUserLoggedIn) {
            wishListViewModel.toggle(wishListItem)
        } else {
            // This replaces any item held from an earlier tap made while logged out.
            wishListItemToToggle = wishListItem
            coordinator.onUserLoginRequested()
        }
    }

    override fun onStoreServiceClicked(serviceDetail: CServiceDetail?, positionAnalytics: String) {
        // Does nothing when the detail or its serviceId is null. The id reaches the service
        // details screen as a JSON object with a single serviceId entry.
        serviceDetail?.serviceId?.let {
            coordinator.pushNewActivity(StoreCoordinatorImpl.SERVICE_DETAILS_ACTIVITY_KEY, Gson().toJson(mapOf("serviceId" to it)))
        }
    }

    override fun onLoadStoresServicesResponse(storesServices: List<ServiceFolder>?) {
        storeServices.value = storesServices.orEmpty()
    }

    /**
     * A failure publishes an empty list, just as a null response does, so observers cannot tell
     * the two cases apart.
     */
    override fun onLoadAllStoresServicesError(ex: Throwable?) {
        storeServices.value = emptyList()
    }

    override fun onServicesAny() {
    }

    /**
     * Calls super first. If the user is still logged out, a held wishlist item stays held for a
     * later change.
     */
    override fun onUserChanged(user: User?) {
        super.onUserChanged(user)
        val loggedIn = aoc2SharedPreferences.isUserLoggedIn
        // The value is null before onViewReady, so a first call then also counts as a change.
        // Example: false then true after login reloads the cards; an update of the user with the
        // same state reloads nothing.
        if (isUserLoggedIn.value != loggedIn) {
            isUserLoggedIn.value = loggedIn
            loadHomeCards()
        }
        if (loggedIn) {
            wishListItemToToggle?.let { wishListViewModel.toggle(it) }
            wishListItemToToggle = null
        }
    }

    /**
     * Disposes the Rx card subscriptions; coroutines launched in viewModelScope are cancelled by
     * the framework when the view model is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        private const val TAG = "HomePageActivityViewModel"
    }
}
