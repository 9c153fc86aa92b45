/*
 * Shop screen with two tabs, categories and brands, in a ViewPager, together with a search bar and
 * bottom navigation. onCreate sets up the bindings, the view model and the pager adapter, and can
 * pick the starting tab from a JSON "shopType" in params. It then tracks the navigation and
 * installs the listeners before calling viewReady. On each page change it tracks again, tells
 * every tab fragment whether it has focus and informs the view model. Scroll deltas reported by
 * the tabs drive MotionLayout transitions. Each direction runs once until the opposite direction
 * fires, and none starts while a transition is already running.
 */
package fr.valnodor.aoc2.ui.shop.main;

import android.os.Bundle;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.ActivityShopBinding;
import fr.valnodor.aoc2.databinding.SearchLayoutBinding;
import fr.valnodor.aoc2.databinding.SearchSuggestionLayoutBinding;
import fr.valnodor.aoc2.ui.ViewPagerControls;
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams;
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView;
import fr.valnodor.aoc2.ui.shop.main.search.SearchableActivity;

import org.koin.android.compat.ViewModelCompat;

public class ShopActivity extends SearchableActivity<ShopActivityViewModelImpl> implements ViewPager.OnPageChangeListener, ShopViewPagerScrollListener {
    /**
     * Tab indices must match the page order in ShopTabsPagerAdapter, where position 0 is
     * categories.
     */
    private static final int BY_CATEGORIES_INDEX = 0;
    private static final int BY_BRANDS_INDEX = 1;
    private ActivityShopBinding activityShopBinding;
    private SearchLayoutBinding searchLayoutBinding;
    private SearchSuggestionLayoutBinding searchSuggestionLayoutBinding;

    private ShopTabsPagerAdapter adapter;

    /**
     * Touch slop in pixels for this device, set in onCreate; smaller scroll deltas never trigger a
     * transition.
     */
    private int SCROLL_THRESHOLD;

    /**
     * Each flag blocks its transition from repeating until the opposite direction runs and resets
     * it.
     */
    private boolean isScrollUpAnimationAlreadyRun = false;
    private boolean isScrollDownAnimationAlreadyRun = false;

    /**
     * False from the start to the end of a MotionLayout transition, so scroll events arriving
     * meanwhile are ignored.
     */
    private boolean canRunTransition = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default tracking for the categories tab; it is replaced below if params selects brands.
        trackingParams = new TrackingParams("home shop", "shop");

        activityShopBinding = ActivityShopBinding.inflate(getLayoutInflater());
        setContentView(activityShopBinding.getRoot());
        // The search views are part of the activity layout, so their bindings are taken from the
        // same root view.
        searchLayoutBinding = SearchLayoutBinding.bind(activityShopBinding.getRoot());
        searchSuggestionLayoutBinding = SearchSuggestionLayoutBinding.bind(activityShopBinding.getRoot());

        toolbarShowStartIcon(false);

        SCROLL_THRESHOLD = ViewConfiguration.get(this).getScaledTouchSlop();

        // The view model must exist before bindCoordinator and before any page or resume callback
        // uses it.
        viewModel = ViewModelCompat.getViewModel(this, ShopActivityViewModelImpl.class);
        bindCoordinator(viewModel);

        // With this behaviour only the visible tab fragment reaches the resumed state.
        adapter = new ShopTabsPagerAdapter(this, getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        activityShopBinding.shopPager.setAdapter(adapter);

        // params must be a JSON object. For {"shopType":"by_brands"} the brands tab is shown and
        // tracked; a missing or other value keeps the pager's default tab 0 and the shop tracking.
        if (params != null) {
            JsonElement shopType = new JsonParser().parse(params).getAsJsonObject().get("shopType");
            String shopTypeString = null;
            if (shopType != null) {
                shopTypeString = shopType.getAsString();
            }
            if ("by_brands".equals(shopTypeString)) {
                activityShopBinding.shopPager.setCurrentItem(BY_BRANDS_INDEX);
                trackingParams = new TrackingParams("home brands", "brands");
            } else if ("by_categories".equals(shopTypeString)) {
                activityShopBinding.shopPager.setCurrentItem(BY_CATEGORIES_INDEX);
            }
        }

        trackRealtimeNavigationEvent(trackingParams);

        // The listener is added after setCurrentItem, so the initial tab choice does not fire
        // onPageSelected and track a second time.
        activityShopBinding.shopPager.addOnPageChangeListener(this);
        activityShopBinding.tabLayout.setupWithViewPager(activityShopBinding.shopPager);

        setupSearchViewBindings();
        initSearchSuggestions();
        // Ids of the MotionLayout container and its search and scroll transitions, passed to the
        // search base class.
        setupSearchAnimationsIds(R.id.shop_container, R.id.onSearch, R.id.endSearch, R.id.onScrollUp);

        configureBottomNavigation(activityShopBinding.bottomNavigationBar.avShopBottomMenuItem, activityShopBinding.bottomNavigationBar);

        setToolbarTitleKey(R.string.header_pages_shop_title);
        setObservers();
        setListeners();

        // Called last, once the bindings, observers and listeners are in place.
        viewReady();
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

    @Override
    public void setListeners() {
        super.setListeners();
        activityShopBinding.shopContainer.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
                canRunTransition = false;
            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                canRunTransition = true;
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 is tracked as shop; any other position is tracked as brands.
        if (position == 0) {
            trackRealtimeNavigationEvent(new TrackingParams("home shop", "shop"));
        } else {
            trackRealtimeNavigationEvent(new TrackingParams("home brands", "brands"));
        }

        // Every fragment returned by getFragmentAt must implement ViewPagerControls; only the
        // selected index gets true.
        for (int i = 0; i < adapter.getCount(); i++) {
            ((ViewPagerControls) adapter.getFragmentAt(i)).onFocusChanged(i == position);
        }

        viewModel.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    public void onRecyclerViewScroll(int dy) {
        if (canRunTransition) {
            if ((dy > SCROLL_THRESHOLD) && !isScrollUpAnimationAlreadyRun) {
                activityShopBinding.shopContainer.setTransition(R.id.onScrollUp);
                activityShopBinding.shopContainer.transitionToEnd();
                isScrollUpAnimationAlreadyRun = true;
                isScrollDownAnimationAlreadyRun = false;
            } else if ((dy < -SCROLL_THRESHOLD) && !isScrollDownAnimationAlreadyRun) {
                activityShopBinding.shopContainer.setTransition(R.id.onScrollDown);
                activityShopBinding.shopContainer.transitionToEnd();
                isScrollDownAnimationAlreadyRun = true;
                isScrollUpAnimationAlreadyRun = false;
            }
        }
    }
}
