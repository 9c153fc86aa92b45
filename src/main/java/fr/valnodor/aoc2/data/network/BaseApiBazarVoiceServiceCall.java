/*
 * Builds the Retrofit client for a service whose base URL is read from shared preferences each
 * time getRequestBuilder runs. Responses are converted with the scalars converter, and calls are
 * exposed as RxJava 2 types.
 */
package fr.valnodor.aoc2.data.network;

import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class BaseApiBazarVoiceServiceCall extends BaseServiceCall {
    protected BaseApiBazarVoiceServiceCall(Aoc2SharedPreferences aoc2SharedPreferences,
                                           MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
    }

    @Override
    protected Retrofit getRequestBuilder() {

        // A fresh map means only the three app identification headers are sent, with static
        // authorization off.
        return new Retrofit.Builder()
                .baseUrl(aoc2SharedPreferences.getBazarVoiceDynamicBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(setHttpClientHeaders(new HashMap<>(), false)).build();
    }
}
