/*
 * Backs a React Native credit-card screen in the old checkout. performAction keeps the bridge
 * callback and sends each action to a private step (load, select or delete a card), and the
 * repository callbacks later answer through that callback with a Gson-built JSON map. Selecting a
 * card either replaces the basket's current primary instrument or adds a new one; on success it
 * records the link between basket instrument and card in shared preferences and in the temporary
 * card holder. Deleting the card that is also in the basket clears it first, refreshes the basket,
 * then finishes in onBasketSynchronized. The fields bridgeHandler, isPermanentCreditCard,
 * selectedPaymentInstrumentId and deletedCardId carry state from each request to its callback.
 */
package fr.valnodor.aoc2.ui.oldcheckout.creditcards

import android.app.Application
import com.facebook.react.bridge.Callback
import com.google.gson.Gson
import fr.valnodor.aoc2.data.accountsettings.creditCardsSettings.RNCreditCard
import fr.valnodor.aoc2.data.accountsettings.creditCardsSettings.RNUserCreditCards
import fr.valnodor.aoc2.data.basket.BasketRepository
import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument
import fr.valnodor.aoc2.data.basket.remote.PaymentCard
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.checkout.localparams.CreditCardInstrumentParams
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault
import fr.valnodor.aoc2.data.order.local.OrderCashOnDelivery
import fr.valnodor.aoc2.data.order.local.OrderPaypal
import fr.valnodor.aoc2.data.payment.remote.TemporaryCreditCardData
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsRepository
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.CollectionUtils
import fr.valnodor.aoc2.utils.PaymentUtils

/**
 * Implements four repository callback interfaces and the basket refresh callback itself, so it
 * passes this as the listener to every repository call it makes.
 */
class RNCheckoutCreditCardsActivityViewModelImpl(application: Application,
                                                  coordinator: RNCheckoutCoordinatorImpl,
                                                  rnPaymentMethodsRepository: RNPaymentMethodsRepository,
                                                  settingsConfigurationRepository: SettingsConfigurationRepository,
                                                  siteConfigurationRepository: SiteConfigurationRepository)
    : RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl>(application,
                                                             coordinator,
                                                             settingsConfigurationRepository,
                                                             siteConfigurationRepository), RNCheckoutCreditCardsActivityViewModel, RNPaymentMethodsRepository.FetchUserCreditCardsCallBack, RNPaymentMethodsRepository.DeleteUserCreditCardCallBack, RNPaymentMethodsRepository.ClearThenDeleteUserCreditCardCallBack, BasketRepository.BasketRefreshCallBack, RNPaymentMethodsRepository.AddPaymentInstrumentCallback {
    
    companion object {
        private const val TAG = "RNCheckoutCreditCardsActivityViewModelImpl"
    }
    
    var rnPaymentMethodsRepository: RNPaymentMethodsRepository
    
    init {
        this.rnPaymentMethodsRepository = rnPaymentMethodsRepository
        
        Aoc2Log.d(TAG, "in RNCreditCardsActivityViewModelImpl")
    }
    
    /**
     * The dataJson argument is not used; the screen only receives the view bundle.
     */
    override fun onViewReady(dataJson: String?) {
        setRNViewBundle()
    }
    
    override fun performAction(actionName: String?,
                               params: String?,
                               handler: Callback?) {
        // Overwritten on every action, so whichever callback fires next answers the handler of the
        // most recent action. An unknown action name still replaces it but sends nothing back.
        this.bridgeHandler = handler
        
        // Null when there is no basket view model or remote basket; only the select and delete
        // paths use it.
        val basketId: String? = basketViewModel?.remoteBasket?.basketId
        if (actionName == RNActionNames.LOAD_PAYMENT_INSTRUMENTS.actionName) {
            loadPaymentInstruments()
        }
        else if (actionName == RNActionNames.SET_PAYMENT_INSTRUMENT.actionName) {
            setPaymentInstrument(params, basketId)
        }
        else if (actionName == RNActionNames.DELETE_PAYMENT_INSTRUMENT.actionName) {
            deletePaymentInstrument(params, basketId)
        }
    }
    
    override fun pop() {
        coordinator?.onCreditCardsEnded(this)
    }
    
    override fun getRNScreenName(): String? {
        return  "checkout.paymentMethods.paymentCards"
    }
    
    //FetchUserCreditCardsCallBack
    override fun onFetchUserCreditCardsAny() {
        // Hides the overlay shown by loadPaymentInstruments; the repository calls this alongside
        // success or failure.
        showWaitBlack(false)
    }
    
    override fun onFetchUserCreditCardsSuccess(rnUserCreditCards: RNUserCreditCards) {
        val gson = Gson()
        val map: MutableMap<String, Any?> = HashMap()
        // permanentCards come from the fetch result, temporaryCards from the local holder, so the
        // screen gets both kinds in one payload.
        map["permanentCards"] = rnUserCreditCards.data
        map["temporaryCards"] = temporaryCreditCardsHolder.getCreditCards()
        map["cardsMapping"] =
            if (CollectionUtils.isEmpty(aoc2SharedPreferences.creditCardsMapping)) HashMap<String, String>() else aoc2SharedPreferences.creditCardsMapping
        bridgeHandler.invoke(gson.toJson(map))
    }
    
    override fun onFetchUserCreditCardsFailed(e: Throwable) {
        // Failures only show a toast; the bridge handler is never invoked, so the screen gets no
        // reply.
        showToast("Failed to fetch user credit cards")
    }
    
    //DeleteUserCreditCardCallBack
    override fun onDeleteUserCreditCardAny() {
        showWaitBlack(false)
    }
    
    override fun onDeleteUserCreditCardSuccess(customerPaymentInstrumentId: String) {
        val gson = Gson()

        // The card is removed from the stored mapping and, if temporary, from the holder before
        // replying, so a later load no longer lists it.
        aoc2SharedPreferences.deletePaymentInstrumentsFromMapping(customerPaymentInstrumentId)
        temporaryCreditCardsHolder.deleteIfTemporaryCreditCard(customerPaymentInstrumentId)
        
        val map: MutableMap<String, Any> = HashMap()
        // The reply holds only the basket, and that key is left out when there is no remote
        // basket.
        if(basketViewModel?.remoteBasket != null) {
            map["basket"] = basketViewModel?.remoteBasket!!
        }
        
        bridgeHandler.invoke(gson.toJson(map))
    }

    override fun onDeleteUserCreditCardFailed(e: Throwable) {
        showToast("Failed to delete user credit cards")
    }

    //AddPaymentInstrumentCallback
    override fun onAnyAddPaymentInstrument() {
    
    }
    
    /**
     * Called after setPaymentInstrument succeeds; it relies on isPermanentCreditCard and
     * selectedPaymentInstrumentId still holding the values set for that request.
     */
    override fun onAddPaymentInstrumentSuccessful(remoteBasket: RemoteBasket) {
        val gson = Gson()
        
        var creditCardId: String? = null
        
        // Reapplies the last recorded shipping methods to the basket from the response before its
        // instruments are read.
        val restoredBasket: RemoteBasket? =
            basketViewModel?.restoreBasketLastRecordedApplicableShippingMethods(remoteBasket)
        
        val paymentInstruments: List<OrderPaymentInstrument>? = restoredBasket?.paymentInstruments
        // With no instruments in the restored basket, no mapping is updated and the reply is still
        // sent.
        if (CollectionUtils.isNotEmpty(paymentInstruments)) {

            basketViewModel?.updateBasketPaymentInstrumentsArray(paymentInstruments)

            val creditCard: OrderPaymentInstrument? = PaymentUtils.getCreditCardFromPaymentInstruments(paymentInstruments)
            if(creditCard != null) {
                creditCardId = creditCard.paymentInstrumentId
            }

            // Links the basket's credit-card instrument id, which stays null when no card
            // instrument is found, to the id the screen selected.
            aoc2SharedPreferences.updatePaymentInstrumentsMapping(creditCardId, selectedPaymentInstrumentId, isPermanentCreditCard)

            if(isPermanentCreditCard) {
                // The BIN comes from the response basket, not from the restored one.
                aoc2SharedPreferences.setPermanentCreditCardBin(remoteBasket.creditCardBin)
            }
            else {
                // A temporary card is given the basket instrument id as its new id, so later
                // deletes and mapping lookups can find it.
                temporaryCreditCardsHolder.updateCreditCardDynamicId(creditCardId, selectedPaymentInstrumentId)
            }

        }
        
        val map: MutableMap<String, Any> = HashMap()

        // Reads the basket view model's basket, not the method's remoteBasket argument; each key
        // is added only when its value is non-null.
        if(basketViewModel?.remoteBasket != null) {
            map["basket"] = basketViewModel?.remoteBasket!!
        }

        val creditCardsMapping: Map<String, String>? = aoc2SharedPreferences.creditCardsMapping
        if(creditCardsMapping != null) {
            map["cardsMapping"] = creditCardsMapping
        }
        
        bridgeHandler.invoke(gson.toJson(map))
    }
    
    override fun onAddPaymentInstrumentFailed(e: Throwable) {
        // The message is logged before the toast; as in the other failure callbacks, the bridge
        // gets no reply.
        Aoc2Log.e(TAG, e.message)
        showToast("Failed adding payment instrument")
    }

    //ClearThenDeleteUserCreditCardCallBack
    override fun onClearAndDeleteUserCreditCardAny() {
        showWaitBlack(false)
    }

    override fun onClearAndDeleteUserCreditCardSuccess(deletedCardId: String) {
        // Must be stored before checkRefresh, because onBasketSynchronized reads it; reading it
        // before any assignment throws, as the field is lateinit.
        this.deletedCardId = deletedCardId
        basketViewModel?.checkRefresh(this)
    }

    override fun onClearAndDeleteUserCreditCardFailed(e: Throwable) {
        showToast("Failed to delete user credit cards")
    }

    //BasketRefreshCallBack
    override fun onBasketAny() {
    
    }
    
    /**
     * Reached only through the refresh started in onClearAndDeleteUserCreditCardSuccess, where the
     * deleted card id was set.
     */
    override fun onBasketSynchronized(localBasket: LocalBasket?) {
        val gson = Gson()

        aoc2SharedPreferences.deletePaymentInstrumentsFromMapping(deletedCardId)
        temporaryCreditCardsHolder.deleteIfTemporaryCreditCard(deletedCardId)
        
        // Rebuilds the payment instruments array from the refreshed basket, so the cleared card no
        // longer appears in it.
        basketViewModel?.updateBasketPaymentInstrumentsArray(basketViewModel?.remoteBasket?.paymentInstruments)

        val map: MutableMap<String, Any> = HashMap()
        if(basketViewModel?.remoteBasket != null) {
            map["basket"] = basketViewModel?.remoteBasket!!
        }
        
        bridgeHandler.invoke(gson.toJson(map))
    }
    
    /**
     * Both error variants do nothing, so a failed refresh sends no reply and leaves the mapping
     * unchanged.
     */
    override fun onBasketError(errorMessage: String?) {
    
    }
    
    override fun onBasketError(fault: SfccHttpErrorFault?) {
    
    }
    
    //Private
    private var isPermanentCreditCard = false
    /**
     * Set by setPaymentInstrument and read later in onAddPaymentInstrumentSuccessful; a second
     * selection before the first response replaces it.
     */
    private var selectedPaymentInstrumentId: String? = null
    private lateinit var deletedCardId: String
    
    private fun loadPaymentInstruments() {
        // Without a customer id, no overlay is shown and the failure path runs at once, which only
        // shows a toast.
        val customerId: String? = aoc2SharedPreferences.customerId
        if (customerId != null) {
            showWaitBlack(true)
            rnPaymentMethodsRepository.fetchUserCreditCards(this, customerId)
        }
        else {
            onFetchUserCreditCardsFailed(Throwable("Null Customer ID"))
        }
    }
    
    private fun setPaymentInstrument(params: String?, basketId: String?) {
        val gson = Gson()
        // The params JSON is destructured into four values; any of them may be null if the screen
        // leaves it out.
        val (selectedPermanentCardId: String?,
             selectedTemporaryCardId: String?,
             temporaryCard: PaymentCard?,
             paymentMethodId: String?) =
            gson.fromJson(params, CreditCardInstrumentParams::class.java)
        
        // A permanent id wins when both ids are sent; for example permanent "A" and temporary "B"
        // select "A" as permanent, and the temporary card data is not looked up.
        if(selectedPermanentCardId != null) {
            isPermanentCreditCard = true
            selectedPaymentInstrumentId = selectedPermanentCardId
        }
        else if(selectedTemporaryCardId != null) {
            isPermanentCreditCard = false
            selectedPaymentInstrumentId = selectedTemporaryCardId

            // When the stored temporary card with this id has a card, its number and security code
            // overwrite the ones in the card the screen sent.
            if(temporaryCard != null) {
                val temporaryCreditCardById: TemporaryCreditCardData? =
                    temporaryCreditCardsHolder.getTemporaryCreditCardById(selectedTemporaryCardId)

                if(temporaryCreditCardById != null) {
                    val paymentCard: PaymentCard? = temporaryCreditCardById.paymentCard

                    if(paymentCard != null) {
                        temporaryCard.number = paymentCard.number
                        temporaryCard.securityCode = paymentCard.securityCode
                    }
                }
            }
        }

        // A non-null id means the basket already holds a primary instrument, which is cleared and
        // replaced; null means the card is just added.
        val primaryPaymentInstrumentIdToDelete: String? = getPrimaryPaymentInstrumentIdToDelete()
        
        if(primaryPaymentInstrumentIdToDelete != null) {

            // A permanent card is sent without its id when no DSP2 authentication is required
            val permanentCardId: String? =
                if(isPermanentCreditCard && !aoc2SharedPreferences.shouldPerformDsp2Authentication()) {
                    null
                }
                else {
                    selectedPermanentCardId
                }

            // paymentMethodId is asserted non-null here and in the add call, so params without it
            // throw a NullPointerException.
            rnPaymentMethodsRepository.clearPaymentInstrumentThenAddPrimary(this,
                                                                            basketId,
                                                                            primaryPaymentInstrumentIdToDelete,
                                                                            paymentMethodId!!,
                                                                            temporaryCard,
                                                                            permanentCardId,
                                                                            null,
                                                                            isPermanentCreditCard)
        }
        
        // Complements the check above, so exactly one of the two repository calls runs per
        // selection.
        if(primaryPaymentInstrumentIdToDelete == null) {
            // Unlike the clear-then-add path, the basket id is asserted non-null here, so
            // selecting with no basket throws.
            rnPaymentMethodsRepository.addPaymentInstrument(this,
                                                            basketId!!,
                                                            paymentMethodId!!,
                                                            temporaryCard,
                                                            selectedPermanentCardId,
                                                            null,
                                                            isPermanentCreditCard)
        }

    }
    
    private fun deletePaymentInstrument(params: String?, basketId: String?) {
        val gson = Gson()

        val customerId: String? = aoc2SharedPreferences.customerId
        // The overlay is shown before the customer id is checked; it is hidden again by the delete
        // Any callbacks.
        showWaitBlack(true)
        
        val rnCreditCard: RNCreditCard = gson.fromJson(params, RNCreditCard::class.java)
        val paymentInstrumentId: String? = rnCreditCard.paymentInstrumentId

        val paymentInstruments: List<OrderPaymentInstrument>? = basketViewModel?.remoteBasket?.paymentInstruments
        // Looks up the basket instrument id stored in the mapping for this card, which is null
        // when the card was never selected.
        val creditCardIdInBasketByValue: String? = aoc2SharedPreferences.getCreditCardIdInBasketByValue(paymentInstrumentId)
        val creditCardFromPaymentInstruments: OrderPaymentInstrument? =
            PaymentUtils.getCreditCardFromPaymentInstruments(paymentInstruments)
        val creditCardId: String? = creditCardFromPaymentInstruments?.paymentInstrumentId

        // Clear-then-delete runs only when the basket's credit-card instrument is the one mapped
        // to this card; for example if card "X" maps to basket instrument "p1" and the basket card
        // is "p1", the basket is cleared first, otherwise only the saved card is deleted.
        if(creditCardId != null && creditCardIdInBasketByValue == creditCardId) {
            rnPaymentMethodsRepository.clearThenDeleteUserCreditCard(this,
                                                                     customerId,
                                                                     paymentInstrumentId,
                                                                     creditCardId,
                                                                     basketId)
        }
        else {
            rnPaymentMethodsRepository.deleteUserCreditCard(this,
                                                            customerId,
                                                            paymentInstrumentId)
        }
    }

    /**
     * Returns the first existing instrument id in the order cash on delivery, credit card, PayPal;
     * a basket with both a card and PayPal returns the card's id, and one with none returns null.
     */
    private fun getPrimaryPaymentInstrumentIdToDelete(): String? {
        val paymentInstruments: List<OrderPaymentInstrument>? = basketViewModel?.remoteBasket?.paymentInstruments
        val paypal: OrderPaypal? = PaymentUtils.getPaypalFromPaymentInstruments(paymentInstruments)
        val creditCard: OrderPaymentInstrument? = PaymentUtils.getCreditCardFromPaymentInstruments(paymentInstruments)
        val cashOnDelivery: OrderCashOnDelivery? =
            PaymentUtils.getCashOnDeliveryFromPaymentInstruments(paymentInstruments)

        val cashOnDeliveryId: String? = cashOnDelivery?.paymentInstrumentId
        if(cashOnDeliveryId != null) {
            return cashOnDeliveryId
        }

        val creditCardId: String? = creditCard?.paymentInstrumentId
        if(creditCardId != null) {
            return creditCardId
        }

        val paypalId: String? = paypal?.paymentInstrumentId

        return paypalId
    }
}
