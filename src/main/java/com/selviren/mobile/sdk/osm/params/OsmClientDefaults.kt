package com.selviren.mobile.sdk.osm.params

import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaTheme

/**
 * These defaults are fixed at load time and read through getters so callers cannot change them.
 */
object OsmClientDefaults {
    /**
     * Default value for the merchant's region used for API calls
     */
    private val DEFAULT_REGION = KlarnaRegion.EU

    /**
     * Default environment where the API call will be made to
     */
    private val DEFAULT_ENVIRONMENT = KlarnaEnvironment.DEMO

    /**
     * Default BCP 47 language tag based on RFC 5646
     */
    const val DEFAULT_LOCALE = "en-US"

    /**
     * Default theme of the SDK
     */
    private val DEFAULT_THEME = KlarnaTheme.LIGHT

    /**
     * The default environment of SDK
     */
    fun getDefaultEnvironment(): KlarnaEnvironment {
        // DEMO is returned when no environment is given, so production calls need an explicit
        // environment.
        return DEFAULT_ENVIRONMENT
    }

    /**
     * The default region of SDK
     */
    fun getDefaultRegion(): KlarnaRegion {
        return DEFAULT_REGION
    }

    /**
     * The default theme of SDK
     */
    fun getDefaultTheme(): KlarnaTheme {
        return DEFAULT_THEME
    }
}
