/*
 * Declares the wish-list operations a screen uses: loading lists or their ids, adding or toggling
 * items, checking membership by variant id, resetting, and observing the latest add or remove
 * outcome.
 */
package fr.valnodor.aoc2.data.network.wishlist;

import androidx.lifecycle.MutableLiveData;

import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate;

public interface WishListViewModel {
    void load();

    int getWishListCount();

    boolean toggle(WishListItemToUpdate wishListItem);

    void resetWishList();

    boolean isInWishList(String variantID);

    void notifyLastWishListVariantIdChanged(WishListVariantChangeData result);

    MutableLiveData<WishListVariantChangeData> lastWishListVariantIdChange();

    void addProductToWishList(WishListItemToUpdate wishListItem);

    void addProductToWishList(String variantID);

    void loadWishlistIds();
}
