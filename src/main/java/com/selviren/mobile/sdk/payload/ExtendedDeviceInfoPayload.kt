/*
 * Gathers build and display facts about the current device into a payload named "deviceData" and
 * flattens them into a string map. fromCurrentDevice reads the text fields from DeviceInfo,
 * turning the literal "unknown" into null. It reads the density and pixel figures from the system
 * display metrics, which stay null when no metrics are available. toMap then writes every field
 * under its own key, converting numbers and flags with toString, so absent values appear as null
 * entries rather than missing keys.
 */
package com.selviren.mobile.sdk.payload

import android.content.res.Resources
import com.selviren.mobile.sdk.util.DeviceInfo

/**
 * Payload object for extended device data
 */
data class ExtendedDeviceInfoPayload(
    val board: String?,
    val brand: String?,
    val device: String?,
    val model: String?,
    val hardware: String?,
    val manufacturer: String?,
    val version: String?,
    val density: Float?,
    val densityDpi: Int?,
    val scaledDensity: Float?,
    val xdpi: Float?,
    val ydpi: Float?,
    val heightPixels: Int?,
    val widthPixels: Int?,
    val runningOnEmulator: Boolean?,
    val runningOnRooted: Boolean?,
) : Payload {
    override val methodName: String
        get() = "deviceData"

    /**
     * All sixteen keys are written every time; for example a density of 2.75 becomes "2.75", a
     * densityDpi of 440 becomes "440", and a null flag stays null.
     */
    override fun toMap(): Map<String, String?> =
        mutableMapOf<String, String?>().apply {
            this["board"] = board
            this["brand"] = brand
            this["device"] = device
            this["model"] = model

            this["hardware"] = hardware
            this["manufacturer"] = manufacturer
            this["version"] = version

            this["density"] = density?.toString()
            this["densityDpi"] = densityDpi?.toString()
            this["scaledDensity"] = scaledDensity?.toString()
            this["xdpi"] = xdpi?.toString()
            this["ydpi"] = ydpi?.toString()
            this["heightPixels"] = heightPixels?.toString()
            this["widthPixels"] = widthPixels?.toString()

            this["runningOnEmulator"] = runningOnEmulator?.toString()
            this["runningOnRooted"] = runningOnRooted?.toString()
        }

    companion object {
        fun fromCurrentDevice(): ExtendedDeviceInfoPayload {
            // Metrics come from the system-level Resources rather than an app or activity context;
            // if they are unavailable, all seven display values below stay null.
            val displayMetrics = Resources.getSystem()?.displayMetrics

            // The literal "unknown" is mapped to null, so it reaches the map as a missing value
            // instead of as a name.
            val board = DeviceInfo.board.let { if (it == "unknown") null else it }
            val brand = DeviceInfo.brand.let { if (it == "unknown") null else it }
            val device = DeviceInfo.device.let { if (it == "unknown") null else it }
            val model = DeviceInfo.model.let { if (it == "unknown") null else it }

            val hardware = DeviceInfo.hardware.let { if (it == "unknown") null else it }
            val manufacturer = DeviceInfo.manufacturer.let { if (it == "unknown") null else it }
            val version = DeviceInfo.osVersion.let { if (it == "unknown") null else it }

            val xdpi = displayMetrics?.xdpi
            val ydpi = displayMetrics?.ydpi
            val density = displayMetrics?.density
            val densityDpi = displayMetrics?.densityDpi
            val widthPixels = displayMetrics?.widthPixels
            val heightPixels = displayMetrics?.heightPixels
            val scaledDensity = displayMetrics?.scaledDensity
            val emulator = DeviceInfo.isEmulator

            // Rooted state is not collected here
            return ExtendedDeviceInfoPayload(
                board,
                brand,
                device,
                model,
                hardware,
                manufacturer,
                version,
                density,
                densityDpi,
                scaledDensity,
                xdpi,
                ydpi,
                heightPixels,
                widthPixels,
                emulator,
                null
            )
        }
    }
}
