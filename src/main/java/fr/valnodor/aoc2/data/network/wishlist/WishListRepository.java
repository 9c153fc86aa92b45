/*
 * Declares the wish list operations the app relies on: loading the user's list and its product
 * ids, paging its items, adding, removing or toggling a product, checking membership and clearing
 * cached state. Results come back as Observables or through the callback interfaces nested in
 * WishListRepositoryImpl.
 */
package fr.valnodor.aoc2.data.network.wishlist;

import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate;
import fr.valnodor.aoc2.data.wishlist.remote.WishListPaginationResponse;

import io.reactivex.Observable;

public interface WishListRepository {

    void getWishlistItemsIds(WishListRepositoryImpl.GetWishListCallBacks serviceCalls);

    Observable<WishListPaginationResponse> getWishlists();

    Observable<WishListPaginationResponse> paginateWishlist(String start, String offset);

    boolean toggle(WishListItemToUpdate wishListItem, WishListRepositoryImpl.ToggleWishListCallBacks serviceCalls);

    void addProductToWishList(WishListItemToUpdate wishListItemToAdd, WishListRepositoryImpl.ToggleWishListCallBacks serviceCalls);

    boolean isInWishList(String productId);

    void resetWishList();

    void remove(WishListRepositoryImpl.ToggleWishListCallBacks serviceCalls, WishListItemToUpdate wishListItemToRemove);

    void getProductToAddToWishList(WishListRepositoryImpl.GetWishListItemToAddCallback serviceCalls, String productId);

}
