package fr.valnodor.aoc2.ui.shop.main.bysubcategories;

import fr.valnodor.aoc2.data.subcategories.local.LocalSubCategory;

/**
 * Clicks on the rows of the sub-categories list.
 */
public interface OnSubCategoryClickListener {

    void onSubCategoryClicked(LocalSubCategory localSubCategory);

    /**
     * Receives a banner's deep link.
     */
    void onSubCategoryBannedClicked(String bannerDeepLink);
}
