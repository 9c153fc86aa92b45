/*
 * OkHttp interceptor that decorates each outgoing request with the configured headers, an API key,
 * the stored shopper token and the stored customer id in the path, then sends it. On a 401 or 403
 * it reads the first error reference from the body, then either refreshes the token or drops the
 * logged-in user and fetches a guest token, blocking until done. It then replays the request once
 * with the new token and key. The shared headers map is updated during the replay, so later
 * requests through this instance carry those values.
 */
package fr.valnodor.aoc2.data.network.soda.interceptors

import android.util.Log
import fr.valnodor.aoc2.data.network.ErrorBodyReader
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.data.network.soda.models.ErrorReference
import fr.valnodor.aoc2.data.network.soda.servicecalls.SodaAuthServiceCall
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.TokenUtils
import fr.valnodor.aoc2.utils.executeRequestWithResult
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.java.KoinJavaComponent
import kotlin.text.Regex

class SodaServiceCallsAuthInterceptor(
    private val headers: HashMap<String, String>,
    val sharedPreferences: Aoc2SharedPreferences,
    private val userViewModelImpl: UserViewModelImpl
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
        // addHeader appends rather than replaces, so a map entry sits beside any header of the
        // same name already on the request; null values are skipped.
        headers.keys.forEach { key ->
            builder.addHeader(key, headers[key] ?: return@forEach)
        }
        builder.method(originalRequest.method, originalRequest.body)

        // Only add API key if not present
        val apiKey = builder.build().headers.get("x-api-key")
        if (apiKey == null) {
            // Add API Key header
            val sodaApiKey = RemoteConfigSingleton.getInstance().sodaApiKey
            builder.addHeader("x-api-key", sodaApiKey)
        }

        // Put token if present
        val token = sharedPreferences.getSodaAccessToken()
        if (token != null) {
            // Removing first leaves exactly one x-shopper-token value even if the caller set one.
            builder.removeHeader("x-shopper-token")
            builder.addHeader("x-shopper-token", "Bearer $token")
        }

        // Update customer ID in endpoint if present
        var url = builder.build().url.toString()
        // Every match is replaced. For example "/v1/customers/abc123/baskets" with stored id "xyz"
        // becomes "/v1/customers/xyz/baskets". An id segment containing characters outside \w does
        // not match, and the URL is left unchanged.
        url = Regex("/customers/\\w+/").replace(url, "/customers/${sharedPreferences.getSodaCustomerId()}/")
        builder.url(url)

        val response = chain.proceed(builder.build())

        // DO NOT WRITE CODE AFTER THIS LINE
        return if (authErrorHasOccurred(response)) rebuildLastPendingRequest(chain, builder) else response
    }

    /**
     * Locking on the interceptor makes concurrent auth failures refresh one after another. Any 401
     * or 403 returns true whether or not the refresh succeeded.
     */
    private fun authErrorHasOccurred(response: Response): Boolean {
        synchronized(this) {
            if (response.code == 401 || response.code == 403) {
                // Only the first error is inspected; a missing body or reference falls through to
                // the else branch.
                val errorReference = ErrorBodyReader.getSodaError(response)?.errors?.getOrNull(0)?.errorReference
                val sodaAuthServiceCall: SodaAuthServiceCall =
                    KoinJavaComponent.inject<SodaAuthServiceCall>(SodaAuthServiceCall::class.java).value
                when (errorReference) {
                    ErrorReference.C_1 -> {
                        // runBlocking holds the network thread until the new token is saved, so
                        // the replay reads the refreshed value.
                        runBlocking {
                            executeRequestWithResult(
                                call = { sodaAuthServiceCall.refreshToken() },
                                success = { response ->
                                    TokenUtils.saveSodaTokenDetails(
                                        sharedPreferences,
                                        response
                                    )
                                },
                                failure = { exception ->
                                    Log.e(this::class.java.name, "refreshToken exception : ${exception?.message}")
                                }
                            )
                        }
                    }
                    ErrorReference.C_2 -> {
                        // initialize guest mode
                        if (sharedPreferences.isUserLoggedIn()) {
                            sharedPreferences.clearAuthenticatedUser()
                            userViewModelImpl.clearUserAndWishlist()
                            userViewModelImpl.resetBatchUserId()
                        }
                        runBlocking {
                            executeRequestWithResult(
                                call = { sodaAuthServiceCall.createGuestToken() },
                                success = { response ->
                                    TokenUtils.saveSodaTokenDetails(
                                        sharedPreferences,
                                        response
                                    )
                                },
                                failure = { exception ->
                                    Log.e(this::class.java.name, "createGuestToken exception : ${exception?.message}")
                                }
                            )
                        }
                    }
                    else -> {
                        // Still returns true below, so the request is replayed with whatever token
                        // is stored.
                        Log.d(
                            this::class.java.name,
                            "Encountered 401 Error but did not match C-1 nor C-2 Soda Authentication Error Models "
                        )
                    }
                }
                return true
            }
            return false
        }
    }

    private fun rebuildLastPendingRequest(chain: Interceptor.Chain, request: Request.Builder): Response {
        // Clean previous headers
        request.removeHeader("Authorization")
        request.removeHeader("x-api-key")

        // Add new token
        val newToken: String? = sharedPreferences.getSodaAccessToken()
        request.addHeader("Authorization", "Bearer $newToken")
        if (newToken != null) {
            request.removeHeader("x-shopper-token")
            request.addHeader("x-shopper-token", "Bearer $newToken")
        }

        // Add new API key
        val sodaApiKey = RemoteConfigSingleton.getInstance().sodaApiKey
        request.addHeader("x-api-key", sodaApiKey)

        // Update headers Map
        headers["Authorization"] = "Bearer $newToken"
        headers["x-api-key"] = RemoteConfigSingleton.getInstance().sodaApiKey

        // Update URL
        var url = request.build().url.toString()
        url = Regex("/customers/\\w+/").replace(url, "/customers/${sharedPreferences.getSodaCustomerId()}/")
        request.url(url)

        // The replay's response is returned as is, so a second auth failure reaches the caller
        // without another refresh.
        return chain.proceed(request.build())
    }
}
