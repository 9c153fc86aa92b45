/*
 * Backs the price filter screen. onViewReady sets the toolbar title from JSON params, then
 * subscribes through mediators to the shared FilterViewModelImpl's product count, price ranges and
 * refine flag. Typed text updates typedPrice, which the model's selected prices overwrite whenever
 * they change. The bottom button sends a copy of typedPrice to the model and sets isApplyFilters,
 * and the end of the refine that follows calls the coordinator.
 */
package fr.valnodor.aoc2.ui.productslist.filter.filterpricecriteria;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.productslist.FilterViewModelImpl;
import fr.valnodor.aoc2.data.productslist.local.LocalPrice;
import fr.valnodor.aoc2.data.productslist.local.LocalRefinementPrices;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.utils.StringData;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the typed price range and applies it to the shared filter model when the bottom button is
 * pressed; the screen closes once that refine has ended.
 */
public class FilterPriceCriteriaActivityViewModelImpl extends BaseBottomButtonActivityViewModelImpl<AppCoordinatorImpl> {

    final MutableLiveData<StringData> productsCount = new MutableLiveData<>();

    final MutableLiveData<LocalRefinementPrices> refinementPrices = new MutableLiveData<>();

    private final MediatorLiveData<Integer> productsCountMediator = new MediatorLiveData<>();
    private final MediatorLiveData<LocalRefinementPrices> pricesMediator = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> showLoaderMediator = new MediatorLiveData<>();

    private final FilterViewModelImpl filterViewModelImpl;

    private final LocalPrice typedPrice = new LocalPrice();

    /**
     * Set only by the bottom button and reset once the coordinator has been called, so a refine
     * ending for any other reason leaves the screen open.
     */
    private boolean isApplyFilters;

    public FilterPriceCriteriaActivityViewModelImpl(Application application, AppCoordinatorImpl coordinator, FilterViewModelImpl filterViewModelImpl) {
        super(application, coordinator);
        this.filterViewModelImpl = filterViewModelImpl;
    }

    @Override
    public void onViewReady(String params) {
        // params must be a JSON object, for example one holding a criteriaTitle string; Gson maps
        // it to a Map.
        Map<String, String> decodedParams = new Gson().fromJson(params, Map.class);
        toolbarTitle.setValue(decodedParams.get("criteriaTitle"));

        setObservers();
    }

    /**
     * An empty text leaves that bound open, so the default bound of the results applies.
     */
    void onPriceChanged(boolean isMin, String price) {
        // Example: "  25 " becomes "25", while null, "" and "   " all become null.
        String value = price == null || price.trim().isEmpty() ? null : price.trim();
        if (isMin) {
            typedPrice.setMinPrice(value);
        } else {
            typedPrice.setMaxPrice(value);
        }
    }

    @Override
    public void onBottomButtonClicked() {
        isApplyFilters = true;
        // A new LocalPrice is built from the current bounds, so later typing edits only typedPrice
        // and not the object passed to the model.
        filterViewModelImpl.onApplyPriceFilterClicked(new LocalPrice(typedPrice.getMinPrice(), typedPrice.getMaxPrice()));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removing the sources stops the shared model's LiveData from holding callbacks into this
        // cleared view model.
        productsCountMediator.removeSource(filterViewModelImpl.getObservableProductsCount());
        pricesMediator.removeSource(filterViewModelImpl.getObservableRefinementPrices());
        showLoaderMediator.removeSource(filterViewModelImpl.getObservableBeginRefine());
    }

    private void setObservers() {
        // An empty observer keeps the mediator active; a MediatorLiveData only forwards its
        // sources' changes while it has an active observer.
        productsCountMediator.observe(lifeCycleOwner, integer -> {
        });
        productsCountMediator.addSource(filterViewModelImpl.getObservableProductsCount(), integer -> {
            if (integer != null) {
                final Map<String, String> params = new HashMap<>();
                // Example: a count of 42 maps "{{count}}" to "42".
                params.put("{{count}}", String.valueOf(integer));
                productsCount.setValue(new StringData(R.string.product_set_count, params, integer));
            }
        });

        pricesMediator.observe(lifeCycleOwner, prices -> {
        });
        pricesMediator.addSource(filterViewModelImpl.getObservableRefinementPrices(), prices -> {
            if (prices != null && prices.getSelectedPrices() != null) {
                // The model's selection replaces whatever was typed, so both bounds follow the
                // latest refine.
                typedPrice.setMinPrice(prices.getSelectedPrices().getMinPrice());
                typedPrice.setMaxPrice(prices.getSelectedPrices().getMaxPrice());
            }
            refinementPrices.setValue(prices);
        });

        showLoaderMediator.observe(lifeCycleOwner, aBoolean -> {
        });
        showLoaderMediator.addSource(filterViewModelImpl.getObservableBeginRefine(), aBoolean -> {
            showWaitBlack(aBoolean);
            // Runs whenever the refine flag turns false. An initial false delivered on subscribing
            // is ignored, because isApplyFilters is still false at that point.
            if (!aBoolean && isApplyFilters) {
                coordinator.onApplyCriteriaFilterClicked(this);
                isApplyFilters = false;
            }
        });
    }
}
