/*
 * Builds the Retrofit client for the tracking endpoints, against the remote-config default URL,
 * with Gson parsing and RxJava 2 calls. The constructor puts a bearer token into the inherited
 * headers map, which getRequestBuilder then passes on with static authorization enabled.
 */
package fr.valnodor.aoc2.data.network;

import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseTrackApiValnodorServiceCall extends BaseApiValnodorServiceCall {

    public BaseTrackApiValnodorServiceCall(Aoc2SharedPreferences aoc2SharedPreferences,
                                          MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
        initTrackAuthorizationHeaders();
    }

    /**
     * Inject Welcome-Track credentials in Header
     */
    private void initTrackAuthorizationHeaders() {
        // The token is read once at construction, so a token stored later is not sent by this
        // instance.
        headersArrayList.put("Authorization", "Bearer " + aoc2SharedPreferences.getWelcomeTrackToken());
    }

    @Override
    protected Retrofit getRequestBuilder() {
        return new Retrofit.Builder().baseUrl(RemoteConfigSingleton.Companion.getDEFAULT_URL())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(setHttpClientHeaders(headersArrayList, true)).build();
    }
}
