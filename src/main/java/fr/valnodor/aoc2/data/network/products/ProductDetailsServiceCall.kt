/*
 * Fetches product main details, secondary details, set details, list details, availability and
 * beauty board data through Retrofit, returning RxJava Observables. Each public method first calls
 * injectTimeHeader. Most then ask ProductDetailsUrlBuilder for a full URL from path segments, an
 * expand list and the current locale, and pass it to the matching @Url GET method of
 * ProductDetailsRequestAPI. The list lookups first join their ids into a single path segment.
 */
package fr.valnodor.aoc2.data.network.products

import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.RemoteProductDetailsMainDetails
import fr.valnodor.aoc2.data.productsdetails.remote.multipleMainDetails.MultipleProductsMainDetails
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.MultipleProductsSecondaryDetails
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.PdpProductSecondaryDetails
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.StringUtils

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Url

class ProductDetailsServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences, mockServiceConfig: MockServiceConfig) : BaseApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    /**
     * The Retrofit proxy is built from the inherited requestBuilder when the object is
     * constructed.
     */
    private val productDetailsRequestAPI = requestBuilder.create(ProductDetailsRequestAPI::class.java)
    private val productDetailsUrlBuilder = ProductDetailsUrlBuilder(aoc2SharedPreferences)

    interface ProductDetailsRequestAPI {
        @GET
        fun getProductMainDetailsById(@Url url: String): Observable<RemoteProductDetailsMainDetails>

        @GET
        fun getProductSecondaryDetailsById(@Url url: String): Observable<PdpProductSecondaryDetails>

        @GET
        fun getProductSetSecondaryDetailsById(@Url url: String): Observable<PdpProductSecondaryDetails>

        @GET
        fun getProductSecondaryDetailsListBySkuIds(@Url url: String): Observable<MultipleProductsSecondaryDetails>

        @GET
        fun getProductMainDetailsListByIds(@Url url: String): Observable<MultipleProductsMainDetails>

        @GET
        fun getProductAvailabilityById(@Url url: String): Observable<RemoteProductDetailsMainDetails>

        // Typed as Any, so the response has no fixed model and the caller must interpret it.
        @GET
        fun loadBeautyBoardData(@Url url: String?): Observable<Any>
    }

    fun getProductMainDetailsById(productId: String): Observable<RemoteProductDetailsMainDetails> {
        // This runs before the request object is made, so the header is injected at call time, not
        // when the Observable is subscribed.
        injectTimeHeader()
        // Example: productId "123" gives the path segments products and 123, with expand
        // images,recommendations,links,availability,promotions,prices plus the locale.
        return productDetailsRequestAPI.getProductMainDetailsById(productDetailsUrlBuilder.getProductMainDetailsById(
                mutableListOf("products", productId),
                "images,recommendations,links,availability,promotions,prices",
                LocaleUtils.getLocaleConfig()
        ))
    }

    fun getProductAvailabilityById(productId: String): Observable<RemoteProductDetailsMainDetails> {
        injectTimeHeader()
        // The favorite store id is read from preferences on each call; when it is null, the
        // builder leaves out the storeid query parameter.
        return productDetailsRequestAPI.getProductAvailabilityById(productDetailsUrlBuilder.getProductAvailabilityById(
                mutableListOf("products", productId, "availability"),
                aoc2SharedPreferences.getMyFavoriteStoreId(),
                LocaleUtils.getLocaleConfig()
        ))
    }

    fun getProductSecondaryDetailsById(productId: String): Observable<PdpProductSecondaryDetails> {
        injectTimeHeader()
        return productDetailsRequestAPI.getProductSecondaryDetailsById(productDetailsUrlBuilder.getProductSecondaryDetailsById(
                mutableListOf("products", productId),
                "availability,variations,prices,promotions,images",
                LocaleUtils.getLocaleConfig()
        ))
    }

    fun getProductSetSecondaryDetailsById(productId: String): Observable<PdpProductSecondaryDetails> {
        injectTimeHeader()
        // The extra set_products segment is the only path difference from
        // getProductSecondaryDetailsById; the expand list is the same.
        return productDetailsRequestAPI.getProductSetSecondaryDetailsById(productDetailsUrlBuilder.getProductSetSecondaryDetailsById(
                mutableListOf("products", productId, "set_products"),
                "availability,variations,prices,promotions,images",
                LocaleUtils.getLocaleConfig()
        ))
    }

    fun getProductsListDetailsById(productIds: List<String>): Observable<MultipleProductsSecondaryDetails> {
        injectTimeHeader()
        // StringUtils.listToString joins the ids into one string, using "," as separator and "("
        // and ")" as the other two arguments. The result becomes a single path segment after
        // products.
        val processedIds = StringUtils.listToString(productIds, ",", "(", ")")
        return productDetailsRequestAPI.getProductSecondaryDetailsListBySkuIds(productDetailsUrlBuilder.getProductsListDetailsById(
                mutableListOf("products", processedIds),
                "images,recommendations",
                LocaleUtils.getLocaleConfig()
        ))
    }

    fun getProductsMainDetailsByIds(productIds: List<String>): Observable<MultipleProductsMainDetails> {
        injectTimeHeader()
        val processedIds = StringUtils.listToString(productIds, ",", "(", ")")
        // This reuses the builder method of getProductsListDetailsById, but asks for images,prices
        // and maps the response to a different model.
        return productDetailsRequestAPI.getProductMainDetailsListByIds(productDetailsUrlBuilder.getProductsListDetailsById(
                mutableListOf("products", processedIds),
                "images,prices",
                LocaleUtils.getLocaleConfig()
        ))
    }

    fun loadBeautyBoardData(url: String?): Observable<Any> {
        injectTimeHeader()
        // Unlike the other methods, the URL is passed unchanged, with no locale or expand added. A
        // null url reaches Retrofit as it is.
        return productDetailsRequestAPI.loadBeautyBoardData(url)
    }
}
