/*
 * Lists payment methods alongside an optional selected one, which is null unless given.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

data class PaymentMethodsUIModel(
    val data: List<PaymentMethodUIModel>,
    val selected: PaymentMethodUIModel? = null
)
