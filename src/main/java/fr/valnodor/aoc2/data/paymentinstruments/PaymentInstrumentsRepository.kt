/*
 * Wraps the customer-card service call in a cold Flow of ResponseState, so nothing is sent until
 * the flow is collected and each new collection sends the request again. A collector first gets
 * Loading, then whatever executeRequestWithResult reports through its callbacks: a Success
 * carrying the AddPaymentInstrumentsResponse or a Failure with its code and message.
 */
package fr.valnodor.aoc2.data.paymentinstruments

import fr.valnodor.aoc2.data.BaseSodaSimpleRepository
import fr.valnodor.aoc2.data.network.paymentinstruments.CustomerCreditCardsServiceCall
import fr.valnodor.aoc2.data.paymentinstruments.remote.AddPaymentInstrumentsResponse
import fr.valnodor.aoc2.ui.newaddress.model.Address
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.executeRequestWithResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cards saved on the customer account.
 */
class PaymentInstrumentsRepository(customerCreditCardsServiceCall: CustomerCreditCardsServiceCall) :
    BaseSodaSimpleRepository<CustomerCreditCardsServiceCall>(customerCreditCardsServiceCall) {

    /**
     * Saves the card of [token] with its billing address on the customer account.
     */
    fun addCustomerPaymentInstrument(
        customerId: String?,
        paymentMethodId: String?,
        token: String?,
        billingAddress: Address?
    ): Flow<ResponseState<AddPaymentInstrumentsResponse>> = flow {
        // Emitted before the request starts, so the collector has a state to show while the call
        // is in flight.
        emit(ResponseState.Loading())
        // Both callbacks emit into this same flow; the nullable arguments go to the service call
        // as they are, without any check.
        executeRequestWithResult(
            serviceCall = { serviceCall.addCustomerPaymentInstrument(customerId, paymentMethodId, token, billingAddress) },
            success = { emit(ResponseState.Success(it)) },
            failure = { code, message -> emit(ResponseState.Failure(code, message)) }
        )
    }
}
