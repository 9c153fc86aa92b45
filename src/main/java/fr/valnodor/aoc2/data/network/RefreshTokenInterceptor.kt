package fr.valnodor.aoc2.data.network

import android.os.Build
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import java.io.IOException
import java.util.HashMap
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that adds the given headers, the user agent and the api key to the request.
 */
class RefreshTokenInterceptor(val headers: HashMap<String, String?>) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // add new required headers to original request
        val builder = chain.request().newBuilder()

        // Any incoming User-Agent is removed first, so the single value added below is the only
        // one sent.
        builder.removeHeader("User-Agent")
        for (key in headers.keys) {
            val headerValue = headers[key]
            if (headerValue != null) {
                // Null header values are skipped, because OkHttp rejects null header values.
                builder.addHeader(key, headerValue)
            }
        }

        val userAgentValue = "ValnodorAndroid/3.11.70 (${Build.MODEL}; Build/1713166264; fr.valnodor.sephorafrance)"
        builder.addHeader("User-Agent", userAgentValue)

        // The method and body are copied from the original request so they are kept on the rebuilt
        // request.
        builder.method(chain.request().method, chain.request().body)
        // The x-api-key header is always appended, even if the request already carries one.
        builder.addHeader("x-api-key", RemoteConfigSingleton.getInstance().getApiKey())

        return chain.proceed(builder.build())
    }
}
