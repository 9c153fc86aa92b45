/*
 * Builds the OkHttp clients that every service call subclass hands to its Retrofit builder.
 * Subclasses implement getRequestBuilder and call one of the setHttpClientHeaders overloads, and
 * each overload ends in the four-argument version. That version sets the timeouts, adds an
 * optional mock interceptor, then the authentication interceptors chosen by InterceptorType, and
 * finally a body-level logger.
 */
package fr.valnodor.aoc2.data.network;

import android.os.Build;

import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.java.KoinJavaComponent;

import retrofit2.Retrofit;

/**
 * Defines the common contract for all types of services calls.
 */
public abstract class BaseServiceCall {

    /**
     * Selects the authentication interceptors: TOKEN_REFRESH uses only the refresh interceptor,
     * GLOBAL uses the reauthentication and auth pair, and USER_AUTH uses that pair plus the user
     * interceptor.
     */
    public enum InterceptorType {
        USER_AUTH("userAuth"),
        TOKEN_REFRESH("tokenRefresh"),
        GLOBAL("global");

        InterceptorType(String interceptorType) {}
    }

    /**
     * In seconds; the four-argument overload applies it to the read, write, connect and whole-call
     * timeouts, so 15 also caps the entire call at 15 s.
     */
    protected static final int TIMEOUT = 15;

    /**
     * @return The request builder typed in the specific class of service call.
     */
    protected abstract Retrofit getRequestBuilder();

    protected Aoc2SharedPreferences aoc2SharedPreferences;
    protected MockServiceConfig mockServiceConfig;

    BaseServiceCall(Aoc2SharedPreferences aoc2SharedPreferences, MockServiceConfig mockServiceConfig) {
        this.aoc2SharedPreferences = aoc2SharedPreferences;
        this.mockServiceConfig = mockServiceConfig;
    }

    protected OkHttpClient setHttpClientHeaders(HashMap<String, String> headers, int timeOut) {
        return setHttpClientHeaders(headers, InterceptorType.GLOBAL, timeOut, false);
    }

    /**
     * Mutates the caller's map by adding the app identification headers; repeated calls overwrite
     * the same three keys rather than duplicating them.
     */
    protected OkHttpClient setHttpClientHeaders(HashMap<String, String> headers, boolean isStaticAuthorizationEnabled) {

        headers.put("bundle-id", "fr.valnodor.sephorafrance");
        headers.put("app-version", "3.11.70");
        headers.put("android-version", Build.VERSION.RELEASE);

        return setHttpClientHeaders(headers, InterceptorType.GLOBAL, TIMEOUT, isStaticAuthorizationEnabled);
    }

    OkHttpClient setHttpClientHeaders(HashMap<String, String> headers, InterceptorType interceptorType, int timeOut, boolean isStaticAuthorizationEnabled) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(timeOut, TimeUnit.SECONDS);
        builder.writeTimeout(timeOut, TimeUnit.SECONDS);
        builder.connectTimeout(timeOut, TimeUnit.SECONDS);
        builder.callTimeout(timeOut, TimeUnit.SECONDS);

        // Added first, so it sees the request before any authentication interceptor changes it.
        if (mockServiceConfig != null) {
            builder.addInterceptor(new MockInterceptor(mockServiceConfig.getContext(), mockServiceConfig));
        }

        if (interceptorType == InterceptorType.TOKEN_REFRESH) {
            builder.addInterceptor(new RefreshTokenInterceptor(headers));
        } else {

            // Resolved from Koin on each client build rather than constructed here.
            ReAuthenticationInterceptor reAuthenticationInterceptor =
                    KoinJavaComponent.<ReAuthenticationInterceptor>inject(ReAuthenticationInterceptor.class).getValue();
            builder.addInterceptor(reAuthenticationInterceptor);
            builder.addInterceptor(new ServiceCallsAuthInterceptor(headers, aoc2SharedPreferences, mockServiceConfig, isStaticAuthorizationEnabled));
            if (interceptorType == InterceptorType.USER_AUTH) {
                builder.addInterceptor(new UserAuthInterceptor(headers));
            }
        }

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep bearer tokens out of the request logs
        logging.redactHeader("Authorization");

        // Added last, so it logs the request as changed by the earlier interceptors.
        builder.addInterceptor(logging);
        return builder.build();
    }
}
