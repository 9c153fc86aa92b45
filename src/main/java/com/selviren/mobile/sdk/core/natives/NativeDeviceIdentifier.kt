/*
 * Gives one identifier per app installation. The first call that finds the application stores a
 * random UUID in private preferences, and later calls read that UUID back.
 */
package com.selviren.mobile.sdk.core.natives

import android.content.Context
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.util.IdGenerator

/**
 * An id of this installation, created once and kept in the SDK's preferences.
 */
internal object NativeDeviceIdentifier {

    private const val PREFERENCES = "com.selviren.mobile.sdk.preferences"
    private const val KEY = "deviceIdentifier"

    /**
     * Synchronized so that two first calls cannot each store a different id. Returns null until an
     * SDK view has set the application.
     */
    @Synchronized
    fun get(): String? {
        val preferences = KlarnaMobileSDKCommon.application
            ?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE) ?: return null
        return preferences.getString(KEY, null)
            ?: IdGenerator.randomUuid().toString().also { preferences.edit().putString(KEY, it).apply() }
    }
}
