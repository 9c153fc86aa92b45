/*
 * Sub-categories screen view model type, adding nothing to its parent interface.
 */
package fr.valnodor.aoc2.ui.shop.main.bysubcategories;

import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel;

interface SubCategoriesViewModel extends BaseBottomNavigationActivityViewModel {
}
