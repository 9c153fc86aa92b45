package com.selviren.mobile.sdk.asset.update

import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile
import com.selviren.mobile.sdk.serialization.JsonSerializer

/**
 * A sub type of [AssetUpdater] that specifies an extension that will handle the Config file
 */
internal class ConfigFileUpdater(component: Component?,
                                 parser: JsonSerializer<ConfigFile>,
                                 assetName: AssetFile): AssetUpdater<ConfigFile>(component, parser, assetName) {

    /**
     * Event key reported when writing the config file fails, kept separate from the config
     * preconditions key so the two can be told apart.
     */
    override val failureKey: String = "failedToUpdateConfig"
}
