package fr.valnodor.aoc2.data.network;

import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

/**
 * Base API call of the Ecocea lockers, served under the gateway base url of the remote config.
 */
public class BaseEcoceaServiceCall extends BaseApiValnodorServiceCall {

    /**
     * Read once, when this call is built. It is null if no gateway host url was applied before.
     */
    protected String baseUrl = RemoteConfigSingleton.getInstance().baseUrl;

    public BaseEcoceaServiceCall(Aoc2SharedPreferences aoc2SharedPreferences,
            MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
    }
}
