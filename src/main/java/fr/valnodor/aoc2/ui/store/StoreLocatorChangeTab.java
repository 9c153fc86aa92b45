/*
 * Action that carries the store locator tab index to switch to; only this package can construct
 * it.
 */
package fr.valnodor.aoc2.ui.store;

import fr.valnodor.aoc2.ui.base.coordinator.BaseAction;

public class StoreLocatorChangeTab extends BaseAction {
    private int tabIndex;

    StoreLocatorChangeTab(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
