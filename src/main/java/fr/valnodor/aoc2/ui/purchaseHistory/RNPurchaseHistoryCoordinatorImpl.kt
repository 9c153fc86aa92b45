package fr.valnodor.aoc2.ui.purchaseHistory

import android.app.Activity
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl

/**
 * Coordinator of the purchase history screens.
 */
class RNPurchaseHistoryCoordinatorImpl : AppCoordinatorImpl() {

    /**
     * An empty history offers to start shopping: opens the shop by categories.
     */
    fun onStartShoppingClicked(viewModel: BaseActivityViewModel, activity: Activity) {
        // The "by_categories" string selects the shop view that gotoShop opens.
        gotoShop(viewModel, activity, "by_categories")
    }
}
