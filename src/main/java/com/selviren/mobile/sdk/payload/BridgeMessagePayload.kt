/*
 * Flattens a possibly null WebViewBridgeMessage into a payload keyed "bridgeMessage".
 * fromBridgeMessage reads each nested field through safe calls, and toMap exposes the results
 * under names that match the property names. A null message, or any missing level of the chain,
 * gives null values rather than an exception, so the map always holds the same seven keys.
 */
package com.selviren.mobile.sdk.payload

import com.selviren.mobile.sdk.core.webview.WebViewBridgeMessage

internal data class BridgeMessagePayload(
    val action: String?,
    val receiverName: String?,
    val bridgeVersion: String?,
    val bridgeEndpointsAnalyticEndpointStaging: String?,
    val bridgeEndpointsAnalyticEndpointProduction: String?,
    val bridgeEndpointsDeviceInfoStaging: String?,
    val bridgeEndpointsDeviceInfoProduction: String?
) : Payload {
    override val key: String = "bridgeMessage"

    override fun toMap(): Map<String, String?> =
        mutableMapOf(
            "action" to action,
            "receiverName" to receiverName,
            "bridgeVersion" to bridgeVersion,
            "bridgeEndpointsAnalyticEndpointStaging" to bridgeEndpointsAnalyticEndpointStaging,
            "bridgeEndpointsAnalyticEndpointProduction" to bridgeEndpointsAnalyticEndpointProduction,
            "bridgeEndpointsDeviceInfoStaging" to bridgeEndpointsDeviceInfoStaging,
            "bridgeEndpointsDeviceInfoProduction" to bridgeEndpointsDeviceInfoProduction
        )

    companion object {
        // Each endpoint value comes from the chain bridgeData, endpoints, analyticEndpoint or
        // deviceInfo, then staging or production. For example, if endpoints is null, all four
        // endpoint entries become null while action and receiverName keep their values.
        internal fun fromBridgeMessage(message: WebViewBridgeMessage?): BridgeMessagePayload {
            return BridgeMessagePayload(
                action = message?.action,
                receiverName = message?.receiverName,
                bridgeVersion = message?.bridgeData?.version,
                bridgeEndpointsAnalyticEndpointStaging = message?.bridgeData?.endpoints?.analyticEndpoint?.staging,
                bridgeEndpointsAnalyticEndpointProduction = message?.bridgeData?.endpoints?.analyticEndpoint?.production,
                bridgeEndpointsDeviceInfoStaging = message?.bridgeData?.endpoints?.deviceInfo?.staging,
                bridgeEndpointsDeviceInfoProduction = message?.bridgeData?.endpoints?.deviceInfo?.production
            )
        }
    }
}
