/*
 * Sends navigation and order-confirmation tracking parameters through the realtime service call
 * and only logs the result. Each method subscribes to the observable the service call returns. The
 * request runs on an RxJava IO thread, and its callbacks are delivered on the Android main thread.
 * Callers get nothing back, and errors stop at a debug log instead of propagating.
 */
package fr.valnodor.aoc2.data.realtime

import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.network.RealtimeServiceCall
import fr.valnodor.aoc2.utils.Aoc2Log

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class RealtimeRepositoryImpl(
        realtimeServiceCall: RealtimeServiceCall
) : BaseSimpleRepository<RealtimeServiceCall, Any>(realtimeServiceCall),
        RealtimeRepository {

    companion object {
        internal const val TAG = "RealtimeRepositoryImpl"
    }

    /**
     * Returns as soon as the subscription is made, so callers never learn whether the tracking
     * request succeeded.
     */
    override fun trackNavigationEvent(trackParams: HashMap<String, String>) {
        // subscribeOn affects the source wherever it sits in the chain, so the call still runs on
        // IO even though observeOn comes first. Only the callbacks below switch to the main
        // thread.
        serviceCall.trackNavigationEvent(trackParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        Aoc2Log.d(TAG, "onSubscribe")
                    }

                    override fun onNext(jsonResponseString: String) {
                        Aoc2Log.d(TAG, "onNext - all success = " + jsonResponseString)
                    }

                    // The error is consumed here and not rethrown. Only its message is logged, at
                    // debug level.
                    override fun onError(e: Throwable) {
                        Aoc2Log.d(TAG, "onError, trying to trackNavigationEvent:" + e.message)
                    }

                    override fun onComplete() {
                        Aoc2Log.d(TAG, "onComplete")
                    }
                })
    }

    /**
     * Follows the same flow as trackNavigationEvent, against the order-confirmation service call
     * and with its own error text.
     */
    override fun trackOrderConfirmationEvent(trackParams: HashMap<String, String>) {
        serviceCall.trackOrderConfirmationEvent(trackParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        Aoc2Log.d(TAG, "onSubscribe")
                    }

                    override fun onNext(jsonResponseString: String) {
                        Aoc2Log.d(TAG, "onNext - all success = " + jsonResponseString)
                    }

                    override fun onError(e: Throwable) {
                        Aoc2Log.d(TAG, "onError, trying to orderConfirmationEvent:" + e.message)
                    }

                    override fun onComplete() {
                        Aoc2Log.d(TAG, "onComplete")
                    }
                })
    }
}
