/*
 * Loads the KpWrapper asset as a String through AssetLoader and supplies the event keys reported
 * when reading it from the file system or the assets fails.
 */
package com.selviren.mobile.sdk.asset.loader

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.serialization.JsonSerializer

internal class KpWrapperLoader(
    parentComponent: Component?,
    parser: JsonSerializer<String>,
    val assetName: AssetFile
) : AssetLoader<String>(parentComponent, parser, assetName) {
    override val fileErrorKey = "failedToReadKpWrapperFile"
    override val assetErrorKey = "failedToReadKpWrapperAsset"
}
