/*
 * Implements AnalyticsRepository for Batch. Its init, updateConsent, setUserProperty and send all
 * have empty bodies, so calls through it return with no effect.
 */
package fr.valnodor.aoc2.analytics.data.repository

import fr.valnodor.aoc2.analytics.core.BatchAnalyticsInitializer
import fr.valnodor.aoc2.analytics.data.builder.AnalyticsHitBuilder
import fr.valnodor.aoc2.analytics.domain.model.AnalyticsEventData
import fr.valnodor.aoc2.analytics.domain.model.Hit
import fr.valnodor.aoc2.analytics.domain.model.UserProperty
import fr.valnodor.aoc2.analytics.domain.repository.AnalyticsRepository
import fr.valnodor.aoc2.analytics.domain.repository.ConsentForAnalyticsRepository

/**
 * Built from the Batch initializer, a hit builder that yields AnalyticsEventData like the Firebase
 * one, and the shared consent repository.
 */
class BatchAnalyticsRepositoryImpl(
    private val batchAnalyticsInitializer: BatchAnalyticsInitializer,
    private val analyticsHitBuilder: AnalyticsHitBuilder<AnalyticsEventData>,
    private val consentForAnalyticsRepository: ConsentForAnalyticsRepository
) : AnalyticsRepository {

    override fun init() {
    }

    override fun updateConsent() {
    }

    override fun setUserProperty(property: UserProperty) {
    }

    override fun send(hit: Hit) {
    }
}
