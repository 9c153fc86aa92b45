/*
 * Pairs a shipping address and a billing address; either may be null.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

import fr.valnodor.aoc2.ui.newaddress.model.Address

data class BillingAddressUIModel(
    val shippingAddress: Address?,
    val billingAddress: Address?,
)
