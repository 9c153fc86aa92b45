/*
 * Fetches a customer's online orders, in-store orders, single order details and order-related
 * product details, turns each response into a JSON string with Gson and passes it to a callback.
 * Each public load method stores its callback in a field and then starts a private request. That
 * request runs on an io thread, and its results are delivered on the Android main thread. All four
 * requests share one callback order: onReceived for each emitted item, then onAny on completion,
 * or onError followed by onAny on failure. The in-store request looks up its service through Koin
 * at call time instead of using the injected serviceCall.
 */
package fr.valnodor.aoc2.data.purchaseHistory;

import com.google.gson.Gson;

import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.network.purchaseHistory.PurchaseHistoryInStoreServiceCall;
import fr.valnodor.aoc2.data.network.purchaseHistory.PurchaseHistoryServiceCall;
import fr.valnodor.aoc2.data.purchaseHistory.remote.OrderRelatedProducts;
import fr.valnodor.aoc2.utils.Aoc2Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.koin.java.KoinJavaComponent;

public class PurchaseHistoryRepository extends BaseSimpleRepository<PurchaseHistoryServiceCall, String> {

    private static final String TAG = PurchaseHistoryRepository.class.getSimpleName();

    /**
     * Each callback field is read when its request's results arrive, so starting a second request
     * of the same kind before the first ends sends both outcomes to the newest callback.
     */
    private OnlineOrdersCallBack onlineOrdersCallBack;
    private InstoreOrdersCallBack instoreOrdersCallBack;
    private OrderDetailsCallback orderDetailsCallback;
    private OrderRelatedProductsCallback orderRelatedProductsCallback;
    /**
     * Shared by the online orders, in-store orders and order details requests; getProductsDetails
     * builds its own instance.
     */
    private final Gson gson = new Gson();


    public PurchaseHistoryRepository(PurchaseHistoryServiceCall serviceCall) {
        super(serviceCall);
    }

    /**
     * customerId and start are passed unchanged to the online orders service call.
     */
    public void loadOnlineOrders(OnlineOrdersCallBack onlineOrdersCallBack, String customerId, Integer start) {
        this.onlineOrdersCallBack = onlineOrdersCallBack;
        getOnlineOrders(customerId, start);
    }

    /**
     * customerCode goes to the in-store service resolved through Koin, not to serviceCall.
     */
    public void loadInstoreOrders(InstoreOrdersCallBack instoreOrdersCallBack, String customerCode) {
        this.instoreOrdersCallBack = instoreOrdersCallBack;
        getInstoreOrders(customerCode);
    }

    /**
     * The callback is stored before the request starts, because the observer reads the field and
     * not this parameter.
     */
    public void loadOrderDetails(OrderDetailsCallback orderDetailsCallback, String orderId) {
        this.orderDetailsCallback = orderDetailsCallback;
        getOrderDetails(orderId);
    }

    /**
     * The whole id list goes to a single service call rather than one request per id.
     */
    public void loadProductsDetails(OrderRelatedProductsCallback orderRelatedProductsCallback, List<String> productsIds) {
        this.orderRelatedProductsCallback = orderRelatedProductsCallback;
        getProductsDetails(productsIds);
    }

    /**
     * Serializes the whole response object and calls onReceivedOnlineOrders once per emitted item.
     */
    private void getOnlineOrders(String customerId, Integer start) {
        serviceCall.getOnlinesOrders(customerId, start)
                .map(gson::toJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Observer<String>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                Aoc2Log.d(TAG, "getOnlineOrders onSubscribe");
                            }

                            @Override
                            public void onNext(@NonNull String jsonString) {
                                Aoc2Log.d(TAG, "getOnlineOrders onNext");
                                onlineOrdersCallBack.onReceivedOnlineOrders(jsonString);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Aoc2Log.d(TAG, "getOnlineOrders onError");
                                onlineOrdersCallBack.onErrorOnlineOrders(e);
                                onlineOrdersCallBack.onAnyOnlineOrders();
                            }

                            @Override
                            public void onComplete() {
                                Aoc2Log.d(TAG, "getOnlineOrders onComplete");
                                onlineOrdersCallBack.onAnyOnlineOrders();
                            }
                        }
                );

    }

    /**
     * inject returns a lazy holder, and getValue resolves the service from Koin on every call.
     * Only orders.getData() is serialized, so any other fields of the response never reach the
     * callback.
     */
    private void getInstoreOrders(String customerCode) {
        KoinJavaComponent
                .<PurchaseHistoryInStoreServiceCall>inject(PurchaseHistoryInStoreServiceCall.class)
                .getValue()
                .getInstoreOrders(customerCode)
                .map(orders -> gson.toJson(orders.getData()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Observer<String>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                Aoc2Log.d(TAG, "getInstoreOrders onSubscribe");
                            }

                            @Override
                            public void onNext(@NonNull String jsonString) {
                                Aoc2Log.d(TAG, "getInstoreOrders onNext");
                                instoreOrdersCallBack.onReceivedInstoreOrders(jsonString);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Aoc2Log.d(TAG, "getInstoreOrders onError");
                                instoreOrdersCallBack.onErrorInstoreOrders(e);
                                instoreOrdersCallBack.onAnyInstoreOrders();
                            }

                            @Override
                            public void onComplete() {
                                Aoc2Log.d(TAG, "getInstoreOrders onComplete");
                                instoreOrdersCallBack.onAnyInstoreOrders();
                            }
                        }
                );

    }

    /**
     * Serializes the full details response on the io thread before it reaches the main thread.
     */
    private void getOrderDetails(String orderId) {
        serviceCall.getOrderDetails(orderId)
                .map(gson::toJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Observer<String>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                Aoc2Log.d(TAG, "getOrderDetails onSubscribe");
                            }

                            @Override
                            public void onNext(@NonNull String jsonString) {
                                Aoc2Log.d(TAG, "getOrderDetails onNext");
                                orderDetailsCallback.onReceivedOrderDetails(jsonString);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Aoc2Log.d(TAG, "getOrderDetails onError");
                                orderDetailsCallback.onErrorOrderDetails(e);
                                orderDetailsCallback.onAnyOrderDetails();
                            }

                            @Override
                            public void onComplete() {
                                Aoc2Log.d(TAG, "getOrderDetails onComplete");
                                orderDetailsCallback.onAnyOrderDetails();
                            }
                        }
                );
    }


    /**
     * Unlike the other requests, the raw OrderRelatedProducts reaches the main thread, and
     * serialization happens there inside onNext.
     */
    private void getProductsDetails(List<String> productsId) {
        serviceCall.getProductsListDetailsById(productsId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Observer<OrderRelatedProducts>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                Aoc2Log.d(TAG, "getProductsDetails onSubscribe");
                            }

                            @Override
                            public void onNext(@NonNull OrderRelatedProducts jsonString) {
                                Aoc2Log.d(TAG, "getProductsDetails onNext");
                                // This local default Gson hides the shared field of the same name;
                                // only getData() of the response is serialized.
                                Gson gson = new Gson();
                                orderRelatedProductsCallback.onReceivedRelatedProducts(gson.toJson(jsonString.getData()));
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Aoc2Log.d(TAG, "getProductsDetails onError");
                                orderRelatedProductsCallback.onErrorRelatedProducts(e);
                                orderRelatedProductsCallback.onAnyRelatedProducts();
                            }

                            @Override
                            public void onComplete() {
                                Aoc2Log.d(TAG, "getProductsDetails onComplete");
                                orderRelatedProductsCallback.onAnyRelatedProducts();
                            }
                        }
                );
    }


    /**
     * onReceivedOnlineOrders runs once for each emitted item. onAnyOnlineOrders is the final
     * signal after either completion or onErrorOnlineOrders.
     */
    public interface OnlineOrdersCallBack {
        void onReceivedOnlineOrders(String jsonString);

        void onErrorOnlineOrders(Throwable error);

        void onAnyOnlineOrders();
    }


    /**
     * Same contract as the online orders callback: JSON per item, then onAnyInstoreOrders after
     * completion or after onErrorInstoreOrders.
     */
    public interface InstoreOrdersCallBack {
        void onReceivedInstoreOrders(String jsonString);

        void onErrorInstoreOrders(Throwable error);

        void onAnyInstoreOrders();
    }

    /**
     * onAnyOrderDetails always ends the request, whether it completed or failed after
     * onErrorOrderDetails.
     */
    public interface OrderDetailsCallback {
        void onReceivedOrderDetails(String jsonString);

        void onErrorOrderDetails(Throwable error);

        void onAnyOrderDetails();
    }

    /**
     * onReceivedRelatedProducts gets only the serialized data part of each response, and
     * onAnyRelatedProducts follows completion or onErrorRelatedProducts.
     */
    public interface OrderRelatedProductsCallback {
        void onReceivedRelatedProducts(String jsonString);

        void onErrorRelatedProducts(Throwable error);

        void onAnyRelatedProducts();
    }
}
