/*
 * Declares the purchase history activity's view model actions: starting shopping and adding an
 * item to the basket.
 */
package fr.valnodor.aoc2.ui.purchaseHistory.main;

import android.app.Activity;

import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModel;

/**
 * Contract for the viewModel of RNPurchaseHistoryActivity
 */
interface RNPurchaseHistoryActivityViewModel extends RNBaseActivityViewModel {
    void onStartShoppingClicked(Activity activity);
    void onAddItemToBasket(String itemId);
}
