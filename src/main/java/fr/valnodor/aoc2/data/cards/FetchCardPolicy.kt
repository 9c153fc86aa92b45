/*
 * Enumerates three card-fetch policies: ignore, use the cache if available, or fetch.
 */
package fr.valnodor.aoc2.data.cards

enum class FetchCardPolicy {

    IGNORE,

    USE_CACHE_IF_AVAILABLE,

    FETCH

}
