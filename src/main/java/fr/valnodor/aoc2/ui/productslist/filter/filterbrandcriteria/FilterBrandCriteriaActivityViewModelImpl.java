/*
 * Feeds the brand filter screen from the shared FilterViewModelImpl. Once onViewReady has run,
 * four MediatorLiveData relay that object's product count, refinement map, selected filters and
 * refine-in-progress flag into this view model. The c_brand refinements become a flat row list of
 * a selected-filters row, letter headers and brand rows, published through brandItemsList. Brand
 * clicks accumulate into selectedBrands, and the bottom button sends that list to the shared
 * filter. The coordinator's apply step waits until the refine flag turns false after that click,
 * and the sources are detached in onCleared.
 */
package fr.valnodor.aoc2.ui.productslist.filter.filterbrandcriteria;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.productslist.FilterViewModelImpl;
import fr.valnodor.aoc2.data.productslist.filter.local.LocalCriteriaRefinements;
import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.shop.main.bybrands.ByBrandAdapter;
import fr.valnodor.aoc2.ui.shop.main.bybrands.ByBrandItem;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.StringData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterBrandCriteriaActivityViewModelImpl extends BaseBottomButtonActivityViewModelImpl<AppCoordinatorImpl>
        implements FilterBrandCriteriaActivityViewModel, ByBrandAdapter.BrandCriteriaClickListener {

    /**
     * Rows shown by the activity; whenever the list is non-empty, index 0 is the selected-filters
     * row, and updateFiltersList relies on that.
     */
    public final MutableLiveData<List<ByBrandItem<?>>> brandItemsList = new MutableLiveData<>();

    private static final String TAG = "FilterBrandCriteriaActivityViewModelImpl";

    final MutableLiveData<StringData> productsCount = new MutableLiveData<>();

    private final MediatorLiveData<Integer> productsCountMediator = new MediatorLiveData<>();
    private final MediatorLiveData<Map<String, LocalCriteriaRefinements>> brandsValuesMediator = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> showLoaderMediator = new MediatorLiveData<>();
    private final MediatorLiveData<List<LocalRefinementValue>> allSelectedFiltersMediator = new MediatorLiveData<>();

    private final FilterViewModelImpl filterViewModelImpl;

    /**
     * Brands picked on this screen, sent as a whole by onBottomButtonClicked; removal matches
     * entries with equals.
     */
    private final List<LocalRefinementValue> selectedBrands;

    /**
     * Values already selected when the list was last built; it stays null until populateBrandsList
     * first runs with non-null refinements, and onBrandClicked reads it.
     */
    private List<String> previousSelectedBrands;

    /**
     * Raised by the bottom button so that only the end of the refine following an apply runs the
     * coordinator step; it is cleared once that happens.
     */
    private boolean isApplyFilters;

    public FilterBrandCriteriaActivityViewModelImpl(Application application, AppCoordinatorImpl coordinator, FilterViewModelImpl filterViewModelImpl) {
        super(application, coordinator);
        this.filterViewModelImpl = filterViewModelImpl;
        selectedBrands = new ArrayList<>();
        isApplyFilters = false;
    }

    @Override
    public void onViewReady(String params) {
        // Params are a JSON object, and only criteriaTitle is read here, for the toolbar.
        Map<String, String> decodedParams = new Gson().fromJson(params, Map.class);
        toolbarTitle.setValue(decodedParams.get("criteriaTitle"));

        setObservers();
    }

    @Override
    public void onBrandClicked(LocalRefinementValue brand) {
        // A brand that was not selected when the list was built is added on select and removed on
        // deselect, so toggling it twice leaves selectedBrands unchanged; a brand that was already
        // selected is appended on every click, whatever its new state.
        if (!previousSelectedBrands.contains(brand.getValue())) {
            if (brand.isSelected())
                selectedBrands.add(brand);
            else
                selectedBrands.remove(brand);
        } else {
            selectedBrands.add(brand);
        }

    }

    @Override
    public void onResetAllFiltersClicked() {
        filterViewModelImpl.onResetAllFiltersClicked();
    }

    @Override
    public void onInvalidateFilterBtnClicked(LocalRefinementValue localRefinementValue) {
        filterViewModelImpl.onInvalidateFilterBtnClicked(localRefinementValue);
    }

    @Override
    public void onBottomButtonClicked() {
        // The flag is raised before the list is handed over, so the loader callback can tell that
        // this refine came from an apply.
        isApplyFilters = true;
        filterViewModelImpl.onApplyCriteriaFilterClicked(selectedBrands);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        removeLiveDataSources();
    }

    /**
     * Each mediator gets an empty observer first because a MediatorLiveData only listens to its
     * sources while it has an active observer; the real work happens in the addSource callbacks.
     */
    private void setObservers() {
        productsCountMediator.observe(lifeCycleOwner, integer -> {

        });

        productsCountMediator.addSource(filterViewModelImpl.getObservableProductsCount(), integer -> {
            // The count fills the {{count}} placeholder of product_set_count; for 42 the map holds
            // "42" and 42 is also passed as the number.
            final Map<String, String> params = new HashMap<>();
            params.put("{{count}}", String.valueOf(integer));
            StringData stringData =
                    new StringData(R.string.product_set_count, params, integer);
            productsCount.setValue(stringData);
        });

        brandsValuesMediator.observe(lifeCycleOwner, map -> {
        });

        brandsValuesMediator.addSource(filterViewModelImpl.getObservableRefinementValuesMap(), map -> {
            // Only the c_brand entry of the refinement map is used; if it is missing, the result
            // is null and populateBrandsList leaves the list unchanged.
            populateBrandsList(map.get("c_brand"));
        });

        allSelectedFiltersMediator.observe(lifeCycleOwner, localRefinementValues -> {
        });

        allSelectedFiltersMediator.addSource(filterViewModelImpl.getObservableAllSelectedFilters(), allSelectedFilters -> {
            if (allSelectedFilters != null) {
                updateFiltersList(allSelectedFilters);
            }
        });

       showLoaderMediator.observe(lifeCycleOwner, aBoolean -> {
        });

        showLoaderMediator.addSource(filterViewModelImpl.getObservableBeginRefine(), aBoolean -> {
            // The loader follows the refine flag; when the flag turns false after an apply, the
            // coordinator's apply step runs and the flag is reset so later refines do not trigger
            // it again.
            showWaitBlack(aBoolean);
            if (!aBoolean && isApplyFilters) {
                coordinator.onApplyCriteriaFilterClicked(this);
                isApplyFilters = false;
            }
        });
    }

    /**
     * Swaps index 0 of the current list for a fresh selected-filters row and posts the same list
     * object again so observers rebuild; a null or empty list is posted back unchanged.
     */
    private void updateFiltersList(List<LocalRefinementValue> allSelectedFilters) {
        List<ByBrandItem<?>> filterItems = brandItemsList.getValue();
        if (!CollectionUtils.isEmpty(filterItems)) {
            filterItems.remove(0);
            filterItems.add(0 , new ByBrandItem<>(7, allSelectedFilters));
        }
        brandItemsList.setValue(filterItems);
    }

    /**
     * Detaches each mediator from the shared filter's LiveData so that the shared object no longer
     * holds callbacks into this cleared view model.
     */
    private void removeLiveDataSources() {
        productsCountMediator.removeSource(filterViewModelImpl.getObservableProductsCount());
        brandsValuesMediator.removeSource(filterViewModelImpl.getObservableRefinementValuesMap());
        showLoaderMediator.removeSource(filterViewModelImpl.getObservableBeginRefine());
        allSelectedFiltersMediator.removeSource(filterViewModelImpl.getObservableAllSelectedFilters());
    }

    /**
     * Rebuilds the rows in the given order and inserts a header each time the upper-cased first
     * letter of a label changes: labels adidas, Asics, Bic give the selected-filters row, A,
     * adidas, Asics, B, Bic. Brands with a null or empty label are dropped.
     */
    private void populateBrandsList(LocalCriteriaRefinements localCriteriaRefinements) {
        if (localCriteriaRefinements != null) {
            List<ByBrandItem<?>> brandsList = new ArrayList<>();

            // first item holds the currently selected filters
            brandsList.add(new ByBrandItem(7, new ArrayList()));

            List<LocalRefinementValue> brandsVals = localCriteriaRefinements.getLocalRefinementValueList();

            previousSelectedBrands = localCriteriaRefinements.getSelectedValues();
            // Starting at "*" means the first labelled brand gets a header unless its label itself
            // begins with "*".
            String previousLetter = "*";

            for (LocalRefinementValue brand : brandsVals) {
                String letterBrand = brand.getLabel();
                if (letterBrand != null && letterBrand.length() > 0) {
                    // a letter header is added whenever the initial changes
                    if (Character.toUpperCase(letterBrand.charAt(0)) != previousLetter.charAt(0)) {
                        previousLetter = letterBrand.substring(0, 1).toUpperCase();
                        brandsList.add(new ByBrandItem<>(3, previousLetter));
                    }

                    // Selection is restored from the values selected upstream, so rebuilt rows
                    // keep their checks.
                    brand.setSelected(previousSelectedBrands.contains(brand.getValue()));

                    brandsList.add(new ByBrandItem<>(6, brand));
                }
            }
            brandItemsList.setValue(brandsList);
        }

    }

}
