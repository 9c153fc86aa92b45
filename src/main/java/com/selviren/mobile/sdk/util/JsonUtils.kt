/*
 * Shared Gson setup and JSON helpers. Two Gson instances, compact and pretty-printed, are each
 * built on first use from newGsonBuilder, so both write null fields as JSON null. The plain
 * variants let parse and serialization exceptions reach the caller. The OrNull variants catch any
 * Throwable, log its message and return null.
 */
package com.selviren.mobile.sdk.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.selviren.mobile.sdk.logging.logError
import java.lang.reflect.Type

internal object JsonUtils {

    private val gsonLazy: Lazy<Gson> = lazy { newGsonBuilder().create() }

    private val gsonPrettyLazy: Lazy<Gson> =
        lazy { newGsonBuilder().setPrettyPrinting().create() }

    fun getGson() = gsonLazy.value

    fun newGsonBuilder(): GsonBuilder = GsonBuilder().serializeNulls()

    fun getGsonPretty() = gsonPrettyLazy.value

    fun parseJsonOrNull(json: String?): JsonElement? = try {
        JsonParser().parse(json)
    } catch (t: Throwable) {
        logError("Failed to parse json from string with Gson JsonParser: ${t.message}")
        null
    }

    fun parseJson(json: String): JsonElement = JsonParser().parse(json)

    fun <T> toJson(src: T, pretty: Boolean = false): String = if (pretty) getGsonPretty().toJson(src) else getGson().toJson(src)

    fun <T> toJsonOrNull(src: T, pretty: Boolean = false): String? = try {
        if (pretty) getGsonPretty().toJson(src) else getGson().toJson(src)
    } catch (t: Throwable) {
        logError("Failed to serialize object to string with Gson: ${t.message}")
        null
    }

    /**
     * T::class.java drops generic arguments, so use the Type overload for types such as List<Foo>.
     */
    inline fun <reified T> fromJson(json: String): T = getGson().fromJson(json, T::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <T> fromJson(json: String, type: Type): T = getGson().fromJson<T>(json, type) as T

    inline fun <reified T> fromJsonOrNull(json: String?): T? = try {
        getGson().fromJson(json, T::class.java)
    } catch (t: Throwable) {
        logError("Failed to deserialize object from string with Gson: ${t.message}")
        null
    }
}
