/*
 * Reports the SDK config version as a payload under key "sdkConfig": create reads the version from
 * the config manager's cached asset, and toMap returns it under "version".
 */
package com.selviren.mobile.sdk.payload

import com.selviren.mobile.sdk.shared.io.assets.managers.config.ConfigManager
import com.selviren.mobile.sdk.component.support.Component

internal data class SdkConfigPayload(
    val version: String?

) : Payload {

    override val key: String = "sdkConfig"

    override fun toMap(): Map<String, String?> = mutableMapOf("version" to version)

    companion object {

        fun create(
            component: Component?
        ): SdkConfigPayload {
            // Falls back to a config manager resolved for the component when it has none
            val configManager = component?.configManager ?: ConfigManager.get(component)
            val configAsset = configManager.getCachedAsset()

            // If the cached asset, its data or its meta is null, version ends up null rather than
            // failing.
            val configFile = configAsset?.data
            val meta = configFile?.meta
            val version = meta?.version

            return SdkConfigPayload(
                version = version
            )
        }
    }
}
