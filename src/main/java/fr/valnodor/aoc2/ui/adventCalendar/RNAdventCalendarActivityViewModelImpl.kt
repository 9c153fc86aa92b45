/*
 * Serves the React Native advent calendar. The add-to-basket bridge action is parsed into product
 * lines and handed to the basket repository, which gets or creates a basket before adding them.
 * The repository calls back into this view model: a success answers the stored bridge callback
 * with the basket JSON, and an HTTP fault answers it with a native RnError. A failed add is only
 * logged, and the screen gets no answer.
 */
package fr.valnodor.aoc2.ui.adventCalendar

import android.app.Application

import com.facebook.react.bridge.Callback
import com.google.gson.Gson

import fr.valnodor.aoc2.data.RnError
import fr.valnodor.aoc2.data.basket.BasketRepository
import fr.valnodor.aoc2.data.basket.remote.ProductToAddToBasketData
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.checkout.localparams.AddToBasketParams
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames
import fr.valnodor.aoc2.ui.account.AccountCoordinatorImpl
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.utils.Aoc2Log

/**
 * React Native advent calendar: the products the calendar offers are added to the basket, and the
 * basket goes back to the screen.
 */
class RNAdventCalendarActivityViewModelImpl(
    application: Application,
    rnAdventCalendarCoordinator: AccountCoordinatorImpl,
    settingsConfigurationRepository: SettingsConfigurationRepository,
    siteConfigurationRepository: SiteConfigurationRepository,
    private val basketRepository: BasketRepository
) : RNBaseActivityViewModelImpl<AccountCoordinatorImpl>(application, rnAdventCalendarCoordinator, settingsConfigurationRepository, siteConfigurationRepository),
    BasketRepository.MultipleProductsAddedToBasketCallback {

    override fun getRNScreenName(): String = "catalog.adventCalendar"

    override fun onViewReady() {
        super.onViewReady()
        setRNViewBundle()
    }

    override fun performAction(actionName: String, params: String, callback: Callback) {
        // The callback is stored because the answer comes later through the repository callbacks,
        // not from this call.
        bridgeHandler = callback
        // Any other action name is ignored.
        if (actionName == RNActionNames.ADD_TO_BASKET.actionName) {
            val products = Gson().fromJson(params, AddToBasketParams::class.java)
                .map { ProductToAddToBasketData(it.productId, it.quantity ?: 1) }
            basketRepository.getOrCreateBasketThenAddMultipleProducts(this, products)
        }
    }

    override fun onMultipleProductsAddingSuccessful(remoteBasket: RemoteBasket) {
        // A fresh Gson serialises the whole basket, and nothing is sent if no action has stored a
        // callback.
        bridgeHandler?.invoke(Gson().toJson(remoteBasket))
    }

    override fun onMultipleProductsAddingFailed(throwable: Throwable) {
        Aoc2Log.e(TAG, "Products not added: ${throwable.message}")
    }

    override fun onBasketError(sfccHttpErrorFault: SfccHttpErrorFault) {
        // A fault without arguments leaves the screen unanswered.
        sfccHttpErrorFault.fault?.arguments?.let {
            bridgeHandler?.invoke(RnError(it.statusCode, it.statusMessage, RnError.Type.NATIVE).toJson())
        }
    }

    override fun onAnyMultipleProductsAdding() {
    }

    companion object {
        private const val TAG = "RNAdventCalendarActivityViewModelImpl"
    }
}
