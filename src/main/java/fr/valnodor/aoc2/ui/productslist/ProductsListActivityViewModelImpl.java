/*
 * Drives a product listing screen for a category, a brand or a search term. prepareData stores the
 * parent info, sets up the shared filter view model, title and background, then either applies
 * deep-link refinements or asks the repository to load products, with this object as callback.
 * Results come back through onReceivedProducts. It builds a list whose first element is the total
 * count, tracks search or category analytics, picks brand banners, and inserts marketing and promo
 * banners before the list is shown. Lists produced by the filter view model reach the screen
 * through the mediators registered in setObservers, which reuse the banners kept from the last
 * repository response. The sorting and isTrackSearchEngineSend flags carry state between calls,
 * and three id lists read from shared preferences live in static fields shared by every instance.
 */
package fr.valnodor.aoc2.ui.productslist;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.webkit.URLUtil;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.common.internal.ImmutableMap;
import com.google.gson.Gson;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.AnalyticsEvents;
import fr.valnodor.aoc2.data.AnalyticsTypes;
import fr.valnodor.aoc2.data.banners.BannersRepository;
import fr.valnodor.aoc2.data.banners.BannersRepositoryImpl;
import fr.valnodor.aoc2.data.banners.local.LocalMarketingBanner;
import fr.valnodor.aoc2.data.basket.BasketViewModel;
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl;
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate;
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel;
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl;
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener;
import fr.valnodor.aoc2.data.productslist.FilterViewModelImpl;
import fr.valnodor.aoc2.data.productslist.ProductsListRepository;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.data.productslist.local.LocalRefinement;
import fr.valnodor.aoc2.data.productslist.remote.BrandBanners;
import fr.valnodor.aoc2.data.productslist.remote.ProductParentInfo;
import fr.valnodor.aoc2.data.productslist.remote.SortingOption;
import fr.valnodor.aoc2.data.recommendation.local.T2SRecommendationsBody;
import fr.valnodor.aoc2.data.suggestionsearch.SearchHistorySingleton;
import fr.valnodor.aoc2.data.suggestionsearch.SuggestionSearchRepository;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams;
import fr.valnodor.aoc2.ui.custom.basket.thumbnailbasket.BasketThumbnailView;
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsInfo;
import fr.valnodor.aoc2.ui.recommendation.RecommendationViewModelImpl;
import fr.valnodor.aoc2.ui.shop.main.search.SearchableActivityViewModelImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.FireBaseSortTypeEnum;
import fr.valnodor.aoc2.utils.ProductUtils;
import fr.valnodor.aoc2.utils.StringUtils;
import fr.valnodor.aoc2.utils.T2sUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsProductInfoUtils;
import fr.valnodor.aoc2.utils.tracking.treestructure.BrandsScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.CategoryEnvTemplate;
import fr.valnodor.aoc2.utils.tracking.treestructure.CategoryScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.SearchEngineScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ProductsListActivityViewModelImpl extends SearchableActivityViewModelImpl
        implements ProductsListViewModel, OnProductClickListener , ProductsListRepository.LoadProductsCallBack,
        BasketThumbnailView.BasketThumbnailListener, OnSortOptionClickListener, WishlistIconClickedListener {


    private static final String TAG = "ProductsListActivityViewModelImpl";
    /**
     * Holds the list the screen shows. Element 0 is the total count (0 when a search found nothing
     * or loading failed), followed by products, a no-match entry, marketing banners or a promo
     * banner, all stored as Objects.
     */
    public final MutableLiveData<ProductsResponse> productsListElements = new MutableLiveData<>();
    public final MutableLiveData<String> productsTitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoadingMore = new MutableLiveData<>();
    public final MutableLiveData<List<SortingOption>> sortingOptionMutableLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasSortOptionSelected = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showSortOptions = new MutableLiveData<>();
    public final MutableLiveData<Integer> backgroundColor = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showLoadMoreIndicator = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showFirstProductIndex = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enableSortFilterButtons = new MutableLiveData<>();
    /**
     * Kept active by an empty observer in setObservers, so product lists from the filter view
     * model flow into productsListElements.
     */
    public final MediatorLiveData<List<Object>> productsMediator = new MediatorLiveData<>();
    public final MutableLiveData<String> resultQueryTerm= new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasMore = new MutableLiveData<>();

    private final ProductsListRepository productsListRepository;
    private final FilterViewModelImpl filterViewModelImpl;
    private final RecommendationViewModelImpl recommendationViewModel;
    private final BasketViewModel basketViewModel;
    private final BannersRepository bannersRepository;
    private final MediatorLiveData<Boolean> onMoreLoadingFinishedMediator = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> showLoaderMediator = new MediatorLiveData<>();
    private final MediatorLiveData<List<SortingOption>> sortingListOptionsMediator = new MediatorLiveData<>();
    public String deviceUniqueId;
    String brandId;
    String parentId;
    /**
     * Last sort options received, either from the repository response or, when non-empty, from the
     * filter view model; they are pushed to the sort panel on the next sort click.
     */
    List<SortingOption> sortingListOptions;
    private String category;
    private String topCategory;
    private String subCategory;
    private String queryTerm;
    private CategoryEnvTemplate categoryEnvTemplate;
    private String pageTitle;
    /**
     * True between a sort option click and the next published list, which copies it into
     * showFirstProductIndex and clears it; loadMoreProducts also clears it.
     */
    private boolean sorting = false;
    /**
     * Limits the once-per-search tracking in onReceivedProducts; prepareData clears it whenever a
     * query term arrives.
     */
    private boolean isTrackSearchEngineSend = false;
    /**
     * Loaded from shared preferences by the first instance and then shared by all instances;
     * entries are compared against the lower-cased brand id.
     */
    static String [] noPlpTitleSeparatedBrandsList;
    private static List<String> plpBrandsWhiteBackgroundList;
    private static List<String> prohibitedProductsIdsRecommendationsList;
    /**
     * Banners picked from the last repository response, reused when the filter view model supplies
     * a new product list.
     */
    private Banner banner1;
    private Banner banner2;
    /**
     * Set when a logged-out user taps a wishlist icon; together with productToAddToWishlist it
     * lets onUserChanged add that item after login.
     */
    private boolean isWishlistLoginRequested = false;
    private final WishListViewModel wishListViewModel;
    private WishListItemToUpdate productToAddToWishlist;


    public ProductsListActivityViewModelImpl(Application application, ProductsListRepository productsListRepository, AppCoordinatorImpl coordinator, SuggestionSearchRepository suggestionSearchRepository,
                                             SearchHistorySingleton searchHistorySingleton, Aoc2SharedPreferences aoc2SharedPreferences, FilterViewModelImpl filterViewModelImpl,
                                             RecommendationViewModelImpl recommendationViewModel, BasketViewModelImpl basketViewModel, WishListViewModelImpl wishListViewModel, BannersRepositoryImpl bannersRepository) {
        super(application, coordinator, suggestionSearchRepository, searchHistorySingleton);
        this.productsListRepository = productsListRepository;
        this.wishListViewModel = wishListViewModel;
        this.filterViewModelImpl = filterViewModelImpl;
        this.recommendationViewModel = recommendationViewModel;
        this.basketViewModel = basketViewModel;
        this.bannersRepository = bannersRepository;
        // Both flags start false so the view has a defined value before the first response; sort
        // and filter buttons stay disabled until products are shown.
        this.hasSortOptionSelected.setValue(false);
        this.enableSortFilterButtons.setValue(false);
        // These fields are static, so the null checks make the preference reads happen only for
        // the first instance in the process.
        if (noPlpTitleSeparatedBrandsList == null) {
            noPlpTitleSeparatedBrandsList = aoc2SharedPreferences.getNoPlpTitleSpecialBrandsIds();
        }
        if (plpBrandsWhiteBackgroundList == null) {
            plpBrandsWhiteBackgroundList = aoc2SharedPreferences.getWhiteBackgroundsSpecialBrandsIds();
        }
        if (prohibitedProductsIdsRecommendationsList == null) {
            prohibitedProductsIdsRecommendationsList = aoc2SharedPreferences.getProhibitedBrandsRecommendationsList();
        }
        // Clears the filter view model before any screen data is pushed into it.
        filterViewModelImpl.reset();
    }

    @Override
    public void onViewReady(Context context, ProductParentInfo productParentInfo) {
        super.onViewReady();
        // A brand id marks a brand listing, so the parent name becomes the initial brand and the
        // category is cleared; without one the parent name becomes the initial category.
        if (productParentInfo != null) {
            prepareData(context, productParentInfo);
            if (productParentInfo.getBrandId() != null) {
                filterViewModelImpl.setInitialBrand(productParentInfo.getParentName());
                filterViewModelImpl.setInitialCategory(null);
            } else {
                filterViewModelImpl.setInitialCategory(productParentInfo.getParentName());
                filterViewModelImpl.setInitialBrand(null);
            }
        } else {
            //don't allow null data
            Aoc2Log.w(TAG, "setParentInfo() called with empty or null Json Parameters");
        }
        // Observers are registered even when the parent info is null, so filter results can still
        // reach the screen.
        setObservers();
    }

    @Override
    public void buildNewPlp(Context context, ProductParentInfo productParentInfo) {
        // Reloads the screen for new parent info on the same instance without calling setObservers
        // again, so the mediator sources are not added a second time.
        if (productParentInfo != null) {
            prepareData(context, productParentInfo);
        }
    }

    @Override
    public void loadMoreProducts() {
        // When another page exists, the buttons are disabled and the load-more indicator shown
        // while the repository loads with this object as callback. Otherwise the indicator is
        // hidden and the buttons re-enabled. Clearing sorting makes the next published list set
        // showFirstProductIndex to false.
        if (productsListRepository.hasMore()) {
            sorting = false;
            showLoadMoreIndicator.setValue(true);
            productsListRepository.loadMore(this);
            enableSortFilterButtons.setValue(false);
        } else {
            showLoadMoreIndicator.setValue(false);
            enableSortFilterButtons.setValue(true);
        }
    }

    @Override
    public void onSortClicked(View view) {
        // The loader mediator is wired on the first sort click. The hasObservers guard keeps the
        // same source from being added twice, which MediatorLiveData rejects when the observer
        // differs. The empty observer keeps the mediator active so the source callback runs.
        if (!showLoaderMediator.hasObservers()) {
            showLoaderMediator.observe(lifeCycleOwner, aBoolean -> {
            });
            // While the filter reports a refine in progress, the buttons are disabled and the
            // blocking loader shown; both are undone when it reports false.
            showLoaderMediator.addSource(filterViewModelImpl.getObservableBeginRefine(), value -> {
                enableSortFilterButtons.setValue(!value);
                showWaitBlack(value);
            });
        }
        sortingOptionMutableLiveData.setValue(sortingListOptions);
        // Toggles the sort panel: a null or false value becomes true, and true becomes false.
        showSortOptions.setValue(!Boolean.TRUE.equals(showSortOptions.getValue()));
    }

    @Override
    public void onBackRequested() {
        onBackClicked();
    }

    @Override
    public void onFilterButtonClicked() {
        // Hands the current category id and query term to the coordinator and closes the sort
        // panel if it was open.
        coordinator.onFilterButtonClicked(parentId, queryTerm);
        showSortOptions.setValue(false);
    }

    @Override
    public void onReceivedProductsAny() {
        // Hides the blocking loader that init shows before loading.
        showWaitBlack(false);
    }

    public MutableLiveData<List<List<LocalProductMainDetails>>> recommendations() {
        return recommendationViewModel.recommendations;
    }

    public MutableLiveData<Boolean> loadingRecommendations() {
        return recommendationViewModel.loadingRecommendations;
    }

    /**
     * Builds the recommendation request for the no-result page from the device id, the user's
     * encrypted email and pageTitle as keyword. pageTitle is the search results title that
     * prepareData sets whenever a query term exists, which the only caller also requires.
     */
    private T2SRecommendationsBody getT2SRecommendationsBodyData() {
        String t2sCIDValue = T2sUtils.Companion.getT2sCidValue();
        T2SRecommendationsBody t2SRecommendationsBody = new T2SRecommendationsBody();
        t2SRecommendationsBody.setTID(deviceUniqueId);
        t2SRecommendationsBody.setPID(T2sUtils.Companion.getT2sPidValue(T2sUtils.T2SPidValues.T2S_PID_NO_RESULT_PAGE));
        t2SRecommendationsBody.setCID(t2sCIDValue);
        t2SRecommendationsBody.setKW(pageTitle);
        t2SRecommendationsBody.setUEM(getUserViewModel().getUserEncryptedEmail());
        return t2SRecommendationsBody;
    }

    @Override
    public void onReceivedProducts(List<LocalProductMainDetails> products, List<SortingOption> sortingOptions, List<LocalRefinement> localRefinements, BrandBanners brandBanners, int total) {
        // An empty or null product list for a search produces [0, NoMatchTextQuery] and requests
        // recommendations instead of products. Every other case produces [total, products...].
        List<Object> values = new ArrayList<>();
        if (StringUtils.isFilled(queryTerm) && CollectionUtils.isEmpty(products)) {
            values.add(0);
            values.add(new NoMatchTextQuery(queryTerm));
            productsListElements.setValue(new ProductsResponse(values, null, null));
            enableSortFilterButtons.setValue(false);
            recommendationViewModel.getT2SRecommendations(getT2SRecommendationsBodyData(),prohibitedProductsIdsRecommendationsList,null);
            // Search tracking runs once per query term, guarded by isTrackSearchEngineSend, which
            // prepareData clears on a new term.
            if (!isTrackSearchEngineSend) {
                trackRealtimeNavigationEvent(new TrackingParams("search without results: " + queryTerm, "search engine"));
                processViewSearchResultsFBSEvent(products, queryTerm, null);
                analyticsEvents.setValue(new AnalyticsEvents(AnalyticsTypes.APPSFLYER, "af_search", AnalyticsProductInfoUtils.trackAppsFlyerSearchEvent(queryTerm, products)));
                trackAnalyticsTreeStructureInfo(new SearchEngineScreenData(TreeStructure.SearchEngine, "search without results"));
                isTrackSearchEngineSend = true;
            }

        } else {
            if (StringUtils.isFilled(queryTerm)) {
                // Unlike the events below, this search event is sent on every call that has a
                // query term.
                analyticsEvents.setValue(new AnalyticsEvents(AnalyticsTypes.APPSFLYER, "af_search", AnalyticsProductInfoUtils.trackAppsFlyerSearchEvent(queryTerm, products)));
                if (!isTrackSearchEngineSend) {
                    trackRealtimeNavigationEvent(new TrackingParams("search with results: " + queryTerm, "search engine"));
                    processViewSearchResultsFBSEvent(products, queryTerm, null);
                    trackAnalyticsTreeStructureInfo(new SearchEngineScreenData(TreeStructure.SearchEngine, "search with results"));
                    isTrackSearchEngineSend = true;
                }
            }
            // For brands in the no-title list, the logo comes first on black and the brand image
            // second. Otherwise the image comes first and the logo follows on white. A banner is
            // null when its url is empty.
            if (shouldApplyNoTitleRule()) {
                banner1 = StringUtils.isFilled(brandBanners.getBrandLogo()) ? new Banner(brandBanners.getBrandLogo(), BannerType.LOGO, ContextCompat.getColor(application.getApplicationContext(), R.color.colorBlack)) : null;
                banner2 = StringUtils.isFilled(brandBanners.getBrandImage()) ? new Banner(brandBanners.getBrandImage(), BannerType.BANNER, 0) : null;
            } else {
                banner1 = StringUtils.isFilled(brandBanners.getBrandImage()) ? new Banner(brandBanners.getBrandImage(), BannerType.BANNER, 0) : null;
                banner2 = StringUtils.isFilled(brandBanners.getBrandLogo()) ? new Banner(brandBanners.getBrandLogo(), BannerType.LOGO, ContextCompat.getColor(application.getApplicationContext(), R.color.colorWhite)) : null;
            }
            values.add(total);
            // A null product list leaves only the count in the list and skips category tracking.
            if (products != null) {
                values.addAll(products);
                trackCategoryTreeStructure(ProductUtils.getOnlyProductsObjects(values));
            }
            productsListElements.setValue(new ProductsResponse(values, banner1, banner2));
            // Buttons are enabled only when there is at least one product.
            enableSortFilterButtons.setValue(!CollectionUtils.isEmpty(products));
        }
        // The steps below run for both branches: the response's sort options and refinements are
        // stored, the filter view model gets the new total, and the sorting flag is published and
        // then cleared.
        sortingListOptions = sortingOptions;
        hasSortOptionSelected.setValue(checkSelectedSort(sortingOptions));
        filterViewModelImpl.setPlpRefinements(localRefinements);
        filterViewModelImpl.setProductsCount(total);
        showFirstProductIndex.setValue(this.sorting);
        sorting = false;
        // Marketing banners go in before the promo banner, so a promo inserted at index 1 shifts
        // them one position down.
        loadMarketingBanners();
        loadFirstPromoBanner();
    }

    /**
     * Looks up a marketing banner for the current brand, category and query, and inserts it at
     * each slider index inside the list. Indexes are walked from last to first so an insert does
     * not shift lower positions: with [total, p1, p2, p3, p4] and indexes [2, 4], index 4 gives
     * [total, p1, p2, p3, B, p4], then index 2 gives [total, p1, B, p2, p3, B, p4].
     */
    private void loadMarketingBanners() {
        LocalMarketingBanner plpBanner = bannersRepository.getPlpBannersList(brandId, parentId, queryTerm);
        if (plpBanner != null) {
            ProductsResponse productsListElementsValue = productsListElements.getValue();
            if (productsListElementsValue != null && !CollectionUtils.isEmpty(productsListElementsValue.getList())) {
                List<Object> currentList = productsListElementsValue.getList();
                List<Integer> plpSliderIDs = plpBanner.getPlpSliderIDs();
                if (!CollectionUtils.isEmpty(plpSliderIDs)) {
                    for (int i = plpSliderIDs.size() - 1; i >= 0; i--) {
                        // An index equal to or beyond the current size is skipped rather than
                        // appended.
                        if (plpSliderIDs.get(i) < currentList.size()) {
                            currentList.add(plpSliderIDs.get(i), plpBanner);
                        }
                    }
                }
                productsListElementsValue.setList(currentList);
                // The same response object is set again so observers are notified of the changed
                // list.
                productsListElements.setValue(productsListElementsValue);
            }
        }
    }

    /**
     * For searches only, puts the first active promo banner at index 1, right after the count and
     * before the first product. A list holding just the count still accepts it, since index 1
     * equals its size.
     */
    private void loadFirstPromoBanner() {
        if (queryTerm != null) {
            LocalMarketingBanner firstActivePromoBanner = bannersRepository.getFirstPromoBannerIfExists(queryTerm);
            if (firstActivePromoBanner != null) {
                ProductsResponse value = productsListElements.getValue();
                if (value != null && !CollectionUtils.isEmpty(value.getList())) {
                    List<Object> currentList = value.getList();
                    currentList.add(1, firstActivePromoBanner);
                    value.setList(currentList);
                    productsListElements.setValue(value);
                }
            }
        }
    }

    @Override
    public void onMoreLoadingFinished() {
        // Also triggered by the filter view model's load-more-finished signal through the mediator
        // set up in setObservers.
        isLoadingMore.setValue(false);
    }

    @Override
    public void onErrorProducts(Throwable e) {
        // On failure the list holds only a zero count and the load-more indicator is hidden.
        List<Object> values = new ArrayList<>();
        values.add(0);
        productsListElements.setValue(new ProductsResponse(values, null, null));
        showLoadMoreIndicator.setValue(false);
    }

    @Override
    public void onProductClicked(LocalProductMainDetails product) {
        // Opens the product page for the default variant, telling the coordinator whether the
        // product is a set.
        coordinator.onProductSelected(product.getDefaultVariantId(),product.isProductSet(), "product screen");
    }

    @Override
    public void onWishlistClicked(WishListItemToUpdate wishListItem) {
        // Logged-in users toggle the item at once. Others are sent to login with the product
        // details serialized to JSON by Gson as the next screen, and the item is kept for
        // onUserChanged.
        if (aoc2SharedPreferences.isUserLoggedIn()) {
            wishListViewModel.toggle(wishListItem);
        } else {
            isWishlistLoginRequested = true;
            productToAddToWishlist = wishListItem;
            Gson gson = new Gson();
            // requireNonNull throws a NullPointerException when the item has no variant id, after
            // the pending flag and item are already stored.
            ProductDetailsInfo productDetailsInfo = new ProductDetailsInfo(Objects.requireNonNull(productToAddToWishlist.getVariantId()), "product screen");
            coordinator.requestLoginAndRedirectToNextScreen(aoc2SharedPreferences.isUserLoggedIn(),"productsListActivity", gson.toJson(productDetailsInfo));
        }
    }

    @Override
    protected void onUserChanged(User user) {
        // Called for each value of the user LiveData observed in setObservers.
        super.onUserChanged(user);
        // The pending add runs only once, because the flag is cleared before the call.
        if (isWishlistLoginRequested && aoc2SharedPreferences.isUserLoggedIn()) {
            isWishlistLoginRequested = false;
            wishListViewModel.addProductToWishList(productToAddToWishlist);
        }
    }

    @Override
    public void onMarketingBannerClicked(String deepLink) {
        // deepLink here represents marketing banner link
        if (URLUtil.isValidUrl(deepLink)) {
            // A valid URL is opened by the coordinator; anything else is broadcast as an in-app
            // deep link.
            coordinator.onMarketingBannerWithUrlClicked(deepLink);
        } else {
            broadCastDeepLink(deepLink);
        }
    }

    @Override
    public void onSortOptionClickListener(SortingOption sortingOption) {
        // Marks the next published list as a sort result, closes the panel and disables the
        // buttons while the filter view model applies the option, then records the sort in
        // analytics.
        sorting = true;
        showSortOptions.setValue(false);
        enableSortFilterButtons.setValue(false);
        filterViewModelImpl.onSortOptionClickListener(sortingOption);
        processAppliedSortFBAEvent(sortingOption);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // addSource observes each source forever, so removing the sources stops the filter view
        // model's LiveData from calling into this view model once it is cleared.
        onMoreLoadingFinishedMediator.removeSource(filterViewModelImpl.getObservableOnMoreLoadingFinished());
        productsMediator.removeSource(filterViewModelImpl.getObservablesProducts());
        showLoaderMediator.removeSource(filterViewModelImpl.getObservableBeginRefine());
    }

    @Override
    public void onAddToBasketClicked(LocalProductMainDetails localProductMainDetails) {
        Aoc2Log.d(TAG, "onAddToBasketClicked");
        basketViewModel.addProductToBasket(localProductMainDetails.getDefaultVariantId(),localProductMainDetails,null, "product screen");
    }

    @Override
    public void onOpenProductDetailsPageClicked(LocalProductMainDetails localProductMainDetails) {
        // Same navigation as onProductClicked.
        coordinator.onProductSelected(localProductMainDetails.getDefaultVariantId(),localProductMainDetails.isProductSet(), "product screen");
    }

    private void init() {
        // Shows the blocking loader, which onReceivedProductsAny hides, then requests the first
        // page with this object as callback; a null parent, brand or term is passed as is.
        showWaitBlack(true);
        productsListRepository.loadAll(this, parentId, brandId, queryTerm);
    }


    private void setObservers() {
        // Each mediator gets an empty observer tied to lifeCycleOwner because a MediatorLiveData
        // only listens to its sources while it has an active observer.
        productsMediator.observe(lifeCycleOwner, aBoolean -> {
        });
        productsMediator.addSource(filterViewModelImpl.getObservablesProducts(), value -> {
            // A filter result replaces the whole list and keeps the last banners, while a null or
            // empty result leaves the shown list unchanged. The reload progress flag is raised
            // before the new list is set.
            if (!CollectionUtils.isEmpty(value)) {
                getReloadProductsRecyclerViewActionProgress().setValue(true);
                productsListElements.setValue(new ProductsResponse(value, banner1, banner2));
                showFirstProductIndex.setValue(this.sorting);
                this.sorting = false;
            }
        });

        onMoreLoadingFinishedMediator.observe(lifeCycleOwner, aBoolean -> {
        });
        onMoreLoadingFinishedMediator.addSource(filterViewModelImpl.getObservableOnMoreLoadingFinished(), value -> onMoreLoadingFinished());

        sortingListOptionsMediator.observe(lifeCycleOwner, aBoolean -> {
        });
        sortingListOptionsMediator.addSource(filterViewModelImpl.getObservableSortingListOptions(), sortingListOptions -> {
            // Keeps the last non-empty sort options, so an empty update does not wipe the sort
            // panel's content.
            if (!CollectionUtils.isEmpty(sortingListOptions)) {
                this.sortingListOptions = sortingListOptions;
            }
        });

        // User changes drive onUserChanged, which completes a wishlist add that was waiting for
        // login.
        getUserViewModel().getUserLiveData().observe(lifeCycleOwner, value -> onUserChanged(value));
        // Lets the filter view model enable or disable the sort and filter buttons directly.
        filterViewModelImpl.enableSortFilterButtonsFromFilter.observe(lifeCycleOwner, enableSortFilterButtons::setValue);
    }

    private boolean shouldApplyNoTitleRule() {
        // The brand id is lower-cased and compared exactly with each entry, so brand id ABC
        // becomes abc and matches an entry abc but not ABC. Returns false when there is no brand
        // or no list.
        if (brandId != null && noPlpTitleSeparatedBrandsList != null) {
            String brandIdLowerCase = brandId.toLowerCase();
            for (String value : noPlpTitleSeparatedBrandsList) {
                if (brandIdLowerCase.equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean shouldApplyWhiteBackGround() {
        // Same lower-cased lookup as shouldApplyNoTitleRule, used here to choose the background
        // color.
        if (brandId != null && plpBrandsWhiteBackgroundList != null) {
            String brandIdLowerCase = brandId.toLowerCase();
            return plpBrandsWhiteBackgroundList.contains(brandIdLowerCase);
        }
        return false;
    }

    private boolean checkSelectedSort(List<SortingOption> options) {
        // True when any option is marked selected; a null list counts as none.
        if (options != null) {
            for (SortingOption sort : options) {
                if (sort.getSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void finishing(int resultCode) {
        super.finishing(resultCode);
        // Clears the repository's search cache after the base class handles the result code.
        productsListRepository.clearSearchCache();
    }

    private void onBackClicked() {
        boolean isSearchStarted = Boolean.TRUE.equals(getStartSearch().getValue());
        boolean isSortOptionsShown = Boolean.TRUE.equals(showSortOptions.getValue());
        // Back closes whatever is open first. With neither the search bar nor the sort panel open,
        // the coordinator handles back. When both are open, the sort panel is closed before the
        // search bar.
        if (!(isSearchStarted || isSortOptionsShown)) {
            coordinator.backRequested(this);
        } else if (isSortOptionsShown) {
            showSortOptions.setValue(false);
        } else {
            //in this case we're navigating from search bar to products list
            getStartSearch().setValue(false);
            getHideScanIcon().setValue(false);
        }
    }

    /**
     * This method prepares the filters, title and tracking for the given parent info,
     * then applies the deep link refinements if there are any, otherwise loads the product list.
     *
     * @param context used to read the search results title
     */
    private void prepareData(Context context, ProductParentInfo productParentInfo) {
        parentId = productParentInfo.getParentId();
        brandId = productParentInfo.getBrandId();
        queryTerm = productParentInfo.getTerm();
        categoryEnvTemplate = productParentInfo.getCategoryEnvTemplate();
        topCategory = productParentInfo.getTopCategory();
        category = productParentInfo.getCategory();
        // subCategory is taken from the parent name only when both higher levels are given. When
        // only topCategory is given, the parent name becomes category unless it matches
        // topCategory ignoring case: top Shoes with parent Boots gives category Boots, while
        // parent shoes leaves category null.
        if(topCategory != null && category != null){
            subCategory = productParentInfo.getParentName();
        }
        if (category == null) {
            if (topCategory != null) {
                if (!topCategory.equalsIgnoreCase(productParentInfo.getParentName())) {
                    category = productParentInfo.getParentName();
                }
            }
        }
        HashMap<String, String> refinementParams = productParentInfo.getRefinementParams();

        // A category id takes precedence over a brand id for the filter; brand tracking is sent
        // only when there is no category id.
        if (parentId != null) {
            filterViewModelImpl.setCategoryId(parentId);
        } else if (brandId != null) {
            filterViewModelImpl.setBrandId(brandId);
            trackAnalyticsTreeStructureInfo(new BrandsScreenData(TreeStructure.Brands, productParentInfo.getParentName()));
        }
        filterViewModelImpl.setQueryTerm(queryTerm);
        // Brands in the no-title list get no parent-name title, but for searches the title below
        // is set anyway.
        if (!shouldApplyNoTitleRule()) {
            productsTitle.setValue(productParentInfo.getParentName());
        }
        if (shouldApplyWhiteBackGround()) {
            // The value is a color resource id, not a resolved color.
            backgroundColor.setValue(android.R.color.white);
        } else {
            backgroundColor.setValue(R.color.backgroundColor);
        }

        // A query term replaces any title with the search results string, stores it as pageTitle
        // for the recommendation keyword, and re-arms the once-per-search tracking.
        if (queryTerm != null) {
            isTrackSearchEngineSend = false;
            pageTitle = context.getResources().getString(R.string.search_results_title);
            productsTitle.setValue(pageTitle);
            resultQueryTerm.setValue(queryTerm);
        }

        // Sort state in the repository is reset before either path runs. Deep-link refinements go
        // to the filter view model instead of the plain first load.
        productsListRepository.resetSort();
        if (refinementParams != null && !refinementParams.isEmpty()) {
            filterViewModelImpl.addDeepLinkRefinements(refinementParams);
        } else {
            init();
        }
        // Publishes the repository's hasMore value as read right after the load request.
        hasMore.setValue(productsListRepository.hasMore());
    }

    private void trackCategoryTreeStructure(List<LocalProductMainDetails> data) {
        // Sends category tracking only for category listings. A template from the parent info uses
        // the stored top, category and sub names. Otherwise the product breadcrumb decides: one
        // label gives TopCategory, two or more give SubCategory, and labels 0 to 2 fill the three
        // levels, with null for missing ones.
        List<String> plpBreadcrumbLabel = ProductUtils.getPlpBreadcrumbLabel(data);
        if (parentId != null) {
            if (categoryEnvTemplate != null) {
                trackAnalyticsTreeStructureInfo(new CategoryScreenData(TreeStructure.Category, topCategory, category, subCategory, categoryEnvTemplate,null));
            } else if (CollectionUtils.isNotEmpty(plpBreadcrumbLabel)) {
                if(plpBreadcrumbLabel.size() == 1){
                    // The derived template is stored, so later calls take the first branch with
                    // the stored names instead of the breadcrumb.
                    categoryEnvTemplate = CategoryEnvTemplate.TopCategory;
                }else if(plpBreadcrumbLabel.size() >= 2){
                    categoryEnvTemplate = CategoryEnvTemplate.SubCategory;
                }
                trackAnalyticsTreeStructureInfo(new CategoryScreenData(TreeStructure.Category, CollectionUtils.getOrNull(plpBreadcrumbLabel, 0),
                        CollectionUtils.getOrNull(plpBreadcrumbLabel, 1), CollectionUtils.getOrNull(plpBreadcrumbLabel, 2), categoryEnvTemplate,null));
            }
        }
    }

    private void processAppliedSortFBAEvent(SortingOption sortingOption) {
        // Maps each known sort type to its analytics label; an option whose sort key matches none
        // of them sends no event.
        final Map<String, String> sortNamesMap = ImmutableMap.of(
                FireBaseSortTypeEnum.PRICE_HIGH_TO_LOW.getSortType(),
                "highest_prices",
                FireBaseSortTypeEnum.PRICE_LOW_TO_HIGH.getSortType(),
                "lowest_prices",
                FireBaseSortTypeEnum.BEST_RATED.getSortType(),
                "highest_reviews",
                FireBaseSortTypeEnum.NEW_FIRST.getSortType(),
                "news",
                FireBaseSortTypeEnum.MEILLEURES_VENTES.getSortType(),
                "top_sell",
                FireBaseSortTypeEnum.RANKOPTION.getSortType(),
                "recommended"
        );
        for (Map.Entry<String, String> entry : sortNamesMap.entrySet()) {
            if (entry.getKey().equals(sortingOption.getSortOption())) {
                // The shared event map is cleared so parameters from an earlier event are not sent
                // with this one.
                analyticsEventsMap.clear();
                analyticsEventsMap.put("sort_type", entry.getValue());
                analyticsEvents.setValue(new AnalyticsEvents(AnalyticsTypes.FIREBASE, "applied_sort", analyticsEventsMap));
                break;
            }
        }
    }
}
