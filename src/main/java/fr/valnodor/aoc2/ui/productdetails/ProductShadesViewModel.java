/*
 * Marks the product-shades view model; it adds nothing to the toolbar view-model contract.
 */
package fr.valnodor.aoc2.ui.productdetails;

import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivityViewModel;

public interface ProductShadesViewModel extends BaseWithToolbarActivityViewModel {
}
