package fr.valnodor.aoc2;

/** Build constants; a Gradle build generates this class, the Maven build keeps it here. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "fr.valnodor.aoc2";
}
