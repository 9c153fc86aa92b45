package fr.valnodor.aoc2.analytics.domain.repository

import fr.valnodor.aoc2.analytics.domain.model.AnalyticsProvider

/**
 * Whether the user consented to the tracking of a provider
 */
interface ConsentForAnalyticsRepository {
    /**
     * Non-null: an unknown consent must still resolve to true or false.
     */
    fun isConsentForProvider(provider: AnalyticsProvider): Boolean
}
