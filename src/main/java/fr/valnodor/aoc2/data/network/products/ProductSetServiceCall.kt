/*
 * Fetches a product set's member products and a look's main details from the commerce API. Each
 * method assembles path segments and an expand list, and a URL builder turns them, with the
 * current locale, into a request URL. That string goes to a @Url GET on the nested Retrofit
 * interface, whose proxy is created once per instance.
 */
package fr.valnodor.aoc2.data.network.products

import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.RemoteProductDetailsMainDetails
import fr.valnodor.aoc2.data.productsetlook.remote.RemoteProductSetLook
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Url

class ProductSetServiceCall(
        aoc2SharedPreferences: Aoc2SharedPreferences,
        mockServiceConfig: MockServiceConfig?
) : BaseApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {
    private val productSetRequestAPI: ProductSetRequestAPI = requestBuilder.create(ProductSetRequestAPI::class.java)
    private val productSetUrlBuilder = ProductSetUrlBuilder(aoc2SharedPreferences)
    private val productDetailsUrlBuilder = ProductDetailsUrlBuilder(aoc2SharedPreferences)

    fun getProductSetLooksById(productId: String): Observable<RemoteProductSetLook> {
        // Yields products/<productId>/set_products, and only prices are expanded for the set's
        // members.
        val pathList = mutableListOf<String>()
        pathList.add("products")
        pathList.add(productId)
        pathList.add("set_products")
        return productSetRequestAPI.getProductSetLooksByParentId(
                productSetUrlBuilder.getProductSetLooksById(
                        pathList,
                        "prices",
                        LocaleUtils.getLocaleConfig()
                )
        )
    }

    fun getProductSetLookMainDetailsByVariantId(variantLookParentId: String): Observable<RemoteProductDetailsMainDetails> {
        val pathList = mutableListOf<String>()
        pathList.add("products")
        pathList.add(variantLookParentId)
        // Reuses ProductDetailsUrlBuilder with the path products/<variantLookParentId> and a wider
        // expand list, so one response carries images, availability, variations and the other
        // sections.
        return productSetRequestAPI.getProductSetLookMainDetailsByVariantId(
                productDetailsUrlBuilder.getProductMainDetailsById(
                        pathList,
                        "images,recommendations,links,availability,promotions,prices,variations",
                        LocaleUtils.getLocaleConfig()
                )
        )
    }

    interface ProductSetRequestAPI {

        /**
         * The built string replaces the relative path, and if it is absolute Retrofit uses it in
         * place of the base URL.
         */
        @GET
        fun getProductSetLooksByParentId(@Url url: String): Observable<RemoteProductSetLook>

        @GET
        fun getProductSetLookMainDetailsByVariantId(@Url url: String): Observable<RemoteProductDetailsMainDetails>

    }
}
