package fr.valnodor.aoc2.ui.newcheckout

/**
 * Retry callback that resends the credit card validation click to the view model.
 */
internal class CreditCardValidateRetryAction (
    private val activity: CheckoutActivity
    ) : () -> Unit {
    override fun invoke() {
        (activity.viewModel as CheckoutActivityViewModelImpl).onCreditCardValidateButtonClicked()
    }
}
