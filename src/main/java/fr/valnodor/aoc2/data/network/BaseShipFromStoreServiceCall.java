package fr.valnodor.aoc2.data.network;

import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

/**
 * Base API call of the ship-from-store service, served under the gateway base url of the remote config.
 */
public class BaseShipFromStoreServiceCall extends BaseApiValnodorServiceCall {

    /**
     * Read once, when this call is built. It stays null until a document with a gateway host url
     * has been applied.
     */
    protected String baseUrl = RemoteConfigSingleton.getInstance().baseUrl;

    public BaseShipFromStoreServiceCall(Aoc2SharedPreferences aoc2SharedPreferences,
            MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
    }
}
