/*
 * Ranks the sources that may set the logging level, and a later constant has higher priority.
 */
package com.selviren.mobile.sdk.logging

internal enum class LogModifier {
    SDK,
    CONFIG,
    MERCHANT,
    SIGNAL,
    OVERRIDE
}
