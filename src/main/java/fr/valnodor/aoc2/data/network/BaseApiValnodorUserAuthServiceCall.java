/*
 * Builds the Retrofit client for calls made by an authenticated user, against the remote-config
 * default URL, with Gson parsing and RxJava 2 calls.
 */
package fr.valnodor.aoc2.data.network;

import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base API call for User who are authenticated.
 */
public class BaseApiValnodorUserAuthServiceCall extends BaseApiValnodorServiceCall {


    private static final String TAG = BaseApiValnodorUserAuthServiceCall.class.getCanonicalName();

    protected BaseApiValnodorUserAuthServiceCall(Aoc2SharedPreferences aoc2SharedPreferences,
                                                MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
    }

    @Override
    protected Retrofit getRequestBuilder() {
        // USER_AUTH keeps the reauthentication interceptor and ServiceCallsAuthInterceptor of the
        // global chain and adds UserAuthInterceptor after them; the inherited headers map is
        // passed without the app identification headers, with a 15-second timeout and static
        // authorization off.
        return new Retrofit.Builder().baseUrl(RemoteConfigSingleton.Companion.getDEFAULT_URL())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(setHttpClientHeaders(headersArrayList, BaseServiceCall.InterceptorType.USER_AUTH,
                        TIMEOUT, false)).build();
    }

}
