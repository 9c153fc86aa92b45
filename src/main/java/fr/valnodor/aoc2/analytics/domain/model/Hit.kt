package fr.valnodor.aoc2.analytics.domain.model

/**
 * Interface representing an analytics hit.
 */
sealed interface Hit {
    val event: Event
    val properties: List<EventProperty>

    /**
     * [EventHit] hit carrying an event.
     * @property event The tracked event.
     * @property properties The event properties.
     */
    sealed interface EventHit : Hit {
        // Default of an empty list lets an event be tracked with no properties; callers add only
        // the EventProperty values that apply.
        data class DefaultEventHit(
            override val event: Event,
            override val properties: List<EventProperty> = emptyList()
        ) : EventHit
    }

    /**
     * [AnomalyHit] hit reporting an anomaly.
     * @property event The tracked event.
     * @property properties The event properties.
     * @property message The message related to the anomaly.
     */
    sealed interface AnomalyHit : Hit {
        /**
         * Redeclared here without change.
         */
        override val event: Event
        /**
         * Nullable, so an anomaly can be reported with no message text.
         */
        val message: String?

        data class DefaultAnomalyHit(
            override val event: Event,
            override val message: String?,
            override val properties: List<EventProperty> = emptyList()
        ) : AnomalyHit
    }
}
