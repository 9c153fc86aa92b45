/*
 * Loads the samples list from SamplesServiceCall and reports to a FetchSamplesCallback. The
 * request runs on the RxJava io scheduler, and results are delivered on the Android main thread. A
 * response goes to onFetchingSamplesSuccessful. onAnyFetchSamples then runs once when the stream
 * ends, either after onComplete or right after onFetchingSamplesFailed when there is an error.
 */
package fr.valnodor.aoc2.ui.oldcheckout.samples;

import com.google.gson.Gson;

import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.checkout.remote.SamplesResponse;
import fr.valnodor.aoc2.data.network.checkout.samples.SamplesServiceCall;
import fr.valnodor.aoc2.utils.Aoc2Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RNSamplesRepository extends BaseSimpleRepository<SamplesServiceCall, String> {

    private static final String TAG = RNSamplesRepository.class.getSimpleName();

    public RNSamplesRepository(SamplesServiceCall serviceCall) {
        super(serviceCall);
    }

    /**
     * Each call starts a new request and subscription; the callback receives every response that
     * the service emits.
     */
    public void fetchSamples(FetchSamplesCallback fetchSamplesCallback) {
        serviceCall.fetchSamples()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SamplesResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "fetchSamplesCallback onSubscribe");
                    }

                    @Override
                    public void onNext(SamplesResponse response) {
                        Aoc2Log.d(TAG, "fetchSamplesCallback onNext");
                        Gson gson = new Gson();
                        fetchSamplesCallback.onFetchingSamplesSuccessful(response);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "fetchSamplesCallback onError");
                        fetchSamplesCallback.onFetchingSamplesFailed(e);
                        // Called after the failure callback, so onAnyFetchSamples fires on both
                        // the error and completion paths.
                        fetchSamplesCallback.onAnyFetchSamples();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "fetchSamplesCallback onComplete");
                        fetchSamplesCallback.onAnyFetchSamples();
                    }
                });
    }

    /**
     * Implemented by callers of fetchSamples; all methods are invoked on the main thread.
     */
    public interface FetchSamplesCallback {
        void onFetchingSamplesSuccessful(SamplesResponse data);

        void onFetchingSamplesFailed(Throwable e);

        void onAnyFetchSamples();
    }

}
