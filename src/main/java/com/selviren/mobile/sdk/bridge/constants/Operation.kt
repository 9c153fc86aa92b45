package com.selviren.mobile.sdk.bridge.constants

import com.selviren.mobile.sdk.util.toLowerCaseEnglish

/**
 * An enumeration of the supported operations.
 */
@Suppress("Unused")
@SuppressWarnings("SpellCheckingInspection")
internal enum class Operation {
    Initialize,
    Load,
    LoadPaymentReview,
    Authorize,
    Reauthorize,
    Finalize;

    companion object {

        // Case-insensitive lookup by name; null when no operation matches.
        fun fromName(name: String): Operation? {
            // Compares both sides lower-cased with an English locale, so "authorize" and
            // "AUTHORIZE" both match Authorize, independent of the device locale.
            for (value in values()) {
                if (value.name.toLowerCaseEnglish() == name.toLowerCaseEnglish()) return value
            }
            // Reached on an empty or unknown name.
            return null
        }
    }
}
