/*
 * Wraps a single, possibly null class name under the key "debugClass"; create only forwards to the
 * constructor.
 */
package com.selviren.mobile.sdk.payload

internal data class DebugClassPayload(
    val className: String?
) : Payload {
    override val key: String = "debugClass"

    override fun toMap(): Map<String, String?> =
        mutableMapOf("className" to className)

    companion object {
        internal fun create(className: String?): DebugClassPayload =
            DebugClassPayload(className)
    }
}
