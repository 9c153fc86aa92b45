/*
 * Fetches banner content through a Retrofit interface whose endpoints take a full request URL.
 * Each public method builds the path segments "content" and the given id. The banners URL builder
 * turns those segments and the current locale config into a URL. The method then returns the
 * resulting Observable without subscribing to it.
 */
package fr.valnodor.aoc2.data.network.banners

import fr.valnodor.aoc2.data.banners.remote.MarketingBannerResponse
import fr.valnodor.aoc2.data.banners.remote.PlpBannersResponse
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Url

class BannersServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences, mockServiceConfig: MockServiceConfig?) : BaseApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {
    private val bannersRequestAPI: BannersRequestAPI
    private val bannersUrlBuilder: BannersUrlBuilder

    interface BannersRequestAPI {
        @GET
        fun getMarketingBanner(@Url url: String): Observable<MarketingBannerResponse>

        @GET
        fun getPlpBannersIDs(@Url url: String): Observable<PlpBannersResponse>
    }

    /**
     * The index becomes the second path segment exactly as given; this method does no encoding or
     * validation of it.
     */
    fun getPlpBannersIDs(plpBannerIndex: String): Observable<PlpBannersResponse> {
        val servicePaths: MutableList<String> = ArrayList()
        servicePaths.add("content")
        servicePaths.add(plpBannerIndex)
        return bannersRequestAPI.getPlpBannersIDs(bannersUrlBuilder.getPlpBannersIDs(servicePaths, LocaleUtils.getLocaleConfig()))
    }

    fun getMarketingBanner(bannerId: String): Observable<MarketingBannerResponse> {
        val servicePaths: MutableList<String> = ArrayList()
        servicePaths.add("content")
        servicePaths.add(bannerId)
        return bannersRequestAPI.getMarketingBanner(bannersUrlBuilder.getMarketingBanner(servicePaths, LocaleUtils.getLocaleConfig()))
    }

    /**
     * The init block runs after the property declarations. It creates the Retrofit API from the
     * inherited requestBuilder and the URL builder before either public method can be called.
     */
    init {
        bannersRequestAPI = requestBuilder.create(BannersRequestAPI::class.java)
        bannersUrlBuilder = BannersUrlBuilder(aoc2SharedPreferences)
    }
}
