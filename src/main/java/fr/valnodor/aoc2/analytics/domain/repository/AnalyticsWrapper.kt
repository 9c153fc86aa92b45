/*
 * Forwards each AnalyticsTracker call unchanged to every repository it was given, in list order,
 * so callers reach all backends through one object. An empty list makes each call a no-op, and a
 * repository that throws stops the ones after it.
 */
package fr.valnodor.aoc2.analytics.domain.repository

import fr.valnodor.aoc2.analytics.core.AnalyticsTracker
import fr.valnodor.aoc2.analytics.domain.model.Hit
import fr.valnodor.aoc2.analytics.domain.model.UserProperty

class AnalyticsWrapper(private val repositories: List<AnalyticsRepository>) : AnalyticsTracker {

    override fun init() {
        repositories.forEach {
            it.init()
        }
    }

    override fun updateConsent() {
        repositories.forEach {
            it.updateConsent()
        }
    }

    override fun setUserProperty(property: UserProperty) {
        repositories.forEach {
            it.setUserProperty(property)
        }
    }

    override fun send(hit: Hit) {
        repositories.forEach {
            it.send(hit)
        }
    }

}
