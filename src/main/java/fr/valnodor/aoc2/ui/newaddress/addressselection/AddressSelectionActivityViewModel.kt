/*
 * Loads the customer's checkout addresses into a state flow that the screen observes, and drops
 * any address whose country the address form does not allow for shipping or billing. It also sends
 * the picked address to the basket and reports progress on a separate shared flow. Until
 * loadAddresses emits, the list state stays Loading. onAddressSelected does not depend on the
 * loaded list and needs only a known basket id.
 */
package fr.valnodor.aoc2.ui.newaddress.addressselection

import android.app.Application
import androidx.lifecycle.viewModelScope
import fr.valnodor.aoc2.data.addresses.AddressesRepository
import fr.valnodor.aoc2.data.addresses.remote.AddressDto
import fr.valnodor.aoc2.data.addressform.AddressFormRepository
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.basket.SodaBasketRepository
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.newaddress.model.Address
import fr.valnodor.aoc2.ui.newcheckout.mapper.toAddress
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Choice of the shipping (home delivery) or billing address of the new checkout among the
 * customer's addresses; the chosen one is set on the basket.
 */
class AddressSelectionActivityViewModel(
    application: Application,
    coordinator: AppCoordinatorImpl,
    private val addressesRepository: AddressesRepository,
    private val sodaBasketRepository: SodaBasketRepository,
    private val addressFormRepository: AddressFormRepository,
    private val basketViewModelImpl: BasketViewModelImpl,
    private val ioDispatcher: CoroutineDispatcher
) : BaseWithToolbarActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator) {

    /**
     * The list starts as Loading so progress shows before loadAddresses runs, and a StateFlow
     * keeps the last list for a screen that subscribes again.
     */
    private val _addresses = MutableStateFlow<ResponseState<List<Address>>>(ResponseState.Loading())
    val addresses: StateFlow<ResponseState<List<Address>>> = _addresses.asStateFlow()

    /**
     * Created with no replay and no buffer, so a result emitted while no collector is active is
     * dropped rather than delivered later.
     */
    private val _addressSet = MutableSharedFlow<ResponseState<Boolean>>()
    val addressSet: SharedFlow<ResponseState<Boolean>> = _addressSet.asSharedFlow()

    /**
     * The customer's book holds at most this many addresses; past it no address can be added.
     */
    val maxAddressesNumber: Int
        get() = addressesRepository.getMaxAddressesNumber()

    /**
     * Addresses outside the countries the basket can be shipped or billed to are left out.
     */
    fun loadAddresses(isBilling: Boolean) {
        // Without a stored customer id nothing is fetched and the list keeps its current state,
        // which is Loading on the first call.
        val customerId = aoc2SharedPreferences.customerId ?: return
        // The country list is read once, before the launch. An empty list disables the filter, so
        // every address is kept.
        val countries = addressFormRepository.getCountryList(isBilling)
        viewModelScope.launch {
            // Each repository state replaces the list state. On Success, addresses are mapped and
            // filtered: with countries [FR, BE], an address in DE is dropped. Failure and Loading
            // pass through unchanged. flowOn runs only the upstream on ioDispatcher.
            addressesRepository.getCheckoutAddresses(customerId).flowOn(ioDispatcher).collect { state ->
                _addresses.value = when (state) {
                    is ResponseState.Success -> ResponseState.Success(
                        state.data.shippingGroupAddresses.map { it.toAddress() }
                            .filter { countries.isEmpty() || countries.contains(it.countryCode) }
                    )
                    is ResponseState.Failure -> state
                    is ResponseState.Loading -> state
                }
            }
        }
    }

    fun onAddressSelected(address: Address, isBilling: Boolean) {
        val basketId = basketViewModelImpl.basketId ?: return
        // The address's addressId is sent when present, otherwise its id.
        val addressDto = AddressDto(addressId = address.addressId ?: address.id)
        viewModelScope.launch {
            // For billing, only the basket's billing address is set. Otherwise one call sets the
            // home delivery shipping method together with the address.
            val request = if (isBilling) sodaBasketRepository.setBasketBillingAddress(addressDto, basketId)
            else sodaBasketRepository.setHomeDeliveryShippingMethodAndAddress(basketId, addressDto)
            // Success is reduced to true, so the response data is not passed on.
            request.flowOn(ioDispatcher).collect { state ->
                when (state) {
                    is ResponseState.Loading -> _addressSet.emit(ResponseState.Loading())
                    is ResponseState.Success -> _addressSet.emit(ResponseState.Success(true))
                    is ResponseState.Failure -> _addressSet.emit(state)
                }
            }
        }
    }
}
