/*
 * Backs a React Native credit-card settings screen whose JS side sends action names through
 * performAction, which saves the JS callback in bridgeHandler and either loads or deletes the
 * user's saved cards through the payment methods repository. The repository reports back through
 * the callback interfaces this class implements. Each "Any" callback hides the black spinner, each
 * success callback answers bridgeHandler, and each failure callback shows a toast instead.
 * Deletion picks between a plain account delete and a clear-then-delete, based on whether the card
 * is also the basket's current payment instrument.
 */
package fr.valnodor.aoc2.ui.accountsettings.creditCardsSettings

import android.app.Application
import com.facebook.react.bridge.Callback
import com.google.gson.Gson
import fr.valnodor.aoc2.data.accountsettings.creditCardsSettings.RNCreditCard
import fr.valnodor.aoc2.data.accountsettings.creditCardsSettings.RNUserCreditCards
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsRepository
import fr.valnodor.aoc2.utils.CollectionUtils
import fr.valnodor.aoc2.utils.tracking.treestructure.AccountScreenData
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure

class RNCreditCardsSettingsActivityViewModelImpl(
    application: Application,
    private val rnPaymentMethodsRepository: RNPaymentMethodsRepository,
    coordinator : RNAccountSettingsCoordinatorImpl,
    settingsConfigurationRepository: SettingsConfigurationRepository,
    siteConfigurationRepository: SiteConfigurationRepository
) : RNBaseActivityViewModelImpl<RNAccountSettingsCoordinatorImpl>(
    application,
    coordinator,
    settingsConfigurationRepository,
    siteConfigurationRepository
), RNCreditCardsSettingsActivityViewModel,
    RNPaymentMethodsRepository.FetchUserCreditCardsCallBack,
    RNPaymentMethodsRepository.ClearThenDeleteUserCreditCardCallBack,
    RNPaymentMethodsRepository.DeleteUserCreditCardCallBack {

    /**
     * Screen name this view model reports for the React Native view.
     */
    override fun getRNScreenName(): String = "account.settings.creditCards"

    override fun performAction(actionName: String, params: String?, handler: Callback) {

        // Replaced on every action, so repository callbacks always answer the handler of the most
        // recent action.
        bridgeHandler = handler

        // Action names other than these two leave the handler stored but never invoked.
        when (actionName) {

            RNActionNames.LOAD_PAYMENT_INSTRUMENTS.actionName -> {
                loadPaymentInstruments()
            }

            RNActionNames.DELETE_PAYMENT_INSTRUMENT.actionName -> {
                deletePaymentInstrument(params)
            }
        }
    }

    override fun onViewReady(dataJson: String?) {
        setRNViewBundle()

        // Sends the account tree-structure analytics once the JS view signals it is ready.
        trackAnalyticsTreeStructureInfo(
            AccountScreenData(
                TreeStructure.MyAccount, "settings",
                "my parameters", "my method of payment"
            )
        )
    }

    private fun loadPaymentInstruments() {
        // Shown before the customer ID check, so both branches below must hide it.
        showWaitBlack(true)
        val customerId = aoc2SharedPreferences.getCustomerId()
        if (customerId != null) {
            rnPaymentMethodsRepository.fetchUserCreditCards(this, customerId)
        } else {
            // A missing customer ID goes down the normal failure path, so the user sees the same
            // toast as for a network failure. The spinner shown above is hidden here through
            // onFetchUserCreditCardsAny, as after a fetch.
            onFetchUserCreditCardsAny()
            onFetchUserCreditCardsFailed(Throwable("Null Customer ID"))
        }
    }

    private fun deletePaymentInstrument(params: String?) {
        val gson = Gson()
        val customerId = aoc2SharedPreferences.getCustomerId()
        // With no customer ID the delete is silently skipped: no spinner, no toast and no reply to
        // the JS callback.
        if (customerId != null) {
            showWaitBlack(true)
            // params is expected to be the RNCreditCard JSON sent by the JS side; its
            // paymentInstrumentId is the card's ID in the customer account.
            val rnDeleteCreditCard = gson.fromJson(params, RNCreditCard::class.java)
            val customerPaymentInstrumentId = rnDeleteCreditCard.paymentInstrumentId

            val paymentInstruments: MutableList<OrderPaymentInstrument>? =
                basketViewModel?.getRemoteBasket()?.paymentInstruments
            // Looks up the stored basket-side ID mapped to this account card ID, so the two ID
            // spaces can be compared.
            val paymentCardValue: String? = aoc2SharedPreferences.getCreditCardIdInBasketByValue(customerPaymentInstrumentId)

            //Get the paymentInstrumentId from the basket paymentsInstruments section
            var basketPaymentInstrumentId: String? = null
            // Only the first basket payment instrument is considered; a basket with no instruments
            // leaves the ID null and forces a plain delete.
            if (CollectionUtils.isNotEmpty(paymentInstruments)) {
                val orderPaymentInstrument = paymentInstruments!![0]
                basketPaymentInstrumentId = orderPaymentInstrument.paymentInstrumentId
            }

            // Example: account card "A" maps to "B" and the basket's first instrument is "B", so
            // the card is cleared from the basket before deletion; if the mapping gives "C" or
            // nothing, only the account card is deleted.
            if (basketPaymentInstrumentId != null && paymentCardValue == basketPaymentInstrumentId) {
                // Delete the CC from user account and the basket here..
                val basketId = basketViewModel?.getRemoteBasket()?.basketId
                // basketId may be null if there is no basket view model or remote basket.
                rnPaymentMethodsRepository.clearThenDeleteUserCreditCard(
                    this,
                    customerId,
                    customerPaymentInstrumentId,
                    basketPaymentInstrumentId,
                    basketId
                )

            } else {
                // Just delete the CC from user account here..
                rnPaymentMethodsRepository.deleteUserCreditCard(this, customerId, customerPaymentInstrumentId)
            }
        }
    }

//// FetchUserCreditCards

    override fun onFetchUserCreditCardsAny() {
        showWaitBlack(false)
    }

    override fun onFetchUserCreditCardsSuccess(rnUserCreditCards: RNUserCreditCards) {
        val rnCreditCards: List<Any?>? = rnUserCreditCards.data
        // The card list is wrapped under "permanentCards", giving JSON such as
        // {"permanentCards":[...]} for the JS screen.
        val jsonMap: MutableMap<String?, List<Any?>?> = HashMap()
        jsonMap["permanentCards"] = rnCreditCards

        // Convert map to JSON string
        val gson = Gson()
        val jsonResult = gson.toJson(jsonMap)

        // Relies on performAction having stored a handler first; the non-null assertion throws
        // otherwise.
        bridgeHandler!!.invoke(jsonResult)
    }

    override fun onFetchUserCreditCardsFailed(e: Throwable) {
        showToast("Failed to fetch user credit cards")
    }

//// DeleteUserCreditCard

    override fun onDeleteUserCreditCardAny() {
        showWaitBlack(false)
    }

    /**
     * Removes every local trace of the card so later basket flows no longer offer it.
     */
    override fun onDeleteUserCreditCardSuccess(customerPaymentInstrumentId: String) {
        // Delete from Libs mapping
        aoc2SharedPreferences.deletePaymentInstrumentsFromMapping(customerPaymentInstrumentId)

        // delete from selected payment instruments
        temporaryCreditCardsHolder.deleteIfTemporaryCreditCard(customerPaymentInstrumentId)

        // An empty string tells the JS side that the delete succeeded.
        bridgeHandler!!.invoke("")
    }

    override fun onDeleteUserCreditCardFailed(e: Throwable) {
        showToast("Failed to delete credit card")
    }

//// ClearThenDeleteUserCreditCard

    override fun onClearAndDeleteUserCreditCardAny() {
        showWaitBlack(false)
    }

    override fun onClearAndDeleteUserCreditCardSuccess(customerPaymentInstrumentId: String) {
        // Delete from Libs mapping
        aoc2SharedPreferences.deletePaymentInstrumentsFromMapping(customerPaymentInstrumentId)

        // delete from selected payment instruments
        temporaryCreditCardsHolder.deleteIfTemporaryCreditCard(customerPaymentInstrumentId)

        // Also clears the local basket's payment instruments, since the card was removed from the
        // basket as well as from the account.
        basketViewModel?.updateBasketPaymentInstrumentsArray(null)
        bridgeHandler!!.invoke("")
    }

    override fun onClearAndDeleteUserCreditCardFailed(e: Throwable) {
        showToast("Failed to delete credit card")
    }


}
