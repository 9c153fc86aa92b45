/*
 * Fetches tracking data for a list of order numbers, one request per number, and turns each
 * response into a JSON string with Gson. The JSON strings are collected in a map that is handed
 * whole to the caller's callback once every request has finished. loadOrderTracking stores the
 * callback and then starts the work. The requests run on an io thread, and the callbacks run on
 * the Android main thread.
 */
package fr.valnodor.aoc2.data.purchaseHistory;

import com.google.gson.Gson;

import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.network.purchaseHistory.OrderTrackingServiceCall;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.LocaleUtils;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class OrderTrackingRepository extends BaseSimpleRepository<OrderTrackingServiceCall, String> {

    private static final String TAG = OrderTrackingRepository.class.getSimpleName();

    /**
     * The observer reads this field when results arrive, so a later loadOrderTracking call before
     * the earlier one ends redirects the earlier results to the newer callback.
     */
    private OrderTrackingCallBack orderTrackingCallBack;
    private final Gson gson = new Gson();


    public OrderTrackingRepository(OrderTrackingServiceCall serviceCall) {
        super(serviceCall);
    }

    /**
     * The callback must be stored before the request starts, because the observer reads the field
     * and not this parameter.
     */
    public void loadOrderTracking(OrderTrackingCallBack orderTrackingCallBack, List<String> orderTrackNumbersList) {
        this.orderTrackingCallBack = orderTrackingCallBack;
        getOrderTracking(orderTrackNumbersList);
    }


    private void getOrderTracking(List<String> orderTrackNumbersList) {

        // Filled on the io thread as responses arrive and read only in onComplete, after the
        // stream has ended.
        Map<String, String> orderTrackNumbersJsonStringsResponses = new HashMap<>();
        // Holds the order number most recently turned into request parameters; each JSON response
        // is stored in the map under whatever number it holds at that moment.
        AtomicReference<String> reference = new AtomicReference<>();

        // An empty list completes at once, so onReceivedOrderTracking gets an empty map and no
        // request is made.
        Observable.fromIterable(orderTrackNumbersList)
                .map(s -> {
                    reference.set(s);
                    // Each request sends the order number plus the locale from
                    // LocaleUtils.getWordingConfigLocale under the key "language".
                    Map<String, String> params = new HashMap<>();
                    params.put("order", s);
                    params.put("language", LocaleUtils.getWordingConfigLocale());
                    return params;
                })
                .flatMap(serviceCall::getOrderTracking)
                .map(gson::toJson)
                .map(s -> {
                    // Returning the string only feeds ignoreElements, so the observer sees nothing
                    // but completion or an error.
                    orderTrackNumbersJsonStringsResponses.put(reference.get(), s);
                    return s;
                })
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new CompletableObserver() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                Aoc2Log.d(TAG, "getOrderTracking onSubscribe");
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Aoc2Log.d(TAG, "getOrderTracking onError");
                                // An error from any request ends the whole stream. The partly
                                // filled map is dropped, and the callback receives the full list
                                // of numbers, followed by onAnyOrderTracking.
                                orderTrackingCallBack.onErrorOrderTracking(e, orderTrackNumbersList);
                                orderTrackingCallBack.onAnyOrderTracking();
                            }

                            @Override
                            public void onComplete() {
                                Aoc2Log.d(TAG, "getOrderTracking onComplete");
                                // On success only the map is delivered; onAnyOrderTracking is
                                // called on the error path alone.
                                orderTrackingCallBack.onReceivedOrderTracking(orderTrackNumbersJsonStringsResponses);
                            }
                        }
                );

    }


    /**
     * Receives the outcome of loadOrderTracking on the main thread: either the map of order number
     * to JSON string, or the error followed by onAnyOrderTracking.
     */
    public interface OrderTrackingCallBack {
        void onReceivedOrderTracking(Map<String, String> jsonString);

        void onErrorOrderTracking(Throwable error, List<String> orderTrackNumbersList);

        void onAnyOrderTracking();
    }


}
