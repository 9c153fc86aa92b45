/*
 * Looks up strings by key in a read-only map, returning null when the map is absent.
 */
package fr.valnodor.aoc2.data.configuration.local

class WordingConfigResponse(
    var keys: Map<String, String>? = null
) {
    fun getValue(key: String): String? = keys?.get(key)
}
