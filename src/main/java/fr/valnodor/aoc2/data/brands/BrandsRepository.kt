/*
 * Fetches the brands tree on an IO thread, maps its categories to LocalBrand and reports to the
 * callback on the main thread. The mapped list stays in memory for later getAllBrands calls.
 */
package fr.valnodor.aoc2.data.brands

import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.brands.local.LocalBrand
import fr.valnodor.aoc2.data.categories.local.LocalBanner
import fr.valnodor.aoc2.data.model.categories.BrandsResponse
import fr.valnodor.aoc2.data.model.categories.PreferredBrandsResponse
import fr.valnodor.aoc2.data.network.categories.CategoriesServiceCall
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Brands of the shop (the brands category tree) and the brands a customer may prefer; the last
 * loaded brands stay available to the product list filters.
 */
class BrandsRepository(categoriesServiceCall: CategoriesServiceCall) :
    BaseSimpleRepository<CategoriesServiceCall, BrandsResponse>(categoriesServiceCall) {

    /**
     * Empty until the first successful loadAll; a failed load keeps the previous list.
     */
    private var allBrands: List<LocalBrand> = emptyList()

    fun loadAll(callback: CallbackBrandsRepository) {
        serviceCall.getBrands()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                allBrands = response.categories.orEmpty().map { LocalBrand(it) }
                // On success the callback gets the brands, then the banner, then onAny; a null
                // categories list gives an empty brands list.
                callback.onBrands(allBrands)
                callback.onBrandsBanner(LocalBanner(response.cAppCategoryBanner, response.cAppCategoryBannerURL))
                callback.onAny()
            }, { e ->
                callback.onErrorBrands(e)
                callback.onAny()
            })
    }

    fun getAllBrands(): List<LocalBrand> = allBrands

    /**
     * Returns the service's Observable with no schedulers applied, so the caller picks the threads
     * and subscribes.
     */
    fun getPreferredBrands(): Observable<PreferredBrandsResponse> = serviceCall.getPreferredBrands()
}
