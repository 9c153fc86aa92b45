/*
 * Labels a caller-supplied parameter map with the key "componentStatus".
 */
package com.selviren.mobile.sdk.payload

internal class ComponentStatusPayload(params: Map<String, String>) : ParamsPayload(params) {
    override val key: String = "componentStatus"
}
