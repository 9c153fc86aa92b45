/*
 * Parses the post-purchase wrapper preconditions into a Precondition through AssetLoader, and
 * names separate events for a read failure in the app's files directory and one in the bundled
 * assets, so reports show the failing source.
 */
package com.selviren.mobile.sdk.asset.loader

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.serialization.JsonSerializer

internal class PostPurchaseWrapperPreconditionsLoader(
    parentComponent: Component?,
    assetParser: JsonSerializer<Precondition>,
    val assetName: AssetFile
) : AssetLoader<Precondition>(parentComponent, assetParser, assetName) {
    override val fileErrorKey = "failedToReadPostPurchaseWrapperPreconditionsFile"
    override val assetErrorKey = "failedToReadPostPurchaseWrapperPreconditionsAsset"
}
