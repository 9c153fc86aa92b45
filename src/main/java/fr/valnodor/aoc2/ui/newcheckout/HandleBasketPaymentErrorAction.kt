package fr.valnodor.aoc2.ui.newcheckout

/**
 * Singleton no-argument callback whose invoke performs no action at all.
 */
internal object HandleBasketPaymentErrorAction : () -> Unit {
    override fun invoke() {
    }

}
