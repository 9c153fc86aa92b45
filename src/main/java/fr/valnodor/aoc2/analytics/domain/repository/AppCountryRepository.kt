package fr.valnodor.aoc2.analytics.domain.repository

/**
 * Country codes sent with the analytics hits
 */
interface AppCountryRepository {
    /**
     * Both return non-null codes, so a missing country must still yield a String.
     */
    fun getUserAppCountry(): String
    fun getAppCountry(): String
}
