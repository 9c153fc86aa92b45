/*
 * Flattens the wording entries of a configuration response into a key-to-text map; a null response
 * or null keys give an empty map.
 */
package fr.valnodor.aoc2.app

import fr.valnodor.aoc2.data.configuration.local.WordingConfigResponse
import fr.valnodor.aoc2.utils.letIfAllNotNull

object Aoc2StringsLoader {
    
    /**
     * Iterates on config API to return all wordings of the configuration
     */
    fun getWordingListFromConfig(wordingConfigResponse: WordingConfigResponse?): Map<String, String> =
        hashMapOf<String, String>().apply {
            wordingConfigResponse?.keys?.entries?.mapNotNull { (key, value) ->
                letIfAllNotNull(key, value) {
                    // Hyphens become underscores, so "home-title" is stored as "home_title"; if
                    // two keys end up with the same name, whichever is put later overwrites the
                    // other.
                    put(it[0].replace("-", "_"), it[1])
                }
            }
        }
}
