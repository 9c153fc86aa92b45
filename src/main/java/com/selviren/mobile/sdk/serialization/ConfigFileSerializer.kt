/*
 * Reads and writes the ConfigJson asset's content as a ConfigFile using the shared Gson instance,
 * and builds AssetData through SerializerDelegates. A parse failure returns null after logging an
 * error and recording a "failedToParseConfig" event, while a write failure only logs.
 */
package com.selviren.mobile.sdk.serialization

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.component.support.logEvent
import com.selviren.mobile.sdk.component.support.newEventBuilderWithValue
import com.selviren.mobile.sdk.asset.fetch.AssetData
import com.selviren.mobile.sdk.serialization.JsonSerializer.SerializerDelegates
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.util.JsonUtils
import com.selviren.mobile.sdk.util.WeakDelegate

internal class ConfigFileSerializer(parentComponent: Component?) :
    JsonSerializer<ConfigFile> {

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    override fun wrap(t: ConfigFile): AssetData<ConfigFile> = SerializerDelegates.wrap(this, t)

    /**
     * A null input returns null without logging. Because Throwable is caught, any failure while
     * parsing becomes a null result instead of propagating.
     */
    override fun fromJson(json: String?): ConfigFile? =
        json?.let { content ->
            try {
                JsonUtils.getGson().fromJson(content, ConfigFile::class.java)
            } catch (e: Throwable) {
                logError("Failed to parse ${AssetFile.ConfigJson.fileName}, error: ${e.message}")
                // Unlike toJson, a parse failure is also recorded as an event, built with this
                // serializer passed in and carrying the same message as the log line.
                logEvent(
                    newEventBuilderWithValue(
                        this,
                        "failedToParseConfig",
                        "Failed to parse ${AssetFile.ConfigJson.fileName}, error: ${e.message}"
                    )
                )
                null
            }
        }

    /**
     * This returns null whenever fromJson does, so malformed config text yields no AssetData.
     */
    override fun wrapJson(json: String): AssetData<ConfigFile>? =
        SerializerDelegates.wrapJson(this, json)

    /**
     * A failure here is only logged, with no event, and wrap then stores a null json.
     */
    override fun toJson(t: ConfigFile?): String? =
        t?.let {
            try {
                JsonUtils.toJson(it)
            } catch (e: Throwable) {
                logError("Failed to convert ${AssetFile.ConfigJson.fileName} to json, error: ${e.message}")
                null
            }
        }
}
