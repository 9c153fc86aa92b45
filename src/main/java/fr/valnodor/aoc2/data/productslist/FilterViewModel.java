/*
 * Declares what a filter screen's state holder must offer. Setters fix the listing context:
 * category, brand, query, product count and the origin screen. Action methods apply, delete or
 * reset criteria, prices and sort options. Results reach callers only through MutableLiveData
 * getters, so a UI subscribes to refinements, counts, selections and completion flags instead of
 * reading return values.
 */
package fr.valnodor.aoc2.data.productslist;

import androidx.lifecycle.MutableLiveData;

import fr.valnodor.aoc2.data.productslist.filter.local.FromScreen;
import fr.valnodor.aoc2.data.productslist.filter.local.LocalCriteriaRefinements;
import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue;
import fr.valnodor.aoc2.data.productslist.local.LocalPrice;
import fr.valnodor.aoc2.data.productslist.local.LocalRefinement;
import fr.valnodor.aoc2.data.productslist.local.LocalRefinementPrices;
import fr.valnodor.aoc2.data.productslist.remote.SortingOption;
import fr.valnodor.aoc2.ui.productslist.filter.FilterListItem;

import java.util.List;
import java.util.Map;

public interface FilterViewModel {

    void setProductsCount(int productsCount);

    void setCategoryId(String categoryId);

    void setBrandId(String brandId);

    void setQueryTerm(String queryTerm);

    void reset();

    void setPlpRefinements(List<LocalRefinement> refinementsList);

    LocalRefinementValue getSelectedCategory();

    /**
     * Mutable observables are handed out as they are, so any holder can post values as well as
     * observe them.
     */
    MutableLiveData<List<FilterListItem>> getObservableRefinements();

    /**
     * Returned as an observable rather than a boolean, so the answer tracks later changes to the
     * refinements.
     */
    MutableLiveData<Boolean> hasActiveRefinements();

    MutableLiveData<Map<String, LocalCriteriaRefinements>> getObservableRefinementValuesMap();

    MutableLiveData<String> getObservableCategoryToLaunchId();

    /**
     * Takes the id together with the selected value, so an implementation receives both without
     * having to look one up from the other.
     */
    void onCategoryCriteriaSelected(String categoryId, LocalRefinementValue selectedCategory);

    void invalidateCategoryRefinements();

    void refineByCategory(String categoryId);

    MutableLiveData<Map<String, List<LocalRefinementValue>>> getObservableCategoryRefinementMap();

    MutableLiveData<Integer> getObservableProductsCount();

    void onApplyCriteriaFilterClicked(List<LocalRefinementValue> refinementValuesList);

    void onDeleteAllSelectedCriteriaFilterItem(String key);

    void onResetAllFiltersClicked();

    MutableLiveData<Boolean> getObservableOnRefinementFinished();

    void resetOnRefinementFinished();

    MutableLiveData<LocalRefinementPrices> getObservableRefinementPrices();

    void onApplyPriceFilterClicked(LocalPrice filterConstruct);

    void onInvalidateFilterBtnClicked(LocalRefinementValue filterListItem);

    MutableLiveData<Boolean> getObservableOnMoreLoadingFinished();

    void onSortOptionClickListener(SortingOption sortingOption);

    void setFromScreen(FromScreen fromScreen);
}
