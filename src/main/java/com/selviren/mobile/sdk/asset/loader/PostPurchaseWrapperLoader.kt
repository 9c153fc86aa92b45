/*
 * Loads the post-purchase wrapper asset as a String through AssetLoader and supplies the event
 * keys reported when reading it from the files directory or the assets fails.
 */
package com.selviren.mobile.sdk.asset.loader

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.serialization.JsonSerializer

internal class PostPurchaseWrapperLoader(
    parentComponent: Component?,
    parser: JsonSerializer<String>,
    val assetName: AssetFile
) : AssetLoader<String>(parentComponent, parser, assetName) {
    override val fileErrorKey = "failedToReadPostPurchaseWrapperFile"
    override val assetErrorKey = "failedToReadPostPurchaseWrapperAsset"
}
