package com.selviren.mobile.sdk.api

/**
 * How much the SDK writes to the console: nothing, errors and warnings, or everything.
 */
enum class KlarnaLoggingLevel {
    Off,
    Error,
    Verbose;

    companion object {
        /**
         * Used when a configured level string matches no constant name.
         */
        val default = Error
    }
}
