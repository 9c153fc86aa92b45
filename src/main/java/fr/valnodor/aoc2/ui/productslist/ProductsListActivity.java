/*
 * Shows a two-column grid of products, with optional banners, a sort/filter bar, a search bar and
 * a bottom menu, driven by LiveData from the view model. onCreate builds the bindings, gets the
 * view model, sets up the grid in initView, then registers observers before asking the view model
 * for data, so each emission is written into productsItems and followed by an adapter notify call.
 * A scroll listener asks for another page once the last item is visible, and slides the
 * sort/filter bar, search bar and bottom menu out on downward scrolls and back in on upward ones,
 * tracking each with a display flag. While banners are on screen, adjustSortFilterPosition moves
 * the sort/filter bar down to follow them, and the sort panel opens through a layout transition,
 * sometimes only after an auto-scroll.
 */
package fr.valnodor.aoc2.ui.productslist;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.network.wishlist.WishListVariantChangeData;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.data.productslist.local.ProductListInfo;
import fr.valnodor.aoc2.data.productslist.remote.SortingOption;
import fr.valnodor.aoc2.databinding.ActivityProductsListBinding;
import fr.valnodor.aoc2.databinding.SearchLayoutBinding;
import fr.valnodor.aoc2.databinding.SearchSuggestionLayoutBinding;
import fr.valnodor.aoc2.ui.base.decorator.linear.LinearDecorator;
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView;
import fr.valnodor.aoc2.ui.shop.main.search.SearchableActivity;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.StringData;
import fr.valnodor.aoc2.utils.StringUtils;
import fr.valnodor.aoc2.utils.SystemUtils;
import fr.valnodor.aoc2.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.koin.android.compat.ViewModelCompat;

/**
 * Search behaviour comes from SearchableActivity, and the activity is also the update listener of
 * the back-to-top fade animator.
 */
public class ProductsListActivity extends SearchableActivity<ProductsListActivityViewModelImpl>
        implements ValueAnimator.AnimatorUpdateListener {

    private static final String TAG = "ProductsListActivity";
    /**
     * Column count of the grid, used both by the span lookup and by the spacing decoration.
     */
    private static final int NB_COLUMNS = 2;
    private ActivityProductsListBinding activityProductsListBinding;
    private SearchLayoutBinding searchLayoutBinding;
    private SearchSuggestionLayoutBinding searchSuggestionLayoutBinding;
    private ProductsAdapter adapter;
    private SortOptionsAdapter sortOptionsAdapter;
    /**
     * Mixed list of banners, products and a trailing ProgressBar marker; it is handed to the
     * adapter, and every change here is followed by an adapter notify call.
     */
    private List<Object> productsItems;
    private GridLayoutManager grid;
    private boolean isLoadingMoreItems;
    private final boolean shouldAnimateSortFilterButtons = true;
    /**
     * Set when opening the sort panel needs a scroll first; while true, the scroll listener leaves
     * the bars alone, and the next idle state opens the panel and clears it.
     */
    boolean autoScrollForSortFilterButtons = false;
    /**
     * Tells the grid how many of the NB_COLUMNS columns each adapter position uses, based on the
     * adapter's view type for that position.
     */
    private final GridLayoutManager.SpanSizeLookup spanLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(final int position) {
            int viewTypeCurrentItem = adapter.getItemViewType(position);
            int viewTypeNextItem;
            if (position > adapter.getItems().size()) {
                viewTypeNextItem = adapter.getItemViewType(position + 1);
            } else {
                viewTypeNextItem = adapter.getItemViewType(position);
            }

            // item types 1 and 8 take a single column
            if (viewTypeCurrentItem == 1 ||
                    viewTypeCurrentItem == 8) {

                // a type 1 item followed by a type 7 item takes the whole row when it starts a row
                if (viewTypeCurrentItem == 1 &&
                        viewTypeNextItem == 7) {

                    // Full-width items before this position are added so the modulo gives the
                    // column this item would land in; for example, position 5 with one full-span
                    // item before it gives 6, and 6 % 2 == 0 returns NB_COLUMNS.
                    int realPosition = position + adapter.getNbFullSpansBeforePosition(position) ;
                    if(realPosition % NB_COLUMNS == 0){
                        return NB_COLUMNS;
                    }else{
                        return 1;
                    }
                }
                return 1;
            } else {
                // all other item types take the whole row (two columns)
                return NB_COLUMNS;
            }
        }
    };

    /**
     * Keeps showLoadMoreIndicator from adding a second loader entry while one is already in the
     * list.
     */
    private boolean alreadyShowed = false;
    private boolean hasMore;
    private int itemsCount = 0;
    private int buttonsContainerHeight = 0;
    private int bottomMenuHeight = 0;
    private int searchBarHeight = 0;
    private int toolbarHeight = 0;
    private int bannerMarginTop = 0;
    /**
     * Number of banner entries at the head of productsItems (0, 1 or 2), set by
     * populateProductsList; the scroll listener and adjustSortFilterPosition use it to tell the
     * banner area from the products.
     */
    private int nbBannersToDisplay = 0;
    private int searchBarBottomMargin = 0;
    private ValueAnimator fadingAnimator = null;
    /**
     * These three flags record whether each bar was last sent in or out, so a scroll only starts
     * an animation when the direction actually changes.
     */
    private boolean sortFilterButtonsDisplayed = true;
    private boolean bottomMenuDisplayed = true;
    private boolean searchBarDisplayed = true;
    private int fastAnimDuration = 0;
    /**
     * Stays false until an upward or zero-dy scroll happens past the banners; only after that can
     * an upward scroll bring the bars back, and loading more pages resets it.
     */
    private boolean shouldAnimateOnScrollDown = false;
    /**
     * Guards the item decorations in initView so that running it again does not stack a second
     * decoration on either list.
     */
    private boolean oneTimeSetupDone = false;
    /**
     * Once set by onNewIntent, every products emission clears productsItems before it is applied.
     */
    private boolean showMoreProductsRecyclerViewAction = false;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if( intent != null) {
            showMoreProductsRecyclerViewAction = true;
            params = intent.getStringExtra("key:data");
            ProductListInfo productListInfo = new Gson().fromJson(params, ProductListInfo.class);
            viewModel.buildNewPlp( this, productListInfo.getProductParentInfo());
        }
    }

    @Override
    public void onBackPressed(){
        viewModel.onBackRequested();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the root binding must exist before the search layouts are bound to it,
        // the view model must exist before it is bound and stored in the binding, and initView
        // must run before setObservers because the observers and the scroll listener use adapter,
        // grid and productsItems.
        super.onCreate(savedInstanceState);
        activityProductsListBinding = ActivityProductsListBinding.inflate(getLayoutInflater());
        setContentView(activityProductsListBinding.getRoot());
        searchLayoutBinding = SearchLayoutBinding.bind(activityProductsListBinding.getRoot());
        searchSuggestionLayoutBinding = SearchSuggestionLayoutBinding.bind(activityProductsListBinding.getRoot());

        viewModel = ViewModelCompat.getViewModel(this, ProductsListActivityViewModelImpl.class);
        bindCoordinator(viewModel);

        activityProductsListBinding.setViewModel(viewModel);


        setupSearchViewBindings();
        initSearchSuggestions();
        initView();
        activityProductsListBinding.btnFilter.setOnClickListener(v -> {
          ( viewModel).onFilterButtonClicked();
        });

        activityProductsListBinding.ivBackToTop.setOnClickListener(v -> {
            backToTop();
        });

        activityProductsListBinding.toolbar.toolbarTitle.setOnClickListener(view -> {
            backToTop();
        });

        configureBottomNavigation(null, activityProductsListBinding.includedBottomNavigation);
        setObservers();
        setListeners();

        // params is the inherited JSON string; onNewIntent parses the same format, and here it
        // selects the bottom menu item and the parent info handed to onViewReady.
        ProductListInfo productParentInfoList =  new Gson().fromJson(params, ProductListInfo.class);
        highlightBottomItem(productParentInfoList.getActivityAffinity());

        (viewModel).deviceUniqueId = SystemUtils.getDeviceUniqueId(getApplicationContext());
        ( viewModel).onViewReady(this, productParentInfoList.getProductParentInfo());
     }

    @Override
    public void onCustomDialogCanceled() {
       //can be override if needed
    }

    @Override
    public void onWishListChanged (WishListVariantChangeData wishListVariantChangeData) {
        super.onWishListChanged(wishListVariantChangeData);

        if (wishListVariantChangeData.getWishListItemToUpdate() != null) {
            String defaultVariantId = wishListVariantChangeData.getWishListItemToUpdate().getVariantId();

            int positionForDefaultVariantId = adapter.getPositionForDefaultVariantId(defaultVariantId);

            adapter.checkIsInWishlist(defaultVariantId);

            if (positionForDefaultVariantId >= 0) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void setObservers() {
        super.setObservers();
        viewModel.productsTitle.observe(this, productsTitleText -> {
            if (productsTitleText != null) {
                // The title is upper-cased with the locale of the current configuration, not a
                // fixed one.
                activityProductsListBinding.toolbar.toolbarTitle.setText(productsTitleText.toUpperCase(getResources().getConfiguration().locale));
            }
        });
        viewModel.backgroundColor.observe(this, this::setBackgroundColor);
        viewModel.productsListElements.observe(this, this::populateProductsList);
        // Mirrors the view model's loading state so the scroll listener does not ask for a new
        // page while one is still loading.
        viewModel.isLoadingMore.observe(this, aBoolean -> isLoadingMoreItems = aBoolean);
        viewModel.showLoadMoreIndicator.observe(this, this::showLoadMoreIndicator);
        viewModel.sortingOptionMutableLiveData.observe(this, this::populateSortingOptionSection);
        viewModel.showSortOptions.observe(this, this::showSortOptionsOnClick);
        viewModel.showFirstProductIndex.observe(this, this::showFirstProductIndex);
        viewModel.enableSortFilterButtons.observe(this, this::enableSortFilterButtons);
        viewModel.resultQueryTerm.observe(this, this::showResultsQuery);
        ( viewModel).recommendations().observe(this, this::recommendations);
        ( viewModel).loadingRecommendations().observe(this, this::loadingRecommendations);
        // Read by showLoadMoreIndicator to decide whether the loader entry may be removed.
        viewModel.hasMore.observe(this, aBoolean -> { hasMore = aBoolean; });

        activityProductsListBinding.rvProductsListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItemPosition = grid.findLastVisibleItemPosition();
                // Index of the last adapter item; for example, with 21 items this is 20, and a
                // page is requested when position 20 is the last one visible.
                itemsCount = adapter.getItemCount() - 1;

                // if we scrolled and the last item of the list is visible, load more products
                if( dy != 0 && lastVisibleItemPosition == itemsCount && !isLoadingMoreItems){
                    shouldAnimateOnScrollDown = false;
                    ( viewModel).loadMoreProducts();
                }

                int firstVisibleItemPosition = grid.findFirstVisibleItemPosition();

                // While a banner or the first item after the banners is at the top, the bar is
                // pinned under the banners by adjustSortFilterPosition instead of being animated.
                if (firstVisibleItemPosition <= nbBannersToDisplay) {
                    activityProductsListBinding.cvFilterSortButtonsContainer.clearAnimation();
                    activityProductsListBinding.cvFilterSortButtonsContainer.setTranslationY(0);
                    adjustSortFilterPosition();

                } else {
                    // During the auto-scroll started for the sort panel, the bars keep their place
                    // so the panel opens over a visible bar.
                    if(autoScrollForSortFilterButtons)return;
                    if (dy > 0) {
                        // SCROLL DOWN PLP
                        if (sortFilterButtonsDisplayed) {
                            sortFilterButtonsDisplayed = false;
                            animateSortFilterButtonsToOut();
                        }

                        if (bottomMenuDisplayed) {
                            bottomMenuDisplayed = false;
                            animateBottomMenuToOut();
                        }

                        if (searchBarDisplayed) {
                            searchBarDisplayed = false;
                            animateSearchBarToOut();
                        }
                    } else {
                        // A zero dy also lands here, because only dy > 0 counts as scrolling down.
                        if (shouldAnimateOnScrollDown) {
                            // SCROLL UP PLP
                            if (!sortFilterButtonsDisplayed) {
                                sortFilterButtonsDisplayed = true;
                                animateSortFilterButtonsToIn();
                            }

                            if (!bottomMenuDisplayed) {
                                bottomMenuDisplayed = true;
                                animateBottomMenuToIn();
                            }

                            if (!searchBarDisplayed) {
                                searchBarDisplayed = true;
                                animateSearchBarToIn();
                            }
                        }else{
                            // we must scroll up and down before showing again the sort filters and bottom menu bar
                            // in order to avoid when we first see the plp, the sort filters and the bottom menu bar to be out of the screen.
                            shouldAnimateOnScrollDown = true;
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging hides the back-to-top button; once scrolling stops, it shows unless the
                // first item is fully visible.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        showBackToTop(false);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        int firstCompletelyVisibleItemIndex = grid.findFirstCompletelyVisibleItemPosition();
                        showBackToTop(firstCompletelyVisibleItemIndex != 0);
                        if(autoScrollForSortFilterButtons){
                            autoScrollForSortFilterButtons = false;
                            // Finishes the request from showSortOptionsOnClick now that the
                            // auto-scroll has settled.
                            openSortPanel(true);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    default:
                        break;//ignored
                }
            }
        });
    }

    private void initView() {
        // Caches the animation duration and the dimensions used in later translation and fade
        // arithmetic.
        fastAnimDuration = getResources().getInteger(R.integer.animation_duration_fast);
        productsItems = new ArrayList<>();
        // The view model is passed in two argument slots, so it fills both roles the adapter asks
        // for.
        adapter = new ProductsAdapter( this, productsItems, viewModel, wishListViewModel, viewModel);
        adapter.setHasStableIds(true);
        sortOptionsAdapter = new SortOptionsAdapter( viewModel);
        activityProductsListBinding.rvSortOption.setLayoutManager(new LinearLayoutManager(this));
        if (!oneTimeSetupDone) {
            activityProductsListBinding.rvSortOption.addItemDecoration(new LinearDecorator(this));
        }
        activityProductsListBinding.rvSortOption.setAdapter(sortOptionsAdapter);

        grid = new GridLayoutManager(this, NB_COLUMNS);
        grid.setSpanSizeLookup(spanLookup);
        buttonsContainerHeight = getResources().getDimensionPixelSize(R.dimen.filter_sort_buttons_layout_height);
        bottomMenuHeight = getResources().getDimensionPixelSize(R.dimen.nav_bottom_navigation_bar_size);
        searchBarHeight = getResources().getDimensionPixelSize(R.dimen.search_bar_container_height);
        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.custom_toolbar_size);
        bannerMarginTop = getResources().getDimensionPixelSize(R.dimen.sort_filter_margin_top);
        searchBarBottomMargin = getResources().getDimensionPixelSize(R.dimen.search_bar_margin);

        // The grid decoration gets the column count, item spacing, bottom menu height, banner top
        // margin and bar height to space the items.
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_item_spacing);

        if (!oneTimeSetupDone) {
            activityProductsListBinding.rvProductsListRecyclerView.addItemDecoration(new GridSpacingProductItemDecoration(NB_COLUMNS, spacing, 0, bottomMenuHeight, bannerMarginTop, buttonsContainerHeight));
        }

        activityProductsListBinding.rvProductsListRecyclerView.setLayoutManager(grid);
        activityProductsListBinding.rvProductsListRecyclerView.setHasFixedSize(true);
        activityProductsListBinding.rvProductsListRecyclerView.setAdapter(adapter);
        // Hands the base activity the layout ids of the search animations and the sort transition.
        setupSearchAnimationsIds(R.id.products_list_container, R.id.onSearch, R.id.endSearch, R.id.onOpenSort);
        showBackToTop(false);
        oneTimeSetupDone = true;
        setTextButtonStyle();
    }

    private void showSortOptionsOnClick(Boolean aBoolean) {

        if(aBoolean) {
            // Scroll until the sort/filter bar is in place before opening the sort panel
            activityProductsListBinding.rvProductsListRecyclerView.stopScroll();
            // A non-zero translation means the bar is shifted off its resting place, so the list
            // is scrolled by that translation first; for example, a translation of -150 scrolls
            // 150 pixels up, and the idle callback then opens the panel.
            if(activityProductsListBinding.cvFilterSortButtonsContainer.getTranslationY() !=0){
                autoScrollForSortFilterButtons = true;
                // used to scroll upto filter bar visisble
                activityProductsListBinding.rvProductsListRecyclerView.smoothScrollBy(0,(int)  activityProductsListBinding.cvFilterSortButtonsContainer.getTranslationY());

            }else{
                openSortPanel(true);
            }

        }else{
            openSortPanel(false);
        }

    }

    private void setTextButtonStyle() {
        // Both labels are lower-cased with Locale.ROOT and then given capital initials, and they
        // are set only when both strings resolve.
        String btnSortText = new StringData(R.string.products_plp_filterBar_sort).toString(this);
        String btnFilterText = new StringData(R.string.products_plp_filterBar_filter).toString(this);
        if (btnFilterText != null && btnSortText != null) {
            activityProductsListBinding.btnSort.setText(StringUtils.capitalizeAllFirstLetter(btnSortText.toLowerCase(Locale.ROOT)));
            activityProductsListBinding.btnFilter.setText(StringUtils.capitalizeAllFirstLetter(btnFilterText.toLowerCase(Locale.ROOT)));
        }
    }


    private void setBackgroundColor(final int backgroundColor) {
        // The value received is a color resource id, resolved here into a color.
        activityProductsListBinding.productsListContainer.setBackgroundColor(getResources().getColor(backgroundColor));
    }

    private void showFirstProductIndex(final boolean showStartOfTheList) {
        if (showStartOfTheList) {
            activityProductsListBinding.rvProductsListRecyclerView.scrollToPosition(0);
        }
    }

    private void enableSortFilterButtons(final boolean enableButtons) {
        activityProductsListBinding.btnSort.setEnabled(enableButtons);
        activityProductsListBinding.btnFilter.setEnabled(enableButtons);
    }

    private void showResultsQuery(final String resultQueryTerm) {
        searchBarView.setText(resultQueryTerm);
    }

    private void recommendations(final List<List<LocalProductMainDetails>> recommendations) {
        // Only the first list of recommendations is added to the adapter, and a null or empty
        // result changes nothing.
        if (!CollectionUtils.isEmpty(recommendations)) {
            adapter.addRecommendation(recommendations.get(0), viewModel);
        }
    }

    private void loadingRecommendations(final boolean loadingRecommendations) {
        adapter.showLoadingRecommendations(loadingRecommendations);
    }

    private void populateProductsList(ProductsResponse productsResponse) {
        // A reload request or a new intent clears the list first, so the [0] case below cannot
        // apply and the list is rebuilt.
        if( getReloadProductsRecyclerViewAction() || showMoreProductsRecyclerViewAction) {
            setReloadProductsRecyclerViewAction( false );
            productsItems.clear();
        }
        // A response whose list is exactly the single Integer 0, while items exist, only drops the
        // last entry; every other response replaces the whole list.
        if (CollectionUtils.isNotEmpty(productsItems) && productsResponse.getList().size() == 1 && Objects.equals(productsResponse.getList().get(0), 0)) {
            productsItems.remove(productsItems.size() - 1);
        } else {
            productsItems.clear();
            nbBannersToDisplay = 0;

            // Banners go first and are counted; with both present nbBannersToDisplay is 2, and
            // products start at index 2.
            if (productsResponse.getBanner1() != null) {
                productsItems.add(productsResponse.getBanner1());
                nbBannersToDisplay = 1;
            }
            if (productsResponse.getBanner2() != null) {
                productsItems.add(productsResponse.getBanner2());
                nbBannersToDisplay++;
            }

            productsItems.addAll(productsResponse.getList());
        }
        adapter.notifyDataSetChanged();
        // The bar position depends on where the banners now sit, so it is worked out again after
        // each rebuild.
        adjustSortFilterPosition();
    }

    private void showLoadMoreIndicator(boolean showIndicator) {
        // An indicator that is hidden while more pages exist removes the last item, which is taken
        // to be the loader. It is only removed if the loader is still the last entry.
        if (showIndicator) {
            if (!alreadyShowed) {
                addLoaderSection();
                alreadyShowed = true;
            }
        } else {
            // When no more pages exist, the loader entry stays and alreadyShowed stays true, so
            // later show requests add nothing.
            if (hasMore) {
                int indexOfLastItem = productsItems.size() - 1;
                if (indexOfLastItem >= 0 && productsItems.get(indexOfLastItem) instanceof ProgressBar) {
                    productsItems.remove(indexOfLastItem);
                    adapter.notifyDataSetChanged();
                }
                // Cleared so the next show request can add a fresh loader.
                alreadyShowed = false;
            }
        }
    }

    private void populateSortingOptionSection(final List<SortingOption> sortingOptions) {
        // Only options with a label are shown.
        sortOptionsAdapter.setItems(getAvailableSortingOptions(sortingOptions));
        sortOptionsAdapter.notifyDataSetChanged();
    }

    private void addLoaderSection() {
        // A ProgressBar instance is stored in the item list as the loader entry;
        // showLoadMoreIndicator finds it again with an instanceof check, and it is announced at
        // the new last index.
        productsItems.add(new ProgressBar(this));
        adapter.notifyItemInserted(this.adapter.getItemCount() - 1);
    }

    private void backToTop() {
        // Stopping any fling first keeps it from working against the smooth scroll to the top.
        activityProductsListBinding.rvProductsListRecyclerView.stopScroll();
        activityProductsListBinding.rvProductsListRecyclerView.smoothScrollToPosition(0);
    }

    private void showBackToTop(final boolean show) {
        if (show) {
            // Each fade starts from the button's current alpha, so reversing halfway continues
            // from where it is instead of jumping.
            backToTopAnimation(activityProductsListBinding.ivBackToTop.getAlpha(), 1);
        } else {
            backToTopAnimation(activityProductsListBinding.ivBackToTop.getAlpha(), 0);
        }
    }

    private void backToTopAnimation(final float from, final float to) {
        // Cancels a running fade so two animators never write the alpha at once.
        if (fadingAnimator != null) {
            fadingAnimator.cancel();
        }
        fadingAnimator = ValueAnimator.ofFloat(from, to);
        fadingAnimator.addUpdateListener(this);
        fadingAnimator.setDuration(fastAnimDuration);
        fadingAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        activityProductsListBinding.ivBackToTop.setAlpha(animatedValue);
        // The button is GONE only at exactly alpha 0, so a hidden button takes no space and no
        // clicks.
        activityProductsListBinding.ivBackToTop.setVisibility(animatedValue == 0 ? View.GONE : View.VISIBLE);
    }

    private void highlightBottomItem(ActivityAffinity activityAffinity) {
        // Anything other than Shop, null included, highlights the home item.
        if (ActivityAffinity.Shop.equals(activityAffinity)) {
            highlightBottomMenuItem(activityProductsListBinding.includedBottomNavigation.avShopBottomMenuItem);
        } else {
            highlightBottomMenuItem(activityProductsListBinding.includedBottomNavigation.avHomeBottomMenuItem);
        }
    }

    private void adjustSortFilterPosition() {
        // With no banners the bar translation is left as it is; only the displayed flag is set.
        if (nbBannersToDisplay > 0) {
            float bannerTranslationY = 0;
            int firstVisibleItemPosition = grid.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition < nbBannersToDisplay) {
                // The child index is nbBannersToDisplay minus the first visible position, which is
                // the child at adapter position nbBannersToDisplay, the first entry after the
                // banners, when children follow the positions from the first visible one.
                View lastBannerView = activityProductsListBinding.rvProductsListRecyclerView.getChildAt(nbBannersToDisplay - firstVisibleItemPosition);
                if (lastBannerView != null) {
                    // For example, with y 600, toolbar 56, search bar 60, margin 16, bar 48 and
                    // bottom margin 8: the threshold is 16 + 48 + 16 = 80, and the translation is
                    // 600 - 56 - 60 - 16 + 48 + 20 = 536. At or above the threshold it stays 0.
                    if (lastBannerView.getY() > (bannerMarginTop + buttonsContainerHeight + (searchBarBottomMargin * 2))) {
                        bannerTranslationY = lastBannerView.getY() - toolbarHeight - searchBarHeight - bannerMarginTop + buttonsContainerHeight + 20f;
                    }
                }
            }
            activityProductsListBinding.cvFilterSortButtonsContainer.setTranslationY(bannerTranslationY);
        }
        // Marks the bar as shown so the next downward scroll past the banners animates it out.
        sortFilterButtonsDisplayed = true;
    }

    private void animateSortFilterButtonsToOut() {
        // The out offset is the bar, search bar and toolbar heights combined and negative, moving
        // the bar up; the in call passes 0.
        ViewUtilsKt.startYTranslationAnimationBy(activityProductsListBinding.cvFilterSortButtonsContainer,
                -(buttonsContainerHeight + searchBarHeight + toolbarHeight),
                fastAnimDuration, null, null);
    }

    private void animateSortFilterButtonsToIn() {
        ViewUtilsKt.startYTranslationAnimationBy(activityProductsListBinding.cvFilterSortButtonsContainer,
                0,
                fastAnimDuration, null, null);
    }

    private void animateBottomMenuToOut() {
        // The bottom menu moves down by its own height on the way out and back to 0 on the way in.
        ViewUtilsKt.startYTranslationAnimationBy(activityProductsListBinding.includedBottomNavigation.bottomNavigationBar,
                bottomMenuHeight, fastAnimDuration, null, null);
    }

    private void animateBottomMenuToIn() {
        ViewUtilsKt.startYTranslationAnimationBy(activityProductsListBinding.includedBottomNavigation.bottomNavigationBar,
                0, fastAnimDuration, null, null);
    }

    private void openSortPanel(boolean isOpen) {
        // Opening and closing each pick their own transition and run it to its end state.
        if (isOpen) {
            activityProductsListBinding.productsListContainer.setTransition(R.id.onOpenSort);
        } else {
            activityProductsListBinding.productsListContainer.setTransition(R.id.onCloseSort);
        }

        activityProductsListBinding.productsListContainer.transitionToEnd();
    }

    private void animateSearchBarToIn() {
        ViewUtilsKt.startYTranslationAnimationBy(searchLayoutBinding.searchBarContainer,
                0,
                fastAnimDuration, null, null);
    }

    private void animateSearchBarToOut() {
        // The search bar moves up by the search bar and toolbar heights combined.
        ViewUtilsKt.startYTranslationAnimationBy(searchLayoutBinding.searchBarContainer,
                -(searchBarHeight + toolbarHeight),
                fastAnimDuration, null, null);
    }

    private List<SortingOption> getAvailableSortingOptions(List<SortingOption> sortingOptions) {
        // A null input gives an empty list; options without a label are dropped and the order of
        // the rest is kept.
        List<SortingOption> sortingOptionsItemViews = new ArrayList<>();
        if (sortingOptions != null) {
            for (SortingOption sortingOption : sortingOptions) {
                if (sortingOption.getLabel() != null) {
                    sortingOptionsItemViews.add(sortingOption);
                }
            }
        }
        return sortingOptionsItemViews;
    }

    @Override
    public SearchBarView initSearchBarView() {
        return searchLayoutBinding.svSearchBar;
    }

    @Override
    public RecyclerView initSearchSuggestionsListView() {
        return searchSuggestionLayoutBinding.rvSuggestionSearchList;
    }

    @Override
    public LinearLayout initBackButtonView() {
        return searchLayoutBinding.backButtonContainer;
    }
}
