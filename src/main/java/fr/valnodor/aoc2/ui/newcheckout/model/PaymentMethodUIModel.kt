/*
 * Carries one payment method for display; it starts unselected and without a card unless the
 * caller supplies them.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

import androidx.annotation.DrawableRes
import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard

data class PaymentMethodUIModel(
    val id: String,
    val name: String,
    @DrawableRes val logoResId: Int,
    val isSelected: Boolean = false,
    val selectedCreditCard: SodaPaymentCard? = null
)
