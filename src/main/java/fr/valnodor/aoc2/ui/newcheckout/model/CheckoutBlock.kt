/*
 * Gives each checkout section its own subtype, each carrying a CheckoutBlockUIState typed to that
 * section's model, so one list can hold mixed sections.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

/**
 * Sealed, so a when over a block must cover all six subtypes or use an else branch.
 */
sealed class CheckoutBlock {
    data class ShippingGroups(val uiState: CheckoutBlockUIState<ShippingGroupsUIModel>) :
        CheckoutBlock()

    data class DeliveryMethods(val uiState: CheckoutBlockUIState<DeliveryMethodsUIModel>) :
        CheckoutBlock()

    data class PaymentMethods(val uiState: CheckoutBlockUIState<PaymentMethodsUIModel>) :
        CheckoutBlock()

    data class PriceRecap(val uiState: CheckoutBlockUIState<PriceRecapUIModel>) :
        CheckoutBlock()

    data class BillingAddress(val uiState: CheckoutBlockUIState<BillingAddressUIModel>) :
        CheckoutBlock()

    data class Validation(val uiState: CheckoutBlockUIState<ValidationUIModel>) :
        CheckoutBlock()
}
