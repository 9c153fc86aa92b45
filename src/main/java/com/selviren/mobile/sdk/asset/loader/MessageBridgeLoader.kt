/*
 * Loads the message bridge asset as a String through AssetLoader and sets the event keys sent when
 * reading it from the file system or from the assets fails.
 */
package com.selviren.mobile.sdk.asset.loader

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.serialization.JsonSerializer

internal class MessageBridgeLoader(
    parentComponent: Component?,
    parser: JsonSerializer<String>,
    val assetName: AssetFile
) : AssetLoader<String>(parentComponent, parser, assetName) {
    override val fileErrorKey = "failedToReadMessageBridgeFile"
    override val assetErrorKey = "failedToReadMessageBridgeAsset"
}
