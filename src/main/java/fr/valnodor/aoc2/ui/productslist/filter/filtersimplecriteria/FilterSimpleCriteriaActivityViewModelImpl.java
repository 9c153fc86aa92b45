/*
 * Backs the screen listing one criterion's values. onViewReady reads the title and criteriaId from
 * JSON params and subscribes to the shared FilterViewModelImpl. Whenever the model's criteria map
 * changes, the list is rebuilt as a selected filters summary at index 0 followed by one row per
 * value, and changes to the selected filters replace that summary in place. Taps toggle values and
 * record them in changedValues; the bottom button sends that list to the model and sets
 * isApplyFilters, and the end of the refine calls the coordinator. Reset and invalidate taps go
 * straight to the model.
 */
package fr.valnodor.aoc2.ui.productslist.filter.filtersimplecriteria;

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
import fr.valnodor.aoc2.ui.productslist.filter.SimpleCriteriaItem;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.StringData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the values checked for one criterion and passes them to the shared filter model when
 * the bottom button is pressed; the screen closes once that refine has ended.
 */
public class FilterSimpleCriteriaActivityViewModelImpl extends BaseBottomButtonActivityViewModelImpl<AppCoordinatorImpl>
        implements FilterSimpleCriteriaAdapter.OnCriteriaClickListener {

    /**
     * Values of this criterion are shown as rating rows instead of text rows.
     */
    private static final String RATINGS_ATTRIBUTE_ID = "c_bvAverageRating";

    /**
     * Index 0 always holds the summary item; the allSelectedFilters observer relies on this when
     * it replaces that item.
     */
    final MutableLiveData<List<SimpleCriteriaItem>> criteriaItemsList = new MutableLiveData<>();

    final MutableLiveData<StringData> productsCount = new MutableLiveData<>();

    private final MediatorLiveData<Integer> productsCountMediator = new MediatorLiveData<>();
    private final MediatorLiveData<Map<String, LocalCriteriaRefinements>> criteriaValuesMediator = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> showLoaderMediator = new MediatorLiveData<>();
    private final MediatorLiveData<List<LocalRefinementValue>> allSelectedFiltersMediator = new MediatorLiveData<>();

    private final FilterViewModelImpl filterViewModelImpl;

    /**
     * Holds every value toggled since this view model was created, each once, in order of its last
     * tap. A value tapped twice stays listed with its original state.
     */
    private final List<LocalRefinementValue> changedValues = new ArrayList<>();

    private String criteriaId;

    private boolean isApplyFilters;

    public FilterSimpleCriteriaActivityViewModelImpl(Application application, AppCoordinatorImpl coordinator, FilterViewModelImpl filterViewModelImpl) {
        super(application, coordinator);
        this.filterViewModelImpl = filterViewModelImpl;
    }

    @Override
    public void onViewReady(String params) {
        Map<String, String> decodedParams = new Gson().fromJson(params, Map.class);
        toolbarTitle.setValue(decodedParams.get("criteriaTitle"));
        // criteriaId picks this screen's entry from the model's criteria map and decides whether
        // rows show ratings.
        criteriaId = decodedParams.get("criteriaId");

        setObservers();
    }

    @Override
    public void onCriteriaValueClicked(LocalRefinementValue criteriaValue) {
        criteriaValue.setSelected(!criteriaValue.isSelected());
        // Removing before adding keeps one entry per value and moves it to the end. Example: taps
        // on A, B, then A leave [B, A], with A back to how it started.
        changedValues.remove(criteriaValue);
        changedValues.add(criteriaValue);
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
        isApplyFilters = true;
        // The whole list is passed, including values tapped back to their starting state.
        filterViewModelImpl.onApplyCriteriaFilterClicked(changedValues);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Detaching the sources stops the shared model's LiveData from calling into this cleared
        // view model.
        productsCountMediator.removeSource(filterViewModelImpl.getObservableProductsCount());
        criteriaValuesMediator.removeSource(filterViewModelImpl.getObservableRefinementValuesMap());
        showLoaderMediator.removeSource(filterViewModelImpl.getObservableBeginRefine());
        allSelectedFiltersMediator.removeSource(filterViewModelImpl.getObservableAllSelectedFilters());
    }

    private void setObservers() {
        // An empty observer keeps each mediator active, so that its added source's callback runs.
        productsCountMediator.observe(lifeCycleOwner, integer -> {
        });
        productsCountMediator.addSource(filterViewModelImpl.getObservableProductsCount(), integer -> {
            if (integer != null) {
                final Map<String, String> params = new HashMap<>();
                params.put("{{count}}", String.valueOf(integer));
                productsCount.setValue(new StringData(R.string.product_set_count, params, integer));
            }
        });

        criteriaValuesMediator.observe(lifeCycleOwner, map -> {
        });
        criteriaValuesMediator.addSource(filterViewModelImpl.getObservableRefinementValuesMap(), map -> {
            if (map != null) {
                // A map without criteriaId yields null, which populateCriteriaList ignores,
                // leaving the current rows in place.
                populateCriteriaList(map.get(criteriaId));
            }
        });

        allSelectedFiltersMediator.observe(lifeCycleOwner, localRefinementValues -> {
        });
        allSelectedFiltersMediator.addSource(filterViewModelImpl.getObservableAllSelectedFilters(), allSelectedFilters -> {
            // The current list is edited in place and set again; setValue still notifies observers
            // although the reference is unchanged.
            List<SimpleCriteriaItem> items = criteriaItemsList.getValue();
            // Before the first populate the list is null or empty, so there is no summary slot yet
            // and the update is skipped. populateCriteriaList reads the selected filters itself
            // when it builds the list.
            if (allSelectedFilters != null && !CollectionUtils.isEmpty(items)) {
                items.set(0, new SimpleCriteriaItem(allSelectedFilters));
                criteriaItemsList.setValue(items);
            }
        });

        showLoaderMediator.observe(lifeCycleOwner, aBoolean -> {
        });
        showLoaderMediator.addSource(filterViewModelImpl.getObservableBeginRefine(), aBoolean -> {
            showWaitBlack(aBoolean);
            // Only a refine started by the bottom button leads to the coordinator; clearing the
            // flag keeps a later refine from repeating the call.
            if (!aBoolean && isApplyFilters) {
                coordinator.onApplyCriteriaFilterClicked(this);
                isApplyFilters = false;
            }
        });
    }

    /**
     * The selected filters summary comes first, then one row per value, checked when its value is
     * among the selected ones.
     */
    private void populateCriteriaList(LocalCriteriaRefinements localCriteriaRefinements) {
        if (localCriteriaRefinements != null && localCriteriaRefinements.getLocalRefinementValueList() != null) {
            List<SimpleCriteriaItem> items = new ArrayList<>();
            List<LocalRefinementValue> allSelectedFilters = filterViewModelImpl.getAllSelectedFilters();
            // A null selection from the model still yields a summary, holding an empty list.
            items.add(new SimpleCriteriaItem(allSelectedFilters != null ? allSelectedFilters : new ArrayList<>()));
            List<String> selectedValues = localCriteriaRefinements.getSelectedValues();
            int type = RATINGS_ATTRIBUTE_ID.equals(criteriaId) ? SimpleCriteriaItem.RATINGS_ITEM : SimpleCriteriaItem.TEXT_ITEM;
            for (LocalRefinementValue value : localCriteriaRefinements.getLocalRefinementValueList()) {
                // Selection state is written onto the model's own value objects, matched by value
                // text; a null selectedValues unchecks every row. Example: selectedValues ["red"]
                // checks only the value whose getValue is "red".
                value.setSelected(selectedValues != null && selectedValues.contains(value.getValue()));
                items.add(new SimpleCriteriaItem(type, value));
            }
            criteriaItemsList.setValue(items);
        }
    }
}
