/*
 * Specializes AssetLoader to parse the config preconditions asset into a Precondition, with its
 * own event keys that tell a file-system read failure apart from a bundled-asset read failure.
 */
package com.selviren.mobile.sdk.asset.loader

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.serialization.JsonSerializer

internal class ConfigPreconditionsLoader(
    parentComponent: Component?,
    assetParser: JsonSerializer<Precondition>,
    val assetName: AssetFile
) : AssetLoader<Precondition>(parentComponent, assetParser, assetName) {
    override val fileErrorKey = "failedToReadConfigPreconditionsFile"
    override val assetErrorKey = "failedToReadConfigPreconditionsAsset"
}
