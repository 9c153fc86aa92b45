/*
 * Defines how a type is converted to and from JSON text and paired with that text as AssetData,
 * and provides shared wrapping logic that implementations call.
 */
package com.selviren.mobile.sdk.serialization

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.asset.fetch.AssetData

internal interface JsonSerializer<T> : Component {

    fun wrap(t: T): AssetData<T>
    fun wrapJson(json: String): AssetData<T>?

    fun fromJson(json: String?): T?

    fun toJson(t: T?): String?

    // Shared wrapping logic used by every serializer implementation.
    object SerializerDelegates {

        // The original json string is stored as given rather than re-serialized, and the result is
        // null whenever parsing fails.
        fun <T> wrapJson(serializer: JsonSerializer<T>, json: String): AssetData<T>? =
            serializer.fromJson(json)?.let { AssetData<T>(it, json) }

        // This always returns AssetData, even when toJson fails, in which case json is null.
        fun <T> wrap(serializer: JsonSerializer<T>, t: T): AssetData<T> {
            val json = serializer.toJson(t)
            return AssetData<T>(t, json)
        }
    }
}
