/*
 * Collects shared constants: storage key names, placeholder tokens, validation regular expressions
 * and format strings. Package-private keys are reachable only inside com.zentatix.lib, while the
 * public ones can be used from outside. The tokens wrapped in '#' double as lookup keys; TCState,
 * for example, reads coordinates by passing the longitude and latitude tokens to the
 * predefined-variables store's getData. kTCTableRow is the format TCAppVars uses to flatten
 * product lists into indexed keys, and the private constructor prevents instances.
 */
package com.zentatix.lib;

@SuppressWarnings("unused")
public final
class TCSDKConstants {
    /**
     * Public, so callers outside the package may depend on this value.
     */
    public static final int kTCEventDeltaT = 3;

    /**
     * Default referrer name, visible only inside the package.
     */
    static final String kTCDefaultReferrer = "loggingReferrer";
    /**
     * Format string with two %d placeholders, so both arguments must be integral or String.format
     * throws IllegalFormatConversionException.
     */
    static final String kTCServerSideURL = "https://serverside%d.zentatix.com/%d/";

	/**
	 * 1,800,000 ms is 30 minutes (1,800,000 / 1,000 = 1,800 s, and 1,800 / 60 = 30 min); the
	 * underscore is only a digit separator.
	 */
	static final int kTCLocationUpdateIntervalInMS = 1_800_000;

    /**
     * Camel-case names used as keys for timing values. Since these strings are the keys
     * themselves, changing one means lookups under the old name no longer match.
     */
    static final String kTCTimeSinceLastMeasurement = "TimeSinceLastMeasurement";
    static final String kTCLastSessionStartTimestamp = "LastSessionStartTimestamp";
    static final String kTCSessionStartTimestamp = "SessionStartTimestamp";
	static final String kTCExitTimestamp = "ExitTimestamp";
	static final String kTCUsageDuration = "UsageDuration";
	static final String kTCLastBackgroundTime = "LastBackgroundTime";
	static final String kTCLastForegroundTime = "LastForegroundTime";

    /**
     * Lower-case, tc_-prefixed key names for visit and start counters; like the keys above, they
     * are package-private.
     */
    static final String kTCDateCurrentVisit = "tc_date_current_visit";
    static final String kTCDateFirstVisit = "tc_date_first_visit";
    static final String kTCDateLastVisit = "tc_date_last_visit";
    static final String kTCLastPid = "tc_last_pid";
    static final String kTCNumberColdStarts = "tc_number_coldStarts";
    static final String kTCNumberVisits = "tc_number_visits";

    private TCSDKConstants() {}

	/**
	 * Public int default, readable by code outside the package.
	 */
	public static final int kTCVisitDurationDefaultValue = 1800;



    /**
     * Each placeholder token is a variable name wrapped in '#'. The annotations only silence the
     * IDE's narrower-visibility hint and do not change access. Because the token string is the
     * key, two constants must never share a value.
     */
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_Charset = "#TC_CHARSET#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_CurrentVisit = "#TC_CURRENT_VISIT#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_CurrentCall = "#TC_CURRENT_CALL#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_CurrentSession = "#TC_CURRENT_SESSION#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_CurrentSessionMs = "#TC_CURRENT_SESSION_MS#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_LastVisit = "#TC_LAST_VISIT#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_LastCall = "#TC_LAST_CALL#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_FirstVisit = "#TC_FIRST_VISIT#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_FirstExecute = "#TC_FIRST_EXECUTE#";
    /**
     * Token values follow their constant names only loosely; kTCPredefinedVariable_IsNewSession is
     * #TC_NEW_SESSION#, so search by value, not by constant name.
     */
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_IsFirstVisit = "#TC_IS_FIRST_VISIT#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_IsNewSession = "#TC_NEW_SESSION#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_LastSessionStartMs = "#TC_LAST_SESSION_START_MS#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_LastSessionLastHit = "#TC_LAST_SESSION_LAST_HIT#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_UserSessionDurationMs = "#TC_USER_SESSION_DURATION_MS#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_LastSessionLastHitMs = "#TC_LAST_SESSION_LAST_HIT_MS#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_UsageSessionDurationMs = "#TC_USAGE_SESSION_DURATION_MS#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_BackgroundTime = "#TC_BACKGROUND_TIME#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_ForegroundTime = "#TC_FOREGROUND_TIME#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_DeltaForegroundTime = "#TC_DELTA_FOREGROUND_TIME#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_DeltaBackgroundTime = "#TC_DELTA_BACKGROUND_TIME#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_IP = "#TC_IP#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_CurVersionFirstVisitMs = "#TC_VERSION_FIRST_VISIT_MS#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_CurrentVisitMs = "#TC_CURRENT_VISIT_MS#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_SessionDurationMs = "#TC_SESSION_DURATION_MS#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_FirstVisitMs = "#TC_FIRST_VISIT_MS#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_LastVisitMs = "#TC_LAST_VISIT_MS#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_CurrentCallMs = "#TC_CURRENT_CALL_MS#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_LastCallMs = "#TC_LAST_CALL_MS#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_NowMs = "#TC_NOW_MS#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_Now = "#TC_NOW#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_SessionDuration = "#TC_SESSION_DURATION#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_Language = "#TC_LANGUAGE#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_LanguageGA = "#TC_LANGUAGE_GA#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_LanguageCS = "#TC_LANGUAGE_CS#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_ScreenResolution = "#TC_SCREEN#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_Connexion = "#TC_CONNEXION#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_BundleID = "#TC_BUNDLE_IDENTIFIER#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_RuntimeName = "#TC_RUNTIME_NAME#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_ApplicationVersion = "#TC_APPLICATION_VERSION#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_ApplicationBuild = "#TC_APPLICATION_BUILD#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_ApplicationName = "#TC_APPLICATION_NAME#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_ApplicationPreviousVersion = "#TC_APPLICATION_PREVIOUS_VERSION#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_ZentaTixVersion = "#TC_ZENTATIX_VERSION#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_SystemVersion = "#TC_SYSVERSION#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_SystemName = "#TC_SYSNAME#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_Model = "#TC_MODEL#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_JailBroken = "#TC_JAILBROKEN#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_Manufacturer = "#TC_MANUFACTURER#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_NumberSession = "#TC_NUMBER_SESSION#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_NumberVisit = "#TC_NUMBER_VISIT#";
    /**
     * Another constant whose token differs from its name: ColdStarts is keyed as
     * #TC_APPLICATION_STARTS#.
     */
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_ColdStarts = "#TC_APPLICATION_STARTS#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_Random = "#TC_RAND#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_UniqueID = "#TC_UNIQUEID#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_Device = "#TC_DEVICE#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_ModelAndVersion = "#TC_MODEL_AND_VERSION#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_CurrencyCode = "#TC_CURRENCY_CODE#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_CurrencySymbol = "#TC_CURRENCY_SYMBOL#";
    /**
     * TCState reads these two tokens as keys. The stored values are strings, parsed there with
     * Double.valueOf, and an absent or empty value reads as 0.0.
     */
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_Latitude = "#TC_LATITUDE#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_Longitude = "#TC_LONGITUDE#";
    /**
     * These four constants' names do not match their tokens (AccumulatedBackgroundTime maps to
     * #TC_CS_START_IT#, for example), so search by token value when tracing a key.
     */
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_AccumulatedBackgroundTime = "#TC_CS_START_IT#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_TimeSinceLastExit= "#TC_CS_START_DIT#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_AccumulatedForegroundTimeWithoutMeasurement = "#TC_CS_START_FT#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_LastForegroundTimeWithoutMeasurement = "#TC_CS_START_DFT#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_ForegroundTransitions = "#TC_FOREGROUNDS#";
    @SuppressWarnings("WeakerAccess")
    public static final String kTCPredefinedVariable_InstallReferrer = "#TC_INSTALL_REFERRER#";

    /**
     * This is the only token declared without the annotation; like the others, it is public.
     */
    public static final String kTCPredefinedVariable_Empty = "#TC_EMPTY#";



    // Regexp patterns to check variable values before sending to our servers.

    public static final String kTCRegexpSoftwareVersion = "[0-9]+(.[0-9]+)*";
    /**
     * Allows one to four digits on each side of a lower-case x. Matched against a whole string,
     * 1080x2400 passes while 1080X2400 and 10800x2400 do not.
     */
    public static final String kTCRegexpScreenResolution = "[0-9]{1,4}x[0-9]{1,4}";
    /**
     * Accepts only upper-case hex digits in groups of 8-4-4-4-12, so the lower-case text from
     * UUID.randomUUID().toString() fails unless upper-cased first.
     */
    public static final String kTCRegexpUUID = "[A-F0-9]{8}-[A-F0-9]{4}-[A-F0-9]{4}-[A-F0-9]{4}-[A-F0-9]{12}";


    /**
     * Flattens one field of one list element: with k = product, field id and index 0, the result
     * is product[id][0]. The index fills a %d, so it must be an integer.
     */
    public static final String kTCTableRow = "%s[%s][%d]";

}
