/*
 * Copies elements in iteration order into a new JSONArray; an empty collection gives an empty
 * array.
 */
package com.selviren.mobile.sdk.util

import org.json.JSONArray

internal fun <T> Collection<T>.toJsonArray(): JSONArray {
    val jsonArray = JSONArray()
    this.forEach {
        jsonArray.put(it)
    }

    return jsonArray
}
