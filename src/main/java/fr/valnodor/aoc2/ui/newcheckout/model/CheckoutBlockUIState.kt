/*
 * Models one checkout block's state: hidden, loading, available with its model, or failed with
 * optional details and callbacks.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

/**
 * Covariant in T, so the Nothing-typed states fit any CheckoutBlockUIState<T>.
 */
sealed class CheckoutBlockUIState<out T> {
    object Hidden : CheckoutBlockUIState<Nothing>()
    object Loading : CheckoutBlockUIState<Nothing>()
    data class Available<T>(val block: T):
        CheckoutBlockUIState<T>()
    /**
     * Every field defaults to null, so an error may carry no message or actions.
     */
    data class Error(
        val message: String? = null,
        val cause: Exception? = null,
        val statusCode: String? = null,
        val retryBlock: (() -> Unit)? = null,
        val cancelBlock: (() -> Unit)? = null
    ) : CheckoutBlockUIState<Nothing>()
}
