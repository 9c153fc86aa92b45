/*
 * Runs the sub-categories screen. onViewReady decodes the chosen category from JSON, publishes its
 * title and optional banner through LiveData, starts the repository load with itself as callback,
 * and records an analytics event. Results arrive through the repository callbacks and end up in
 * filteredSubCategoriesList. onAny hides the wait indicator. Taps from the adapter come back
 * through the listener methods and become a deep-link broadcast, an internal-browser launch or
 * coordinator navigation. onViewReady must run before any tap, because baseCategory is only set
 * there.
 */
package fr.valnodor.aoc2.ui.shop.main.bysubcategories;

import android.app.Application;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.valnodor.aoc2.data.categories.local.LocalBanner;
import fr.valnodor.aoc2.data.categories.local.LocalCategory;
import fr.valnodor.aoc2.data.model.categories.BaseCategory;
import fr.valnodor.aoc2.data.profile.InternalBrowserData;
import fr.valnodor.aoc2.data.subcategories.SubCategoriesRepository;
import fr.valnodor.aoc2.data.subcategories.local.LocalSubCategory;
import fr.valnodor.aoc2.data.suggestionsearch.SearchHistorySingleton;
import fr.valnodor.aoc2.data.suggestionsearch.SuggestionSearchRepository;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.shop.main.search.SearchableActivityViewModelImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.StringUtils;
import fr.valnodor.aoc2.utils.tracking.treestructure.CategoryEnvTemplate;
import fr.valnodor.aoc2.utils.tracking.treestructure.CategoryScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure;

import java.util.List;
import java.util.Objects;

public class SubCategoriesViewModelImpl extends SearchableActivityViewModelImpl
        implements SubCategoriesViewModel, OnSubCategoryClickListener, SubCategoriesRepository.CallBack {

    private static final String TAG = "SubCategoriesViewModelImpl";

    @NonNull
    private final AppCoordinatorImpl appCoordinator;

    @NonNull
    private final SubCategoriesRepository subCategoriesRepository;

    /**
     * Decoded in onViewReady and read again on every sub-category tap.
     */
    private BaseCategory baseCategory;

    public final MutableLiveData<LocalBanner> subCategoryBanner = new MutableLiveData<>();
    public final MutableLiveData<String> subCategoryTitle = new MutableLiveData<>();
    public final MutableLiveData<List<LocalSubCategory>> filteredSubCategoriesList = new MutableLiveData<>();


    public SubCategoriesViewModelImpl(Application application, @NonNull AppCoordinatorImpl appCoordinator,
                                      @NonNull SubCategoriesRepository subCategoriesRepository, @NonNull SuggestionSearchRepository suggestionSearchRepository,
                                      @NonNull SearchHistorySingleton searchHistorySingleton) {
        super(application, appCoordinator, suggestionSearchRepository, searchHistorySingleton);

        this.appCoordinator = appCoordinator;
        this.subCategoriesRepository = subCategoriesRepository;

        // Gives each LiveData an explicit null value before any data is loaded.
        this.subCategoryTitle.setValue(null);
        this.subCategoryBanner.setValue(null);
        this.filteredSubCategoriesList.setValue(null);
    }

    @Override
    public void onViewReady(String paramsJson) {
        super.onViewReady();
        // Shown before loading starts and hidden in onAny.
        showWaitBlack(true);
        Gson gson = new Gson();
        baseCategory = gson.fromJson(paramsJson, new TypeToken<BaseCategory>() {}.getType());
        // requireNonNull throws if the decoded JSON carries no category.
        subCategoryTitle.setValue(Objects.requireNonNull(baseCategory.getCategory()).getName());

        // The banner is published only when both its image URL and its deep link are present.
        if(baseCategory.getCategory().getCategoryBannerUrl() != null && baseCategory.getCategory().getCategoryBannerDeepLink() != null){
            subCategoryBanner.setValue(new LocalBanner(baseCategory.getCategory().getCategoryBannerUrl(), baseCategory.getCategory().getCategoryBannerDeepLink()));
        }
        // The load is keyed by the category name and id, and its results come back through this
        // object's CallBack methods.
        subCategoriesRepository.loadSubCategories(baseCategory.getCategory().getName(), baseCategory.getCategory().getId(), this);

        trackAnalyticsTreeStructureInfo(new CategoryScreenData(TreeStructure.Category,
                baseCategory.getCategory().getName(),null, null, CategoryEnvTemplate.TopCategory,null ));
    }

    @Override
    public void onSubCategoryClicked(LocalSubCategory localSubCategory) {
        LocalCategory baseCategory = this.baseCategory.getCategory();
        if(baseCategory != null){
            localSubCategory.setTopCategory(baseCategory.getName());
        }

        // A parent name is looked up in the repository only when the parent id differs, ignoring
        // case, from the screen's own category id.
        if(!baseCategory.getId().equalsIgnoreCase(localSubCategory.getParentCategoryId())){

            localSubCategory.setParentCategoryName(subCategoriesRepository.getCategoryNameById(localSubCategory.getParentCategoryId()));
        }
        // Picks the analytics template. A name equal to the top category, ignoring case, gives
        // TopCategory. No parent name gives Category. Anything else, including a null name, gives
        // SubCategory.
        CategoryEnvTemplate categoryEnvTemplate = null;
        String name = localSubCategory.getName();
        if(name != null) {
            if (name.equalsIgnoreCase(localSubCategory.getTopCategory())) {
                categoryEnvTemplate = CategoryEnvTemplate.TopCategory;
            } else if (localSubCategory.getParentCategoryName() == null) {
                categoryEnvTemplate = CategoryEnvTemplate.Category;
            } else {
                categoryEnvTemplate = CategoryEnvTemplate.SubCategory;
            }
        }else {
            categoryEnvTemplate = CategoryEnvTemplate.SubCategory;
        }

        String subCategoryWebViewLink = localSubCategory.getSubCategoryWebViewLink();

        if(StringUtils.isFilled(subCategoryWebViewLink)) {
            if (subCategoryWebViewLink.startsWith("aoc://")) {
                broadCastDeepLink(subCategoryWebViewLink);
            } else if(URLUtil.isValidUrl(subCategoryWebViewLink)){
                Gson gson = new Gson();
                coordinator.openInternalBrowserWithParams(gson.toJson(new InternalBrowserData(null, subCategoryWebViewLink, localSubCategory.getName())));
            }
        }else{
            // Reached only when the sub-category has no web link. The chosen template goes along
            // to the coordinator.
            appCoordinator.onSubCategorySelected(localSubCategory, categoryEnvTemplate);
        }
    }

    @Override
    public void onSubCategoryBannedClicked(String bannerDeepLink) {
        broadCastDeepLink(bannerDeepLink);
    }

    @Override
    public void onAny() {
        showWaitBlack(false);
    }

    @Override
    public void onReceivedSubCategories(List<LocalSubCategory> resultList) {
        // Logs -1 for a null list. The list is published as-is, null included.
        Aoc2Log.d(TAG, "Received " + (resultList != null ? resultList.size() : -1) + " subcategories");
        filteredSubCategoriesList.setValue(resultList);
    }

    @Override
    public void onErrorSubCategories(Throwable e) {
        // Only logs the error.
        Aoc2Log.e(TAG, "Error " + e.toString());
    }
}
