/*
 * Actions BasketDetailActivity calls on its view model: the two order-click cases, the cart-step
 * event and the GDPR inscription result.
 */
package fr.valnodor.aoc2.ui.basket.main

import android.app.Activity

import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModel

interface BasketDetailActivityViewModel: BaseBottomButtonActivityViewModel {
    fun onFullBasketOrderClicked(goToGdpr: Boolean)
    fun onOrderClickedBasketEmpty(activity: Activity)
    fun processCartStepFBSEvent()
    fun onLoyaltyGdprInscriptionFinished()
}
