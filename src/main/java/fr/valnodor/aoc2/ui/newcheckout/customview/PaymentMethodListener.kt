/*
 * Receives payment method clicks by id, Multibanco detail clicks, and errors with optional retry
 * or cancel actions.
 */
package fr.valnodor.aoc2.ui.newcheckout.customview

interface PaymentMethodListener {
    fun onPaymentMethodClick(paymentMethodId: String)

    fun onPaymentMethodsError(retryBlock: (() -> Unit)? = null, cancelBlock: (() -> Unit)? = null)

    fun onMultibancoMoreDetailsClick()
}
