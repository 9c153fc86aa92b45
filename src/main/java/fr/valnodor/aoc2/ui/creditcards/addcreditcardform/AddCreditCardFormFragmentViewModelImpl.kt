/*
 * Keeps the card form in one StateFlow, which each field callback updates by copy, and turns a
 * validate tap into a card set on the basket. onValidateClicked checks the three fields and stops
 * on any error or a missing remote basket. Otherwise it runs addCard on the IO dispatcher with a
 * snapshot of the state. addCard tokenises the card, saves it on the customer when isPermanent is
 * set, sets it on the basket, pushes the new basket to the shared basket view model and, for a
 * one-time card, stores it in the temporary cards holder. The outcome comes back as
 * addCardTransactionState, with isLoading set around the call.
 */
package fr.valnodor.aoc2.ui.creditcards.addcreditcardform

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.valnodor.aoc2.data.basket.SodaBasketRepository
import fr.valnodor.aoc2.data.basket.remote.PaymentCard
import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard
import fr.valnodor.aoc2.data.payment.remote.TemporaryCreditCardData
import fr.valnodor.aoc2.data.paymentinstruments.PaymentInstrumentsRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.storage.singleton.TemporaryCreditCardsHolder
import fr.valnodor.aoc2.ui.basket.SodaBasketViewModelImpl
import fr.valnodor.aoc2.ui.creditcards.CreditCardsActivityViewModelImpl
import fr.valnodor.aoc2.utils.CreditCardUtils
import fr.valnodor.aoc2.utils.FlexMicroFormManager
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Card form of the new checkout: the card is checked, tokenised, saved on the customer when asked,
 * and set on the basket. A card that is not saved is kept for this order only.
 */
class AddCreditCardFormFragmentViewModelImpl(
    private val handle: SavedStateHandle,
    private val paymentInstrumentsRepository: PaymentInstrumentsRepository,
    private val sodaBasketRepository: SodaBasketRepository,
    private val sodaBasketViewModel: SodaBasketViewModelImpl,
    private val aoc2SharedPreferences: Aoc2SharedPreferences,
    private val temporaryCreditCardsHolder: TemporaryCreditCardsHolder,
    private val flexMicroFormManager: FlexMicroFormManager,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Exposed read-only as uiState, so only this view model changes the form state.
     */
    private val _uiState = MutableStateFlow(CreditCardUiModel())
    val uiState: StateFlow<CreditCardUiModel> = _uiState

    fun onCardNumberChanged(cardNumber: String) = _uiState.update {
        // The logo follows each keystroke and is null while CreditCardUtils matches the number to
        // no card type.
        it.copy(cardNumber = cardNumber, cardTypeLogo = CreditCardUtils.cardTypeFromNumber(cardNumber)?.icon)
    }

    fun onCardExpiryMonthChanged(month: String) = _uiState.update { it.copy(cardExpiryMonth = month) }

    fun onCardExpiryYearChanged(year: String) = _uiState.update { it.copy(cardExpiryYear = year) }

    fun onCvvChanged(cvv: String) = _uiState.update { it.copy(cvv = cvv) }

    fun onPermanentChanged(isPermanent: Boolean) = _uiState.update { it.copy(isPermanent = isPermanent) }

    fun onValidateClicked() {
        // Snapshot taken at tap time: the validation and addCard both work on these values, even
        // if a field changes while the call runs.
        val card = _uiState.value
        // All three checks run, so every wrong field is reported together rather than only the
        // first.
        val errors = buildList {
            if (!CreditCardUtils.validateCreditCardNumber(card.cardNumber)) add(CardFormState.INVALID_CARD_NUMBER)
            if (!CreditCardUtils.validateCreditCardExpiryDate("${card.cardExpiryMonth}/${card.cardExpiryYear}")) {
                add(CardFormState.INVALID_EXPIRATION_DATE)
            }
            if (!CreditCardUtils.validateCreditCardCvv(card.cardNumber, card.cvv)) add(CardFormState.INVALID_CVV)
        }
        // Clears the previous transaction result so a new tap does not show the last success or
        // failure again; an empty error list also clears earlier field errors.
        _uiState.update { it.copy(cardFormState = errors, addCardTransactionState = null) }
        val basketId = sodaBasketViewModel.sodaRemoteBasket?.basketId
        // Field errors come first: with any of them no basket failure is reported, even when the
        // basket id is missing too.
        if (errors.isNotEmpty()) return
        // Without a remote basket there is nothing to attach the card to, so the tap fails before
        // any network call.
        if (basketId == null) {
            _uiState.update { it.copy(addCardTransactionState = AddCardTransactionState.Failed) }
            return
        }
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            val state = withContext(ioDispatcher) { addCard(basketId, card) }
            // isLoading goes back to false in the same update that publishes the result, so the
            // view never sees the result while still loading.
            _uiState.update { it.copy(isLoading = false, addCardTransactionState = state) }
        }
    }

    private suspend fun addCard(basketId: String, card: CreditCardUiModel): AddCardTransactionState {
        // Spaces from the formatted input are removed before tokenising and before the number is
        // stored in the temporary card.
        val number = card.cardNumber.replace(" ", "")
        val month = card.cardExpiryMonth.toIntOrNull()
        // A year under 100, such as 27, goes through CreditCardUtils.formatYear; a year such as
        // 2027 is kept as is; a non-numeric month or year becomes null.
        val year = card.cardExpiryYear.toIntOrNull()?.let { if (it < 100) CreditCardUtils.formatYear(it.toString()).toInt() else it }
        // Only the first token emitted is used; a null or empty token flow ends the add as Failed.
        val token = flexMicroFormManager.tokenizeCreditCard(number, month, year, card.cvv)?.firstOrNull()
            ?: return AddCardTransactionState.Failed
        val paymentMethodId = CreditCardsActivityViewModelImpl.PAYMENT_METHOD_ID
        var savedCard: SodaPaymentCard? = null
        if (card.isPermanent) {
            // The repository flows emit Loading first, so firstOrNull skips it and takes the first
            // final state; anything but Success, including an empty flow, fails the add.
            val saved = paymentInstrumentsRepository.addCustomerPaymentInstrument(
                aoc2SharedPreferences.customerId, paymentMethodId, token, null
            ).firstOrNull { it !is ResponseState.Loading }
            if (saved !is ResponseState.Success) return AddCardTransactionState.Failed
            // The saved instrument is mapped to a SodaPaymentCard, which the basket call below
            // receives instead of the raw token.
            savedCard = saved.data.let { SodaPaymentCard(it.creditCardToken, it.type, it.number, it.expirationMonth, it.expirationYear, it.expired) }
        }
        // A saved card is set on the basket as the customer's card, with its own token
        val basketState = sodaBasketRepository.addBasketPaymentInstrument(basketId, paymentMethodId, token.takeIf { savedCard == null }, savedCard)
            .firstOrNull { it !is ResponseState.Loading }
        // Returns before the basket view model or the temporary holder is touched, so a failed
        // basket call leaves both unchanged.
        if (basketState !is ResponseState.Success) return AddCardTransactionState.Failed
        val basket = basketState.data
        // Updates the shared basket before the result reaches this form, so the basket holds the
        // new payment instrument by the time Success is seen.
        sodaBasketViewModel.updateSodaRemoteBasket(basket)
        // A card not saved on the customer is kept in the holder with its number, CVV, the basket
        // total and the basket's first payment instrument id.
        if (!card.isPermanent) {
            val cardType = CreditCardUtils.cardTypeFromNumber(number)?.type
            temporaryCreditCardsHolder.addCreditCard(
                TemporaryCreditCardData(
                    amount = basket.total,
                    paymentCard = PaymentCard(card_type = cardType, expiration_month = month, expiration_year = year, number = number, securityCode = card.cvv),
                    paymentInstrumentId = basket.paymentInstruments?.firstOrNull()?.id,
                    paymentMethodId = paymentMethodId,
                    type = cardType
                )
            )
        }
        return AddCardTransactionState.Success(basket)
    }
}
