/*
 * Loads the visible sub-category tree of a category from the categories service, keeps it in a map
 * keyed by category id, and answers later requests for the same id from that map.
 * loadSubCategories stores the callback and name in fields, then takes the cached path or the
 * remote path. The remote path keeps only the entries shouldShow accepts and converts them
 * recursively into LocalSubCategory nodes with a depth. It appends a "see all" entry at each
 * nested level that has visible children, and always one at the top. getCategoryNameById searches
 * only the top-level lists of that map.
 */
package fr.valnodor.aoc2.data.subcategories;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.model.subcategories.SubCategory;
import fr.valnodor.aoc2.data.network.categories.CategoriesServiceCall;
import fr.valnodor.aoc2.data.subcategories.local.LocalSubCategory;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.utils.Aoc2Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubCategoriesRepository extends BaseSimpleRepository<CategoriesServiceCall, SubCategory> {

	private static final String TAG = SubCategoriesRepository.class.getSimpleName();
	/**
	 * Keyed by the requested category id and never cleared, so each id hits the service at most
	 * once after a successful load.
	 */
	private final Map<String, List<LocalSubCategory>> localSubCategories = new HashMap<>();
	/**
	 * Read when results arrive, so it is the callback of the most recent loadSubCategories call.
	 */
	private CallBack callBack;
	private String subCategoryName;
	private List<LocalSubCategory> subCategories;

	public SubCategoriesRepository(final CategoriesServiceCall serviceCall) {
		super(serviceCall);
	}

	/**
	 * The cached path answers synchronously, and the remote one answers later on the main thread.
	 * The key is the id alone, so a later call with the same id but another name gets the list
	 * built with the first name.
	 */
	public void loadSubCategories(final String subCategoryName, final String subCategoryId, final CallBack callBack) {
		this.callBack = callBack;
		this.subCategoryName = subCategoryName;
		if (localSubCategories.containsKey(subCategoryId)) getSubCategoriesFromLocal(subCategoryId);
		else getSubCategoriesFromWS(subCategoryId);

	}

	private void getSubCategoriesFromWS(final String subCategoryId) {
		// Captured now so the see-all entry carries this request's name even if another load
		// overwrites the field before the response.
		final String requestedName = subCategoryName;
		serviceCall.getSubCategories(subCategoryId)
				.subscribeOn(Schedulers.io())
				.map(SubCategory::getSubCategories)
				.flatMapIterable(list -> list)
				.filter(this::shouldShow)
				.toList()
				.toObservable()
				.map(localSubCategoriesList -> {

					final List<LocalSubCategory> resultCategories = new ArrayList<>();
					// Top-level entries start at depth 0, and their visible children are built at
					// depth 1, and so on.
					for (final SubCategory subCategory : localSubCategoriesList)
						resultCategories.add(getWithCShowInMobileMenuSubCategories(subCategory, 0));

					return resultCategories;
				})
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<LocalSubCategory>>() {
					@Override
					public void onSubscribe(final Disposable d) {
						Aoc2Log.d(TAG, "getSubCategoriesFromWS onSubscribe");
					}

					@Override
					public void onNext(final List<LocalSubCategory> resultCategories) {
						Aoc2Log.d(TAG, "getSubCategoriesFromWS onNext ");
						subCategories = resultCategories;
						// The top-level see-all entry is appended whatever the filter kept, so
						// even an empty result holds one element.
						subCategories.add(createSubCategoriesLastElement(subCategoryId, requestedName, 0, true));
						if (subCategories != null) localSubCategories.put(subCategoryId, subCategories);
						callBack.onReceivedSubCategories(subCategories);
						callBack.onAny();
					}

					@Override
					public void onError(final Throwable e) {
						Aoc2Log.e(TAG, "getSubCategoriesFromWS onError");
						// Nothing is cached on error, so the next load of this id calls the
						// service again.
						callBack.onErrorSubCategories(e);
						callBack.onAny();
					}

					@Override
					public void onComplete() {
						Aoc2Log.d(TAG, "getSubCategoriesFromWS onComplete");
					}
				});

	}

	/**
	 * Hands the callback the same list instance that is stored in the map, so changes made by the
	 * caller reach the map.
	 */
	private void getSubCategoriesFromLocal(final String subCategoryId) {
		final List<LocalSubCategory> categories = localSubCategories.get(subCategoryId);
		callBack.onReceivedSubCategories(categories);
		callBack.onAny();
	}

	// Builds the extra "see all" entry pointing back to the given category
	private LocalSubCategory createSubCategoriesLastElement(final String subCategoryId, final String subCategoryName, final int depth, final boolean isTopCategory) {
		// The entry reuses the category's own id and name and is marked with the see-all string
		// resource. Top-level entries record the name as top category, and nested ones record it
		// as parent category name.
		final SubCategory subCategory = new SubCategory();
		subCategory.setExtraElement(R.string.categories_see_all);
		subCategory.setId(subCategoryId);
		subCategory.setName(subCategoryName);
		final LocalSubCategory localCategoryFromClickedCategory = new LocalSubCategory(subCategory, depth);
		if (isTopCategory)
			localCategoryFromClickedCategory.setTopCategory(subCategoryName);
		else
			localCategoryFromClickedCategory.setParentCategoryName(subCategoryName);

		return localCategoryFromClickedCategory;
	}

	/**
	 * Example: "Shoes" with children A and B that pass shouldShow and a hidden child C gets
	 * children [A, B, see-all(Shoes)] at depth + 1. A child with a non-null but empty list becomes
	 * a leaf node, because the recursion adds nothing. If no child is visible, no see-all entry is
	 * added.
	 */
	private LocalSubCategory getWithCShowInMobileMenuSubCategories(final SubCategory subCategory, final int depth) {
		final LocalSubCategory result = new LocalSubCategory(subCategory, depth);

		if (subCategory.getSubCategories() != null && !subCategory.getSubCategories().isEmpty()) {
			boolean addCategoryClick = false;
			for (final SubCategory subCat : subCategory.getSubCategories()) {
				if (shouldShow(subCat)) {
					if (subCat.getSubCategories() != null)
						result.getSubCategories().add(getWithCShowInMobileMenuSubCategories(subCat, depth + 1));
					else
						result.getSubCategories().add(new LocalSubCategory(subCat, depth + 1));
					addCategoryClick = true;
				}
			}
			if (addCategoryClick)
				result.getSubCategories().add(createSubCategoriesLastElement(subCategory.getId(), subCategory.getName(), depth + 1, false));
		}

		return result;
	}

	/**
	 * Only top-level nodes are searched. A top-level see-all entry carries its parent's id, so
	 * passing the id given to loadSubCategories returns the name given there.
	 */
	public String getCategoryNameById(final String parentCategoryId) {
		if (parentCategoryId != null) {
			for (final Map.Entry<String, List<LocalSubCategory>> entry : localSubCategories.entrySet())
				for (final LocalSubCategory subCat : entry.getValue())
					if (parentCategoryId.equals(subCat.getId()))
						return subCat.getName();
		}

		return null;
	}

	/**
	 * The name must be non-null, and both flags must be exactly TRUE, so null counts as hidden. A
	 * null hide list shows the entry. Otherwise the entry is hidden when the list contains the
	 * current MarketConfig.market.
	 */
	private boolean shouldShow(final SubCategory subCategory) {
		return subCategory.getName() != null
				&& Boolean.TRUE.equals(subCategory.getCShowInMobileMenu())
				&& Boolean.TRUE.equals(subCategory.getCShowInCategoryFilter())
				&& (
				subCategory.getCHideForCrossborderCountries() == null
						|| (subCategory.getCHideForCrossborderCountries() != null && !subCategory.getCHideForCrossborderCountries().contains(MarketConfig.market))
		);
	}

	public interface CallBack {
		void onReceivedSubCategories(List<LocalSubCategory> subCategories);

		void onAny();

		void onErrorSubCategories(Throwable throwable);
	}
}
