package com.selviren.mobile.sdk.api

import android.app.Application
import com.selviren.mobile.sdk.logging.KlarnaLog
import com.selviren.mobile.sdk.logging.LogModifier

/**
 * Settings shared by every SDK component of the app.
 */
class KlarnaMobileSDKCommon {

    companion object {
        /**
         * Set by the first SDK view created in the app; the SDK reads its files and assets through it.
         */
        internal var application: Application? = null

        /**
         * JvmStatic lets Java call this on the class without going through Companion.
         */
        @JvmStatic
        fun setLoggingLevel(loggingLevel: KlarnaLoggingLevel) {
            // Tagged with the MERCHANT modifier.
            KlarnaLog.updateLoggingLevel(loggingLevel, LogModifier.MERCHANT)
        }
    }
}
