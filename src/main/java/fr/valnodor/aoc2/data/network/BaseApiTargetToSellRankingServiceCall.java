/*
 * Takes the base url of the ranking client from the remote config. The host of the "T2SRanking"
 * service entry is turned into a url by getDynamicBaseUrl. The client adds no headers of its own
 * and passes false to setHttpClientHeaders.
 */
package fr.valnodor.aoc2.data.network;

import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton;
import fr.valnodor.aoc2.data.remoteconfig.ServiceData;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base API call for Target2Sell Ranking Service; its host is the "T2SRanking" service of the
 * remote config.
 */
public class BaseApiTargetToSellRankingServiceCall extends BaseServiceCall {

    /**
     * The lookup with Map.get is exact, so this key must match the remote config's service name
     * character for character.
     */
    private static final String SERVICE_NAME = "T2SRanking";

    protected BaseApiTargetToSellRankingServiceCall(Aoc2SharedPreferences aoc2SharedPreferences,
                                                    MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
    }

    @Override
    protected Retrofit getRequestBuilder() {
        RemoteConfigSingleton remoteConfig = RemoteConfigSingleton.getInstance();
        Map<String, ServiceData> services = remoteConfig.getEnvironmentServices();
        ServiceData service = services != null ? services.get(SERVICE_NAME) : null;
        // Any missing link falls back to the default url. Example: no "T2SRanking" entry gives a
        // null service, so baseUrl is null and DEFAULT_URL is used. A null services map, a null
        // host, or a null result from getDynamicBaseUrl ends the same way.
        String baseUrl = service != null && service.getHost() != null
                ? remoteConfig.getDynamicBaseUrl(service.getHost()) : null;
        return new Retrofit.Builder()
                .baseUrl(baseUrl != null ? baseUrl : RemoteConfigSingleton.Companion.getDEFAULT_URL())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(setHttpClientHeaders(new HashMap<>(), false)).build();
    }
}
