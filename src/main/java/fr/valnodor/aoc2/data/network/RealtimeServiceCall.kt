/*
 * Sends realtime tracking events as POST requests with no body, so the whole target, path and
 * query, lives in the URL. Each track method picks two path segments and has RealtimeUrlBuilder
 * join them to the base URL and encode the event map as query parameters. It then returns the
 * Retrofit Observable without subscribing, so nothing is sent until the caller subscribes.
 */
package fr.valnodor.aoc2.data.network

import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Service Call responsible for integrating RealTime GA.
 */
class RealtimeServiceCall constructor(aoc2SharedPreferences: Aoc2SharedPreferences,
                                      mockServiceConfig: MockServiceConfig,
): BaseServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    private val realtimeRequestAPI: RealtimeRequestAPI
    private val realtimeUrlBuilder: RealtimeUrlBuilder

    init {
        // getRequestBuilder is overridden below, so this interface is bound to the realtime base
        // URL and a client built from an empty header map.
        realtimeRequestAPI = getRequestBuilder().create(RealtimeRequestAPI::class.java)
        realtimeUrlBuilder = RealtimeUrlBuilder();
    }

    fun trackOrderConfirmationEvent(realTimeEventsMap: Map<String, String>): Observable<String> {
        val pathSegments = ArrayList<String>()
        pathSegments.add("fct-rt_orders")
        pathSegments.add("collect")
        // For example, a map with page=Home Page yields the base URL +
        // /fct-rt_orders/collect?page=home%20page. Values are lowercased, and their encoded spaces
        // become %20.
        val urlString = realtimeUrlBuilder.trackEvent(
                BASE_URL,
                pathSegments,
                realTimeEventsMap)
        return realtimeRequestAPI.trackEvent(urlString)

    }

    fun trackNavigationEvent(realTimeEventsMap: Map<String, String>): Observable<String> {
        val pathSegments = ArrayList<String>()
        pathSegments.add("fct-rt_navigation-part")
        pathSegments.add("collect")
        val urlString = realtimeUrlBuilder.trackEvent(
                BASE_URL,
                pathSegments,
                realTimeEventsMap)
        return realtimeRequestAPI.trackEvent(urlString)
    }

    override fun getRequestBuilder(): Retrofit {
        return Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(setHttpClientHeaders(HashMap<String, String>(), false))
                .build()
    }

    /*
     * Request interface of real time
     */
    interface RealtimeRequestAPI {
        @POST
        fun trackEvent(@Url url: String): Observable<String>
    }

    companion object {
        private const val BASE_URL = "https://realtime-events.example"
    }
}
