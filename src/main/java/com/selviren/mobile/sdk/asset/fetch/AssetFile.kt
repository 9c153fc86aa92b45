/*
 * Lists the asset files as objects, each with a resource name and a file name. The ten objects
 * form five pairs: a content file and its matching preconditions file.
 */
package com.selviren.mobile.sdk.asset.fetch

internal sealed class AssetFile(
    val resourceName: String,
    val fileName: String
) {

    object WrapperInitScript : AssetFile("WrapperInitScript.js", "WrapperInitScript.js")

    object WrapperInitPreconditions : AssetFile("init.preconditions", "init.preconditions")

    /**
     * Here resourceName and fileName differ, so callers must choose the right one; the loader's
     * error event uses fileName.
     */
    object IndexHtml : AssetFile("index.html", "kp_index.html")

    object IndexPreconditions : AssetFile("index.preconditions", "kp_index.preconditions")

    object MessageBridgeScript : AssetFile("MessageBridge.js", "MessageBridge.js")

    object MessageBridgePreconditions : AssetFile("MessageBridge.preconditions", "MessageBridge.preconditions")

    object PostPurchaseWrapper : AssetFile("postpurchase_wrapper.html", "postpurchase_wrapper.html")

    object PostPurchaseWrapperPreconditions : AssetFile("postpurchase_wrapper.preconditions", "postpurchase_wrapper.preconditions")

    object ConfigJson : AssetFile("config.json", "config-v2.json")

    object ConfigPreconditions : AssetFile("config.preconditions", "config-v2.preconditions")
}
