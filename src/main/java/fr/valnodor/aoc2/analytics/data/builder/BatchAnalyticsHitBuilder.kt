/*
 * Turns an analytics Hit into an event name plus parameter Bundle for Batch. Only event hits can
 * produce a result: anomaly hits and any event other than AddPaymentInfo give null. Of the hit's
 * properties, only the basket id is carried over.
 */
package fr.valnodor.aoc2.analytics.data.builder

import android.os.Bundle
import fr.valnodor.aoc2.analytics.data.constant.EventNames
import fr.valnodor.aoc2.analytics.data.constant.Properties
import fr.valnodor.aoc2.analytics.domain.model.AnalyticsEventData
import fr.valnodor.aoc2.analytics.domain.model.Event
import fr.valnodor.aoc2.analytics.domain.model.EventProperty
import fr.valnodor.aoc2.analytics.domain.model.Hit

class BatchAnalyticsHitBuilder : AnalyticsHitBuilder<AnalyticsEventData> {

    override fun build(hit: Hit): AnalyticsEventData? = when (hit) {
        is Hit.EventHit -> buildEventHitBundle(hit)
        is Hit.AnomalyHit -> null
    }

    private fun buildEventHitBundle(hit: Hit.EventHit): AnalyticsEventData? {
        val name = buildEventName(hit.event) ?: return null
        val params = Bundle().apply {
            putAll(buildAdditionalProperties(hit.properties))
        }
        return AnalyticsEventData(name, params)
    }

    /**
     * An event with no case here returns null, which makes buildEventHitBundle drop the hit before
     * any bundle is built.
     */
    private fun buildEventName(event: Event) = when (event) {
        Event.AddPaymentInfo -> EventNames.ADD_PAYMENT_INFO
        else -> null
    }

    /**
     * Properties of any other kind are skipped without error, and a repeated BasketId overwrites
     * the earlier value.
     */
    private fun buildAdditionalProperties(properties: List<EventProperty>): Bundle {
        val additionalProperties = Bundle()
        properties.forEach {
            when (it) {
                is EventProperty.BasketId -> additionalProperties.putString(Properties.BASKET_ID, it.basketId)
                else -> {}
            }
        }
        return additionalProperties
    }
}
