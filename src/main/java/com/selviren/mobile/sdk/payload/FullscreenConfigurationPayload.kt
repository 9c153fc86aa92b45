/*
 * Copies the five display settings of a FullscreenConfiguration into a payload named
 * "fullscreenConfiguration" and exposes them as a string map. Text fields pass through unchanged,
 * while the height and the two flags go through toString, so an initialHeight of 0.5 becomes
 * "0.5".
 */
package com.selviren.mobile.sdk.payload

import com.selviren.mobile.sdk.core.natives.fullscreen.FullscreenConfiguration

/**
 * Payload object for FullscreenConfiguration
 */
data class FullscreenConfigurationPayload(
    val background: String?,
    val placement: String?,
    val canScroll: Boolean?,
    val initialHeight: Float?,
    val canDismiss: Boolean?
) : Payload {
    override val methodName: String
        get() = "fullscreenConfiguration"

    override fun toMap(): Map<String, String?> =
        mutableMapOf<String, String?>().apply {
            this["background"] = background
            this["placement"] = placement
            this["initialHeight"] = initialHeight?.toString()
            this["canScroll"] = canScroll?.toString()
            this["canDismiss"] = canDismiss?.toString()
        }

    companion object {
        /**
         * A null configuration gives a payload with all five fields null, and toMap still emits
         * all five keys with null values.
         */
        fun fromConfiguration(configuration: FullscreenConfiguration?): FullscreenConfigurationPayload =
            FullscreenConfigurationPayload(
                background = configuration?.background,
                placement = configuration?.placement,
                canScroll = configuration?.canScroll,
                initialHeight = configuration?.initialHeight,
                canDismiss = configuration?.canDismiss,
            )
    }
}
