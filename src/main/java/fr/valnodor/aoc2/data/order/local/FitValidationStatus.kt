package fr.valnodor.aoc2.data.order.local

/**
 * Outcome of the FIT payment page: fitOrderToken is the token the order is confirmed with.
 */
data class FitValidationStatus(
    val fitValidationType: ValidationType? = null,
    val fitOrderToken: String? = null
) {
    /**
     * Which way the FIT payment page ended.
     */
    enum class ValidationType {
        SUCCESS,
        CANCEL
    }
}
