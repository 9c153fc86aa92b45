/*
 * Supplies the analytics country by lowercasing MarketConfig.market, reading it on every call, so
 * both methods always return the same value.
 */
package fr.valnodor.aoc2.data.analytics

import fr.valnodor.aoc2.analytics.domain.repository.AppCountryRepository
import fr.valnodor.aoc2.servicecalls.MarketConfig

class AppCountryRepositoryImpl : AppCountryRepository {

    override fun getUserAppCountry(): String {
        return MarketConfig.market.lowercase()
    }

    override fun getAppCountry(): String {
        return MarketConfig.market.lowercase()
    }
}
