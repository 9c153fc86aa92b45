/*
 * Host activity contract that BaseStoreFragmentImpl.onAttach casts its context to.
 */
package fr.valnodor.aoc2.ui.base.fragment.store;

public interface BaseStoreActions {
    boolean isLaunchedFromCheckout();
    String getCurrentSelectedStoreId();
}
