/*
 * Builds the Retrofit client for a recommendation service at a fixed base URL, parsing JSON with
 * Gson and exposing calls as RxJava 2 types.
 */
package fr.valnodor.aoc2.data.network;

import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base API call for Target2Sell Recommendation Service.
 */
public class BaseApiTargetToSellRecoServiceCall extends BaseServiceCall {

    private static final String BASE_URL = "https://reco.target2sell.com";
    protected BaseApiTargetToSellRecoServiceCall(Aoc2SharedPreferences aoc2SharedPreferences,
                                                 MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
    }

    @Override
    protected Retrofit getRequestBuilder() {
        // The new map receives only the app identification headers added by the two-argument
        // setHttpClientHeaders; the GLOBAL interceptors and the 15-second timeout apply.
        return new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(setHttpClientHeaders(new HashMap<>(), false)).build();
    }
}
