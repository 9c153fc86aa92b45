/*
 * Keeps the latest remote basket in one MutableStateFlow and exposes it through
 * sodaRemoteBasketState and sodaRemoteBasket. fetchSodaBasket collects the repository flow itself
 * inside viewModelScope. fetchSodaBasketFlow instead returns that flow and stores a basket only
 * when the caller collects it. On failure neither fetch clears the stored basket, so observers
 * keep the previous value. addBasketPaymentInstrument never touches the stored basket; a caller
 * that wants the result shown must pass it to updateSodaRemoteBasket.
 */
package fr.valnodor.aoc2.ui.basket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.valnodor.aoc2.data.basket.SodaBasketRepository
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SodaBasketViewModelImpl(private val sodaBasketRepository: SodaBasketRepository) :
    ViewModel(), SodaBasketViewModel {

    companion object {
        private const val TAG = "SodaBasketViewModelImpl"
    }

    private val _sodaRemoteBasket: MutableStateFlow<SodaRemoteBasket?> = MutableStateFlow(null)

    override fun fetchSodaBasket(basketId: String, checkInventory: Boolean) {
        // The collection is cancelled when the view model is cleared, so a late response is
        // dropped rather than stored.
        viewModelScope.launch {
            sodaBasketRepository.getBasket(basketId, checkInventory).collect { state ->
                when (state) {
                    is ResponseState.Success -> {
                        _sodaRemoteBasket.value = state.data
                    }
                    is ResponseState.Loading -> {
                        Aoc2Log.d(TAG, "Fetch sodaBasket loading ...")
                    }
                    is ResponseState.Failure -> {
                        // Failures are only logged here, and the caller is given no signal.
                        Aoc2Log.e(TAG, "Fetch sodaBasket failed with code: ${state.statusCode}. ${state.statusMessage}")
                    }
                }
            }
        }
    }

    override fun fetchSodaBasketFlow(basketId: String, checkInventory: Boolean): Flow<ResponseState<SodaRemoteBasket>> {
        // onEach is lazy, so nothing is fetched or stored until the returned flow is collected.
        // Every state, including Loading and Failure, still reaches the collector.
        return sodaBasketRepository.getBasket(basketId, checkInventory).onEach { basketState ->
            when (basketState) {
                is ResponseState.Success -> {
                    _sodaRemoteBasket.value = basketState.data
                }
                else -> {
                    // No operations
                }
            }
        }
    }

    override fun addBasketPaymentInstrument(
        basketId: String,
        paymentMethodId: String,
        token: String?,
        paymentCard: SodaPaymentCard?
    ): Flow<ResponseState<SodaRemoteBasket>> = sodaBasketRepository.addBasketPaymentInstrument(
        basketId, paymentMethodId, token, paymentCard
    )

    override fun updateSodaRemoteBasket(sodaRemoteBasket: SodaRemoteBasket) {
        _sodaRemoteBasket.value = sodaRemoteBasket
    }

    /**
     * It is exposed as a read-only StateFlow, so only this class can write. An update equal to the
     * current value does not notify collectors.
     */
    override val sodaRemoteBasketState: StateFlow<SodaRemoteBasket?> = _sodaRemoteBasket

    override val sodaRemoteBasket: SodaRemoteBasket?
        get() = _sodaRemoteBasket.value
}
