/*
 * Backs the older checkout's card form: it takes card data from the React Native view and sends it
 * to the payment methods repository. The view calls performAction with the add-payment-instrument
 * action. addPaymentInstrument parses the JSON, stores the bridge callback, keeps the card number
 * and security code, and collects the basket's payment instrument ids. When every input is
 * present, it asks the repository to add the card and passes itself as the callback. The success
 * or failure callback then answers the stored bridge handler with JSON, so addPaymentInstrument
 * must run before either callback.
 */
package fr.valnodor.aoc2.ui.oldcheckout.creditcards

import android.app.Application

import com.facebook.react.bridge.Callback
import com.google.gson.Gson

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.RnError
import fr.valnodor.aoc2.data.basket.remote.OrderAddress
import fr.valnodor.aoc2.data.basket.remote.PaymentCard
import fr.valnodor.aoc2.data.basket.remote.SfccBasket
import fr.valnodor.aoc2.data.checkout.localparams.UserInputCreditCardData
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.payment.remote.RNUserCreditCardsData
import fr.valnodor.aoc2.data.payment.remote.TemporaryCreditCardData
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsRepository
import fr.valnodor.aoc2.utils.Aoc2Log

class RNCheckoutCreditCardFormActivityViewModelImpl(
    application: Application, coordinator: RNCheckoutCoordinatorImpl,
    rnPaymentMethodsRepository: RNPaymentMethodsRepository,
    settingsConfigurationRepository: SettingsConfigurationRepository,
    siteConfigurationRepository: SiteConfigurationRepository
) :
    RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl>(
        application,
        coordinator,
        settingsConfigurationRepository,
        siteConfigurationRepository
    ),
    RNCheckoutCreditCardsActivityViewModel, RNPaymentMethodsRepository.AddUserCreditCardCallback {

    override fun onAnyAddUserCreditCard() {
    }

    var rnPaymentMethodsRepository = rnPaymentMethodsRepository

    /**
     * Card number and security code from the last submitted form. For a card that is not
     * permanent, they are written back into the first payment card of the response basket.
     */
    private var currentTemporaryCreditCardSecurityCode: String? = null
    private var currentTemporaryCreditCardNumber: String? = null
    private lateinit var userInputCreditCardData: UserInputCreditCardData
    /**
     * Set from each parsed form. On success it decides whether the customer payment instrument is
     * returned or the card is stored locally.
     */
    private var isPermanentCreditCard: Boolean = false

    // Address parameters
    private var phone: String? = null
    private var addressOne: String? = null
    private var addressTwo: String? = null
    private var city: String? = null
    private var firstName: String? = null
    private var lastName: String? = null
    private var countryCode: OrderAddress.CountryCode? = null
    private var postalCode: String? = null

    companion object {
        private val TAG: String = "RNCheckoutCreditCardFormActivityViewModelImpl"
    }

    init {
        Aoc2Log.d(TAG, "in RNCreditCardFormActivityViewModelImpl")
    }

    override fun onViewReady() {
        setRNViewBundle()
    }

    /**
     * Screen name given to React Native; push handles this same string as its own route.
     */
    override fun getRNScreenName(): String = "checkout.paymentMethods.paymentCard"

    /**
     * Only the add-payment-instrument action is handled here; any other action name does nothing.
     */
    override fun performAction(actionName: String, params: String?, handler: Callback?) {
        if (actionName == RNActionNames.ADD_PAYMENT_INSTRUMENT.actionName) {
            addPaymentInstrument(params, handler)
        }
    }

    override fun push(routeName: String, params: String, callback: Callback) {
        when (routeName) {
            "checkout.paymentMethods.paymentCard" -> {
                // A push to this screen's own route opens the card form again through the
                // coordinator.
                coordinator?.goToCreditCardForm()
            }
            else -> {
                // Fallback to super method.
                super.push(routeName, params, callback)
            }
        }
    }

    override fun pop() {
        coordinator?.onGiftCardFormEnded(this)
    }

    // <editor-fold desc="Interfaces implementation">

    // region ---------- AddUserCreditCardCallback implementation
    override fun onAddUserCreditCardSuccessful(rnUserCreditCardsData: RNUserCreditCardsData) {
        // Builds the JSON answer from three things: the basket, the stored cards mapping, and the
        // customer payment instrument (for a permanent card) or null (otherwise).
        val gson = Gson()
        // Runs before the map is built, because the map reads basketViewModel?.remoteBasket right
        // after.
        basketViewModel?.updateBasketPaymentInstrumentsArray(
            rnUserCreditCardsData.remoteBasket?.paymentInstruments
        )
        // the card processor's 3-D Secure enrolment check of the new card, read when the order is placed
        basketViewModel?.saveLastRecordedDSP2Pares(rnUserCreditCardsData.remoteBasket?.cPares)
        val map = HashMap<String, Any?>()
        map["basket"] = basketViewModel?.remoteBasket
        map["cardsMapping"] = aoc2SharedPreferences.creditCardsMapping
        // Example: for a one-off card, "customerPaymentInstrument" is null and the card is kept
        // instead in temporaryCreditCardsHolder.
        if (isPermanentCreditCard) {
            map["customerPaymentInstrument"] = rnUserCreditCardsData.customerPaymentInstrument
        } else {
            rnUserCreditCardsData.remoteBasket?.let { remoteBasket ->
                storeTemporaryCreditCardLocally(remoteBasket)
            }
            map["customerPaymentInstrument"] = null
        }
        // bridgeHandler is the callback that addPaymentInstrument stored for this request.
        bridgeHandler.invoke(gson.toJson(map))
    }

    override fun onAddUserCreditCardFailed(rnError: RnError) {
        // Only the status code "500" swaps the message for the localized recovery error text;
        // every other error keeps its own message.
        if (rnError.statusCode == "500") {
            rnError.message = application.getString(R.string.form_recovery_error)
        }
        bridgeHandler.invoke(rnError.toJson())
    }

    // endregion ----------

    // </editor-fold desc="Interfaces implementation">

    // <editor-fold desc="Private methods">
    private fun storeTemporaryCreditCardLocally(remoteBasket: SfccBasket) {
        // Only the first payment instrument of the returned basket is used; an empty or null list
        // stores nothing.
        remoteBasket.paymentInstruments?.getOrNull(0)?.let { paymentInstrument ->
            paymentInstrument.payment_card?.let { paymentCard ->
                paymentCard.number = currentTemporaryCreditCardNumber
                paymentCard.securityCode = currentTemporaryCreditCardSecurityCode
            }
            val temporaryCreditCardData: TemporaryCreditCardData =
                TemporaryCreditCardData(
                    paymentInstrument.amount,
                    paymentInstrument.payment_card,
                    paymentInstrument.paymentInstrumentId,
                    paymentInstrument.paymentMethodId,
                    paymentInstrument.type
                )
            // The holder receives the instrument's amount, its ids, its type and the card with the
            // restored number and code.
            temporaryCreditCardsHolder.addCreditCard(temporaryCreditCardData)
        }
    }

    private fun addPaymentInstrument(params: String?, handler: Callback?) {
        // Stored first so that whichever repository callback fires later replies to this request's
        // handler.
        bridgeHandler = handler
        userInputCreditCardData = Gson().fromJson(params, UserInputCreditCardData::class.java)
        isPermanentCreditCard = userInputCreditCardData.isPermanentCard
        val basketId: String? = basketViewModel?.remoteBasket?.basketId
        val paymentInstrumentsId: ArrayList<String> = ArrayList()
        val customerId: String? = aoc2SharedPreferences.customerId
        val paymentMethodId: String? = userInputCreditCardData.data?.paymentMethodId
        val paymentCard: PaymentCard? = userInputCreditCardData.data?.paymentCard

        // Kept now because storeTemporaryCreditCardLocally reads these values only after the
        // response arrives.
        paymentCard?.let {
            currentTemporaryCreditCardNumber = paymentCard.number
            currentTemporaryCreditCardSecurityCode = paymentCard.securityCode
        }
        val orderAddress = userInputCreditCardData.data?.orderAddress
        // This is only initialised when the form sends an address. If the address is missing, it
        // is not read below and no request is made.
        lateinit var currentInvoiceAddress: OrderAddress

        orderAddress?.let {
            // Initializes address parameters.
            currentInvoiceAddress = it
            addressOne = it.address1
            addressTwo = it.address2
            city = it.city
            countryCode = it.country_code
            firstName = it.first_name
            lastName = it.last_name
            phone = it.phone
            postalCode = it.postal_code
        }

        // Ids of every payment instrument already in the basket, skipping null ids, are sent along
        // with the new card.
        basketViewModel?.remoteBasket?.paymentInstruments?.let {
            for (paymentInstrument in it) {
                paymentInstrument.paymentInstrumentId?.let { id ->
                    paymentInstrumentsId.add(id)
                }
            }
        }
        // If the customer id, basket id, payment method, card or address is missing, the method
        // ends here and neither repository callback runs.
        if (customerId != null && basketId != null && paymentMethodId != null && paymentCard != null && orderAddress != null) {
            // This object is passed as the callback, so the result comes back through
            // onAddUserCreditCardSuccessful or onAddUserCreditCardFailed.
            rnPaymentMethodsRepository.addUserCreditCard(
                this,
                basketId,
                customerId,
                paymentInstrumentsId,
                paymentMethodId,
                paymentCard,
                isPermanentCreditCard,
                currentInvoiceAddress
            )
        }
    }
    // </editor-fold desc="Private methods">
}
