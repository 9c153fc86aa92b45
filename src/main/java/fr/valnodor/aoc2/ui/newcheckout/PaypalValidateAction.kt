package fr.valnodor.aoc2.ui.newcheckout

/**
 * Callback that forwards a PayPal validate click to the concrete view model.
 */
internal class PaypalValidateAction (
    private val activity: CheckoutActivity
    ) : () -> Unit {
    override fun invoke() {
        (activity.viewModel as CheckoutActivityViewModelImpl).onPaypalValidateButtonClicked()
    }
}
