/*
 * Loads the init script asset as a String through AssetLoader and sets the event keys reported
 * when reading it from files or from the assets fails.
 */
package com.selviren.mobile.sdk.asset.loader

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.serialization.JsonSerializer

internal class InitScriptLoader(
    parentComponent: Component?,
    parser: JsonSerializer<String>,
    val assetName: AssetFile
) : AssetLoader<String>(parentComponent, parser, assetName) {
    override val fileErrorKey = "failedToReadInitScriptFile"
    override val assetErrorKey = "failedToReadInitScriptAsset"
}
