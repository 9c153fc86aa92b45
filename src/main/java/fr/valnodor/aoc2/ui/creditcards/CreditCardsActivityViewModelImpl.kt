/*
 * Loads the customer's saved payment cards when the view becomes ready and turns the repository's
 * response stream into screen states on a StateFlow. onViewReady runs the superclass setup first,
 * then launches a coroutine on the IO dispatcher that collects getPaymentInstruments for the
 * customer id read from shared preferences. Each Loading, Success or Failure response replaces the
 * single viewState value. A separate boolean flow records whether the card list needs refreshing,
 * and only requestCardListUpdate sets it.
 */
package fr.valnodor.aoc2.ui.creditcards

import android.app.Application
import androidx.lifecycle.viewModelScope
import fr.valnodor.aoc2.data.payment.PaymentRepository
import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.utils.PaymentUtils
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CreditCardsActivityViewModelImpl(
    application: Application,
    coordinator: AppCoordinatorImpl,
    private val checkoutRepository: PaymentRepository
) : BaseWithToolbarActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator),
    CreditCardsActivityViewModel {

    override val cardListUpdateRequired: StateFlow<Boolean>
        get() = _cardListUpdateRequired
    /**
     * Starts false, and this class never resets it after requestCardListUpdate changes it.
     */
    private val _cardListUpdateRequired = MutableStateFlow(false)

    override val viewState: StateFlow<CreditCardsScreenState>
        get() = _viewState
    /**
     * Starts as Loading, so observers get that state before the first response arrives.
     */
    private val _viewState = MutableStateFlow<CreditCardsScreenState>(CreditCardsScreenState.Loading)

    override fun onViewReady() {
        super.onViewReady()
        getCreditCards()
    }

    override fun requestCardListUpdate(required: Boolean) {
        _cardListUpdateRequired.value = required
    }

    /**
     * The collection runs in viewModelScope until the flow completes or the scope is cancelled;
     * the returned Job allows earlier cancellation.
     */
    private fun getCreditCards(): Job = viewModelScope.launch(Dispatchers.IO) {
        val customerId = aoc2SharedPreferences.customerId
        checkoutRepository.getPaymentInstruments(customerId).collect {
            when (it) {
                is ResponseState.Loading -> {
                    _viewState.emit(CreditCardsScreenState.Loading)
                }
                is ResponseState.Success -> {
                    // A successful response whose card list is null is shown as an Error with no
                    // code or message.
                    var paymentCards: List<SodaPaymentCard>? = it.data?.paymentCards
                    if (paymentCards != null) {
                        // Show the add form only when neither saved nor temporary cards exist
                        if (paymentCards.isEmpty() && temporaryCreditCardsHolder.getCreditCards().isEmpty()) {
                            _viewState.emit(CreditCardsScreenState.AddCreditCardForm)
                        } else {
                            // An empty saved list still lands here when temporary cards exist,
                            // e.g. 0 saved and 2 temporary gives CreditCardsList(emptyList()).
                            _viewState.emit(CreditCardsScreenState.CreditCardsList(paymentCards))
                        }
                    } else {
                        _viewState.emit(CreditCardsScreenState.Error())
                    }
                }
                is ResponseState.Failure -> {
                    _viewState.emit(CreditCardsScreenState.Error(it.statusCode, it.statusMessage))
                }
                else -> {}
            }
        }
    }


    companion object {
        val PAYMENT_METHOD_ID: String = PaymentUtils.Companion.PaymentMethod.CREDIT_CARD.value
    }
}
