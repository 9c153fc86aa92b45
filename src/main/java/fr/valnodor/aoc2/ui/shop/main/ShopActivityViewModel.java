/*
 * Shop screen view model contract: the bottom-navigation base plus a tab-selection callback.
 */
package fr.valnodor.aoc2.ui.shop.main;

import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel;

interface ShopActivityViewModel extends BaseBottomNavigationActivityViewModel {

    void onPageSelected(int position);
}
