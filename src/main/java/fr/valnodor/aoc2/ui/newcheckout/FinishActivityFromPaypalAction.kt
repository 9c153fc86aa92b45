package fr.valnodor.aoc2.ui.newcheckout

/**
 * Callback that closes the checkout activity, for use from PayPal flows.
 */
internal class FinishActivityFromPaypalAction (
    private val activity: CheckoutActivity
    ) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
