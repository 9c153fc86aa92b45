package com.selviren.mobile.sdk.asset.update

import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.serialization.JsonSerializer

/**
 * A sub type of [AssetUpdater] that specifies an extension that will handle the Post-Purchase Wrapper Preconditions
 */
internal class PostPurchaseWrapperPreconditionsUpdater(
    component: Component?,
    assetParser: JsonSerializer<Precondition>,
    assetName: AssetFile
) : AssetUpdater<Precondition>(component, assetParser, assetName) {

    /**
     * Event key reported when writing the post-purchase wrapper preconditions file fails, separate
     * from the wrapper file's key.
     */
    override val failureKey: String = "failedToUpdatePostPurchaseWrapperPreconditions"
}
