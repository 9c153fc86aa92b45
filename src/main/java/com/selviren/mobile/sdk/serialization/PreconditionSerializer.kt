/*
 * Converts Precondition objects to and from JSON with the shared Gson instance. It follows the
 * config serializer's pattern, but failures in either direction are only logged and then turned
 * into null.
 */
package com.selviren.mobile.sdk.serialization

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.asset.fetch.AssetData
import com.selviren.mobile.sdk.serialization.JsonSerializer.SerializerDelegates
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.util.JsonUtils
import com.selviren.mobile.sdk.util.WeakDelegate

internal class PreconditionSerializer(parentComponent: Component?) :
    JsonSerializer<Precondition> {

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    override fun wrap(t: Precondition): AssetData<Precondition> = SerializerDelegates.wrap(this, t)

    /**
     * A null input returns null. Any Throwable thrown during parsing is caught and becomes a null
     * result.
     */
    override fun fromJson(json: String?): Precondition? =
        json?.let { content ->
            try {
                JsonUtils.getGson().fromJson(content, Precondition::class.java)
            } catch (e: Throwable) {
                // The log includes the full raw text, so the malformed input can be seen in the
                // log.
                logError("Failed to convert json to precondition object. Error: ${e.message}.\nContents: $content")
                null
            }
        }

    /**
     * A null result from fromJson makes this null as well.
     */
    override fun wrapJson(json: String): AssetData<Precondition>? =
        SerializerDelegates.wrapJson(this, json)

    override fun toJson(t: Precondition?): String? =
        t?.let {
            try {
                JsonUtils.toJson(it)
            } catch (e: Throwable) {
                // The object is written into the message through its string form. Returning null
                // makes wrap store a null json.
                logError("Failed to convert precondition to json. Error: ${e.message}.\nContents: $t")
                null
            }
        }
}
