/*
 * Reads typed fields from a string payload map. Each getter returns null when its key is absent,
 * except isFatal and isPublic, which default to true and false. The Boolean getters use toBoolean,
 * so any value other than a case-insensitive "true" gives false.
 */
package com.selviren.mobile.sdk.message

import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.util.JsonUtils

internal fun Map<String, String>.getAction() = this["action"]

internal fun Map<String, String>.getApproved() = this["approved"]?.toBoolean()

/**
 * An empty token is treated the same as a missing one.
 */
internal fun Map<String, String>.getAuthorizationToken() = this["authorizationToken"]?.ifEmpty { null }

internal fun Map<String, String>.getError() = this["error"]

internal fun Map<String, String>.getMessage() = this["message"]

internal fun Map<String, String>.getFinalizeRequired() = this["finalizeRequired"]?.toBoolean()

internal fun Map<String, String>.getInvalidFields(): List<String>? {
    val stringJson = this["invalidFields"]
    return stringJson?.let {
        return@let try {
            // Expects a JSON array of strings, so "[\"name\",\"email\"]" yields [name, email]. Any
            // failure while parsing or converting is caught and turned into null.
            JsonUtils.getGson().fromJson(stringJson, Array<String>::class.java).toList()
        } catch (e: Throwable) {
            // Resolves to the extension form, so the map is the source and its class name becomes
            // the prefix.
            logError("Failed to parse invalid field")
            null
        }
    }
}

internal fun Map<String, String>.isFatal(): Boolean {
    // A missing flag is treated as fatal.
    return this["isFatal"]?.toBoolean() ?: true
}

internal fun Map<String, String>.isPublic(): Boolean {
    return this["isPublic"]?.toBoolean() ?: false
}

internal fun Map<String, String>.getShowForm() = this["showForm"]?.toBoolean()
