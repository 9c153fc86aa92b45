/*
 * Backs a card selection screen. It builds a mixed list of temporary cards, a section title
 * resource id and saved payment cards, first from JSON in the saved state and later from the
 * payment repository, and publishes it on a state flow. Picking a card attaches it to the current
 * basket. A saved card is sent directly, and a temporary card is tokenized first. Loading, then
 * Success with the updated basket or Failure, goes out on a second flow. Both attach paths need
 * the basket id from the shared basket view model and share one response handler, which also
 * records tracking on success.
 */
package fr.valnodor.aoc2.ui.creditcards.creditcardlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.SodaBasketRepository
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.payment.PaymentRepository
import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard
import fr.valnodor.aoc2.data.payment.remote.TemporaryCreditCardData
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.storage.singleton.TemporaryCreditCardsHolder
import fr.valnodor.aoc2.ui.basket.SodaBasketViewModelImpl
import fr.valnodor.aoc2.ui.creditcards.CreditCardsActivityViewModelImpl
import fr.valnodor.aoc2.ui.newcheckout.CheckoutTracker
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.FlexMicroFormManager
import fr.valnodor.aoc2.utils.ResponseState

import org.json.JSONException

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull

class CreditCardsSelectionFragmentViewModelImpl(
    handle: SavedStateHandle,
    private val checkoutRepository: PaymentRepository,
    private val sodaBasketRepository: SodaBasketRepository,
    private val sodaBasketViewModelImpl: SodaBasketViewModelImpl,
    private val temporaryCreditCardsHolder: TemporaryCreditCardsHolder,
    private val aoc2SharedPreferences: Aoc2SharedPreferences,
    private val flexMicroFormManager: FlexMicroFormManager,
    private val checkoutTracker: CheckoutTracker
) : ViewModel(), CreditCardsSelectionFragmentViewModel {

    /**
     * Starts as null, so observers see no attach result until a card is chosen.
     */
    private val _checkoutCardSetupDisplayState =
        MutableStateFlow<ResponseState<SodaRemoteBasket>?>(null)
    override val checkoutCardDisplayState: StateFlow<ResponseState<SodaRemoteBasket>?> =
        _checkoutCardSetupDisplayState
    /**
     * One backing list, cleared and refilled on every rebuild. It holds card objects and Int
     * string resource ids side by side, hence the Any element type.
     */
    private val mixedCardsList: MutableList<Any> = mutableListOf()
    /**
     * Stays Loading until the init block or a refresh publishes a list.
     */
    private val _creditCardState =
        MutableStateFlow<ResponseState<List<Any>>>(ResponseState.Loading())
    override val creditCardState: StateFlow<ResponseState<List<Any>>> = _creditCardState


    /**
     * Deserializes the "cards" JSON from the saved state with Gson, so the screen can show cards
     * before any network call.
     */
    init {
        try {
            val json = handle.get<String>("cards")
            val type = object : TypeToken<List<SodaPaymentCard>>() {}.type
            val localCards: List<SodaPaymentCard> = Gson().fromJson(json, type)
            buildCreditCardList(localCards)
        } catch (e: JSONException) {
            Aoc2Log.e("$TAG getData", e.message)
        }
    }

    /**
     * Refetches the cards for the stored customer id. Loading is forwarded as is, and a Success
     * with cards rebuilds the list. A Failure is re-emitted with its status code and message.
     */
    override fun updateCreditCardList() {
        viewModelScope.launch {
            val response =
                checkoutRepository.getPaymentInstruments(aoc2SharedPreferences.customerId)

            response.collect {
                // When the Success data or its paymentCards is null, the run block is skipped and
                // the let yields null, so the elvis emits a bare Failure instead.
                when (it) {
                    is ResponseState.Success -> it.data?.paymentCards.let { listCards ->
                        listCards?.run {
                            buildCreditCardList(listCards)
                        }
                    } ?: _creditCardState.emit(ResponseState.Failure())

                    is ResponseState.Loading -> {
                        _creditCardState.emit(ResponseState.Loading())
                    }

                    is ResponseState.Failure -> _creditCardState.emit(ResponseState.Failure(
                        statusCode = it.statusCode,
                        statusMessage = it.statusMessage))
                }
            }
        }
    }


    /**
     * Builds the list with temporary cards first, then a title id, then the permanent cards. For
     * example, 2 temporary and 3 permanent cards give [t1, t2, plural title id, p1, p2, p3]. With
     * no permanent cards, no title is added.
     */
    private fun buildCreditCardList(list: List<SodaPaymentCard>) {
        mixedCardsList.clear()
        //Temporary cards
        if (temporaryCreditCardsHolder.getCreditCards().isNotEmpty()) mixedCardsList.addAll(
            temporaryCreditCardsHolder.getCreditCards())
        //Permanent cards
        if (list.size > 1) {
            // More than one permanent card takes the plural section title.
            mixedCardsList.add(R.string.one_app_checkout_permanent_cards_title)
        } else if (list.size == 1) {
            // Exactly one permanent card takes the singular title.
            mixedCardsList.add(R.string.one_app_checkout_permanent_card_title)
        }
        mixedCardsList.addAll(list)
        // Assigns the value directly rather than emitting, so this can run from init outside a
        // coroutine.
        _creditCardState.value = ResponseState.Success(mixedCardsList)
    }

    override fun setPermanentCreditCardToBasket(paymentCard: SodaPaymentCard) {
        // Without a basket id nothing is sent. The Failure is published at once and the method
        // returns before launching a coroutine.
        val basketId = sodaBasketViewModelImpl.sodaRemoteBasket?.basketId ?: run {
            _checkoutCardSetupDisplayState.value = ResponseState.Failure(
                statusMessage = "BasketId is null"
            )
            return
        }
        viewModelScope.launch {
            // Loading is published before the repository call, so the UI can show progress while
            // the basket updates.
            _checkoutCardSetupDisplayState.emit(ResponseState.Loading())
            sodaBasketRepository.addBasketPaymentInstrument(
                basketId = basketId,
                paymentCard = paymentCard,
                paymentMethodId = CreditCardsActivityViewModelImpl.PAYMENT_METHOD_ID
            ).collect {
                handleAddBasketPaymentInstrumentResponse(
                    it,
                    {
                        trackAddPaymentInfo(it, isPermanentCard = true)
                        _checkoutCardSetupDisplayState.value = ResponseState.Success(it)
                    },
                    { _checkoutCardSetupDisplayState.value = it })
            }
        }
    }


    override fun setTemporaryCreditCardToBasket(cardData: TemporaryCreditCardData) {
        val basketId = sodaBasketViewModelImpl.sodaRemoteBasket?.basketId ?: run {
            _checkoutCardSetupDisplayState.value = ResponseState.Failure(
                statusMessage = "BasketId is null"
            )
            return
        }
        viewModelScope.launch {
            _checkoutCardSetupDisplayState.emit(ResponseState.Loading())
            // Turns the raw card fields into a token and keeps the first value the flow emits.
            // Only this token, not the card fields, is passed to the basket call.
            val flexToken = flexMicroFormManager.tokenizeCreditCard(
                cardData.paymentCard?.number,
                cardData.paymentCard?.expiration_month,
                cardData.paymentCard?.expiration_year,
                cardData.paymentCard?.securityCode
            )?.firstOrNull()
            // A null flow or a flow that emits no value both reach here and end with a Failure
            // that has no status.
            if (flexToken == null) {
                Aoc2Log.d("$TAG tokenizeCreditCard", "Flex token is null")
                _checkoutCardSetupDisplayState.emit(ResponseState.Failure())
                return@launch
            }

            sodaBasketRepository.addBasketPaymentInstrument(
                basketId = basketId,
                flexToken = flexToken,
                paymentMethodId = CreditCardsActivityViewModelImpl.PAYMENT_METHOD_ID
            ).collect {
                handleAddBasketPaymentInstrumentResponse(
                    it,
                    {
                        trackAddPaymentInfo(it, isPermanentCard = false)
                        _checkoutCardSetupDisplayState.value = ResponseState.Success(it)
                    },
                    { _checkoutCardSetupDisplayState.value = it })
            }
        }
    }

    /**
     * Maps one basket response to the callbacks. Loading is ignored, and a Success with null data
     * becomes a bare Failure through onError. A Failure is logged and then passed through
     * unchanged.
     */
    private fun handleAddBasketPaymentInstrumentResponse(
        responseState: ResponseState<SodaRemoteBasket>,
        onSuccess: (SodaRemoteBasket) -> Unit = {},
        onError: (ResponseState.Failure) -> Unit = {}
    ) {
        when (responseState) {
            is ResponseState.Loading -> Unit
            is ResponseState.Success -> responseState.data?.let { onSuccess.invoke(it) }
                ?: onError.invoke(ResponseState.Failure())

            is ResponseState.Failure -> {
                Aoc2Log.d(
                    "$TAG addPaymentInstrumentToBasket",
                    responseState.statusMessage
                )
                onError.invoke(responseState)
            }
        }
    }

    /**
     * Records the added payment for tracking. The value is the first shipment's total, or 0.0 when
     * there are no shipments. The payment type is the first payment instrument's method id, and
     * missing strings become empty.
     */
    private fun trackAddPaymentInfo(
        basket: SodaRemoteBasket,
        isPermanentCard: Boolean
    ) {
        var paymentMethodId = ""
        val coupon = basket.shipments?.firstOrNull()

        basket.paymentInstruments?.firstOrNull()?.run {
            paymentMethodId = this.paymentMethodId ?: ""
        }

        checkoutTracker.trackAddPaymentInfo(
            value = coupon?.total ?: 0.0,
            basketId = basket.basketId ?: "",
            currency = basket.currency ?: "",
            paymentType = paymentMethodId,
            registeredCreditCard = isPermanentCard
        )
    }

    companion object {
        /**
         * Prefix used on every log line from this class.
         */
        private val TAG = "CreditCardsSelectionFragmentViewModelImpl"
    }

}
