/*
 * Ends the promo code screen by finishing the current activity through the app coordinator it
 * extends, given that screen's view model.
 */
package fr.valnodor.aoc2.ui.oldcheckout.promocode

import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl

/**
 * Navigation of the checkout promo code screen.
 */
class RNPromoCodeCoordinatorImpl : AppCoordinatorImpl() {

    fun onPromoCodeEnded(viewModel: BaseActivityViewModel) {
        finishCurrentActivity(viewModel)
    }
}
