/*
 * Backs the filter screen by relaying state from a shared FilterViewModelImpl into two LiveData
 * the activity observes: filtersList, the rows of the list, and productsCount, a formatted count.
 * Each FilterViewModelImpl source is attached to a private MediatorLiveData, which is itself
 * observed with an empty observer so that the source stays active and its callbacks run.
 * onViewReady reads the launch parameters and registers most sources once, while the
 * category-to-launch source is added on each resume and removed on each pause. Row taps go to the
 * coordinator for navigation, filter changes go to FilterViewModelImpl behind a wait mask, and the
 * bottom button closes the screen and reports the applied filters.
 */
package fr.valnodor.aoc2.ui.productslist.filter;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.AnalyticsEvents;
import fr.valnodor.aoc2.data.AnalyticsTypes;
import fr.valnodor.aoc2.data.productslist.FilterViewModelImpl;
import fr.valnodor.aoc2.data.productslist.filter.local.FromScreen;
import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue;
import fr.valnodor.aoc2.data.productslist.local.LocalRefinement;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.StringData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unused", "unchecked"})
public class FilterActivityViewModelImpl extends BaseBottomButtonActivityViewModelImpl<AppCoordinatorImpl> implements FilterActivityViewModel,
        FilterAdapter.OnFilterListener {

    private static final String TAG = FilterActivityViewModelImpl.class.getSimpleName();
    // Starts as an empty list, so getValue returns a list rather than null before the first
    // refinements arrive; updateFiltersList and updateSelectedCategory change this same list in
    // place and set it again to notify the activity.
    final MutableLiveData<List<FilterListItem>> filtersList = new MutableLiveData<>(new ArrayList<>());

    final MutableLiveData<StringData> productsCount = new MutableLiveData<>();
    private final MediatorLiveData<Integer> productCountMediator = new MediatorLiveData<>();
    private final MediatorLiveData<List<FilterListItem>> refinementsMediator = new MediatorLiveData<>();
    private final MediatorLiveData<String> goToCategoryMediator = new MediatorLiveData<>();
    private final MediatorLiveData<String> selectedCategoryMediator = new MediatorLiveData<>();
    private final MediatorLiveData<List<LocalRefinementValue>> allSelectedFiltersMediator = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> refinementFinishedMediator = new MediatorLiveData<>();

    private String categoryId;
    private String categoryLabel;
    // When true, the next value from the category-to-launch source is swallowed; it is set in the
    // constructor and again on every resume.
    private boolean firstTime;
    // While true, incoming refinements do not replace filtersList, and a non-null
    // category-to-launch value opens that category; the flag is cleared after that navigation.
    private boolean categoryFilterClicked;
    // Latest value from the selected-category source; null when no category is selected.
    private LocalRefinementValue currentSelectedCategory;

    private final FilterViewModelImpl filterViewModelImpl;

    public FilterActivityViewModelImpl(Application application, AppCoordinatorImpl coordinator, FilterViewModelImpl fvmi){
        super(application, coordinator);
        filterViewModelImpl = fvmi;
        firstTime = true;
    }

    @Override
    public void onViewReady(String parameters) {
        String category;
        if (parameters != null) {
            // parameters is read as a JSON object, and only its categoryId entry is kept; with
            // null parameters categoryId keeps its previous value.
            Map<String, String> map = new Gson().fromJson(parameters, Map.class);
            category = map.get("categoryId");
            categoryId = category;
        }

        setObservers();
    }

    @Override
    public void onRefinementItemClicked(LocalRefinement refinement) {
        Aoc2Log.d(TAG, refinement.getLabel() + " clicked");
        String parentAttId = refinement.getAttributeId();
        // A refinement without an attribute id is ignored.
        if (parentAttId != null) {
            switch (parentAttId){
                // For a category row the coordinator receives the value of the category currently
                // selected, falling back to the categoryId read in onViewReady when none is
                // selected.
                case "cgid":  //Product Category
                    //send back the current opened category
                    if (currentSelectedCategory != null) {
                        coordinator.onFilterCategoryCriteriaSelected(refinement.getLabel(), currentSelectedCategory.getValue());
                    } else {
                        coordinator.onFilterCategoryCriteriaSelected(refinement.getLabel(), categoryId);
                    }
                    break;
                case "c_brand":   //Brand
                    coordinator.onFilterBrandCriteriaSelected(refinement.getLabel());
                    break;
                case "price":   //Price
                    coordinator.onFilterPriceCriteriaSelected(refinement.getLabel());
                    break;
                // Any other attribute id is forwarded unchanged, together with the label.
                default:
                    coordinator.onFilterCriteriaSelected(refinement.getLabel(), refinement.getAttributeId());
                    break;
            }

        }
    }

    @Override
    public void onResetAllFiltersClicked() {
        // The wait mask is shown first and is hidden by the refinement-finished source once
        // FilterViewModelImpl reports that refreshing is over; the same holds for the invalidate
        // call below.
        showWaitBlack(true);
        filterViewModelImpl.onResetAllFiltersClicked();
    }

    @Override
    public void onInvalidateFilterBtnClicked(LocalRefinementValue refinementValue) {
        showWaitBlack(true);
        filterViewModelImpl.onInvalidateFilterBtnClicked(refinementValue);
    }

    @Override
    public void onDeleteAllSelectedCriteriaFilterItem(String attributeId) {
        // Unlike the two calls above, this one shows no wait mask.
        filterViewModelImpl.onDeleteAllSelectedCriteriaFilterItem(attributeId);
    }

    @Override
    public void onResume() {
        // Resetting the flag makes the first callback after the source is added again a no-op, so
        // a value the source already holds is not treated as a new category to open.
        firstTime = true;
        observeCategoryToLaunch();
    }

    @Override
    public void onPause() {
        // Removing the source here pairs with addSource in onResume, because MediatorLiveData
        // rejects adding the same source again with a different observer, which each resume would
        // otherwise do.
        goToCategoryMediator.removeSource(filterViewModelImpl.getObservableCategoryToLaunchId());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The other sources were added once in setObservers and are detached here, when the view
        // model is discarded.
        productCountMediator.removeSource(filterViewModelImpl.getObservableProductsCount());
        refinementsMediator.removeSource(filterViewModelImpl.getObservableRefinements());
        selectedCategoryMediator.removeSource(filterViewModelImpl.getObservableSelectedCategory());
        allSelectedFiltersMediator.removeSource(filterViewModelImpl.getObservableAllSelectedFilters());
        refinementFinishedMediator.removeSource(filterViewModelImpl.getObservableOnRefinementFinished());
    }

    @Override
    public void onBottomButtonClicked() {
        super.onBottomButtonClicked();
        // The screen is closed first, and the analytics event is built afterwards from
        // FilterViewModelImpl's selected filters.
        onBackPressed();
        processAppliedFilterFBAEvent();
    }

    private void setObservers() {
        // These observers are tied to lifeCycleOwner, so the sources are followed only while that
        // owner is at least started.
        productCountMediator.observe(lifeCycleOwner, integer -> {
        });
        productCountMediator.addSource(filterViewModelImpl.getObservableProductsCount(), count -> {
            if (count != null) {
                Map<String, String> replacements = new HashMap<>();
                // The count replaces the {{count}} placeholder and is also handed to StringData;
                // for example, 12 gives the replacement map {{count}} -> "12".
                replacements.put("{{count}}", String.valueOf(count));

                StringData stringData = new StringData(R.string.product_set_count, replacements, count);

                productsCount.setValue(stringData);
            }
        });

        refinementsMediator.observe(lifeCycleOwner, refinements -> {
        });
        refinementsMediator.addSource(filterViewModelImpl.getObservableRefinements(), refinements -> {
            // Null or empty refinements are dropped so the current rows stay on screen, and all
            // refinements are ignored while a category filter click is pending.
            if (!categoryFilterClicked && !CollectionUtils.isEmpty(refinements)) {
                filtersList.setValue(refinements);
            }
        });

        selectedCategoryMediator.observe(lifeCycleOwner, s -> {
        });
        selectedCategoryMediator.addSource(filterViewModelImpl.getObservableSelectedCategory(), currentSelectedCategory -> {
            // Stored before updateSelectedCategory runs, because that method reads the field
            // rather than the callback value.
            this.currentSelectedCategory = currentSelectedCategory;
            if (currentSelectedCategory==null && FromScreen.FROM_BRAND.equals(filterViewModelImpl.getFromScreen())) {
                filterViewModelImpl.invalidateCategoryRefinements(); //We are filtering by brand and no need to display any previously opened category
            }
            updateSelectedCategory();
        });

        allSelectedFiltersMediator.observe(lifeCycleOwner, lrvs -> {
        });
        allSelectedFiltersMediator.addSource(filterViewModelImpl.getObservableAllSelectedFilters(), allSelectedRefinements -> {
            if (allSelectedRefinements != null) {
                // Null lists are skipped, but an empty list still rebuilds the selected-filters
                // row, whose holder then removes its chips and hides the reset button.
                updateFiltersList(allSelectedRefinements);
            }
        });

        //after changing the refinements, hide the wait mask once the refreshing has finished:
        refinementFinishedMediator.observe(lifeCycleOwner, aBoolean -> {
        });
        refinementFinishedMediator.addSource(filterViewModelImpl.getObservableOnRefinementFinished(), onProductsRefreshingFinished -> {
            if (onProductsRefreshingFinished){
                showWaitBlack(false);
                filterViewModelImpl.resetOnRefinementFinished();
            }
        });
    }

    private void observeCategoryToLaunch() {
        goToCategoryMediator.observe(lifeCycleOwner, s -> {
        });

        goToCategoryMediator.addSource(filterViewModelImpl.getObservableCategoryToLaunchId(), s -> {
            // The wait mask is hidden for every value, including the skipped first one and nulls.
            showWaitBlack(false);
            if (firstTime) {
                firstTime = false;
            } else {
                if(s != null) {
                    // Navigation happens only for a non-null id while a category filter click is
                    // pending, using the stored categoryLabel; the pending flag is then cleared so
                    // that one click opens one category.
                    if(categoryFilterClicked){
                        coordinator.onFilterCategoryCriteriaSelected(categoryLabel, s);
                        categoryFilterClicked = false;
                    }
                }
            }
        });
    }

    private void updateFiltersList(List<LocalRefinementValue> allSelectedRefinements){
        // Index 0 is taken to be the selected-filters row: it is removed and replaced by a new
        // FilterListItem built from the latest selection, so [selected, brand, price] becomes [new
        // selected, brand, price].
        List<FilterListItem> filterListItems = filtersList.getValue();
        if(!CollectionUtils.isEmpty(filterListItems)) {
            filterListItems.remove(0);
            filterListItems.add(0, new FilterListItem(allSelectedRefinements));
        }
        // Set even when the list is empty or unchanged, so observers are notified; the same list
        // instance is passed again.
        filtersList.setValue(filterListItems);
    }

    private void updateSelectedCategory(){
        List<FilterListItem> filterListItems = filtersList.getValue();
        if(!CollectionUtils.isEmpty(filterListItems)) {
            // Only the first filter row whose attribute id is cgid is updated, and the loop stops
            // there.
            for (FilterListItem filterListItem : filterListItems) {
                if (filterListItem.getType() == FilterListItem.FILTER_ITEM
                        && "cgid".equals(filterListItem.getRefinement().getAttributeId())) {

                    LocalRefinementValue currentSelectedCategory = this.currentSelectedCategory;

                    if(currentSelectedCategory != null) {
                        // The row's summary text becomes the selected category's label, or is
                        // cleared when no category is selected.
                        filterListItem.setSelectedRefinements(currentSelectedCategory.getLabel());
                    } else {
                        filterListItem.setSelectedRefinements(null);
                    }

                    break;
                }
            }
        }
        filtersList.setValue(filterListItems);
    }

    private void processAppliedFilterFBAEvent() {
        // Labels are grouped by parent attribute id, then the brand and category the screen was
        // opened with are appended to the c_brand and cgid groups; with null filters neither is
        // added and both event values end up empty.
        List<LocalRefinementValue> filters = filterViewModelImpl.getAllSelectedFilters();
        String brand = "";
        Map<String, List<String>> filterItem = new HashMap<>();
        List<String> filterEtc = new ArrayList<>();

        if (filters != null) {
            for (LocalRefinementValue f : filters) {
                if (filterItem.containsKey(f.getParentAttributeId())) {
                    filterItem.get(f.getParentAttributeId()).add(f.getLabel());
                } else {
                    List<String> itemValue = new ArrayList<>();
                    itemValue.add(f.getLabel());
                    filterItem.put(f.getParentAttributeId(), itemValue);
                }
            }

            if (filterViewModelImpl.getInitialBrand()!= null) {
                if (filterItem.containsKey("c_brand")) {
                    filterItem.get("c_brand").add(filterViewModelImpl.getInitialBrand());
                } else {
                    List<String> itemValue = new ArrayList<>();
                    itemValue.add(filterViewModelImpl.getInitialBrand());
                    filterItem.put("c_brand", itemValue);
                }
            }
            if (filterViewModelImpl.getInitialCategory() != null) {
                if (filterItem.containsKey("cgid")) {
                    filterItem.get("cgid").add(filterViewModelImpl.getInitialCategory());
                } else {
                    List<String> itemValue = new ArrayList<>();
                    itemValue.add(filterViewModelImpl.getInitialCategory());
                    filterItem.put("cgid", itemValue);
                }
            }
        }

        // Example: selected filters BrandA (c_brand) plus Red and Blue (color), with no initial
        // brand or category, give filter_brand "branda" and filter_etc "color|red|blue"; several
        // brands join with "/", and several other groups join with ", " in HashMap iteration
        // order, so that order is not fixed.
        for (Map.Entry<String, List<String>> entry : filterItem.entrySet()) {
            if (entry.getKey().equals("c_brand")) {
                brand = TextUtils.join("/", entry.getValue()).toLowerCase();
            } else {
                filterEtc.add(entry.getKey() + "|" +TextUtils.join("|", entry.getValue()));
            }
        }

        // The shared map is cleared first so values from an earlier event are not sent again; the
        // event is then published through analyticsEvents.
        analyticsEventsMap.clear();
        analyticsEventsMap.put("filter_brand", brand.toLowerCase());
        analyticsEventsMap.put("filter_etc", TextUtils.join(", ", filterEtc).toLowerCase());

        analyticsEvents.setValue(new AnalyticsEvents(AnalyticsTypes.FIREBASE, "applied_filter", analyticsEventsMap));
    }
}
