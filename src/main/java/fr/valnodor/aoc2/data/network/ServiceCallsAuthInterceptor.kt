package fr.valnodor.aoc2.data.network

import android.os.Build
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault
import fr.valnodor.aoc2.data.network.authentication.RefreshApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.TokenUtils
import java.io.IOException
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.util.HashMap
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.java.KoinJavaComponent
import kotlin.text.Regex

/**
 * Interceptor used to add necessary headers to every REST API service call.
 * Also this interceptor detect the expired token
 * and refresh the token while the API calls fail with expired token error.
 */
class ServiceCallsAuthInterceptor(private val headers: HashMap<String, String?>,
                                  private val sharedPreferences: Aoc2SharedPreferences,
                                  private val mockServiceConfig: MockServiceConfig?,
                                  private val staticAuthorization: Boolean
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        //Mocked services
        if (mockServiceConfig != null && mockServiceConfig.mockMode != MockServiceConfig.MockMode.LIVE) {
            // In mock modes the request is passed through with no headers added and no token
            // refresh.
            return chain.proceed(chain.request());
        }

        // add new required headers to original request
        val builder = chain.request().newBuilder()

        builder.removeHeader("User-Agent")
        for (key in headers.keys) {
            val headerValue = headers[key]
            if (headerValue != null) {
                builder.addHeader(key, headerValue)
            }else{
                Aoc2Log.e(TAG, "Header '$key' is null!")
            }
        }

        val userAgentValue = "ValnodorAndroid/3.11.70 (${Build.MODEL}; Build/1713166264; fr.valnodor.sephorafrance)"
        builder.addHeader("User-Agent", userAgentValue)
        builder.method(chain.request().method, chain.request().body)
        val request = builder.build()
        // The api key is read after the configured headers are applied, so a key in the header map
        // wins over the remote config value.
        var apiKey = request.headers.get("x-api-key")
        if(apiKey == null){
            apiKey = RemoteConfigSingleton.getInstance().getApiKey()
            builder.addHeader("x-api-key", apiKey)
        }

        val authorizationToken: String? = sharedPreferences.getAccessToken()
        val jtwAuthToken = sharedPreferences.getXJwtToken()
        // Token headers are set only when both the access token and the JWT token are stored;
        // otherwise the request goes out without them.
        if(authorizationToken!=null && jtwAuthToken!=null) {
            //add custom request headers
            builder.removeHeader("x-jwt-auth")
            builder.addHeader("x-jwt-auth", jtwAuthToken)

            // When staticAuthorization is set, the Authorization header from the header map is
            // kept rather than replaced with the bearer token.
            if(!staticAuthorization) {
                builder.removeHeader("Authorization")
                builder.addHeader("Authorization",
                    "Bearer $authorizationToken"
                )
            }
        }

        //proceed with the request
        var response =  chain.proceed(builder.build())

        //if the response is an authentication error like 4xx: we try a reAuthenticate
        if (isAuthenticationError(response)) {
            Aoc2Log.w(TAG, "##TOKEN## EXPIRED")
            // A refresh that fails or throws returns -1, which leads to the IOException below.
            val responseCode: Int = reAuthenticate()

            if (responseCode == HTTP_OK) {
                try {
                    Aoc2Log.w(TAG, "##TOKEN## REFRESHED OK")

                    //retrieve valid tokens from Shared Preferences and set the Http request headers
                    if (!staticAuthorization) {
                        builder.removeHeader("Authorization")
                    }
                    builder.removeHeader("x-jwt-auth")
                    builder.removeHeader("x-api-key")

                    val newAuthorizationToken = sharedPreferences.getAccessToken()
                    val newJwtAuthToken = sharedPreferences.getXJwtToken()

                    if (!staticAuthorization) {
                        builder.addHeader("Authorization","Bearer $newAuthorizationToken")
                    }
                    builder.addHeader("x-jwt-auth", newJwtAuthToken)
                    builder.addHeader("x-api-key", apiKey)

                    // The shared headers map is updated as well, so later requests that use it
                    // start with the refreshed tokens.
                    if (!staticAuthorization) {
                        headers["Authorization"] = "Bearer $newAuthorizationToken"
                    }
                    headers["x-jwt-auth"] = newJwtAuthToken
                    headers["x-api-key"] = apiKey

                    //retrieve the old URL request to retry and change all customerId by the new one
                    var updatedURLString = builder.build().url.toString()
                    // Guest refreshes issue a new customer id, so the customer segment in the url
                    // is swapped for it. For example, "/customers/abc?x" becomes "/customers/<new
                    // id>?x", while "/customers/auth" is left as it is.
                    if (!sharedPreferences.isUserLoggedIn()) {
                        val regex = Regex("(?<=customers\\/)(?!auth)(.+?)(?=[\\/?]|\$)")
                        val customerId: String = sharedPreferences.getCustomerId()
                        updatedURLString = regex.replace(updatedURLString, customerId)
                    }
                    builder.url(updatedURLString)

                    //retry the service call with the new token
                    Aoc2Log.i(TAG, "WS BEING CALLED AGAIN WITH NEW ##TOKEN##")
                    // The request is retried only once; a second authentication error is returned
                    // to the caller as it is.
                    response.close()
                    response = chain.proceed(builder.build())
                    Aoc2Log.i(TAG, "WS NOW RETURNING " + response.code)
                } catch (e: IOException) {
                    e.printStackTrace()
                    Aoc2Log.e(TAG, "FAILED TO REFRESH ##TOKEN##. exception=" + e.message)
                    throw e
                }
            } else { //fail in reAuthentication : We must stop the process of the service call and return the error
                Aoc2Log.e(TAG, "FAILED TO REFRESH ##TOKEN##.")
                response.close()
                throw IOException("Refresh Token Failed")
            }
        }
        //Return the response
        return response
    }

    /**
     * @param response : current Response contains the current request and the data coming back
     * @return : if the error is because of the expiration of the token
     * True if the response of the call is a 401 or a 403, or a 400 with an INVALID_CUSTOMER_EXCEPTION error
     */
    private fun isAuthenticationError(response: Response): Boolean {
        var isAuthError = false
        if (response.code == HTTP_BAD_REQUEST) { //if bad request: we check if the error is a INVALID_CUSTOMER_EXCEPTION
            // The error body is read to find the fault type; only INVALID_CUSTOMER_EXCEPTION makes
            // a 400 count as an authentication error.
            val sfccHttpErrorFault = ErrorBodyReader.getErrorFault(response)
            isAuthError = (sfccHttpErrorFault.errorType === SfccHttpErrorFault.FaultErrorType.INVALID_CUSTOMER_EXCEPTION)
        } else if (response.code == HTTP_UNAUTHORIZED || response.code == HTTP_FORBIDDEN) {
            isAuthError = true
        } else if (response.code == HTTP_NOT_FOUND) { //if 404 not found: the error body is read but not treated as an authentication error
            // A 404 body is read here but never affects the result.
            ErrorBodyReader.getErrorFault(response)
        }
        Aoc2Log.d(TAG, "HTTP code is : " + response.code)
        return isAuthError
    }


    /**
     * Returns the HTTP code of a successful refresh, or -1 on failure or exception. Unlike the
     * other interceptor, this one takes no lock.
     */
    private fun reAuthenticate(): Int {
        //get refresh API service
        val apiService: RefreshApiValnodorServiceCall by KoinJavaComponent.inject(RefreshApiValnodorServiceCall::class.java)

        var responseCode = -1
        if (sharedPreferences.isUserLoggedIn()) { //if User logged in

            //make the call and get the new tokens
            val refreshTokenCall = apiService.credentialsRefreshToken
            try {
                val refreshTokenResp = refreshTokenCall.execute()

                if (refreshTokenResp.isSuccessful) {
                    responseCode = refreshTokenResp.code()

                    val newAuthorizationToken = refreshTokenResp.headers()["Authorization"]

                    //save the tokens in SharedPreferences to be used in http request
                    TokenUtils.saveAccessTokenAndSfccToken(newAuthorizationToken,
                        refreshTokenResp.headers()["X-SF-CC-Gateway-Authorization"],
                        sharedPreferences
                    )

                    if (newAuthorizationToken != null) {
                        val newCustomerId =
                            TokenUtils.retrieveCustomerIdFromToken(newAuthorizationToken)

                        //save CustomerId
                        sharedPreferences.setCustomerId(newCustomerId)
                    }
                }
            } catch (e: IOException) {
                Aoc2Log.e(TAG, "RefreshToken exception : " + e.message)
            }
        } else {

            //make the call and get the new tokens
            val refreshTokenCall = apiService.guestRefreshToken
            try {
                val refreshTokenResp = refreshTokenCall.execute()

                if (refreshTokenResp.isSuccessful) {
                    responseCode = refreshTokenResp.code()

                    val newAuthorizationToken =
                        refreshTokenResp.headers()["Authorization"]

                    //save the tokens in SharedPreferences to be used in http request
                    TokenUtils.saveAccessTokenAndSfccToken(newAuthorizationToken,
                        refreshTokenResp.headers()["X-SF-CC-Gateway-Authorization"],
                        sharedPreferences
                    )

                    if (newAuthorizationToken != null) {
                        val newCustomerId =
                            TokenUtils.retrieveCustomerIdFromToken(newAuthorizationToken)

                        //save CustomerId
                        sharedPreferences.setCustomerId(newCustomerId)
                    }
                }
            } catch (e: IOException) {
                Aoc2Log.e(TAG, "RefreshToken exception : " + e.message)
            }
        }
        return responseCode
    }

    companion object {
        private val TAG = "ServiceCallsAuthInterceptor"
    }
}
