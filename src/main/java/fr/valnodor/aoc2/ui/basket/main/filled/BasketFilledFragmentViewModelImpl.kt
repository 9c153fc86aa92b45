/*
 * View model of the filled basket fragment. It reads the basket and its totals, messages, errors
 * and wait flag from the shared BasketViewModelImpl, and sends each basket change back to it,
 * mostly after showing the wait. Navigation goes through BasketCoordinatorImpl, and the offers
 * screen through RNProfileCoordinatorImpl. setDeviceUniqueId must run before viewReady, since the
 * recommendation request reads that id. viewReady then registers the user observer, publishes
 * reinsurance, gold style and payment icons, and fires the tracking event. A wish list click while
 * logged out is stored and replayed by onUserChanged once a login arrives.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.BasketRepository
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.basket.local.EnrollmentInBasket
import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.data.basket.local.LocalBasketItem
import fr.valnodor.aoc2.data.basket.remote.CouponItem
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.model.basket.BasketService
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener
import fr.valnodor.aoc2.data.productsdetails.local.SingleEngrave
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.data.recommendation.local.T2SRecommendationsBody
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.base.fragment.BaseFragmentViewModelImpl
import fr.valnodor.aoc2.ui.basket.BasketCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.basketofferconditions.LegalConditionsModel
import fr.valnodor.aoc2.ui.custom.basket.basketoffer.BasketEnrollmentAndPromotionTileView
import fr.valnodor.aoc2.ui.custom.basket.basketoffer.BasketInfoBubble
import fr.valnodor.aoc2.ui.custom.basket.thumbnailbasket.BasketThumbnailView
import fr.valnodor.aoc2.ui.profile.RNProfileCoordinatorImpl
import fr.valnodor.aoc2.ui.recommendation.RecommendationViewModelImpl
import fr.valnodor.aoc2.utils.ReinsuranceUtils
import fr.valnodor.aoc2.utils.SingleLiveEvent
import fr.valnodor.aoc2.utils.T2sUtils

/**
 * The filled basket: lines with their quantity and option menus, engravings, promo codes, the
 * loyalty gauge, totals, links and recommendations. Basket changes go through the shared
 * [BasketViewModelImpl], whose basket the screen observes.
 */
class BasketFilledFragmentViewModelImpl(
    private val basketViewModel: BasketViewModelImpl,
    private val recommendationViewModel: RecommendationViewModelImpl,
    private val aoc2SharedPreferences: Aoc2SharedPreferences,
    private val basketCoordinator: BasketCoordinatorImpl,
    val wishListViewModel: WishListViewModelImpl,
    private val userViewModel: UserViewModelImpl,
    private val rnProfileCoordinator: RNProfileCoordinatorImpl,
    private val settingsConfigurationRepository: SettingsConfigurationRepository,
) : BaseFragmentViewModelImpl(), BasketItemListener, OnQuantityItemClickListener,
    BasketThumbnailView.BasketThumbnailListener, WishlistIconClickedListener,
    BasketEnrollmentAndPromotionTileView.OnBasketPromotionListener,
    BasketInfoBubble.OnBasketInfoBubbleListener, BasketRepository.BasketDeleteItemCallBack {

    companion object {
        private const val CART_ORIGIN = "cart screen"
        private const val MAX_QUANTITY = 10
        private const val APPLIED = "applied"

        /**
         * The quantities a line can take: from its minimum order quantity, by its step, up to the
         * lowest of its SKU limit, its stock level and [MAX_QUANTITY].
         */
        fun getQuantities(localBasketItem: LocalBasketItem): List<Int> {
            // A missing, zero or negative minimum falls back to 1; the step does the same.
            val min = localBasketItem.minOrderQuantity?.takeIf { it > 0 } ?: 1
            val step = localBasketItem.stepQuantity.takeIf { it > 0 } ?: 1
            var max = MAX_QUANTITY
            localBasketItem.cLimitSkuNumber?.let { max = minOf(max, it.toInt()) }
            localBasketItem.stockLevel?.let { max = minOf(max, it) }
            // Example: min 2, step 2, SKU limit 5, stock 8 gives max 5, so the list is [2, 4]. If
            // stock is 1 with min 2, max falls below min and the list is just [2].
            return if (max < min) listOf(min) else (min..max step step).toList()
        }

        /**
         * A promo code counts as active once the basket applied it and found it valid.
         */
        fun countActivePromoCodes(couponItems: List<CouponItem>?): Int =
            couponItems?.count { it.statusCode?.value == APPLIED && it.valid == true } ?: 0
    }

    private var deviceUniqueId: String? = null
    /**
     * Set by a quantity tile click and read, then cleared, by the next quantity choice.
     */
    private var selectedBasketItem: LocalBasketItem? = null
    /**
     * Together with productToAddToWishlist, keeps a wish list add pending while the user logs in.
     */
    private var isWishlistLoginRequested = false
    private var productToAddToWishlist: WishListItemToUpdate? = null

    /**
     * These are the shared view model's own LiveData, so every screen using that instance sees the
     * same basket.
     */
    val localBasket: LiveData<LocalBasket> = basketViewModel.basket
    val basketItemsQuantitiesTotal: LiveData<Int> = basketViewModel.basketItemsQuantitiesTotal
    val appliedPromotionMessage: LiveData<String> = basketViewModel.appliedPromotionMessage
    val basketError: LiveData<String> = basketViewModel.basketError

    val reinsuranceIdSuffixMutable = MutableLiveData<BasketService?>()
    /**
     * SingleLiveEvent fields carry one-shot commands; the MutableLiveData fields hold state that a
     * new observer should receive again.
     */
    val quantityListMutable = SingleLiveEvent<BasketItemQuantities?>()
    val basketOptionButtons = SingleLiveEvent<BasketOptionButtons?>()
    val showCancelView = SingleLiveEvent<Boolean>()
    val showQuantitySelector = SingleLiveEvent<Boolean>()
    val applicablePromoCodeCount = MutableLiveData<Int>()
    val goToLoyaltyGdprScreen = SingleLiveEvent<Boolean>()
    val paymentIconsUrlList = MutableLiveData<List<String>?>()
    val closeInfoBubble = MutableLiveData<Boolean>()
    val applyGoldStyle = MutableLiveData<String?>()
    val displayBubbleInfoMessage = MutableLiveData<String?>()
    val basketRealtimeTracking = SingleLiveEvent<Boolean>()
    val basketLoyaltyData = MutableLiveData<BasketLoyaltyState>()
    /**
     * A colour resource id, black until something sets another.
     */
    val basketShippingModeTextColor = MutableLiveData(R.color.black)

    fun setDeviceUniqueId(deviceUniqueId: String?) {
        this.deviceUniqueId = deviceUniqueId
    }

    fun showWait(): LiveData<Boolean> = basketViewModel.showWait

    fun showKeyBoard(): LiveData<Boolean> = basketViewModel.showKeyBoard

    fun recommendations(): MutableLiveData<List<List<LocalProductMainDetails>>>? = recommendationViewModel.recommendations

    fun loadingRecommendation(): MutableLiveData<Boolean>? = recommendationViewModel.loadingRecommendations

    fun viewReady(owner: LifecycleOwner) {
        setLifeCycleOwner(owner)
        // Each user emission runs onUserChanged for as long as owner is active.
        userViewModel.userLiveData.observe(owner) { onUserChanged() }

        val isGold = userViewModel.isGoldAccount
        val basketService = ReinsuranceUtils.getReinsuranceInfo(aoc2SharedPreferences, isGold)
        reinsuranceIdSuffixMutable.value = basketService
        if (isGold) {
            // Only gold accounts get the gold style, keyed by the reinsurance service content.
            applyGoldStyle.value = basketService.serviceContent
        }
        // The config is a comma-separated list. For example, "a.png, ,b.png" gives [a.png, b.png];
        // a missing config gives null.
        paymentIconsUrlList.value = settingsConfigurationRepository.getAppConfigValue("PAYMENT_ICONS")
            ?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
        // The body carries deviceUniqueId, which is null unless setDeviceUniqueId ran first.
        recommendationViewModel.getT2SRecommendations(getT2SRecommendationsBodyData(), null, null)
        basketRealtimeTracking.value = true
    }

    private fun onUserChanged() {
        if (aoc2SharedPreferences.isUserLoggedIn() && isWishlistLoginRequested) {
            // The flag is cleared before the add, so later user emissions do not add the product
            // again. The pending item is added, not toggled.
            isWishlistLoginRequested = false
            productToAddToWishlist?.let { wishListViewModel.addProductToWishList(it) }
        }
    }

    private fun getT2SRecommendationsBodyData(): T2SRecommendationsBody {
        val body = T2SRecommendationsBody()
        body.tID = deviceUniqueId
        body.pID = T2sUtils.getT2sPidValue(T2sUtils.T2SPidValues.T2S_PID_CART_PAGE)
        body.cID = T2sUtils.getT2sCidValue()
        body.uEM = userViewModel.getUserEncryptedEmail()
        return body
    }

    /**
     * The loyalty markets (CZ/PL and DE) show the points gauge to a loyalty member and, when the
     * site configuration enables it, the enrolment invitation to other customers.
     */
    fun setBasketLoyaltyState() {
        val localLoyaltyInfo = basketViewModel.getLocalBasket()?.localLoyaltyInfo
        val enrollmentInBasket = getEnrollmentInBasket()
        // The basket's own membership flag wins; the stored preference is used only when the
        // basket has none.
        val isMember = localLoyaltyInfo?.cIsFID ?: aoc2SharedPreferences.getIsUnlimited()
        val gaugeType = when {
            // The market check comes first, so outside the loyalty markets even a member gets the
            // empty gauge. Example: DE, not a member, enrolment enabled gives
            // UNLIMITED_ENROLLMENT_GAUGE_DE.
            !MarketConfig.isUnlimitedMarket() && !MarketConfig.isDEMarket() -> GaugeType.EMPTY_GAUGE
            isMember && MarketConfig.isDEMarket() -> GaugeType.UNLIMITED_DE_GAUGE
            isMember -> GaugeType.UNLIMITED_CZ_PL_GAUGE
            enrollmentInBasket?.enableEnrollmentInBasket == true && MarketConfig.isDEMarket() ->
                GaugeType.UNLIMITED_ENROLLMENT_GAUGE_DE
            enrollmentInBasket?.enableEnrollmentInBasket == true -> GaugeType.UNLIMITED_ENROLLMENT_GAUGE
            else -> GaugeType.EMPTY_GAUGE
        }
        basketLoyaltyData.value = BasketLoyaltyState(gaugeType, localLoyaltyInfo, enrollmentInBasket)
    }

    @Suppress("UNCHECKED_CAST")
    private fun getEnrollmentInBasket(): EnrollmentInBasket? =
        (settingsConfigurationRepository.getSiteConfig()["c_enrolmentInBasket"] as? Map<String, Any?>)?.let {
            EnrollmentInBasket(it).apply {
                // Stored basket promotion legals turn on the conditions display with that text.
                aoc2SharedPreferences.getBasketPromotionLegals()?.let { legals ->
                    shouldShowBasketPromoConditions = true
                    basketPromoConditions = legals
                }
            }
        }

    fun handleAppliedPromoCode(couponItems: List<CouponItem>?) {
        applicablePromoCodeCount.value = countActivePromoCodes(couponItems)
    }

    fun onOrderButtonClicked() {
        // Emits false as well as true, so the host always gets an answer to act on.
        goToLoyaltyGdprScreen.value = userViewModel.shouldLoadLoyaltyCardForUser()
    }

    fun deleteItem(localBasketItem: LocalBasketItem) {
        showWait(true)
        // The wait shown here is cleared only in onBasketDeletedItemAny, which also shows the
        // cancel view.
        basketViewModel.deleteProductFromBasket(this, localBasketItem.basketItemId, localBasketItem, CART_ORIGIN)
    }

    override fun onBasketDeletedItemSuccess() {
    }

    override fun onBasketDeletedItemFailed() {
    }

    override fun onBasketDeletedItemAny() {
        showWait(false)
        showCancelView.value = true
    }

    /**
     * Removes one engraving of a line: the line loses the engraved unit and keeps its other
     * engravings.
     */
    fun patchBasketItemsEngravings(engravedVariantId: String, selectedSingleEngraveData: SingleEngrave, engravingViews: List<View>) {
        // A variant that is not in the basket ends here, before any wait is shown.
        val basketItem = basketViewModel.getLocalBasket()?.getProductById(engravedVariantId) ?: return
        val remainingEngravings = basketItem.getEngravingDetailsList()?.toMutableList() ?: mutableListOf()
        remainingEngravings.remove(selectedSingleEngraveData)
        // One engraved unit leaves the line, and a null quantity counts as 1. Example: quantity 3
        // with three engravings sends quantity 2 and the other two engravings as JSON.
        val quantity = (basketItem.quantity ?: 1) - 1
        showWait(true)
        basketViewModel.patchBasketItemsEngravings(
            engravedVariantId,
            quantity,
            if (remainingEngravings.isEmpty()) "" else Gson().toJson(remainingEngravings)
        )
        // Disabling the views keeps another tap from sending a second patch before the basket
        // refreshes.
        engravingViews.forEach { it.isEnabled = false }
    }

    override fun onProductClicked(localBasketItem: LocalBasketItem) {
        basketCoordinator.onProductSelected(localBasketItem.productId, localBasketItem.isProductSet, "product screen")
    }

    override fun onMenuClicked(localBasketItem: LocalBasketItem) {
        var options = BasketOptionButtons.DELETE
        var wishListItem: WishListItemToUpdate? = null
        if (localBasketItem.isWishListAble) {
            // The options are bit flags. A wish-listable product not yet in the list gets DELETE
            // or ADD_TO_WISHLIST; a product already in the list gets REMOVE_FROM_WISHLIST instead.
            options = options or if (wishListViewModel.isInWishList(localBasketItem.productId)) {
                BasketOptionButtons.REMOVE_FROM_WISHLIST
            } else {
                BasketOptionButtons.ADD_TO_WISHLIST
            }
            // The wish list item is built only for wish-listable lines; other lines send null.
            wishListItem = WishListItemToUpdate(
                localBasketItem.name,
                localBasketItem.brand,
                localBasketItem.category,
                localBasketItem.productId,
                localBasketItem.formattedPrice,
                localBasketItem.salesPrice,
                localBasketItem.currency
            )
        }
        basketOptionButtons.value = BasketOptionButtons(options, wishListItem, localBasketItem)
    }

    override fun onDeleteClicked(localBasketItem: LocalBasketItem) {
        deleteItem(localBasketItem)
    }

    override fun onBasketTileQuantityClicked(localBasketItem: LocalBasketItem) {
        selectedBasketItem = localBasketItem
        // The current quantity goes with the choices so that the selector can mark it.
        quantityListMutable.value = BasketItemQuantities(getQuantities(localBasketItem), localBasketItem.quantity)
    }

    override fun onQuantityItemClicked(quantity: Int) {
        // Posted on every choice, even when nothing changes.
        showQuantitySelector.value = true
        selectedBasketItem?.let { item ->
            if (item.quantity != quantity) {
                showWait(true)
                basketViewModel.updateItemQuantity(item.basketItemId, quantity)
            }
        }
        selectedBasketItem = null
    }

    override fun onCodePromosClicked(localBasketId: String, couponItems: List<CouponItem>) {
        basketCoordinator.onCodePromoClicked(localBasketId, couponItems)
    }

    override fun onItemPromoConditionsClicked(legalConditionsModel: LegalConditionsModel) {
        basketCoordinator.onPromoConditionsClicked(legalConditionsModel)
    }

    override fun onBasketPromoConditionsClicked(pLegalConditionsModel: LegalConditionsModel?) {
        pLegalConditionsModel?.let { basketCoordinator.onPromoConditionsClicked(it) }
    }

    /**
     * Ticking the enrolment offer applies its coupon to the basket; unticking removes it.
     */
    override fun onBasketDefaultPromoStatusChanged(pChecked: Boolean) {
        // Without an enrolment config or coupon code the toggle does nothing and no wait is shown.
        getEnrollmentInBasket()?.enrollmentCouponCode?.let { code ->
            showWait(true)
            if (pChecked) {
                basketViewModel.applyCouponCodeToBasket(code)
            } else {
                basketViewModel.deleteEnrolmentCouponCodeFromBasket(code)
            }
        }
    }

    override fun onBasketInfoBubbleCloseClicked() {
        closeInfoBubble.value = true
    }

    fun onLoyaltyOfferClicked() {
        rnProfileCoordinator.pushNewActivity(RNProfileCoordinatorImpl.MY_OFFERS_ACTIVITY_KEY, "isBasketoffers")
    }

    fun onMyAccountCgvClicked() {
        // When a link's URL is not configured, the click does nothing; the same holds for the next
        // three handlers.
        settingsConfigurationRepository.getLocalConfigValue("cgvUrl")?.let { basketCoordinator.onMyAccountCgvClicked(it) }
    }

    fun onMyAccountCguClicked() {
        settingsConfigurationRepository.getLocalConfigValue("cguUrl")?.let { basketCoordinator.onMyAccountCguClicked(it) }
    }

    fun onMyAccountShippingConditionClicked() {
        settingsConfigurationRepository.getLocalConfigValue("shippingConditionsUrl")?.let {
            basketCoordinator.onMyAccountShippingConditionClicked(it)
        }
    }

    fun onBasketCustomerServiceClicked(context: Context) {
        settingsConfigurationRepository.getLocalConfigValue("REINSURANCE_PHONE_CUSTOMER_SERVICE")?.let {
            basketCoordinator.callPhoneNumber(context, it)
        }
    }

    override fun onWishlistClicked(wishListItem: WishListItemToUpdate) {
        // A logged-in user toggles at once. Otherwise the item is stored and the login is
        // requested, and onUserChanged adds it after the login.
        if (aoc2SharedPreferences.isUserLoggedIn()) {
            wishListViewModel.toggle(wishListItem)
        } else {
            isWishlistLoginRequested = true
            productToAddToWishlist = wishListItem
            basketCoordinator.onUserLoginRequested()
        }
    }

    override fun onAddToBasketClicked(localProductMainDetails: LocalProductMainDetails) {
        showWait(true)
        // The recommended product's variant is added with null for both middle arguments.
        basketViewModel.addProductToBasket(localProductMainDetails.variantId, null, null, CART_ORIGIN)
    }

    override fun onOpenProductDetailsPageClicked(localProductMainDetails: LocalProductMainDetails) {
        // The product page opens on the product's default variant.
        basketCoordinator.onProductSelected(
            localProductMainDetails.defaultVariantId,
            localProductMainDetails.isProductSet,
            "product screen"
        )
    }
}
