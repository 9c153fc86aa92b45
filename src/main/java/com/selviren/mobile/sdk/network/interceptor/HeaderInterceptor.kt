package com.selviren.mobile.sdk.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Class to inject Klarna Specific headers to all requests
 */
class HeaderInterceptor(
    val headers: Map<String, List<String>>
) : Interceptor {

    /**
     * Injects Klarna headers
     *
     * @param chain Interceptor chain
     * @return a response of the request
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a header already on the request is sent
        // alongside these values, and each list entry becomes its own header line.
        val requestBuilder = chain.request().newBuilder()
        // Add all headers
        headers.entries.forEach { entry ->
            entry.value.forEach { headerValue ->
                requestBuilder.addHeader(
                    entry.key,
                    headerValue
                )
            }
        }
        return chain.proceed(requestBuilder.build())
    }
}
