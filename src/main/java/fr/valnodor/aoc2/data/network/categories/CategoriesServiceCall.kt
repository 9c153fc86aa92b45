/*
 * Requests category and brand data as RxJava Observables through one Retrofit interface. Each
 * method builds a path list and passes it to CategoryUrlBuilder for a full URL, which the matching
 * @Url GET method then requests. Only getAllCategories calls injectTimeHeader first; the other
 * three build their URL and send the request directly.
 */
package fr.valnodor.aoc2.data.network.categories

import fr.valnodor.aoc2.data.model.categories.BrandsResponse
import fr.valnodor.aoc2.data.model.categories.CategoriesResponse
import fr.valnodor.aoc2.data.model.categories.PreferredBrandsResponse
import fr.valnodor.aoc2.data.model.subcategories.SubCategory
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Url

class CategoriesServiceCall(
    aoc2SharedPreferences: Aoc2SharedPreferences,
    mockServiceConfig: MockServiceConfig
) : BaseApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    private val categoriesRequestAPI = requestBuilder.create(CategoriesRequestAPI::class.java)
    private val categoryUrlBuilder = CategoryUrlBuilder(aoc2SharedPreferences)

    fun getAllCategories(): Observable<CategoriesResponse> {
        // The inherited time header is refreshed before the root category request; no other method
        // here does this.
        injectTimeHeader()

        val pathList = arrayListOf(
            "categories",
            "root"
        )

        val url = categoryUrlBuilder.getAllCategories(pathList, LocaleUtils.getLocaleConfig())

        return categoriesRequestAPI.getAllCategories(url)
    }

    fun getSubCategories(subCategoryId: String): Observable<SubCategory> {

        // The caller's id becomes the second path segment as given, so an empty or unexpected id
        // produces a different path rather than an error here.
        val pathList = arrayListOf(
            "categories",
            subCategoryId
        )

        val url = categoryUrlBuilder.getSubCategories(pathList, LocaleUtils.getLocaleConfig())

        return categoriesRequestAPI.getSubCategories(url)
    }

    fun getBrands(): Observable<BrandsResponse> {

        val pathList = arrayListOf(
            "categories",
            "brands"
        )

        // Brands are requested with levels set to 1, whereas both category calls use 2.
        val url = categoryUrlBuilder.getBrands(
            pathList,
            LocaleUtils.getLocaleConfig(),
            1
        )

        return categoriesRequestAPI.getBrands(url)
    }

    fun getPreferredBrands(): Observable<PreferredBrandsResponse> {

        // The brands locale suffix is appended straight onto the final segment name, with no
        // separator.
        val pathList = arrayListOf(
            "custom_objects",
            "PreferredBrands",
            "brandsReferentialResponse" + LocaleUtils.getBrandsLocaleConfig()
        )

        // This uses the one-argument overload, so the URL carries no query parameters.
        val url = categoryUrlBuilder.getBrands(pathList)

        return categoriesRequestAPI.getPreferredBrands(url)
    }

    interface CategoriesRequestAPI {

        @GET
        fun getAllCategories(@Url url: String): Observable<CategoriesResponse>

        @GET
        fun getSubCategories(@Url url: String): Observable<SubCategory>

        @GET
        fun getBrands(@Url url: String): Observable<BrandsResponse>

        @GET
        fun getPreferredBrands(@Url url: String): Observable<PreferredBrandsResponse>
    }
}
