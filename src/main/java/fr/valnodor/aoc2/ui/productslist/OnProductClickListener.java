/*
 * A listener for clicks on a product, or on a marketing banner given by its URL.
 */
package fr.valnodor.aoc2.ui.productslist;

import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;

public interface OnProductClickListener {
    void onProductClicked(LocalProductMainDetails product);

    void onMarketingBannerClicked(String url);
}
