package com.selviren.mobile.sdk.asset.update

import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.serialization.JsonSerializer

/**
 * A sub type of [AssetUpdater] that specifies an extension that will handle the Post-Purchase Wrapper
 * @internal
 */
internal class PostPurchaseWrapperUpdater(
    component: Component?,
    parser: JsonSerializer<String>,
    assetName: AssetFile
) : AssetUpdater<String>(component, parser, assetName) {

    /**
     * Event key reported when writing the post-purchase wrapper file fails; it must stay unique.
     */
    override val failureKey: String = "failedToUpdatePostPurchaseWrapper"
}
