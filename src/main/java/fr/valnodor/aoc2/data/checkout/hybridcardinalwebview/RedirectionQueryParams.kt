package fr.valnodor.aoc2.data.checkout.hybridcardinalwebview

/**
 * Contain Cardinal redirection data, mapped from Url query parameters
 */
data class RedirectionQueryParams(
    val success: Boolean,
    val error: Boolean,
    val cardinalTransactionId: String? = null,
    val errorMessage: String? = null,
    val cancel: Boolean
)
