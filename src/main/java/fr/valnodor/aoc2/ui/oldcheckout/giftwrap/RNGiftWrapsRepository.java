/*
 * Runs the two gift-wrap network calls of the checkout flow and reports their outcome through
 * callback interfaces. Each call runs the service observable on the IO scheduler and delivers on
 * the Android main thread. Every emitted value is re-serialised to a JSON string with Gson. Once
 * the call ends, the end is signalled through the any method. On the error path the failure method
 * runs before the any method, so the any method closes each call that terminates, however it ends.
 */
package fr.valnodor.aoc2.ui.oldcheckout.giftwrap;

import com.google.gson.Gson;

import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.checkout.localparams.GiftWrapParams;
import fr.valnodor.aoc2.data.network.checkout.giftwraps.GiftWrapsServiceCall;
import fr.valnodor.aoc2.utils.Aoc2Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The String type argument matches the JSON strings the callbacks receive; serviceCall is
 * inherited from the base class.
 */
public class RNGiftWrapsRepository extends BaseSimpleRepository<GiftWrapsServiceCall, String> {

    private static final String TAG = RNGiftWrapsRepository.class.getSimpleName();

    public RNGiftWrapsRepository(GiftWrapsServiceCall service) {
        super(service);
    }

    public void fetchGiftWraps(FetchGiftWrapsCallback callback, String filter) {
        // subscribeOn moves the request off the calling thread, and observeOn makes every Observer
        // method below run on the main thread, where the view model touches the UI and the bridge.
        serviceCall.fetchGiftWraps(filter).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "fetchGiftWraps onSubscribe");
                    }

                    @Override
                    public void onNext(Object value) {
                        Aoc2Log.d(TAG, "fetchGiftWraps onNext");
                        Gson gson = new Gson();
                        // Whatever the service emits is turned back into JSON, so the caller gets
                        // a string rather than Java objects. An observable emitting several values
                        // would call the success method once per value.
                        callback.onFetchingGiftWrapsSuccessful(gson.toJson(value));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "fetchGiftWraps onError");
                        // Failure is reported first, then the any method, mirroring onComplete so
                        // the any method runs once whichever way the call ends.
                        callback.onFetchGiftWrapsFailed(e);
                        callback.onAnyFetchGiftWraps();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "fetchGiftWraps onComplete");
                        callback.onAnyFetchGiftWraps();
                    }
                });
    }

    public void setGiftWrap(SetGiftWrapsCallback callback, String basketId, GiftWrapParams giftWrapParams) {
        // Same pattern as fetchGiftWraps, with the basket id and the parsed params sent to the
        // service.
        serviceCall.setGiftWrap(basketId, giftWrapParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "setGiftWrap onSubscribe");
                    }

                    @Override
                    public void onNext(Object value) {
                        Aoc2Log.d(TAG, "setGiftWrap onNext");
                        Gson gson = new Gson();
                        callback.onSettingGiftWrapsSuccessful(gson.toJson(value));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "setGiftWrap onError");
                        callback.onSettingGiftWrapsFailed(e);
                        callback.onAnySetGiftWraps();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "setGiftWrap onComplete");
                        callback.onAnySetGiftWraps();
                    }
                });
    }

    /**
     * The any method runs after success or failure, while the other two carry the payload or the
     * error.
     */
    public interface FetchGiftWrapsCallback {
        void onAnyFetchGiftWraps();
        void onFetchingGiftWrapsSuccessful(String lst);
        void onFetchGiftWrapsFailed(Throwable t);
    }

    public interface SetGiftWrapsCallback {
        void onAnySetGiftWraps();
        void onSettingGiftWrapsSuccessful(String item);
        void onSettingGiftWrapsFailed(Throwable t);
    }
}
