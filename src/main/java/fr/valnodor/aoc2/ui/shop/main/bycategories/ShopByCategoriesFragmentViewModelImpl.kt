/*
 * Shows the shop's categories grouped by kind and routes taps on them. When the view is ready it
 * shows a wait indicator and asks the repository to load everything, passing itself as the
 * callback. The repository then answers through the on* methods, which push main categories,
 * inspiration categories and the banner into LiveData for the fragment to observe. Category taps
 * are sent to the coordinator or broadcast as a deep link, and banner taps are always broadcast.
 */
package fr.valnodor.aoc2.ui.shop.main.bycategories

import androidx.lifecycle.MutableLiveData

import fr.valnodor.aoc2.data.categories.CallbackCategoriesRepository
import fr.valnodor.aoc2.data.categories.CategoriesRepository
import fr.valnodor.aoc2.data.categories.local.LocalBanner
import fr.valnodor.aoc2.data.categories.local.LocalCategory
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.base.fragment.BaseFragmentViewModelImpl
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.StringUtils

class ShopByCategoriesFragmentViewModelImpl(
        private val categoryRepository: CategoriesRepository,
        private val appCoordinator: AppCoordinatorImpl) :
    BaseFragmentViewModelImpl(),
    ShopByCategoriesFragmentViewModel,
    CallbackCategoriesRepository,
    OnCategoryClickListener {

    /**
     * Each LiveData holds exactly what the matching repository callback received, so a null from
     * the repository reaches observers as null.
     */
    val mainCategories: MutableLiveData<List<LocalCategory>?> = MutableLiveData()
    val inspirationCategories: MutableLiveData<List<LocalCategory>?> = MutableLiveData()
    val categoriesBannerUrl: MutableLiveData<LocalBanner?> = MutableLiveData()

    /**
     * Hides the wait indicator that onViewReady showed; when the repository calls it is up to the
     * repository.
     */
    override fun onAny() {
        showWait(false)
    }

    override fun onViewReady() {
        super.onViewReady()
        showWait(true)
        // Results come back asynchronously through the callback methods of this class, not as a
        // return value.
        categoryRepository.loadAll(this)
    }

    override fun onMainCategories(mainCategories: List<LocalCategory>?) {
        // With a null list the log reads "Received null main categories".
        Aoc2Log.d(TAG, "Received ${mainCategories?.size} main categories")
        this.mainCategories.value = mainCategories
    }

    override fun onErrorCategories(e: Throwable) {
    }

    override fun onCategoriesBannerUrl(categoriesBannerUrl: LocalBanner?) {
        Aoc2Log.d(TAG, "Received $categoriesBannerUrl categories banner url")
        this.categoriesBannerUrl.value = categoriesBannerUrl
    }

    override fun onInspirationCategories(inspirationCategories: List<LocalCategory>?) {
        Aoc2Log.d(TAG, "Received ${inspirationCategories?.size} inspiration categories")
        this.inspirationCategories.value = inspirationCategories
    }

    override fun onCategoryClicked(category: LocalCategory) {
        // The first matching branch wins, so a category with 2 subcategories goes to the
        // subcategory screen even when it also has a landing-page link. The deep-link branch is
        // reached only when isValidURL rejects the link.
        when {
            category.subCategoriesCount > 0 ->
                appCoordinator.onCategoryWithSubCategoriesSelected(category)
            category.isCategoryShowInAocLP &&
                StringUtils.isValidURL(category.categoryWebViewLink) ->
                appCoordinator.onCategoryForLandingPageSelected(category)
            category.isCategoryShowInAocLP &&
                StringUtils.isFilled(category.categoryWebViewLink) &&
                category.categoryWebViewLink.startsWith("aoc://") ->
                broadCastDeepLink(category.categoryWebViewLink)
            else -> appCoordinator.onCategorySelected(category)
        }
    }

    override fun onBannerClicked(bannerDeepLink: String) {
        broadCastDeepLink(bannerDeepLink)
    }

    companion object {
        private const val TAG = "ShopByCategoriesFragmentViewModelImpl"
    }
}
