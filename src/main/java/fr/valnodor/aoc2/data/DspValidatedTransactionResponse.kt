/*
 * Holds a transaction outcome, one of three action types, together with an optional server JWT
 * string, both mutable through plain getters and setters and both null until set.
 */
package fr.valnodor.aoc2.data

class DspValidatedTransactionResponse(
    private var dspTransactionActionType: DspTransactionActionType? = null,
    private var dspServerJwt: String? = null
) {

    enum class DspTransactionActionType {
        SUCCESS, FAIL, CANCEL
    }

    fun getDspTransactionActionType(): DspTransactionActionType? {
        return dspTransactionActionType
    }

    fun getDspServerJwt(): String? {
        return dspServerJwt
    }

    fun setDspTransactionActionType(dspTransactionActionType: DspTransactionActionType?) {
        this.dspTransactionActionType = dspTransactionActionType
    }

    fun setDspServerJwt(dspServerJwt: String?) {
        this.dspServerJwt = dspServerJwt
    }
}
