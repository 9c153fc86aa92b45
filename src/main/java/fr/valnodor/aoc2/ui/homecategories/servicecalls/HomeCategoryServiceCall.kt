/*
 * Fetches the first page of products for one catalog category. A Retrofit interface is created
 * once from the Soda base class's request builder, and each call builds a complete URL with
 * SodaUrlBuilder and passes it through @Url, so the interface holds no path of its own.
 */
package fr.valnodor.aoc2.ui.homecategories.servicecalls

import fr.valnodor.aoc2.data.network.soda.servicecalls.BaseSodaServiceCall
import fr.valnodor.aoc2.data.network.soda.urlbuilders.SodaUrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.homecategories.models.HomeCategoryResponse
import fr.valnodor.aoc2.utils.LocaleUtils
import retrofit2.http.GET
import retrofit2.http.Url

class HomeCategoryServiceCall(
        aoc2SharedPreferences: Aoc2SharedPreferences
) : BaseSodaServiceCall(aoc2SharedPreferences) {
    private val discoveryRequestAPI: DiscoveryRequestAPI = getRequestBuilder().create(DiscoveryRequestAPI::class.java)
    private val sodaUrlBuilder = SodaUrlBuilder()

    interface DiscoveryRequestAPI {
        @GET
        suspend fun getCategoryProducts(@Url url: String): HomeCategoryResponse
    }

    /**
     * The query always asks for the first ten results under the current locale config: for
     * category "abc" the filters value is "cgid:(abc)" with limit 10 and offset 0.
     */
    suspend fun getCategoryProducts(categoryId: String) =
            discoveryRequestAPI.getCategoryProducts(
                    sodaUrlBuilder.createUrl(
                            "/catalog/v1/products", hashMapOf("locale" to LocaleUtils.getLocaleConfig(),
                            "limit" to "10",
                            "offset" to "0",
                            "filters" to "cgid:($categoryId)")
                    )
            )
}
