/*
 * Keeps the user's server-side wish list, a cached copy of it and a local database of product ids
 * in step. getWishlistItemsIds loads or creates the list, stores its id and data in fields, fills
 * the database, then publishes the id or the error through two subjects. Additions made before
 * that point wait on those subjects. Adds and removals write the database first, then call the
 * server and patch the cached list, reporting through ToggleWishListCallBacks on the main thread.
 * Membership checks read only the database.
 */
package fr.valnodor.aoc2.data.network.wishlist;

import fr.valnodor.aoc2.data.Aoc2DatabaseWrapper;
import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault;
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate;
import fr.valnodor.aoc2.data.network.ErrorBodyReader;
import fr.valnodor.aoc2.data.network.products.ProductDetailsServiceCall;
import fr.valnodor.aoc2.data.wishlist.db.WishListDao;
import fr.valnodor.aoc2.data.wishlist.db.WishListDaoUtils;
import fr.valnodor.aoc2.data.wishlist.db.WishListItemEntity;
import fr.valnodor.aoc2.data.wishlist.remote.WishListPaginationResponse;
import fr.valnodor.aoc2.data.wishlist.remote.WishListResponse;
import fr.valnodor.aoc2.data.wishlist.remote.WishListResponse.Data;
import fr.valnodor.aoc2.data.wishlist.remote.WishListResponse.Data.CustomerProductItems;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import java9.util.Optional;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit2.HttpException;

@SuppressWarnings("WeakerAccess")
public class WishListRepositoryImpl extends BaseSimpleRepository<WishListServiceCall, Object>
        implements WishListRepository {


    /* Class private fields*/
    // Log purpose
    private static final String TAG = WishListRepositoryImpl.class.getSimpleName();
    /**
     * Page size and start index that getWishlists uses for the first page, passed as strings to
     * the paging call.
     */
    private static final String COUNT = "10";
    private static final String FIRST_PAGE = "0";
    // Added to manage the WishList in the DB. If an item exist in it, so it exists in the user WishList on SFCC too
    private final WishListDao dao;
    // To keep a instance to the user's whole wishlist
    private Data userWishList;
    //Id of the user's WhishList, very useful when adding remove an item, to know what WishList to use
    private String userWishListId;
    //Emits the wishlist id once fetched, so that additions waiting for it can proceed
    private final PublishSubject<String> wishlistFetchSuspensionPublishSubject =
            PublishSubject.create();
    //Emits the error of a failed wishlist fetch, so that additions waiting for the id can end
    private final PublishSubject<Throwable> wishlistFetchErrorPublishSubject =
            PublishSubject.create();
    //Error of the last wishlist fetch, null while a fetch runs or once one succeeded
    private Throwable wishlistFetchError;

    /**
     * serviceCall, used throughout, is the instance handed to the base class here.
     */
    public WishListRepositoryImpl(WishListServiceCall serviceCall, Aoc2DatabaseWrapper database) {
        super(serviceCall);
        dao = database.getWishListDao();
    }

    @Override
    public void getWishlistItemsIds(GetWishListCallBacks getWishListCallBacks) {
        // Cleared so that additions started during this fetch wait for its outcome instead of
        // failing on an earlier error.
        wishlistFetchError = null;
        // retry(1) resubscribes once, so one failed request is repeated before the error handling
        // below runs.
        serviceCall.get()
                .retry(1)
                .subscribeOn(Schedulers.io())
                .flatMap(
                        wishListResponse -> {
                            // When the user has no product list, a new one is created and its data
                            // follows the same path.
                            Data cl = getUserChecklist(wishListResponse);
                            if (cl != null) {
                                return Observable.just(cl);
                            } else {
                                return serviceCall.createWishList();
                            }
                        }
                )
                .flatMap(checklistData -> {
                    // The id and data are stored and the database filled before any item is
                    // emitted.
                    userWishListId = checklistData.getId();
                    userWishList = checklistData;
                    updateLocalDaoWishListIds();
                    // A list without an item collection ends the stream with no items, which still
                    // reaches onComplete.
                    if (userWishList == null || userWishList.getCustomerProductListItems() == null) {
                        return Observable.empty();
                    } else {
                        return Observable.just(userWishList.getCustomerProductListItems());
                    }
                })
                .flatMapIterable(checklistItems -> checklistItems)
                .onErrorResumeNext(throwable -> {
                    // Only a product-not-found fault from the server is swallowed: the stream
                    // completes early, so onComplete still publishes the id. Any other error, HTTP
                    // or not, goes to onError.
                    if (throwable instanceof HttpException) {
                        SfccHttpErrorFault sfccHttpErrorFault = ErrorBodyReader.getErrorFault(((HttpException) throwable));
                        //We ignore PRODUCT_NOT_FOUND exceptions
                        if (sfccHttpErrorFault != null && sfccHttpErrorFault.getErrorType() == SfccHttpErrorFault.FaultErrorType.PRODUCT_NOT_FOUND_EXCEPTION) {
                            return Observable.empty();
                        }
                    }
                    return Observable.error(throwable);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerProductItems>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(CustomerProductItems wishListResponse) {
                        // Adds the item to the cached list only if no entry with its product id is
                        // there, so items from the loaded list are left unchanged.
                        updateUserWishListInstance(wishListResponse, null);
                        Aoc2Log.d(TAG, "onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, "onError");
                        // Storing the error before emitting it lets later additions fail at once
                        // through the field check, while those already waiting get it from the
                        // subject.
                        wishlistFetchError = e;
                        wishlistFetchErrorPublishSubject.onNext(e);
                        getWishListCallBacks.onErrorGetWishList(e);
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "onComplete");
                        // The id is published on an IO thread, so waiting additions run their
                        // server calls off the main thread.
                        Schedulers.io().scheduleDirect(
                                () -> wishlistFetchSuspensionPublishSubject.onNext(userWishListId)
                        );
                        // The count is the number of product ids in the local database after the
                        // sync, which can include ids written locally before the fetch.
                        getWishListCallBacks.onCompleteGetWishList(userWishList, dao.getAll().size());
                    }
                });
    }

    @Override
    public Observable<WishListPaginationResponse> getWishlists() {
        // A cached list with an item collection is reused without a request; otherwise the lists
        // are fetched and one is created when none exists. Either way the id and data are stored
        // and the first page of COUNT items from FIRST_PAGE is requested.
        return ((userWishList != null) && (userWishList.getCustomerProductListItems() != null) ?
                Observable.just(userWishList).subscribeOn(Schedulers.io()) :
                serviceCall.get().subscribeOn(Schedulers.io())
                        .flatMap(wishListResponse -> {
                            userWishList = getUserChecklist(wishListResponse);
                            if (userWishList != null) {
                                return Observable.just(userWishList);
                            } else {
                                return serviceCall.createWishList();
                            }
                        })
        ).flatMap(resultData -> {
            userWishListId = resultData.getId();
            userWishList = resultData;
            return paginateWishlist(FIRST_PAGE, COUNT);
        });
    }

    @Override
    public Observable<WishListPaginationResponse> paginateWishlist(String start, String offset) {
        // Uses the stored list id, so a fetch must have set it first; start and offset go to the
        // server unchanged.
        return serviceCall.getWishlistPagination(start, offset, userWishListId);
    }

    @Override
    public boolean toggle(WishListItemToUpdate wishListItem, ToggleWishListCallBacks serviceCalls) {
        // A missing variant id, or one already in the local database, leads to removal and false;
        // otherwise to addition and true. For example, variant 123 absent from the database is
        // added and true is returned while the server call runs in the background.
        if (wishListItem.getVariantId() == null || WishListDaoUtils.isInWishList(dao, wishListItem.getVariantId())) {
            removeProductFromWishList(serviceCalls, wishListItem);
            return false;
        } else {
            addProductToWishList(serviceCalls, wishListItem);
            return true;
        }
    }


    @Override
    public void addProductToWishList(WishListItemToUpdate wishListItemToAdd, ToggleWishListCallBacks serviceCalls) {
        addProductToWishList(serviceCalls, wishListItemToAdd);
    }

    /**
     * The local row goes first, so isInWishList reflects the change before the server answers; it
     * is not restored here if the call fails.
     */
    private void removeProductFromWishList(ToggleWishListCallBacks serviceCalls, WishListItemToUpdate wishListItemToRemove) {
        if (wishListItemToRemove.getVariantId() != null) {
            WishListDaoUtils.remove(dao, wishListItemToRemove.getVariantId());
        }
        // Without a known list id only the local row is removed and no callback fires.
        if (userWishListId != null) {
            // The server deletes an item by its mutable id, looked up in the cached list by
            // product id, so userWishList must be loaded along with the id.
            String mutableCustomerWishlistProductId =
                    getMutableCustomerWishlistProductId(wishListItemToRemove.getVariantId());

            serviceCall.remove(userWishListId, mutableCustomerWishlistProductId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Aoc2Log.d(TAG, "onSubscribe");
                        }

                        @Override
                        public void onNext(Object response) {
                            Aoc2Log.d(TAG, "onNext");
                            // Drops the entry with that mutable id from the cached list so later
                            // lookups no longer find it.
                            updateUserWishListInstance(null, mutableCustomerWishlistProductId);
                            serviceCalls.onRemovedFromWishList(wishListItemToRemove);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Aoc2Log.e(TAG, "onError");
                            serviceCalls.onErrorToggling(e, wishListItemToRemove, WishListOperation.REMOVE);
                            // onAnyToggleWishList follows both failure and completion, so it fires
                            // once per server call however the call ends.
                            serviceCalls.onAnyToggleWishList();
                        }

                        @Override
                        public void onComplete() {
                            Aoc2Log.d(TAG, "onComplete");
                            serviceCalls.onAnyToggleWishList();
                        }
                    });
        }
    }

    private void addProductToWishList(ToggleWishListCallBacks serviceCalls, WishListItemToUpdate wishListItemToAdd) {
        // As with removal, the local row is written before the server call.
        if (wishListItemToAdd.getVariantId() != null) {
            WishListDaoUtils.add(dao, wishListItemToAdd.getVariantId());
        }
        // Waits for the wishlist id when it has not been fetched yet
        Observable.defer(() -> {
            // A missing id merges three sources and take(1) keeps the first answer: the id
            // subject, the error subject turned into an error, and a check of the fields at
            // subscription time. The check covers a fetch that ended before this subscription, the
            // subjects one still running; if no fetch has run or is running, this waits until one
            // publishes.
            if (userWishListId == null) {
                return Observable.merge(
                        wishlistFetchSuspensionPublishSubject,
                        wishlistFetchErrorPublishSubject.flatMap(e -> Observable.<String>error(e)),
                        Observable.defer(() -> userWishListId != null ? Observable.just(userWishListId)
                                : wishlistFetchError != null ? Observable.<String>error(wishlistFetchError)
                                : Observable.<String>empty()))
                        .take(1L);
            } else {
                // With the id already known, this placeholder only lets flatMap proceed; its value
                // is ignored.
                return Observable.just(Optional.ofNullable(null));
            }
        })
                .flatMap(optional -> serviceCall.add(userWishListId, wishListItemToAdd.getVariantId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerProductItems>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(CustomerProductItems response) {
                        Aoc2Log.d(TAG, "onNext");
                        // The server's returned item joins the cached list unless its product id
                        // is already there.
                        updateUserWishListInstance(response, null);
                        serviceCalls.onAddedToWishList(wishListItemToAdd);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, "onError");
                        // A failed fetch of the list id also ends here and is reported as a failed
                        // ADD.
                        serviceCalls.onErrorToggling(e, wishListItemToAdd, WishListOperation.ADD);
                        serviceCalls.onAnyToggleWishList();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "onComplete");
                        serviceCalls.onAnyToggleWishList();
                    }
                });
    }

    @Override
    public boolean isInWishList(String productId) {
        // Answers from the local database only, with no request.
        return WishListDaoUtils.isInWishList(dao, productId);
    }

    @Override
    public void resetWishList() {
        // Only these two fields are cleared; the local database keeps its rows.
        userWishList = null;
        userWishListId = null;
    }

    @Override
    public void remove(ToggleWishListCallBacks serviceCalls, WishListItemToUpdate wishListItemToRemove) {
        removeProductFromWishList(serviceCalls, wishListItemToRemove);
    }

    @Override
    public void getProductToAddToWishList(GetWishListItemToAddCallback serviceCalls, String productId) {
        // ProductDetailsServiceCall is resolved through Koin on every call instead of being held
        // in a field.
        Lazy<ProductDetailsServiceCall> productDetailsServiceCallLazy = KoinJavaComponent.inject(ProductDetailsServiceCall.class);
        ProductDetailsServiceCall productDetailsServiceCall = productDetailsServiceCallLazy.getValue();
        productDetailsServiceCall.getProductMainDetailsById(productId)
                .subscribeOn(Schedulers.io())
                .map(from -> new WishListItemToUpdate(from))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WishListItemToUpdate>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "getProductToAddToWishList onSubscribe");
                    }

                    @Override
                    public void onNext(WishListItemToUpdate response) {
                        Aoc2Log.d(TAG, "getProductToAddToWishList onNext ");
                        serviceCalls.onGetWishListItemToAddAny(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, "getProductToAddToWishList onError");
                        // On failure the callback still fires, with an item whose only non-null
                        // argument is the requested product id.
                        serviceCalls.onGetWishListItemToAddAny(new WishListItemToUpdate(null, null,
                                null, productId, null, null, null));
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "getProductToAddToWishList onComplete");
                    }
                });
    }

    /**
     * Inserts each non-null product id from the cached list that the database lacks; the
     * membership check skips duplicates and rows for products gone from the list are kept.
     */
    private void updateLocalDaoWishListIds() {
        if (userWishList != null) {
            List<CustomerProductItems> customerProductListItems = userWishList.getCustomerProductListItems();
            if (!CollectionUtils.isEmpty(customerProductListItems)) {
                for (Data.CustomerProductItems cp : customerProductListItems) {
                    if (cp.getProductId() != null && !WishListDaoUtils.isInWishList(dao, cp.getProductId())) {
                        dao.insertAll(new WishListItemEntity(cp.getProductId()));
                    }
                }
            }
        }
    }

    /**
     * Linear search by product id, returning null when the id is null, the list is empty or
     * nothing matches. It reads userWishList without a null check, so the list must be loaded.
     */
    private String getMutableCustomerWishlistProductId(String productId) {
        List<CustomerProductItems> customerProductListItems = userWishList.getCustomerProductListItems();
        if (!CollectionUtils.isEmpty(customerProductListItems)) {
            for (Data.CustomerProductItems cp : customerProductListItems) {
                if (productId != null && productId.equals(cp.getProductId())) {
                    return cp.getMutableId();
                }
            }
        }
        return null;
    }

    /**
     * A non-null customerProductId removes the entry with that mutable id; otherwise
     * customerProductItem is added when its product id is new. Nothing changes when no list is
     * cached, and an empty collection is replaced by a fresh modifiable one that is written back.
     */
    private void updateUserWishListInstance(CustomerProductItems customerProductItem, String customerProductId) {
        if (userWishList != null) {
            List<CustomerProductItems> customerProductItems = userWishList.getCustomerProductListItems();
            if (CollectionUtils.isEmpty(customerProductItems)) {
                customerProductItems = new ArrayList<>();
            }
            if (customerProductId != null) {
                for (CustomerProductItems cp : customerProductItems) {
                    if (customerProductId.equals(cp.getMutableId())) {
                        // Breaking right after the removal stops the for-each before it iterates
                        // the modified list.
                        customerProductItems.remove(cp);
                        break;
                    }
                }
            } else {
                if (customerProductItem != null && !isInUserWishlistInstance(customerProductItem)) {
                    customerProductItems.add(customerProductItem);
                }

            }
            userWishList.setCustomerProductListItems(customerProductItems);
        }
    }

    /**
     * Matching is by product id, so two entries for one product count as the same.
     */
    private boolean isInUserWishlistInstance(CustomerProductItems customerProductItem) {
        if (userWishList != null && userWishList.getCustomerProductListItems() != null) {
            for (CustomerProductItems cp : userWishList.getCustomerProductListItems()) {
                if (cp.getProductId() != null && cp.getProductId().equals(customerProductItem.getProductId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts from the first list whatever its type and switches only to a public wish_list
     * modified strictly later than the current pick. Example: first a shopping list modified on
     * day 2, second a public wish_list modified on day 3, so the second is returned; had the first
     * been newer, it would be returned though not a wish list. Returns null only for empty data.
     */
    private Data getUserChecklist(WishListResponse wishListResponse) {
        List<Data> wishListData = wishListResponse.getData();
        if (!CollectionUtils.isEmpty(wishListData)) {
            String time = wishListData.get(0).getLastModified();
            Data wishList = wishListData.get(0);
            // Keeps the most recently modified public wish list
            for (Data wl : wishListData) {
                if ("wish_list".equals(wl.getType()) && Boolean.TRUE.equals(wl.getPublic())) {
                    String tempTime = wl.getLastModified();
                    if (DateUtils.convertStringToDate(tempTime).after(DateUtils.convertStringToDate(time))) {
                        time = tempTime;
                        wishList = wl;
                    }
                }
            }
            return wishList;
        }
        return null;
    }

    /**
     * Called on the main thread; onAnyToggleWishList follows every server add or remove whatever
     * its outcome.
     */
    public interface ToggleWishListCallBacks {
        void onAddedToWishList(WishListItemToUpdate wishListItemUpdated);

        void onRemovedFromWishList(WishListItemToUpdate wishListItemUpdated);

        void onAnyToggleWishList();

        void onErrorToggling(Throwable e, WishListItemToUpdate wishListItemUpdated, WishListOperation wishListOperation);
    }

    public interface GetWishListCallBacks {
        /**
         * serverOperations receives the local database row count at completion.
         */
        void onCompleteGetWishList(Data wishListRetreived, int serverOperations);

        void onErrorGetWishList(Throwable e);
    }

    public interface GetWishListItemToAddCallback {
        void onGetWishListItemToAddAny(WishListItemToUpdate wishListItemToAdd);
    }

}
