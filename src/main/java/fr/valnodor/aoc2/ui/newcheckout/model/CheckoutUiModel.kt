/*
 * Holds the checkout's blocks and a validity flag; by default one loading ShippingGroups block,
 * not valid.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

data class CheckoutUiModel(
    val data: List<CheckoutBlock> = listOf(
        CheckoutBlock.ShippingGroups(
            CheckoutBlockUIState.Loading
        )
    ),
    val isValid: Boolean = false
)
