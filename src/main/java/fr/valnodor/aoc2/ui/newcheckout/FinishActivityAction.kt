package fr.valnodor.aoc2.ui.newcheckout

/**
 * Callback that closes the checkout activity it was created with.
 */
internal class FinishActivityAction (
    private val activity: CheckoutActivity
    ) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
