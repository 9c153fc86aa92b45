/*
 * Before each request goes out, checks the stored access token and, when it is missing or expired,
 * refreshes it synchronously through the Koin-injected refresh service. It uses the logged-in
 * refresh call or the guest one. A successful refresh stores the new Authorization and gateway
 * tokens, plus the customer id read from the token, in shared preferences. The original request is
 * then sent unchanged whether or not the refresh worked, and refresh failures are only logged.
 */
package fr.valnodor.aoc2.data.network

import fr.valnodor.aoc2.app.ValnodorApp
import fr.valnodor.aoc2.data.network.authentication.RefreshApiValnodorServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.TokenUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.java.KoinJavaComponent

class ReAuthenticationInterceptor(private val sharedPreferences : Aoc2SharedPreferences) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Locking on the interceptor lets one thread at a time check and refresh. Concurrent
        // requests sharing this instance wait, then re-check and see the token saved by the first.
        synchronized(this) {

            if (!(TokenUtils.isTokenExists(sharedPreferences)) || TokenUtils.isExpiredToken(sharedPreferences.getAccessToken())) {
                // Resolved lazily from Koin only when a refresh is actually needed.
                val apiService by KoinJavaComponent.inject<RefreshApiValnodorServiceCall>(RefreshApiValnodorServiceCall::class.java)

                if (sharedPreferences.isUserLoggedIn()) {
                    val refreshTokenCall = apiService!!.getCredentialsRefreshToken()
                    try {
                        val refreshTokenResp = refreshTokenCall.execute()
                        if (refreshTokenResp.isSuccessful) {
                            // New tokens come from response headers, not the body. A successful
                            // response with no Authorization header still passes null to the save
                            // call and leaves the customer id unchanged.
                            val newAuthorizationToken = refreshTokenResp.headers().get("Authorization")
                            TokenUtils.saveAccessTokenAndSfccToken(newAuthorizationToken,
                                    refreshTokenResp.headers().get("X-SF-CC-Gateway-Authorization"), sharedPreferences)

                            if (newAuthorizationToken != null) {
                                val customerId = TokenUtils.retrieveCustomerIdFromToken(newAuthorizationToken)
                                sharedPreferences.setCustomerId(customerId)
                            }
                        }
                    } catch (e: IOException) {
                        Aoc2Log.e(ValnodorApp.TAG, "RefreshToken exception : " + e.message)
                    }
                } else { // Guest user
                    // Same header handling as the logged-in branch, but it uses the guest refresh
                    // call.
                    val refreshTokenCall = apiService!!.getGuestRefreshToken()
                    try {
                        val refreshTokenResp = refreshTokenCall.execute()
                        if (refreshTokenResp.isSuccessful) {
                            val newAuthorizationToken = refreshTokenResp.headers().get("Authorization")
                            TokenUtils.saveAccessTokenAndSfccToken(newAuthorizationToken,
                                    refreshTokenResp.headers().get("X-SF-CC-Gateway-Authorization"), sharedPreferences)

                            if (newAuthorizationToken != null) {
                                val customerId = TokenUtils.retrieveCustomerIdFromToken(newAuthorizationToken)
                                sharedPreferences.setCustomerId(customerId)
                            }
                        }
                    } catch (e: IOException) {
                        Aoc2Log.e(ValnodorApp.TAG, "RefreshToken exception : " + e.message)
                    }
                }
            }
        }
        // Sent exactly as built, even after a failed or unsuccessful refresh, so the request
        // carries whatever headers it already had.
        return chain.proceed(original)
    }
}
