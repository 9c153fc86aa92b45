/*
 * Wraps the payment service call in a cold flow that reports a customer's saved payment cards as a
 * loading state, followed by a success or failure state.
 */
package fr.valnodor.aoc2.data.payment

import fr.valnodor.aoc2.data.BaseSodaSimpleRepository
import fr.valnodor.aoc2.data.payment.remote.PaymentCards
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.executeRequestWithResult
import fr.valnodor.aoc2.utils.handleSodaErrorException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PaymentRepository(paymentServiceCall: PaymentServiceCall) :
    BaseSodaSimpleRepository<PaymentServiceCall>(paymentServiceCall) {

    suspend fun getPaymentInstruments(
        customerId: String
    ): Flow<ResponseState<PaymentCards>> = flow {
        // Loading is emitted before the request starts, so collectors see a progress state ahead
        // of any result.
        emit(ResponseState.Loading())
        // A null body is reported as a Failure with no code and a fixed message, rather than as a
        // Success.
        executeRequestWithResult(
            { serviceCall.fetchPaymentInstruments(customerId) },
            { body ->
                if (body != null) emit(ResponseState.Success<PaymentCards>(body))
                else emit(ResponseState.Failure(null, "Wrong body response"))
            },
            { it.handleSodaErrorException().let {
                // The error is turned into a pair, and its first and second values fill the two
                // fields of the Failure.
                emit(ResponseState.Failure(it.first, it.second))
            } })
    }
}
