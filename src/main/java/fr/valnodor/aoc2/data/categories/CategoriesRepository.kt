/*
 * Loads every category in one request and hands the result to the callback on the main thread, in
 * a fixed order: main categories, then inspiration categories, then the banner, then onAny. A
 * category is kept unless cShowInMobileMenu is false or its cHideForCrossborderCountries list
 * contains the current market. A null flag or a null list keeps it.
 */
package fr.valnodor.aoc2.data.categories

import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.categories.local.LocalBanner
import fr.valnodor.aoc2.data.categories.local.LocalCategory
import fr.valnodor.aoc2.data.model.categories.CategoriesResponse
import fr.valnodor.aoc2.data.network.categories.CategoriesServiceCall
import fr.valnodor.aoc2.servicecalls.MarketConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Root categories of the shop: the ones of the mobile menu, split into main and inspiration
 * (theme page) categories, each in its configured order, and the banner of the page.
 */
class CategoriesRepository(categoriesServiceCall: CategoriesServiceCall) :
    BaseSimpleRepository<CategoriesServiceCall, CategoriesResponse>(categoriesServiceCall) {

    /**
     * Returns at once. The callback runs later on the main thread, and its onAny is always the
     * last call, after either outcome.
     */
    fun loadAll(callback: CallbackCategoriesRepository) {
        serviceCall.getAllCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val categories = response.categories.orEmpty()
                    .filter { it.cShowInMobileMenu != false && it.cHideForCrossborderCountries?.contains(MarketConfig.market) != true }
                    .sortedBy { it.cAppCategoryOrder }
                // A category goes to the inspiration list only when cIsThemePage is true; null or
                // false sends it to main. Both lists keep the ascending order of
                // cAppCategoryOrder.
                val (inspirationCategories, mainCategories) = categories.partition { it.cIsThemePage == true }
                callback.onMainCategories(mainCategories.map { LocalCategory(it) })
                callback.onInspirationCategories(inspirationCategories.map { LocalCategory(it) })
                // The banner is sent even when both of its response fields are null.
                callback.onCategoriesBannerUrl(LocalBanner(response.cAppCategoryBanner, response.cAppCategoryBannerURL))
                callback.onAny()
            }, { e ->
                callback.onErrorCategories(e)
                // An error sends no lists and no banner, only the throwable, then onAny.
                callback.onAny()
            })
    }
}
