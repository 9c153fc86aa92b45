/*
 * Builds the OkHttp client and Retrofit instance used by the service call classes.
 * getRequestBuilder passes the shared headersArrayList map to setHttpClientHeaders, which sets
 * timeouts and headers and picks interceptors by authServiceCall. Token calls get only the
 * refresh-token interceptor, while other calls get re-authentication followed by header injection,
 * both sharing a Koin-resolved user view model. Subclasses must set the flag before calling
 * getRequestBuilder, because the chain is fixed once the client is built.
 */
package fr.valnodor.aoc2.data.network.soda.servicecalls

import android.os.Build

import fr.valnodor.aoc2.BuildConfig
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import fr.valnodor.aoc2.data.network.soda.interceptors.SodaReAuthenticationInterceptor
import fr.valnodor.aoc2.data.network.soda.interceptors.SodaRefreshTokenInterceptor
import fr.valnodor.aoc2.data.network.soda.interceptors.SodaServiceCallsAuthInterceptor
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.java.KoinJavaComponent

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseSodaServiceCall(protected var aoc2SharedPreferences: Aoc2SharedPreferences) {

    /**
     * Read only while the client is being built, so changing it later does not alter an existing
     * client.
     */
    protected var authServiceCall: Boolean = false
    /**
     * getRequestBuilder passes this same map to the interceptors, so the headers added below reach
     * them.
     */
    protected var headersArrayList = hashMapOf<String, String>()

    /**
     * @return an OkHttpClient for the current service call.
     */
    fun setHttpClientHeaders(headers: HashMap<String, String>, timeout: Int = 30): OkHttpClient {
        val builder = OkHttpClient.Builder()
        //Set timeouts
        builder.readTimeout(timeout.toLong(), TimeUnit.SECONDS)
        builder.writeTimeout(timeout.toLong(), TimeUnit.SECONDS)
        builder.connectTimeout(timeout.toLong(), TimeUnit.SECONDS)
        // The call timeout bounds the whole exchange; with the default of 30, each limit is 30
        // seconds.
        builder.callTimeout(timeout.toLong(), TimeUnit.SECONDS)

        //Set all the headers needed for the current service call
        headersArrayList["Content-Type"] = "application/json"
        // Example: market FR on a device reporting maker Foo and model Bar yields
        // ValnodorAndroid-[FR]/[3.11.70]/[Foo Bar].
        headersArrayList["User-Agent"] = "ValnodorAndroid-[${MarketConfig.market}]/[3.11.70]/[${Build.MANUFACTURER} ${Build.MODEL}]"

        //Token service calls
        if (authServiceCall) {
            //Intercept token refresh response
            builder.addInterceptor(SodaRefreshTokenInterceptor(headers))
        } else {
            //Inject the user view model
            val userViewModel: UserViewModelImpl by KoinJavaComponent.inject(UserViewModelImpl::class.java)

            //Handle re-authentication
            builder.addInterceptor(
                SodaReAuthenticationInterceptor(
                    aoc2SharedPreferences,
                    userViewModel
                )
            )

            //Add the authentication headers to the requests
            builder.addInterceptor(
                SodaServiceCallsAuthInterceptor(
                    headers,
                    aoc2SharedPreferences,
                    userViewModel
                )
            )
        }

        //Logging request and response ONLY for DEBUG MODE
        if (BuildConfig.DEBUG) {
            // Added last, so it logs each request after the earlier interceptors have added their
            // headers.
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(logging)
        }

        return builder.build()
    }

    /**
     * @return a Retrofit instance for the current service call.
     */
    protected open fun getRequestBuilder(): Retrofit {
        // Each call builds a new client, and Retrofit resolves every @Url value against this base
        // URL.
        return Retrofit.Builder()
            .baseUrl(RemoteConfigSingleton.DEFAULT_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(setHttpClientHeaders(headersArrayList))
            .build()
    }
}
