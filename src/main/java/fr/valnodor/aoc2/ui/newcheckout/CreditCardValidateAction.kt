/*
 * Callback that forwards a credit card validate click to the concrete view model.
 */
package fr.valnodor.aoc2.ui.newcheckout

internal class CreditCardValidateAction (
    private val activity: CheckoutActivity
    ) : () -> Unit {
    override fun invoke() {
       (activity.viewModel as CheckoutActivityViewModelImpl).onCreditCardValidateButtonClicked()
    }
}
