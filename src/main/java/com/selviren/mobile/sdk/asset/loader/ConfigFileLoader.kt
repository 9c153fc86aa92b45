/*
 * Binds AssetLoader to ConfigFile parsing for one AssetFile and supplies the event keys sent when
 * reading that config from the file system or the assets fails.
 */
package com.selviren.mobile.sdk.asset.loader

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.serialization.JsonSerializer
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile

internal class ConfigFileLoader(
    parentComponent: Component?,
    parser: JsonSerializer<ConfigFile>,
    val assetName: AssetFile
) : AssetLoader<ConfigFile>(parentComponent, parser, assetName) {
    override val fileErrorKey = "failedToReadConfigFile"
    override val assetErrorKey = "failedToReadConfigAsset"
}
