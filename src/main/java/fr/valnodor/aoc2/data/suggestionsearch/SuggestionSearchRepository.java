/*
 * Fetches search suggestions for a term and the popular-search list from a service call, turning
 * each response into its local model and reporting it through a callback. Each public method
 * stores its callback in a field, then subscribes to an RxJava chain that is subscribed on the io
 * scheduler and delivers on the Android main thread. Each emission calls the success callback and
 * each error calls the error callback, and both are followed by the "Any" callback; completion
 * only logs.
 */
package fr.valnodor.aoc2.data.suggestionsearch;

import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.network.suggestionsearch.SuggestionSearchServiceCall;
import fr.valnodor.aoc2.data.suggestionsearch.local.LocalSuggestionSearchResult;
import fr.valnodor.aoc2.data.suggestionsearch.local.PopularSearchResult;
import fr.valnodor.aoc2.data.suggestionsearch.remote.SuggestionSearchResponse;
import fr.valnodor.aoc2.utils.Aoc2Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SuggestionSearchRepository extends BaseSimpleRepository<SuggestionSearchServiceCall, SuggestionSearchResponse> implements SuggestionSearchRepositoryInterface {

    private static final String TAG = "SuggestionSearchRepository";

    private final SuggestionSearchServiceCall suggestionSearchServiceCall;

    /**
     * Holds only the latest callback, and the observer reads this field when a result arrives. If
     * a second search starts before the first answers, both results go to the second caller's
     * callback.
     */
    private SuggestionSearchCallBack suggestionSearchCallBack;

    private PopularSearchCallback popularSearchCallback;

    public SuggestionSearchRepository(final SuggestionSearchServiceCall suggestionSearchServiceCall) {
        super(suggestionSearchServiceCall);
        this.suggestionSearchServiceCall = suggestionSearchServiceCall;
    }

    @Override
    public void searchSuggestionsForTerm(final SuggestionSearchCallBack callBack, final String term) {
        // Must be assigned before the subscription below, because the observer calls methods on
        // this field.
        this.suggestionSearchCallBack = callBack;
        searchSuggestionsForTerm(term);
    }

    private void searchSuggestionsForTerm(final String term) {
        // The mapping comes before observeOn, so it does not run on the main thread. A failure
        // while building LocalSuggestionSearchResult reaches onError in the same way as a network
        // failure. subscribeOn applies to the subscription wherever it sits in the chain.
        suggestionSearchServiceCall.searchSuggestionForTerm(term)
                .map(LocalSuggestionSearchResult::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<LocalSuggestionSearchResult>() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                        Aoc2Log.d(TAG, "searchSuggestionsForTerm onSubscribe");
                    }

                    @Override
                    public void onNext(final LocalSuggestionSearchResult localSuggestionSearchResult) {
                        Aoc2Log.d(TAG, "searchSuggestionsForTerm onNext");
                        // Success is called before Any, so the result has already been handed over
                        // by the time Any runs.
                        suggestionSearchCallBack.onSuggestionSearchResponseSuccess(localSuggestionSearchResult);
                        suggestionSearchCallBack.onSuggestionSearchResponseAny();
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Aoc2Log.e(TAG, "searchSuggestionsForTerm onError");
                        // Any follows Error here just as it follows Success in onNext, so it runs
                        // whatever the outcome.
                        suggestionSearchCallBack.onSuggestionSearchResponseError(e);
                        suggestionSearchCallBack.onSuggestionSearchResponseAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "searchSuggestionsForTerm onComplete");
                    }
                });
    }

    /**
     * Not part of SuggestionSearchRepositoryInterface, so callers need the concrete class. The
     * same callback-field rule applies: a later call's callback also receives any earlier result
     * still pending.
     */
    public void getPopularSearch(final PopularSearchCallback popularSearchCallback) {
        this.popularSearchCallback = popularSearchCallback;
        getPopularSearch();
    }

    private void getPopularSearch() {
        // Has the same pipeline shape as the suggestion search, but maps the response to
        // PopularSearchResult.
        suggestionSearchServiceCall.getPopularSearch()
                .map(PopularSearchResult::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PopularSearchResult>() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                        Aoc2Log.d(TAG, "getPopularSearch onSubscribe");
                    }

                    @Override
                    public void onNext(final PopularSearchResult popularSearchResult) {
                        Aoc2Log.d(TAG, "getPopularSearch onNext");
                        popularSearchCallback.onPopularSearchResponseSuccess(popularSearchResult);
                        popularSearchCallback.onPopularSearchResponseAny();
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Aoc2Log.e(TAG, "getPopularSearch onError");
                        popularSearchCallback.onPopularSearchResponseError(e);
                        popularSearchCallback.onPopularSearchResponseAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "getPopularSearch onComplete");
                    }
                });
    }

    /**
     * Callbacks for the suggestion search, called on the main thread;
     * onSuggestionSearchResponseAny follows either the success call or the error call.
     */
    public interface SuggestionSearchCallBack {
        void onSuggestionSearchResponseSuccess(final LocalSuggestionSearchResult localSuggestionSearchResult);

        void onSuggestionSearchResponseError(final Throwable throwable);

        void onSuggestionSearchResponseAny();
    }

    /**
     * Same contract as SuggestionSearchCallBack, for the popular-search request.
     */
    public interface PopularSearchCallback {
        void onPopularSearchResponseSuccess(final PopularSearchResult popularSearchResult);

        void onPopularSearchResponseError(final Throwable throwable);

        void onPopularSearchResponseAny();
    }
}
