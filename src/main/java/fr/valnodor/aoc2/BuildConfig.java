package fr.valnodor.aoc2;

/** Build constants; a Gradle build generates this class, the Maven build keeps it here. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "fr.valnodor.aoc2";
    /** Address of the remote config document; RemoteConfigSingleton.configUrl starts from it. */
    public static final String REMOTE_CONFIG_URL = "http://127.0.0.1:8080/config";
}
