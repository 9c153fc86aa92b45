/*
 * Runs product searches against the commerce API: listing by refinements, by category (parent id)
 * and by brand. Each public entry point first calls injectTimeHeader(). It then has
 * ProductsListUrlBuilder build a full search URL under the single path segment "product_search"
 * and passes it to a @Url GET on the nested Retrofit interface. The class also overrides
 * getRequestBuilder() with its own Retrofit setup.
 */
package fr.valnodor.aoc2.data.network.products

import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.data.productslist.remote.ProductsResponse
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

import io.reactivex.Observable

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

class ProductsListServiceCall(
        aoc2SharedPreferences: Aoc2SharedPreferences, mockServiceConfig: MockServiceConfig?
) : BaseApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {
    /**
     * Roots the client at RemoteConfigSingleton.DEFAULT_URL, with an RxJava2 call adapter, a Gson
     * converter for ProductsResponse, and the OkHttp client that setHttpClientHeaders returns for
     * the base's headersArrayList. A new Retrofit instance is built on each call.
     */
    override fun getRequestBuilder(): Retrofit {
        return Retrofit.Builder()
                .baseUrl(RemoteConfigSingleton.DEFAULT_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(setHttpClientHeaders(headersArrayList, 30))
                .build()
    }

    private val productsRequestAPI: ProductsRequestAPI = requestBuilder.create(ProductsRequestAPI::class.java)
    private val productsListUrlBuilder = ProductsListUrlBuilder(aoc2SharedPreferences)

    fun getProductsListAfterRefinement(
            start: Int,
            count: Int,
            sort: String?,
            queryTerm: String?,
            refinements: Map<String, String>
    ): Observable<ProductsResponse> {
        // Runs on every call before the URL exists; the request itself goes out only when the
        // returned Observable is subscribed.
        injectTimeHeader()

        val pathList = mutableListOf<String>()
        pathList.add("product_search")
        // The builder receives a fresh copy of refinements made by toMutableMap, not the caller's
        // map itself.
        return productsRequestAPI.getProductsListAfterRefinement(
                productsListUrlBuilder.getProductsListAfterRefinement(
                        pathList,
                        start,
                        count,
                        sort,
                        LocaleUtils.getLocaleConfig(),
                        queryTerm,
                        refinements.toMutableMap()
                )
        )
    }

    fun getProductFromParentIdOrBrandId(parentId: String?, brandId: String?, start: Int, count: Int, sort: String?, term: String?): Observable<ProductsResponse>? {
        injectTimeHeader()

        // The branches are checked in order, so a parent id wins over a brand id, and a term alone
        // searches with an empty category id, which produces "cgid=". Example: parentId null,
        // brandId "B" and term "coat" take the brand branch, and the term is dropped because brand
        // search has no query parameter. When all three are null the result is null, though
        // injectTimeHeader() has already run.
        return when {
            parentId != null -> getProductsFromParentId(parentId, start, count, sort, term)
            brandId != null -> getProductsFromBrandId(brandId, start, count, sort)
            term != null -> getProductsFromParentId(parentId = "", start = start, count = count, sort = sort, term = term)
            else -> null
        }
    }

    /**
     * Also serves plain text search, where parentId is "" and term becomes the q parameter.
     */
    private fun getProductsFromParentId(parentId: String, start: Int, count: Int, sort: String?, term: String?): Observable<ProductsResponse> {
        val pathList = mutableListOf<String>()
        pathList.add("product_search")
        return productsRequestAPI.getProductsFromParentId(
                productsListUrlBuilder.getProductsFromParentId(
                        pathList,
                        LocaleUtils.getLocaleConfig(),
                        parentId,
                        start,
                        count,
                        sort,
                        term
                ))
    }

    /**
     * Brand listing accepts no search term.
     */
    private fun getProductsFromBrandId(brandId: String, start: Int, count: Int, sort: String?): Observable<ProductsResponse> {
        val pathList = mutableListOf<String>()
        pathList.add("product_search")
        return productsRequestAPI.getProductsFromBrandId(
                productsListUrlBuilder.getProductsFromBrandId(
                        pathList,
                        brandId,
                        start,
                        count,
                        sort,
                        LocaleUtils.getLocaleConfig()
                )
        )
    }

    /**
     * Each method takes the complete URL produced by ProductsListUrlBuilder; when that URL is
     * absolute, Retrofit bypasses DEFAULT_URL.
     */
    interface ProductsRequestAPI {

        @GET
        fun getProductsListAfterRefinement(@Url url: String): Observable<ProductsResponse>

        @GET
        fun getProductsFromBrandId(@Url url: String): Observable<ProductsResponse>

        @GET
        fun getProductsFromParentId(@Url url: String): Observable<ProductsResponse>

    }

}
