package fr.valnodor.aoc2.data.checkout.hybridcardinalwebview

import java.io.Serializable

/**
 * Hybrid Cardinal authentication state
 * Classify between an [HybridCardinalAuthState.SuccessWithAuth] , [HybridCardinalAuthState.SuccessWithoutAuth], [HybridCardinalAuthState.Cancel] and [HybridCardinalAuthState.Error]
 */
sealed class HybridCardinalAuthState : Serializable {
    /**
     * Only this success case carries a transaction id; SuccessWithoutAuth has none.
     */
    data class SuccessWithAuth(val cardinalTransactionId: String) : HybridCardinalAuthState()
    object SuccessWithoutAuth : HybridCardinalAuthState()
    /**
     * errorMessage is optional, so an Error may carry no message at all.
     */
    data class Error(val errorMessage: String? = null) : HybridCardinalAuthState()
    object Cancel: HybridCardinalAuthState()
}
