/*
 * Fetches the looks of a product set, and the main details of one look, from a service call. It
 * turns each remote response into local models and hands them to UI callbacks on the Android main
 * thread. Each public load method stores its callback in a field and then starts an RxJava chain
 * whose request and mapping run on the io scheduler. Observers read the callback field at each
 * emission, so a later load call redirects the events of a request that is still running. Both
 * flows call their "any" callback after an error and after completion, so it works as a finished
 * signal.
 */
package fr.valnodor.aoc2.ui.productdetails.productset;

import androidx.annotation.NonNull;

import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.network.products.ProductSetServiceCall;
import fr.valnodor.aoc2.data.productsetlook.local.LocalProductSetLook;
import fr.valnodor.aoc2.data.productsetlook.remote.RemoteProductSetLook;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.Aoc2Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import javax.annotation.Nonnull;

public class ProductSetRepository extends BaseSimpleRepository<ProductSetServiceCall, RemoteProductSetLook> {
    private static final String TAG = ProductSetRepository.class.getSimpleName();

    /**
     * The same instance is passed to the base class; it is kept here to start both requests.
     */
    private final ProductSetServiceCall productSetLooksServiceCall;
    /**
     * Passed into every local model built from remote data, for both looks and look details.
     */
    private final Aoc2SharedPreferences aoc2SharedPreferences;

    /**
     * Null until the first loadProductSetLooks call, which must run before any looks observer
     * event reads it.
     */
    private ProductSetLooksCallBack productSetLooksCallBack;
    private ProductSetLookDetailsCallBack productSetLookDetailsCallBack;

    public ProductSetRepository(ProductSetServiceCall productSetLooksServiceCall, Aoc2SharedPreferences aoc2SharedPreferences) {
        super(productSetLooksServiceCall);
        this.productSetLooksServiceCall = productSetLooksServiceCall;
        this.aoc2SharedPreferences = aoc2SharedPreferences;
    }

    /**
     * On success a caller gets one onReceivedProductSetLooks per look, then onAnyProductSetLooks,
     * then onCompletedLoadingAllProductSetLooks. On failure it gets onErrorProductSetLooks, then
     * onAnyProductSetLooks.
     */
    public interface ProductSetLooksCallBack {
        void onReceivedProductSetLooks(final @NonNull LocalProductSetLook localProductSetLook);

        void onErrorProductSetLooks(@NonNull Throwable error);

        void onCompletedLoadingAllProductSetLooks();

        void onAnyProductSetLooks();
    }

    /**
     * The callback is stored before the request starts because the observer reads the field rather
     * than a captured reference.
     */
    public void loadProductSetLooks(ProductSetLooksCallBack productSetLooksCallBack, final String productId) {
        this.productSetLooksCallBack = productSetLooksCallBack;

        getProductSetLooks(productId);
    }

    public interface ProductSetLookDetailsCallBack {
        void onReceivedProductSetLookDetails(final @NonNull LocalProductMainDetails localProductMainDetails);

        void onErrorProductSetLookDetails(Throwable error);

        void onAnyProductSetLookDetails();
    }

    /**
     * isReloading is unboxed inside the mapping step, so a null value throws a
     * NullPointerException there and reaches the error callback.
     */
    public void loadProductSetLookDetailsFromWS(ProductSetLookDetailsCallBack productSetLookDetailsCallBack, final String id, final Boolean isReloading) {
        this.productSetLookDetailsCallBack = productSetLookDetailsCallBack;

        loadProductSetLookDetailsFromWS(id, isReloading);
    }


    private void getProductSetLooks(final String productId) {
        // The response is unwrapped to its item list and flattened, so each item is converted and
        // delivered separately. An empty list produces no onNext, only onComplete. A null list
        // makes the map step fail, and RxJava routes that to onError.
        productSetLooksServiceCall.getProductSetLooksById(productId)
                .subscribeOn(Schedulers.io())
                .map(RemoteProductSetLook::getRemoteProductSetItems)
                .flatMapIterable(remoteSearchData -> remoteSearchData)
                .map(remoteProductSetItem -> new LocalProductSetLook(aoc2SharedPreferences).fromRemoteProductSetLookItem(remoteProductSetItem))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<LocalProductSetLook>() {
                            @Override
                            public void onSubscribe(@Nonnull Disposable d) {
                                Aoc2Log.d(TAG, "ProductSetLookRepository onSubscribe");
                            }

                            @Override
                            public void onNext(@Nonnull LocalProductSetLook localProductSetLook) {
                                Aoc2Log.d(TAG, "ProductSetLookRepository onNext ");

                                productSetLooksCallBack.onReceivedProductSetLooks(localProductSetLook);
                            }

                            @Override
                            public void onError(@Nonnull Throwable e) {
                                Aoc2Log.e(TAG, "ProductSetLookRepository onError");

                                productSetLooksCallBack.onErrorProductSetLooks(e);
                                // The error callback is called before the shared "any" callback,
                                // so UI cleanup in onAny runs after the error has been handled.
                                productSetLooksCallBack.onAnyProductSetLooks();
                            }

                            @Override
                            public void onComplete() {
                                Aoc2Log.d(TAG, "ProductSetLookRepository onComplete");

                                // On success the "any" callback is called before the completed
                                // callback, the reverse of the error path.
                                productSetLooksCallBack.onAnyProductSetLooks();

                                productSetLooksCallBack.onCompletedLoadingAllProductSetLooks();
                            }
                        }
                );
    }

    /**
     * This chain emits a single converted details object. Unlike the looks flow, it has no
     * dedicated completed callback.
     */
    private void loadProductSetLookDetailsFromWS(String id, Boolean isReloading) {
        productSetLooksServiceCall.getProductSetLookMainDetailsByVariantId(id)
                .subscribeOn(Schedulers.io())
                .map(remoteProductDetailsMainDetails -> {
                    LocalProductMainDetails localProductMainDetails = new LocalProductMainDetails(remoteProductDetailsMainDetails, aoc2SharedPreferences);
                    String defaultImageUrl = localProductMainDetails.getDefaultImageUrl();
                    // On a first load with a default image, the image list is set to that single
                    // URL; for example, default image "a" gives the list ["a"]. When reloading, or
                    // when there is no default image, the list keeps whatever the conversion
                    // produced.
                    if (!isReloading && defaultImageUrl != null) {
                        localProductMainDetails.setProductDetailsImagesUrls(Arrays.asList(defaultImageUrl));
                    }
                    return localProductMainDetails;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<LocalProductMainDetails>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Aoc2Log.d(TAG, "ProductSetLookRepository onSubscribe");
                            }

                            @Override
                            public void onNext(@Nonnull LocalProductMainDetails localProductMainDetails) {
                                Aoc2Log.d(TAG, "ProductSetLookRepository onNext ");

                                productSetLookDetailsCallBack.onReceivedProductSetLookDetails(localProductMainDetails);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Aoc2Log.e(TAG, "ProductSetLookRepository onError");

                                productSetLookDetailsCallBack.onErrorProductSetLookDetails(e);
                                productSetLookDetailsCallBack.onAnyProductSetLookDetails();
                            }

                            @Override
                            public void onComplete() {
                                Aoc2Log.d(TAG, "ProductDetailsRepository onComplete");

                                // onAnyProductSetLookDetails is the only signal that a successful
                                // load has finished.
                                productSetLookDetailsCallBack.onAnyProductSetLookDetails();
                            }
                        }
                );
    }
}
