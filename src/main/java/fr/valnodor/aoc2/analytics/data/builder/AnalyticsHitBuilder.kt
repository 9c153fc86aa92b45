package fr.valnodor.aoc2.analytics.data.builder

import fr.valnodor.aoc2.analytics.domain.model.Hit

/**
 * Converts a Hit to the object a provider logs; null when the provider does not track the hit.
 */
interface AnalyticsHitBuilder<T> {
    /**
     * T is the provider's event type, AnalyticsEventData for both builders in the Koin module.
     */
    fun build(hit: Hit): T?
}
