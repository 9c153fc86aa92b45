/*
 * Repository for checkout addresses and the per-site address limit. getCheckoutAddresses returns a
 * cold Flow: collecting it emits Loading, then a Success or Failure built inside the callbacks
 * passed to executeRequestWithResult. getMaxAddressesNumber reads the cached site configuration
 * from shared preferences, not the network.
 */
package fr.valnodor.aoc2.data.addresses

import fr.valnodor.aoc2.data.BaseSodaSimpleRepository
import fr.valnodor.aoc2.data.addresses.remote.AddressListResponse
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.executeRequestWithResult
import fr.valnodor.aoc2.utils.handleSodaErrorException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AddressesRepository(
    addressesServiceCall: AddressesServiceCall,
    private val aoc2SharedPreferences: Aoc2SharedPreferences
) : BaseSodaSimpleRepository<AddressesServiceCall>(addressesServiceCall) {

    companion object {
        /**
         * Returned when the site config is absent, lacks the key, or holds null for it.
         */
        private const val DEFAULT_MAX_ADDRESS_NUMBER = 10
        private const val MAX_ADDRESS_NUMBER = "c_maxNumberAddresses"
    }

    /**
     * Get the Checkout Addresses
     */
    suspend fun getCheckoutAddresses(customerId: String): Flow<ResponseState<AddressListResponse>> =
        flow {
            emit(ResponseState.Loading())
            executeRequestWithResult(
                call = { serviceCall.fetchCheckoutAddresses(customerId) },
                success = { response ->
                    if (response != null) {
                        emit(ResponseState.Success(response))
                    } else {
                        // A null body is reported as a failure that carries only a status message.
                        emit(ResponseState.Failure(statusMessage = "Wrong body response"))
                    }
                },
                failure = { error ->
                    val errorPair = handleSodaErrorException(error)
                    emit(ResponseState.Failure(errorPair.first, errorPair.second))
                }
            )
        }

    fun getMaxAddressesNumber(): Int {
        val config = aoc2SharedPreferences.siteConfig

        return if (config?.containsKey(MAX_ADDRESS_NUMBER) == true) {
            val config = aoc2SharedPreferences.siteConfig
            // The config value is treated as a Double and truncated, so 12.0 gives 12.
            config?.getValue(MAX_ADDRESS_NUMBER)?.let { (it as Double).toInt() } ?: DEFAULT_MAX_ADDRESS_NUMBER
        } else {
            DEFAULT_MAX_ADDRESS_NUMBER
        }
    }
}
