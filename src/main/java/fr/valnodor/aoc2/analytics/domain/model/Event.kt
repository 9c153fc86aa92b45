/*
 * A sealed set of singleton event markers for checkout steps, plus None, so a when over Event can
 * be exhaustive.
 */
package fr.valnodor.aoc2.analytics.domain.model

sealed interface Event {
    object BeginCheckout : Event
    object AddShippingInfo : Event
    object DeliveryStepValidated : Event
    object AddPaymentInfo : Event
    object PaymentStepValidated : Event
    object OrderSummary : Event
    object None : Event
}
