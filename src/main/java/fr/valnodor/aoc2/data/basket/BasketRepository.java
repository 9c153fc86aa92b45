/*
 * Keeps the shopper's basket consistent across three places: the server basket reached through
 * BasketServiceCall, the local database of basket items behind BasketDao, and the in-memory
 * remoteBasket and localBasket fields that callers read. Almost every operation is an RxJava chain
 * with the same steps. It reads the customer id from preferences, takes the customer's first
 * server basket or creates one (refilled from the database when that holds items), applies a
 * change, refetches the items and wraps the result in a LocalBasket. The chains run on the io
 * scheduler and write the fields in map steps, while observers run on the Android main thread,
 * where onComplete usually promotes tempLocalBasket to localBasket, reconciles the database
 * through BasketDaoUtils and reports to a callback interface. When an HTTP error arrives and the
 * stored customer id no longer matches the one in preferences, the whole operation is started
 * again with the same arguments.
 */
package fr.valnodor.aoc2.data.basket;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.valnodor.aoc2.data.Aoc2DatabaseWrapper;
import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.basket.db.BasketDao;
import fr.valnodor.aoc2.data.basket.db.BasketDaoUtils;
import fr.valnodor.aoc2.data.basket.db.BasketItemEntity;
import fr.valnodor.aoc2.data.basket.local.CollectionPointThrowable;
import fr.valnodor.aoc2.data.basket.local.LocalBasket;
import fr.valnodor.aoc2.data.basket.local.LocalBasketItem;
import fr.valnodor.aoc2.data.basket.remote.BasketItem;
import fr.valnodor.aoc2.data.basket.remote.ProductToAddToBasketData;
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket;
import fr.valnodor.aoc2.data.basket.remote.Shipment;
import fr.valnodor.aoc2.data.collectionpoint.CollectionPointRepositoryImpl;
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault;
import fr.valnodor.aoc2.data.network.basket.ApplyNifCodeModel;
import fr.valnodor.aoc2.data.network.basket.ApplyNipCodeModel;
import fr.valnodor.aoc2.data.network.basket.BasketServiceCall;
import fr.valnodor.aoc2.data.network.products.ProductDetailsServiceCall;
import fr.valnodor.aoc2.data.productsdetails.local.EngravingDetails;
import fr.valnodor.aoc2.data.productsdetails.local.SingleEngrave;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.BasketUtils;
import fr.valnodor.aoc2.utils.CardinalManager;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.PaymentUtils;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import org.koin.java.KoinJavaComponent;

import retrofit2.HttpException;

public class BasketRepository extends BaseSimpleRepository<BasketServiceCall, RemoteBasket> {

    private static final String TAG = BasketRepository.class.getSimpleName();
    /**
     * Sentinel that getDSPJWT emits in place of a Cardinal session id when the basket has no JWT
     * or Cardinal setup fails, so the inventory check still runs. It reaches
     * onBasketShipmentMethodAndOmsInventorySaveCsCardinalId exactly like a real id.
     */
    public static final String CARDINAL_JWT_ERROR = "**error**";
    private final Application application;
    private final BasketServiceCall basketServiceCall;
    private final ProductDetailsServiceCall productDetailsServiceCall;
    /**
     * Last basket the server returned to any chain. Map steps write it on the io thread. The
     * getters, the shipment checks, applyNifCode and applyNipCode read it directly, so these need
     * it to be non-null.
     */
    private RemoteBasket remoteBasket;
    private final Aoc2SharedPreferences aoc2SharedPreferences;
    private final BasketDao basketDao;
    /**
     * Basket exposed to callers. Flows that end in an observer usually stage the new basket in
     * tempLocalBasket and copy it here in onComplete. syncBasket, the coupon flows and the
     * multi-product flows write it directly from their map steps.
     */
    private LocalBasket localBasket = null;
    /**
     * Staging slot for the newest LocalBasket built inside a chain. It is set to null when no
     * server basket exists and the database is empty, which is how the onComplete handlers come to
     * copy null into localBasket.
     */
    @Nullable
    private LocalBasket tempLocalBasket = null;

    /**
     * Customer id that the current chain fetched the basket for. Most entry points refresh it from
     * preferences first. Their error handlers compare it with the current preference value and
     * rerun the operation when the two differ, for example "A" stored at the start but "B" in
     * preferences when the HTTP error arrives.
     */
    @Nullable
    private String customerId = null;

    /**
     * User emitted by the loyalty-status update, held here between onNext and onComplete.
     */
    @Nullable
    private User updatedUser = null;

    /**
     * Product ids collected by mergeRemoteBasketWithLocalBasket in onNext and consumed in its
     * onComplete; null until the first merge emits.
     */
    private List<String> userAddedProductsIdsList = null;

    /**
     * The service call goes both to the base class and to a local field. The DAO is taken from the
     * wrapper once here and reused by every chain.
     */
    public BasketRepository(
            Application application,
            BasketServiceCall basketServiceCall,
            ProductDetailsServiceCall productDetailsServiceCall,
            Aoc2SharedPreferences aoc2SharedPreferences,
            Aoc2DatabaseWrapper aoc2DatabaseWrapper
    ) {
        super(basketServiceCall);
        this.application = application;
        this.basketServiceCall = basketServiceCall;
        this.productDetailsServiceCall = productDetailsServiceCall;
        this.aoc2SharedPreferences = aoc2SharedPreferences;
        this.basketDao = aoc2DatabaseWrapper.getBasketDao();
    }

    /**
     * Null until some chain or setRemoteBasket has stored a server basket.
     */
    @Nullable
    RemoteBasket getRemoteBasket() {
        return remoteBasket;
    }

    /**
     * Lets package code replace or clear the cached basket. Every getter and shipment check below
     * reads whatever is set here.
     */
    void setRemoteBasket(@Nullable RemoteBasket remoteBasket) {
        this.remoteBasket = remoteBasket;
    }

    /**
     * Writes into the cached server basket object, so remoteBasket must already be loaded when
     * this is called.
     */
    void setBasketClickAndCollectDeliveryConflict(final boolean hasClickAndCollectConflict) {
        this.remoteBasket.setC_hasClickAndCollectDeliveryConflict(hasClickAndCollectConflict);
    }

    @Nullable
    LocalBasket getLocalBasket() {
        return localBasket;
    }

    /**
     * Add Product To Basket
     *
     * @param engravingDetails engraving to add along with the item
     */
    void addProductToBasket(String productId, EngravingDetails engravingDetails, BasketRepositoryCallBack basketRepositoryCallBack) {
        // Only delegates; the engraving is passed unchanged to the add call inside
        // getOrCreateBasketThenAdd.
        getOrCreateBasketThenAdd(productId, engravingDetails, basketRepositoryCallBack);
    }

    /**
     * Looks only at the first shipment of the cached basket. Returns null when there are no
     * shipments or that shipment has no shipping method. The cached basket itself must be
     * non-null.
     */
    public String getRemoteBasketCurrentShipmentId() {
        if (CollectionUtils.isNotEmpty(remoteBasket.getShipments()) && remoteBasket.getShipments()[0].getShipping_method() != null) {
            return remoteBasket.getShipments()[0].getShipping_method().getId();
        }
        return null;
    }

    /**
     * Add Multiple Products To Basket
     */

    void addMultipleProductsToBasket(MultipleProductsAddedToBasketCallback multipleProductsAddedToBasketCallback, List<ProductToAddToBasketData> productToAddToBasketDataList) {
        // Only delegates, swapping the argument order.
        getOrCreateBasketThenAddMultipleProducts(multipleProductsAddedToBasketCallback, productToAddToBasketDataList);
    }

    /**
     * Callback for getOrCreateBasketThenAddMultipleProducts. Success arrives from onNext with the
     * server's basket, HTTP failures go to onBasketError and other failures to
     * onMultipleProductsAddingFailed. onAnyMultipleProductsAdding follows every outcome except a
     * retry.
     */
    public interface MultipleProductsAddedToBasketCallback {
        void onMultipleProductsAddingSuccessful(RemoteBasket remoteBasket);

        void onMultipleProductsAddingFailed(Throwable throwable);

        void onBasketError(SfccHttpErrorFault sfccHttpErrorFault);

        void onAnyMultipleProductsAdding();
    }


    /**
     * Callback for deleteMultipleProducts, which accepts null and guards each call. Success
     * reports the remoteBasket field as refreshed after all deletions, and
     * onAnyMultipleProductsDeletion follows every outcome except a retry.
     */
    public interface MultipleProductsDeletedFromBasketCallback {
        void onMultipleProductsDeletionSuccessful(RemoteBasket remoteBasket);

        void onMultipleProductsDeletionFailed(Throwable throwable);

        void onBasketError(SfccHttpErrorFault sfccHttpErrorFault);

        void onAnyMultipleProductsDeletion();
    }



    /**
     * Used by refreshBasketAfterLogout, which calls only onBasketSynchronized on it.
     */
    public interface BasketRefreshCallBack {
        void onBasketSynchronized(LocalBasket localBasket);

        void onBasketError(SfccHttpErrorFault sfccHttpErrorFault);

        void onBasketError(String s);

        void onBasketAny();
    }

    public interface BasketDeleteItemCallBack {
        void onBasketDeletedItemSuccess();

        void onBasketDeletedItemFailed();

        void onBasketDeletedItemAny();
    }



    /**
     * Callback shared by the single-item flows. Every failure is followed by onAny. On success,
     * getOrCreateBasketThenAdd and mergeRemoteBasketWithLocalBasket call onAny after
     * onBasketSynchronized, whereas checkInitialBasket, deleteProductFromBasket,
     * patchEngravingsByBasketItemId and updateItemProductQuantity call only onBasketSynchronized.
     */
    public interface BasketRepositoryCallBack {
        void onBasketSynchronized(LocalBasket localBasket);

        void onBasketSynchronizationFailed(String errorMessage);

        void onFault(SfccHttpErrorFault sfccHttpErrorFault);

        void onAny();
    }

    /**
     * Callback for the loyalty-status and coupon flows. Applying and replacing a code both report
     * success through onApplyCouponCodeToBasketSuccess with a LocalBasket, while deleting a code
     * reports the RemoteBasket the server returned.
     */
    public interface BasketOfferCallBack {
        void onApplyCouponCodeToBasketSuccess(LocalBasket localBasket);

        void onApplyCouponCodeToBasketError(Throwable e);

        void onChangeCouponCodeOfBasketError(Throwable e);

        void onDeleteCouponCodeSuccess(RemoteBasket remoteBasket);

        void onDeleteCouponCodeFromBasketError(Throwable e);

        void onBasketOfferAny();

        void onUpdateUserFidStatusSuccess(User updatedUser);

        void onUpdateUserFidStatusError(Throwable e);
    }

    /**
     * This is to update the 'is a loyalty member' value.
     *
     * @param fidValue              string
     * @param isLoyaltyMember       boolean
     * @param basketOfferCallBack BasketOfferCallBack
     */
    public void updateUserFidStatus(@NonNull String fidValue, boolean isLoyaltyMember,
                                    BasketOfferCallBack basketOfferCallBack) {
        // onNext only stores the emitted user in updatedUser; onComplete hands that field to the
        // callback, so the callback sees the last user emitted. onBasketOfferAny follows both
        // success and error. The basket fields are not touched.
        basketServiceCall.updateUserFidStatus(fidValue, isLoyaltyMember)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, d.toString());
                    }

                    @Override
                    public void onNext(User user) {
                        Aoc2Log.d(TAG, "onNext : " + user.toString());
                        updatedUser = user;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, e.getMessage());
                        basketOfferCallBack.onUpdateUserFidStatusError(e);
                        basketOfferCallBack.onBasketOfferAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "onNext");
                        basketOfferCallBack.onUpdateUserFidStatusSuccess(updatedUser);
                        basketOfferCallBack.onBasketOfferAny();
                    }
                });
    }

    /*
    apply offer code to the basket
     */
    public void applyCouponCodeToBasket(String code, BasketOfferCallBack basketOfferCallBack) {
        // Reads no preferences and uses customerId as last stored by another flow. The basket
        // returned by the coupon call is discarded: syncBasket then refetches the basket and its
        // items and updates remoteBasket and localBasket before the callback receives the fresh
        // LocalBasket.
        basketServiceCall.getBasket(customerId)
                .subscribeOn(Schedulers.io())
                .flatMap(baskets -> {
                    List<RemoteBasket> listOfRemoteBaskets = baskets.getRemoteBaskets();
                    // No server basket for the customer: a new one is created and filled from the
                    // database so the coupon has a basket to apply to.
                    if (listOfRemoteBaskets == null || listOfRemoteBaskets.get(0) == null) {
                        return createRemoteBasketAndFillWithDao();
                    }
                    return Observable.just(listOfRemoteBaskets.get(0));
                }).flatMap(s -> basketServiceCall.applyCouponCodeToBasket(s.getBasketId(), code))
                .flatMap(s -> syncBasket())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LocalBasket>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, d.toString());
                    }

                    @Override
                    public void onNext(LocalBasket localBasket) {
                        Aoc2Log.d(TAG, "onNext");
                        basketOfferCallBack.onApplyCouponCodeToBasketSuccess(localBasket);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, e.getMessage());
                        basketOfferCallBack.onApplyCouponCodeToBasketError(e);
                        basketOfferCallBack.onBasketOfferAny();
                    }

                    @Override
                    public void onComplete() {
                        basketOfferCallBack.onBasketOfferAny();
                        }
                });
    }

    /**
     * apply welcome gift coupon to basket
     * @param code
     * @param basketOfferCallBack
     */
    public void applyWelcomeGiftCouponToBasket(String code, BasketOfferCallBack basketOfferCallBack) {
        // defer moves the cache check to subscription time, so it sees remoteBasket as it is then.
        // A cached basket with an id is used directly and skips the fetch. Otherwise the first
        // server basket is fetched, or a new one is built from the database.
        Observable.defer(() -> {
                    if (remoteBasket != null && remoteBasket.getBasketId() != null) {
                        return Observable.just(this.remoteBasket);
                    } else {
                        return basketServiceCall.getBasket(customerId)
                                .flatMap(baskets -> {
                                    final List<RemoteBasket> listOfRemoteBaskets = baskets.getRemoteBaskets();
                                    if (listOfRemoteBaskets == null || listOfRemoteBaskets.get(0) == null) {
                                        return createRemoteBasketAndFillWithDao();
                                    }
                                    return Observable.just(listOfRemoteBaskets.get(0));
                                });
                    }
                }).flatMap(s -> basketServiceCall.applyWelcomeGiftToBasket(s.getBasketId(), code))
                .map(basket -> {
                    // Both caches take the basket returned by the welcome-gift call directly. No
                    // item refetch follows, unlike applyCouponCodeToBasket.
                    this.remoteBasket = basket;
                    this.localBasket = new LocalBasket(this.remoteBasket, aoc2SharedPreferences);
                    return this.remoteBasket;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RemoteBasket>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, d.toString());
                    }

                    @Override
                    public void onNext(RemoteBasket remoteBasket) {
                        Aoc2Log.d(TAG, "onNext");
                        // The callback receives the localBasket field, rebuilt above from the
                        // basket returned once the welcome gift was applied.
                        basketOfferCallBack.onApplyCouponCodeToBasketSuccess(localBasket);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, e.getMessage());
                        basketOfferCallBack.onApplyCouponCodeToBasketError(e);
                        basketOfferCallBack.onBasketOfferAny();
                    }

                    @Override
                    public void onComplete() {
                        basketOfferCallBack.onBasketOfferAny();
                    }
                });
    }

    /**
     * delete the promo code from the DAO and the server
     *
     * @param basketOfferCallBack BasketOfferCallBack
     */
    public void deleteCouponCodeFromBasket(BasketOfferCallBack basketOfferCallBack, String offerCouponCodeId) {
        // Removes the coupon from the customer's first server basket, or from a new one built from
        // the database. The server's answer goes both to the caches and to
        // onDeleteCouponCodeSuccess.
        basketServiceCall.getBasket(customerId)
                .subscribeOn(Schedulers.io())
                .flatMap(baskets -> {
                    final List<RemoteBasket> listOfRemoteBaskets = baskets.getRemoteBaskets();
                    if (listOfRemoteBaskets == null || listOfRemoteBaskets.get(0) == null) {
                        return createRemoteBasketAndFillWithDao();
                    }
                    return Observable.just(listOfRemoteBaskets.get(0));
                })
                .flatMap(s -> basketServiceCall.deleteCouponCodeFromBasket(s.getBasketId(), offerCouponCodeId))
                .map(basket -> {
                    this.remoteBasket = basket;
                    this.localBasket = new LocalBasket(this.remoteBasket, aoc2SharedPreferences);
                    return this.remoteBasket;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RemoteBasket>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, d.toString());
                    }

                    @Override
                    public void onNext(RemoteBasket basket) {
                        Aoc2Log.d(TAG, "onNext");
                        basketOfferCallBack.onDeleteCouponCodeSuccess(basket);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, e.getMessage());
                        basketOfferCallBack.onDeleteCouponCodeFromBasketError(e);
                    }

                    @Override
                    public void onComplete() {
                        basketOfferCallBack.onBasketOfferAny();
                    }
                });
    }

    /**
     * delete the old promo code and add a new promo code
     *
     * @param oldPromoCode        String
     * @param newPromoCode        String
     * @param basketOfferCallBack BasketOfferCallBack
     */
    public void replaceCouponCodeOfBasket(String oldPromoCode, String newPromoCode,
                                          BasketOfferCallBack basketOfferCallBack) {
        // The steps run in order: fetch the basket, fetch its items, delete the old code, store
        // the result in both caches, apply the new code, then syncBasket. The getBasketItems step
        // only supplies the basket id that the deletion uses.
        customerId = aoc2SharedPreferences.getCustomerId();
        basketServiceCall.getBasket(customerId)
                .subscribeOn(Schedulers.io())
                .flatMap(baskets -> {
                    final List<RemoteBasket> listOfRemoteBaskets = baskets.getRemoteBaskets();
                    if (listOfRemoteBaskets == null || listOfRemoteBaskets.get(0) == null) {
                        return createRemoteBasketAndFillWithDao();
                    }
                    return Observable.just(listOfRemoteBaskets.get(0));
                })
                .flatMap(s -> basketServiceCall.getBasketItems(s.getBasketId()))
                .flatMap(s -> basketServiceCall.deleteCouponCodeFromBasket(s.getBasketId(), oldPromoCode))
                .map(basket -> {
                    this.remoteBasket = basket;
                    this.localBasket = new LocalBasket(this.remoteBasket, aoc2SharedPreferences);
                    return this.remoteBasket;
                })
                .flatMap(basket -> basketServiceCall.applyCouponCodeToBasket(basket.getBasketId(), newPromoCode))
                .doOnError(throwable -> {
                    // Any error from the steps above starts a separate fire-and-forget request
                    // that re-applies the old code to the basket id held in remoteBasket. Its
                    // result is ignored and its failure is only logged, while the original error
                    // still reaches onError and onChangeCouponCodeOfBasketError.
                    basketServiceCall.applyCouponCodeToBasket(remoteBasket.getBasketId(), oldPromoCode)
                            .subscribeOn(Schedulers.io())
                            .subscribe(restoredBasket -> { },
                                    restoreError -> Aoc2Log.e(TAG, restoreError.getMessage()));
                })
                .flatMap(basket -> syncBasket())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LocalBasket>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, d.toString());
                    }

                    @Override
                    public void onNext(LocalBasket basket) {
                        Aoc2Log.d(TAG, "onNext");
                        basketOfferCallBack.onApplyCouponCodeToBasketSuccess(basket);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.getMessage());
                        basketOfferCallBack.onChangeCouponCodeOfBasketError(e);
                        basketOfferCallBack.onBasketOfferAny();
                    }

                    @Override
                    public void onComplete() {
                        basketOfferCallBack.onBasketOfferAny();
                    }
                });
    }



    /**
     * First try to get a basket, then add the products to it
     */

    public void getOrCreateBasketThenAddMultipleProducts(MultipleProductsAddedToBasketCallback multipleProductsAddedToBasketCallback, List<ProductToAddToBasketData> productToAddToBasketDataList) {
        // customerId is refreshed here because the retry check in onError compares it with
        // preferences.
        customerId = aoc2SharedPreferences.getCustomerId();

        // The TreeSet drops duplicate ids and sorts them. For example, [B, A, B] becomes {A, B}.
        // The set tells syncDaoEntities which products this call added.
        final Set<String> userAddedProductsIdsListToCompareWithDao = new TreeSet<>();
        for (final ProductToAddToBasketData productToAddToBasketData :
                productToAddToBasketDataList) {
            userAddedProductsIdsListToCompareWithDao.add(productToAddToBasketData.getProductId());
        }

        // The server basket's id receives all requested products in a single add request. When no
        // server basket exists, one is first created and filled from the database.
        basketServiceCall.getBasket(customerId)
                .subscribeOn(Schedulers.io())
                .flatMap(baskets -> {
                    List<RemoteBasket> listOfRemoteBaskets = baskets.getRemoteBaskets();
                    if (listOfRemoteBaskets == null || listOfRemoteBaskets.get(0) == null) {
                        return createRemoteBasketAndFillWithDao();
                    }
                    return Observable.just(listOfRemoteBaskets.get(0));
                })
                .flatMap(s -> basketServiceCall.addProductsToBasket(s.getBasketId(), productToAddToBasketDataList))
                .map(basket -> {
                    // localBasket is written here on the io thread before onNext runs, so
                    // onComplete can reconcile the database with it; this flow does not use
                    // tempLocalBasket.
                    this.localBasket = new LocalBasket(basket, aoc2SharedPreferences);
                    this.remoteBasket = basket;
                    return basket;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RemoteBasket>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "getOrCreateBasketThenAddMultipleProducts onSubscribe");
                    }

                    @Override
                    public void onNext(RemoteBasket remoteBasket) {
                        multipleProductsAddedToBasketCallback.onMultipleProductsAddingSuccessful(remoteBasket);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, "getOrCreateBasketThenAddMultipleProducts onError");
                        // When the customer id changed between the start of the call and the
                        // failure, the whole add is retried with the same arguments and no
                        // callback fires for this attempt. Otherwise the parsed fault is reported.
                        // equals is called on customerId, which the start of the method set from
                        // preferences.
                        if (e instanceof HttpException) {
                            SfccHttpErrorFault sfccHttpErrorFault = SfccHttpErrorFault
                                    .getHttpErrorFault((HttpException) e, application);
                            // Controle for very tricky case, you may refactor
                            if (!customerId.equals(aoc2SharedPreferences.getCustomerId())) {
                                getOrCreateBasketThenAddMultipleProducts(multipleProductsAddedToBasketCallback, productToAddToBasketDataList);
                            } else {
                                multipleProductsAddedToBasketCallback.onBasketError(sfccHttpErrorFault);
                                multipleProductsAddedToBasketCallback.onAnyMultipleProductsAdding();
                            }
                        } else {
                            multipleProductsAddedToBasketCallback.onMultipleProductsAddingFailed(e);
                            multipleProductsAddedToBasketCallback.onAnyMultipleProductsAdding();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "getOrCreateBasketThenAddMultipleProducts - onComplete", false);
                        // Reconciles the database rows with the basket stored by the map step,
                        // passing the ids requested in this call.
                        // onMultipleProductsAddingSuccessful was already sent from onNext.
                        BasketDaoUtils.INSTANCE.syncDaoEntities(
                                basketDao,
                                localBasket,
                                userAddedProductsIdsListToCompareWithDao);
                        multipleProductsAddedToBasketCallback.onAnyMultipleProductsAdding();
                    }
                });
    }

    public void deleteMultipleProducts(MultipleProductsDeletedFromBasketCallback multipleProductsDeletedFromBasketCallback, List<String> productsIdsList) {

        // getOrBuildBasketMetaData stores the basket in remoteBasket before the ids are expanded,
        // which is why later steps read remoteBasket.getBasketId(). flatMap issues one deletion
        // per product id with no fixed order, and toList waits for all of them before the items
        // are refetched once.
        customerId = aoc2SharedPreferences.getCustomerId();
        getOrBuildBasketMetaData()
                .flatMap(basket -> Observable.fromIterable(productsIdsList))
                .flatMap(s -> removeItemFromRemoteBasket(remoteBasket.getBasketId(), s))
                .toList().toObservable()
                .flatMap(listOfRemoteBasket-> basketServiceCall.getBasketItems(remoteBasket.getBasketId()))
                .map(basket -> {
                    this.remoteBasket = basket;
                    this.localBasket = new LocalBasket(this.remoteBasket, aoc2SharedPreferences);
                    return this.localBasket;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LocalBasket>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "deleteMultipleProducts onSubscribe");
                    }

                    // Nothing is reported here; onComplete reports the remoteBasket field that the
                    // map step updated.
                    @Override
                    public void onNext(LocalBasket basket) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, "deleteMultipleProducts onError");
                        // Same retry rule as the multi-add flow: a changed customer id reruns
                        // every deletion. Otherwise the parsed fault or the raw error goes to the
                        // callback when one was given.
                        if (e instanceof HttpException) {
                            SfccHttpErrorFault sfccHttpErrorFault = SfccHttpErrorFault
                                    .getHttpErrorFault((HttpException) e, application);
                            // Controle for very tricky case, you may refactor
                            if (!customerId.equals(aoc2SharedPreferences.getCustomerId())) {
                                Aoc2Log.w(TAG, "Error in deleting was due to token refresh. Doing it again");
                                deleteMultipleProducts(multipleProductsDeletedFromBasketCallback, productsIdsList);
                            } else {
                                if (multipleProductsDeletedFromBasketCallback != null) {
                                    multipleProductsDeletedFromBasketCallback.onBasketError(sfccHttpErrorFault);
                                    multipleProductsDeletedFromBasketCallback.onAnyMultipleProductsDeletion();
                                }
                            }
                        } else {
                            if (multipleProductsDeletedFromBasketCallback != null) {
                                multipleProductsDeletedFromBasketCallback.onMultipleProductsDeletionFailed(e);
                                multipleProductsDeletedFromBasketCallback.onAnyMultipleProductsDeletion();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "deleteMultipleProducts - onComplete", false);
                        if (multipleProductsDeletedFromBasketCallback != null) {
                            multipleProductsDeletedFromBasketCallback.onMultipleProductsDeletionSuccessful(remoteBasket);
                            multipleProductsDeletedFromBasketCallback.onAnyMultipleProductsDeletion();
                        }
                    }
                });
    }

    private Observable<RemoteBasket> removeItemFromRemoteBasket(String basketId, String productId) {
        // The database maps the variant id to the server item id. The local row is removed only
        // after the server call succeeds and only when an id was found, so a failed server
        // deletion leaves the database as it was.
        final String itemId = BasketDaoUtils.getItemIdFromVariantId(basketDao, productId);
        return basketServiceCall.
                deleteProductFromBasket(basketId, itemId)
                .map(remoteBasket -> {
                    if (itemId != null) {
                        basketDao.deleteItemId(itemId);
                    }
                    return remoteBasket;
                });
    }



    /**
     * This is to create/update basket after logout using saved back up (std cards)
     *
     * @param callBack BasketRefreshCallBack
     */
    void refreshBasketAfterLogout(BasketRefreshCallBack callBack) {
        // With database items, a new server basket is built from them and published as localBasket
        // through onNext. With an empty database the chain completes without onNext, so the
        // callback is not called and localBasket keeps its value. Errors are only logged.
        createRemoteBasketThenSyncWithLocalDao()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LocalBasket>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "refreshBasketAfterLogout onSubscribe");
                    }

                    @Override
                    public void onNext(LocalBasket newLocalBasket) {
                        Aoc2Log.d(TAG, "refreshBasketAfterLogout onNext");
                        // The refreshed basket becomes the exposed basket before the callback
                        // runs.
                        localBasket = newLocalBasket;
                        callBack.onBasketSynchronized(localBasket);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "refreshBasketAfterLogout onError");
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "refreshBasketAfterLogout onComplete");
                    }
                });
    }

    /**
     * Check if the remote basket exists, if not, create one, then return it
     *
     * @param basketRepositoryCallBack Callback to call back
     */
    void checkInitialBasket(BasketRepositoryCallBack basketRepositoryCallBack) {
        // syncBasket does the fetch-or-create work. onNext ignores its value, and onComplete reads
        // tempLocalBasket, which is null when neither a server basket nor database items exist, so
        // localBasket and the callback then receive null.
        Aoc2Log.d(TAG, "checkInitialBasket. Has items in DAO =" + BasketDaoUtils.hasDaoItems(basketDao));

        syncBasket().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LocalBasket>() {
            @Override
            public void onSubscribe(Disposable d) {
                Aoc2Log.d(TAG, "BasketRepository onSubscribe - checkInit");
            }

            @Override
            public void onNext(LocalBasket localBasket) {
                Aoc2Log.d(TAG, "BasketRepository onNext ");
            }

            @Override
            public void onError(Throwable e) {
                Aoc2Log.e(TAG, "BasketRepository onError - checkInitialBasket");
                // The retry requires a stored customerId that differs from the one in preferences;
                // a null stored id goes straight to onFault.
                if (e instanceof HttpException) {
                    SfccHttpErrorFault sfccHttpErrorFault = SfccHttpErrorFault
                            .getHttpErrorFault((HttpException) e, application);
                    // Controle for very tricky case, you may refactor
                    if (customerId != null && !customerId.equals(aoc2SharedPreferences.getCustomerId())) {
                        checkInitialBasket(basketRepositoryCallBack);
                    } else {
                        basketRepositoryCallBack.onFault(sfccHttpErrorFault);
                        basketRepositoryCallBack.onAny();
                    }
                } else {
                    basketRepositoryCallBack.onBasketSynchronizationFailed(e.getMessage());
                    basketRepositoryCallBack.onAny();
                }
            }

            @Override
            public void onComplete() {
                Aoc2Log.d(TAG, "checkInitialBasket - onComplete, updating localBasket");
                // Publishes the basket staged by syncBasket; no product ids are passed to the
                // reconciliation, unlike the add flows.
                localBasket = tempLocalBasket;
                final int numberOfItems = BasketDaoUtils.INSTANCE.syncDaoEntities(basketDao, localBasket, null);
                Aoc2Log.d(TAG, "basket DAO sync'd with " + numberOfItems + " elements - checkInit");
                basketRepositoryCallBack.onBasketSynchronized(localBasket);
            }
        });
    }


    void mergeRemoteBasketWithLocalBasket(BasketRepositoryCallBack basketRepositoryCallBack) {
        // Unlike checkInitialBasket, doMergeRemoteWithLocal keeps the database items and pushes
        // any that the server basket lacks into it before the LocalBasket is built.
        Aoc2Log.d(TAG, "mergeRemoteWithLocal. Has items in DAO =" + BasketDaoUtils.hasDaoItems(basketDao));
        doMergeRemoteWithLocal()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LocalBasket>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "BasketRepository onSubscribe - mergeRemoteWithLocal");
                    }

                    @Override
                    public void onNext(LocalBasket newLocalBasket) {
                        Aoc2Log.d(TAG, "BasketRepository onNext ");
                        localBasket = newLocalBasket;

                        // keep track of the products added by the user.
                        userAddedProductsIdsList = new ArrayList<>();
                        // An item counts as user-added only when it has a positive final price and
                        // a brand other than the service brand literal. For example, an item at
                        // 12.50 with any other brand is kept, while one priced 0 or carrying that
                        // brand is skipped. A null price is rejected before the comparison, so it
                        // is never unboxed.
                        for (final LocalBasketItem lbi : newLocalBasket.getLocalBasketItems()) {
                            if (lbi.getFinalPriceValue() != null
                                    && lbi.getFinalPriceValue() > 0
                                    && !Objects.equals(lbi.getBrand(), "VALNODOR SERVICE")) {
                                userAddedProductsIdsList.add(lbi.getProductId());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, "BasketRepository onError - mergeRemoteWithLocal");
                        if (e instanceof HttpException) {
                            SfccHttpErrorFault sfccHttpErrorFault = SfccHttpErrorFault
                                    .getHttpErrorFault((HttpException) e, application);
                            // Controle for very tricky case, you may refactor
                            if (!customerId.equals(aoc2SharedPreferences.getCustomerId())) {
                                // Same retry rule as the other flows: a changed customer id
                                // restarts the merge.
                                mergeRemoteBasketWithLocalBasket(basketRepositoryCallBack);
                            } else {
                                basketRepositoryCallBack.onFault(sfccHttpErrorFault);
                                basketRepositoryCallBack.onAny();
                            }
                        } else {
                            basketRepositoryCallBack.onBasketSynchronizationFailed(e.getMessage());
                            basketRepositoryCallBack.onAny();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "mergeRemoteWithLocal - onComplete, updating localBasket");
                        // The ids gathered in onNext are copied into a HashSet for the database
                        // reconciliation, and onAny follows the success callback.
                        final int numberOfItems = BasketDaoUtils.INSTANCE.syncDaoEntities(basketDao, localBasket,
                                new HashSet<>(userAddedProductsIdsList));
                        Aoc2Log.d(TAG, "basket DAO sync'd with " + numberOfItems + " elements - checkInit");
                        basketRepositoryCallBack.onBasketSynchronized(localBasket);
                        basketRepositoryCallBack.onAny();
                    }
                });
    }

    /**
     * customerId is refreshed first. Only remoteBasket and tempLocalBasket are updated;
     * localBasket is left to the subscriber.
     */
    public Observable<LocalBasket> createRemoteBasketThenSyncWithLocalDao() {

        customerId = aoc2SharedPreferences.getCustomerId();

        return basketServiceCall.getBasket(customerId)
                .subscribeOn(Schedulers.io())
                .flatMap(baskets -> {
                    // The fetched basket list is not inspected. With database items a fresh server
                    // basket is always created and filled from them. Without any, the chain
                    // completes empty and tempLocalBasket becomes null.
                    if (BasketDaoUtils.hasDaoItems(basketDao)) {
                        return createRemoteBasketAndFillWithDao();
                    }
                    tempLocalBasket = null;
                    return Observable.empty();
                })
                .flatMap(s ->
                        basketServiceCall.getBasketItems(s.getBasketId())
                )
                .map(basket -> {
                    this.remoteBasket = basket;
                    return new LocalBasket(remoteBasket, aoc2SharedPreferences);
                })
                .map(localBasket -> {
                    this.tempLocalBasket = localBasket;
                    return localBasket;
                });
    }

    /**
     * Shared fetch-or-create step used by checkInitialBasket, the coupon flows and the inventory
     * check. It takes the first server basket, or else builds one from database items, or else
     * clears tempLocalBasket and completes empty. The items are then refetched, and the resulting
     * LocalBasket is written to both tempLocalBasket and localBasket on the io thread before
     * subscribers see it.
     */
    public Observable<LocalBasket> syncBasket() {

        customerId = aoc2SharedPreferences.getCustomerId();

        return basketServiceCall.getBasket(customerId)
                .subscribeOn(Schedulers.io())
                .flatMap(baskets -> {
                    List<RemoteBasket> listOfRemoteBaskets = baskets.getRemoteBaskets();
                    if (listOfRemoteBaskets == null || listOfRemoteBaskets.get(0) == null) {
                        // There is no Remote Basket for the user, check to see if we have any in
                        // the DAO to synchronize and create one
                        if (BasketDaoUtils.hasDaoItems(basketDao)) {
                            Aoc2Log.d(TAG, "checkInitialBasket - No remote basket found, however, local basket items in " +
                                    "DAO. Calling 'createBasketAndFillWithDao'");
                            return createRemoteBasketAndFillWithDao();
                        } else {
                            Aoc2Log.d(TAG, "No remote basket found, nothing in DAO, returning no basket");
                            tempLocalBasket = null;
                            return Observable.empty();
                        }
                    } else {
                        Aoc2Log.d(TAG, "checkInitialBasket - Remote basket id to use is " +
                                        listOfRemoteBaskets.get(0).getBasketId());
                        return Observable.just(listOfRemoteBaskets.get(0));
                    }
                })
                .flatMap(s -> {
                    Aoc2Log.d(TAG, "Basket id = " + s.getBasketId());
                    return basketServiceCall.getBasketItems(s.getBasketId());
                })
                .map(remoteBasket1 -> {
                    // remoteBasket is replaced by the item-level basket, and the LocalBasket is
                    // built from that field.
                    this.remoteBasket = remoteBasket1;
                    return new LocalBasket(remoteBasket, aoc2SharedPreferences);
                })
                .map(localBasket -> {
                    tempLocalBasket = localBasket;
                    this.localBasket = localBasket;
                    return localBasket;
                });
    }

    /**
     * Try to get a basket, if none exists, try to create a basket. If a new basket is created, check
     * first if any local basket items are saved in DAO and add those to the remote basket.
     * @param engravingDetails
     */
    private void getOrCreateBasketThenAdd(String productId, EngravingDetails engravingDetails, BasketRepositoryCallBack callback) {
        // The method takes the first server basket when the list is non-empty, or else creates
        // one. It then checks the variant's quantity limit, adds the product with its engraving,
        // refetches the items and fetches product details. Unlike the other single-item flows, an
        // HTTP error here is never retried.
        customerId = aoc2SharedPreferences.getCustomerId();

        final Set<String> userAddedProductsIdsListToCompareWithDao = new TreeSet<>();
        // Only the single added product id is passed to syncDaoEntities in onComplete.
        userAddedProductsIdsListToCompareWithDao.add(productId);

        basketServiceCall.getBasket(customerId)
                .subscribeOn(Schedulers.io())
                .flatMap(baskets -> {
                    List<RemoteBasket> listOfRemoteBaskets = baskets.getRemoteBaskets();
                    // A non-empty list is required here before the first basket is taken.
                    if(listOfRemoteBaskets != null && listOfRemoteBaskets.size() > 0) {
                        Aoc2Log.d(TAG, "getOrCreateBasketThenAdd - Remote basket id to use is " +
                                listOfRemoteBaskets.get(0).getBasketId());
                        return Observable.just(listOfRemoteBaskets.get(0));
                    } else {
                        // There is no Remote Basket for the user, check to see if we have any in
                        // the DAO and this is a list of variants newly added
                        if (BasketDaoUtils.hasDaoItems(basketDao)) {
                            return createRemoteBasketAndFillWithDao();
                        } else {
                            // With neither a server basket nor database items, an empty basket is
                            // created, so this flow always has a basket to add to.
                            return basketServiceCall.createBasket();
                        }
                    }
                })
                .flatMap(basket -> {
                    final BasketItem basketItem = basket.getBasketItemByVariantId(productId);
                    // The add is refused only when the basket already holds the variant and both
                    // the quantity and the limit are present. For example, quantity 3 with limit 3
                    // throws, quantity 2 with limit 3 adds, and a missing limit always adds. The
                    // exception's message is the string that onError passes to
                    // onBasketSynchronizationFailed.
                    if (basketItem != null // null because this means no existing products in the basket
                            && basketItem.getQuantity() != null && basketItem.getCLimitSkuNumber() != null // API not returning quantity or limit
                            && basketItem.getQuantity() >= basketItem.getCLimitSkuNumber() // We reached the maximum alloted
                    ) {
                        throw new Exception("products_pdp_alert_quantity");
                    } else {
                        // Only the id of the returned basket is used; the next step refetches the
                        // full item list.
                        return basketServiceCall.addProductToBasket(basket.getBasketId(), productId, engravingDetails);
                    }
                })
                .flatMap(s -> basketServiceCall.getBasketItems(s.getBasketId()))
                .map(basket -> {
                    this.remoteBasket = basket;
                    return new LocalBasket(remoteBasket, aoc2SharedPreferences);
                })
                .flatMap(localBasket -> {
                    // The LocalBasket is staged before the details call, because the details
                    // response is discarded and mapped back to tempLocalBasket.
                    this.tempLocalBasket = localBasket;
                         /*
                        these are the new products details for the products we add to the basket
                         */
                    if (localBasket.getLocalBasketItems() != null && localBasket.getLocalBasketItems().size() > 0) {
                        // With items, product details are fetched for every product id in the
                        // basket and used only as a signal that the step finished. With no items,
                        // the empty observable skips onNext but still completes, so onComplete
                        // publishes the staged basket.
                        return productDetailsServiceCall.getProductsListDetailsById(localBasket.getProductIdsList());
                    } else {
                        return Observable.empty();
                    }
                })
                .map(multipleProductsSecondaryDetails -> tempLocalBasket)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LocalBasket>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "BasketRepository onSubscribe - getOrCreateBasketThenAdd");
                    }

                    @Override
                    public void onNext(LocalBasket localBasket) {
                        Aoc2Log.d(TAG, "BasketRepository onNext ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, "BasketRepository onError - getOrCreateBasketThenAdd");
                        String errorMessage = null;

                        // For HTTP errors the message comes from the parsed fault and stays null
                        // when getFault() returns null. Other errors, such as the quantity-limit
                        // exception, use their own message.
                        if (e instanceof HttpException) {
                            SfccHttpErrorFault sfccHttpErrorFault = SfccHttpErrorFault
                                    .getHttpErrorFault((HttpException) e, application);
                            if (sfccHttpErrorFault.getFault() != null){
                                errorMessage = sfccHttpErrorFault.getFault().getHttpMessage();
                            }
                        } else {
                            errorMessage = e.getMessage();
                        }

                        callback.onBasketSynchronizationFailed(errorMessage);
                        callback.onAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "getOrCreateBasketThenAdd - onComplete, updating localBasket", false);
                        // Publishes the staged basket and reconciles the database with the added
                        // product id before reporting success.
                        localBasket = tempLocalBasket;
                        final int numberOfItems = BasketDaoUtils.INSTANCE.syncDaoEntities(basketDao, localBasket,
                                userAddedProductsIdsListToCompareWithDao);
                        Aoc2Log.d(TAG, "basket DAO sync'd with " + numberOfItems + " elements - getOrCreateBasketThenAdd", false);
                        callback.onBasketSynchronized(localBasket);
                        callback.onAny();
                    }
                });

    }

    /**
     * delete Product From Basket
     *
     * @return An observable to subscribe to
     */
    Observable<LocalBasket> deleteProductFromBasket(String item_id) {
        // Returns a cold chain, so nothing runs until it is subscribed. With a server basket, the
        // item is deleted there. Without one, the row is removed from the database first so that
        // the basket rebuilt from it lacks the item. In both cases the items are refetched and
        // staged in tempLocalBasket, and localBasket is left to the subscriber.
        customerId = aoc2SharedPreferences.getCustomerId();

        return basketServiceCall.getBasket(customerId)
                .subscribeOn(Schedulers.io())
                .flatMap(baskets -> {
                    final List<RemoteBasket> listOfRemoteBaskets = baskets.getRemoteBaskets();
                    if (listOfRemoteBaskets == null || listOfRemoteBaskets.get(0) == null) {
                        Aoc2Log.d(TAG, "deleteProductFromBasket - No remote basket found, however, local basket items in DAO. " +
                                "Calling 'createBasketAndFillWithDao'");
                        // In this case, the products to be deleted are inside the Dao and not the remote basket,
                        // so we want to remove them from the dao and add the remaining products to a new basket (created from dao).
                        basketDao.deleteItemId(item_id);
                        // return a remote basket version created with and filled with DAO items.
                        return createRemoteBasketAndFillWithDao();
                    } else {
                        Aoc2Log.d(TAG, "deleteProductFromBasket - Remote basket id to use is " +
                                        listOfRemoteBaskets.get(0).getBasketId());
                        return basketServiceCall.deleteProductFromBasket(listOfRemoteBaskets.get(0).getBasketId(), item_id);
                    }
                })
                .flatMap(s -> {
                    Aoc2Log.d(TAG, "Basket id = " + s.getBasketId());
                    return basketServiceCall.getBasketItems(s.getBasketId());
                })
                .map(basket -> {
                    this.remoteBasket = basket;
                    Aoc2Log.d(TAG, "Basket id = " + basket.getBasketId());
                    return new LocalBasket(remoteBasket, aoc2SharedPreferences);
                })
                .map(localBasket -> {
                    this.tempLocalBasket = localBasket;
                    return localBasket;
                });

    }

    /**
     * Used to delete a product when the user goes to the basket screen
     *
     * @param item_id  itemId
     * @param callback Callback to inform when it's done
     */
    void deleteProductFromBasket(String item_id, BasketRepositoryCallBack callback) {
        // Subscribes to the chain above. onComplete publishes the staged basket, removes the
        // database row and reconciles the database before reporting.
        Aoc2Log.d(TAG, "deleteProductFromBasket");
        deleteProductFromBasket(item_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LocalBasket>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "BasketRepository onSubscribe - deleteProductFromBasket");
                    }

                    @Override
                    public void onNext(LocalBasket localBasket) {
                        Aoc2Log.d(TAG, "BasketRepository onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, "BasketRepository onError, could not delete itemId in basket");
                        // A changed customer id reruns this method with the same item id;
                        // otherwise the fault or the raw error message goes to the callback.
                        if (e instanceof HttpException) {
                            SfccHttpErrorFault sfccHttpErrorFault = SfccHttpErrorFault
                                    .getHttpErrorFault((HttpException) e, application);
                            // Controle for very tricky case, you may refactor
                            if (!customerId.equals(aoc2SharedPreferences.getCustomerId())) {
                                Aoc2Log.w(TAG, "Error in deleting was due to token refresh. Doing it again");
                                deleteProductFromBasket(item_id, callback);
                            } else {
                                callback.onFault(sfccHttpErrorFault);
                                callback.onAny();
                            }
                        } else {
                            callback.onBasketSynchronizationFailed(e.getMessage());
                            callback.onAny();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "deleteProductFromBasket - onComplete, updating localBasket", false);
                        localBasket = tempLocalBasket;
                        // The row is also removed here because the server path of the chain leaves
                        // the database alone.
                        basketDao.deleteItemId(item_id);
                        final int numberOfItems = BasketDaoUtils.INSTANCE.syncDaoEntities(basketDao, localBasket, null);
                        Aoc2Log.d(TAG, "basket DAO sync'd with " + numberOfItems + " elements - deleteProductFromBasket");
                        callback.onBasketSynchronized(localBasket);
                    }
                });
    }

    /**
     * Used to patch the engravings of a basket item
     *
     * @param variantId itemId
     * @param callback  Callback to inform when it's done
     */
    void patchEngravingsByBasketItemId(String variantId, int quantity, String singleEngravesToBeReAddedJsonString, BasketRepositoryCallBack callback) {
        // Patches on the server only when the first server basket contains an item for this
        // variant. In every other case, including a server basket without that variant, the
        // engravings are rewritten in the database and a new server basket is built from it.
        Aoc2Log.d(TAG, "patchEngravingsByBasketItemId");
        // customerId is refreshed from preferences. A null id still makes the retry check in
        // onError throw.
        customerId = aoc2SharedPreferences.getCustomerId();
        basketServiceCall.getBasket(customerId)
                .subscribeOn(Schedulers.io())
                .flatMap(baskets -> {
                    List<RemoteBasket> listOfRemoteBaskets = baskets.getRemoteBaskets();
                    if (listOfRemoteBaskets != null && listOfRemoteBaskets.get(0) != null) {
                        Aoc2Log.d(TAG, "patchEngravingsByBasketItemId - Remote basket id to use is " +
                                listOfRemoteBaskets.get(0).getBasketId());
                        final BasketItem basketItem = listOfRemoteBaskets.get(0).getBasketItemByVariantId(variantId);
                        if (basketItem != null) {
                            // The server item id is looked up by variant id and sent with the
                            // quantity, the variant id and the JSON of the engravings to keep.
                            return basketServiceCall.patchEngravingsByBasketItemId(listOfRemoteBaskets.get(0).getBasketId(),
                                    quantity, basketItem.getItem_id(), variantId, singleEngravesToBeReAddedJsonString);
                        }
                    }
                    Aoc2Log.d(TAG, "patchEngravingsByBasketItemId - No remote basket found, however, local basket items in DAO. " +
                            "Calling 'createBasketAndFillWithDao'");
                    // The item is not in the remote basket, so update its engravings in the dao
                    // and add the products to a new basket (created from dao).
                    if (!singleEngravesToBeReAddedJsonString.equals("")) {
                        // A non-empty string is parsed with Gson as a JSON list of SingleEngrave
                        // and wrapped in new EngravingDetails; an empty string stores null
                        // engravings instead.
                        final Gson gson = new Gson();
                        EngravingDetails engravingDetails = new EngravingDetails(
                                gson.fromJson(singleEngravesToBeReAddedJsonString,
                                        new TypeToken<List<SingleEngrave>>() {
                                        }.getType()));
                        updateItemAfterEngravingDeletion(variantId, engravingDetails);
                    } else {
                        updateItemAfterEngravingDeletion(variantId, null);
                    }
                    // return a remote basket version created with and filled with DAO items.
                    return createRemoteBasketAndFillWithDao();
                })
                .flatMap(s -> {
                    Aoc2Log.d(TAG, "Basket id = " + s.getBasketId());
                    return basketServiceCall.getBasketItems(s.getBasketId());
                })
                .map(basket -> {
                    // Same tail as the delete flow: the refetched basket goes to remoteBasket and
                    // its LocalBasket is staged for onComplete.
                    this.remoteBasket = basket;
                    Aoc2Log.d(TAG, "Basket id = " + basket.getBasketId());
                    return new LocalBasket(remoteBasket, aoc2SharedPreferences);
                })
                .map(localBasket -> {
                    this.tempLocalBasket = localBasket;
                    return localBasket;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LocalBasket>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "BasketRepository onSubscribe - deleteProductFromBasket");
                    }

                    @Override
                    public void onNext(LocalBasket localBasket) {
                        Aoc2Log.d(TAG, "BasketRepository onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, "BasketRepository onError, could not Patch Item Engravings in basket");
                        // A changed customer id reruns the patch with the same arguments;
                        // otherwise the fault or the raw error message goes to the callback.
                        if (e instanceof HttpException) {
                            SfccHttpErrorFault sfccHttpErrorFault = SfccHttpErrorFault
                                    .getHttpErrorFault((HttpException) e, application);
                            // Controle for very tricky case, you may refactor
                            if (!customerId.equals(aoc2SharedPreferences.getCustomerId())) {
                                Aoc2Log.w(TAG, "Error in patching Engravings was due to token refresh. Doing it again");
                                patchEngravingsByBasketItemId(variantId, quantity, singleEngravesToBeReAddedJsonString, callback);
                            } else {
                                callback.onFault(sfccHttpErrorFault);
                                callback.onAny();
                            }
                        } else {
                            callback.onBasketSynchronizationFailed(e.getMessage());
                            callback.onAny();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "patchEngravingsByBasketItemId - onComplete, updating localBasket", false);
                        // Publishes the staged basket and reconciles the database without a list
                        // of added ids before reporting.
                        localBasket = tempLocalBasket;
                        final int numberOfItems = BasketDaoUtils.INSTANCE.syncDaoEntities(basketDao, localBasket, null);
                        Aoc2Log.d(TAG, "basket DAO sync'd with " + numberOfItems + " elements - patchEngravingsByBasketItemId");
                        callback.onBasketSynchronized(localBasket);
                    }
                });
    }

    /**
     * Check if the remote basket exists, if not, create one, then return it.
     * This time no local items are deleted
     *
     * @return An observable to subscribe to
     */
    private Observable<LocalBasket> doMergeRemoteWithLocal() {
        // Creates an empty basket when none exists, then adds in one call any database items that
        // the server basket is missing. Only remoteBasket is written here; the subscriber sets
        // localBasket.
        customerId = aoc2SharedPreferences.getCustomerId();

        return basketServiceCall.getBasket(customerId)
                .subscribeOn(Schedulers.io())
                .flatMap(baskets -> {
                    List<RemoteBasket> listOfRemoteBaskets = baskets.getRemoteBaskets();
                    if (listOfRemoteBaskets == null || listOfRemoteBaskets.get(0) == null) {
                        Aoc2Log.d(TAG, "mergeRemoteWithLocal - No remote basket, creating an empty one");
                        return basketServiceCall.createBasket();
                    }else {
                        Aoc2Log.d(TAG, "mergeRemoteWithLocal - Remote basket id to use is " +
                                listOfRemoteBaskets.get(0).getBasketId());
                        return Observable.just(listOfRemoteBaskets.get(0));
                    }

                })
                .flatMap(s -> {
                    if (BasketDaoUtils.hasDaoItems(basketDao)) {
                        // BasketUtils compares the server basket with the database content
                        // converted to add requests and returns the missing ones; an empty result
                        // skips the add call.
                        final List<ProductToAddToBasketData> listOfMissingProductsInRemoteBasket = BasketUtils.getDaoProductsMissingInRemoteBasket(s, BasketDaoUtils.daoContentToRemoteContent(basketDao));
                        if (CollectionUtils.isNotEmpty(listOfMissingProductsInRemoteBasket)) {
                            return basketServiceCall.addProductsToBasket(s.getBasketId(), listOfMissingProductsInRemoteBasket);
                        } else {
                            return Observable.just(s);
                        }
                    }
                    return Observable.just(s);
                })
                .flatMap(s -> {
                    // Items are refetched only when the basket reports at least one variant; for
                    // example, a newly created basket with a count of 0 is passed on unchanged.
                    if (s.getBasketVariantsCount() > 0) {
                        return basketServiceCall.getBasketItems(s.getBasketId());
                    } else {
                        return Observable.just(s);
                    }
                })
                .map(basket -> {
                    this.remoteBasket = basket;
                    return new LocalBasket(remoteBasket, aoc2SharedPreferences);
                });
    }

    /**
     * True only when the cached basket's first shipment has a shipping method with more than one
     * same-request type. For example, 2 types gives true and 1 gives false. Later shipments are
     * not examined, and remoteBasket must be non-null.
     */
    public boolean isMultipleShippingCollectionPoint() {
        boolean isMultipleShippingCollectionPoint = false;
        Shipment[] shipments = this.remoteBasket.getShipments();
        if(shipments != null && shipments[0] != null && shipments[0].getShipping_method() != null &&
            shipments[0].getShipping_method().getCSameRequestTypes() != null && shipments[0].getShipping_method().getCSameRequestTypes().size() > 1) {
            isMultipleShippingCollectionPoint = true;
        }
        return isMultipleShippingCollectionPoint;
    }

    /**
     * True only when the first shipment's delivery group id is exactly "collectionpoint"; a null
     * at any link of the chain gives false.
     */
    public boolean isDeliveryMethodACollectionPoint() {
        boolean isDeliveryMethodACollectionPoint = false;
        Shipment[] shipments = this.remoteBasket.getShipments();
        if(shipments != null && shipments[0] != null && shipments[0].getShipping_method() != null &&
                shipments[0].getShipping_method().getCDeliveryGroupID() != null &&
                shipments[0].getShipping_method().getCDeliveryGroupID().equals("collectionpoint")) {
            isDeliveryMethodACollectionPoint = true;
        }
        return isDeliveryMethodACollectionPoint;
    }

    void setBasketShipmentMethodAndCheckOMSInventory(BasketShipmentMethodAndOmsInventoryCheckCallback basketShipmentMethodAndOmsInventoryCheckCallback, boolean turnOnCollectionPoint, Boolean purchaseMode) {
        // syncBasket refreshes remoteBasket first, and the later steps read that field rather than
        // the emitted LocalBasket. The answer from the OMS inventory call replaces remoteBasket.
        // ignoreElements then turns the chain into a single completion or error for the
        // CompletableObserver.
        syncBasket()
                .subscribeOn(Schedulers.io())
                .flatMap(syncedLocalBasket -> {
                    // The collection point is re-verified only when both shipment checks hold;
                    // otherwise the cached basket passes straight through.
                    if(isMultipleShippingCollectionPoint() && isDeliveryMethodACollectionPoint()) {
                        // Shipment exists, check if Collection Point Remote ID has changed.
                        final CollectionPointRepositoryImpl collectionPointRepository = KoinJavaComponent.<CollectionPointRepositoryImpl>inject(CollectionPointRepositoryImpl.class).getValue();
                        // The repository is resolved through Koin at call time. The map yields the
                        // basket when the check returns at least one pickup, and otherwise an
                        // error observable as a plain value. The next step tells the two apart
                        // with instanceof.
                        return collectionPointRepository.verifyCollectionPointByTypeAndId(
                                remoteBasket.getCollectionPointAddressId(),
                                remoteBasket.getCollectionPointShipmentId()
                        ).map(relayPoints -> {
                            if (relayPoints.getPickups() != null && relayPoints.getPickups().size() > 0) {
                                return remoteBasket;
                            } else {
                                // This is an error where the cart has the wrong collection point.
                                return Observable.error(new CollectionPointThrowable());
                                }
                        });
                    } else {
                        return Observable.just(remoteBasket);
                    }
                })
                .flatMap(syncedObject -> {
                    // A real basket continues to the inventory check; anything else becomes a
                    // CollectionPointThrowable error.
                    if (syncedObject instanceof RemoteBasket) {
                        // DSP2
                        if(!MarketConfig.isDKMarket() &&
                                PaymentUtils.getCreditCardFromPaymentInstruments(remoteBasket.getPaymentInstruments())!= null &&
                                aoc2SharedPreferences.shouldPerformDsp2Authentication()) {
                            // This branch runs only outside the DK market, with a credit card
                            // among the payment instruments, and when preferences request the
                            // authentication. The Cardinal session id, or CARDINAL_JWT_ERROR, goes
                            // to the callback before the inventory check, which runs in either
                            // branch.
                            return getDSPJWT(remoteBasket).flatMap(cardinalAuthSessionId -> {
                                basketShipmentMethodAndOmsInventoryCheckCallback.onBasketShipmentMethodAndOmsInventorySaveCsCardinalId(cardinalAuthSessionId);
                                return basketServiceCall.checkBasketOMSInventory(
                                        remoteBasket.getBasketId(),
                                        turnOnCollectionPoint,
                                        purchaseMode);
                            });
                        } else {
                            return basketServiceCall.checkBasketOMSInventory(
                                    remoteBasket.getBasketId(),
                                    turnOnCollectionPoint,
                                    purchaseMode);
                        }
                    }else{
                        return Observable.error(new CollectionPointThrowable());
                    }
                })
                .map(basket -> {
                    this.remoteBasket = basket;
                    // The mapped value is dropped by ignoreElements; only the stored basket and
                    // the completion signal matter.
                    return Observable.empty();
                })
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "BasketRepository onSubscribe - setBasketShipmentMethodAndCheckOMSInventory");
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "BasketRepository onComplete - setBasketShipmentMethodAndCheckOMSInventory");
                        basketShipmentMethodAndOmsInventoryCheckCallback.onBasketShipmentMethodAndOmsInventoryCheckSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, "BasketRepository onError - setBasketShipmentMethodAndCheckOMSInventory");

                        // A CollectionPointThrowable goes to the conflict callback and every other
                        // error to the generic error callback, so exactly one terminal callback
                        // fires per call.
                        if (e instanceof CollectionPointThrowable) {
                            basketShipmentMethodAndOmsInventoryCheckCallback.onBasketShipmentMethodCollectionPointsConflict();
                        } else {
                            basketShipmentMethodAndOmsInventoryCheckCallback.onBasketShipmentMethodAndOmsInventoryCheckError(e);
                        }
                    }
                });
    }

    private Observable<String> getDSPJWT(RemoteBasket basket) {
        // Fetches the basket's JWT and sets up Cardinal with it. A missing JWT and a failed setup
        // both become CARDINAL_JWT_ERROR, so only a failure of the JWT request itself makes this
        // observable error.
        return basketServiceCall.getDSPJWT(basket.getBasketId()).flatMap( rb ->
            rb.getC_Dsp2Jwt() != null ?
                    CardinalManager.setupWithJWT(rb.getC_Dsp2Jwt())
                            .onErrorResumeNext((Throwable e) -> Observable.just(CARDINAL_JWT_ERROR)) :
                    Observable.just(CARDINAL_JWT_ERROR));
    }

    /**
     * update the quantity of the product and follow endpoint like addProductToBasket.
     *
     * @param callback Callback to inform when it's done
     */
    void updateItemProductQuantity(String itemId, int quantity, BasketRepositoryCallBack callback) {
        // Without a server basket, the new quantity is written to the database row and a basket is
        // built from the database. With one, the item quantity is updated on the server. The items
        // are then refetched, stored in remoteBasket and staged as a LocalBasket in
        // tempLocalBasket, which onComplete publishes.
        Aoc2Log.d(TAG, "updateItemProductQuantity");
        customerId = aoc2SharedPreferences.getCustomerId();

        basketServiceCall.getBasket(customerId)
                .subscribeOn(Schedulers.io())
                .flatMap(baskets -> {
                    List<RemoteBasket> listOfRemoteBaskets = baskets.getRemoteBaskets();
                    if (listOfRemoteBaskets == null || listOfRemoteBaskets.get(0) == null) {
                        Aoc2Log.d(TAG, "updateItemProductQuantity - No remote basket found, however, local basket items in DAO. " +
                                "Calling 'createBasketAndFillWithDao'");
                        // In this case, the products to be updated are inside the Dao and not the remote basket,
                        // so we update them in the dao and add the products to a new basket (created from dao).
                        basketDao.updateQuantityForItemId(quantity, itemId);
                        // return a remote basket version created with and filled with DAO items.
                        return createRemoteBasketAndFillWithDao();
                    } else {
                        Aoc2Log.d(TAG, "updateItemProductQuantity - Remote basket id to use is " +
                                listOfRemoteBaskets.get(0).getBasketId());
                        return basketServiceCall.updateItemQuantity(listOfRemoteBaskets.get(0).getBasketId(), itemId, quantity);
                    }
                })
                .flatMap(s -> {
                    Aoc2Log.d(TAG, "Basket id = " + s.getBasketId());
                    return basketServiceCall.getBasketItems(s.getBasketId());
                })
                .map(basket -> {
                    Aoc2Log.d(TAG, "Basket id = " + basket.getBasketId());
                    this.remoteBasket = basket;
                    return this.remoteBasket;
                })
                .map(remoteBasket -> new LocalBasket(this.remoteBasket, aoc2SharedPreferences))
                .map(localBasket -> {
                    this.tempLocalBasket = localBasket;
                    return localBasket;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LocalBasket>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "BasketRepository onSubscribe - updateItemProductQuantity");
                    }

                    @Override
                    public void onNext(LocalBasket localBasket) {
                        Aoc2Log.d(TAG, "BasketRepository onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, "BasketRepository onError, could not update quantity for itemId");
                        if (e instanceof HttpException) {
                            SfccHttpErrorFault sfccHttpErrorFault = SfccHttpErrorFault
                                    .getHttpErrorFault((HttpException) e, application);
                            // Controle for very tricky case, you may refactor
                            if (!customerId.equals(aoc2SharedPreferences.getCustomerId())) {
                                Aoc2Log.w(TAG, "Error in updating quantity in basket, due to token refresh. Doing it again");
                                // Retries with the same item id and quantity when the customer id
                                // changed during the call.
                                updateItemProductQuantity(itemId, quantity, callback);
                            } else {
                                callback.onFault(sfccHttpErrorFault);
                                callback.onAny();
                            }
                        } else {
                            callback.onBasketSynchronizationFailed(e.getMessage());
                            callback.onAny();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "deleteProductFromBasket - onComplete, updating localBasket", false);
                        // Publishes the staged basket and reconciles the database before reporting
                        // success.
                        localBasket = tempLocalBasket;
                        final int numberOfItems = BasketDaoUtils.INSTANCE.syncDaoEntities(basketDao, localBasket, null);
                        Aoc2Log.d(TAG, "basket DAO sync'd with " + numberOfItems + " elements - updateItemProductQuantity");
                        callback.onBasketSynchronized(localBasket);
                    }
                });
    }

    @Nullable
    public List<String> getRemoteBasketVariantIdsList() {
        // Reads the cached basket, so a basket must already have been loaded.
        return getRemoteBasket().getBasketItemsIdsList();
    }

    /**
     * Creates a new remote basket, then add items from DAO when found
     *
     * @return An observable to subscribe to
     */
    private Observable<RemoteBasket> createRemoteBasketAndFillWithDao() {
        // Two calls in sequence: create an empty basket, then add every database item, converted
        // to add requests, in one request. The emitted basket is the one the add call returns, so
        // callers see it filled.
        return basketServiceCall.createBasket()
                .subscribeOn(Schedulers.io())
                .flatMap(basket -> {
                    Aoc2Log.d(TAG, "Basket now created, will add products from DAO -basketId = " + basket.getBasketId());
                    final List<ProductToAddToBasketData> listOfProductToAddToRemoteDasket =
                            BasketDaoUtils.daoContentToRemoteContent(basketDao);
                    return basketServiceCall.addProductsToBasket(basket.getBasketId(), listOfProductToAddToRemoteDasket);
                });
    }

    /**
     * Get the basket, or create one from the DAO items, and keep it as the remote basket.
     *
     * @return An observable to subscribe to
     */
    private Observable<RemoteBasket> getOrBuildBasketMetaData() {
        // Uses customerId as already stored, so the caller refreshes it first, as
        // deleteMultipleProducts does. The basket is chosen as in syncBasket, but no items are
        // fetched. The chosen basket is written to remoteBasket, and the chain completes empty
        // when there is neither a server basket nor database items.
        return basketServiceCall.getBasket(customerId)
                .subscribeOn(Schedulers.io())
                .flatMap(baskets -> {
                    List<RemoteBasket> listOfRemoteBaskets = baskets.getRemoteBaskets();
                    if (listOfRemoteBaskets == null || listOfRemoteBaskets.get(0) == null) {
                        // There is no Remote Basket for the user, check to see if we have any in
                        // the DAO to synchronize and create one
                        if (BasketDaoUtils.hasDaoItems(basketDao)) {
                            Aoc2Log.d(TAG, "checkInitialBasket - No remote basket found, however, local basket items in " +
                                    "DAO. Calling 'createBasketAndFillWithDao'");
                            return createRemoteBasketAndFillWithDao();
                        } else {
                            Aoc2Log.d(TAG, "No remote basket found, nothing in DAO, returning no basket");
                            tempLocalBasket = null;
                            return Observable.empty();
                        }
                    } else {
                        Aoc2Log.d(TAG, "checkInitialBasket - Remote basket id to use is " +
                                listOfRemoteBaskets.get(0).getBasketId());
                        return Observable.just(listOfRemoteBaskets.get(0));
                    }
                })
                .flatMap(basket -> {
                    this.remoteBasket = basket;
                    return Observable.just(basket);
                });
    }

    public void applyNifCode(ApplyNifCodeCallback applyNifCodeCallback, ApplyNifCodeModel applyNifCodeModel) {

        // Runs against the cached basket id. Objects.requireNonNull throws a NullPointerException
        // on the calling thread when that id is null, before anything is subscribed. The server's
        // answer replaces remoteBasket and is reported from onComplete.
        basketServiceCall.applyNifCode(Objects.requireNonNull(remoteBasket.getBasketId()), applyNifCodeModel)
                .subscribeOn(Schedulers.io())
                .map(basket -> {
                    this.remoteBasket = basket;
                    return this.remoteBasket;
                })
                // observe on main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RemoteBasket>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "applyNifCode onSubscribe");

                    }

                    @Override
                    public void onNext(RemoteBasket remoteBasket) {
                        Aoc2Log.d(TAG, "applyNifCode onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, "applyNifCode onError");
                        // HTTP failures are wrapped in an RnError carrying the status code and the
                        // raw error JSON; other failures go to onApplyNifCodeFailed unchanged.
                        if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            SfccHttpErrorFault sfccHttpErrorFault = SfccHttpErrorFault
                                    .getHttpErrorFault(exception, application);
                            String rawErrorInJsonString = sfccHttpErrorFault.getRawErrorString(sfccHttpErrorFault);
                            RnError rnError = new RnError(exception.code(), rawErrorInJsonString, RnError.Type.NATIVE);
                            applyNifCodeCallback.onApplyNifCodeError(rnError);
                        } else {
                            applyNifCodeCallback.onApplyNifCodeFailed(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "applyNifCode onComplete");
                        applyNifCodeCallback.onApplyNifCodeSuccess(remoteBasket);
                    }
                });
    }

    /**
     * Looks the row up by variant id, despite the parameter name, and writes it back through
     * insertAll with the new engravings. When no row is found, nothing is written.
     */
    private void updateItemAfterEngravingDeletion(@NonNull String itemId,
                                                  EngravingDetails newEngravingDetails) {
        final BasketItemEntity basketItemEntity = basketDao.getItemFromVariantId(itemId);

        if (basketItemEntity != null) {
            basketItemEntity.setEngravingDetails(newEngravingDetails);
            basketDao.insertAll(basketItemEntity);
        }
    }

     public void applyNipCode(ApplyNipCodeCallback applyNipCodeCallback, ApplyNipCodeModel applyNipCodeModel) {
        // Same shape as applyNifCode: the cached basket id is used without the non-null check, the
        // answer replaces remoteBasket, and HTTP failures become an RnError.
        basketServiceCall.applyNipCode(remoteBasket.getBasketId(), applyNipCodeModel)
                .subscribeOn(Schedulers.io())
                .map(basket -> {
                    this.remoteBasket = basket;
                    return this.remoteBasket;
                })
                // observe on main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RemoteBasket>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "applyNipCode onSubscribe");
                    }

                    @Override
                    public void onNext(RemoteBasket remoteBasket) {
                        Aoc2Log.d(TAG, "applyNipCode onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "applyNifCode onError");
                        if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            SfccHttpErrorFault sfccHttpErrorFault = SfccHttpErrorFault
                                    .getHttpErrorFault(exception, application);
                            String rawErrorInJsonString = sfccHttpErrorFault.getRawErrorString(sfccHttpErrorFault);
                            RnError rnError = new RnError(exception.code(), rawErrorInJsonString, RnError.Type.NATIVE);
                            applyNipCodeCallback.onApplyNipCodeError(rnError);
                        } else {
                            applyNipCodeCallback.onApplyNipCodeFailed(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "applyNifCode onComplete");
                        // Reports the field that the map step already set to the server's answer.
                        applyNipCodeCallback.onApplyNipCodeSuccess(remoteBasket);
                    }
                });
    }

    /**
     * Results of applyNipCode: success with the stored basket, an RnError for HTTP failures, or
     * the raw throwable otherwise.
     */
    public interface ApplyNipCodeCallback {

        void onApplyNipCodeSuccess(RemoteBasket remoteBasket);

        void onApplyNipCodeError(@NonNull RnError rnError);

        void onApplyNipCodeFailed(@NonNull Throwable throwable);

    }

    /**
     * Results of applyNifCode, with the same three outcomes as the NIP callback.
     */
    public interface ApplyNifCodeCallback {

        void onApplyNifCodeSuccess(RemoteBasket remoteBasket);

        void onApplyNifCodeError(@NonNull RnError rnError);

        void onApplyNifCodeFailed(@NonNull Throwable throwable);

    }

    /**
     * Callback for setBasketShipmentMethodAndCheckOMSInventory. SaveCsCardinalId arrives before
     * the terminal callback only when the extra authentication branch runs. Exactly one of
     * success, error or collection-point conflict ends each call.
     */
    public interface BasketShipmentMethodAndOmsInventoryCheckCallback {
        void onBasketShipmentMethodAndOmsInventoryCheckSuccess();

        void onBasketShipmentMethodAndOmsInventoryCheckError(Throwable e);

        void onBasketShipmentMethodAndOmsInventorySaveCsCardinalId(String csCardinalId);

        void onBasketShipmentMethodCollectionPointsConflict();
    }

    public interface BasketSynchronized {
        void onBasketSynchronized();
    }


}
