/*
 * Renders a basket that holds items: the view binding is inflated in onCreateView, adapters and
 * click listeners are wired in onViewCreated, and then each LiveData from the view model drives
 * one render method. The product container is diffed on every basket emission rather than rebuilt.
 * Rows whose basket item left are removed, existing rows are updated in place, and new rows are
 * appended. Engraving rows sit directly after their product row and are found by their tag. User
 * actions from rows, drawers and buttons go back to the view model, which answers through the same
 * observers, so the screen is driven in one direction.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.data.basket.local.LocalBasketItem
import fr.valnodor.aoc2.data.basket.remote.CouponItem
import fr.valnodor.aoc2.data.model.basket.BasketService
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import fr.valnodor.aoc2.data.productsdetails.local.SingleEngrave
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.FragmentBasketFilledBinding
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.base.decorator.linear.LinearDecorator
import fr.valnodor.aoc2.ui.base.fragment.BaseFragment
import fr.valnodor.aoc2.ui.basket.main.BasketDetailsActivityListener
import fr.valnodor.aoc2.ui.basket.main.BasketFragment
import fr.valnodor.aoc2.ui.custom.basket.SlidingBasketEngravingView
import fr.valnodor.aoc2.ui.custom.basket.SlidingBasketItemView
import fr.valnodor.aoc2.ui.custom.horizontalslidingview.HorizontalSlidingView
import fr.valnodor.aoc2.ui.recommendation.RecommendationsViewPagerAdapter
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.BasketUtils
import fr.valnodor.aoc2.utils.CurrencyUtils
import fr.valnodor.aoc2.utils.HtmlUtils
import fr.valnodor.aoc2.utils.ImageViewUtils
import fr.valnodor.aoc2.utils.StringData
import fr.valnodor.aoc2.utils.StringUtils
import fr.valnodor.aoc2.utils.SystemUtils
import fr.valnodor.aoc2.utils.dpToPx
import fr.valnodor.aoc2.utils.letIfAllNotNull
import fr.valnodor.aoc2.utils.visibleOrGone
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsProductsCartInfoUtils

import org.koin.android.compat.ViewModelCompat
import org.koin.java.KoinJavaComponent

/**
 * Acts as the sliding listener for every product row and the engraving listener for every
 * engraving row, so swipes and engraving deletions from any row land here.
 */
class BasketFilledFragment : BaseFragment<BasketFilledFragmentViewModelImpl>(),
    BasketFragment,
    HorizontalSlidingView.SlidingViewListener,
    BasketEngravingListener {

    companion object {
        val TAG: String = BasketFilledFragment::class.java.simpleName
        /**
         * Payment icon size in dp, scaled by display density in addImageViewToLayout; at density
         * 2.0 an icon is 64 by 44 pixels.
         */
        const val PAYMENT_ICON_WIDTH = 32
        const val PAYMENT_ICON_HEIGHT = 22
    }

    /**
     * Set in onAttach by casting the host activity, so any activity hosting this fragment must
     * implement BasketDetailsActivityListener or the cast throws.
     */
    private lateinit var basketDetailsActivityListener: BasketDetailsActivityListener
    private lateinit var fragmentContext: Context
    private lateinit var basketQuantityAdapter: BasketQuantityAdapter
    private lateinit var basketPriceAdjustmentAdapter: BasketPriceAdjustmentAdapter
    private lateinit var recommendationsViewPagerAdapter: RecommendationsViewPagerAdapter
    private lateinit var aoc2SharedPreferences: Aoc2SharedPreferences
    private lateinit var wishListViewModel: WishListViewModel

    /**
     * Non-null only between onCreateView and onDestroyView; the getter below throws if the binding
     * is read outside that window.
     */
    private var _fragmentBasketFilledBinding: FragmentBasketFilledBinding? = null
    private val fragmentBasketFilledBinding get() = _fragmentBasketFilledBinding!!
    /**
     * Makes processFbaEvent send its analytics event at most once per fragment instance.
     */
    private var firstTime = true
    /**
     * Refreshed on every localBasket emission and read by the promo codes click listener, so that
     * click must not happen before the first basket arrives.
     */
    private lateinit var localBasketId: String
    /**
     * Cleared and refilled in place on each basket emission, so the promo codes click always
     * passes the latest coupons.
     */
    private var couponItems = mutableListOf<CouponItem>()

    /**
     * Resolves the fragment-scoped view model and the shared wishlist view model and preferences
     * through Koin; reading .value resolves them right away, before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelCompat.getViewModel(this, BasketFilledFragmentViewModelImpl::class.java)
        wishListViewModel = KoinJavaComponent.inject<WishListViewModelImpl>(WishListViewModelImpl::class.java).value
        aoc2SharedPreferences = KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value
    }

    /**
     * Hands the view model to the binding so layout expressions and binding.viewModel reach the
     * same instance the fragment uses.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _fragmentBasketFilledBinding = FragmentBasketFilledBinding.inflate(inflater, container, false)
        fragmentBasketFilledBinding.viewModel = this.viewModel as BasketFilledFragmentViewModelImpl
        return fragmentBasketFilledBinding.root
    }

    /**
     * The stored context and listener are used by every render method, so they must be set before
     * any view work starts.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentContext = context
        basketDetailsActivityListener = activity as BasketDetailsActivityListener
    }

    /**
     * Drops the binding so the destroyed view hierarchy is not kept alive by this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _fragmentBasketFilledBinding = null
    }

    /**
     * Builds the adapters and listeners. It needs a live binding, so it runs from onViewCreated.
     */
    private fun init() {
        // The view model receives quantity picks, so it must implement OnQuantityItemClickListener
        // or this cast throws.
        basketQuantityAdapter = BasketQuantityAdapter(viewModel as OnQuantityItemClickListener)
        fragmentBasketFilledBinding.rvQuantityList.layoutManager = LinearLayoutManager(fragmentContext)
        fragmentBasketFilledBinding.rvQuantityList.addItemDecoration(LinearDecorator(fragmentContext))
        fragmentBasketFilledBinding.rvQuantityList.adapter = basketQuantityAdapter
        basketPriceAdjustmentAdapter = BasketPriceAdjustmentAdapter()
        fragmentBasketFilledBinding.rvBasketOrderDiscount.layoutManager = LinearLayoutManager(fragmentContext)
        fragmentBasketFilledBinding.rvBasketOrderDiscount.adapter = basketPriceAdjustmentAdapter

        // RECOMMENDATIONS VIEWPAGER
        recommendationsViewPagerAdapter =
            RecommendationsViewPagerAdapter(
                viewModel,
                wishListViewModel,
                viewModel
            )
        fragmentBasketFilledBinding.vpBasketSuggestions.adapter = recommendationsViewPagerAdapter

        // Only these markets switch the loyalty logo; elsewhere the drawable from the layout
        // stays.
        if (MarketConfig.isUnlimitedMarket() || MarketConfig.isScandiMarket()) {
            setLoyaltyProgramLogo(R.drawable.loyalty_programlogowithoutgold)
        }

        viewModel.setDeviceUniqueId(SystemUtils.getDeviceUniqueId(fragmentContext))
        // Adds to the pager's current height, so it must run once per view; a second call would
        // add the tile height again.
        setRecommendationTileHeight()
        // Safe calls turn this into a no-op when the binding exposes no bottom button.
        fragmentBasketFilledBinding.inBottomButton?.btBottom?.text = (getText(R.string.checkout_cart_cartCTA))
        setListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs before viewReady, so the adapters and listeners exist before the view model
        // starts pushing data.
        init()
        viewModel.viewReady(this)
    }

    private fun setListeners() {
        val binding = fragmentBasketFilledBinding

        // The tag is set by showDeleteOrFavoriteProduct, so the cast needs that drawer to have
        // been opened for a product first.
        fragmentBasketFilledBinding.slidingDeleteOrFavorite?.llDeleteProduct?.setOnClickListener {
            viewModel.deleteItem(it.tag as LocalBasketItem)
        }

        // Add and remove share one handler; both buttons carry the same batchWishListItem tag, and
        // the view model decides the direction.
        fragmentBasketFilledBinding.slidingDeleteOrFavorite?.llAddToWishList?.setOnClickListener {
            addOrRemoveItemFromWishlist(it)
        }

        fragmentBasketFilledBinding.slidingDeleteOrFavorite?.llRemoveFromWishList?.setOnClickListener {
            addOrRemoveItemFromWishlist(it)
        }

        fragmentBasketFilledBinding.slidingDeleteOrFavorite?.llDeleteWishCancel?.setOnClickListener {
            fragmentBasketFilledBinding.csvSlidingBasketDeleteOrFavorite.collapse()
        }

        fragmentBasketFilledBinding.llCodePromos.setOnClickListener {
            viewModel.onCodePromosClicked(localBasketId, couponItems)
        }

        fragmentBasketFilledBinding.inBottomButton?.btBottom?.setOnClickListener {
            // Goes through the binding's view model variable, which onCreateView set to the same
            // object as viewModel.
            binding.viewModel?.onOrderButtonClicked()
        }

        fragmentBasketFilledBinding.tvBasketShippingCondition.setOnClickListener {
            viewModel.onMyAccountShippingConditionClicked()
        }

        fragmentBasketFilledBinding.tvBasketMyAccountCgv.setOnClickListener {
            viewModel.onMyAccountCgvClicked()
        }

        // Underlines by setting the paint flag, so the underline covers the whole text without
        // spans.
        fragmentBasketFilledBinding.tvBasketMyAccountCgv.paint?.isUnderlineText = true

        fragmentBasketFilledBinding.tvBasketMyAccountCgu.setOnClickListener {
            viewModel.onMyAccountCguClicked()
        }

        fragmentBasketFilledBinding.tvBasketMyAccountCgu.paint?.isUnderlineText = true

        fragmentBasketFilledBinding.tvBasketCustomerService.setOnClickListener {
            viewModel.onBasketCustomerServiceClicked(fragmentContext)
        }

        // Removed again by the basketLoyaltyData observer when the gauge is empty.
        fragmentBasketFilledBinding.loyaltyGaugeTileView.setOnClickListener {
            viewModel.onLoyaltyOfferClicked()
        }

        fragmentBasketFilledBinding.loyaltyGaugeTileView.basketOfferEnrollment.setOnBasketPromotionListener(
            viewModel
        )

        fragmentBasketFilledBinding.ibBasketInfoBubble.setOnBasketInfoBubbleListener(viewModel)
    }

    private fun addOrRemoveItemFromWishlist(view: View) {
        val wishListItemToUpdate: WishListItemToUpdate = view.tag as WishListItemToUpdate
        viewModel.onWishlistClicked(wishListItemToUpdate)
        fragmentBasketFilledBinding.csvSlidingBasketDeleteOrFavorite.collapse()
    }

    /**
     * Maps each view-model stream to one render method; most observers ignore null emissions
     * instead of clearing views.
     */
    override fun setObservers() {
        super.setObservers()
        // Each BasketService emission rewrites the customer service and shipping condition texts
        // in populateView.
        viewModel.reinsuranceIdSuffixMutable.observe(
            this,
            object : Observer<BasketService?> {
                override fun onChanged(basketService: BasketService?) {
                    basketService?.let { populateView(it) }
                }
            }
        )

        // Each emission toggles the quantity drawer, so two emissions for the same product open it
        // and then close it.
        viewModel.quantityListMutable.observe(
            this,
            object : Observer<BasketItemQuantities?> {
                override fun onChanged(currentQuantityList: BasketItemQuantities?) {
                    currentQuantityList?.let {
                        showSelectedProductQuantity(it)
                    }
                }
            }
        )

        viewModel.basketOptionButtons.observe(
            this,
            object : Observer<BasketOptionButtons?> {
                override fun onChanged(itemDeleteOrFavorite: BasketOptionButtons?) {
                    itemDeleteOrFavorite?.let {
                        showDeleteOrFavoriteProduct(it)
                    }
                }
            }
        )

        // Signal streams: the emitted value is ignored and only the drawer is collapsed.
        viewModel.showCancelView.observe(
            this,
            {
                cancelDeleteOrFavorite()
            }
        )

        viewModel.showQuantitySelector.observe(
            this,
            {
                hideQuantity()
            }
        )

        // Order matters: the id and coupons are stored first, then rows and totals are drawn. The
        // free delivery check runs last so it can replace the shipping price written by
        // populateBasketItemsView. For a threshold of 50 and a total of 60, the label ends as free
        // even when shippingTotal is above zero.
        viewModel.localBasket.observe(
            this,
            {
                localBasketId = it?.localBasketId ?: ""
                couponItems.clear()
                it?.localCouponItems?.let { localCouponItems -> couponItems.addAll(localCouponItems) }
                populateBasketItemsView(it)
                setVAT(it)
                processFbaEvent(it)
                checkForFreeDelivery(it)
                viewModel.setBasketLoyaltyState()
                viewModel.handleAppliedPromoCode(it?.localCouponItems)
            }
        )

        // For a count of 3 the badge reads "3 " followed by the active status text; zero or less
        // hides it.
        viewModel.applicablePromoCodeCount.observe(
            this,
            { count ->
                if (count > 0)
                    showActivePromoCode(count.toString())
                else
                    hideActivePromoCode()
            }
        )

        // This stream and displayBubbleInfoMessage below both feed the same bubble, so the later
        // emission wins; a null hides it.
        viewModel.appliedPromotionMessage.observe(
            this,
            object : Observer<String?> {
                override fun onChanged(appliedPromotionMessage: String?) {
                    displayBubbleInfoMessage(appliedPromotionMessage)
                }
            }
        )

        // The error text itself is not shown; an error only stops the wait indicator.
        viewModel.basketError.observe(
            this,
            { error ->
                onBasketError(error)
            }
        )

        viewModel.showWait().observe(
            this,
            { showWait(it) }
        )

        viewModel.showKeyBoard().observe(
            this,
            { showKeyboard(it) }
        )

        // recommendations() may return null, and then no observer is registered, so the section
        // stays as the layout defines it.
        viewModel.recommendations()?.observe(
            this,
            object : Observer<List<List<LocalProductMainDetails>>?> {
                override fun onChanged(localProductMainDetailsList: List<List<LocalProductMainDetails>>?) {
                    populateRecommendations(localProductMainDetailsList)
                }
            }
        )

        viewModel.loadingRecommendation()?.observe(
            this,
            object : Observer<Boolean?> {
                override fun onChanged(showLoadingRecommendationIndicator: Boolean?) {
                    showLoadingRecommendationIndicator(showLoadingRecommendationIndicator)
                }
            }
        )

        viewModel.goToLoyaltyGdprScreen.observe(
            this,
            { goToLoyaltyGdprScreen(it) }
        )

        viewModel.basketItemsQuantitiesTotal.observe(
            this,
            object : Observer<Int?> {
                override fun onChanged(basketItemsQuantitiesTotal: Int?) {
                    displayBasketQuantitiesTotal(basketItemsQuantitiesTotal)
                }
            }
        )

        // Each emission appends one icon per URL to llPaymentIcons.
        viewModel.paymentIconsUrlList.observe(
            this,
            object : Observer<List<String>?> {
                override fun onChanged(paymentIconsList: List<String>?) {
                    paymentIconsList?.let { displayPaymentIconsList(it) }
                }
            }
        )

        viewModel.closeInfoBubble.observe(
            this,
            {
                closeInfoBubble(it)
            }
        )

        viewModel.applyGoldStyle.observe(
            this,
            object : Observer<String?> {
                override fun onChanged(goldServiceNumber: String?) {
                    applyGoldStyle(goldServiceNumber)
                }
            }
        )

        viewModel.displayBubbleInfoMessage.observe(
            this,
            object : Observer<String?> {
                override fun onChanged(appliedPromotionMessage: String?) {
                    displayBubbleInfoMessage(appliedPromotionMessage)
                }
            }
        )

        // Only a true value reaches the host activity; false is ignored.
        viewModel.basketRealtimeTracking.observe(
            this,
            {
                if (it) {
                    basketDetailsActivityListener.onRealtimeTracking()
                }
            }
        )

        // With an empty gauge the tile's click listener is removed, so tapping it no longer calls
        // onLoyaltyOfferClicked.
        viewModel.basketLoyaltyData.observe(
            this,
            {
                fragmentBasketFilledBinding.loyaltyGaugeTileView.buildBasketGaugeView(basketLoyaltyState = it)
                if (it.gaugeType == GaugeType.EMPTY_GAUGE) {
                    fragmentBasketFilledBinding.loyaltyGaugeTileView.setOnClickListener(null)
                }
            }
        )
    }

    private fun hideActivePromoCode() {
        fragmentBasketFilledBinding.promoCodeCountLayout.visibility = View.GONE
    }

    /**
     * The count arrives already converted to a string and is placed before the localized status
     * text.
     */
    private fun showActivePromoCode(numberOfActivePromoCode: String) {
        fragmentBasketFilledBinding.promoCodeCountLayout.visibility = View.VISIBLE
        fragmentBasketFilledBinding.tvNPromocodeActif.text =
            "$numberOfActivePromoCode ${getString(R.string.promo_code_actif_status_text)}"
    }

    /**
     * Only Middle East markets touch the VAT views; a null basket hides them there, and other
     * markets keep the layout's visibility.
     */
    private fun setVAT(localBasket: LocalBasket?) {
        if (MarketConfig.isMiddleEastMarket()) {
            localBasket?.let {
                if (BasketUtils.shouldShowVat(localBasket)) {
                    showVAT(localBasket)
                } else {
                    hideVAT()
                }
            } ?: hideVAT()
        }
    }

    private fun showVAT(localBasket: LocalBasket) {
        fragmentBasketFilledBinding.tvBasketVat.visibility = View.VISIBLE
        fragmentBasketFilledBinding.tvBasketVat.text = localBasket.cVATValue
        fragmentBasketFilledBinding.tvBasketVatValue.visibility = View.VISIBLE
        // The value view shows cVATValue followed by the symbol that CurrencyUtils maps from the
        // basket's currency code.
        fragmentBasketFilledBinding.tvBasketVatValue.text =
            "${localBasket.cVATValue} ${CurrencyUtils.getSymbolFromCurrencyCode(localBasket.currency)}"
    }

    private fun hideVAT() {
        fragmentBasketFilledBinding.tvBasketVat.visibility = View.GONE
        fragmentBasketFilledBinding.tvBasketVatValue.visibility = View.GONE
    }

    /**
     * firstTime is cleared before the null check, so a null first emission uses up the single
     * chance and no event is sent later.
     */
    private fun processFbaEvent(localBasket: LocalBasket?) {
        if (firstTime) {
            firstTime = false
            localBasket?.let { basket ->
                activity?.application?.let {
                    AnalyticsProductsCartInfoUtils.sendFbaProductsCardInfoEventMap(it, basket)
                }
            }
        }
    }

    /**
     * A null number leaves the styling unchanged; otherwise the shipping mode turns gold and the
     * customer service text is replaced by the formatted promotion as a spannable.
     */
    private fun applyGoldStyle(goldServiceNumber: String?) {
        goldServiceNumber?.let {
            fragmentBasketFilledBinding.tvBasketShippingMode.setTextColor(
                ContextCompat.getColor(fragmentContext, R.color.gold_color)
            )
            fragmentBasketFilledBinding.tvBasketCustomerService.setText(
                HtmlUtils.formatBasketPromotion(it),
                TextView.BufferType.SPANNABLE
            )
        }
    }

    /**
     * Only an explicit true hides the bubble; false and null leave it as it is.
     */
    private fun closeInfoBubble(close: Boolean?) {
        if (close == true) {
            fragmentBasketFilledBinding.ibBasketInfoBubble.visibility = View.GONE
        }
    }

    private fun displayPaymentIconsList(paymentIconsList: List<String>) {
        for (iconUrl in paymentIconsList) {
            addImageViewToLayout(fragmentBasketFilledBinding.llPaymentIcons, iconUrl)
        }
    }

    /**
     * For 3 items, the {{count}} placeholder is filled with "3" and the resolved string is trimmed
     * before display.
     */
    private fun displayBasketQuantitiesTotal(basketItemsQuantitiesTotal: Int?) {
        basketItemsQuantitiesTotal?.let {
            val map = hashMapOf<String, String>().apply { put("{{count}}", it.toString()) }
            fragmentBasketFilledBinding.tvBasketItemsQuantitiesTotal.text =
                StringData(R.string.product_set_count, map, it).toString(fragmentContext)?.trim()
        }
    }

    /**
     * Reuses the order-button callback with true as its first argument and passes along the GDPR
     * flag from the view model.
     */
    private fun goToLoyaltyGdprScreen(goToGdpr: Boolean) {
        basketDetailsActivityListener.onOrderButtonClicked(true, goToGdpr)
    }

    /**
     * A non-null message shows the bubble with its text and a cross end icon; null hides it.
     */
    private fun displayBubbleInfoMessage(appliedPromotionMessage: String?) {
        val basketInfoBubbleView = fragmentBasketFilledBinding.ibBasketInfoBubble
        appliedPromotionMessage?.let {
            basketInfoBubbleView.visibility = View.VISIBLE
            basketInfoBubbleView.setBubbleInfo(appliedPromotionMessage)
            basketInfoBubbleView.setEndIcon(R.drawable.ic_search_bar_cross)
        } ?: run { basketInfoBubbleView.visibility = View.GONE }
    }

    /**
     * While a row is being swiped, the outer scroll view is locked so vertical scrolling does not
     * take over the gesture, and every other row is closed so only one stays open. Every child of
     * the container, engraving rows included, must be a HorizontalSlidingView or the cast throws.
     */
    override fun onSwiping(horizontalSlidingView: HorizontalSlidingView, swiping: Boolean) {

        fragmentBasketFilledBinding.svBasketContent.setScrollable(!swiping)
        if (swiping) {
            for (i in 0 until fragmentBasketFilledBinding.basketProductsContainer.childCount) {
                val view = fragmentBasketFilledBinding.basketProductsContainer.getChildAt(i)
                if (horizontalSlidingView != (view as HorizontalSlidingView)) {
                    Aoc2Log.d("HorizontalSlidingView", "Closing child at index=$i")
                    view.close()
                } else {
                    Aoc2Log.d("HorizontalSlidingView", "NOT Closing child at index=$i")
                }
            }
        }
    }

    private fun hideQuantity() {
        fragmentBasketFilledBinding.csvSlidingBasketQuantity.collapse()
    }

    private fun cancelDeleteOrFavorite() {
        fragmentBasketFilledBinding.csvSlidingBasketDeleteOrFavorite.collapse()
    }

    /**
     * The message is ignored; only the wait indicator is turned off.
     */
    private fun onBasketError(error: String) {
        showWait(false)
    }

    /**
     * Diffs the container against the basket: orphaned engraving rows are purged, rows for removed
     * items are dropped, existing rows are updated in place and missing rows are appended. Sample
     * items never get a row. Then the totals section is redrawn from the same basket.
     */
    private fun populateBasketItemsView(localBasket: LocalBasket?) {
        localBasket?.let { basket ->
            purgeOrphanedEngravingViews(basket)
            basket.localBasketItems?.let { localBasketItems ->
                val ctx: Context? = activity
                // Runs before the loop so that findBasketItemViewInContainer only finds rows still
                // in the basket.
                itemContainerHouseKeeping(localBasketItems)

                val filteredLocalBasketItemList =
                    localBasketItems.filter { localBasketItem -> localBasketItem.isSample.not() }
                for (localBasketItem in filteredLocalBasketItemList) {
                    var view = findBasketItemViewInContainer(localBasketItem)
                    if (view != null) {
                        localBasketItem.apply {
                            // The bonus discount count is copied onto the item before setData, so
                            // the row renders with the basket-wide value.
                            countBonusDiscountLineItems =
                                basket.countBonusDiscountLineItems()
                        }
                        view.setData(localBasketItem)
                        // Resets an updated row to its unswiped position.
                        view.close()
                        reloadEngravingSlidingByBasketItemId(
                            localBasketItem,
                            (view.parent as ViewGroup).indexOfChild(view)
                        ) // removes the item's engraving views and injects them again after it
                    } else {
                        // New rows go to the end of the container, and a null index makes their
                        // engraving rows follow them there.
                        view = SlidingBasketItemView(

                            ctx,
                            viewModel,
                            nbSubButtons(localBasketItem),
                            viewModel
                        )
                        view.setData(localBasketItem)
                        view.setSlidingViewListener(this)
                        fragmentBasketFilledBinding.basketProductsContainer.addView(view)
                        injectEngravingSlidingViews(localBasketItem, null)
                    }
                    // Wishlist state is refreshed on every emission, not only when a row is
                    // created.
                    view.setIsInWishList(wishListViewModel.isInWishList(localBasketItem.productId))
                }
            }
        }

        localBasket?.let { basket ->
            fragmentBasketFilledBinding.tvBasketSubtotalPrice.text =
                "${
                    CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                        basket.currency, basket.subTotal
                    )
                }"

            // A null shippingTotal leaves the label unchanged; 4.90 is shown as a formatted price,
            // and zero or less shows the free text.
            basket.shippingTotal?.let {
                if (it > 0) {
                    fragmentBasketFilledBinding.tvBasketShippingMode.text =
                        "${
                            CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                                basket.currency, basket.shippingTotal
                            )
                        }"
                } else {
                    fragmentBasketFilledBinding.tvBasketShippingMode.text =
                        resources.getString(R.string.checkout_cart_free)
                }
            }

            // The bonus line appears only for a total above zero; a null basket currency falls
            // back to the stored preference currency.
            basket.cBonusProductTotal?.takeIf { bonusProductTotal -> bonusProductTotal > 0 }?.let { bonusProductTotal ->
                fragmentBasketFilledBinding.tvBasketUnlimitedRewardTaxes.visibility = View.VISIBLE
                fragmentBasketFilledBinding.tvBasketUnlimitedRewardTaxesPrice.visibility = View.VISIBLE
                fragmentBasketFilledBinding.tvBasketUnlimitedRewardTaxesPrice.text =
                    "${
                        CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                            basket.currency ?: aoc2SharedPreferences.currency, bonusProductTotal
                        )
                    }"
            } ?: run {
                fragmentBasketFilledBinding.tvBasketUnlimitedRewardTaxes.visibility = View.GONE
                fragmentBasketFilledBinding.tvBasketUnlimitedRewardTaxesPrice.visibility = View.GONE
            }

            fragmentBasketFilledBinding.tvBasketTotalPrice.text =
                "${
                    CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                        basket.currency, basket.total
                    )
                }"

            // Savings above zero are prefixed by the economy label, but the line stays hidden
            // whenever the basket contains omnibus products.
            if (basket.economy > 0) {
                fragmentBasketFilledBinding.tvBasketEconomy.text =
                    resources.getString(R.string.checkout_cart_economy) + " " + CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                        basket.currency, basket.economy
                    )
                fragmentBasketFilledBinding.tvBasketEconomy.visibleOrGone(!basket.containsOmnibusProducts)
            } else {
                fragmentBasketFilledBinding.tvBasketEconomy.visibility = View.GONE
            }

            // The adapter receives the whole basket, and only when orderPriceAdjustments is
            // non-null; otherwise the previous adjustments stay listed.
            basket.orderPriceAdjustments?.let {
                basketPriceAdjustmentAdapter.setItems(basket)
                basketPriceAdjustmentAdapter.notifyDataSetChanged()
            }
        }

        // Hide the MyValnodorCard layout for unlimited members
        if (aoc2SharedPreferences.isUnlimited)
            fragmentBasketFilledBinding.llMyValnodorCard.visibility = View.GONE
        else
            fragmentBasketFilledBinding.llMyValnodorCard.visibility = View.VISIBLE

        fragmentBasketFilledBinding.clTotalBasket.reExpand()
    }

    /**
     * For each engraving, the position is one past the previous. A product row at index 3 with two
     * engravings gets them at 4 and 5, and only the last one (index 5) gets the bottom margin. A
     * null index appends them to the end of the container instead.
     */
    private fun injectEngravingSlidingViews(localBasketItem: LocalBasketItem, basketWithEngravingsItemIndex: Int?) {
        localBasketItem.getEngravingDetailsList()?.forEachIndexed { index, singleEngrave ->
            val engravingIndex = index + 1
            val engravingView = SlidingBasketEngravingView(fragmentContext, this)
            engravingView.setData(fragmentContext, localBasketItem.productId, singleEngrave)
            basketWithEngravingsItemIndex?.let {
                fragmentBasketFilledBinding.basketProductsContainer.addView(engravingView, it + engravingIndex)
            } ?: run {
                fragmentBasketFilledBinding.basketProductsContainer.addView(engravingView)
            }
            // Compares against the list size so that only the final engraving row of this item
            // gets the extra bottom spacing.
            if (engravingIndex == localBasketItem.getEngravingDetailsList()?.size) {
                val params = engravingView.layoutParams as LinearLayout.LayoutParams
                params.setMargins(
                    0,
                    0,
                    0,
                    fragmentContext.resources.getDimension(R.dimen.margin_normal_half).dpToPx(fragmentContext)
                )
                engravingView.layoutParams = params
            }
        }
    }

    /**
     * Removes every engraving row tagged with this product id and inserts fresh ones after the row
     * index it is given.
     */
    private fun reloadEngravingSlidingByBasketItemId(localBasketItem: LocalBasketItem, basketWithEngravingsItemIndex: Int) {
        removeEngravingViews(localBasketItem.productId)
        injectEngravingSlidingViews(localBasketItem, basketWithEngravingsItemIndex)
    }

    private fun removeEngravingViews(itemId: String) {
        val sbee = getEngravingSlidingViewsByBasketItemId(itemId)
        sbee.forEach {
            fragmentBasketFilledBinding.basketProductsContainer.removeView(it)
        }
    }

    /**
     * Iterates over a copied list because removing children while walking the live children
     * sequence would skip entries. An engraving row stays only if its tag is among the basket's
     * product ids.
     */
    private fun purgeOrphanedEngravingViews(localBasket: LocalBasket) {
        fragmentBasketFilledBinding.basketProductsContainer.children.toList().forEach { child ->
            if (child is SlidingBasketEngravingView) {
                if (localBasket.getProductIdsList().contains(child.tag).not()) {
                    fragmentBasketFilledBinding.basketProductsContainer.removeView(child)
                }
            }
        }
    }

    /**
     * Collects the engraving rows whose tag equals the given id; callers pass product or variant
     * ids, not basket item ids.
     */
    private fun getEngravingSlidingViewsByBasketItemId(basketItemId: String): ArrayList<SlidingBasketEngravingView> {
        val engravingSlidingViews = arrayListOf<SlidingBasketEngravingView>()
        fragmentBasketFilledBinding.basketProductsContainer.children.toList().forEach { child ->
            if (child is SlidingBasketEngravingView) {
                if (child.tag == basketItemId) {
                    engravingSlidingViews.add(child)
                }
            }
        }
        return engravingSlidingViews
    }

    /**
     * Toggles the drawer first, then fills the list only when both quantities and the current
     * quantity exist. The selected quantity is used directly as the scroll position, so quantity 2
     * scrolls to position 2.
     */
    private fun showSelectedProductQuantity(currentQuantityList: BasketItemQuantities) {
        fragmentBasketFilledBinding.csvSlidingBasketQuantity.toggle()
        currentQuantityList.quantities?.let { list ->
            currentQuantityList.itemQuantity?.let { itemQuantity ->
                basketQuantityAdapter.setItems(list, itemQuantity)
                basketQuantityAdapter.notifyDataSetChanged()
                fragmentBasketFilledBinding.rvQuantityList.layoutManager?.scrollToPosition(itemQuantity)
            }
        }
    }

    /**
     * Bit 2 of options shows the add button and bit 4 shows the remove button, so 6 shows both and
     * 2 shows only add. The tags are set before the drawer expands, so the click handlers can read
     * them.
     */
    private fun showDeleteOrFavoriteProduct(itemDeleteOrFavorite: BasketOptionButtons) {

        val options = itemDeleteOrFavorite.options

        fragmentBasketFilledBinding.slidingDeleteOrFavorite?.llAddToWishList?.visibleOrGone(
            options and 2 != 0
        )
        fragmentBasketFilledBinding.slidingDeleteOrFavorite?.llRemoveFromWishList?.visibleOrGone(
            options and 4 != 0
        )

        fragmentBasketFilledBinding.slidingDeleteOrFavorite?.llAddToWishList?.tag =
            itemDeleteOrFavorite.batchWishListItem
        fragmentBasketFilledBinding.slidingDeleteOrFavorite?.llRemoveFromWishList?.tag =
            itemDeleteOrFavorite.batchWishListItem
        fragmentBasketFilledBinding.slidingDeleteOrFavorite?.llDeleteProduct?.tag =
            itemDeleteOrFavorite.localBasketItem

        fragmentBasketFilledBinding.csvSlidingBasketDeleteOrFavorite.expand()
    }

    /**
     * The shipping condition is re-parsed from its current text as compact HTML, and a trailing
     * newline is trimmed. It is then made underlined and clickable through LinkMovementMethod so
     * links in the text respond to taps.
     */
    private fun populateView(basketService: BasketService) {
        basketService.serviceContent?.let {
            fragmentBasketFilledBinding.tvBasketCustomerService.text =
                HtmlUtils.formatCustomBasketFields(fragmentContext, it)
        }

        val shippingCondition =
            StringUtils.trimLastChar(
                HtmlCompat.fromHtml(
                    fragmentBasketFilledBinding.tvBasketShippingCondition.text.toString(),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                ).toString(),
                '\n'
            )
        fragmentBasketFilledBinding.tvBasketShippingCondition.typeface = Typeface.DEFAULT
        fragmentBasketFilledBinding.tvBasketShippingCondition.text = shippingCondition
        fragmentBasketFilledBinding.tvBasketShippingCondition.paint?.isUnderlineText = true
        fragmentBasketFilledBinding.tvBasketShippingCondition.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun nbSubButtons(localBasketItem: LocalBasketItem): Int {
        return when {
            // if it is a bonus product "nbSubButtons" goal is to hide options drawer
            localBasketItem.isBonus -> 0
            // Wishlist-able items get 2 option buttons and other non-bonus items get 1.
            localBasketItem.isWishListAble -> 2
            else -> 1
        }
    }

    /**
     * Linear scan that returns the first product row whose itemId matches the basket item id,
     * skipping engraving rows.
     */
    private fun findBasketItemViewInContainer(localBasketItem: LocalBasketItem): SlidingBasketItemView? {
        for (i in 0 until fragmentBasketFilledBinding.basketProductsContainer.childCount) {
            val child = fragmentBasketFilledBinding.basketProductsContainer.getChildAt(i)

            if (child is SlidingBasketItemView) {
                if (child.itemId == localBasketItem.basketItemId) {
                    return child
                }
            }
        }
        return null
    }

    /**
     * The range is fixed at the starting child count. With children A, B and C where A and B left
     * the basket: i=0 removes A, i=1 reads index 0, which is now B, and removes it, and i=2 reads
     * index 0, which is C.
     */
    private fun itemContainerHouseKeeping(localBasketItems: List<LocalBasketItem>) {
        var removeCount = 0
        for (i in 0 until fragmentBasketFilledBinding.basketProductsContainer.childCount) {
            // indexes shift left by the number of views already removed
            val child = fragmentBasketFilledBinding.basketProductsContainer.getChildAt(i - removeCount)
            if (child is SlidingBasketItemView) {
                if (!isInBasketList(child.itemId, localBasketItems)) {
                    removeCount++
                    fragmentBasketFilledBinding.basketProductsContainer.removeView(child)
                }
            }
        }
    }

    private fun isInBasketList(itemId: String, localBasketItems: List<LocalBasketItem>): Boolean {
        for (localBasketItem in localBasketItems) {
            if (itemId == localBasketItem.basketItemId)
                return true
        }
        return false
    }

    /**
     * Only the first inner list is shown; if it is missing or empty nothing changes, so the
     * section keeps its earlier visibility.
     */
    private fun populateRecommendations(localProductMainDetailsList: List<List<LocalProductMainDetails>>?) {
        localProductMainDetailsList?.let {
            if (it.firstOrNull()?.isNotEmpty() == true) {
                fragmentBasketFilledBinding.llBasketRecommendations.visibility = View.VISIBLE
                recommendationsViewPagerAdapter.setItems(localProductMainDetailsList.first())
                recommendationsViewPagerAdapter.notifyDataSetChanged()
                fragmentBasketFilledBinding.dotIndicatorBasket.syncIndicators()
            }
        }
    }

    /**
     * Null and false both hide the spinner.
     */
    private fun showLoadingRecommendationIndicator(showLoadingRecommendationIndicator: Boolean?) {
        if (showLoadingRecommendationIndicator == true) {
            fragmentBasketFilledBinding.pgLoadingRecommendations.visibility = View.VISIBLE
        } else {
            fragmentBasketFilledBinding.pgLoadingRecommendations.visibility = View.GONE
        }
    }

    /**
     * Grows the pager by one tile button height; for example, a 200 px height with a 48 px button
     * becomes 248 px.
     */
    private fun setRecommendationTileHeight() {
        val lp = fragmentBasketFilledBinding.vpBasketSuggestions.layoutParams
        lp.height = (lp.height + resources.getDimension(R.dimen.tile_button_height)).toInt()
        fragmentBasketFilledBinding.vpBasketSuggestions.layoutParams = lp
    }

    /**
     * Stops at the first product row whose productId matches, then also asks the recommendations
     * adapter to refresh that variant.
     */
    override fun updateWishListIconsFor(variantId: String, isInWishList: Boolean) {
        for (i in 0 until fragmentBasketFilledBinding.basketProductsContainer.childCount) {
            val child = fragmentBasketFilledBinding.basketProductsContainer.getChildAt(i)
            if (child is SlidingBasketItemView) {
                if (child.productId == variantId) {
                    child.setIsInWishList(isInWishList)
                    break
                }
            }
        }
        recommendationsViewPagerAdapter.checkIsInWishList(variantId)
    }

    private fun setLoyaltyProgramLogo(icon: Int) {
        ImageViewUtils.setImageDrawableResource(fragmentBasketFilledBinding.ivLoyaltyProgramLogo, fragmentContext, icon)
    }

    /**
     * The size comes from the dp constants times the density, and a right margin separates icons
     * laid out side by side.
     */
    private fun addImageViewToLayout(layout: LinearLayout, url: String) {
        val imagePaymentWidth = resources.displayMetrics.density * PAYMENT_ICON_WIDTH
        val imagePaymentHeight = resources.displayMetrics.density * PAYMENT_ICON_HEIGHT

        val imageView = ImageView(this.fragmentContext)
        val params = LinearLayout.LayoutParams(imagePaymentWidth.toInt(), imagePaymentHeight.toInt())
        params.setMargins(
            0, 0, fragmentContext.resources
                .getDimension(R.dimen.margin_normal_half)
                .dpToPx(fragmentContext), 0
        )
        imageView.layoutParams = params

        ImageViewUtils.setImageUrlResource(imageView, url)
        layout.addView(imageView)
    }

    /**
     * Hands the view model every engraving row tagged with this variant id, together with the
     * engraving chosen for deletion.
     */
    override fun onDeleteClicked(engravedVariantId: String, selectedSingleEngraveData: SingleEngrave) {
        viewModel.patchBasketItemsEngravings(
            engravedVariantId,
            selectedSingleEngraveData,
            getEngravingSlidingViewsByBasketItemId(engravedVariantId)
        )
    }

    /**
     * Runs after populateBasketItemsView and can only set the free text: a total of 50 against a
     * threshold of 50 shows free, while 49 leaves the shipping label unchanged.
     */
    private fun checkForFreeDelivery(localBasket: LocalBasket?) {
        arrayOf(localBasket?.freeDeliveryAmount, localBasket?.total).letIfAllNotNull { (freeDeliveryAmount, total) ->
            if (total >= freeDeliveryAmount) {
                fragmentBasketFilledBinding.tvBasketShippingMode.text =
                    resources.getString(R.string.checkout_cart_free)
            }
        }
    }
}
