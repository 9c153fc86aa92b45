/*
 * Kinds of device the app runs on; toString gives the lower-case value.
 */
package com.selviren.mobile.sdk.core.natives.models

internal enum class MobileDeviceEnvironment(private val value: String) {
    PHYSICAL("physical"),
    EMULATOR("emulator");

    override fun toString(): String = value
}
