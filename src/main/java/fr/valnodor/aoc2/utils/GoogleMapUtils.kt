/*
 * Reads the maps key from the app configuration held in shared preferences, which it obtains
 * through Koin. If the configuration or the key is missing, it returns the literal fallback
 * string.
 */
package fr.valnodor.aoc2.utils

import fr.valnodor.aoc2.data.configuration.local.AppConfigResponse
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

import org.koin.java.KoinJavaComponent

object GoogleMapUtils {
    @JvmStatic
    fun getGoogleMapKey(): String {
        // Koin resolves the preferences instance on each call, and appConfig may be null.
        val appConfig: AppConfigResponse? =
                KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value.appConfig
        return appConfig?.getValue("GMAP_API_KEY") ?: "YOUR_GOOGLE_MAPS_API_KEY"
    }
}
