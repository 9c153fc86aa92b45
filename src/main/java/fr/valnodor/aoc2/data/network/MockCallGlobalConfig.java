package fr.valnodor.aoc2.data.network;

/**
 * App-wide mock call settings: the mode of the configs built without one, and the suffix of the
 * default mock files.
 */
public class MockCallGlobalConfig {

    private static MockCallGlobalConfig instance;

    /**
     * Both values are fixed: a config built without its own mode is LIVE, and default mock files
     * get no suffix.
     */
    private final MockServiceConfig.MockMode globalMode = MockServiceConfig.MockMode.LIVE;
    private final String suffix = "";

    public static synchronized MockCallGlobalConfig getInstance() {
        if (instance == null) {
            instance = new MockCallGlobalConfig();
        }
        return instance;
    }

    public MockServiceConfig.MockMode getGlobalMode() {
        return globalMode;
    }

    public String getSuffix() {
        return suffix;
    }
}
