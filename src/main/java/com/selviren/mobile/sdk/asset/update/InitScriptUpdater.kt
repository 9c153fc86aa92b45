package com.selviren.mobile.sdk.asset.update

import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.serialization.JsonSerializer

/**
 * A sub type of [AssetUpdater] that specifies an extension that will handle init scripts
 * @internal
 */
internal class InitScriptUpdater(component: Component?,
                                 parser: JsonSerializer<String>,
                                 assetName: AssetFile) : AssetUpdater<String>(component, parser, assetName) {

    /**
     * Event key reported when writing the init script file itself fails; keep it unique among
     * updaters.
     */
    override val failureKey: String = "failedToUpdateInitScript"
}
