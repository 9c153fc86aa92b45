package fr.valnodor.aoc2.data.brands

import fr.valnodor.aoc2.data.brands.local.LocalBrand
import fr.valnodor.aoc2.data.categories.local.LocalBanner

/**
 * Brand results of BrandsRepository.loadAll: the brands, then the banner of the brands page;
 * errors come through onErrorBrands, and onAny follows either outcome.
 */
interface CallbackBrandsRepository {

    /**
     * BrandsRepository never passes null here.
     */
    fun onBrands(brands: List<LocalBrand>?)

    fun onBrandsBanner(brandsBanner: LocalBanner?)

    fun onErrorBrands(e: Throwable)

    /**
     * Called once per load, after the result or error callback.
     */
    fun onAny()
}
