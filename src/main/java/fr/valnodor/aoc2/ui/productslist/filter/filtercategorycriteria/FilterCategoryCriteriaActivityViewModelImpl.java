/*
 * Feeds the category filter screen from the shared FilterViewModelImpl. After onViewReady stores
 * the criteria id and title, MediatorLiveData relay the shared product count, per-category
 * refinements, selected category, refine-finished flag and selected filters into this view model.
 * The list for this criteria id is published as categoryRefinementsList, with a selected-filters
 * row first. Clicking a category asks the shared filter to refine by it, and a later, different
 * category id emitted to launch opens that category through the coordinator; this observation is
 * attached in onResume and detached in onPause. Selecting, deselecting, resetting and applying
 * update the shared filter and route through the coordinator.
 */
package fr.valnodor.aoc2.ui.productslist.filter.filtercategorycriteria;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.productslist.FilterViewModelImpl;
import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.productslist.filter.SimpleCriteriaItem;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.StringData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterCategoryCriteriaActivityViewModelImpl extends BaseBottomButtonActivityViewModelImpl<AppCoordinatorImpl>
        implements FilterCategoryCriteriaActivityViewModel, FilterCategoryCriteriaAdapter.OnFilterClickListener {

    private static final String TAG = "FilterCategoryCriteriaActivityViewModelImpl";
    final MutableLiveData<List<SimpleCriteriaItem>> categoryRefinementsList = new MutableLiveData<>();

    final MutableLiveData<StringData> productsCount = new MutableLiveData<>();

    private final MediatorLiveData<Integer> productsCountMediator = new MediatorLiveData<>();
    private final MediatorLiveData<String> goToCategoryMediator = new MediatorLiveData<>();
    private final MediatorLiveData<Map<String, List<LocalRefinementValue>>> categoryRefinementsMediator = new MediatorLiveData<>();
    private final MediatorLiveData<List<LocalRefinementValue>> allSelectedFiltersMediator = new MediatorLiveData<>();
    private final MediatorLiveData<LocalRefinementValue> selectedCategoryMediator = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> refinementFinishedMediator = new MediatorLiveData<>();

    private final FilterViewModelImpl filterViewModelImpl;
    /**
     * Id of the criteria this screen shows, taken from the criteriaId param; it keys the
     * refinement map and is compared with emitted category ids.
     */
    private String categoryId;
    /**
     * Latest selected category mirrored from the shared filter; null until the shared filter emits
     * one.
     */
    private LocalRefinementValue selectedCategory;
    /**
     * True until the category-to-launch source has delivered once since the latest onResume; that
     * first delivery is ignored.
     */
    private boolean firstTime;

    public FilterCategoryCriteriaActivityViewModelImpl(Application application, AppCoordinatorImpl coordinator, FilterViewModelImpl filterViewModelImpl) {
        super(application, coordinator);
        this.filterViewModelImpl = filterViewModelImpl;
        firstTime = true;
    }

    @Override
    public void onViewReady(String params) {
        // Params are a JSON object carrying criteriaTitle for the toolbar and criteriaId, both
        // read as strings.
        Map<String, String> decodedParams = new Gson().fromJson(params, Map.class);
        toolbarTitle.setValue(decodedParams.get("criteriaTitle"));
        categoryId = decodedParams.get("criteriaId");

        setObservers();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        removeLiveDataSources();
    }

    @Override
    public void onCategoryCriteriaClicked(LocalRefinementValue category) {
        // The loader stays up until the refine-finished flag or a category-to-launch value hides
        // it.
        showWaitBlack(true);
        filterViewModelImpl.refineByCategory(category.getValue());
    }

    @Override
    public void onCategoryCriteriaSelected(LocalRefinementValue category) {
        // The shared filter is updated first; then a deselection goes back through the
        // coordinator, while a selection applies this criteria id.
        filterViewModelImpl.onCategoryCriteriaSelected(categoryId, category);
        if (!category.isSelected())
            coordinator.onFilterCategoryCriteriaDeselected();
        else
            coordinator.onApplyCategoryFilterClicked(categoryId);
    }

    @Override
    public void onResetAllFiltersClicked() {
        showWaitBlack(true);
        filterViewModelImpl.onResetAllFiltersClicked();
        coordinator.onFilterCategoryCriteriaDeselected();
    }

    @Override
    public void onInvalidateFilterBtnClicked(LocalRefinementValue localRefinementValue) {
        showWaitBlack(true);
        filterViewModelImpl.onInvalidateFilterBtnClicked(localRefinementValue);
        coordinator.onFilterCategoryCriteriaDeselected();

    }

    @Override
    public void onResume() {
        // Reset on each resume so that the value replayed when the source is re-attached is not
        // taken as a new category to open.
        firstTime = true;
        observeCategoryToLaunch();
    }

    @Override
    public void onPause() {
        // Detached while paused so that values emitted in the meantime are not acted on; onResume
        // attaches the source again.
        goToCategoryMediator.removeSource(filterViewModelImpl.getObservableCategoryToLaunchId());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        filterViewModelImpl.invalidateCategoryRefinements();
    }

    @Override
    public void onBottomButtonClicked() {
        // With no selected category, or one whose value differs from this criteria id, the shared
        // filter first receives this id with a null category; criteria X with selected value Y
        // sends (X, null).
        if(selectedCategory == null || !selectedCategory.getValue().equals(categoryId)) {
            filterViewModelImpl.onCategoryCriteriaSelected(categoryId, null);
        }

        coordinator.onApplyCategoryFilterClicked(categoryId);
    }

    private void setObservers() {

        // The empty observers keep each mediator active, which a MediatorLiveData needs before it
        // forwards changes from its sources.
        productsCountMediator.observe(lifeCycleOwner, integer -> {
        });

        productsCountMediator.addSource(filterViewModelImpl.getObservableProductsCount(), integer -> {
            if (integer != null) {
                final Map<String, String> params = new HashMap<>();
                params.put("{{count}}", String.valueOf(integer));
                StringData stringData =
                        new StringData(R.string.product_set_count, params, integer);
                productsCount.setValue(stringData);
                // The count is taken only once: after the first non-null value the source is
                // removed, so later count changes do not reach this screen.
                productsCountMediator.removeSource(filterViewModelImpl.getObservableProductsCount());
            }

        });

        categoryRefinementsMediator.observe(lifeCycleOwner, map -> {
        });

        categoryRefinementsMediator.addSource(filterViewModelImpl.getObservableCategoryRefinementMap(), map -> {
            // Only the entry for this criteria id is used; a missing entry gives null, which
            // populateCategoryRefinementsList ignores.
            if (map != null)
                populateCategoryRefinementsList(map.get(categoryId));
        });

        selectedCategoryMediator.observe(lifeCycleOwner, localRefinementValue -> {
        });

        selectedCategoryMediator.addSource(filterViewModelImpl.getObservableSelectedCategory(), localRefinementValue -> {
            selectedCategory = localRefinementValue;
        });

        refinementFinishedMediator.observe(lifeCycleOwner, aBoolean -> {
        });

        refinementFinishedMediator.addSource(filterViewModelImpl.getObservableOnRefinementFinished(), aBoolean -> {
            if (aBoolean) {
                showWaitBlack(false);
                // Resetting the shared flag after hiding the loader keeps a stale true from being
                // handled again.
                filterViewModelImpl.resetOnRefinementFinished();
            }
        });

        allSelectedFiltersMediator.observe(lifeCycleOwner, localRefinementValues -> {
        });

        allSelectedFiltersMediator.addSource(filterViewModelImpl.getObservableAllSelectedFilters(), allSelectedFilters -> {
            if (allSelectedFilters != null) {
                updateFiltersList(allSelectedFilters);
            }
        });
    }

    /**
     * Replaces index 0 with a fresh selected-filters row built from the given filters and posts
     * the same list object again; a null or empty list is posted back as it is.
     */
    private void updateFiltersList(List<LocalRefinementValue> allSelectedFilters) {
        List<SimpleCriteriaItem> filterItems = categoryRefinementsList.getValue();
        if (!CollectionUtils.isEmpty(filterItems)) {
            filterItems.remove(0);
            filterItems.add(0 , new SimpleCriteriaItem(allSelectedFilters));
        }
        categoryRefinementsList.setValue(filterItems);
    }

    /**
     * Builds a selected-filters row followed by one row per category, in the given order. Only
     * when there is exactly one category and its value matches the shared selected category is
     * that category marked selected; with two or more categories no flag is set here.
     */
    private void populateCategoryRefinementsList(List<LocalRefinementValue> categoryValues) {
        if (categoryValues != null) {
            List<SimpleCriteriaItem> categories = new ArrayList<>();
            categories.add(new SimpleCriteriaItem(new ArrayList()));

            for (LocalRefinementValue category : categoryValues) {
                categories.add(new SimpleCriteriaItem(1, category));
            }

            LocalRefinementValue selectedCategory = filterViewModelImpl.getSelectedCategory();
            if (selectedCategory != null && CollectionUtils.size(categoryValues) == 1) {
                if (categoryValues.get(0).getValue().equals(selectedCategory.getValue()))
                    categoryValues.get(0).setSelected(true);
            }

            categoryRefinementsList.setValue(categories);
        }
    }

    private void observeCategoryToLaunch() {
        goToCategoryMediator.observe(lifeCycleOwner, s -> {
        });

        goToCategoryMediator.addSource(filterViewModelImpl.getObservableCategoryToLaunchId(), s -> {
            showWaitBlack(false);
            if (!firstTime) {
                // After the first delivery, a category id other than this screen's opens that
                // category with the current toolbar title; the same id does nothing.
                if (!s.equals(categoryId)) {
                    coordinator.onFilterCategoryCriteriaSelected(toolbarTitle.getValue(), s);
                }
            } else {
                firstTime = false;
            }
        });
    }

    /**
     * The count and category-to-launch sources are not listed here: the first removes itself after
     * its first non-null value, and the second is removed in onPause.
     */
    private void removeLiveDataSources() {
        categoryRefinementsMediator.removeSource(filterViewModelImpl.getObservableCategoryRefinementMap());
        selectedCategoryMediator.removeSource(filterViewModelImpl.getObservableSelectedCategory());
        refinementFinishedMediator.removeSource(filterViewModelImpl.getObservableOnRefinementFinished());
        allSelectedFiltersMediator.removeSource(filterViewModelImpl.getObservableAllSelectedFilters());
    }
}
