package com.selviren.mobile.sdk.util

/**
 * Enum with available statuses.
 */
internal enum class AvailabilityStatus(private val identifier: String) {
    /**
     * Payment option is available.
     */
    AVAILABLE("available"),

    /**
     * Uncertain if payment option is available or not.
     */
    UNCERTAIN("uncertain"),

    /**
     * Payment option is unavailable.
     */
    UNAVAILABLE("unavailable");

    /**
     * Returns the lowercase wire value, e.g. "available".
     */
    fun getIdentifier() = identifier
}
