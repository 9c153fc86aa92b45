package com.selviren.mobile.sdk.asset.update

import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.serialization.JsonSerializer

/**
 * A sub type of [AssetUpdater] that specifies an extension that will handle the Message Bridge
 * @internal
 */
internal class MessageBridgeUpdater(component: Component?,
    parser: JsonSerializer<String>,
    assetName: AssetFile
) : AssetUpdater<String>(component, parser, assetName) {

    /**
     * Event key reported when writing the message bridge file fails; it must stay unique.
     */
    override val failureKey: String = "failedToUpdateMessageBridge"
}
