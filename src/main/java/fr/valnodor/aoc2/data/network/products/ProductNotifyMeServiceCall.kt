/*
 * Registers an email to be told when a product variant becomes available, through a Retrofit POST
 * that returns an RxJava Completable. Before each request, the method stores an API key from
 * ProductNotifyMeUrlBuilder in the inherited headersArrayList. It builds the URL from the single
 * path segment register and posts the variant id, email and locale country as the body.
 */
package fr.valnodor.aoc2.data.network.products

import fr.valnodor.aoc2.data.network.BaseAPINotifyMeServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.productsdetails.local.RNNotifyMeData
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

import io.reactivex.Completable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class ProductNotifyMeServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences, mockServiceConfig: MockServiceConfig) : BaseAPINotifyMeServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    private val productDetailsRequestAPI = requestBuilder.create(ProductNotifyMeRequestAPI::class.java)
    private val productNotifyMeUrlBuilder = ProductNotifyMeUrlBuilder(aoc2SharedPreferences)

    interface ProductNotifyMeRequestAPI {
        // The return type is a nullable Completable, so callers must handle null as well as
        // completion and error.
        @POST
        fun submitEmailNotificationOnProductAvailability(@Url url: String, @Body skuInfo: RNNotifyMeData): Completable?
    }

    fun submitNotifyMeOnProductAvailability(variantId: String?, email: String?): Completable? {
        // headersArrayList is nullable; when it is null, the safe call skips the key and the
        // request goes ahead without it. getApiKey receives false, and ProductNotifyMeUrlBuilder
        // decides what that flag selects.
        headersArrayList?.put("x-api-key", productNotifyMeUrlBuilder.getApiKey(false))
        // A one-segment path list, handed to the URL builder to form the register endpoint.
        val list: MutableList<String> = ArrayList()
        list.add("register")
        // The country from the locale config is sent as locale.
        val rnNotifyMeData = RNNotifyMeData(variantId = variantId, email = email, locale = LocaleUtils.getLocaleConfigCountry())
        return productDetailsRequestAPI.submitEmailNotificationOnProductAvailability(productNotifyMeUrlBuilder.submitNotifyMeOnProductAvailability(list), rnNotifyMeData)
    }
}
