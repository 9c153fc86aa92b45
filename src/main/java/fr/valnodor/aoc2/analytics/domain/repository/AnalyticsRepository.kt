package fr.valnodor.aoc2.analytics.domain.repository

import fr.valnodor.aoc2.analytics.domain.model.Hit
import fr.valnodor.aoc2.analytics.domain.model.UserProperty

/**
 * One analytics provider: started once, told when the user's consent changes, then given user
 * properties and hits.
 */
interface AnalyticsRepository {
    fun init()
    fun updateConsent()
    fun setUserProperty(property: UserProperty)
    /**
     * Hits for a provider the user has not consented to may be dropped.
     */
    fun send(hit: Hit)
}
