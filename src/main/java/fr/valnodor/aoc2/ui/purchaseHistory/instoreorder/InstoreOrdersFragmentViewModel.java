/*
 * Declares the in-store orders view model contract, adding a way to forward messages to React
 * Native.
 */
package fr.valnodor.aoc2.ui.purchaseHistory.instoreorder;

import fr.valnodor.aoc2.ui.base.fragment.RNBaseFragmentViewModel;

/**
 * View model contract for InstoreOrdersFragment
 */
interface InstoreOrdersFragmentViewModel extends RNBaseFragmentViewModel {
    void invokeRnMessage(String rnMessage);
}
