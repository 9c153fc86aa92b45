/*
 * Search-capable view model for the shop screen that sends analytics tree-structure data. It sends
 * shop screen data once the view is ready. It sends brands data each time the brands tab is
 * selected. Selecting the categories tab sends nothing.
 */
package fr.valnodor.aoc2.ui.shop.main;

import android.app.Application;

import fr.valnodor.aoc2.data.suggestionsearch.SearchHistorySingleton;
import fr.valnodor.aoc2.data.suggestionsearch.SuggestionSearchRepository;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.shop.main.search.SearchableActivityViewModelImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.tracking.treestructure.BrandsScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.ShopScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure;

public class ShopActivityViewModelImpl extends SearchableActivityViewModelImpl implements ShopActivityViewModel {

    private static final String TAG = ShopActivityViewModelImpl.class.getSimpleName();
    /**
     * Must match the brands tab position in ShopActivity and ShopTabsPagerAdapter.
     */
    private static final int BY_BRANDS_INDEX = 1;

    public ShopActivityViewModelImpl(Application application,
                                     AppCoordinatorImpl coordinator, SuggestionSearchRepository suggestionSearchRepository,
                                     SearchHistorySingleton searchHistorySingleton) {
        super(application, coordinator, suggestionSearchRepository, searchHistorySingleton);
        Aoc2Log.d(TAG, "in ShopActivityViewModelImpl");
    }

    @Override
    public void onViewReady() {
        // The base class runs its own ready handling before the shop data is tracked.
        super.onViewReady();
        trackAnalyticsTreeStructureInfo(new ShopScreenData(TreeStructure.Shop));
    }

    @Override
    public void onPageSelected(int position) {
        if (position == BY_BRANDS_INDEX) {
            // The second argument is left null for this screen.
            trackAnalyticsTreeStructureInfo(new BrandsScreenData(TreeStructure.Brands, null));
        }
    }
}
