/*
 * Treats a string as already being its own JSON, so fromJson and toJson return their input
 * unchanged.
 */
package com.selviren.mobile.sdk.serialization

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.asset.fetch.AssetData
import com.selviren.mobile.sdk.serialization.JsonSerializer.SerializerDelegates
import com.selviren.mobile.sdk.util.WeakDelegate

internal class PassthroughSerializer(parentComponent: Component?) :
    JsonSerializer<String> {

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    /**
     * Since toJson returns t itself, the AssetData holds the same string as both the value and the
     * text.
     */
    override fun wrap(t: String): AssetData<String> = SerializerDelegates.wrap(this, t)

    /**
     * fromJson never changes its input, so this never returns null for a non-null string.
     */
    override fun wrapJson(json: String): AssetData<String>? =
        SerializerDelegates.wrapJson(this, json)

    override fun fromJson(json: String?): String? = json

    override fun toJson(t: String?): String? = t
}
