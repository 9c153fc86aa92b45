package fr.valnodor.aoc2.data.network.soda.interceptors

import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor of the SODA token calls: adds the given headers and the SODA api key.
 */
class SodaRefreshTokenInterceptor(private val headers: HashMap<String, String>) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // header() replaces any earlier value of the same name, so one value per key reaches the
        // request.
        headers.forEach { (key, value) -> builder.header(key, value) }
        // Set after the given headers, so this key wins over an "x-api-key" entry in the map.
        builder.header("x-api-key", RemoteConfigSingleton.getInstance().sodaApiKey)
        return chain.proceed(builder.build())
    }
}
