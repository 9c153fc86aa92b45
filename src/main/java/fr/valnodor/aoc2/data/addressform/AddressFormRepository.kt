/*
 * Wraps the address form service calls as cold flows of ResponseState, so one collection gives a
 * caller loading, success and failure states. Every flow method emits Loading first. It then runs
 * the call through executeRequestWithResult and emits a Success or Failure from that call's
 * success or failure callback. handleSodaErrorException turns errors into a pair that becomes the
 * Failure's two fields. The country list and phone prefixes are returned straight from the
 * service, without this wrapping.
 */
package fr.valnodor.aoc2.data.addressform

import fr.valnodor.aoc2.data.BaseSodaSimpleRepository
import fr.valnodor.aoc2.data.addresses.remote.AddressDto
import fr.valnodor.aoc2.data.addressform.remote.AddressSuggestionInfo
import fr.valnodor.aoc2.data.addressform.remote.PhonePrefixes
import fr.valnodor.aoc2.data.addressform.remote.ValidatePhoneResponse
import fr.valnodor.aoc2.ui.newaddress.model.Address
import fr.valnodor.aoc2.utils.handleSodaErrorException
import fr.valnodor.aoc2.utils.executeRequestWithResult
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AddressFormRepository(serviceCall: AddressFormServiceCall) :
    BaseSodaSimpleRepository<AddressFormServiceCall>(serviceCall) {

    suspend fun addNewAddress(newAddress: Address) = flow {
        emit(ResponseState.Loading())

        executeRequestWithResult(call = {
            serviceCall.addNewAddress(newAddress)
        }, success = { resultBody ->
            resultBody?.let {
                // A null body is reported as a Failure with a fixed message, so collectors never
                // get a Success holding null.
                emit(ResponseState.Success(it))
            } ?: emit(ResponseState.Failure(statusMessage = "Wrong body response"))
        }, failure = { ex ->
            with(handleSodaErrorException(ex)) {
                // The first and second values of the pair from handleSodaErrorException fill the
                // Failure's first two arguments.
                emit(ResponseState.Failure(first, second))
            }
        })
    }

    suspend fun validatePhone(phone: String, countryCode: String) = flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(call = {
            serviceCall.validatePhone(phone, countryCode)
        }, success = { resultBody ->
            if ( resultBody.validatePhoneDqeInfo?.idError == FAILURE) {
                emit(
                    ResponseState.Failure(resultBody.validatePhoneDqeInfo?.idError.toString(),
                        "Invalid phone Number")
                )
            } else {
                emit(ResponseState.Success(resultBody))
            }
        }, failure = { ex ->
            with(handleSodaErrorException(ex)) {
                emit(ResponseState.Failure(first, second))
            }
        })
    }

    suspend fun validatePostalCode(postalCode: String, countryCode: String) = flow {
        emit(ResponseState.Loading())

        executeRequestWithResult(call = {
            serviceCall.validatePostalCode(postalCode, countryCode)
        }, success = { resultBody ->
            emit(ResponseState.Success(resultBody))
        }, failure = { ex ->
            with(handleSodaErrorException(ex)) {
                emit(ResponseState.Failure(first, second))
            }
        })
    }

    suspend fun addressSuggestion(address: String, countryCode: String) = flow {
        emit(ResponseState.Loading())

        executeRequestWithResult(call = {
            serviceCall.addressSuggestion(address, countryCode)
        }, success = { resultBody ->
            emit(ResponseState.Success(resultBody))
        }, failure = { ex ->
            with(handleSodaErrorException(ex)) {
                emit(ResponseState.Failure(first, second))
            }
        })
    }

    /**
     * This is not wrapped in a flow, so no Loading state is emitted.
     */
    fun getCountryList(isForBillingAddress: Boolean) = serviceCall.getCountryList(isForBillingAddress)

    fun getPhonePrefixes() = serviceCall.getPhonePrefixes()

    fun editAddress(address: Address)= flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(call = {
            serviceCall.editAddress(address)
        }, success = { resultBody ->
            resultBody?.let {
                emit(ResponseState.Success(it))
            } ?: emit(ResponseState.Failure(statusMessage = "Wrong body response"))
        }, failure = { ex ->
            with(handleSodaErrorException(ex)) {
                emit(ResponseState.Failure(first, second))
            }
        })
    }

    companion object {
        /**
         * This is the idError value that validatePhone treats as an invalid number.
         */
        private const val FAILURE = 0
    }
}
