/*
 * Builds and sends the REST calls for the shopper's product lists: reading all lists, creating
 * one, paging a list's items, and adding or deleting an item. Each method reads the stored
 * customer id and assembles the path customers, customer id, product_lists, adding list and item
 * segments as needed. WishListUrlBuilder then turns that path and the locale config into the
 * request URL. The list and item ids come from the caller, which takes them from earlier get or
 * create results.
 */
package fr.valnodor.aoc2.data.network.wishlist;

import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall;
import fr.valnodor.aoc2.data.network.MockServiceConfig;
import fr.valnodor.aoc2.data.wishlist.remote.WishListPaginationResponse;
import fr.valnodor.aoc2.data.wishlist.remote.WishListResponse;
import fr.valnodor.aoc2.data.wishlist.remote.WishListResponse.Data;
import fr.valnodor.aoc2.data.wishlist.remote.WishListResponse.Data.CustomerProductItems;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.LocaleUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * All service calls to access the WishList service
 *
 */
@SuppressWarnings("WeakerAccess")
public class WishListServiceCall extends BaseApiValnodorServiceCall {

    private final WishListRequestAPI wishListRequestAPI;
    private final WishListUrlBuilder wishListUrlBuilder;

    public WishListServiceCall(Aoc2SharedPreferences aoc2SharedPreferences, MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
        // getRequestBuilder is not overridden here, so the proxy uses the base class Retrofit
        // setup.
        wishListRequestAPI = getRequestBuilder().create(WishListRequestAPI.class);
        wishListUrlBuilder = new WishListUrlBuilder(aoc2SharedPreferences);
    }


    /**
     * Add a product to the shopper wishlist
     *
     * @return observable of the added wishlist item
     */
    public Observable<CustomerProductItems> add(String id, String productId) {
        String customerNo = aoc2SharedPreferences.getCustomerId();
        List<String> path = new ArrayList<>();
        path.add("customers");
        path.add(customerNo);
        path.add("product_lists");
        path.add(id);
        path.add("items");
        // The body carries the variant id from the caller; the server answers with the created
        // item, whose mutable id is what removal needs later.
        WishListItem wishListItem = new WishListItem(productId, 1, "product", true);
        return wishListRequestAPI.add(wishListUrlBuilder.add(path,
                LocaleUtils.getLocaleConfig()), wishListItem);
    }

    /**
     * Remove an item from the shopper wishlist
     *
     * @return observable of the server response
     */
    public Observable<Response<Void>> remove(String id, String productItemId) {
        String customerNo = aoc2SharedPreferences.getCustomerId();
        List<String> path = new ArrayList<>();
        path.add("customers");
        path.add(customerNo);
        path.add("product_lists");
        path.add(id);
        path.add("items");
        // productItemId is the item's own id within the list, not the product id.
        path.add(productItemId);
        return wishListRequestAPI.remove(wishListUrlBuilder.remove(path,
                LocaleUtils.getLocaleConfig()));
    }

    /**
     * Get the shopper product lists
     *
     * @return observable of the product lists
     */
    public Observable<WishListResponse> get() {
        String customerNo = aoc2SharedPreferences.getCustomerId();
        List<String> path = new ArrayList<>();
        path.add("customers");
        path.add(customerNo);
        path.add("product_lists");
        // Returns all of the customer's product lists; picking the wish list is left to the
        // repository.
        return wishListRequestAPI.get(wishListUrlBuilder.get(path,
                LocaleUtils.getLocaleConfig()));
    }

    /**
     * Paginate the wishlist
     * @return wishlist pagination
     */
    public Observable<WishListPaginationResponse> getWishlistPagination(String start, String offset,
                                                                        String userWishListId) {
        String customerNo = aoc2SharedPreferences.getCustomerId();
        List<String> path = new ArrayList<>();
        path.add("customers");
        path.add(customerNo);
        path.add("product_lists");
        // start and offset are not path segments; they reach the URL builder separately.
        path.add(userWishListId);
        path.add("items");
        return wishListRequestAPI.getWishlistPagination(wishListUrlBuilder.getWishlistPagination(path,
                LocaleUtils.getLocaleConfig(), start, offset));
    }

    /**
     * Create a wishlist for the shopper
     *
     * @return observable of the created wishlist
     */
    public Observable<Data> createWishList() {
        String customerNo = aoc2SharedPreferences.getCustomerId();
        // The new list has type wish_list, the type the repository looks for when picking a list.
        WishList wishListItem = new WishList("wish_list", false);
        List<String> path = new ArrayList<>();
        path.add("customers");
        path.add(customerNo);
        path.add("product_lists");
        return wishListRequestAPI.createWishList(wishListUrlBuilder.createWishList(path,
                LocaleUtils.getLocaleConfig()), wishListItem);
    }

    interface WishListRequestAPI {
        @GET()
        Observable<WishListResponse> get(@Url String url);

        @GET()
        Observable<WishListPaginationResponse> getWishlistPagination(@Url String url);

        @POST()
        Observable<CustomerProductItems> add(@Url String url, @Body WishListItem wishListItem);

        @POST()
        Observable<Data> createWishList(@Url String url, @Body WishList wishList);

        @DELETE
        Observable<Response<Void>> remove(@Url String url);
    }
}
