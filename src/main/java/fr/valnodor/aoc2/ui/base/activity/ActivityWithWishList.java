/*
 * Contract for activities that expose a wish-list view model and are notified when a wish-list
 * variant changes.
 */
package fr.valnodor.aoc2.ui.base.activity;

import fr.valnodor.aoc2.data.network.wishlist.WishListVariantChangeData;
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel;

public interface ActivityWithWishList {

    WishListViewModel getWishListViewModel();

    void onWishListChanged(WishListVariantChangeData wishListChangeData);

}
