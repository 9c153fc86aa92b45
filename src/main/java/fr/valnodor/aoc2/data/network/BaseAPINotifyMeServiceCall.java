/*
 * Reuses the parent's header map and adds a bearer Authorization built from the stored notify-me
 * token. The client differs from the parent's only in passing true to setHttpClientHeaders. It is
 * built on the default base url.
 */
package fr.valnodor.aoc2.data.network;

import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends the notify-me bearer token together with static authorization enabled.
 */
public class BaseAPINotifyMeServiceCall extends BaseApiValnodorServiceCall {

    public BaseAPINotifyMeServiceCall(Aoc2SharedPreferences aoc2SharedPreferences,
                                      MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
        // The token is read once, when the object is built, so a later change in preferences does
        // not reach this instance. A null token is concatenated as the text "null".
        headersArrayList.put("Authorization", "Bearer " + aoc2SharedPreferences.getNotifyMeToken());
    }

    @Override
    protected Retrofit getRequestBuilder() {
        // The header map passed here is the inherited one, so headers put later by
        // injectTimeHeader or injectAkamaiSensorData go into that same map.
        return new Retrofit.Builder().baseUrl(RemoteConfigSingleton.Companion.getDEFAULT_URL())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(setHttpClientHeaders(headersArrayList, true)).build();
    }
}
