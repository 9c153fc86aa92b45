package fr.valnodor.aoc2.ui.newcheckout

/**
 * Callback that closes the checkout activity, for use from payment flows.
 */
internal class FinishActivityFromPaymentAction(private val activity: CheckoutActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
