package fr.valnodor.aoc2.analytics.domain.model

/**
 * Represents an inner property for hit or event
 */
sealed interface EventProperty {

    /**
     * Value of event
     */
    data class Value(val value: Double) : EventProperty

    /**
     * Basket id
     */
    data class BasketId(val basketId: String) : EventProperty

    /**
     * Currency code
     */
    data class Currency(val code: String) : EventProperty

    /**
     * a user country in store mode
     */
    data class UserAppCountry(val countryCode: String) : EventProperty

    /**
     * a user country locale
     */
    data class AppCountry(val countryCode: String) : EventProperty

    /**
     * shipping method
     */
    data class ShippingMethod(val method: String) : EventProperty

    /**
     * shipping provider
     */
    data class ShippingProvider(val provider: String) : EventProperty

    /**
     * a city name
     */
    data class DeliveryCity(val city: String) : EventProperty

    /**
     * A user favorite store id
     */
    data class UserFavoriteStoreId(val id: String) : EventProperty

    /**
     *  a user selected store id
     */
    data class UserStore(val id: String) : EventProperty

    /**
     * whether a user has a registered credit card, as a string
     */
    data class RegisteredCreditCard(val isRegistered: String) : EventProperty

    /**
     * Payment Type
     */
    data class PaymentType(val type: String) : EventProperty
}
