/*
 * Keeps the state of a product-list filter screen and turns it into numbered "refine_N" request
 * parameters for ProductsListRepository. User actions such as picking criteria, category, price or
 * sort change the observable fields and then call refine(), which builds the parameters and asks
 * the repository for a new list with this object as the callback. Responses come back through
 * onReceivedProducts, which rebuilds the criteria map, the category lists, the price range, the
 * filter list items and the selected-filter chips from the returned refinements. The fromScreen
 * mode, set by setCategoryId, setBrandId or setQueryTerm, decides which refinements are forced
 * into requests or removed from responses, so it must be set before the first refine. All state
 * lives in LiveData updated with setValue, so these methods must run on the main thread.
 */
package fr.valnodor.aoc2.data.productslist;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.productslist.filter.local.FromScreen;
import fr.valnodor.aoc2.data.productslist.filter.local.LocalCriteriaRefinements;
import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue;
import fr.valnodor.aoc2.data.productslist.local.LocalPrice;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.data.productslist.local.LocalRefinement;
import fr.valnodor.aoc2.data.productslist.local.LocalRefinementPrices;
import fr.valnodor.aoc2.data.productslist.remote.BrandBanners;
import fr.valnodor.aoc2.data.productslist.remote.SortingOption;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.productslist.filter.FilterListItem;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.LocaleUtils;
import fr.valnodor.aoc2.utils.ProductUtils;
import fr.valnodor.aoc2.utils.SingleLiveEvent;
import fr.valnodor.aoc2.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterViewModelImpl extends ViewModel implements FilterViewModel, ProductsListRepository.LoadProductsCallBack {

	/**
	 * Numbering restarts here on every refine. The index is incremented before each put, so the
	 * first parameter key is always "refine_3".
	 */
	private static final int REFINE_START_VALUE = 2;

	private final ProductsListRepository productsListRepository;
	private final Application application;
	private final MutableLiveData<Integer> productsCount = new MutableLiveData<>();
	/**
	 * Keyed by attribute id, every attribute except "cgid". Each entry holds the values offered
	 * for that attribute and the list of selected value strings. reset sets it to null, and
	 * getCriteriaValuesInMap creates a new map on the next response.
	 */
	private final MutableLiveData<Map<String, LocalCriteriaRefinements>> refinementValuesMap = new MutableLiveData<>(new HashMap<>());
	/**
	 * Category values from the last response, stored under the clicked category id and, in
	 * category mode, also under categoryId.
	 */
	private final MutableLiveData<Map<String, List<LocalRefinementValue>>> categoryRefinementValuesMap = new MutableLiveData<>();
	private final MutableLiveData<List<Object>> products = new MutableLiveData<>();
	private final MutableLiveData<Boolean> hasActiveRefinements = new MutableLiveData<>(false);
	private final MutableLiveData<Boolean> hasSortingOptions = new MutableLiveData<>(false);
	private final MutableLiveData<Boolean> onRefinementFinished = new MutableLiveData<>();
	private final MutableLiveData<Boolean> onMoreLoadingFinished = new MutableLiveData<>();
	private final MutableLiveData<LocalRefinementPrices> refinementPrices = new MutableLiveData<>();
	private final MutableLiveData<LocalRefinementValue> selectedCategory = new MutableLiveData<>();
	private final MutableLiveData<List<SortingOption>> sortingListOptions = new MutableLiveData<>();
	/**
	 * Set to true when refine starts and back to false by onReceivedProductsAny.
	 */
	private final MutableLiveData<Boolean> beginRefine = new MutableLiveData<>(false);
	/**
	 * The ordered chips of active filters. The update methods change this list in place, so it is
	 * set to an empty list rather than null.
	 */
	private final MutableLiveData<List<LocalRefinementValue>> allSelectedFilters = new MutableLiveData<>(new ArrayList<>());
	/**
	 * One-shot event with the category the screen should open once the category values for a
	 * clicked category have arrived.
	 */
	private final SingleLiveEvent<String> categoryToLaunchId = new SingleLiveEvent<>();
	private int refinementIndex = REFINE_START_VALUE;
	private String categoryId;
	/**
	 * Category requested for the next response only. getCategoriesInitialValues clears it after
	 * storing that category's values.
	 */
	private String clickedCategoryId;
	private String queryTerm;
	private FromScreen fromScreen;
	/**
	 * Full price range from the response in request form, for example "(10..200)".
	 * getPricesRefinements compares against it to decide whether the price filter differs from the
	 * default.
	 */
	private String initialPricesRequestParams;
	private SortingOption sortingOption;
	public final MutableLiveData<Boolean> enableSortFilterButtonsFromFilter = new MutableLiveData<>();
	public MutableLiveData<List<FilterListItem>> refinements = new MutableLiveData<>();
	private String brandId;
	private boolean isDeepLinkRefinement;
	/**
	 * Consumed once by the next refine, which then clears isDeepLinkRefinement.
	 */
	private HashMap<String, String> deepLinkRefinements;
	private String initialBrand;
	private String initialCategory;

	private final Aoc2SharedPreferences aoc2SharedPreferences;

	public FilterViewModelImpl(final Application application, final ProductsListRepository productsListRepository, final Aoc2SharedPreferences aoc2SharedPreferences) {
		this.productsListRepository = productsListRepository;
		this.aoc2SharedPreferences = aoc2SharedPreferences;
		this.application = application;
		isDeepLinkRefinement = false;
	}

	@Override
	public void reset() {
		products.setValue(null);
		refinements.setValue(null);
		productsCount.setValue(null);
		refinementValuesMap.setValue(null);
		categoryRefinementValuesMap.setValue(null);
		categoryToLaunchId.setValue(null);
		selectedCategory.setValue(null);
		refinementPrices.setValue(null);
		allSelectedFilters.setValue(new ArrayList<>());
		sortingListOptions.setValue(null);
		hasActiveRefinements.setValue(false);
		hasSortingOptions.setValue(false);
		categoryId = null;
		clickedCategoryId = null;
		productsListRepository.resetSortAndRefinement();
		sortingOption = null;
	}

	public FromScreen getFromScreen() {
		return this.fromScreen;
	}

	@Override
	public void setFromScreen(final FromScreen fromScreen) {
		this.fromScreen = fromScreen;
	}

	@Override
	public void setPlpRefinements(final List<LocalRefinement> data) {
		// Runs the refinements through the same path as a repository response, without sending a
		// request.
		updateRefinementsValues(data);
	}

	@Override
	public void setProductsCount(int count) {
		productsCount.setValue(count);
	}

	@Override
	public void onApplyCriteriaFilterClicked(List<LocalRefinementValue> filters) {
		for (LocalRefinementValue criteriaValue : filters) {
			onCriteriaValueClicked(criteriaValue);
		}
		refine();
	}

	@Override
	public void onDeleteAllSelectedCriteriaFilterItem(final String attributeId) {
		switch (attributeId) {
			case "cgid": {
				clickedCategoryId = null;
				selectedCategory.setValue(null);
				break;
			}
			case "price": {
				if (refinementPrices.getValue() != null) {
					refinementPrices.getValue().setSelectedPrices(new LocalPrice(null, null));
				}
				break;
			}
			default: {
				Map<String, LocalCriteriaRefinements> localCriteriaRefinementsMap = refinementValuesMap.getValue();
				if (!CollectionUtils.isEmpty(localCriteriaRefinementsMap)) {
					for (Map.Entry<String, LocalCriteriaRefinements> entry : localCriteriaRefinementsMap.entrySet()) {
						if (entry.getKey().equals(attributeId)) {
							entry.getValue().setSelectedValues(new ArrayList<>());
							break;
						}
					}
				}
			}
		}
		// The string overload filters allSelectedFilters in place and does not set the LiveData
		// again. Observers learn of the change from later updates.
		updateAllSelectedRefinements(attributeId);
		refine();
	}

	@Override
	public MutableLiveData<Map<String, List<LocalRefinementValue>>> getObservableCategoryRefinementMap() {
		return categoryRefinementValuesMap;
	}

	public MutableLiveData<LocalRefinementValue> getObservableSelectedCategory() {
		return selectedCategory;
	}

	@Override
	public MutableLiveData<Boolean> getObservableOnRefinementFinished() {
		return onRefinementFinished;
	}

	public MutableLiveData<Boolean> getObservableBeginRefine() {
		return beginRefine;
	}

	@Override
	public MutableLiveData<Boolean> getObservableOnMoreLoadingFinished() {
		return onMoreLoadingFinished;
	}

	@Override
	public SingleLiveEvent<String> getObservableCategoryToLaunchId() {
		return categoryToLaunchId;
	}

	@Override
	public MutableLiveData<Map<String, LocalCriteriaRefinements>> getObservableRefinementValuesMap() {
		return refinementValuesMap;
	}

	@Override
	public MutableLiveData<List<FilterListItem>> getObservableRefinements() {
		return refinements;
	}

	public MutableLiveData<List<Object>> getObservablesProducts() {
		return products;
	}

	@Override
	public MutableLiveData<Integer> getObservableProductsCount() {
		return productsCount;
	}

	@Override
	public MutableLiveData<LocalRefinementPrices> getObservableRefinementPrices() {
		return refinementPrices;
	}

	public MutableLiveData<List<LocalRefinementValue>> getObservableAllSelectedFilters() {
		return allSelectedFilters;
	}

	public MutableLiveData<List<SortingOption>> getObservableSortingListOptions() {
		return sortingListOptions;
	}

	@Override
	public MutableLiveData<Boolean> hasActiveRefinements() {
		return hasActiveRefinements;
	}

	public MutableLiveData<Boolean> hasSortingOptions() {
		return hasSortingOptions;
	}

	@Override
	public void invalidateCategoryRefinements() {
		clickedCategoryId = null;
		refine();
	}

	@Override
	public LocalRefinementValue getSelectedCategory() {
		return selectedCategory.getValue();
	}

	@Override
	public void onResetAllFiltersClicked() {
		// reset price and category
		if (refinementPrices.getValue() != null) {
			refinementPrices.getValue().setSelectedPrices(new LocalPrice(null, null));
		}
		clickedCategoryId = null;
		selectedCategory.setValue(null);

		// reset criteria
		Map<String, LocalCriteriaRefinements> localCriteriaRefinementsMap = refinementValuesMap.getValue();
		if (!CollectionUtils.isEmpty(localCriteriaRefinementsMap)) {
			for (Map.Entry<String, LocalCriteriaRefinements> entry : localCriteriaRefinementsMap.entrySet()) {
				entry.getValue().setSelectedValues(new ArrayList<>());
			}
		}

		// reset all Selected Filters
		allSelectedFilters.setValue(new ArrayList<>());
		refine();
	}

	@Override
	public void onInvalidateFilterBtnClicked(final LocalRefinementValue localRefinementValue) {
		localRefinementValue.setSelected(false);
		switch (localRefinementValue.getParentAttributeId()) {
			case "cgid": {
				onCategoryCriteriaSelected(localRefinementValue.getParentAttributeId(), localRefinementValue);
				break;
			}
			case "price": {
				onApplyPriceFilterClicked(new LocalPrice(null, null));
				break;
			}
			default: {
				onCriteriaValueClicked(localRefinementValue);
				refine();
			}
		}
	}


	@Override
	public void onSortOptionClickListener(SortingOption sortingOption) {
		// A null option keeps the previous sort but still sends a request.
		if (sortingOption != null) {
			this.sortingOption = sortingOption;
		}
		refine();
	}

	@Override
	public void refineByCategory(final String categoryId) {
		// In the response, getCategoriesInitialValues stores the returned category values under
		// this id and fires categoryToLaunchId.
		clickedCategoryId = categoryId;
		refine();
	}

	@Override
	public void onCategoryCriteriaSelected(final String parentAttributeId, LocalRefinementValue selectedCategory) {
		// Update the categoryRefinementValuesMap in case children values list has changed
		if (selectedCategory != null) {
			Map<String, List<LocalRefinementValue>> localRefinementValueMap = categoryRefinementValuesMap.getValue();
			if (!CollectionUtils.isEmpty(localRefinementValueMap)) {
				List<LocalRefinementValue> list = localRefinementValueMap.get(parentAttributeId);
				if (!CollectionUtils.isEmpty(list)) {
					for (LocalRefinementValue value : list) {
						if (value.getValue().equals(selectedCategory.getValue())) {
							// Removing during the for-each loop is allowed only because the loop
							// breaks right after.
							list.remove(value);
							list.add(selectedCategory);
							break;
						}
					}
				}
			}
		} else {
			selectedCategory = getLocalRefinementValueById(parentAttributeId);
		}

		if (selectedCategory != null) {
			if (selectedCategory.isSelected()) {
				this.selectedCategory.setValue(selectedCategory);
				clickedCategoryId = null;
			} else {
				this.selectedCategory.setValue(null);
				invalidateCategoryRefinements();
			}
		}

		updateRefinementsItemsList();
		updateAllSelectedRefinements(selectedCategory);
		// If there are already some refinements do not change active refinements icon
		// unless they are empty and category filterView is clicked
		if (hasActiveRefinements.getValue() != null) {
			// The OR keeps a true value as true. A false value becomes true only if a category is
			// now selected. A null value skips the update.
			hasActiveRefinements.setValue(hasActiveRefinements.getValue() || this.selectedCategory.getValue() != null);
		}
	}
	public String getInitialBrand() {
		return initialBrand;
	}
	public void setInitialBrand(String initialBrand) {
		this.initialBrand = initialBrand;
	}

	public String getInitialCategory() {
		return initialCategory;
	}
	public void setInitialCategory(String initialCategory) {
		this.initialCategory = initialCategory;
	}

	public List<LocalRefinementValue> getAllSelectedFilters() {
		return allSelectedFilters.getValue();
	}

	/**
	 * Updates the first cgid item in place. The refinements LiveData is not set again, so
	 * observers see the change only when they read the items.
	 */
	private void updateRefinementsItemsList() {
		if (!CollectionUtils.isEmpty(refinements.getValue())) {
			for (FilterListItem item : refinements.getValue()) {
				if (item.getRefinement() != null) {
					String attributeId = item.getRefinement().getAttributeId();
					if (attributeId != null && "cgid".equals(attributeId)) {
						item.setSelectedRefinements(getSelectedCategories());
						break;
					}
				}
			}
		}
	}

	/**
	 * Side effect: toggles the selected flag of the first value whose id matches. The lists are
	 * searched in the HashMap's iteration order.
	 */
	private LocalRefinementValue getLocalRefinementValueById(final String refinementValueId) {
		if (refinementValueId != null) {
			Map<String, List<LocalRefinementValue>> localRefinementValueMap = categoryRefinementValuesMap.getValue();
			if (!CollectionUtils.isEmpty(localRefinementValueMap)) {
				for (Map.Entry<String, List<LocalRefinementValue>> entry : localRefinementValueMap.entrySet()) {
					for (LocalRefinementValue criteriaValue : entry.getValue()) {
						if (refinementValueId.equals(criteriaValue.getValue())) {
							criteriaValue.setSelected(!criteriaValue.isSelected());
							return criteriaValue;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Updates the selected strings for the value's attribute and the chips but sends no request.
	 * Callers call refine afterwards.
	 */
	private void onCriteriaValueClicked(final LocalRefinementValue criteriaValue) {
		Map<String, LocalCriteriaRefinements> map = refinementValuesMap.getValue();
		if (map != null) {
			LocalCriteriaRefinements localCriteriaRefinements = map.get(criteriaValue.getParentAttributeId());
			if (localCriteriaRefinements != null) {
				// A selected value is added only when it is not already present; an unselected
				// value is removed. This keeps the selected list free of duplicates.
				if (criteriaValue.isSelected()) {
					if (!localCriteriaRefinements.getSelectedValues().contains(criteriaValue.getValue())) {
						localCriteriaRefinements.getSelectedValues().add(criteriaValue.getValue());
					}
				} else {
					localCriteriaRefinements.getSelectedValues().remove(criteriaValue.getValue());
				}
			}
		}
		updateAllSelectedRefinements(criteriaValue);
	}

	/**
	 * When the value is selected, it is removed and then added, so a value that remove finds ends
	 * up in the list once, at the end. An unselected value is only removed. The list is set again
	 * so observers are notified.
	 */
	private void updateAllSelectedRefinements(final LocalRefinementValue selectedRefinement) {
		if (selectedRefinement != null) {
			List<LocalRefinementValue> allSelectedList = allSelectedFilters.getValue();
			if (allSelectedList != null) {
				if (selectedRefinement.isSelected()) {
					allSelectedList.remove(selectedRefinement);
					allSelectedList.add(selectedRefinement);
				} else {
					allSelectedList.remove(selectedRefinement);
				}
			}
			allSelectedFilters.setValue(allSelectedList);
		}
	}

	private void updateAllSelectedRefinements(final String childrenParentAttributeId) {
		List<LocalRefinementValue> allSelectedList = allSelectedFilters.getValue();
		if (childrenParentAttributeId != null && !CollectionUtils.isEmpty(allSelectedList)) {
			List<LocalRefinementValue> tempList = new ArrayList<>();
			for (LocalRefinementValue refinement : allSelectedList) {
				if (childrenParentAttributeId.equals(refinement.getParentAttributeId())) {
					tempList.add(refinement);
				}
			}
			allSelectedList.removeAll(tempList);
		}
	}

	@Override
	public void setCategoryId(final String categoryId) {
		this.categoryId = categoryId;
		this.fromScreen = FromScreen.FROM_CATEGORY;
	}

	@Override
	public void setBrandId(final String brandId) {
		this.brandId = brandId;
		this.fromScreen = FromScreen.FROM_BRAND;
	}

	@Override
	public void setQueryTerm(final String query) {
		this.queryTerm = query;
		// A null query leaves the current mode unchanged.
		if (query != null) {
			this.fromScreen = FromScreen.FROM_SEARCH;
		}
	}

	@Override
	public void onApplyPriceFilterClicked(final LocalPrice localPrice) {
		// Does nothing, and sends no request, until a response has supplied a price range.
		if (refinementPrices.getValue() != null) {
			refinementPrices.getValue().setSelectedPrices(localPrice);
			refine();
		}
	}

	@Override
	public void resetOnRefinementFinished() {
		onRefinementFinished.setValue(false);
	}

	@Override
	public void onReceivedProductsAny() {
		onRefinementFinished.setValue(true);
		beginRefine.setValue(false);
	}

	@Override
	public void onMoreLoadingFinished() {
		onMoreLoadingFinished.setValue(true);
	}

	@Override
	public void onReceivedProducts(final List<LocalProductMainDetails> localProductList, final List<SortingOption> sortingOptionsList, final List<LocalRefinement> refinements, BrandBanners brandBanners, int productCount) {
		productsCount.setValue(productCount);
		sortingListOptions.setValue(sortingOptionsList);
		hasSortingOptions.setValue(checkSelectedSort(sortingOptionsList));
		updateRefinementsValues(refinements);
		List<Object> listProducts = new ArrayList<>();
		listProducts.add(productCount);
		listProducts.addAll(localProductList);
		enableSortFilterButtonsFromFilter.setValue(!CollectionUtils.isEmpty(localProductList));
		products.setValue(listProducts);

	}

	@Override
	public void onErrorProducts(final Throwable throwable) {
	}

	private void updateRefinementsValues(final List<LocalRefinement> refinements) {
		// Edits the response list in place. In brand mode it drops the brand refinement; in
		// category mode it drops the current category when that category is its only value.
		if (FromScreen.FROM_BRAND.equals(fromScreen)) {
			deleteBrandsRefinementValues(refinements);
		} else if (FromScreen.FROM_CATEGORY.equals(fromScreen)) {
			deleteCategoriesRefinementValues(refinements);
		}
		// Order matters: the price step adds or removes the price chip before the list items take
		// a snapshot of allSelectedFilters, and the cleanup runs last.
		getCriteriaValuesInMap(refinements);
		getCategoriesInitialValues(refinements);
		getPriceInitialValues(refinements);
		this.refinements.setValue(getRefinementListItems(refinements));
		cleanUpAllSelectedFiltersList(refinements);
	}

	/**
	 * Keeps only chips whose parent attribute appears in the new response, grouped in response
	 * order. If either list is empty, the chips are left unchanged.
	 */
	private void cleanUpAllSelectedFiltersList(List<LocalRefinement> refinementsList) {
		List<LocalRefinementValue> allSelectedList = allSelectedFilters.getValue();
		List<LocalRefinementValue> cleanAllSelectedList = new ArrayList<>();
		if (!CollectionUtils.isEmpty(allSelectedList) && !CollectionUtils.isEmpty(refinementsList)) {
			for (LocalRefinement refinement : refinementsList) {
				String refinementAttributeId = refinement.getAttributeId();
				for (LocalRefinementValue selectedFilter : allSelectedList) {
					if (selectedFilter.getParentAttributeId().equals(refinementAttributeId)) {
						cleanAllSelectedList.add(selectedFilter);
					}
				}
			}
			allSelectedFilters.setValue(cleanAllSelectedList);
		}
	}

	private boolean checkSelectedSort(final List<SortingOption> sortingOptionsList) {
		if (sortingOptionsList != null) {
			for (SortingOption localSortingOption : sortingOptionsList) {
				if (localSortingOption.getSelected()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Removes the cgid refinement only when its sole value is the current category. For example,
	 * with categoryId "shoes", the values [shoes] are removed and [shoes, boots] are kept.
	 */
	private void deleteCategoriesRefinementValues(final List<LocalRefinement> refinements) {
		if (!CollectionUtils.isEmpty(refinements)) {
			for (LocalRefinement refinement : refinements) {
				if ("cgid".equals(refinement.getAttributeId())) {
					List<LocalRefinementValue> categoryValues = refinement.getValues();
					if (CollectionUtils.size(categoryValues) == 1 && categoryValues.get(0).getValue().equals(categoryId)) {
						refinements.remove(refinement);
						break;
					}
				}
			}
		}
	}

	/**
	 * Uses the first cgid refinement that has values. It syncs each value's selected flag with
	 * selectedCategory, stores the list, then fires and clears the clicked category.
	 * onRefinementFinished is set to true here only when no such refinement exists.
	 */
	private void getCategoriesInitialValues(final List<LocalRefinement> refinements) {
		if (!CollectionUtils.isEmpty(refinements)) {
			for (LocalRefinement refinement : refinements) {
				if ("cgid".equals(refinement.getAttributeId())) {
					List<LocalRefinementValue> categoryValues = refinement.getValues();
					if (!CollectionUtils.isEmpty(categoryValues)) {
						if (selectedCategory.getValue() != null) {
							for (LocalRefinementValue value : categoryValues) {
								value.setSelected(selectedCategory.getValue().getValue().equals(value.getValue()));
							}
						}
						Map<String, List<LocalRefinementValue>> localRefinementValuesMap = categoryRefinementValuesMap.getValue();
						if (CollectionUtils.isEmpty(localRefinementValuesMap)) {
							localRefinementValuesMap = new HashMap<>();
						}
						// HashMap accepts a null key, so this runs even when no category was
						// clicked.
						localRefinementValuesMap.put(clickedCategoryId, refinement.getValues());
						if (FromScreen.FROM_CATEGORY.equals(fromScreen)) {
							localRefinementValuesMap.put(categoryId, refinement.getValues());
						}
						categoryRefinementValuesMap.setValue(localRefinementValuesMap);
						if (clickedCategoryId != null) {
							categoryToLaunchId.setValue(clickedCategoryId);
							clickedCategoryId = null;
						}
						return;
					}
				}
			}
		}
		onRefinementFinished.setValue(true);
	}

	/**
	 * Reads the full range from the first price value's label. For example, "10 - 200" gives
	 * defaults 10 and 200 and the request form "(10..200)". A label without " - " leaves the
	 * prices unchanged.
	 */
	private void getPriceInitialValues(final List<LocalRefinement> refinements) {
		if (refinements != null) {
			LocalPrice initialPrices = null;
			String selectedPrices;
			for (LocalRefinement refinement : refinements) {
				if ("price".equals(refinement.getAttributeId())) {
					final List<LocalRefinementValue> values = refinement.getValues();
					if (CollectionUtils.isEmpty(values)) {
						continue;
					}
					final String range = values.get(0).getLabel();
					if (range == null) {
						continue;
					}
					final String[] split = range.split(" - ");
					if (split.length > 1) {
						initialPrices = new LocalPrice(split[0], split[1]);
						initialPricesRequestParams = "(" + split[0] + ".." + split[1] + ")";
					}
					break;
				}
			}
			if (initialPrices != null) {
				// When a range already exists, only the defaults are replaced, so the user's
				// selected range survives new responses.
				if (refinementPrices.getValue() != null) {
					refinementPrices.getValue().setDefaultPrices(initialPrices);
				} else {
					LocalRefinementPrices refinementPrice = new LocalRefinementPrices(initialPrices, new LocalPrice());
					refinementPrices.setValue(refinementPrice);
				}
			}
			// Builds a price chip from the formatted selected range. It counts as selected only
			// when some price was chosen, so updateAllSelectedRefinements either adds it or
			// removes it.
			selectedPrices = getSelectedPrices();
			LocalRefinementValue priceValue = new LocalRefinementValue();
			priceValue.setLabel(selectedPrices);
			priceValue.setParentAttributeId("price");
			priceValue.setSelected(selectedPrices != null);
			updateAllSelectedRefinements(priceValue);
		}
	}

	/**
	 * For attributes that already have an entry, only the offered values are replaced, so
	 * selections carry over between responses. Attributes missing from a response stay in the map.
	 */
	private void getCriteriaValuesInMap(final List<LocalRefinement> refinements) {
		Map<String, LocalCriteriaRefinements> localRefinementValuesMap = refinementValuesMap.getValue();
		if (localRefinementValuesMap == null) {
			localRefinementValuesMap = new HashMap<>();
		}

		if (refinements != null) {
			for (LocalRefinement refinement : refinements) {
				if (!"cgid".equals(refinement.getAttributeId())) {
					String attributeId = refinement.getAttributeId();
					if (!CollectionUtils.isEmpty(refinement.getValues())) {
						if (!localRefinementValuesMap.containsKey(attributeId) || localRefinementValuesMap.get(attributeId) == null) {
							localRefinementValuesMap.put(attributeId, new LocalCriteriaRefinements(refinement.getValues(), new ArrayList<>()));
						} else {
							LocalCriteriaRefinements value = localRefinementValuesMap.get(attributeId);
							if (value != null) {
								value.setLocalRefinementValueList(refinement.getValues());
							} else {
								localRefinementValuesMap.put(attributeId, new LocalCriteriaRefinements(refinement.getValues(), new ArrayList<>()));
							}
						}
					}
				}
			}
		}
		refinementValuesMap.setValue(localRefinementValuesMap);
	}

	/**
	 * Removes the first c_brand refinement, so no brand filter is listed in brand mode, where
	 * getBrandsRefinements always sends brandId.
	 */
	private void deleteBrandsRefinementValues(final List<LocalRefinement> refinements) {
		if (!CollectionUtils.isEmpty(refinements)) {
			for (LocalRefinement refinement : refinements) {
				if ("c_brand".equals(refinement.getAttributeId())) {
					refinements.remove(refinement);
					break;
				}
			}
		}
	}

	/**
	 * Example in category mode, with categoryId "shoes", sizes 40 and 41 selected and the price
	 * unchanged: refine_3 is cgid=shoes, refine_4 is c_hideFromSearch=false, and refine_5 is
	 * c_size=40|41. Criteria are added in HashMap order.
	 */
	private void refine() {
		beginRefine.setValue(true);
		refinementIndex = REFINE_START_VALUE;
		final HashMap<String, String> params = new HashMap<>();

		boolean isDataToRefine = false;
		// Deep-link refinement ignores all user state and uses only the stored map, once.
		if (isDeepLinkRefinement) {
			isDataToRefine = true;
			for (Map.Entry<String, String> entry : deepLinkRefinements.entrySet()) {
				refinementIndex++;
				params.put("refine_" + refinementIndex, entry.getKey() + "=" + entry.getValue());
			}
			isDeepLinkRefinement = false;
		} else {
			isDataToRefine = getBrandsRefinements(params) || isDataToRefine;
			isDataToRefine = getCategoriesRefinements(params) || isDataToRefine;
			isDataToRefine = getPricesRefinements(params) || isDataToRefine;

			if (refinementValuesMap.getValue() != null) {
				for (Map.Entry<String, LocalCriteriaRefinements> entry : refinementValuesMap.getValue().entrySet()) {
					// c_brand is skipped because getBrandsRefinements has already handled it.
					if (!"c_brand".equals(entry.getKey())) {
						isDataToRefine = getCriteriaRefinementsToApply(params, entry.getKey()) || isDataToRefine;
					}
				}
			}
		}

		// Applies only when no other parameter was added. For example, a search with no filters
		// sends refine_3 c_hideFromSearch=false.
		if (CollectionUtils.isEmpty(params)) {
			refinementIndex++;
			params.put("refine_" + refinementIndex, "c_hideFromSearch=false");
		}

		if (ProductUtils.isProductCountriesEnabled()) {
			refinementIndex++;
			params.put("refine_" + refinementIndex, "c_productCountriesEnabled=" + MarketConfig.market);
		}

		productsListRepository.resetSortAndRefinement();
		if (sortingOption != null) {
			productsListRepository.getProductsListAfterRefinement(this, categoryId, sortingOption.getSortOption(), queryTerm, params);
		} else {
			productsListRepository.getProductsListAfterRefinement(this, categoryId, null, queryTerm, params);
		}

		// Set after the request has started, from whether any user-chosen filter was added.
		hasActiveRefinements.setValue(isDataToRefine);
	}

	/**
	 * Joins the selected values with "|". For example, ["red","blue"] gives "color=red|blue". An
	 * empty selection adds nothing and returns false.
	 */
	private boolean getCriteriaRefinementsToApply(final HashMap<String, String> params, final String attributeId) {
		LocalCriteriaRefinements localCriteriaRefinements = CollectionUtils.getMapValue(refinementValuesMap.getValue(), attributeId);
		if (localCriteriaRefinements != null) {
			List<String> list;
			StringBuilder valuesListString = new StringBuilder();

			if ((list = localCriteriaRefinements.getSelectedValues()) != null) {
				for (String selectedValue : list) {
					if (valuesListString.length() != 0) {
						valuesListString.append("|");
					}
					valuesListString.append(selectedValue);
				}
			}
			if (valuesListString.length() > 0) {
				refinementIndex++;
				params.put("refine_" + refinementIndex, attributeId + "=" + valuesListString.toString());
				return true;
			}
		}
		return false;
	}

	/**
	 * Category mode always adds two parameters and counts as active, choosing the clicked
	 * category, then the selected category, then categoryId. In other modes a clicked category is
	 * sent but not counted as active, while a selected category counts.
	 */
	private boolean getCategoriesRefinements(final HashMap<String, String> params) {
		boolean isDataToRefine;
		if (FromScreen.FROM_CATEGORY.equals(fromScreen)) {
			isDataToRefine = true;
			refinementIndex++;
			if (clickedCategoryId != null) {
				params.put("refine_" + refinementIndex, "cgid=" + clickedCategoryId);
			} else if (selectedCategory.getValue() != null) {
				params.put("refine_" + refinementIndex, "cgid=" + selectedCategory.getValue().getValue());
			} else {
				params.put("refine_" + refinementIndex, "cgid=" + categoryId);
			}
			refinementIndex++;
			params.put("refine_" + refinementIndex, "c_hideFromSearch=false");
		} else {
			if (clickedCategoryId != null) {
				// a clicked category is not counted as an active refinement
				isDataToRefine = false;
				refinementIndex++;
				params.put("refine_" + refinementIndex, "cgid=" + clickedCategoryId);
			} else if (selectedCategory.getValue() != null) {
				isDataToRefine = true;
				refinementIndex++;
				params.put("refine_" + refinementIndex, "cgid=" + selectedCategory.getValue().getValue());
			} else {
				isDataToRefine = false;
			}
		}
		return isDataToRefine;
	}

	/**
	 * Missing ends of the range are taken from the defaults. For example, with defaults 10..200
	 * and a selected minimum of 50, the result is "(50..200)", which differs from "(10..200)" and
	 * is sent. With no selection the result equals the initial range and nothing is added.
	 */
	private boolean getPricesRefinements(final HashMap<String, String> params) {
		String price = null;
		if (refinementPrices.getValue() != null) {
			String selectedMinPrice = refinementPrices.getValue().getSelectedPrices().getMinPrice();
			String selectedMaxPrice = refinementPrices.getValue().getSelectedPrices().getMaxPrice();

			String minPrice = !StringUtils.isFilled(selectedMinPrice) ? refinementPrices.getValue().getDefaultPrices().getMinPrice() : selectedMinPrice;
			String maxPrice = !StringUtils.isFilled(selectedMaxPrice) ? refinementPrices.getValue().getDefaultPrices().getMaxPrice() : selectedMaxPrice;

			price = "(" + minPrice + ".." + maxPrice + ")";
		}

		boolean isDataToRefine  = false;
		if (price != null && !price.equals(initialPricesRequestParams)) {
			isDataToRefine = true;
			refinementIndex++;
			params.put("refine_" + refinementIndex, "price=" + price);
		}
		return isDataToRefine;
	}

	/**
	 * Brand mode always sends brandId but returns false, so the fixed brand does not count as an
	 * active refinement. Other modes join the selected c_brand values with "|".
	 */
	private boolean getBrandsRefinements(final HashMap<String, String> params) {
		StringBuilder valuesListString = new StringBuilder();
		boolean isDataToRefine = false;
		if (FromScreen.FROM_BRAND.equals(fromScreen)) {
			valuesListString.append(brandId);
		} else {
			LocalCriteriaRefinements localCriteriaRefinements = CollectionUtils.getMapValue(refinementValuesMap.getValue(), "c_brand");
			if (localCriteriaRefinements != null) {
				List<String> list;
				if ((list = localCriteriaRefinements.getSelectedValues()) != null) {
					for (String selectedValue : list) {
						if (valuesListString.length() != 0) {
							valuesListString.append("|");
						}
						valuesListString.append(selectedValue);
					}
				}
			}
			if (valuesListString.length() > 0) {
				isDataToRefine  = true;
			}
		}
		if (valuesListString.length() > 0) {
			refinementIndex++;
			params.put("refine_" + refinementIndex, "c_brand=" + valuesListString.toString());
		}
		return isDataToRefine;
	}

	/**
	 * The first item wraps the current chip list. Then one item is added per refinement that has
	 * values, with a summary for each: the category label, the formatted price range or the joined
	 * criteria labels.
	 */
	private List<FilterListItem> getRefinementListItems(final List<LocalRefinement> localRefinements) {

		List<FilterListItem> refinements = new ArrayList<>();
		refinements.add(new FilterListItem(allSelectedFilters.getValue()));
		if (CollectionUtils.isNotEmpty(localRefinements)) {
			for (LocalRefinement localRefinement : localRefinements) {
				String attributeId = localRefinement.getAttributeId();
				if (CollectionUtils.isNotEmpty(localRefinement.getValues())) {
					FilterListItem filterListItem = new FilterListItem(localRefinement);
					if (attributeId != null) {
						switch (attributeId) {
							case "cgid": {
								filterListItem.setSelectedRefinements(getSelectedCategories());
								break;
							}
							case "price": {
								filterListItem.setSelectedRefinements(getSelectedPrices());
								break;
							}
							default: {
								filterListItem.setSelectedRefinements(getSelectedCriteria(attributeId));
							}
						}
					}
					refinements.add(filterListItem);
				}
			}
		}
		return refinements;
	}

	/**
	 * Gives the labels of the selected values in offered order, joined with ", ". Selected values
	 * that are no longer offered are left out.
	 */
	private String getSelectedCriteria(final String attributeId) {
		Map<String, LocalCriteriaRefinements> map = refinementValuesMap.getValue();
		StringBuilder values = new StringBuilder();
		if (map != null) {
			LocalCriteriaRefinements localCriteriaRefinements = map.get(attributeId);
			if (localCriteriaRefinements != null) {
				List<LocalRefinementValue> localRefinementValues = localCriteriaRefinements.getLocalRefinementValueList();
				List<String> selectedValues = localCriteriaRefinements.getSelectedValues();
				if (selectedValues != null) {
					for (LocalRefinementValue localRefinementValue : localRefinementValues) {
						if (selectedValues.contains(localRefinementValue.getValue())) {
							if (values.length() != 0) {
								values.append(", ");
							}
							values.append(localRefinementValue.getLabel());
						}
					}
				}
			}
		}
		return values.toString().trim();
	}

	/**
	 * Returns null when no price was chosen. If only one end was chosen, the other end comes from
	 * the defaults.
	 */
	private String getSelectedPrices() {
		if (refinementPrices.getValue() != null) {
			String selectedMinPrice = refinementPrices.getValue().getSelectedPrices().getMinPrice();
			String selectedMaxPrice = refinementPrices.getValue().getSelectedPrices().getMaxPrice();
			// Handle the case when both min and max prices are selected
			if (StringUtils.isFilled(selectedMinPrice) && StringUtils.isFilled(selectedMaxPrice)) {
				return getFormattedPrices(selectedMinPrice, selectedMaxPrice);
			}
			// Handle the case when only min price is selected
			else if (StringUtils.isFilled(selectedMinPrice)) {
				selectedMaxPrice = refinementPrices.getValue().getDefaultPrices().getMaxPrice();
				return getFormattedPrices(selectedMinPrice, selectedMaxPrice);
				// Handle the case when only max price is selected
			} else if (StringUtils.isFilled(selectedMaxPrice)) {
				selectedMinPrice = refinementPrices.getValue().getDefaultPrices().getMinPrice();
				return getFormattedPrices(selectedMinPrice, selectedMaxPrice);
			}
		}
		return null;
	}

	private String getSelectedCategories() {
		LocalRefinementValue selectedLocalRefinementValue = selectedCategory.getValue();
		if (selectedLocalRefinementValue != null) {
			return selectedCategory.getValue().getLabel();
		}
		return null;
	}

	private String getFormattedPrices(String selectedMinPrice, String selectedMaxPrice) {
		// The Middle East and TR markets take the currency from the locale; all other markets use
		// the stored preference.
		final String currency = MarketConfig.isMiddleEastMarket() || MarketConfig.isTRMarket()  ?
				LocaleUtils.getMarketCurrency() : aoc2SharedPreferences.getCurrency();
		return application.getResources().getString(
				R.string.format_prices_min_max,
				selectedMinPrice, selectedMaxPrice, currency
		);
	}

	/**
	 * Sends a request right away using only the map's entries. Later requests go back to the
	 * user's state.
	 */
	public void addDeepLinkRefinements(HashMap<String, String> refinementsMap) {
		deepLinkRefinements = refinementsMap;
		isDeepLinkRefinement = true;
		refine();
	}

}
