/*
 * Makes sure a usable access token is stored before each outgoing request is passed on. With no
 * stored token it asks for a guest token, and with an expired one it asks for a refresh. Either
 * result is saved to shared preferences, and then the original request goes ahead. The check and
 * the fetch run under a lock on this interceptor and block the calling thread.
 */
package fr.valnodor.aoc2.data.network.soda.interceptors

import android.util.Log
import fr.valnodor.aoc2.data.network.soda.servicecalls.SodaAuthServiceCall
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.TokenUtils
import fr.valnodor.aoc2.utils.executeRequestWithResult
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.java.KoinJavaComponent.inject

class SodaReAuthenticationInterceptor(
    val sharedPreferences: Aoc2SharedPreferences,
    private val userViewModelImpl: UserViewModelImpl
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Because of the lock, token checks and fetches from different threads run one at a time.
        synchronized(this) {
            if (!TokenUtils.isSodaTokenExists(sharedPreferences)) {
                val sodaAuthServiceCall: SodaAuthServiceCall =
                    inject<SodaAuthServiceCall>(SodaAuthServiceCall::class.java).value
                // If the user is flagged as logged in but no token exists, the authenticated user
                // data is cleared before a guest token is requested.
                if (sharedPreferences.isUserLoggedIn()) {
                    sharedPreferences.clearSodaAuthenticatedUser()
                }
                runBlocking {
                    // A failure is only logged, so the request below still goes ahead without a
                    // new token.
                    executeRequestWithResult(call = { sodaAuthServiceCall.createGuestToken() },
                        success = { tokenResponse ->
                            TokenUtils.saveSodaTokenDetails(sharedPreferences, tokenResponse)
                        },
                        failure = { throwable ->
                            Log.e(
                                javaClass.name, "createGuestToken exception : ${throwable?.message}"
                            )
                        })
                }

            } else {
                if (TokenUtils.isExpiredToken(sharedPreferences.sodaAccessToken)) {
                    val sodaAuthServiceCall: SodaAuthServiceCall =
                        inject<SodaAuthServiceCall>(SodaAuthServiceCall::class.java).value
                    runBlocking {
                        executeRequestWithResult(call = { sodaAuthServiceCall.refreshToken() },
                            success = { tokenResponse ->
                                TokenUtils.saveSodaTokenDetails(sharedPreferences, tokenResponse)
                            },
                            failure = { throwable ->
                                Log.e(
                                    javaClass.name, "refreshToken exception : ${throwable?.message}"
                                )
                            })
                    }
                }
            }
        }
        // The request is forwarded unchanged, since this interceptor adds no header itself.
        return chain.proceed(request)
    }
}
