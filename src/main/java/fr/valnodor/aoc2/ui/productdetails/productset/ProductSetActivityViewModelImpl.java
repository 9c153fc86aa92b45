/*
 * View model for a product set screen, whose items are "looks" that the user can swap for another
 * shade before adding the whole set to the basket. onViewReady stores the product id and calls
 * init, which requests the full product details and the set's looks. Results come back through the
 * repository callback methods this class implements. Choosing a look loads its details and opens a
 * grid of shades, picking a shade reloads that look, and validating swaps the chosen look into
 * both the look list and the basket list. lastAccessedProductSetLookVariantId,
 * currentProductSetLook and isReloadingLookVariant carry state between these steps.
 */
package fr.valnodor.aoc2.ui.productdetails.productset;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import fr.valnodor.aoc2.data.AnalyticsEvents;
import fr.valnodor.aoc2.data.AnalyticsTypes;
import fr.valnodor.aoc2.data.basket.remote.ProductToAddToBasketData;
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate;
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl;
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener;
import fr.valnodor.aoc2.data.productsdetails.ProductDetailsRepository;
import fr.valnodor.aoc2.data.productsdetails.local.LocalFullProductDetails;
import fr.valnodor.aoc2.data.productsdetails.local.LocalProductSecondaryDetails;
import fr.valnodor.aoc2.data.productsdetails.local.ProductPriceDetails;
import fr.valnodor.aoc2.data.productsdetails.local.RNNotifyMeData;
import fr.valnodor.aoc2.data.productsetlook.local.LocalProductSetLook;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams;
import fr.valnodor.aoc2.ui.custom.shadeselector.ShadeItem;
import fr.valnodor.aoc2.ui.custom.shadeselector.ShadeSelector;
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsCarouselItemType;
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsImagesPager2Adapter;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.FBAEventsConstants;
import fr.valnodor.aoc2.utils.FbaUtils;
import fr.valnodor.aoc2.utils.tracking.RealtimeUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsProductInfoUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsProductsCartInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.koin.java.KoinJavaComponent;

/**
 * Implements the repository callback interfaces, so it passes itself as the callback when it
 * starts each load.
 */
public class ProductSetActivityViewModelImpl extends BaseWithToolbarActivityViewModelImpl<AppCoordinatorImpl>
        implements ProductSetActivityViewModel,
        ProductSetRepository.ProductSetLooksCallBack,
        ProductSetRepository.ProductSetLookDetailsCallBack,
        ShadeSelector.ShadeSelectorAdapterListener,
        ProductDetailsImagesPager2Adapter.ProductImageClickListener,
        ProductDetailsRepository.FullProductCallback,
        WishlistIconClickedListener {

    //region Constants
    private static final String TAG = ProductSetActivityViewModelImpl.class.getSimpleName();
    //endregion

    //region Members
    private final ProductSetRepository productSetRepository;
    private final ProductDetailsRepository productDetailsRepository;
    private final Aoc2SharedPreferences aoc2SharedPreferences;

    /**
     * Keyed by look variant id and holding each look's original and sale price values. It is
     * filled as looks arrive.
     */
    private final Map<String, ProductPriceDetails> productPricesDetailsMap = new HashMap<>();
    /**
     * One basket entry per look, each with quantity 1. Validating a new shade removes the entry
     * whose product id matches the last accessed variant and appends the chosen one.
     */
    private final List<ProductToAddToBasketData> currentProductSetLooksIds = new ArrayList<>();
    /**
     * Looks are kept in arrival order. Validation removes the replaced look and appends the new
     * one at the end, so the order can change.
     */
    private final List<LocalProductSetLook> localProductSetLookList = new ArrayList<>();

    /**
     * Static, so it is shared by every instance and read from preferences only by the first
     * onViewReady that finds it null. Its entries are compared with lower-cased brand ids or
     * names.
     */
    private static List<String> plpBrandsWhiteBackgroundList;

    //region Observables
    public MutableLiveData<List<ProductToAddToBasketData>> multipleVariantsToAddToBasket = new MutableLiveData<>();
    public MutableLiveData<String> observableCurrentVariantId = new MutableLiveData<>();
    public MutableLiveData<LocalFullProductDetails> productFullDetails = new MutableLiveData<>();
    public MutableLiveData<LocalProductSetLook> productSetLook = new MutableLiveData<>();
    /**
     * Set when a shade reload finishes, so the shade tile can refresh.
     */
    public MutableLiveData<LocalProductSetLook> updatedTileViewProductSetLook = new MutableLiveData<>();
    /**
     * Set on validation with the look that replaced the previous one.
     */
    public MutableLiveData<LocalProductSetLook> updatedMainViewProductSetLook = new MutableLiveData<>();
    /**
     * Variant id of the look whose choose button was last pressed, exposed to the view.
     */
    public MutableLiveData<String> lastKnownByViewProductSetLookVariantId = new MutableLiveData<>();
    public MutableLiveData<Boolean> crossSellBrand = new MutableLiveData<>();

    public MutableLiveData<Boolean> shouldShowProductSetLookLoader = new MutableLiveData<>();
    /**
     * True while the shade grid is open. The toolbar start button closes the grid before it
     * navigates back.
     */
    public MutableLiveData<Boolean> showGridShadesView = new MutableLiveData<>();
    public MutableLiveData<Integer> shadesClicked = new MutableLiveData<>();
    /**
     * Availability of the shade just reloaded.
     */
    public MutableLiveData<Boolean> updatedChooseShadeState = new MutableLiveData<>();
    public MutableLiveData<LocalProductMainDetails> productSetLookDetails = new MutableLiveData<>();
    //endregion

    private String productId;
    /**
     * Set when a choose button is pressed and cleared on validation or when the grid is closed. It
     * is the key used to find the entries to replace, and the variant sent for notify-me.
     */
    private String lastAccessedProductSetLookVariantId = null;
    /**
     * Look being edited. It first points at the list entry, then at the look built from freshly
     * loaded details.
     */
    private LocalProductSetLook currentProductSetLook = null;

    private WishListItemToUpdate wishListItem = null;
    /**
     * Tells a first details load, which opens the grid, apart from a shade reload, which only
     * refreshes the tile. onAnyProductSetLookDetails and init reset it to false.
     */
    private boolean isReloadingLookVariant = false;
    /**
     * Pending wishlist add, consumed in onUserChanged.
     */
    private boolean isWishlistLoginRequested = false;

    //region Utils
    private LocalProductSecondaryDetails _localProductSecondaryDetails = null;
    private LocalProductMainDetails _localProductMainDetails = null;
    private String currentVariantId = null;

    //endregion

    //endregion

    public ProductSetActivityViewModelImpl(Application application,
                                           ProductDetailsRepository productDetailsRepository,
                                           ProductSetRepository productSetRepository,
                                           AppCoordinatorImpl coordinator, Aoc2SharedPreferences aoc2SharedPreferences) {
        super(application, coordinator);
        this.productDetailsRepository = productDetailsRepository;
        this.productSetRepository = productSetRepository;
        this.aoc2SharedPreferences = aoc2SharedPreferences;
    }

    @Override
    public void onViewReady(String productId) {
        // productId must be stored before init reads it. The wishlist view model is injected
        // before any wishlist click can reach onWishlistClicked.
        super.onViewReady(productId);
        this.productId = productId;
        wishListViewModel = KoinJavaComponent.<WishListViewModelImpl>inject(WishListViewModelImpl.class).getValue();
        // Loaded before init, so the brand list is ready when isCrossSellBrand runs from the
        // product callback.
        if (plpBrandsWhiteBackgroundList == null) {
            plpBrandsWhiteBackgroundList = aoc2SharedPreferences.getWhiteBackgroundsSpecialBrandsIds();
        }
        init();
        setObservers();
    }

    private void setObservers() {
        // Observes with the base class lifecycle owner, so onUserChanged fires on login changes
        // for as long as the screen lives.
        getUserViewModel().getUserLiveData().observe(lifeCycleOwner, this::onUserChanged);
    }

    //region Toolbar Listener
    @Override
    public void onStartButton() {
        // Closing the grid drops an unvalidated shade choice. The look list and basket list stay
        // as they were.
        if (showGridShadesView != null && Boolean.TRUE.equals(showGridShadesView.getValue())) {
            showGridShadesView.setValue(false);
            lastAccessedProductSetLookVariantId = null;
            currentProductSetLook = null;
        } else {
            coordinator.onBackPressed(this);
        }
    }
    //endregion

    //region Product Set View Listeners & callbacks
    @Override
    public void onAddProductToBasketClicked() {
        // Publishes the whole basket list, which holds one entry per look.
        multipleVariantsToAddToBasket.setValue(currentProductSetLooksIds);

        // Sends one Firebase and one AppsFlyer add-to-cart event per look.
        for (LocalProductSetLook localProductSetLook : localProductSetLookList)
            processProductSetLookFBAEvents(localProductSetLook);
    }

    @Override
    public void onValidateNewProductSetLookVariantClicked() {
        // Must run before lastAccessedProductSetLookVariantId is cleared, because it matches on
        // that id. Example: looks [A, B], choose B, pick shade B2, validate: basket ids and looks
        // both become [A, B2].
        updateCurrentProductSetLooksIds();
        localProductSetLookList.removeIf(look -> Objects.equals(look.getVariantLookId(), lastAccessedProductSetLookVariantId));
        localProductSetLookList.add(currentProductSetLook);
        lastAccessedProductSetLookVariantId = null;
        updatedMainViewProductSetLook.setValue(currentProductSetLook);
    }

    @Override
    public void onNotifyMeProductSetLookClicked() {
        // The variant id is null if no look is being chosen.
        coordinator.onNotifyMeButtonClicked(new RNNotifyMeData(getUserViewModel().getUserEmail(),
                lastAccessedProductSetLookVariantId, null));
    }

    @Override
    public void onProductSetLookMainImageCLicked(String variantId) {
        // Opens the product screen for the tapped look's variant.
        coordinator.onProductSelected(variantId, false, "product screen");
    }

    @Override
    public void onProductSetLookChooseButtonCLicked(String variantLookParentId, String variantId) {
        // The black loader is hidden again in onAnyProductSetLookDetails.
        showWaitBlack(true);
        lastKnownByViewProductSetLookVariantId.setValue(variantId);
        lastAccessedProductSetLookVariantId = variantId;
        // Loads by the look's parent id and passes the current reload flag, which is false once
        // any earlier details load has finished.
        productSetRepository.loadProductSetLookDetailsFromWS(this, variantLookParentId, isReloadingLookVariant);
        // This points currentProductSetLook at the list entry for this variant.
        // Validation later swaps that entry for the chosen one. If no entry matches, the previous
        // value stays.
        updateCurrentProductSetLook(variantId);
    }

    @Override
    public void onImageClicked(String imageUrl) {
        coordinator.onProductDetailsImageClicked(imageUrl);
    }

    //endregion

    //region Utils

    private void onReceivedProductSecondaryDetails(LocalProductSecondaryDetails localProductSecondaryDetails) {
        // On a first load, the tracking call in onReceivedProductMainDetails is skipped because
        // secondary details are still null. This call is the one that sends it.
        _localProductSecondaryDetails = localProductSecondaryDetails;
        trackRealtimeNavigationEvent(new TrackingParams(productId, "product page"));
        // Uses the main details stored just before by onReceivedFullProductDetails.
        analyticsEvents.setValue(new AnalyticsEvents(AnalyticsTypes.APPSFLYER, "af_content_view",
                AnalyticsProductInfoUtils.trackAppsFlyerViewContentEvent(_localProductMainDetails,
                        _localProductSecondaryDetails)));
    }

    private void onReceivedProductMainDetails(LocalProductMainDetails localProductMainDetails) {
        Aoc2Log.d(TAG, "onReceivedProductMainDetails variantID: " + localProductMainDetails.getVariantId());
        _localProductMainDetails = localProductMainDetails;
        currentVariantId = localProductMainDetails.getVariantId();
        observableCurrentVariantId.setValue(currentVariantId);

        // The saved currency is read back when building Firebase add-to-cart events.
        aoc2SharedPreferences.setCurrency(localProductMainDetails.getCurrency());
        crossSellBrand.setValue(isCrossSellBrand(localProductMainDetails));
        trackRealtimeNavigationEvent(new TrackingParams(productId, "product page"));
    }

    //endregion

    //region Product Set Looks Repo
    @Override
    public void onAnyProductSetLooks() {
        shouldShowProductSetLookLoader.setValue(false);
    }

    @Override
    public void onReceivedProductSetLooks(LocalProductSetLook localProductSetLook) {
        // Each look is added to both lists and published on its own, so the view gets one update
        // per look.
        localProductSetLookList.add(localProductSetLook);
        currentProductSetLooksIds.add(
                new ProductToAddToBasketData(localProductSetLook.getVariantLookId(), 1, null));
        productSetLook.setValue(localProductSetLook);
        // Only the two price values are known here. The first two fields stay null.
        ProductPriceDetails productPriceDetails = new ProductPriceDetails(null, null,
                localProductSetLook.getProductSetLookOriginalPriceValue(), localProductSetLook.getProductSetLookSalesPriceValue());
        if (productPricesDetailsMap != null)
            productPricesDetailsMap.put(localProductSetLook.getVariantLookId(), productPriceDetails);
    }

    @Override
    public void onCompletedLoadingAllProductSetLooks() {

    }

    @Override
    public void onErrorProductSetLooks(Throwable throwable) {
    }
    //endregion

    //region Product Set Look Details Repo
    @Override
    public void onReceivedProductSetLookDetails(LocalProductMainDetails productMainDetails) {
        // Builds a look from the loaded details, using preferences.
        LocalProductSetLook productSetLook = new LocalProductSetLook(aoc2SharedPreferences)
                .fromLocalProductMainDetails(productMainDetails);
        // The look list itself is only swapped on validation, so an unvalidated shade stays out
        // of it.
        currentProductSetLook = productSetLook;
        // During a shade reload only the tile and the choose button state change. Otherwise this
        // is the first load after a choose button, so the grid opens with the details.
        if (isReloadingLookVariant) {
            updatedChooseShadeState.setValue(productSetLook.isProductSetLookAvailable());
            updatedTileViewProductSetLook.setValue(productSetLook);
        } else {
            productSetLookDetails.setValue(productMainDetails);
            showGridShadesView.setValue(true);
        }
    }

    @Override
    public void onAnyProductSetLookDetails() {
        // Clears both loaders because either may be showing: black after a choose button, white
        // after a shade reload. Resetting the flag makes the next choose open the grid again.
        showWaitBlack(false);
        showWaitWhite(false);
        isReloadingLookVariant = false;
    }

    @Override
    public void onErrorProductSetLookDetails(Throwable throwable) {
    }
    //endregion

    //region Shades
    @Override
    public void onShadeSelected(ShadeItem shadeItem, int position) {
        // Publishes the tapped position before the reload starts.
        shadesClicked.setValue(position);
        reloadChosenProductSetLook(shadeItem.getId());
    }

    //endregion

    //region Wishlist
    @Override
    public void onWishlistClicked(WishListItemToUpdate wishListItem) {
        // Items without a variant id are ignored.
        if (wishListItem.getVariantId() != null) {
            if (aoc2SharedPreferences.isUserLoggedIn()) {
                // When logged in, the item toggles right away.
                wishListViewModel.toggle(wishListItem);
            } else {
                // Remember the item so it is toggled once the user has logged in
                isWishlistLoginRequested = true;
                this.wishListItem = wishListItem;
                coordinator.onUserLoginRequested();
            }
        }
    }


    //endregion

    @Override
    protected void onUserChanged(User user) {
        // The base class handles the user first.
        super.onUserChanged(user);
        // The pending add runs at most once. The flag is cleared before the add.
        if (isWishlistLoginRequested && aoc2SharedPreferences.isUserLoggedIn()) {
            isWishlistLoginRequested = false;
            // The pending item is added rather than toggled.
            wishListViewModel.addProductToWishList(wishListItem);
        }
    }

    //region Private Method
    private boolean isCrossSellBrand(LocalProductMainDetails productDetails) {
        // A null brand list, or a null brand id together with a null brand name, yields false.
        boolean crossSellState = false;
        if (plpBrandsWhiteBackgroundList != null) {
            // The brand id is preferred over the brand name. Either one is lower-cased with
            // Locale.US, so the id "ABC" is looked up as "abc".
            if (productDetails.getBrandId() != null) {
                crossSellState = plpBrandsWhiteBackgroundList.contains(productDetails.getBrandId().toLowerCase(Locale.US));
            } else if (productDetails.getBrand() != null) {
                crossSellState = plpBrandsWhiteBackgroundList.contains(productDetails.getBrand().toLowerCase(Locale.US));
            }
        }
        return crossSellState;
    }

    private void updateCurrentProductSetLooksIds() {
        // Needs currentProductSetLook to be set, which a choose button and its details load do
        // before validation.
        currentProductSetLooksIds.removeIf(productToAddToBasketData -> Objects.equals(productToAddToBasketData.getProductId(), lastAccessedProductSetLookVariantId));
        currentProductSetLooksIds.add(
                new ProductToAddToBasketData(currentProductSetLook.getVariantLookId(), 1, null));
    }

    private void reloadChosenProductSetLook(String variantId) {
        // A shade reload uses the white loader and the reload flag, so the result refreshes the
        // tile instead of reopening the grid.
        showWaitWhite(true);
        isReloadingLookVariant = true;
        productSetRepository.loadProductSetLookDetailsFromWS(this, variantId, true);
    }

    private void init() {
        // Both loads start together, and their callbacks may arrive in either order. The black
        // loader is hidden in onAnyFullProductDetails.
        showWaitBlack(true);
        isReloadingLookVariant = false;
        productDetailsRepository.loadProduct(this, productId, true);
        productSetRepository.loadProductSetLooks(this, productId);
    }

    @Override
    public void trackRealtimeNavigationEvent(TrackingParams trackingParams) {
        // Sends only once the tracking params and both detail objects are present.
        if (trackingParams != null && _localProductMainDetails != null && _localProductSecondaryDetails != null) {
            // The product master id wins over the page id. For example, name "Lipstick" with
            // master id "M1" gives the label "Lipstick | M1".
            String pageId = _localProductSecondaryDetails.getProductMasterId() != null ?
                    _localProductSecondaryDetails.getProductMasterId() : trackingParams.getPageID();
            realtimeRepository.trackNavigationEvent(RealtimeUtils.getRealTimeAnalyticsInfo(null, basketViewModel.getRemoteBasket(),
                    new TrackingParams(_localProductMainDetails.getName() + " | " + pageId, trackingParams.getTemplate()),
                    getUserViewModel(), realtimeViewModel, false,
                    _localProductMainDetails, _localProductSecondaryDetails));
        }
    }

    //region Firebase

    private void processProductSetLookFBAEvents(LocalProductSetLook localProductSetLook) {
        if (localProductSetLook != null) {

            // A sale price of 0.0 is taken as no promotion, both for the promo flag and for the
            // price branch below.
            double productPriceTaxIncluded = localProductSetLook.getSalesPrice();

            // The base map is cleared so that no key from the previous look carries over.
            analyticsEventsMap.clear();
            analyticsEventsMap.put("item_id", localProductSetLook.getVariantLookParentId());

            if (localProductSetLook.getProductSetLookName() != null)
                analyticsEventsMap.put("item_name", localProductSetLook.getProductSetLookName().toLowerCase());

            analyticsEventsMap.put("item_variant", localProductSetLook.getVariantLookId());

            if (localProductSetLook.getProductSetLookVariantName() != null)
                analyticsEventsMap.put("product_sku_name", localProductSetLook.getProductSetLookVariantName().toLowerCase());

            analyticsEventsMap.put("product_sku_availability", FbaUtils.fbaBooleanTo0or1(localProductSetLook.isProductSetLookAvailable()));
            analyticsEventsMap.put("currency", aoc2SharedPreferences.getCurrency());

            if (localProductSetLook.getProductSetLookBrand() != null)
                analyticsEventsMap.put("item_brand", localProductSetLook.getProductSetLookBrand().toLowerCase());

            analyticsEventsMap.put("origin", FBAEventsConstants.ScreenType.PRODUCT_SCREEN.getScreenTypeName());
            analyticsEventsMap.put("product_initial_price", localProductSetLook.getProductSetLookOriginalPriceValue());
            analyticsEventsMap.put("quantity", 1);
            analyticsEventsMap.put("product_special_promo", FbaUtils.fbaBooleanTo0or1(localProductSetLook.getSalesPrice() != 0.0));
            analyticsEventsMap.put("product_customizable", FbaUtils.fbaBooleanTo0or1(localProductSetLook.getCEngrave()));
            analyticsEventsMap.put("item_category", null);

            // Example: original price 30 and sale price 24 give price 24 and discount 6. With no
            // sale price, the price is the original price and the discount is 0.
            if (productPriceTaxIncluded != 0.0) {
                analyticsEventsMap.put("product_special_promo_name", localProductSetLook.getFlagText().toLowerCase());
                analyticsEventsMap.put("price", productPriceTaxIncluded);

                if (localProductSetLook.getProductSetLookOriginalPriceValue() != null) {
                    double productDiscount = localProductSetLook.getProductSetLookOriginalPriceValue() - productPriceTaxIncluded;
                    analyticsEventsMap.put("product_discount", productDiscount);
                }
            } else {
                analyticsEventsMap.put("product_special_promo_name", "");
                analyticsEventsMap.put("price", localProductSetLook.getProductSetLookOriginalPriceValue());
                analyticsEventsMap.put("product_discount", 0);
            }

            if (localProductSetLook.isProductSetLookAvailable())
                analyticsEventsMap.put("product_instock", "y");
            else
                analyticsEventsMap.put("product_instock", "n");
            // Firebase is sent first, then AppsFlyer, both through the same analyticsEvents
            // observable.
            analyticsEvents.setValue(new AnalyticsEvents(AnalyticsTypes.FIREBASE,
                    "add_to_cart_product_set", analyticsEventsMap));

            analyticsEvents.setValue(new AnalyticsEvents(AnalyticsTypes.APPSFLYER, "af_add_to_cart",
                    AnalyticsProductsCartInfoUtils.fillAppsFlyerAddProductCartEvent(localProductSetLook,
                            _localProductMainDetails, _localProductSecondaryDetails)));

        }

    }

    private String getSetProductPriceTaxIncluded(Double productPriceTaxIncluded) {
        String price = productPriceTaxIncluded.toString().replace(".", ",");
        return price.subSequence(0, productPriceTaxIncluded.toString().length() - 1).toString();
    }

    private void updateCurrentProductSetLook(String variantId) {
        // The first look with that variant id wins. If none matches, currentProductSetLook keeps
        // its previous value.
        for (LocalProductSetLook productSetLook : localProductSetLookList) {
            if (variantId.equals(productSetLook.getVariantLookId())) {
                currentProductSetLook = productSetLook;
                break;
            }
        }
    }

    @Override
    public void onReceivedFullProductDetails(LocalFullProductDetails localFullProductDetails) {
        // Main details are handled before secondary details, because the secondary step needs the
        // stored main details for AppsFlyer and tracking.
        productFullDetails.setValue(localFullProductDetails);
        onReceivedProductMainDetails(localFullProductDetails.getLocalProductMainDetails());
        onReceivedProductSecondaryDetails(localFullProductDetails.getLocalProductSecondaryDetails());
    }
    //endregion

    //endregion

    //region Interface Implementation
    @Override
    public void onAnyFullProductDetails() {
        // Hides the loader shown by init.
        showWaitBlack(false);
    }

    @Override
    public void onErrorFullProductDetails(Throwable throwable) {

    }

    /**
     * Carousel swipe and video callbacks have no effect on this screen.
     */
    @Override
    public void onSwipeOnProductPictureOrVideo(int currentItem, int totalItems, ProductDetailsCarouselItemType.Type type) {
        //Not Implemented for Product Set Screen
    }

    @Override
    public void onVideoPlayed(int currentItem) {
        //Not Implemented for Product Set Screen
    }
    //endregion
}
