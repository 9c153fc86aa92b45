/*
 * Wraps a review service's JSON endpoints for four actions: listing a product's reviews, fetching
 * the write-review form, submitting a review and uploading a review photo. The first three public
 * methods fill in fixed values: the "5.4" apiversion and a locale from
 * LocaleUtils.getCountryLocaleConfig(). Every public method then forwards to the nested Retrofit
 * interface, whose proxy is created once per instance. Each call returns an Observable of the raw
 * response body as a String, so parsing is left to the caller.
 */
package fr.valnodor.aoc2.data.network.products

import fr.valnodor.aoc2.data.network.BaseApiBazarVoiceServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

class ProductReviewsServiceCall(
        aoc2SharedPreferences: Aoc2SharedPreferences, mockServiceConfig: MockServiceConfig
) : BaseApiBazarVoiceServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    /**
     * Created once when the instance is built and shared by every method; with Retrofit's RxJava2
     * adapter nothing is sent until a returned Observable is subscribed.
     */
    private val productReviewsRequestAPI: ProductReviewsRequestAPI = requestBuilder.create(
            ProductReviewsRequestAPI::class.java
    )

    fun getProductReviewsById(
            productMasterId: String,
            offset: Int?, orderBy: String?,
            filtersArray: List<String>?, bazarVoicePasskey: String?
    ): Observable<String> {
        // The product id becomes a "productId:<id>" filter, and filtersArray adds more values
        // under the same "filter" name, so the query carries one filter parameter per entry. A
        // null offset, orderBy or filtersArray leaves that parameter out.
        return productReviewsRequestAPI.getProductReviewsById(
                "5.4",
                bazarVoicePasskey,
                "productId:$productMasterId",
                LocaleUtils.getCountryLocaleConfig(),
                "products", "reviews", "reviews",
                offset, orderBy, filtersArray
        )
    }

    fun getProductWriteReviewFormById(
            productMasterId: String?,
            userId: String?,
            bazarVoicePasskey: String?
    ): Observable<String> {
        // Here productId and UserId go out as separate query parameters rather than as a filter
        // expression, and any that are null are omitted.
        return productReviewsRequestAPI.getProductWriteReviewFormById(
                "5.4", bazarVoicePasskey,
                userId, productMasterId, LocaleUtils.getCountryLocaleConfig()
        )
    }

    fun submitProductReviewByProductId(
            productMasterId: String?,
            userId: String?,
            formDataMap: Map<String, String>?,
            bazarVoicePasskey: String?
    ): Observable<String> {
        // "Submit" is sent as the Action parameter, and each entry of formDataMap is appended as a
        // further query parameter, so the review content travels in the URL rather than in a body.
        return productReviewsRequestAPI.postReviewByProductId(
                "5.4", bazarVoicePasskey, "Submit", userId,
                productMasterId, LocaleUtils.getCountryLocaleConfig(),
                formDataMap
        )
    }

    fun uploadPhotoProductReview(photo: MultipartBody.Part?, userId: RequestBody?, contentType: RequestBody?, apiversion: RequestBody?, passkey: RequestBody?): Observable<String> {
        return productReviewsRequestAPI.bvUploadPhoto(apiversion, passkey, contentType, userId, photo)
    }

    interface ProductReviewsRequestAPI {

        @GET("data/reviews.json")
        fun getProductReviewsById(
                @Query("apiversion") apiVersion: String?,
                @Query("passkey") passKey: String?,
                @Query("filter") filter: String, @Query("locale") locale: String,
                @Query("include") include: String, @Query("FilteredStats") filteredStats: String, @Query("stats") stats: String,
                @Query("offset") offset: Int?, @Query("sort") orderBy: String?,
                @Query("filter") filters: List<String>?
        ): Observable<String>

        @GET("data/submitreview.json")
        fun getProductWriteReviewFormById(
                @Query("apiversion") apiVersion: String?,
                @Query("passkey") passKey: String?,
                @Query("UserId") userId: String?,
                @Query("productId") productId: String?,
                @Query("locale") locale: String
        ): Observable<String>

        @POST("data/submitreview.json")
        fun postReviewByProductId(
                @Query("apiversion") apiVersion: String?,
                @Query("passkey") passKey: String?,
                @Query("Action") action: String,
                @Query("UserId") userId: String?,
                @Query("productId") productId: String?,
                @Query("locale") locale: String,
                @QueryMap args: Map<String, String>?
        ): Observable<String>


        @Multipart
        @POST("data/uploadphoto.json")
        fun bvUploadPhoto(
                @Part("apiversion") apiVersion: RequestBody?,
                @Part("passkey") passKey: RequestBody?,
                @Part("contentType") contentType: RequestBody?,
                @Part("UserId") userId: RequestBody?,
                @Part photo: MultipartBody.Part?
        ): Observable<String>

    }
}
