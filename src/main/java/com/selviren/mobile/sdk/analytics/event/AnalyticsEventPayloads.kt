/*
 * Bundles the payloads attached to one analytics event and flattens them into a two-level string
 * map. The secondary constructor builds the five required payloads from an optional Component, an
 * event name and a LogLevel. The ten optional payloads start null and may be assigned later
 * through their var properties. toMap then files each present payload's own map under that
 * payload's key.
 */
package com.selviren.mobile.sdk.analytics.event

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.analytics.logging.LogEvents.LogLevel
import com.selviren.mobile.sdk.payload.BridgeMessagePayload
import com.selviren.mobile.sdk.payload.DeviceInfoPayload
import com.selviren.mobile.sdk.payload.ErrorPayload
import com.selviren.mobile.sdk.payload.MerchantInfoPayload
import com.selviren.mobile.sdk.payload.MessageBridgePayload
import com.selviren.mobile.sdk.payload.MessagePayload
import com.selviren.mobile.sdk.payload.MessageQueueControllerPayload
import com.selviren.mobile.sdk.payload.MetadataPayload
import com.selviren.mobile.sdk.payload.SdkConfigPayload
import com.selviren.mobile.sdk.payload.SdkInfo
import com.selviren.mobile.sdk.core.analytics.event.payload.WebViewMessagePayload
import com.selviren.mobile.sdk.payload.WebViewPayload
import com.selviren.mobile.sdk.payload.WebViewWrapperPayload
import com.selviren.mobile.sdk.core.payload.paymentview.PaymentErrorPayload
import com.selviren.mobile.sdk.core.payload.paymentview.PaymentViewPayload

internal data class AnalyticsEventPayloads(
    var metadata: MetadataPayload,
    var device: DeviceInfoPayload,
    var merchant: MerchantInfoPayload,
    var sdk: SdkInfo,
    var sdkConfig: SdkConfigPayload,
    var messageBridge: MessageBridgePayload? = null,
    var webView: WebViewPayload? = null,
    var webViewWrapper: WebViewWrapperPayload? = null,
    var message: MessagePayload? = null,
    var webViewMessage: WebViewMessagePayload? = null,
    var bridgeMessage: BridgeMessagePayload? = null,
    var paymentView: PaymentViewPayload? = null,
    var messageQueueControllerPayload: MessageQueueControllerPayload? = null,
    var errorPayload: ErrorPayload? = null,
    var paymentsErrorPayload: PaymentErrorPayload? = null,
) {

    /**
     * A null component still works: MetadataPayload and SdkConfigPayload receive null, and SdkInfo
     * gets a null integration through the safe-call chain, while the device and merchant payloads
     * are built without it.
     */
    internal constructor(
        component: Component?,
        name: String,
        level: LogLevel,
    ) : this(
        metadata = MetadataPayload.create(name, level, component),
        device = DeviceInfoPayload.fromDeviceInfo(),
        merchant = MerchantInfoPayload.create(),
        sdk = SdkInfo.create(component?.optionsController?.integration),
        sdkConfig = SdkConfigPayload.create(component),
    )

    /**
     * mutableMapOf keeps insertion order, so the required payloads come first and the optional
     * ones follow in declaration order. Two payloads sharing a key would leave only the later one.
     * Example: with only errorPayload set besides the required five, the result has six entries if
     * all keys differ.
     */
    fun toMap(): Map<String, Map<String, String?>> {
        val payloadMap = mutableMapOf<String, Map<String, String?>>()
        payloadMap[metadata.key] = metadata.toMap()
        payloadMap[device.key] = device.toMap()
        payloadMap[merchant.key] = merchant.toMap()
        payloadMap[sdk.key] = sdk.toMap()
        payloadMap[sdkConfig.key] = sdkConfig.toMap()

        // A null optional payload adds no key at all, rather than a key mapped to an empty map.
        messageBridge?.let { payloadMap[it.key] = it.toMap() }
        webView?.let { payloadMap[it.key] = it.toMap() }
        webViewWrapper?.let { payloadMap[it.key] = it.toMap() }
        message?.let { payloadMap[it.key] = it.toMap() }
        webViewMessage?.let { payloadMap[it.key] = it.toMap() }
        bridgeMessage?.let { payloadMap[it.key] = it.toMap() }
        paymentView?.let { payloadMap[it.key] = it.toMap() }
        messageQueueControllerPayload?.let { payloadMap[it.key] = it.toMap() }
        errorPayload?.let { payloadMap[it.key] = it.toMap() }
        paymentsErrorPayload?.let { payloadMap[it.key] = it.toMap() }

        return payloadMap
    }
}
