/*
 * Backs a product details screen. onViewReady reads the product id from a JSON payload, init asks
 * the repository for the full product, and the callback splits the result into main details,
 * secondary details and availability, each published to LiveData fields the screen observes.
 * Picking a size or shade replaces productId and calls reload, which clears the per-variant state
 * and loads again. Express checkout and wishlist actions that need a login are stored in flags and
 * finished in onUserChanged. Each load also sends analytics, requests recommendations and banners,
 * and may fetch a React Native beauty board module.
 */
package fr.valnodor.aoc2.ui.productdetails;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.react.bridge.Callback;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.AnalyticsEvents;
import fr.valnodor.aoc2.data.AnalyticsTypes;
import fr.valnodor.aoc2.data.banners.BannersRepository;
import fr.valnodor.aoc2.data.banners.BannersRepositoryImpl;
import fr.valnodor.aoc2.data.banners.local.LocalMarketingBanner;
import fr.valnodor.aoc2.data.basket.AnalyticsBasketEventsInfo;
import fr.valnodor.aoc2.data.basket.local.LocalBasket;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.local.AppConfigResponse;
import fr.valnodor.aoc2.data.configuration.local.WordingConfigResponse;
import fr.valnodor.aoc2.data.error.Fault;
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault;
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate;
import fr.valnodor.aoc2.data.network.ErrorBodyReader;
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel;
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl;
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener;
import fr.valnodor.aoc2.data.productsdetails.ProductDetailsRepository;
import fr.valnodor.aoc2.data.productsdetails.local.LocalFullProductDetails;
import fr.valnodor.aoc2.data.productsdetails.local.LocalProductAvailability;
import fr.valnodor.aoc2.data.productsdetails.local.LocalProductSecondaryDetails;
import fr.valnodor.aoc2.data.productsdetails.local.LocalPromotionBanner;
import fr.valnodor.aoc2.data.productsdetails.local.OtherInformationSection;
import fr.valnodor.aoc2.data.productsdetails.local.ProductVariantSectionData;
import fr.valnodor.aoc2.data.productsdetails.local.RNNotifyMeData;
import fr.valnodor.aoc2.data.productsdetails.local.RNReviewsInitialData;
import fr.valnodor.aoc2.data.productsdetails.local.RatingSection;
import fr.valnodor.aoc2.data.productsdetails.local.VariantPriceDetails;
import fr.valnodor.aoc2.data.productsdetails.local.VariantsDetails;
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CDeliveryAvailabilityData;
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.CVariantInfo;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.data.profile.InternalBrowserData;
import fr.valnodor.aoc2.data.profile.NextScreenData;
import fr.valnodor.aoc2.data.recommendation.local.T2SRecommendationsBody;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.base.Dialog;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams;
import fr.valnodor.aoc2.ui.basket.BasketCoordinatorImpl;
import fr.valnodor.aoc2.ui.custom.banners.MarketingBannerCustomView;
import fr.valnodor.aoc2.ui.custom.banners.PromoBannerCustomView;
import fr.valnodor.aoc2.ui.custom.basket.thumbnailbasket.BasketThumbnailView;
import fr.valnodor.aoc2.ui.custom.horizantalviews.InformationSectionType;
import fr.valnodor.aoc2.ui.custom.horizantalviews.SectionContentType;
import fr.valnodor.aoc2.ui.custom.shadeselector.ShadeItem;
import fr.valnodor.aoc2.ui.custom.shadeselector.ShadeSelector;
import fr.valnodor.aoc2.ui.recommendation.RecommendationViewModelImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.FBAEventsConstants;
import fr.valnodor.aoc2.utils.FbaUtils;
import fr.valnodor.aoc2.utils.LocaleUtils;
import fr.valnodor.aoc2.utils.ShareUtils;
import fr.valnodor.aoc2.utils.StringUtils;
import fr.valnodor.aoc2.utils.T2sUtils;
import fr.valnodor.aoc2.utils.tracking.RealtimeUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsProductInfoUtils;
import fr.valnodor.aoc2.utils.tracking.treestructure.CategoryEnvTemplate;
import fr.valnodor.aoc2.utils.tracking.treestructure.CategoryScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * One object serves as the listener for repository callbacks, view clicks, the size and shade
 * pickers, banners, the image pager and the wishlist icon, so all of these read and change the
 * same mutable state declared below.
 */
public class ProductDetailsActivityViewModelImpl extends RNBaseActivityViewModelImpl<BasketCoordinatorImpl> implements ProductDetailsViewModel, ProductDetailsRepository.FullProductCallback, View.OnClickListener, OnVariantItemClickListener, BasketThumbnailView.BasketThumbnailListener, ShadeSelector.ShadeSelectorAdapterListener, BannersRepositoryImpl.MarketingBannerCallback, MarketingBannerCustomView.OnBannerCustomViewListener, PromoBannerCustomView.OnPromoBannerViewListener,
        ProductDetailsRepository.BeautyBoardCallback,
        ProductDetailsImagesPager2Adapter.ProductImageClickListener,
        WishlistIconClickedListener {

    private static final String TAG = "ProductDetailsActivityViewModelImpl";
    /**
     * Receives currentVariantId whenever add-to-basket is requested, including from the express
     * checkout button. Its observer performs the actual add.
     */
    public MutableLiveData<String> variantIdToAddToBasket = new MutableLiveData<>();
    /**
     * Updated with the variant id of each main details result, so observers see every variant
     * change after a reload.
     */
    public MutableLiveData<String> observableCurrentVariantId = new MutableLiveData<>();
    public MutableLiveData<LocalProductMainDetails> localProductMainDetails = new MutableLiveData<>();
    public MutableLiveData<LocalProductSecondaryDetails> localProductSecondaryDetails = new MutableLiveData<>();
    public MutableLiveData<LocalProductAvailability> localProductAvailability = new MutableLiveData<>();
    /**
     * Holds the grid position of the last shade picked, set just before the reload that the pick
     * starts.
     */
    public MutableLiveData<Integer> shadesClicked = new MutableLiveData<>();
    public MutableLiveData<List<OtherInformationSection>> informationList = new MutableLiveData<>();
    /**
     * Set true when the variant container is tapped and a size list exists; set false after any
     * size pick, whether or not the pick reloads.
     */
    public MutableLiveData<Boolean> shouldShowVariantsMlListSlidingBar = new MutableLiveData<>();
    /**
     * Carries the variant name, variant count and price per unit; productVariantsListData below
     * carries the current id with the size list.
     */
    public MutableLiveData<ProductVariantSectionData> productVariantSectionData = new MutableLiveData<>();
    public MutableLiveData<ProductVariantSectionData> productVariantsListData = new MutableLiveData<>();
    public MutableLiveData<VariantPriceDetails> variantPriceDetails = new MutableLiveData<>();
    /**
     * True while the shades grid is open; onStartButton closes the grid instead of leaving the
     * screen.
     */
    public MutableLiveData<Boolean> showGridShadesView = new MutableLiveData<>();
    public MutableLiveData<Boolean> crossSellBrand = new MutableLiveData<>();
    public MutableLiveData<LocalMarketingBanner> marketingBanner = new MutableLiveData<>();
    public MutableLiveData<LocalPromotionBanner> promoBanner = new MutableLiveData<>();
    /**
     * Filled with postValue, because shareProduct can run from the Glide callback as well as from
     * the caller's thread.
     */
    MutableLiveData<ShareUtils.ProductToShare> productToShare = new MutableLiveData<>();
    MutableLiveData<Boolean> showBeautyBoardView = new MutableLiveData<>();
    MutableLiveData<Boolean> showBeautyBoardLoader = new MutableLiveData<>();
    /**
     * Used only to relay basket errors to a dialog; the source is added in setObservers and
     * removed in onCleared.
     */
    MediatorLiveData<LocalBasket> localBasketMediatorLiveData = new MediatorLiveData<>();
    private final ProductDetailsRepository productDetailsRepository;
    private final RecommendationViewModelImpl recommendationViewModelImpl;
    private final Aoc2SharedPreferences aoc2SharedPreferences;
    private final WishListViewModel wishListViewModel;
    private final BannersRepository bannersRepository;
    /**
     * Working copies of the latest loaded details, read directly by many helpers below. reload
     * sets both to null until the next result arrives.
     */
    private LocalProductSecondaryDetails _localProductSecondaryDetails = null;
    private LocalProductMainDetails _localProductMainDetails = null;
    /**
     * Set by the express checkout button and read when the basket reports a synchronized product;
     * a login may be needed first, so the flag can stay set until onUserChanged.
     */
    private boolean isExpressCheckoutRequested = false;
    /**
     * Image list kept from the variant shown before a reload. onReceivedProductMainDetails merges
     * the new variant's first image into it, so the gallery keeps its other images.
     */
    private List<String> sharedProductsVariantsImagesUrls = null;
    /**
     * Together with wishListItem, records a wishlist tap made while logged out so the add can be
     * made after login.
     */
    private boolean isWishlistLoginRequested = false;
    private WishListItemToUpdate wishListItem;
    private String productId;
    private String productTravelMiniSizeId;
    /**
     * Sent as the TID of the recommendations request body.
     */
    public String deviceUniqueId;
    /**
     * Static, so it is shared by every instance; it is read from preferences only while it is
     * still null.
     */
    private static List<String> plpBrandsWhiteBackgroundList;
    /**
     * Set from secondary details and required before the reviews screens open. reload does not
     * clear it, so it keeps the previous value until new secondary details arrive.
     */
    private String productMasterId = null;
    /**
     * Per-variant state. Each field is filled from the main or secondary details and cleared by
     * reload.
     */
    private String currentVariantId = null;
    private String currentVariantName = null;
    private String currentVariantPricePerUnit = null;
    private Integer currentVariantsCount = null;
    private List<VariantsDetails> currentVariantsMlDetailsList = null;
    private List<ShadeItem> currentVariantsShadesColors = null;
    /**
     * Last carousel position reported by a swipe, used to number the played video.
     */
    private int currentPagePosition;
    /**
     * Raw beauty board response, wrapped by getRNData once it is set.
     */
    private Object rnData;

    /**
     * The wishlist and banners implementations are kept through their interfaces; the coordinator
     * and configuration repositories go to the base class.
     */
    public ProductDetailsActivityViewModelImpl(Application application,
                                               ProductDetailsRepository productDetailsRepository,
                                               BasketCoordinatorImpl basketCoordinatorImpl,
                                               RecommendationViewModelImpl recommendationViewModelImpl,
                                               Aoc2SharedPreferences aoc2SharedPreferences,
                                               WishListViewModelImpl wishListViewModelImpl,
                                               SettingsConfigurationRepository settingsConfigurationRepository,
                                               SiteConfigurationRepository siteConfigurationRepository,
                                               BannersRepositoryImpl bannersRepositoryImpl) {
        super(application, basketCoordinatorImpl, settingsConfigurationRepository, siteConfigurationRepository);
        this.productDetailsRepository = productDetailsRepository;
        this.recommendationViewModelImpl = recommendationViewModelImpl;
        this.aoc2SharedPreferences = aoc2SharedPreferences;
        this.wishListViewModel = wishListViewModelImpl;
        this.bannersRepository = bannersRepositoryImpl;
    }

    /**
     * productId must be set before init starts the load, and the context is kept only as a weak
     * reference for Glide and string lookups. The white-background brand list is read once per
     * process because the field is static.
     */
    @Override
    public void onViewReady(Context context, String dataJson) {
        super.onViewReady(dataJson);
        ProductDetailsInfo productDetailsInfo = new Gson().fromJson(dataJson, ProductDetailsInfo.class);
        this.weakContext = new WeakReference<>(context);
        productId = productDetailsInfo.getProductId();

        if (plpBrandsWhiteBackgroundList == null) {
            plpBrandsWhiteBackgroundList = aoc2SharedPreferences.getWhiteBackgroundsSpecialBrandsIds();
        }

        init();
        setObservers();
    }

    /**
     * Builds the beauty board URL from the BEAUTY_BOARD_PDP_MODULE template: {0} becomes the
     * product id, {1} becomes the country locale config, escaped ampersands become raw ones, and a
     * first page number is appended. For example, path?id={0}&amp;loc={1} with product P1 and
     * locale L becomes path?id=P1&loc=L&pageNumber=0. It reads _localProductMainDetails without a
     * null check, so it must run after main details are stored.
     */
    private void loadBeautyBoardData() {
        AppConfigResponse appConfigResponse = aoc2SharedPreferences.getAppConfig();

        if (appConfigResponse != null) {
            String beautyBoardUrl = appConfigResponse.getValue("BEAUTY_BOARD_PDP_MODULE");

            if (beautyBoardUrl != null) {
                // The loader is shown before the request; onLoadBeautyBoardDataAny hides it.
                showBeautyBoardLoader.setValue(true);
                beautyBoardUrl = beautyBoardUrl.replace("{0}"
                        , _localProductMainDetails.getProductId())
                        .replace("{1}", LocaleUtils.getCountryLocaleConfig());

                // The configured template may hold HTML-escaped ampersands, which must become raw
                // ones before the URL is requested.
                beautyBoardUrl = beautyBoardUrl.replaceAll("&amp;", "&");
                beautyBoardUrl +="&pageNumber=0";

                productDetailsRepository.loadBeautyBoardData(this, beautyBoardUrl);
            }
        }
    }

    /**
     * Back first closes the shades grid if it is open; only a second back reaches the coordinator.
     */
    @Override
    public void onStartButton() {
        //handling the back button logic when clicked in the shades selector screen
        if (showGridShadesView != null && showGridShadesView.getValue() != null && showGridShadesView.getValue()) {
            showGridShadesView.setValue(false);
        } else {
            coordinator.onBackPressed(this);
        }
    }

    @Override
    public void onAddProductToBasketClicked() {
        variantIdToAddToBasket.setValue(currentVariantId);
    }

    /**
     * Opens reviews only after both the master id from secondary details and the main details have
     * loaded; otherwise the tap does nothing.
     */
    @Override
    public void onReviewsRatingStarsClicked() {
        if (productMasterId != null) {
            if (localProductMainDetails.getValue() != null) {
                RNReviewsInitialData rnReviewsInitialData = new RNReviewsInitialData(productMasterId, localProductMainDetails.getValue().getRemoteProductMainDetails());
                coordinator.onReviewsClicked(rnReviewsInitialData);
            }
        }
    }

    @Override
    public void onImageClicked(String imageUrl) {
        coordinator.onProductDetailsImageClicked(imageUrl);
    }

    /**
     * The event is logged before the position is stored, so currentPagePosition always reflects
     * the latest swipe when a video is later played.
     */
    @Override
    public void onSwipeOnProductPictureOrVideo(int position, int itemsCount, ProductDetailsCarouselItemType.Type type) {
        if (type == ProductDetailsCarouselItemType.Type.IMAGE) {
            processSwipeOnPictureFBAEvent(position, itemsCount);
        } else {
            processSwipeOnVideoFBAEvent(position, itemsCount);
        }
        currentPagePosition = position;
    }

    @Override
    public void onVideoPlayed(int itemsCount) {
        processVideoPlayedFBAEvent(itemsCount);
    }

    /**
     * A logged-in user toggles the item directly. Otherwise the item is stored and login is
     * requested. After login, onUserChanged adds the item rather than toggling it.
     */
    @Override
    public void onWishlistClicked(WishListItemToUpdate wishListItem) {
        if (aoc2SharedPreferences.isUserLoggedIn()) {
            wishListViewModel.toggle(wishListItem);
        } else {
            isWishlistLoginRequested = true;
            this.wishListItem = wishListItem;
            coordinator.requestLoginAndRedirectToNextScreen(
                    aoc2SharedPreferences.isUserLoggedIn(), "productsDetailsActivity", null);
        }
    }

    @Override
    public String getCurrentVariantId() {
        return currentVariantId;
    }

    /**
     * Replaces the availability shown after a store is chosen. A null result leaves the current
     * availability unchanged.
     */
    @Override
    public void onSelectStoreForClickAndCollectSuccess(CDeliveryAvailabilityData clickAndCollectData) {
        //Then refresh the product availability section after user chosing a store
        if (clickAndCollectData != null) {
            LocalProductAvailability localProductAvailability = new LocalProductAvailability(clickAndCollectData);
            this.localProductAvailability.setValue(localProductAvailability);
        }
    }

    @Override
    public void onShareProductIconClicked() {
        loadImageToShare();
    }

    /**
     * Joins the welcome and share wordings, the product name when present, and a product link. A
     * missing trailing slash is added to the base URL, so base B and product 123 give
     * B/p/123.html. productId is the id last loaded, which after a size or shade pick is that
     * variant.
     */
    private String getSharingText() {
        String baseUrlSharing = aoc2SharedPreferences.getLocalConfig().getValue("BASE_URL_SHARE");
        if (baseUrlSharing != null && !baseUrlSharing.endsWith("/")) {
            baseUrlSharing += "/";
        }
        WordingConfigResponse wordingConfigResponse = aoc2SharedPreferences.getWordingConfig();
        String shareText = wordingConfigResponse.getValue("my-account-welcome") + "\n" + wordingConfigResponse.getValue("share-message");

        if (_localProductMainDetails.getName() != null) {
            shareText = shareText + "\n" + _localProductMainDetails.getName();
        }

        return shareText + "\n" + baseUrlSharing + "p/" + productId + ".html";
    }

    /**
     * Loads the first product image as a bitmap and shares it. When the load fails or there is no
     * image, the text is shared without one, so every tap ends in shareProduct.
     */
    private void loadImageToShare() {
        if (CollectionUtils.isNotEmpty(_localProductMainDetails.getProductDetailsImagesUrls())) {
            Glide.with(weakContext.get())
                    .asBitmap()
                    .load(_localProductMainDetails.getProductDetailsImagesUrls().get(0))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            shareProduct(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            shareProduct(null);
                        }

                        // Nothing is released here; the bitmap has already been handed to
                        // shareProduct.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } else {
            shareProduct(null);
        }
    }

    private void shareProduct(Bitmap bitmap) {
        productToShare.postValue(new ShareUtils.ProductToShare(getSharingText(), bitmap));
    }

    /**
     * Branches are checked in order, and the first match wins. The variant container opens the
     * size list when one exists and the shades grid otherwise. The home notify-me button works
     * even without a variant id. Any other view that carries a tag is treated as an index into
     * informationList.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_product_variant_container && currentVariantsMlDetailsList != null) {
            shouldShowVariantsMlListSlidingBar.setValue(true);
        } else if (view.getId() == R.id.ll_product_variant_container && currentVariantsShadesColors != null) {
            showGridShadesView.setValue(true);
        } else if (view.getId() == R.id.ll_product_travel_mini_size_container && productTravelMiniSizeId != null) {
            coordinator.onProductSelected(productTravelMiniSizeId, false, "travel_size_quicklook");
        } else if (view.getId() == R.id.ll_product_engraving_options_container && this.localProductMainDetails.getValue() != null) {
            LocalFullProductDetails localFullProductDetails = new LocalFullProductDetails(this.localProductMainDetails.getValue(), this.localProductSecondaryDetails.getValue(), null);
            coordinator.onProductEngravingOptionsClicked(localFullProductDetails);
        } else if ((view.getId() == R.id.btn_notify_me && currentVariantId != null) || view.getId() == R.id.button_notify_me_home) {
            RNNotifyMeData rnNotifyMeData = new RNNotifyMeData(getUserViewModel().getUserEmail(), currentVariantId, null);
            coordinator.onNotifyMeButtonClicked(rnNotifyMeData);
        } else if (view.getId() == R.id.btn_express_co && currentVariantId != null) {
            // Only clickability is turned off, to prevent a second tap while the add and checkout
            // run. The flag set next is consumed by the basket sync observer in setObservers.
            toggleButtonState((MaterialButton) view, false);
            processFBAExpressCheckoutEvent();
            isExpressCheckoutRequested = true;
            onAddProductToBasketClicked();
        } else if (view.getId() == R.id.select_change_notifyme_store_button) {
            // Disabled to stop repeated taps. A tag on the button selects notify-me; no tag means
            // choosing a store for the current variant.
            view.setEnabled(false);
            if (view.getTag() != null) {
                RNNotifyMeData rnNotifyMeData = new RNNotifyMeData(getUserViewModel().getUserEmail(), currentVariantId, null);
                coordinator.onNotifyMeButtonClicked(rnNotifyMeData);
            } else {
                // the store selection is made for the current variantId/skuId
                coordinator.onChooseDeliveryStoreClicked(currentVariantId);
            }
        } else if (view.getId() == R.id.btn_change_store || (view.getId() == R.id.btn_select_store && currentVariantId != null)) {
            // the store selection is made for the current variantId/skuId
            coordinator.onChooseDeliveryStoreClicked(currentVariantId);
        } else if (informationList.getValue() != null && view.getTag() != null) {
            // The tag is the section's index in the list built by setOtherInformationList, so that
            // build order and the tags must agree; the cast requires an Integer tag.
            OtherInformationSection otherInformationSection = informationList.getValue().get((Integer) view.getTag());
            // Text sections open without further checks. Both review kinds need the master id and
            // the main details, and writing a review goes through login with the review data as
            // JSON.
            if (otherInformationSection.getSectionContentType().equals(SectionContentType.TEXT)) {
                coordinator.goToSimpleTextActivity(otherInformationSection);
            } else if (productMasterId != null) {
                if (localProductMainDetails.getValue() != null) {
                    if (otherInformationSection.getSectionContentType().equals(SectionContentType.REACT_NATIVE_REVIEWS)) {
                        RNReviewsInitialData rnReviewsInitialData = new RNReviewsInitialData(productMasterId, localProductMainDetails.getValue().getRemoteProductMainDetails());
                        coordinator.onReviewsClicked(rnReviewsInitialData);
                    } else if (otherInformationSection.getSectionContentType().equals(SectionContentType.REACT_NATIVE_WRITE_REVIEW)) {
                        Gson gson = new Gson();
                        RNReviewsInitialData rnReviewsInitialData = new RNReviewsInitialData(productMasterId, Objects.requireNonNull(localProductMainDetails.getValue()).getRemoteProductMainDetails());
                        coordinator.requestLoginAndRedirectToNextScreen(aoc2SharedPreferences.isUserLoggedIn(), "RNProductWriteReviewActivity", gson.toJson(rnReviewsInitialData));
                    }
                }
            }
        }
    }

    /**
     * Changes only clickability; enabled state and appearance are left as they are.
     */
    public void toggleButtonState(MaterialButton md, Boolean enable) {
        md.setClickable(enable);
    }

    /**
     * Reloads only when a current id is known and differs from the new one, so picking the size
     * already shown just closes the list.
     */
    @Override
    public void onVariantMlItemClicked(String currentlySelectedVariantId, String newlySelectedVariantId) {
        Aoc2Log.d(TAG, "Selected Ml variantId: " + newlySelectedVariantId);
        if (currentlySelectedVariantId != null) {
            if (!currentlySelectedVariantId.equals(newlySelectedVariantId)) {
                productId = newlySelectedVariantId;
                reload();
            }
        }
        shouldShowVariantsMlListSlidingBar.setValue(false);
    }

    /**
     * Unlike a size pick, a shade pick always reloads, even for the shade already shown.
     */
    @Override
    public void onShadeSelected(ShadeItem item, int position) {
        Aoc2Log.d(TAG, "Selected shade: " + item.getId());
        productId = item.getId();
        shadesClicked.setValue(position);
        reload();
    }

    /**
     * Exposes the recommendation view model's LiveData, so the screen observes recommendations
     * requested after each secondary details load.
     */
    public MutableLiveData<Boolean> loadingRecommendation() {
        return recommendationViewModelImpl.loadingRecommendations;
    }

    public MutableLiveData<List<List<LocalProductMainDetails>>> recommendations() {
        return recommendationViewModelImpl.recommendations;
    }

    /**
     * Products without a variant id are ignored.
     */
    @Override
    public void onOpenProductDetailsPageClicked(LocalProductMainDetails localProductMainDetails) {
        if (localProductMainDetails.getVariantId() != null) {
            coordinator.onProductSelected(localProductMainDetails.getVariantId(), localProductMainDetails.isProductSet(), "product screen");
        }
    }

    /**
     * Acts only once the user is logged in. The next-screen data is consumed before the branches,
     * so when the pending wishlist add runs, that data is consumed without being acted on.
     */
    @Override
    protected void onUserChanged(User user) {
        super.onUserChanged(user);
        if (getUserViewModel() != null && aoc2SharedPreferences.isUserLoggedIn()) {
            NextScreenData data = coordinator.consumeNextScreenData();
            // A wishlist add that was blocked by login is made once the user becomes logged in,
            // keeping a product the synced wish list already holds. The flag makes it run once.
            if (isWishlistLoginRequested) {
                isWishlistLoginRequested = false;
                wishListViewModel.addProductToWishList(wishListItem);
            } else if (data != null) {
                // Checkout opens only if express checkout is still pending and the stored screen
                // is one of the two checkout names set in setObservers; a pending write-review is
                // resumed otherwise.
                if (isExpressCheckoutRequested && ("checkout.steps".equals(data.getName()) || "new.checkout.steps".equals(data.getName()))) {
                    isExpressCheckoutRequested = false;
                    coordinator.goToRNMainCheckoutScreen(data.getParams());
                } else if ("RNProductWriteReviewActivity".equals(data.getName())) {
                    coordinator.goToRNWriteReviewScreen(data.getParams());
                }
            }
        }
    }

    @Override
    public void onGetPdpBannerSuccess(LocalMarketingBanner localMarketingBanner) {
        marketingBanner.setValue(localMarketingBanner);
    }

    /**
     * A well-formed URL opens as a web link; anything else is broadcast as a deep link.
     */
    @Override
    public void onMarketingBannerClicked(String bannerLink) {
        if (URLUtil.isValidUrl(bannerLink)) {
            coordinator.onMarketingBannerWithUrlClicked(bannerLink);
        } else {
            broadCastDeepLink(bannerLink);
        }
    }

    /**
     * A banner error is ignored, so marketingBanner keeps whatever value it had.
     */
    @Override
    public void onGetPdpBannerError(Throwable t) {

    }

    @Override
    public void onPromoBannerClicked(LocalPromotionBanner promoBanner) {
        coordinator.onPromoBannerClicked(promoBanner);
    }

    /**
     * These accessors dereference the working copies without null checks, so they are valid only
     * after a load result and not during a reload.
     */
    public boolean shouldHideTag() {
        return _localProductMainDetails.getShouldHideTag();
    }

    public boolean shouldHideCrossedPrice() {
        return _localProductMainDetails.getShouldHideCrossedPrice();
    }

    public List<CVariantInfo> getVariantsInfo() {
        return _localProductSecondaryDetails.getVariantsInfo();
    }

    public boolean isExpressCheckoutEnabled() {
        return aoc2SharedPreferences.isExpressCheckoutEnabled();
    }

    /**
     * Wires the basket, user and basket-error observers. It runs once, from onViewReady, after the
     * first load has started.
     */
    private void setObservers() {
        basketViewModel.getOnProductSynchronized().observe(lifeCycleOwner, stringMapMap -> {
            if (isExpressCheckoutRequested) {
                // A logged-in user goes straight to checkout, so the request is consumed here.
                // Otherwise onUserChanged consumes it after login.
                isExpressCheckoutRequested = !aoc2SharedPreferences.isUserLoggedIn();
                // The screen names passed here are the ones onUserChanged matches when checkout
                // continues after login.
                if (aoc2SharedPreferences.isEnableNewCheckout()) {
                    coordinator.requestLoginAndRedirectToNextScreen(
                            aoc2SharedPreferences.isUserLoggedIn(), "new.checkout.steps", null);
                } else {
                    coordinator.requestLoginAndRedirectToNextScreen(
                            aoc2SharedPreferences.isUserLoggedIn(), "checkout.steps", null);
                }
            }
        });

        // Every user update goes to onUserChanged, which finishes pending wishlist, checkout or
        // review actions.
        getUserViewModel().getUserLiveData().observe(lifeCycleOwner, this::onUserChanged);

        // keeps the mediator active so that its sources are observed
        localBasketMediatorLiveData.observeForever(localBasket -> {
        });

        // Only the quantity alert key produces a dialog; other basket error messages are ignored
        // here.
        localBasketMediatorLiveData.addSource(basketViewModel.getBasketError(), message -> {
            if (message != null) {
                if (message.equals("products_pdp_alert_quantity")) {
                    //get message to display
                    String errorMessage = weakContext.get().getString(R.string.products_pdp_alert_quantity);
                    if (errorMessage != null) {
                        Dialog.Builder builder = new Dialog.Builder().messageString(errorMessage)
                                .positiveButtonRes(R.string.ok)
                                .showButtons(1);
                        dialog.setValue(builder.build());
                    }
                }
            }
        });
    }

    /**
     * Builds the "other information" rows in a fixed order, and the row index becomes the tag that
     * onClick reads. Unless ratings are hidden, the first row is either a rating row opening
     * reviews (when there is at least one review) or a write-a-review row. Each text section
     * follows only if it is present. For example, ratings shown, zero reviews, tips and
     * ingredients present gives write review, tips, ingredients at indexes 0, 1 and 2.
     */
    private void setOtherInformationList(LocalProductMainDetails localProductMainDetails) {
        List<OtherInformationSection> informationSectionArrayList = new ArrayList<>();

        if (!localProductMainDetails.getShouldHideRatings()) {
            if (localProductMainDetails.getReviewsCount() != null && localProductMainDetails.getReviewsCount() > 0) {
                RatingSection ratingSection = new RatingSection("products_pdp_reviews_count"
                        , localProductMainDetails.getReviewsCount(), localProductMainDetails.getAverageRating());
                // The rating data travels as JSON in the section's text slot.
                String ratingSectionJson = new Gson().toJson(ratingSection);

                OtherInformationSection otherInformationSection = new OtherInformationSection(InformationSectionType.TEXT_RATING,
                        ratingSectionJson, "", SectionContentType.REACT_NATIVE_REVIEWS);
                informationSectionArrayList.add(otherInformationSection);
            } else {
                OtherInformationSection otherInformationSection = new OtherInformationSection(InformationSectionType.TEXT_ARROW,
                        "products_pdp_write_a_review", "", SectionContentType.REACT_NATIVE_WRITE_REVIEW);
                informationSectionArrayList.add(otherInformationSection);
            }
        }

        if (localProductMainDetails.getTipsText() != null) {
            informationSectionArrayList.add(new OtherInformationSection(InformationSectionType.TEXT_ARROW,
                    "products_pdp_moreInfo_tips", localProductMainDetails.getTipsText(), SectionContentType.TEXT));
        }

        if (localProductMainDetails.getIngredientsText() != null) {
            informationSectionArrayList.add(new OtherInformationSection(InformationSectionType.TEXT_ARROW,
                    "products_pdp_moreInfo_ingredients", localProductMainDetails.getIngredientsText(), SectionContentType.TEXT));
        }

        if (localProductMainDetails.getTestResultsText() != null) {
            informationSectionArrayList.add(new OtherInformationSection(InformationSectionType.TEXT_ARROW,
                    "products_pdp_moreInfo_testResults", localProductMainDetails.getTestResultsText(), SectionContentType.TEXT));
        }

        if (localProductMainDetails.getMoreInfoText() != null) {
            informationSectionArrayList.add(new OtherInformationSection(InformationSectionType.TEXT_ARROW,
                    "products_pdp_moreInfo_moreInformation", localProductMainDetails.getMoreInfoText(), SectionContentType.TEXT));
        }

        if (localProductMainDetails.getOlfactoryNotesText() != null) {
            informationSectionArrayList.add(new OtherInformationSection(InformationSectionType.TEXT_ARROW,
                    "products_pdp_moreInfo_notes", localProductMainDetails.getOlfactoryNotesText(), SectionContentType.TEXT));
        }

        if (localProductMainDetails.getUsagePrecautionsText() != null) {
            informationSectionArrayList.add(new OtherInformationSection(InformationSectionType.TEXT_ARROW,
                    "products_pdp_moreInfo_usage", localProductMainDetails.getUsagePrecautionsText(), SectionContentType.TEXT));
        }

        if (localProductMainDetails.getCompositionText() != null) {
            informationSectionArrayList.add(new OtherInformationSection(InformationSectionType.TEXT_ARROW,
                    "products_pdp_moreInfo_composition", localProductMainDetails.getCompositionText(), SectionContentType.TEXT));
        }

        // Product info is listed only if it still has visible text after HTML decoding, so markup
        // around blanks is skipped.
        if (localProductMainDetails.getProductInfo() != null && isHtmlStringFilled(localProductMainDetails.getProductInfo())) {
            informationSectionArrayList.add(new OtherInformationSection(InformationSectionType.TEXT_ARROW,
                    "products_pdp_moreInfo_productDetails", localProductMainDetails.getProductInfo(), SectionContentType.TEXT));
        }

        if (localProductMainDetails.getWhyDoWeLoveItText() != null) {
            informationSectionArrayList.add(new OtherInformationSection(InformationSectionType.TEXT_ARROW,
                    "products_pdp_moreInfo_recommendationsValnodor", localProductMainDetails.getWhyDoWeLoveItText(), SectionContentType.TEXT));
        }

        this.informationList.setValue(informationSectionArrayList);
    }

    /**
     * Decodes the HTML to plain text, trims it and checks that text remains; for example, a
     * paragraph holding only spaces decodes to an empty string and returns false. API 24 and above
     * use compact mode; older versions use the legacy call.
     */
    private boolean isHtmlStringFilled(String htmlString) {
        boolean filled = false;
        if (htmlString != null) {
            Spanned spanned;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT);
            } else {
                spanned = Html.fromHtml(htmlString);
            }

            String htmlDecoded = spanned.toString().trim();
            filled = StringUtils.isFilled(htmlDecoded);
        }

        return filled;
    }

    /**
     * Needs both halves of the details, and labels the screen as name|masterId. The full-details
     * callback delivers main details before secondary ones, and reload clears both, so this and
     * the other guarded analytics calls take effect in the secondary step, once per load.
     */
    private void trackTreeStructure() {
        if (_localProductMainDetails != null && _localProductSecondaryDetails != null) {
            CategoryScreenData categoryScreenData = new CategoryScreenData(TreeStructure.Category,
                    _localProductMainDetails.getTopCategory(),
                    _localProductMainDetails.getCategory(),
                    _localProductMainDetails.getSubCategory(),
                    CategoryEnvTemplate.ProductPage,
                    _localProductMainDetails.getName() + "|" + _localProductSecondaryDetails.getProductMasterId());

            trackAnalyticsTreeStructureInfo(categoryScreenData);
        }
    }

    /**
     * Each LiveData is published only when all its inputs are set, which is why this runs after
     * both the main and the secondary step. The last block copies the current variant id into the
     * secondary details before reading the price, so the price matches the variant shown.
     */
    private void verifyVariantSectionDataAvailability() {
        if (currentVariantName != null && currentVariantsCount != null) {
            ProductVariantSectionData productVariantSectionData = new ProductVariantSectionData(currentVariantName, currentVariantsCount, currentVariantPricePerUnit);
            this.productVariantSectionData.setValue(productVariantSectionData);
        }

        if (currentVariantId != null && currentVariantsMlDetailsList != null) {
            ProductVariantSectionData productVariantsListData = new ProductVariantSectionData(currentVariantId, currentVariantsMlDetailsList);
            this.productVariantsListData.setValue(productVariantsListData);
        }

        if (currentVariantId != null && _localProductSecondaryDetails != null) {
            _localProductSecondaryDetails.setVariantId(currentVariantId);
            variantPriceDetails.setValue(_localProductSecondaryDetails.getVariantPriceDetails());
            localProductSecondaryDetails.setValue(_localProductSecondaryDetails);
        }
    }

    /**
     * A banner that is missing or not valid to show leaves promoBanner unchanged; it is not
     * cleared.
     */
    private void verifyPromoBannerAvailability() {
        Aoc2Log.d(TAG, "verifyPromoBannerAvailability");
        LocalPromotionBanner localPromotionBanner = _localProductSecondaryDetails.getPromotionBanner();

        if (localPromotionBanner != null) {
            boolean isValidToShow = localPromotionBanner.isValidToShow();

            if (isValidToShow) {
                promoBanner.setValue(localPromotionBanner);
            }
        }
    }

    /**
     * The banner arrives later through onGetPdpBannerSuccess or onGetPdpBannerError.
     */
    private void verifyMarketingBannerAvailability() {
        String marketingBannerId = _localProductSecondaryDetails.getMarketingBannerId();
        if (marketingBannerId != null) {
            bannersRepository.getPdpBanner(this, marketingBannerId);
        }
    }

    /**
     * The first load uses the black wait overlay; onAnyFullProductDetails hides it.
     */
    private void init() {
        showWaitBlack(true);
        productDetailsRepository.loadProduct(this, productId, false);
    }

    /**
     * The image list is kept before the state is cleared so the next main details can merge into
     * it. When no main details have loaded, the state is left as it is and the product simply
     * loads again.
     */
    private void reload() {
        if (_localProductMainDetails != null) {
            showWaitWhite(true);
            sharedProductsVariantsImagesUrls = _localProductMainDetails.getProductDetailsImagesUrls();
            currentVariantId = null;
            currentVariantName = null;
            currentVariantPricePerUnit = null;
            currentVariantsCount = null;
            currentVariantsMlDetailsList = null;
            currentVariantsShadesColors = null;
            _localProductMainDetails = null;
            _localProductSecondaryDetails = null;
        }
        productDetailsRepository.loadProduct(this, productId, false);
    }

    /**
     * Replaces analyticsEventsMap with the helper's map and adds the display type, travel-size
     * availability as 0 or 1, rating, review count and a 0 or 1 video flag.
     */
    private void processFBAViewItemEvent() {
        if (_localProductMainDetails != null && _localProductSecondaryDetails != null) {
            analyticsEventsMap = AnalyticsProductInfoUtils.fillFbaProductMainInfoEventMap(_localProductMainDetails, _localProductSecondaryDetails, null, currentVariantId);
            analyticsEventsMap.put("product_display_type", FBAEventsConstants.ScreenType.PRODUCT_SCREEN.getScreenTypeName());
            analyticsEventsMap.put("product_travel_size_availability", FbaUtils.fbaStrTo0or1(_localProductMainDetails.getTravelMiniSizeProductId()));
            analyticsEventsMap.put("product_rating", FbaUtils.fbaFloatToStr(_localProductMainDetails.getAverageRating()));
            analyticsEventsMap.put("product_num_rating", _localProductMainDetails.getReviewsCount());
            analyticsEventsMap.put("product_video", FbaUtils.fbaCollectionFilledTo0or1(_localProductMainDetails.getYoutubeVideos()));
            analyticsEvents.setValue(new AnalyticsEvents(AnalyticsTypes.FIREBASE, "view_item", analyticsEventsMap));
        }
    }

    /**
     * The map is cleared and then replaced by the helper's result. postValue is used here, unlike
     * in the other events.
     */
    private void processFBAExpressCheckoutEvent() {
        if (_localProductMainDetails != null && _localProductSecondaryDetails != null) {
            analyticsEventsMap.clear();
            AnalyticsBasketEventsInfo analyticsBasketEventsInfo = new AnalyticsBasketEventsInfo();
            analyticsBasketEventsInfo.setOrigin("product screen");
            analyticsEventsMap = AnalyticsProductInfoUtils.fillFbaExpressCheckoutEvent(_localProductMainDetails, _localProductSecondaryDetails, currentVariantId, analyticsBasketEventsInfo);
            analyticsEvents.postValue(new AnalyticsEvents(AnalyticsTypes.FIREBASE, "express_checkout", analyticsEventsMap));
        }
    }

    /**
     * Prefers the brand id over the brand name and lowercases it with Locale.US. The list entries
     * are compared as stored, so brand id ABC matches an entry abc but not ABC. With no list or no
     * brand, the result is false.
     */
    private boolean isCrossSellBrand(LocalProductMainDetails localProductMainDetails) {
        if (plpBrandsWhiteBackgroundList != null) {
            if (localProductMainDetails.getBrandId() != null) {
                return plpBrandsWhiteBackgroundList.contains(localProductMainDetails.getBrandId().toLowerCase(Locale.US));
            } else if (localProductMainDetails.getBrand() != null) {
                return plpBrandsWhiteBackgroundList.contains(localProductMainDetails.getBrand().toLowerCase(Locale.US));
            }
        }
        return false;
    }

    /**
     * The item id falls back to productId when secondary details carry no master id. The tracking
     * id comes from deviceUniqueId, and the user field from the user view model's encrypted email.
     */
    private T2SRecommendationsBody getT2SRecommendationsBodyData() {
        String cidValue = T2sUtils.Companion.getT2sCidValue();
        int piidValue = T2sUtils.Companion.getT2sPidValue(T2sUtils.T2SPidValues.T2S_PID_PRODUCT_PAGE);
        T2SRecommendationsBody recommendationsBody = new T2SRecommendationsBody();
        recommendationsBody.setTID(deviceUniqueId);
        recommendationsBody.setPID(piidValue);

        if (_localProductSecondaryDetails.getProductMasterId() != null) {
            recommendationsBody.setIID(_localProductSecondaryDetails.getProductMasterId());
        } else {
            recommendationsBody.setIID(productId);
        }
        recommendationsBody.setCID(cidValue);
        recommendationsBody.setUEM(getUserViewModel().getUserEncryptedEmail());
        return recommendationsBody;
    }

    /**
     * The response is stored before setRNViewBundle is called, so getRNData wraps it in the
     * bundle. postValue is used for the visibility flag.
     */
    @Override
    public void onLoadBeautyBoardDataSuccess(Object response) {
        rnData = response;
        showBeautyBoardView.postValue(true);
        setRNViewBundle();
    }


    @Override
    protected String getRNScreenName() {
        return "shop.beautyboard";
    }

    /**
     * Before a beauty board response exists, the base class data is used.
     */
    @Override
    protected Object getRNData() {
        if (rnData != null) {
            return new BeautyBoardData(rnData);
        }
        return super.getRNData();
    }

    /**
     * The callback is stored for every route. PDF redirections are checked first and go to the
     * base class. Internal browser routes are re-serialized with type beautyBoard before the
     * coordinator pushes them, and all other routes go to the base class.
     */
    @Override
    public void push(String routeName, String params, Callback callback) {
        bridgeHandler = callback;
        if (isRedirectionToPdfFile(routeName, params)) {
            super.push(routeName, params, callback);
        } else if (AppCoordinatorImpl.INTERNAL_BROWSER_KEY.equals(routeName)) {
            Gson gson = new Gson();
            InternalBrowserData internalBrowserData = gson.fromJson(params, InternalBrowserData.class);
            internalBrowserData.setType("beautyBoard");
            coordinator.pushReactNativeRoute(routeName, gson.toJson(internalBrowserData));
        } else {
            super.push(routeName, params, callback);
        }
    }


    /**
     * Only logged; onLoadBeautyBoardDataAny still hides the loader.
     */
    @Override
    public void onLoadBeautyBoardDataError(Throwable throwable) {
        Aoc2Log.e(TAG, "onLoadBeautyBoardDataError " + throwable.getMessage());
    }

    @Override
    public void onLoadBeautyBoardDataAny() {
        showBeautyBoardLoader.postValue(false);
    }

    /**
     * The product flag can disable the board outright. Otherwise the BRANDS_NO_BEAUTY_BOARD config
     * lists excluded brand ids, which are lowercased with Locale.US while the product brand id
     * uses the default locale. A product with no brand id is shown. For example, entry BrandX
     * becomes brandx, so a product with brand id BRANDX is excluded. A missing or empty list
     * leaves only the product flag.
     */
    private boolean shouldDisplayBeautyBoard() {
        boolean shouldDisplay = false;
        boolean beautyBoardEnabled = !_localProductMainDetails.iscDisableBeautyBoard();
        AppConfigResponse appConfigResponse = aoc2SharedPreferences.getAppConfig();
        String brandsIdsWithoutBeautyBoard = null;

        if (appConfigResponse != null) {
            brandsIdsWithoutBeautyBoard = appConfigResponse.getValue("BRANDS_NO_BEAUTY_BOARD");
        }

        if (brandsIdsWithoutBeautyBoard != null) {
            List<String> listBrandsIdsWithoutBeautyBoard = StringUtils.stringToList(brandsIdsWithoutBeautyBoard, null);

            if (CollectionUtils.isNotEmpty(listBrandsIdsWithoutBeautyBoard)) {
                List<String> lowerCaseList = new ArrayList<>();

                for (String brandId : listBrandsIdsWithoutBeautyBoard) {
                    lowerCaseList.add(brandId.toLowerCase(Locale.US));
                }

                if (beautyBoardEnabled && (_localProductMainDetails.getBrandId() == null
                        || !lowerCaseList.contains(_localProductMainDetails.getBrandId().toLowerCase()))) {
                    shouldDisplay = true;
                }
            } else {
                shouldDisplay = beautyBoardEnabled;
            }

        } else {
            shouldDisplay = beautyBoardEnabled;
        }
        return shouldDisplay;
    }

    /**
     * The page name is the master id when known and the given page id otherwise, and it is sent as
     * "name | pageName" together with the basket, user and realtime data.
     */
    @Override
    public void trackRealtimeNavigationEvent(TrackingParams trackingPageParams) {
        if (trackingPageParams != null && _localProductMainDetails != null && _localProductSecondaryDetails != null) {
            String pageName;

            if (_localProductSecondaryDetails.getProductMasterId() != null) {
                pageName = _localProductSecondaryDetails.getProductMasterId();
            } else {
                pageName = trackingPageParams.getPageID();
            }

            realtimeRepository.trackNavigationEvent(RealtimeUtils.getRealTimeAnalyticsInfo(null, basketViewModel.getRemoteBasket(), new TrackingParams(_localProductMainDetails.getName() + " | " + pageName
                    , trackingPageParams.getTemplate()), getUserViewModel(), realtimeViewModel, false, _localProductMainDetails, _localProductSecondaryDetails));

        }
    }

    /**
     * Positions are zero-based, so position 0 of 5 items is sent as 1/5.
     */
    private void processSwipeOnPictureFBAEvent(int position, int restCount) {
        analyticsEventsMap.clear();
        analyticsEventsMap.put("item_id", productId);
        analyticsEventsMap.put("product_picture_number", (position + 1) + "/" + restCount);
        analyticsEvents.setValue(new AnalyticsEvents(AnalyticsTypes.FIREBASE, "swipe_product_picture", analyticsEventsMap));
    }

    private void processSwipeOnVideoFBAEvent(int position, int restCount) {
        analyticsEventsMap.clear();
        analyticsEventsMap.put("item_id", productId);
        analyticsEventsMap.put("product_video_number", (position + 1) + "/" + restCount);
        analyticsEventsMap.put("video_name", "");
        analyticsEvents.setValue(new AnalyticsEvents(AnalyticsTypes.FIREBASE, "swipe_product_video", analyticsEventsMap));
    }

    /**
     * Uses the last swiped position, which is 0 before any swipe, so a video played first in a
     * carousel of 3 is sent as 1/3.
     */
    private void processVideoPlayedFBAEvent(int restCount) {
        analyticsEventsMap.clear();
        analyticsEventsMap.put("item_id", productId);
        analyticsEventsMap.put("product_video_number", (currentPagePosition + 1) + "/" + restCount);
        analyticsEventsMap.put("video_name", "");
        analyticsEvents.setValue(new AnalyticsEvents(AnalyticsTypes.FIREBASE, "video_played", analyticsEventsMap));
    }

    /**
     * The secondary details must be stored first, because the variant section, the recommendation
     * body and the banner checks read the stored copy. _localProductMainDetails must already hold
     * this load's main details, since the AppsFlyer event and the recommendations read it.
     */
    private void onReceivedProductSecondaryDetails(LocalProductSecondaryDetails localProductSecondaryDetails) {
        _localProductSecondaryDetails = localProductSecondaryDetails;
        currentVariantsCount = localProductSecondaryDetails.getVariantsCount();
        productMasterId = localProductSecondaryDetails.getProductMasterId();
        currentVariantsMlDetailsList = localProductSecondaryDetails.getVariantsMlDetailsList();
        currentVariantsShadesColors = localProductSecondaryDetails.getVariantsShades();
        verifyVariantSectionDataAvailability();
        processFBAViewItemEvent();
        analyticsEvents.setValue(new AnalyticsEvents(AnalyticsTypes.APPSFLYER, "af_content_view", AnalyticsProductInfoUtils.trackAppsFlyerViewContentEvent(_localProductMainDetails, _localProductSecondaryDetails)));
        trackRealtimeNavigationEvent(new TrackingParams(productId, "product page"));
        recommendationViewModelImpl.getT2SRecommendations(getT2SRecommendationsBodyData(), null, _localProductMainDetails.getRecommendationsForSpecialBrand());
        verifyPromoBannerAvailability();
        verifyMarketingBannerAvailability();
        trackTreeStructure();
    }

    /**
     * Stores the variant state first, because the section, analytics and beauty board steps below
     * read the stored fields.
     */
    private void onReceivedProductMainDetails(LocalProductMainDetails localProductMainDetails) {
        Aoc2Log.d(TAG, "onReceivedProductMainDetails variantID: " + localProductMainDetails.getVariantId());
        String variantId = localProductMainDetails.getVariantId();
        currentVariantId = variantId;
        _localProductMainDetails = localProductMainDetails;
        observableCurrentVariantId.setValue(variantId);
        currentVariantName = _localProductMainDetails.getVariantName();
        currentVariantPricePerUnit = _localProductMainDetails.getFormattedPricePerUnit();
        productTravelMiniSizeId = _localProductMainDetails.getTravelMiniSizeProductId();

        // After a reload, the gallery keeps the previous variant's images with only the first one
        // swapped in place. For example, kept a, b, c and new x, y give x, b, c.
        if (CollectionUtils.isNotEmpty(sharedProductsVariantsImagesUrls) && CollectionUtils.isNotEmpty(_localProductMainDetails.getProductDetailsImagesUrls())) {
            sharedProductsVariantsImagesUrls.remove(0);
            sharedProductsVariantsImagesUrls.add(0, _localProductMainDetails.getProductDetailsImagesUrls().get(0));
            _localProductMainDetails.getProductDetailsImagesUrls().clear();
            _localProductMainDetails.getProductDetailsImagesUrls().addAll(sharedProductsVariantsImagesUrls);
        }
        this.localProductMainDetails.setValue(_localProductMainDetails);
        crossSellBrand.setValue(isCrossSellBrand(_localProductMainDetails));
        setOtherInformationList(_localProductMainDetails);
        verifyVariantSectionDataAvailability();
        processFBAViewItemEvent();
        trackRealtimeNavigationEvent(new TrackingParams(productId, "product page"));
        // Checked on every main details load, so the beauty board is requested again after each
        // size or shade change.
        if (shouldDisplayBeautyBoard()) {
            loadBeautyBoardData();
        }
        trackTreeStructure();
    }

    private void onReceivedProductAvailability(LocalProductAvailability localProductAvailability) {
        // A null availability keeps the one already shown.
        if (localProductAvailability != null) {
            this.localProductAvailability.setValue(localProductAvailability);
        }
    }

    /**
     * Hides both wait overlays, whichever of init or reload showed one.
     */
    @Override
    public void onAnyFullProductDetails() {
        showWaitBlack(false);
        showWaitWhite(false);
    }

    /**
     * The order matters: the secondary step reads the main details stored by the first call.
     */
    @Override
    public void onReceivedFullProductDetails(LocalFullProductDetails localFullProductDetails) {
        onReceivedProductMainDetails(localFullProductDetails.getLocalProductMainDetails());
        onReceivedProductSecondaryDetails(localFullProductDetails.getLocalProductSecondaryDetails());
        onReceivedProductAvailability(localFullProductDetails.getLocalProductAvailability());
    }

    /**
     * Only HTTP errors whose fault carries arguments act here: they show the raw message when
     * there is one and leave the screen. Other errors get no action in this method.
     */
    @Override
    public void onErrorFullProductDetails(Throwable throwable) {
        if (throwable instanceof HttpException) {
            SfccHttpErrorFault sfccHttpErrorFault = ErrorBodyReader.getErrorFault((HttpException) throwable);
            Fault fault = sfccHttpErrorFault.getFault();
            if (fault != null) {
                if (fault.getArguments() != null) {
                    String errorMessage = sfccHttpErrorFault.getRawErrorString(sfccHttpErrorFault);
                    if (errorMessage != null) {
                        showToast(errorMessage);
                    }
                    coordinator.onBackPressed(this);
                }
            }
        }
    }

    /**
     * Detaches the basket error source added in setObservers; onCleared calls it after the base
     * cleanup.
     */
    private void removeMediatorsSources() {
        localBasketMediatorLiveData.removeSource(basketViewModel.getBasketError());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        removeMediatorsSources();
    }

    public void onModalMentionLegalClicked(String url) {
        coordinator.onModalLegalMentionsClicked(url);
    }

    @Override
    public void onAddToBasketClicked(LocalProductMainDetails localProductMainDetails) {
    }
}
