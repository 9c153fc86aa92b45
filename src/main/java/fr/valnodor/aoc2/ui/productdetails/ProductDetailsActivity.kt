/*
 * Builds the product details screen from a JSON launch parameter and a Koin-provided view model,
 * whose live data then drives each section: delivery, main details, shades, variants, prices,
 * banners and recommendations. Most taps go straight back to the view model, which is registered
 * as click listener on many views, while a separate basket view model drives the add-to-basket
 * spinner. Populate methods write shared fields such as productMainDetails and the toolbar and
 * grid flags, which the price blocks, back handling and modal handlers read later, so main details
 * must arrive before price or variant data. Sharing passes a storage permission check below
 * Android 13.
 */
package fr.valnodor.aoc2.ui.productdetails

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.capgemini.permissionmanager.PermissionDesc
import com.capgemini.permissionmanager.PermissionManager
import com.capgemini.permissionmanager.PermissionMandatory
import com.facebook.react.ReactRootView
import com.google.gson.Gson
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.banners.local.LocalMarketingBanner
import fr.valnodor.aoc2.data.basket.local.BasketResponseState
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate
import fr.valnodor.aoc2.data.network.wishlist.WishListVariantChangeData
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel
import fr.valnodor.aoc2.data.productsdetails.local.LocalHomeDeliveryInformation
import fr.valnodor.aoc2.data.productsdetails.local.LocalProductSecondaryDetails
import fr.valnodor.aoc2.data.productsdetails.local.LocalPromotionBanner
import fr.valnodor.aoc2.data.productsdetails.local.LocalStoreDeliveryInformation
import fr.valnodor.aoc2.data.productsdetails.local.OtherInformationSection
import fr.valnodor.aoc2.data.productsdetails.local.ProductVariantSectionData
import fr.valnodor.aoc2.data.productsdetails.local.StockStatus
import fr.valnodor.aoc2.data.productsdetails.local.VariantPriceDetails
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CDeliveryAvailabilityData
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.CModalInformations
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.ActivityProductDetailsBinding
import fr.valnodor.aoc2.databinding.CustomRecomendationCarousselBinding
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.base.decorator.linear.LinearDecorator
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.ui.custom.horizantalviews.CustomTextArrowView
import fr.valnodor.aoc2.ui.custom.horizantalviews.CustomTextRatingView
import fr.valnodor.aoc2.ui.custom.horizantalviews.InformationSectionType
import fr.valnodor.aoc2.ui.custom.pdprecommandations.CustomPdpRecommendation
import fr.valnodor.aoc2.ui.custom.shadeselector.ShadeItem
import fr.valnodor.aoc2.ui.recommendation.RecommendationsViewPagerAdapter
import fr.valnodor.aoc2.utils.AnimationUtils
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.CollectionUtils
import fr.valnodor.aoc2.utils.DeviceUtils
import fr.valnodor.aoc2.utils.GlideImageGetter
import fr.valnodor.aoc2.utils.OmnibusUtils
import fr.valnodor.aoc2.utils.PriceVariationTypes
import fr.valnodor.aoc2.utils.ProductUtils
import fr.valnodor.aoc2.utils.ShareUtils
import fr.valnodor.aoc2.utils.StringData
import fr.valnodor.aoc2.utils.StringUtils
import fr.valnodor.aoc2.utils.SystemUtils
import fr.valnodor.aoc2.utils.letIfAllNotNull
import fr.valnodor.aoc2.utils.toFormattedPriceWithoutCurrencySymbolAndLocalisation
import fr.valnodor.aoc2.utils.visibleOrGone
import java.util.Locale
import org.koin.android.compat.ViewModelCompat
import org.koin.java.KoinJavaComponent

/**
 * Implements the scroll, global layout, permission, go-to-settings and custom dialog callbacks
 * itself and registers itself for each, so those callbacks all land on this instance and share its
 * fields.
 */
class ProductDetailsActivity : RNBaseActivity<ProductDetailsActivityViewModelImpl>(),
    ViewTreeObserver.OnScrollChangedListener, PermissionManager.OnPermissionListener,
    PermissionManager.OnGoToSettingsListener, CustomDialog.OnCustomDialogListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    private lateinit var binding: ActivityProductDetailsBinding
    private lateinit var customRecoBinding: CustomRecomendationCarousselBinding
    /**
     * Holds one adapter per recommendation bloc. It is replaced on every non-empty recommendations
     * emission, and onWishListChanged walks it so every carousel refreshes its heart icons.
     */
    private var recommendationsViewPagerAdapters: MutableList<RecommendationsViewPagerAdapter> =
        mutableListOf()
    /**
     * True while the full-screen grid of shades is open. onBackPressed checks it before anything
     * else, so back closes the grid first.
     */
    private var isGridShadesViewVisible: Boolean = false
    /**
     * Set once a brand logo toolbar replaces the standard one. The price history open and close
     * handlers read it to hide or restore the toolbar container that is actually on screen.
     */
    private var isSpecialBrandToolbar: Boolean = false
    /**
     * Read from preferences at the end of onCreate. LiveData only delivers to observers once the
     * activity is started, so the value is in place before populateViewMainDetails receives it;
     * null counts as off there.
     */
    private var isRedDotActivated: Boolean? = null
    /**
     * Guards setupSocialProofMessage so the social proof text and its animation are applied at
     * most once per activity instance, even when main details are emitted again.
     */
    private var socialProofMessageWasDisplayed: Boolean = false

    /**
     * Taken from the launch parameters and passed with every add-to-basket request.
     */
    private var origin: String? = null
    /**
     * Makes loadRNView start the React application only on its first call.
     */
    private var isRootViewAttachedToInstance: Boolean = false
    /**
     * Latest carousel list; the page change callback reads it at swipe time, so it always reports
     * against the most recently built list, not the one captured when the callback was registered.
     */
    private var imagesViewPagerItems: List<ProductDetailsCarouselItemType>? = null
    /**
     * Assigned in populateViewMainDetails and read by both price blocks and both variant sections;
     * any of them running before main details arrive throws UninitializedPropertyAccessException.
     */
    private lateinit var productMainDetails: LocalProductMainDetails
    /**
     * Kept so onRequestPermissionsResult can retry the share once the permission is granted.
     */
    private var productToShare: ShareUtils.ProductToShare? = null
    /**
     * Set to the view model in onCreate; the pager callback reports swipes through it, and a null
     * value simply skips the report.
     */
    private var productImageClickListener: ProductDetailsImagesPager2Adapter.ProductImageClickListener? = null

    /**
     * Y position of the product name measured after layout; it is the resting position of the
     * sliding title and the value scrolling is subtracted from.
     */
    private var productNameNormalTopOffset = 0f
    /**
     * Turned off while a brand logo toolbar is shown, which freezes the sliding title where it is.
     */
    private var shouldSlideTitle = true

    // Makes the share button clickable again once the share flow returns
    private val executeShareProduct: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The share icon is made unclickable on tap in populateViewMainDetails; this callback
            // runs whatever the result code, so a cancelled share also restores the icon.
            binding.incMainViewLayout.ivShareProduct.isClickable = true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRnRootScreen = true
        Aoc2Log.d(TAG, "onCreate")
        // The layout is inflated and set here directly; getViewBinding below returns null.
        binding = ActivityProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        customRecoBinding = CustomRecomendationCarousselBinding.inflate(layoutInflater)
        isGridShadesViewVisible = false
        // Preferences are injected before the view model and observers because the observers,
        // price blocks and delivery blocks all read them.
        aoc2SharedPreferences =
            KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value
        // Koin provides the view model scoped to this activity, so it survives configuration
        // changes with the activity.
        viewModel =
            ViewModelCompat.getViewModel(this, ProductDetailsActivityViewModelImpl::class.java)
        // The view model doubles as the image swipe listener used by the pager callback.
        productImageClickListener = viewModel
        bindCoordinator(viewModel)
        // Exposes the view model to the layout's data binding expressions.
        binding.viewModel = viewModel
        viewModel.deviceUniqueId = SystemUtils.getDeviceUniqueId(applicationContext)
        viewReady(this, params)
        // Only origin is kept from the parsed launch parameters.
        val productDetailsInfo: ProductDetailsInfo =
            Gson().fromJson(params, ProductDetailsInfo::class.java)
        origin = productDetailsInfo.origin
        // Observers are registered before the views and permission manager are set up; LiveData
        // delivers nothing before the activity starts, so those are ready when the first value
        // lands.
        setObservers()
        initViews()
        initPermissionManager()
        // Scans the React container's direct children; when several are ReactRootView instances,
        // the last one becomes the root view used by loadRNView.
        val llRrvMainReactView = binding.incMainViewLayout.llRrvMainReactView
        for (i in 0 until llRrvMainReactView.childCount) {
            val view = llRrvMainReactView.getChildAt(i)
            if (view is ReactRootView) {
                mReactRootView = view
            }
        }
        isRedDotActivated = aoc2SharedPreferences.isRedDotActivated
    }

    /**
     * A second call is ignored, so the same root view is never asked to start the React
     * application twice.
     */
    override fun loadRNView(script: String?, launchParams: Bundle?) {
        if (!isRootViewAttachedToInstance) {
            mReactRootView.startReactApplication(
                reactInstanceManager, script, launchParams
            )
            isRootViewAttachedToInstance = true
        }
    }

    override fun onDestroy() {
        // Unregisters the scroll listener added in initViews before the activity is torn down.
        binding.incMainViewLayout.svPdpScroller.viewTreeObserver.removeOnScrollChangedListener(this)
        super.onDestroy()
    }

    /**
     * Called on every scroll of the main scroller; it only moves the sliding title and does
     * nothing while shouldSlideTitle is false.
     */
    override fun onScrollChanged() {
        val scrollY: Int = binding.incMainViewLayout.svPdpScroller.scrollY
        Aoc2Log.d(TAG, "Scrolling y=$scrollY", false)

        // Example: with the name resting at 300 px, a scroll of 120 places the title at 180, and a
        // scroll of 400 gives -100, which is clamped to 0 so the title sticks to the top.
        if (shouldSlideTitle) {
            // The title follows the product name while scrolling and stops at the top (never negative)
            binding.incMainViewLayout.tvSlidingTitleContainer.translationY =
                0f.coerceAtLeast(productNameNormalTopOffset - scrollY)
        }
    }

    /**
     * Runs once per registration because the listener removes itself first;
     * populateViewMainDetails registers it again on each main details emission, so the offset is
     * re-measured whenever the name text changes.
     */
    override fun onGlobalLayout() {
        binding.incMainViewLayout.tvProductName.viewTreeObserver.removeOnGlobalLayoutListener(
            this
        )
        productNameNormalTopOffset = binding.incMainViewLayout.tvProductName.y
        // Starts the sliding title exactly over the product name, matching the offset
        // onScrollChanged subtracts from.
        binding.incMainViewLayout.tvSlidingTitleContainer.y = productNameNormalTopOffset
    }

    /**
     * Back closes the innermost open layer in a fixed order: grid of shades, then price history
     * modal, then the variants sliding selector, and only then leaves the screen.
     */
    override fun onBackPressed() {
        if (isGridShadesViewVisible) {
            showGridShadesView(false)
        } else if (binding.csvModalPriceHistory.isExpanded) {
            // The toolbar was hidden when the modal opened, so closing it here must restore
            // whichever toolbar is in use.
            binding.csvModalPriceHistory.toggle()
            if (isSpecialBrandToolbar) {
                binding.toolbarSpecialBrand.linearLayoutToolbarContainer.visibility =
                    View.VISIBLE
            } else {
                binding.toolbar.linearLayoutToolbarContainer.visibility = View.VISIBLE
            }
        } else if (binding.csvSlidingVariantsMlSelector.isExpanded) {
            binding.csvSlidingVariantsMlSelector.toggle()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        // Both store buttons are re-enabled for any result, before the request code is checked;
        // onResume does the same.
        binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.setEnabled(
            true
        )
        // Only a successful result for request code 234 is handled here; every other combination,
        // including 234 with another result code, goes to the superclass.
        if (requestCode == 234 && resultCode == RESULT_OK) {
            if (data != null) {
                // Missing extras or a missing store entry end here with no call to the view model.
                data.extras?.let { bundle ->
                    (bundle.getSerializable("key:click_and_collect_store_info") as CDeliveryAvailabilityData?)?.let { clickAndCollectStore ->
                        viewModel.onSelectStoreForClickAndCollectSuccess(
                            clickAndCollectStore
                        )
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Wires the view model's observable data to the screen updates.
    override fun setObservers() {
        super.setObservers()
        this.viewModel.apply {
            // Home delivery is always drawn, store delivery only when click and collect is enabled
            // in preferences, and the bottom buttons are then reset from the stock status.
            localProductAvailability.observe(this@ProductDetailsActivity) {
                displayHomeDeliveryInformation(it.homeDeliveryInformation)
                if (!aoc2SharedPreferences.isClickAndCollectDisabled()) {
                    displayStoreDeliveryInformation(it.storeDeliveryInformation)
                }

                updateCTAButtonsVisibilities(it.productStockStatus)
            }

            localProductMainDetails.observe(this@ProductDetailsActivity) {
                // Passes the flag read from preferences in onCreate along with each main details
                // emission.
                populateViewMainDetails(localProductMainDetails = it, isRedDotActivated)
            }

            localProductSecondaryDetails.observe(this@ProductDetailsActivity) {
                // Secondary details drive both the shade selectors and the toolbar choice.
                populateVariantsShades(it)
                populateBrandBannerToolbar(it)
            }

            variantIdToAddToBasket.observe(this@ProductDetailsActivity) {
                addVariantToBasket(variantId = it)
            }

            informationList.observe(this@ProductDetailsActivity) {
                populateInformationSection(it)
            }

            shouldShowVariantsMlListSlidingBar.observe(this@ProductDetailsActivity) {
                // The emitted value is ignored; each emission flips the sliding selector open or
                // closed.
                toggleVariantsMlListSlidingBar()
            }

            productVariantSectionData.observe(this@ProductDetailsActivity) {
                populateVariantsSection(productVariantSectionData = it)
            }
            productVariantsListData.observe(this@ProductDetailsActivity) {
                populateVariantsMlsList(productVariantListData = it)
            }

            loadingRecommendation().observe(this@ProductDetailsActivity) {
                showLoadingRecommendationIndicator(it)
            }

            recommendations().observe(this@ProductDetailsActivity) {
                populateRecommendations(it)
            }

            variantPriceDetails.observe(this@ProductDetailsActivity) {
                // Bottom prices are drawn before top prices; both read productMainDetails, so main
                // details must already have been delivered.
                populateBottomPricesBloc(it)
                populateTopPricesBloc(it)
            }

            showGridShadesView.observe(this@ProductDetailsActivity) {
                showGridShadesView(showGridShadesView = it)
            }

            shadesClicked.observe(this@ProductDetailsActivity) {
                // A shade tap disables the bottom buttons until updateCTAButtonsVisibilities, the
                // only place in this class that re-enables them, runs again.
                updateShadesIndexesAndBottomButtonsStates(selectedIndex = it)
            }

            crossSellBrand.observe(this@ProductDetailsActivity) {
                setCrossSellBackgroundColor(isCrossSellBrand = it)
            }

            observableCurrentVariantId.observe(this@ProductDetailsActivity) {
                variantIdBeingDisplayed(variantIdBeingDisplayed = it)
            }

            // With no basket view model none of these three subscriptions is made. States other
            // than the three listed leave the spinner as it is; the second argument is true only
            // on success.
            this@ProductDetailsActivity.basketViewModel?.basketResponseState?.observe(this@ProductDetailsActivity) {
                when (it) {
                    BasketResponseState.LOADING -> binding.cstbAddToBasket.showSpinner(true, false)

                    BasketResponseState.SUCCESS -> binding.cstbAddToBasket.showSpinner(false, true)

                    BasketResponseState.FAILED -> binding.cstbAddToBasket.showSpinner(false, false)

                    else -> {

                    }
                }
            }
            this@ProductDetailsActivity.basketViewModel?.expressCheckoutButtonState?.observe(this@ProductDetailsActivity) {
                viewModel.run {
                    // The view model decides how the express checkout button looks for the emitted
                    // state.
                    toggleButtonState(binding.incMainViewLayout.btnExpressCo, it)
                }
            }

            this@ProductDetailsActivity.basketViewModel?.showKeyBoard?.observe(this@ProductDetailsActivity){
                showKeyboard(it)
            }

            marketingBanner.observe(this@ProductDetailsActivity) { displayMarketingBanner(marketingBanner = it) }
            promoBanner.observe(this@ProductDetailsActivity) { displayPromotionBanner(promoBanner = it) }

            // A null product to share is ignored; otherwise it is stored before sharing so the
            // permission path can reuse it.
            productToShare.observe(
                this@ProductDetailsActivity
            ) {
                it?.let { productToShare ->
                    this@ProductDetailsActivity.productToShare = productToShare
                    shareProductWithRequestPermission()
                }
            }


            showBeautyBoardView.observe(this@ProductDetailsActivity) { showBeautyBoardView(show = it) }
            showBeautyBoardLoader.observe(this@ProductDetailsActivity) { showBeautyBoardLoader(show = it) }


        }
    }

    /**
     * The loader and the React container are shown as exact opposites, so one of them is always
     * hidden.
     */
    private fun showBeautyBoardLoader(show: Boolean) {
        if (show) {
            binding.incMainViewLayout.llLoadingBeautyBoard.visibility = View.VISIBLE
            binding.incMainViewLayout.llRrvMainReactView.visibility = View.GONE
        } else {
            binding.incMainViewLayout.llLoadingBeautyBoard.visibility = View.GONE
            binding.incMainViewLayout.llRrvMainReactView.visibility = View.VISIBLE

        }
    }

    /**
     * True hides the React container and false shows it; the loader is not touched here.
     */
    private fun showBeautyBoardView(show: Boolean) {
        if (show) {
            binding.incMainViewLayout.llRrvMainReactView.visibility = View.GONE
        } else {
            binding.incMainViewLayout.llRrvMainReactView.visibility = View.VISIBLE
        }
    }

    /**
     * With no permission manager nothing is shared. From Android 13 the storage check is skipped;
     * below it, a missing permission triggers a request and the icon is re-enabled at once, and
     * sharing resumes from onRequestPermissionsResult.
     */
    private fun shareProductWithRequestPermission() {
        if (permissionManager != null) {
            // The storage write permission is only requested below Android 13
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || isStorageWritePermissionGranted()) {
                // No launch happens when ShareUtils returns no intent.
                ShareUtils.shareProduct(this, productToShare)?.let { executeShareProduct.launch(it) }
            } else {
                permissionManager?.run {
                    askForPermissionsIfNotGranted()
                }
                binding.incMainViewLayout.ivShareProduct.isClickable = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enabled on every return to the screen, mirroring onActivityResult.
        binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.isEnabled =
            true
    }


    /**
     * False when there is no permission manager as well as when the permission is refused.
     */
    private fun isStorageWritePermissionGranted(): Boolean =
        permissionManager?.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true

    /**
     * A null banner leaves the banner view as it was, but the bottom padding is recomputed in both
     * cases.
     */
    private fun displayPromotionBanner(promoBanner: LocalPromotionBanner?) {
        promoBanner?.let {
            binding.incMainViewLayout.pbPromoBannerView.setData(promoBanner)
            binding.incMainViewLayout.pbPromoBannerView.visibility = View.VISIBLE
            binding.incMainViewLayout.pbPromoBannerView.setOnBannerCustomViewListener(
                viewModel
            )
        }
        addBottomPaddingToMainView()
    }

    /**
     * A null banner leaves the view untouched; unlike the promotion banner, no padding is
     * recomputed.
     */
    private fun displayMarketingBanner(marketingBanner: LocalMarketingBanner?) {
        marketingBanner?.let {
            binding.incMainViewLayout.incMarketingBanner.bcvMarketingBanner.setData(marketingBanner)
            binding.incMainViewLayout.incMarketingBanner.bcvMarketingBanner.visibility =
                View.VISIBLE
            binding.incMainViewLayout.incMarketingBanner.bcvMarketingBanner.setOnBannerCustomViewListener(
                viewModel
            )
        }
    }

    /**
     * Null information leaves the whole store block as it was. A missing color hides the status
     * dot container; otherwise the dot is tinted with the color resource.
     */
    private fun displayStoreDeliveryInformation(localStoreDeliveryInformation: LocalStoreDeliveryInformation?) {
        localStoreDeliveryInformation?.let { store ->
            binding.incMainViewLayout.incDeliveryZoneLayout.clStoreDeliveryZoneContainer.visibility =
                View.VISIBLE
            store.deliveryColorStatus?.colorId
                ?.let { backgroundTint ->
                    binding.incMainViewLayout.incDeliveryZoneLayout.fbStoreDeliveryStatusContainer.visibility =
                        View.VISIBLE
                    binding.incMainViewLayout.incDeliveryZoneLayout.ivDeliveryAvailabilityStore.background.setTint(
                        ContextCompat.getColor(this, backgroundTint)
                    )
                } ?: kotlin.run {
                binding.incMainViewLayout.incDeliveryZoneLayout.fbStoreDeliveryStatusContainer.visibility =
                    View.GONE
            }

            // Builds the flag text from the status message and the store, separated by a space;
            // with only the message it is used alone, and with no message the store value is used,
            // which may be null.
            if (store.deliveryAvailabilityStore != null && store.deliveryStatusMessage != null) {
                binding.incMainViewLayout.incDeliveryZoneLayout.tvStoreDeliveryAvailabilityFlag.text =
                    "${store.deliveryStatusMessage.toString(this)} ${
                        store.deliveryAvailabilityStore
                    }"
            } else if (store.deliveryStatusMessage != null) {
                binding.incMainViewLayout.incDeliveryZoneLayout.tvStoreDeliveryAvailabilityFlag.text =
                    "${store.deliveryStatusMessage.toString(this)}"
            } else {
                binding.incMainViewLayout.incDeliveryZoneLayout.tvStoreDeliveryAvailabilityFlag.text =
                    store.deliveryAvailabilityStore
            }
            // The from-date line follows showDeliveryMsg alone.
            binding.incMainViewLayout.incDeliveryZoneLayout.tvFromDateStoreDelivery.visibleOrGone(
                store.showDeliveryMsg
            )
            store.selectStoreButtonText?.let {
                binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.visibility =
                    View.VISIBLE
                binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.text =
                    it
                // When the button text equals the configured notify-me wording the button gets the
                // "notifyMe" tag and a bell icon; any other text clears both the tag and the icon.
                if (it == aoc2SharedPreferences.getWordingConfig()?.getValue("notify-me-pdp-warehouse")) {
                    binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.tag =
                        "notifyMe"
                    binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.setIconResource(
                        R.drawable.ic_bell
                    )
                } else {
                    binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.tag =
                        null
                    binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.setIconResource(
                        0
                    )
                }
            } ?: kotlin.run {
                // No button text hides the button.
                binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.visibility =
                    View.GONE
            }
        }
    }

    /**
     * Null information leaves the home block as it was. A missing status message falls back to the
     * out-of-stock string, and the dot is tinted only when a color resource is present.
     */
    private fun displayHomeDeliveryInformation(localHomeDeliveryInformation: LocalHomeDeliveryInformation?) {
        localHomeDeliveryInformation?.let { homeDeliveryInfo ->
            binding.incMainViewLayout.incDeliveryZoneLayout.tvHomeDeliveryTitle.text =
                homeDeliveryInfo.title
            binding.incMainViewLayout.incDeliveryZoneLayout.tvHomeDeliveryAvailabilityFlag.text =
                homeDeliveryInfo.deliveryStatusMessage?.toString(this)
                    ?: StringData(fr.valnodor.aoc2.R.string.out_of_stock).toString(this)
            homeDeliveryInfo.stockStatus?.color?.colorId?.let {
                binding.incMainViewLayout.incDeliveryZoneLayout.ivDeliveryAvailabilityHome.background.setTint(
                    ContextCompat.getColor(this, it)
                )
            }
            binding.incMainViewLayout.incDeliveryZoneLayout.tvFromDateHomeDelivery.text =
                homeDeliveryInfo.deliveryAvailability
            // The from-date line and the notify-me button are shown as opposites of
            // shouldShowNotifyMeButton.
            binding.incMainViewLayout.incDeliveryZoneLayout.tvFromDateHomeDelivery.visibleOrGone(
                !homeDeliveryInfo.shouldShowNotifyMeButton
            )
            binding.incMainViewLayout.incDeliveryZoneLayout.buttonNotifyMeHome.visibleOrGone(
                homeDeliveryInfo.shouldShowNotifyMeButton
            )
            binding.incMainViewLayout.incDeliveryZoneLayout.buttonNotifyMeHome.setOnClickListener(
                viewModel
            )
        }
    }

    /**
     * Refreshes the wishlist heart after a wishlist change. With no current variant it logs and
     * returns early, so the recommendation carousels are not refreshed either.
     */
    override fun onWishListChanged(wishListVariantChangeData: WishListVariantChangeData) {
        super.onWishListChanged(wishListVariantChangeData)
        val variantId = wishListVariantChangeData.wishListItemToUpdate?.variantId

        // The heart changes only when the changed variant is the one displayed; the non-null
        // assertion cannot throw because variantId equals a non-null current id here.
        viewModel.getCurrentVariantId()?.also { curVariantId ->
            if (variantId == curVariantId) {
                binding.incMainViewLayout.ivAddToWishList.setImageResource(
                    if (wishListViewModel.isInWishList(variantId!!)) R.drawable.ic_wishlist_heart_filled
                    else R.drawable.ic_wishlist_heart_empty
                )
            }
        } ?: kotlin.run {
            Aoc2Log.w(TAG, "product id, or access to product id in VM is not possible, skipping")
            return
        }

        // Every carousel adapter checks the changed variant, including when it is not the
        // displayed one.
        recommendationsViewPagerAdapters.forEach {
            it.checkIsInWishList(variantId)
        }
    }

    /**
     * Opening hides the bottom price bar, shows the white layer over the toolbar and sets the
     * toolbar title; closing reverses this.
     */
    private fun showGridShadesView(showGridShadesView: Boolean) {
        if (showGridShadesView) {
            binding.llVariantPricesContainer.visibility = View.GONE
            binding.flWhiteToolbarVale.visibility = View.VISIBLE
            binding.incShadesViewLayout.clMainShadeSelectorContainer.visibility = View.VISIBLE
            showToolbarTitleKey()
            setToolbarTitleKey(R.string.header_pages_color_selector_title)
            isGridShadesViewVisible = true
        } else {
            binding.llVariantPricesContainer.visibility = View.VISIBLE
            binding.flWhiteToolbarVale.visibility = View.GONE
            binding.incShadesViewLayout.clMainShadeSelectorContainer.visibility = View.GONE
            hideToolbarTitleKey()
            isGridShadesViewVisible = false
            // Scrolls the inline selector to its current selection so a shade picked in the grid
            // is visible on return.
            binding.incMainViewLayout.ssLinearShadeSelector.performSmoothScrollToCurrentSelection()
        }
    }

    /**
     * Every call button is hidden first so exactly one set is visible afterwards; a status not
     * listed leaves all of them hidden.
     */
    private fun updateCTAButtonsVisibilities(productStockStatus: StockStatus) {
        binding.cstbAddToBasket.visibility = View.GONE
        binding.incMainViewLayout.btnExpressCo.visibility = View.GONE
        binding.btnSelectStore.visibility = View.GONE
        binding.btnChangeStore.visibility = View.GONE
        binding.btnNotifyMe.visibility = View.GONE
        when (productStockStatus) {
            StockStatus.IN_STOCK -> {
                binding.cstbAddToBasket.visibility = View.VISIBLE
                // Express checkout visibility is computed separately and may stay hidden even when
                // in stock.
                binding.incMainViewLayout.btnExpressCo.visibility = setBtnExpressCheckOutVisibility()
                // Re-enables the button that a shade tap disabled.
                binding.cstbAddToBasket.enable(true)
            }
            StockStatus.SHOULD_DEFINE_STORE -> {
                binding.btnSelectStore.visibility = View.VISIBLE
            }
            StockStatus.ON_OTHERS_STOCK -> {
                binding.btnChangeStore.visibility = View.VISIBLE
            }
            StockStatus.OUT_OF_STOCK -> {
                binding.btnNotifyMe.visibility = View.VISIBLE
                binding.btnNotifyMe.isEnabled = true
            }
            else -> {
            }
        }
    }

    /**
     * The flag is set before the null check, so a first emission without a message also uses up
     * the single display.
     */
    private fun setupSocialProofMessage(socialProofMessage: String?) {
        if (!socialProofMessageWasDisplayed) {
            socialProofMessageWasDisplayed = true
            socialProofMessage?.let {
                // From Android N the legacy HTML mode is passed explicitly; older versions use the
                // deprecated one-argument call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.incMainViewLayout.socialProofView.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    binding.incMainViewLayout.socialProofView.text = Html.fromHtml(it)
                }
                // Fades the text in, keeps it, then fades it out, using fixed durations in
                // milliseconds.
                AnimationUtils.fadeInfadeOutView(
                    binding.incMainViewLayout.socialProofView,
                    400L,
                    400L,
                    3000L
                )
            }
        }
    }

    private fun populateGridShadesTileView(localProductMainDetails: LocalProductMainDetails) {
        // Shows the product tile at the top of the grid of shades.
        binding.incShadesViewLayout.ptvMainProductDetailsTileView.setData(localProductMainDetails, null, false)
    }

    private fun populateViewMainDetails(localProductMainDetails: LocalProductMainDetails, isRedDotActivated: Boolean?) {
        // Only the first emission reaches the social proof view; later calls return immediately.
        setupSocialProofMessage(localProductMainDetails.socialProof)
        Aoc2Log.d(TAG, "localProductMainDetails: $localProductMainDetails", false)
        // Stored before anything else so later price and variant emissions read these details.
        productMainDetails = localProductMainDetails
        populateAddToCartBtn(localProductMainDetails)
        populateMiniTravelSizeSection(localProductMainDetails.travelMiniSizeProductId)
        populateEngravingSection(localProductMainDetails)
        populateGridShadesTileView(localProductMainDetails)
        populateImagesViewPager(viewModel, localProductMainDetails.productDetailsImagesUrls, localProductMainDetails.youtubeVideos)

        binding.incMainViewLayout.tvProductBrand.text = localProductMainDetails.brand
        localProductMainDetails.name?.let {
            binding.incMainViewLayout.tvProductName.text = it
            binding.incMainViewLayout.tvSlidingTitleText.text = it
        }

        // Sets the underline as the only paint flag of the red dot text.
        binding.incMainViewLayout.tvRedDot.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // The red dot appears only when both values are exactly true; null in either counts as
        // false.
        if (isRedDotActivated == true && localProductMainDetails.isCExcludedFromPromotion == true) {
            binding.incMainViewLayout.llRedDot.visibility = View.VISIBLE
        } else {
            binding.incMainViewLayout.llRedDot.visibility = View.GONE
        }

        // The flag is shown only with non-empty text. A color that fails to parse is logged and
        // the text keeps its previous color; if the text color parses but the background fails,
        // the text color still applies.
        localProductMainDetails.flag?.let {
            if (StringUtils.isFilled(it.text)) {
                binding.incMainViewLayout.tvProductFlag.visibility = View.VISIBLE
                binding.incMainViewLayout.tvProductFlag.text = it.text
                try {
                    it.textColorAoc?.let { color ->
                        binding.incMainViewLayout.tvProductFlag.setTextColor(Color.parseColor(color.trim()))
                    }
                    it.backgroundAoc?.let { color ->
                        binding.incMainViewLayout.tvProductFlag.setBackgroundColor(Color.parseColor(color.trim()))
                    }
                } catch (pe: Exception) {
                    Aoc2Log.e(TAG, "Impossible to parse color: ".plus(pe.message))
                }
            }
        }

        populateLongDescriptionView(localProductMainDetails.longDescription)

        val shouldHideRatings = localProductMainDetails.shouldHideRatings
        val reviewsCount = localProductMainDetails.reviewsCount
        populateRatingsView(shouldHideRatings, reviewsCount, localProductMainDetails.averageRating)

        // Re-registered on each emission; onGlobalLayout removes it after the next layout and
        // re-measures the name position.
        binding.incMainViewLayout.tvProductName.viewTreeObserver.addOnGlobalLayoutListener(this)

        if (localProductMainDetails.isWishListAble) {
            binding.incMainViewLayout.ivAddToWishList.visibility = View.VISIBLE
            // The click handler captures this emission's details and sends the default variant id,
            // not the variant currently selected.
            binding.incMainViewLayout.ivAddToWishList.setOnClickListener {
                viewModel.onWishlistClicked(
                    WishListItemToUpdate(
                        localProductMainDetails.name,
                        localProductMainDetails.brand,
                        localProductMainDetails.category,
                        localProductMainDetails.defaultVariantId,
                        localProductMainDetails.formattedPrice,
                        localProductMainDetails.salesPrice,
                        localProductMainDetails.currency
                    )
                )
            }
        } else {
            binding.incMainViewLayout.ivAddToWishList.visibility = View.GONE
        }

        binding.incMainViewLayout.ivShareProduct.setOnClickListener {
            // Blocks repeated taps until the share result callback or the permission path
            // re-enables the icon.
            binding.incMainViewLayout.ivShareProduct.isClickable = false
            viewModel.onShareProductIconClicked()
        }

        val productLegalMentionEnable = MarketConfig.isProductLegalMentionEnable()
        binding.incMainViewLayout.tvLegalMentionPdp.visibleOrGone(productLegalMentionEnable)
        // The VAT description needs both the DE market and legal mentions enabled.
        binding.incMainViewLayout.tvProductVatDescription.visibleOrGone(MarketConfig.isDEMarket() && productLegalMentionEnable)
        val pricePerUnitPdp = localProductMainDetails.formattedPricePerUnit

        // The bottom price per unit appears only with legal mentions on, a non-set product and a
        // value present; otherwise it is hidden.
        if (productLegalMentionEnable && !localProductMainDetails.isProductSet && pricePerUnitPdp != null) {
            binding.tvPricePerUnitPdp.text = pricePerUnitPdp
            binding.tvPricePerUnitPdp.visibility = View.VISIBLE
        } else {
            binding.tvPricePerUnitPdp.visibility = View.GONE
        }

        // The red dot opens a cancelable dialog whose only button just dismisses it.
        binding.incMainViewLayout.llRedDot.setOnClickListener {
            AlertDialog.Builder(this@ProductDetailsActivity, R.style.Aoc2DialogTheme)
                .setTitle(R.string.red_dot_text)
                .setMessage(R.string.red_dot_alert_description_text)
                .setPositiveButton(R.string.red_dot_alert_button_title_text, null)
                .setCancelable(true)
                .create()
                .show()
        }
    }

    /**
     * Returns a visibility value rather than setting it. It reads main details from the view
     * model, so before they arrive priceValue is null.
     */
    private fun setBtnExpressCheckOutVisibility(): Int {

        val productMainDetails: LocalProductMainDetails? = viewModel.localProductMainDetails.value
        val productPrice: Double? = productMainDetails?.priceValue

        // Disabled express checkout always gives GONE; when enabled, the QA market also requires a
        // price, so a null price there gives GONE, and any other case gives VISIBLE.
        return if (viewModel.isExpressCheckoutEnabled()) {
            if (MarketConfig.isQAMarket() && null == productPrice) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else {
            View.GONE
        }
    }

    private fun populateAddToCartBtn(localProductMainDetails: LocalProductMainDetails) {

        // Brand-specific add-to-basket button color
        when (localProductMainDetails.brandId) {
            "CHANE" -> {             binding.cstbAddToBasket.setButtonColor(R.color.black_material_button_states_colors)

            }
        }
    }

    /**
     * A logo turns off the sliding title, moves the main container below a toolbar-height top
     * margin with no side margins, swaps to the brand toolbar and loads the logo with Glide.
     * Without a logo the standard toolbar and sliding title come back.
     */
    private fun populateBrandBannerToolbar(localProductSecondaryDetails: LocalProductSecondaryDetails) {

        localProductSecondaryDetails.brandApplicationLogo?.let { brandApplicationLogo ->

            shouldSlideTitle = false

            var clConstraintLayoutParams = binding.incMainViewLayout.clMainProductDetailsContainer.layoutParams

            // The cast requires the container's parent to be a ConstraintLayout; assigning the
            // changed params back is what makes the view lay out again.
            clConstraintLayoutParams = (clConstraintLayoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = resources.getDimensionPixelSize(R.dimen.custom_toolbar_size)
                leftMargin = 0
                rightMargin = 0
            }

            binding.incMainViewLayout.clMainProductDetailsContainer.layoutParams = clConstraintLayoutParams

            isSpecialBrandToolbar = true

            binding.toolbarSpecialBrand.linearLayoutToolbarContainer.visibility = View.VISIBLE
            binding.toolbar.linearLayoutToolbarContainer.visibility = View.GONE

            showToolbarLogo()

            Glide.with(this)
                .load(localProductSecondaryDetails.brandApplicationLogo)
                .into(binding.toolbarSpecialBrand.toolbarLogoBlack)

        } ?: run {

            shouldSlideTitle = true

            binding.toolbarSpecialBrand.linearLayoutToolbarContainer.visibility = View.GONE
            binding.toolbar.linearLayoutToolbarContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds the section list from scratch on each emission, so rows never accumulate.
     */
    private fun populateInformationSection(otherInformationSections: List<OtherInformationSection>) {

        if (binding.incMainViewLayout.llOtherInformationContainer.childCount > 0) {
            binding.incMainViewLayout.llOtherInformationContainer.removeAllViews()
        }

        for (i in otherInformationSections.indices) {

            // Arrow rows resolve their title as a string resource name, while rating rows show the
            // raw title.
            when (otherInformationSections[i].sectionType) {

                InformationSectionType.TEXT_ARROW -> {

                    val customTextArrowView = CustomTextArrowView(this)

                    customTextArrowView.setTitle(
                        StringData(
                            SystemUtils.getStringResByName(
                                this,
                                otherInformationSections[i].sectionTitle
                            )
                        ).toString(this)
                    )
                    customTextArrowView.setOnClickListener(viewModel)
                    // Each row stores its index in the list as its tag, since every row shares the
                    // view model as click listener.
                    customTextArrowView.tag = i
                    binding.incMainViewLayout.llOtherInformationContainer.addView(customTextArrowView)
                }

                InformationSectionType.TEXT_RATING -> {

                    val customTextRatingView = CustomTextRatingView(this)
                    customTextRatingView.setTitle(otherInformationSections[i].sectionTitle)
                    customTextRatingView.setOnClickListener(viewModel)
                    customTextRatingView.tag = i
                    binding.incMainViewLayout.llOtherInformationContainer.addView(customTextRatingView)
                }
            }
            // Dividers go only between rows: three sections give row, divider, row, divider, row.
            if (i != otherInformationSections.size - 1) {
                binding.incMainViewLayout.llOtherInformationContainer.addView(drawDivider())
            }
        }
    }

    /**
     * Cross-sell brands get a white page background; others use the theme background color.
     */
    private fun setCrossSellBackgroundColor(isCrossSellBrand: Boolean) {
        @ColorInt var color: Int
        if (isCrossSellBrand) {
            color = Color.WHITE
            binding.clMain.setBackgroundColor(color)
        } else {
            color = ContextCompat.getColor(this, R.color.backgroundColor)
            binding.clMain.setBackgroundColor(color)
        }
    }

    /**
     * Shows a filled heart when the displayed variant is in the wishlist and an empty one
     * otherwise, including when the id is null.
     */
    private fun variantIdBeingDisplayed(variantIdBeingDisplayed: String?) {

        variantIdBeingDisplayed?.let {

            val isInWishList: Boolean = wishListViewModel.isInWishList(it)

            binding.incMainViewLayout.ivAddToWishList.setImageResource(
                if (isInWishList) R.drawable.ic_wishlist_heart_filled
                else R.drawable.ic_wishlist_heart_empty
            )

            return
        }

        binding.incMainViewLayout.ivAddToWishList.setImageResource(R.drawable.ic_wishlist_heart_empty)


    }

    /**
     * Builds a full-width horizontal line whose thickness comes from a dimension truncated to
     * whole pixels, inset by equal left and right margins.
     */
    private fun drawDivider(): View {
        val separator = View(this)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimension(R.dimen.separator_thickness).toInt()
        )
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.margin_normal_x2)
        params.setMargins(horizontalMargin, 0, horizontalMargin, 0)
        separator.layoutParams = params
        separator.setBackgroundColor(ContextCompat.getColor(this, R.color.separator_color))
        return separator
    }

    private fun addVariantToBasket(variantId: String) {
        Aoc2Log.d(TAG, "addVariantToBasket, VariantId : $variantId")

        // With no basket view model, nothing is added and nothing is reported. The current main
        // and secondary details, which may be null, are sent along with origin.
        basketViewModel?.addProductToBasket(
            variantId,
            viewModel.localProductMainDetails.value,
            viewModel.localProductSecondaryDetails.value,
            origin
        )
    }


    /**
     * Ratings show only when not hidden and the average is neither null nor exactly 0; otherwise
     * stars, count and container are all hidden.
     */
    private fun populateRatingsView(
        shouldHideRating: Boolean,
        ratingsCountValue: Int,
        averageRating: Float?
    ) {

        if (!shouldHideRating
            && null != averageRating
            && 0f != averageRating
        ) {

            // With a count of 0 the count view is neither filled nor hidden here, so it keeps its
            // previous state.
            if (ratingsCountValue > 0) {
                binding.incMainViewLayout.tvRatingsCount.visibility = View.VISIBLE

                // The count fills the placeholder and also selects the plural form; a count of 12
                // puts "12" in place of the placeholder.
                val placeholderMap: HashMap<String, String> = HashMap()
                placeholderMap.put("{{count}}", ratingsCountValue.toString())
                val stringRes = StringData(
                    R.string.products_pdp_reviews_count,
                    placeholderMap, ratingsCountValue
                )

                binding.incMainViewLayout.tvRatingsCount.text = stringRes.toString(this)

                // The underline is added to the existing paint flags instead of replacing them.
                binding.incMainViewLayout.tvRatingsCount.paintFlags =

                    (Paint.UNDERLINE_TEXT_FLAG or binding.incMainViewLayout.tvRatingsCount.paintFlags)
            }

            binding.incMainViewLayout.srbRatingStarsView.rating = averageRating
            binding.incMainViewLayout.srbRatingStarsView.visibility = View.VISIBLE

            binding.incMainViewLayout.llRatingsContainer.visibility = View.VISIBLE
        } else {
            binding.incMainViewLayout.srbRatingStarsView.visibility = View.GONE
            binding.incMainViewLayout.tvRatingsCount.visibility = View.GONE
            binding.incMainViewLayout.llRatingsContainer.visibility = View.GONE
        }
    }

    /**
     * Shades are shown only with more than one entry; with zero or one both selectors are hidden.
     */
    private fun populateVariantsShades(productSecondaryDetails: LocalProductSecondaryDetails) {

        Aoc2Log.d(TAG, "productSecondaryDetails: $productSecondaryDetails", false)

        val variantsShades: List<ShadeItem>? = productSecondaryDetails.variantsShades

        if (null != variantsShades && variantsShades.size > 1) {

            binding.incMainViewLayout.ivProductVariantArrow.setBackgroundResource(R.drawable.ic_right_arrow_angle)

            binding.incMainViewLayout.tvShowAllShadesText.text =
                resources.getString(R.string.products_pdp_colorSelector_length)

            var selectedShadeIndex = -1

            // The loop has no break, so the last matching shade wins; with shades A, B, C and
            // variant B the index is 1, and no match leaves -1.
            for (i in variantsShades.indices) {
                if (variantsShades[i].id == productSecondaryDetails.variantId) {
                    selectedShadeIndex = i
                }
            }

            if (variantsShades.isNotEmpty()) {

                // Both selectors get the same list and the same listener, so a pick in either one
                // reaches the view model.
                binding.incMainViewLayout.ssLinearShadeSelector.setShades(variantsShades)
                binding.incShadesViewLayout.ssGridShadeSelector.setShades(variantsShades)

                binding.incMainViewLayout.ssLinearShadeSelector.setShadeSelectorAdapterListener(
                    viewModel
                )
                binding.incShadesViewLayout.ssGridShadeSelector.setShadeSelectorAdapterListener(
                    viewModel
                )

                binding.incMainViewLayout.ssLinearShadeSelector.visibility = View.VISIBLE
                binding.incShadesViewLayout.ssGridShadeSelector.visibility = View.VISIBLE

                binding.incMainViewLayout.llProductVariantContainer.setOnClickListener(viewModel)
            }

            // An index of -1 is ignored downstream, leaving both selectors without a new
            // selection.
            updateShadesSelectedIndexes(selectedShadeIndex)

        } else {

            binding.incMainViewLayout.ssLinearShadeSelector.visibility = View.GONE
            binding.incShadesViewLayout.ssGridShadeSelector.visibility = View.GONE
        }
    }

    /**
     * Disables both bottom buttons before moving the selection, so nothing can be added while the
     * new variant's availability is pending.
     */
    private fun updateShadesIndexesAndBottomButtonsStates(selectedIndex: Int) {

        binding.cstbAddToBasket.enable(false)
        binding.btnNotifyMe.isEnabled = false

        updateShadesSelectedIndexes(selectedIndex)
    }

    /**
     * Keeps the inline and grid selectors on the same index; -1 changes neither.
     */
    private fun updateShadesSelectedIndexes(selectedIndex: Int) {

        if (selectedIndex != -1) {

            binding.incMainViewLayout.ssLinearShadeSelector.setSelectedShadeByIndex(
                selectedIndex
            )
            binding.incShadesViewLayout.ssGridShadeSelector.setSelectedShadeByIndex(
                selectedIndex
            )
        }
    }

    private fun populateTopPricesBloc(variantPriceDetails: VariantPriceDetails) {

        // On the DE market the price per unit is shown when present; this method never hides it.
        if (MarketConfig.isDEMarket()) {
            if (productMainDetails.formattedPricePerUnit != null) {
                binding.incMainViewLayout.pricePerUnit.visibility = View.VISIBLE
                binding.incMainViewLayout.pricePerUnit.text = productMainDetails.formattedPricePerUnit
            }
        }

        if (variantPriceDetails.priceRealValue != null) {
            binding.incMainViewLayout.tvPriceRealValue.visibility = View.VISIBLE
            binding.incMainViewLayout.tvPriceRealValue.text = variantPriceDetails.priceRealValue?.toString(this)
        } else{
            binding.incMainViewLayout.tvPriceRealValue.visibility = View.GONE
        }

        // The omnibus layout is used only when activated in preferences and the product has modal
        // information; otherwise the simpler strike-through layout below is used.
        if (aoc2SharedPreferences.isOmnibusActivated && productMainDetails.hasModalInformations) {
            binding.incMainViewLayout.llProductPricesDivider.visibility = View.VISIBLE
            binding.incMainViewLayout.tvSalesPrice.text = productMainDetails.modalSalesPrice
            binding.incMainViewLayout.tvOriginalPriceDescription.visibility = View.VISIBLE
            val originalPrice: String = productMainDetails.modalStandardPrice
            // The prior price line is hidden for standard promotions and products with no
            // promotion.
            binding.incMainViewLayout.tvPriorPriceDescription.visibleOrGone(productMainDetails.variation != PriceVariationTypes.STANDARD_PROMOTION.type && productMainDetails.variation != PriceVariationTypes.NO_PROMOTION.type)
            var promotionDescription: String
            val standardPromotionPriceDiscount: String
            // A standard promotion uses its own label and shows the discount only for standard
            // brands with a discount; any other variation uses the regular label and no discount.
            if (productMainDetails.variation == PriceVariationTypes.STANDARD_PROMOTION.type) {
                promotionDescription = getString(R.string.standard_promotion_original_price)
                standardPromotionPriceDiscount =
                    if (productMainDetails.isStandardBrand && productMainDetails.actualDiscount != null) {
                        productMainDetails.actualDiscount as String
                    } else {
                        ""
                    }
            } else {
                promotionDescription = getString(R.string.product_original_price)
                standardPromotionPriceDiscount = ""
            }

            // Special brands and positive or unchanged prices show a black sales price with no
            // discount; other cases show it in red, adding the modal discount only for standard
            // brands.
            val formattedPrice: String = if (productMainDetails.isSpecialBrand || productMainDetails.variation == PriceVariationTypes.POSITIVE.type || productMainDetails.variation == PriceVariationTypes.NO_VARIATION.type) {
                binding.incMainViewLayout.tvSalesPrice.setTextColor(ContextCompat.getColor(this, R.color.black))
                ""
            } else {
                binding.incMainViewLayout.tvSalesPrice.setTextColor(ContextCompat.getColor(this, R.color.primaryRed))
                if (productMainDetails.modalInformations!!.discount != null && productMainDetails.isStandardBrand) {
                    productMainDetails.modalInformations!!.discount as String
                } else {
                    ""
                }
            }

            // The 30-day label is used only when the modal has a lower-price mention.
            val lowerPriceForLast30days =
                if (productMainDetails.modalInformations!!.lowerPriceTextMention != null) {
                    getString(R.string.last_lower_price_for_30_days)
                } else {
                    ""
                }

            // With an empty discount the text ends in a space. The discount is passed separately
            // so OmnibusUtils.colorDiscountText can treat that part of the text on its own.
            val formattedOriginalMentionPrice = "$promotionDescription $originalPrice $standardPromotionPriceDiscount"
            binding.incMainViewLayout.tvOriginalPriceDescription.text = OmnibusUtils.colorDiscountText(this, formattedOriginalMentionPrice, standardPromotionPriceDiscount)
            val formattedPriorMentionPrice = "$lowerPriceForLast30days ${productMainDetails.modalPriorPrice ?: ""} $formattedPrice"
            binding.incMainViewLayout.tvPriorPriceDescription.text = OmnibusUtils.colorDiscountText(this, formattedPriorMentionPrice, formattedPrice)
            binding.incMainViewLayout.llOriginalPriceView.visibility = View.VISIBLE

            binding.incMainViewLayout.ivPriceHistory.visibility = View.VISIBLE
            // The modal is filled now so it is ready when the history icon is tapped.
            fillPriceHistoryModal(productMainDetails)

            binding.incMainViewLayout.ivPriceHistory.setOnClickListener {
                onTopPricesBlocClicked(this, it)
            }
        } else {
            // Without omnibus data the history icon and omnibus lines are hidden before the
            // strike-through layout decides what to show.
            binding.incMainViewLayout.ivPriceHistory.visibility = View.GONE
            binding.incMainViewLayout.tvPriorPriceDescription.visibility = View.GONE
            binding.incMainViewLayout.llOriginalPriceView.visibility = View.GONE
            binding.incMainViewLayout.tvLastPriceMention.visibility = View.GONE
            // Runs only when both prices are present; it[0] is used as the actual price and it[1]
            // as the sales price.
            letIfAllNotNull(variantPriceDetails.actualPrice, variantPriceDetails.salesPrice) {
                binding.incMainViewLayout.llOriginalPriceView.visibility = View.VISIBLE
                binding.incMainViewLayout.llProductPricesDivider.visibility = View.VISIBLE
                binding.incMainViewLayout.tvSalesPrice.text = it[1]

                if (productMainDetails.isSpecialBrand) {
                    binding.incMainViewLayout.tvSalesPrice.setTextColor(this.let { ContextCompat.getColor(it, R.color.black) })
                } else {
                    binding.incMainViewLayout.tvSalesPrice.setTextColor(this.let { ContextCompat.getColor(it, R.color.primaryRed) })
                }

                // Standard brands use the provided discount or compute it from the raw prices;
                // other brands show no discount.
                val discount = if (productMainDetails.isStandardBrand) {
                    variantPriceDetails.discountValue
                        ?: ProductUtils.calculateActualDiscount(variantPriceDetails.cPrice, variantPriceDetails.cSalesPrice)
                } else {
                    ""
                }

                binding.incMainViewLayout.tvOriginalPriceDescription.visibility = View.VISIBLE
                binding.incMainViewLayout.tvLastPriceMention.visibility = View.VISIBLE
                val descriptionText = "${getString(R.string.product_original_price)} ${it[0]} $discount"
                val spannedString = SpannableString(descriptionText)
                // Strikes through the first occurrence of the actual price: for "Was 50,00 € -20%"
                // with price "50,00 €", the span covers indexes 4 to 11.
                val startIndexOfStrikethrough = descriptionText.indexOf(it[0])
                val endIndexOfStrikethrough = startIndexOfStrikethrough + it[0].length
                spannedString.setSpan(StrikethroughSpan(), startIndexOfStrikethrough, endIndexOfStrikethrough, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.incMainViewLayout.tvOriginalPriceDescription.text = spannedString
                binding.incMainViewLayout.tvLastPriceMention.text = getString(R.string.last_promotion_price_text)
            } ?: kotlin.run {
                // No sales price: show the actual price alone, or hide the price block when there is none
                if (variantPriceDetails.actualPrice != null) {
                    binding.incMainViewLayout.llProductPricesDivider.visibility = View.VISIBLE
                    binding.incMainViewLayout.tvSalesPrice.text = variantPriceDetails.actualPrice
                    binding.incMainViewLayout.tvSalesPrice.setTextColor(ContextCompat.getColor(this, R.color.black))
                    binding.incMainViewLayout.tvOriginalPriceDescription.visibility = View.GONE
                    binding.incMainViewLayout.tvLastPriceMention.visibility = View.GONE
                } else {
                    binding.incMainViewLayout.llProductPricesContainer.visibility = View.GONE
                    binding.incMainViewLayout.llProductPricesDivider.visibility = View.GONE
                }
            }
        }
    }

    // Opens the price history modal and hides the matching toolbar
    private fun onTopPricesBlocClicked(activity: ProductDetailsActivity, view: View) {
        activity.binding.csvModalPriceHistory.toggle()
        if (activity.isSpecialBrandToolbar) {
            activity.binding.toolbarSpecialBrand.linearLayoutToolbarContainer.visibility =
                View.GONE
        } else {
            activity.binding.toolbar.linearLayoutToolbarContainer.visibility = View.GONE
        }
    }

    /**
     * Fills every field of the price history modal from the main details' modal information and
     * sizes the modal to the full screen height.
     */
    private fun fillPriceHistoryModal(localProductMainDetails: LocalProductMainDetails) {
        val layoutParams =
            binding.csvModalPriceHistory.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = DeviceUtils.getDeviceScreenHeightInPx(this)
        binding.csvModalPriceHistory.layoutParams = layoutParams

        val activity = this
        // Closing the modal restores the toolbar that onTopPricesBlocClicked hid.
        binding.incCsvModalPriceHistory.ivCloseModal.setOnClickListener {
            binding.csvModalPriceHistory.toggle()
            if (activity.isSpecialBrandToolbar) {
                activity.binding.toolbarSpecialBrand.linearLayoutToolbarContainer.visibility =
                    View.VISIBLE
            } else {
                activity.binding.toolbar.linearLayoutToolbarContainer.visibility = View.VISIBLE
            }
        }

        // Special brands and positive or unchanged prices show the actual price in black, others
        // in red. With no sales price this view keeps its previous visibility.
        localProductMainDetails.modalInformations.salesPrice?.let {
            binding.incCsvModalPriceHistory.modalTvActualPrice.visibility = View.VISIBLE
            binding.incCsvModalPriceHistory.modalTvActualPrice.text =
                localProductMainDetails.modalSalesPrice
            if (localProductMainDetails.isSpecialBrand || PriceVariationTypes.POSITIVE.type == localProductMainDetails.variation || PriceVariationTypes.NO_VARIATION.type == localProductMainDetails.variation) {
                binding.incCsvModalPriceHistory.modalTvActualPrice.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.black
                    )
                )
            } else {
                binding.incCsvModalPriceHistory.modalTvActualPrice.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.redButton
                    )
                )
            }
        }

        // Hidden when there is no prior price.
        localProductMainDetails.modalInformations.priorPrice?.let {
            binding.incCsvModalPriceHistory.modalTvPriorPriceValue.visibility = View.VISIBLE
            binding.incCsvModalPriceHistory.modalTvPriorPriceValue.text =
                localProductMainDetails.modalPriorPrice
        }

            ?: run { binding.incCsvModalPriceHistory.modalTvPriorPriceValue.visibility = View.GONE }

        // A standard promotion with a standard brand and a discount shows the discount with the
        // legal mention icon and removes the icon from the price; without the discount the icon
        // sits on the price. Other variations get the third mention icon. With no standard price
        // these views keep their previous state.
        localProductMainDetails.modalInformations.standardPrice?.let {
            binding.incCsvModalPriceHistory.modalTvOriginalPriceValue.visibility = View.VISIBLE
            binding.incCsvModalPriceHistory.modalTvOriginalPriceValue.text =  localProductMainDetails.modalStandardPrice

            if(localProductMainDetails.variation == PriceVariationTypes.STANDARD_PROMOTION.type ) {

                if(localProductMainDetails.isStandardBrand && localProductMainDetails.actualDiscount != null) {
                    binding.incCsvModalPriceHistory.modalTvOriginalPriceDiscount.visibility = View.VISIBLE
                    binding.incCsvModalPriceHistory.modalTvOriginalPriceDiscount.text =  localProductMainDetails.actualDiscount
                    binding.incCsvModalPriceHistory.modalTvOriginalPriceDiscount.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.iv_second_legal_mention, 0
                    )
                    binding.incCsvModalPriceHistory.modalTvOriginalPriceValue.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0
                    )
                } else {
                    binding.incCsvModalPriceHistory.modalTvOriginalPriceValue.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.iv_second_legal_mention, 0
                    )
                    binding.incCsvModalPriceHistory.modalTvOriginalPriceDiscount.visibility = View.GONE
                }

            } else {
                binding.incCsvModalPriceHistory.modalTvOriginalPriceDiscount.visibility = View.GONE
                binding.incCsvModalPriceHistory.modalTvOriginalPriceValue.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.iv_third_legal_mention, 0
                )
            }
        }

        localProductMainDetails.modalInformations.lowerPriceTextMention?.let {
            binding.incCsvModalPriceHistory.modalTvPriorPriceDescription.visibility = View.VISIBLE
            binding.incCsvModalPriceHistory.modalTvPriorPriceDescription.text = it
        }

            ?: run { binding.incCsvModalPriceHistory.modalTvPriorPriceDescription.visibility = View.GONE }

        // The discount is visible only for a negative variation on a standard brand. Standard
        // brands with a variation other than positive or unchanged lose the prior price icon;
        // other cases show it.
        localProductMainDetails.modalInformations.discount?.let {
            binding.incCsvModalPriceHistory.modalTvPriorPriceDiscount.visibleOrGone(if(PriceVariationTypes.NEGATIVE.type == localProductMainDetails.variation && localProductMainDetails.isStandardBrand) true else false)
            if (localProductMainDetails.isStandardBrand && PriceVariationTypes.POSITIVE.type != localProductMainDetails.variation && PriceVariationTypes.NO_VARIATION.type != localProductMainDetails.variation) {
                binding.incCsvModalPriceHistory.modalTvPriorPriceDiscount.text =
                    it
                binding.incCsvModalPriceHistory.modalTvPriorPriceValue.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0
                )
            } else {
                binding.incCsvModalPriceHistory.modalTvPriorPriceValue.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.iv_second_legal_mention, 0
                )
            }
        }

            ?: run { binding.incCsvModalPriceHistory.modalTvPriorPriceDiscount.visibility = View.GONE }

        localProductMainDetails.modalInformations.orignalPriceTextMention?.let {
            binding.incCsvModalPriceHistory.modalTvOriginalPriceDescription.visibility =
                View.VISIBLE
            // For a standard promotion the given mention is replaced by a fixed 30-day text.
            if (localProductMainDetails.variation == PriceVariationTypes.STANDARD_PROMOTION.type) {
                binding.incCsvModalPriceHistory.modalTvOriginalPriceDescription.text =
                    resources.getString(R.string.last_lower_price_for_30_days_omnibus_v2)
            } else {
                binding.incCsvModalPriceHistory.modalTvOriginalPriceDescription.text = it
            }
        }

            ?: run {
                binding.incCsvModalPriceHistory.modalTvOriginalPriceDescription.visibility =
                    View.GONE
            }

        // The link is shown only outside standard promotions and underlined over its whole length.
        localProductMainDetails.modalInformations.secondLegalModalText?.let {
            if (localProductMainDetails.variation != PriceVariationTypes.STANDARD_PROMOTION.type) {
                binding.incCsvModalPriceHistory.modalTvLegalMentionLink.visibility = View.VISIBLE
                val content = SpannableString(it)
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                binding.incCsvModalPriceHistory.modalTvLegalMentionLink.text = content
                // Each tap shows a new bottom sheet, then attaches a dialog built from the modal
                // information with this activity as listener.
                binding.incCsvModalPriceHistory.modalTvLegalMentionLink.setOnClickListener {
                    val bottomSheet =
                        CustomModalBottomSheetDialogFragment()
                    bottomSheet.show(
                        supportFragmentManager,
                        "MyCustomModalBottomSheetFragment"
                    )
                    val customDialog =
                        CustomDialog(
                            localProductMainDetails.modalInformations,
                            this,
                            this,
                            null
                        )
                    bottomSheet.customDialog = customDialog
                }
            } else {
                binding.incCsvModalPriceHistory.modalTvLegalMentionLink.visibility = View.GONE
            }
        }

            ?: binding.incCsvModalPriceHistory.modalTvLegalMentionLink.run {
                visibility =
                    View.GONE
            }

        localProductMainDetails.modalInformations.legalMentionOne?.let {
            binding.incCsvModalPriceHistory.tvLegalMentionOne.visibility = View.VISIBLE
            binding.incCsvModalPriceHistory.tvLegalMentionOne.text = it
        }

            ?: run { binding.incCsvModalPriceHistory.tvLegalMentionOne.visibility = View.GONE }

        localProductMainDetails.modalInformations.legalMentionTwo?.let {
            binding.incCsvModalPriceHistory.tvLegalMentionTwo.visibility = View.VISIBLE
            binding.incCsvModalPriceHistory.tvLegalMentionTwo.text = it
        }

            ?: run { binding.incCsvModalPriceHistory.tvLegalMentionTwo.visibility = View.GONE }

        localProductMainDetails.modalInformations.legalMentionThree?.let {
            binding.incCsvModalPriceHistory.tvLegalMentionThree.visibility = View.VISIBLE
            binding.incCsvModalPriceHistory.tvLegalMentionThree.text = it
        }

            ?: run { binding.incCsvModalPriceHistory.tvLegalMentionThree.visibility = View.GONE }

        // The DE legal mentions block follows the market configuration alone.
        binding.incCsvModalPriceHistory.modalDETvLegalMentions.visibleOrGone(MarketConfig.isProductLegalMentionEnable())

        // Shown on the DE market when a price per unit exists; this method never hides it.
        if (MarketConfig.isDEMarket() && localProductMainDetails.formattedPricePerUnit != null) {
            binding.incCsvModalPriceHistory.modalPricePerUnit.visibility = View.VISIBLE
            binding.incCsvModalPriceHistory.modalPricePerUnit.text =
                localProductMainDetails.formattedPricePerUnit
        }
    }

    /////////////////////////////////////PRICE MODALE VIEWS////////////////////////////////////

    private fun onPriceHistoryToggleClick(view: View) {
        // Toggles the modal and then shows whichever toolbar is in use.
        binding.csvModalPriceHistory.toggle()
        if (isSpecialBrandToolbar)
            binding.toolbarSpecialBrand.linearLayoutToolbarContainer.visibility = View.VISIBLE
        else
            binding.toolbar.linearLayoutToolbarContainer.visibility = View.VISIBLE
    }

    private fun onSecondLegalModalLinkClick(informations: CModalInformations, view: View) {
        // Does nothing when the modal has no second legal link.
        informations.secondLegalModalLink?.let {
            viewModel.onModalMentionLegalClicked(it)
        }
    }

    /////////////////////////////////////PRICES////////////////////////////////////
    private fun populateBottomPricesBloc(variantPriceDetails: VariantPriceDetails) {
        // All three bottom price views are hidden first; the first matching case below shows the
        // ones it needs, and when none matches they stay hidden.
        binding.tvVariantOldPrice.visibility = View.GONE
        binding.tvPriceDiscount.visibility = View.GONE
        binding.tvVariantActualPrice.visibility = View.GONE

        when {
            // The omnibus case wins whenever omnibus is active and modal information exists, even
            // if the older price fields are also set.
            aoc2SharedPreferences.isOmnibusActivated && productMainDetails.hasModalInformations -> {
                binding.tvVariantActualPrice.visibility = View.VISIBLE
                binding.tvVariantActualPrice.text = productMainDetails.modalSalesPrice
                when {
                    // Negative variations are red except for special brands, standard promotions
                    // likewise, and every other variation is black.
                    productMainDetails.variation == PriceVariationTypes.NEGATIVE.type -> {
                        if (!productMainDetails.isSpecialBrand)
                            binding.tvVariantActualPrice.setTextColor(
                                    ContextCompat.getColor(
                                            this,
                                            R.color.primaryRed
                                    )
                            )
                        else
                            binding.tvVariantActualPrice.setTextColor(
                                    ContextCompat.getColor(
                                            this,
                                            R.color.black
                                    )
                            )
                    }
                    productMainDetails.variation == PriceVariationTypes.STANDARD_PROMOTION.type -> {
                        if (productMainDetails.isSpecialBrand)
                            binding.tvVariantActualPrice.setTextColor(
                                    ContextCompat.getColor(
                                            this,
                                            R.color.black
                                    )
                            )
                        else
                            binding.tvVariantActualPrice.setTextColor(
                                    ContextCompat.getColor(
                                            this,
                                            R.color.primaryRed
                                    )
                            )
                    }
                    else -> {
                        // POSITIVE
                        binding.tvVariantActualPrice.setTextColor(
                                ContextCompat.getColor(
                                        this,
                                        R.color.black
                                )
                        )
                    }
                }
                binding.tvVariantOldPrice.visibility = View.VISIBLE
                // Removes any background from the old price view before filling it.
                binding.tvVariantOldPrice.background = null
                // Standard promotions and positive variations compare against the standard price;
                // others compare against the prior price.
                binding.tvVariantOldPrice.text = if (
                        productMainDetails.variation == PriceVariationTypes.STANDARD_PROMOTION.type ||
                        productMainDetails.variation == PriceVariationTypes.POSITIVE.type)
                    productMainDetails.modalStandardPrice
                else
                    productMainDetails.modalPriorPrice

                binding.tvPriceDiscount.visibility = View.VISIBLE
                binding.tvPriceDiscount.setTextColor(
                        ContextCompat.getColor(
                                this,
                                R.color.primaryRed
                        )
                )
                // A discount appears only for negative variations (modal discount) or standard
                // promotions (actual discount), and only when the brand is neither special nor
                // premium.
                when {
                    productMainDetails.variation == PriceVariationTypes.NEGATIVE.type -> {
                        if (!productMainDetails.isSpecialBrand &&
                                !productMainDetails.isPremiumBrand
                        ) {
                            binding.tvPriceDiscount.visibility = View.VISIBLE
                            binding.tvPriceDiscount.text = productMainDetails.modalInformations.discount
                        } else
                            binding.tvPriceDiscount.visibility = View.GONE
                    }
                    productMainDetails.variation == PriceVariationTypes.STANDARD_PROMOTION.type -> {
                        if (!productMainDetails.isSpecialBrand &&
                                !productMainDetails.isPremiumBrand
                        ) {
                            binding.tvPriceDiscount.visibility = View.VISIBLE
                            binding.tvPriceDiscount.text = productMainDetails.actualDiscount
                        } else
                            binding.tvPriceDiscount.visibility = View.GONE
                    }
                    else -> binding.tvPriceDiscount.visibility = View.GONE
                }
            }
            // Both prices present: special brands show no discount in black, premium brands no
            // discount in red, and other brands a discount in red.
            variantPriceDetails.actualPrice != null && variantPriceDetails.salesPrice != null -> {
                //Prix previcement une promotion
                binding.tvVariantOldPrice.visibility = View.VISIBLE
                binding.tvVariantOldPrice.text = variantPriceDetails.actualPrice
                binding.tvVariantActualPrice.visibility = View.VISIBLE
                if (productMainDetails.isSpecialBrand) {
                    binding.tvPriceDiscount.visibility = View.GONE
                    binding.tvVariantActualPrice.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    R.color.black
                            )
                    )
                } else {
                    if (productMainDetails.isPremiumBrand) {
                        binding.tvPriceDiscount.visibility = View.GONE
                        binding.tvVariantActualPrice.setTextColor(
                                ContextCompat.getColor(
                                        this,
                                        R.color.primaryRed
                                )
                        )
                    } else {
                        binding.tvPriceDiscount.visibility = View.VISIBLE
                        var discountValue = ""
                        // A provided discount wins; otherwise it is computed from the raw prices,
                        // and with either raw price missing the text stays empty.
                        variantPriceDetails.discountValue?.let {
                            discountValue = it
                        } ?:
                        run {
                            letIfAllNotNull(
                                    *arrayOf(
                                            variantPriceDetails.cPrice,
                                            variantPriceDetails.cSalesPrice
                                    )
                            ) {

                                // Each raw price is formatted, cut at the first space, its comma
                                // turned into a dot and parsed; for formatted values such as
                                // "50,00 €" and "40,00 €" this gives (50 - 40) * 100 / 50 = 20.
                                val remise =
                                        (it[0].toFormattedPriceWithoutCurrencySymbolAndLocalisation()
                                                .substringBefore(" ").replace(",", ".").toDouble() -
                                                it[1].toFormattedPriceWithoutCurrencySymbolAndLocalisation()
                                                        .substringBefore(" ").replace(",", ".").toDouble()) * 100 /
                                                it[0].toFormattedPriceWithoutCurrencySymbolAndLocalisation()
                                                        .substringBefore(" ").replace(",", ".").toDouble()


                                // The French locale writes a decimal comma, so 20 becomes "-
                                // 20,0%".
                                discountValue = java.lang.String.format(
                                        Locale.FRANCE,
                                        "- %.1f%%",
                                        1.0 * remise
                                )
                            }

                        }
                        binding.tvPriceDiscount.text = "$discountValue"
                        binding.tvVariantActualPrice.setTextColor(
                                ContextCompat.getColor(
                                        this,
                                        R.color.primaryRed
                                )
                        )
                    }
                }

                binding.tvVariantActualPrice.text = variantPriceDetails.salesPrice
            }
            // With no sales price the actual price is shown alone in black.
            variantPriceDetails.actualPrice != null && variantPriceDetails.salesPrice == null -> {
                binding.tvVariantActualPrice.visibility = View.VISIBLE
                binding.tvVariantActualPrice.text = variantPriceDetails.actualPrice
                binding.tvVariantActualPrice.setTextColor(
                        ContextCompat.getColor(
                                this,
                                R.color.black
                        )
                )
            }
        }
        // The bottom flags may have changed height, so the scroll padding is recomputed.
        addBottomPaddingToMainView()
    }

    /**
     * Waits for the next layout, then sets the scroll container's bottom padding to the flags'
     * measured height, for example 180 px of flags gives 180 px of padding. Each call adds its own
     * one-shot listener.
     */
    private fun addBottomPaddingToMainView() {
        binding.incMainViewLayout.clBottomPdpFlags.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.incMainViewLayout.clBottomPdpFlags.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.incMainViewLayout.clScrollContainer.setPadding(
                        0,
                        0,
                        0,
                        binding.incMainViewLayout.clBottomPdpFlags.measuredHeight
                )
            }
        })
    }

    /**
     * Reads productMainDetails for the first image, so main details must arrive first. More than
     * one variant with a name shows the variant row with that image; without a name only the
     * prices are shown; a single variant shows its name in the single-variant text.
     */
    private fun populateVariantsSection(productVariantSectionData: ProductVariantSectionData) {
        val variantsCount = productVariantSectionData.variantsCount

        if (variantsCount > 1) {
            if (productVariantSectionData.variantName != null) {
                binding.incMainViewLayout.llProductVariantContainer.visibility = View.VISIBLE
                binding.incMainViewLayout.llProductPricesContainer.visibility = View.VISIBLE
                if (CollectionUtils.isNotEmpty(productMainDetails.productDetailsImagesUrls)) {
                    binding.incMainViewLayout.pdpIvVariantImage.visibility = View.VISIBLE
                    // The variant thumbnail skips the disk cache but keeps the memory cache.
                    Glide.with(this)
                        .load(productMainDetails.productDetailsImagesUrls[0])
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(false)
                        .into(binding.incMainViewLayout.pdpIvVariantImage)
                }
                binding.incMainViewLayout.tvProductVariantNameMultipleVariants.text =
                    productVariantSectionData.variantName

                // The price per unit needs a value and quantity prices enabled in preferences; the
                // DE market then hides it again right after.
                if (productVariantSectionData.variantPricePerUnit != null && aoc2SharedPreferences.isEnableQuantityPrice()) {
                    binding.incMainViewLayout.tvProductVariantPricePerUnitMultipleVariants.text =
                        productVariantSectionData.variantPricePerUnit
                    binding.incMainViewLayout.tvProductVariantPricePerUnitMultipleVariants.visibility =
                        View.VISIBLE
                    if (MarketConfig.isDEMarket())
                        binding.incMainViewLayout.tvProductVariantPricePerUnitMultipleVariants.visibility =
                            View.GONE
                } else {
                    binding.incMainViewLayout.tvProductVariantPricePerUnitMultipleVariants.visibility =
                        View.GONE
                }
            } else {
                binding.incMainViewLayout.llProductVariantContainer.visibility = View.GONE
                binding.incMainViewLayout.llProductPricesContainer.visibility = View.VISIBLE
            }
        } else {
            binding.incMainViewLayout.tvProductVariantNameSingleVariant.visibility = View.VISIBLE
            binding.incMainViewLayout.tvProductVariantNameSingleVariant.text =
                productVariantSectionData.variantName
        }
    }

    /**
     * Builds the variant list only for more than one variant; otherwise the list and arrow are
     * left as they were.
     */
    private fun populateVariantsMlsList(productVariantListData: ProductVariantSectionData) {
        val variantsDetails = productVariantListData.variantsDetails
        val variantId = productVariantListData.variantId

        // Showing variants list only when variants count greater than one.
        if (variantsDetails != null && variantsDetails.size > 1) {
            binding.incMainViewLayout.dividerShadeSelector.visibility = View.VISIBLE
            binding.incMainViewLayout.ivProductVariantArrow.setBackgroundResource(R.drawable.ic_arrow_down)
            val layoutParams =
                binding.csvSlidingVariantsMlSelector.layoutParams as ConstraintLayout.LayoutParams
            // The sliding selector takes half the screen height; a 2000 px screen gives 1000 px.
            layoutParams.height = DeviceUtils.getDeviceScreenHeightInPx(this) / 2
            binding.csvSlidingVariantsMlSelector.layoutParams = layoutParams
            // -1 when the current variant is not in the list
            var selectedVariantId = -1
            // The first matching variant is selected and the loop stops there.
            for (i in variantsDetails.indices) {
                if (variantsDetails[i].variantId == variantId) {
                    selectedVariantId = i
                    break
                }
            }
            // Both casts require the view model to be a ProductDetailsActivityViewModelImpl that
            // also implements OnVariantItemClickListener.
            val variantsDetailsAdapter = VariantsDetailsMlAdapter(
                variantsDetails,
                selectedVariantId,
                this.viewModel as OnVariantItemClickListener,
                productMainDetails.isPremiumBrand(),
                productMainDetails.isSpecialBrand(),
                (this.viewModel as ProductDetailsActivityViewModelImpl).getVariantsInfo()
            )
            binding.rvVariantsDetails.layoutManager = LinearLayoutManager(this)
            binding.rvVariantsDetails.addItemDecoration(LinearDecorator(this))
            binding.rvVariantsDetails.adapter = variantsDetailsAdapter
            binding.rvVariantsDetails.scrollToPosition(selectedVariantId)

            // Adding click listener to allow user to select variant.
            binding.incMainViewLayout.llProductVariantContainer.setOnClickListener(this.viewModel)
        }
    }

    /**
     * A non-null id rebuilds the container with a divider at the top and makes the whole container
     * clickable; a null id leaves it as it was.
     */
    private fun populateMiniTravelSizeSection(travelMiniSizeProductId: String?) {
        // displaying the Mini Travel size selector only if it has Mini travel size products.
        if (travelMiniSizeProductId != null) {
            binding.incMainViewLayout.llProductTravelMiniSizeContainer.removeAllViews()
            binding.incMainViewLayout.llProductTravelMiniSizeContainer.addView(drawDivider(), 0)
            binding.incMainViewLayout.llProductTravelMiniSizeContainer.visibility = View.VISIBLE
            binding.incMainViewLayout.llProductTravelMiniSizeContainer.setOnClickListener(viewModel)
        }
    }

    /**
     * Shown only when the product offers engraving and engraving is enabled in preferences; the
     * container is rebuilt with a single arrow row each time.
     */
    private fun populateEngravingSection(localProductMainDetails: LocalProductMainDetails) {
        val areEngravingOptionsAvailable = localProductMainDetails.areEngravingOptionsAvailable()
        if (areEngravingOptionsAvailable && aoc2SharedPreferences.isEngravingEnabledInApp()) {
            binding.incMainViewLayout.llProductEngravingOptionsContainer.removeAllViews()
            val engravingOptionsView = CustomTextArrowView(this)
            engravingOptionsView.setTitle(resources.getString(R.string.engraving_pdp_button))
            binding.incMainViewLayout.llProductEngravingOptionsDivider.visibility = View.VISIBLE
            binding.incMainViewLayout.llProductEngravingOptionsContainer.addView(
                engravingOptionsView
            )
            binding.incMainViewLayout.llProductEngravingOptionsContainer.visibility = View.VISIBLE
            binding.incMainViewLayout.llProductEngravingOptionsContainer.setOnClickListener(
                viewModel
            )
        } else {
            binding.incMainViewLayout.llProductEngravingOptionsContainer.visibility = View.GONE
        }
    }

    /**
     * Toggles the sliding selector of the variants MLs.
     */
    private fun toggleVariantsMlListSlidingBar() {
        binding.csvSlidingVariantsMlSelector.toggle()
    }

    /**
     * Shows the product long description as HTML without its style blocks,
     * or hides the description section when there is none.
     */
    private fun populateLongDescriptionView(longDescription: String?) {
        // Style blocks are removed across line breaks, paragraph openings become line breaks and
        // closings are dropped; "<p>A</p><p>B</p>" becomes "<br>A<br>B", and trim removes the
        // leading break. Embedded images load through GlideImageGetter.
        if (longDescription != null) {
            binding.incMainViewLayout.clDescriptionContainer.visibility = View.VISIBLE
            binding.incMainViewLayout.tvLongDescriptionText.text = Html.fromHtml(
                longDescription.replace("<style+.*?>.*?</style>".toRegex(RegexOption.DOT_MATCHES_ALL), "")
                    .replace("<p>", "<br>").replace("</p>", ""),
                GlideImageGetter(this, binding.incMainViewLayout.tvLongDescriptionText),
                null
            ).trim()
        } else {
            binding.incMainViewLayout.clDescriptionContainer.visibility = View.GONE
        }
    }

    /**
     * Images come first, then videos, so three images and two videos give images at positions 0 to
     * 2 and videos at 3 and 4. A new adapter replaces the old one on each call.
     */
    private fun populateImagesViewPager(
        viewModel: ProductDetailsActivityViewModelImpl,
        productDetailsImagesUrls: List<String>?,
        youtubeVideos: MutableList<String>?
    ) {
        val carouselItemTypesList: MutableList<ProductDetailsCarouselItemType> = mutableListOf()

        productDetailsImagesUrls?.also { images ->
            carouselItemTypesList.addAll(
                images.map {
                    ProductDetailsCarouselItemType(
                        it,
                        ProductDetailsCarouselItemType.Type.IMAGE
                    )
                }.toMutableList()
            )
        }

        youtubeVideos?.also { videos ->
            carouselItemTypesList.addAll(
                videos.map {
                    ProductDetailsCarouselItemType(
                        it,
                        ProductDetailsCarouselItemType.Type.YOUTUBE_VIDEO
                    )
                }.toMutableList()
            )
        }

        imagesViewPagerItems = carouselItemTypesList

        val adapter = ProductDetailsImagesPager2Adapter(
            viewModel,
            carouselItemTypesList,
            lifecycle
        )

        binding.incMainViewLayout.vpProductImages.apply {
            offscreenPageLimit = PAGER2_OFFSCREEN_PAGE_LIMIT
            this.adapter = adapter
        }

        /**
         * Notifies the listener when the user swipes to another picture or video.
         */
        binding.incMainViewLayout.vpProductImages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // The position indexes the latest carousel list, and its size and item type are
            // reported with it.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                imagesViewPagerItems?.let { itemsList ->

                    productImageClickListener?.onSwipeOnProductPictureOrVideo(
                        position,
                        itemsList.size,
                        itemsList[position].type
                    )
                }
            }
        })

        // Brings the dot indicator in line with the new pages.
        binding.incMainViewLayout.dotIndicator.syncIndicators()
    }

    private fun populateRecommendations(
        localProductMainDetailsListRecommendationsBlocs: MutableList<MutableList<LocalProductMainDetails>>
    ) {
         // if t2s blocks not empty
        if (!CollectionUtils.isEmpty(localProductMainDetailsListRecommendationsBlocs)) {
            // Resets the adapter list and clears the previous carousels before adding one per
            // bloc.
            this.recommendationsViewPagerAdapters = mutableListOf()
            binding.incMainViewLayout.llProductRecommendations.removeAllViewsInLayout()
            for (localProductMainDetailsListRecommendationsBloc in localProductMainDetailsListRecommendationsBlocs.toList()) {
                val recommendationsViewPagerAdapter = RecommendationsViewPagerAdapter(
                    viewModel, false, this.wishListViewModel as WishListViewModel, viewModel
                )
                this.recommendationsViewPagerAdapters.add(recommendationsViewPagerAdapter)

                val customPdpRecommendation = CustomPdpRecommendation(this)
                customPdpRecommendation.setAdapter(recommendationsViewPagerAdapter)
                binding.incMainViewLayout.llProductRecommendations.addView(customPdpRecommendation)

                recommendationsViewPagerAdapter.setItems(
                    localProductMainDetailsListRecommendationsBloc
                )
                recommendationsViewPagerAdapter.notifyDataSetChanged()
                customRecoBinding.dotIndicatorSuggestions.syncIndicators()

                // The second bloc gets its own title and every other bloc the related products
                // title; indexOf uses equality, so two equal blocs both get the first one's title.
                val blocIndex= localProductMainDetailsListRecommendationsBlocs.indexOf(localProductMainDetailsListRecommendationsBloc)
                val titleResId= if (blocIndex == 1) R.string.pdp_second_t2s_carousel_title else R.string.pdp_related_products_title
                customPdpRecommendation.setBlocTitle(titleResId)

                // Visibility is set inside the loop; once any bloc exists the section is visible.
                binding.incMainViewLayout.llProductRecommendations.visibility =
                    View.VISIBLE
            }
        } else {
            // hide recommendations layout
            binding.incMainViewLayout.llProductRecommendations.visibility =
                View.GONE
        }
    }

    private fun showLoadingRecommendationIndicator(showLoadingRecommendationIndicator: Boolean) {
        if (showLoadingRecommendationIndicator)
            binding.incMainViewLayout.llLoadingRecommendations.visibility = View.VISIBLE
        else
            binding.incMainViewLayout.llLoadingRecommendations.visibility = View.GONE
    }

    private fun initViews() {
        // Most taps are passed to the view model; the store button and express checkout button
        // take the view model itself as listener.
        binding.cstbAddToBasket.setOnClickListener {
            viewModel.onAddProductToBasketClicked()
        }

        binding.incMainViewLayout.llRatingsContainer.setOnClickListener {
            viewModel.onReviewsRatingStarsClicked()
        }

        binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.setOnClickListener (viewModel)

       // Removed again in onDestroy.
       binding.incMainViewLayout.svPdpScroller.viewTreeObserver.addOnScrollChangedListener(this)

        binding.incMainViewLayout.btnExpressCo.setOnClickListener(viewModel)
    }

    private fun initPermissionManager() {
        // Only the storage write permission is managed; it is optional and a refusal can lead to
        // the settings prompt.
        val permissionDesc = PermissionDesc(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            PermissionMandatory.OPTIONAL_WITH_GO_TO_SETTINGS,
            R.string.modal_permission_camera_text
        )

        val builder = PermissionManager.Builder(this)
            .addPermissions(permissionDesc)
            .setOnPermissionListener(this)
            .setOnGoToSettingsListener(this)
            .setOpenSettingsButton(R.string.modal_permission_localisation_cta)
            .setOpenSettingsMessage(R.string.modal_permission_photo_library_text)
            .setOpenSettingsTitle(R.string.wishlist_share)
        // Built once in onCreate; the share and settings paths all do nothing while it is null.
        permissionManager = builder.build()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Retries the share for any request code as soon as the permission reads as granted,
        // before the manager processes the result.
        if (isStorageWritePermissionGranted()) ShareUtils.shareProduct(this, productToShare)?.let { executeShareProduct.launch(it) }
        // The superclass gets the result only when the manager reports it did not handle it.
        if (permissionManager?.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            ) == false
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * No action here; sharing resumes from onRequestPermissionsResult.
     */
    override fun onPermissionResult(
        permissions: Array<String>,
        grantResults: IntArray
    ) {
    }

    override fun onPermissionNotGranted() {
    }

    /**
     * Shows the settings prompt with texts supplied by the permission manager; with no manager no
     * dialog is shown.
     */
    override fun showGoToAppSettingsPopIn(activity: Activity, permission: String) {
        val dialog = CustomDialog(activity).also {
            it.setOnCustomDialogListener(this)
        }
        permissionManager?.let {
            dialog.showDialog(
                this,
                it.getOpenSettingsDialogTitleString(permission),
                it.getOpenSettingsDialogMessageString(permission),
                it.getOpenSettingsDialogButtonString(permission)
            )
        }
    }

    override fun onCustomDialogActionButtonClicked() {
        // The dialog button opens this app's settings through the permission manager.
        permissionManager?.goToAppSettings()
    }

    override fun onCustomDialogCanceled() {
    }

    /**
     * Returns null because onCreate inflates and sets the layout itself.
     */
    override fun getViewBinding(): ViewBinding? {
        return null
    }

    companion object {
        private val TAG: String = ProductDetailsActivity::class.java.simpleName
    }
}

/**
 * ViewPager2 keeps up to four pages on each side of the current one alive, so nearby images and
 * videos are not rebuilt on every swipe.
 */
const val PAGER2_OFFSCREEN_PAGE_LIMIT: Int = 4
