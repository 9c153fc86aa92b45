/*
 * Builds the Retrofit client used to refresh the token, against the remote-config default URL,
 * with Gson parsing and RxJava 2 calls.
 */
package fr.valnodor.aoc2.data.network;

import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base API call to refresh the token.
 */
public class BaseApiValnodorRefreshTokenServiceCall extends BaseApiValnodorServiceCall {

    private static final String TAG = BaseApiValnodorRefreshTokenServiceCall.class.getCanonicalName();

    protected BaseApiValnodorRefreshTokenServiceCall(Aoc2SharedPreferences aoc2SharedPreferences,
                                                    MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
    }

    @Override
    protected Retrofit getRequestBuilder() {
        // TOKEN_REFRESH makes setHttpClientHeaders add only RefreshTokenInterceptor after any mock
        // interceptor, skipping the reauthentication and auth interceptors; the inherited headers
        // map is passed as is, so the app identification headers are not added here.
        return new Retrofit.Builder().baseUrl(RemoteConfigSingleton.Companion.getDEFAULT_URL())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(setHttpClientHeaders(headersArrayList,
                        BaseServiceCall.InterceptorType.TOKEN_REFRESH, TIMEOUT, false)).build();
    }

}
