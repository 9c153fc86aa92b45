package fr.valnodor.aoc2.data.checkout.localparams

/**
 * How the store choice screen was opened: from the checkout or not, and the store chosen before.
 */
data class LaunchParams(
    val isLaunchedFromCheckout: Boolean,
    val currentSelectedStoreId: String?
)
