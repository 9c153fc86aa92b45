/*
 * Runs the basket detail screen: it refreshes the basket when the view is ready and routes order
 * taps either to the empty-basket flow or to checkout. For a full basket, one branch fetches the
 * user's addresses and opens the loyalty GDPR screen, and the other asks the coordinator for login
 * with a checkout route key. After GDPR sign-up and after a login that left pending next-screen
 * data, the basket is refreshed with this object as listener, and its synchronization opens the
 * main checkout.
 */
package fr.valnodor.aoc2.ui.basket.main

import android.app.Activity
import android.app.Application

import com.facebook.react.bridge.Callback

import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.RNUserAddress
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.UserAddresses
import fr.valnodor.aoc2.data.basket.BasketRepository
import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsOrderInfoUtils

class BasketDetailActivityViewModelImpl(
    application: Application,
    coordinator: AppCoordinatorImpl,
    private val rnAccountSettingsRepository: RNAccountSettingsRepository
) : BaseBottomButtonActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator),
    BasketDetailActivityViewModel,
    BasketRepository.BasketRefreshCallBack,
    RNAccountSettingsRepository.FetchUserAddressesCallBack {

    companion object {
        private val TAG = BasketDetailActivityViewModelImpl::class.java.simpleName
    }

    override fun onViewReady() {
        super.onViewReady()
        showWaitBlack(true)
        basketViewModel?.checkRefresh()
    }

    override fun onOrderClickedBasketEmpty(activity: Activity) {
        coordinator?.onEmptyBasketOrderClicked(this, activity)
    }

    override fun onFullBasketOrderClicked(goToGdpr: Boolean) {
        if (goToGdpr) {
            showWaitBlack(true)
            // This object receives the result: the Any callback hides the overlay, and both
            // success and failure open the GDPR screen.
            rnAccountSettingsRepository.fetchUserAddresses(this, aoc2SharedPreferences.customerId, 0, 12, null)
        } else {
            goToLoginAndRedirectToNextScreen()
        }
    }

    override fun onLoyaltyGdprInscriptionFinished() {
        goToLoginAndRedirectToNextScreen()
    }

    private fun goToLoginAndRedirectToNextScreen() {
        // The flag only picks the route key string. The logged-in state is passed along so the
        // coordinator can decide whether login is needed first.
        if (aoc2SharedPreferences.isEnableNewCheckout) {
            coordinator?.requestLoginAndRedirectToNextScreen(aoc2SharedPreferences.isUserLoggedIn, "new.checkout.steps", null)
        } else {
            coordinator?.requestLoginAndRedirectToNextScreen(aoc2SharedPreferences.isUserLoggedIn, "checkout.steps", null)
        }
    }

    override fun onUserChanged(user: User?) {
        super.onUserChanged(user)
        // The pending data is consumed before the login check, so it is cleared even when the user
        // is not logged in.
        val nextScreenData = coordinator?.consumeNextScreenData()
        if (aoc2SharedPreferences.isUserLoggedIn && nextScreenData != null) {
            // Passing this as the listener is what lets onBasketSynchronized continue into the
            // main checkout after login.
            basketViewModel?.checkRefresh(this)
        }
    }

    /**
     * Reached after a refresh that was started with this object as listener, as in onUserChanged.
     */
    override fun onBasketSynchronized(localBasket: LocalBasket) {
        coordinator?.goToMainCheckout(null)
    }

    override fun onBasketAny() {
        // to do nothing here
    }

    override fun onBasketError(fault: SfccHttpErrorFault) {
        Aoc2Log.e(TAG, fault.toString())
    }

    override fun onBasketError(errorMessage: String) {
        Aoc2Log.e(TAG, errorMessage)
    }

    override fun processCartStepFBSEvent() {
        val basketViewModel = this.basketViewModel
        if (basketViewModel != null){
            // Clearing first stops keys left by earlier events from going out with this one; the
            // event then carries exactly four keys.
            analyticsEventsMap.clear()
            analyticsEventsMap["basket_id"] = basketViewModel.getBasketId()
            analyticsEventsMap["basket_amount"] = basketViewModel.getRemoteBasket().order_total
            analyticsEventsMap["basket_products"] = basketViewModel.getRemoteBasketVariantIdsList().size
            analyticsEventsMap["basket_brands"] = AnalyticsOrderInfoUtils.getBasketBrands(basketViewModel.getRemoteBasket())
            analyticsEvents.value = AnalyticsEvents(AnalyticsTypes.FIREBASE, "cart_step", analyticsEventsMap)
        }
    }

    /**
     * False when the basket view model or its local basket is null, not only when the basket is
     * empty.
     */
    val isBasketFilled: Boolean
        get() = basketViewModel?.getLocalBasket()?.isFilled() == true

    override fun onFetchingUserAddressesAny() {
        // Hides the overlay shown in onFullBasketOrderClicked, whatever the fetch outcome.
        showWaitBlack(false)
    }

    override fun onFetchingUserAddressesSuccessful(userAddresses: UserAddresses, bridgeHandlerCallback: Callback?) {
        val userContactAddress: RNUserAddress? = userAddresses.contactAddress
        // The contact address may be null. The "basket" argument is passed to the GDPR screen as
        // the entry point.
        coordinator.goToLoyaltyProgramGdprScreen(userContactAddress, "basket")
    }

    override fun onFetchingUserAddressesFailed(e: Throwable, bridgeHandlerCallback: Callback?) {
        // On failure the GDPR screen still opens, without an address, so the order flow is not
        // blocked.
        coordinator?.goToLoyaltyProgramGdprScreen(null, "basket")
    }
}
