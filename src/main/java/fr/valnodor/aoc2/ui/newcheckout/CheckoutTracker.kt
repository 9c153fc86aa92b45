/*
 * Sends checkout-funnel analytics events through the injected AnalyticsTracker, with one public
 * method for each checkout step. Every event is wrapped in a DefaultEventHit. Its property list
 * comes from buildCheckoutProperties, which puts the app country and the user's app country ahead
 * of the step's own properties. Each shipping step and each payment step hands off to a shared
 * private builder that only swaps the Event, so both events in a pair carry the same properties.
 * Shared preferences are read only to compare the authenticated user's favourite store with a
 * click-and-collect store.
 */
package fr.valnodor.aoc2.ui.newcheckout

import fr.valnodor.aoc2.analytics.core.AnalyticsTracker
import fr.valnodor.aoc2.analytics.domain.model.Event
import fr.valnodor.aoc2.analytics.domain.model.EventProperty
import fr.valnodor.aoc2.analytics.domain.model.Hit
import fr.valnodor.aoc2.analytics.domain.repository.AppCountryRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

class CheckoutTracker(
    private val analyticsTracker: AnalyticsTracker,
    private val aoc2SharedPreferences: Aoc2SharedPreferences,
    private val appCountryRepositoryImpl: AppCountryRepository,
) {

    /**
     *  beginCheckout
     */
    fun trackCheckoutBegin(value: Double, basketId: String, currency: String) {
        analyticsTracker.send(
            Hit.EventHit.DefaultEventHit(
                Event.BeginCheckout,
                buildCheckoutProperties(
                    listOf(
                        EventProperty.Value(value),
                        EventProperty.BasketId(basketId),
                        EventProperty.Currency(currency),
                    )
                )
            )
        )
    }

    /**
     * addShippingInfo
     */
    fun trackAddShippingInfo(
        value: Double,
        basketId: String,
        currency: String,
        shippingMethod: String,
        shippingProvider: String,
        deliveryCity: String,
        clickAndCollectStoreId: String? = null,
    ) {
        // Sends the same properties as trackDeliveryStepValidated; only the Event differs.
        trackShippingMethod(
            Event.AddShippingInfo,
            value,
            basketId,
            currency,
            shippingMethod,
            shippingProvider,
            deliveryCity,
            clickAndCollectStoreId
        )
    }

    /**
     * deliveryStepValidated
     */
    fun trackDeliveryStepValidated(
        value: Double,
        basketId: String,
        currency: String,
        shippingMethod: String,
        shippingProvider: String,
        deliveryCity: String,
        clickAndCollectStoreId: String? = null,
    ) {
        trackShippingMethod(
            Event.DeliveryStepValidated,
            value,
            basketId,
            currency,
            shippingMethod,
            shippingProvider,
            deliveryCity,
            clickAndCollectStoreId
        )
    }

    private fun trackShippingMethod(
        event: Event,
        value: Double,
        basketId: String,
        currency: String,
        shippingMethod: String,
        shippingProvider: String,
        deliveryCity: String,
        clickAndCollectStoreId: String? = null,
    ) {
        analyticsTracker.send(
            Hit.EventHit.DefaultEventHit(
                event,
                buildCheckoutProperties(
                    buildList<EventProperty> {
                        add(EventProperty.Value(value))
                        add(EventProperty.BasketId(basketId))
                        add(EventProperty.Currency(currency))
                        add(EventProperty.ShippingMethod(shippingMethod))
                        add(EventProperty.ShippingProvider(shippingProvider))
                        add(EventProperty.DeliveryCity(deliveryCity))
                        // Store properties are added only for click-and-collect; when the store id
                        // is null, neither UserFavoriteStoreId nor UserStore is sent.
                        if (clickAndCollectStoreId != null) {
                            // A user with no favourite store still gets the property, set to an
                            // empty string rather than left out.
                            add(
                                EventProperty.UserFavoriteStoreId(
                                    aoc2SharedPreferences.authenticatedUser.favoriteStoreId
                                        ?: ""
                                )
                            )
                            // The result is "Y" only when the favourite store id is non-null and
                            // equals the collect store id. For example, favourite "42" with
                            // collect "42" gives "Y". A null favourite makes the safe call return
                            // null, and null == true is false, so the result is "N".
                            add(
                                EventProperty.UserStore(
                                    if (aoc2SharedPreferences.authenticatedUser.favoriteStoreId?.equals(
                                            clickAndCollectStoreId
                                        ) == true
                                    ) "Y"
                                    else "N")
                            )
                        }
                    }
                )
            )
        )
    }

    /**
     * orderSummary
     */
    fun trackOrderSummary() {
        // The order summary carries only the two country properties, because the default empty
        // list is passed.
        analyticsTracker.send(Hit.EventHit.DefaultEventHit(Event.OrderSummary, buildCheckoutProperties()))
    }

    /**
     * AddPaymentInfo
     */
    fun trackAddPaymentInfo(
        value: Double,
        basketId: String,
        currency: String,
        paymentType: String,
        registeredCreditCard: Boolean? = null,
    ) {
        // Sends the same properties as trackPaymentStepValidated; only the Event differs.
        trackPaymentMethod(
            Event.AddPaymentInfo,
            value,
            basketId,
            currency,
            paymentType,
            registeredCreditCard
        )
    }

    /**
     * paymentStepValidated
     */
    fun trackPaymentStepValidated(
        value: Double,
        basketId: String,
        currency: String,
        paymentType: String,
        registeredCreditCard: Boolean? = null,
    ) {
        trackPaymentMethod(
            Event.PaymentStepValidated,
            value,
            basketId,
            currency,
            paymentType,
            registeredCreditCard
        )
    }

    private fun trackPaymentMethod(
        event: Event,
        value: Double,
        basketId: String,
        currency: String,
        paymentType: String,
        registeredCreditCard: Boolean? = null,
    ) {
        analyticsTracker.send(
            Hit.EventHit.DefaultEventHit(
                event,
                buildCheckoutProperties(
                    buildList<EventProperty> {
                        add(EventProperty.Value(value))
                        add(EventProperty.BasketId(basketId))
                        add(EventProperty.Currency(currency))
                        add(EventProperty.PaymentType(paymentType))
                        // When registeredCreditCard is null the property is left out entirely;
                        // otherwise the Boolean is sent as "Y" or "N".
                        if (registeredCreditCard != null) {
                            add(
                                EventProperty.RegisteredCreditCard(
                                    if (registeredCreditCard) "Y" else "N"
                                )
                            )
                        }
                    }
                )
            )
        )
    }


    /**
     * The two country properties always come first, followed by the caller's properties in the
     * order given; an empty input yields just the two country entries.
     */
    private fun buildCheckoutProperties(properties: List<EventProperty> = listOf()): List<EventProperty> {
        return buildList<EventProperty> {
            // Both countries are fetched from the repository on every event; this class does not
            // cache them.
            add(EventProperty.AppCountry(appCountryRepositoryImpl.getAppCountry()))
            add(EventProperty.UserAppCountry(appCountryRepositoryImpl.getUserAppCountry()))
            addAll(properties)
        }
    }
}
