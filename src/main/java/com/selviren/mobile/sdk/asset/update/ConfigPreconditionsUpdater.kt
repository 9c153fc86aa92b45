package com.selviren.mobile.sdk.asset.update

import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.serialization.JsonSerializer

/**
 * A sub type of [AssetUpdater] that specifies an extension that will handle the Config Preconditions
 */
internal class ConfigPreconditionsUpdater(component: Component?,
    assetParser: JsonSerializer<Precondition>,
    assetName: AssetFile
) : AssetUpdater<Precondition>(component, assetParser, assetName) {

    /**
     * Event key reported when writing the config preconditions file fails; it must differ from the
     * other updaters' keys.
     */
    override val failureKey: String = "failedToUpdateConfigPreconditions"
}
