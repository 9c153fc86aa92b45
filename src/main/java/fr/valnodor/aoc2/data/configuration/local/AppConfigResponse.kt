/*
 * Reads and writes string settings by key in a nullable map; without a map, reads return null and
 * writes are dropped.
 */
package fr.valnodor.aoc2.data.configuration.local

class AppConfigResponse(
    var keys: MutableMap<String, String>? = null
) {
    fun getValue(key: String): String? = keys?.get(key)
    fun setValue(key: String, value: String) {
        keys?.put(key, value)
    }
}
