/*
 * Fetches the current customer's wishlist through a Retrofit interface built at construction. It
 * does not set authServiceCall, so its client gets the re-authentication and auth-header
 * interceptors.
 */
package fr.valnodor.aoc2.data.network.soda.servicecalls

import fr.valnodor.aoc2.data.network.soda.urlbuilders.SodaUrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

import retrofit2.http.GET
import retrofit2.http.Url

class SodaFakeServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences) : BaseSodaServiceCall(aoc2SharedPreferences) {
    /**
     * Built here, so Koin must already provide the user view model.
     */
    private val fakeServiceBuilder: TokenRequestAPI = getRequestBuilder().create(TokenRequestAPI::class.java)
    private val sodaUrlBuilder = SodaUrlBuilder()


    interface TokenRequestAPI {
        @GET
        suspend fun getWishlist(
            @Url url: String
        ): Any
    }

    /**
     * The customer id is read from preferences on each call and placed in the path.
     */
    suspend fun getWishlist(): Any {
        return fakeServiceBuilder.getWishlist(
            sodaUrlBuilder.createUrl(
                path = "/customer/v1/customers/${aoc2SharedPreferences.getSodaCustomerId()}/wishlists",
                arguments = hashMapOf(
                    "locale" to LocaleUtils.getLocaleConfig()
                )
            )
        )
    }
}
