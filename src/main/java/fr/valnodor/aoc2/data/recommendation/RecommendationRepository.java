/*
 * Fetches recommended products as blocks: product ids come either from a caller-supplied list or
 * from the recommendation service's blocks, each id list is resolved into product main details,
 * and the results are filtered and collected into one list per block. loadRecommendations runs the
 * whole chain, subscribing on the io scheduler, and reports to a RecommendationCallBack on the
 * Android main thread. getRecommendationsProductsIds is its only source of ids. Each call builds
 * its own result list, so calls share only the injected service calls and preferences.
 */
package fr.valnodor.aoc2.data.recommendation;

import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.network.products.ProductDetailsServiceCall;
import fr.valnodor.aoc2.data.network.recommendation.RecommendationsRecoServiceCall;
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.RemoteProductDetailsMainDetails;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.data.recommendation.local.T2SRecommendationsBody;
import fr.valnodor.aoc2.data.recommendation.remote.Block;
import fr.valnodor.aoc2.data.recommendation.remote.Item;
import fr.valnodor.aoc2.data.recommendation.remote.MainRecommendations;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.CollectionUtils;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class gets the recommendation service call, and this class also keeps it in a typed
 * field next to the product details call that resolves ids.
 */
public class RecommendationRepository extends BaseSimpleRepository<RecommendationsRecoServiceCall, MainRecommendations> {

	private static final String TAG = RecommendationRepository.class.getSimpleName();
	/**
	 * Not used by loadRecommendations, which gathers the blocks of each call in its own list.
	 */
	private final List<List<LocalProductMainDetails>> recommendationsProductsMainDetailsBlocs = new ArrayList<>();
	private final RecommendationsRecoServiceCall recommendationsServiceCall;
	private final ProductDetailsServiceCall productDetailsServiceCall;
	private final Aoc2SharedPreferences aoc2SharedPreferences;

	public RecommendationRepository(final RecommendationsRecoServiceCall serviceCall, final ProductDetailsServiceCall productDetailsServiceCall, final Aoc2SharedPreferences aoc2SharedPreferences) {
		super(serviceCall);
		this.recommendationsServiceCall = serviceCall;
		this.productDetailsServiceCall = productDetailsServiceCall;
		this.aoc2SharedPreferences = aoc2SharedPreferences;
	}

	/**
	 * Results arrive only through callBack. On success it gets onReceivedRecommendations and then
	 * onAny. On failure it gets onErrorReceivingRecommendations, then onReceivedRecommendations
	 * with the blocks gathered before the error, then onAny. A null prohibited list turns that
	 * filter off, and a non-empty sfccRecommendations list replaces the service lookup.
	 */
	public void loadRecommendations(final RecommendationCallBack callBack, final T2SRecommendationsBody T2sRecommendationsBody, final List<String> prohibitedBrandsRecommendationsList, final List<String> sfccRecommendations) {
		// Local to this call, so separate loads never mix their blocks; the map step appends to it
		// and the observer hands it over.
		final List<List<LocalProductMainDetails>> recommendationsProductsMainDetailsBlocs = new ArrayList<>();
		final Observable<List<String>> recommendationsProductsIdsObs = getRecommendationsProductsIds(T2sRecommendationsBody, sfccRecommendations);

		// Each emitted id list is passed to its own product-details request, so one block of ids
		// gives one block of products.
		recommendationsProductsIdsObs.flatMap(productDetailsServiceCall::getProductsMainDetailsByIds)
				.flatMap(minDetails -> {
					// For ids [a, b, c] where b is in the prohibited list and c is not orderable,
					// the block is [a]. A block whose products are all filtered out is still
					// emitted, and added as an empty list.
					final List<LocalProductMainDetails> bloc = new ArrayList<>();
					for (RemoteProductDetailsMainDetails remoteProductDetailsMainDetails : minDetails.getRemoteProductMainDetailsList()) {
						// Keep only orderable products that are not in the prohibited list
						if ((prohibitedBrandsRecommendationsList == null || !prohibitedBrandsRecommendationsList.contains(remoteProductDetailsMainDetails.getId())) && remoteProductDetailsMainDetails.getCDefaultVariantInventory().getOrderable())
							bloc.add(new LocalProductMainDetails(remoteProductDetailsMainDetails, aoc2SharedPreferences));
					}
					return Observable.just(bloc);

				}).map(localProductInBriefList -> {
					// This append is the only place results are kept, because ignoreElements drops
					// the items right after. It runs before observeOn, and the list is read only
					// in the terminal callbacks on the main thread.
					recommendationsProductsMainDetailsBlocs.add(localProductInBriefList);
					return localProductInBriefList;
				}).ignoreElements().subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
					@Override
					public void onSubscribe(final Disposable d) {
						Aoc2Log.d(TAG, "RecommendationRepository onSubscribe");
					}

					@Override
					public void onError(final Throwable e) {
						Aoc2Log.e(TAG, "RecommendationRepository onError");
						callBack.onErrorReceivingRecommendations();
						// Blocks finished before the failure are still delivered, after the error
						// notice.
						callBack.onReceivedRecommendations(recommendationsProductsMainDetailsBlocs);
						callBack.onAny();
					}

					@Override
					public void onComplete() {
						Aoc2Log.d(TAG, "RecommendationRepository onComplete");
						callBack.onReceivedRecommendations(recommendationsProductsMainDetailsBlocs);
						callBack.onAny();
					}
				});
	}

	/**
	 * A non-empty sfccRecommendations list is emitted once as a single block, and the body is
	 * never sent. Otherwise the service response becomes one emission per block that has items. A
	 * null response, a null block list or only empty blocks give an empty stream, and
	 * loadRecommendations then completes with no blocks.
	 */
	private Observable<List<String>> getRecommendationsProductsIds(final T2SRecommendationsBody recommendationsBody, final List<String> sfccRecommendations) {

		if (CollectionUtils.isNotEmpty(sfccRecommendations)) return Observable.just(sfccRecommendations);

		return recommendationsServiceCall.getT2sRecommendations(recommendationsBody)
				.flatMap(recommendations -> {
					// One list of product ids per non-empty block
					final List<List<String>> array = new ArrayList<>();
					if (recommendations != null && recommendations.getBlocks() != null) {
						for (final Block block : recommendations.getBlocks()) {
							final List<String> arrayRecommendation = new ArrayList<>();
							if (CollectionUtils.isNotEmpty(block.getItems())) {
								for (final Item itemInBlock : block.getItems()) {
									// The external ids, kept in item order, form the list handed
									// to the product details request.
									arrayRecommendation.add(itemInBlock.getExternalID());
								}
								array.add(arrayRecommendation);
							}
						}
					}

					// Example: blocks with 2, 0 and 3 items give two emissions, of 2 and 3 ids.
					if (CollectionUtils.isNotEmpty(array)) return Observable.fromIterable(array);
					return Observable.empty();
				});
	}

	/**
	 * Implemented by the caller. loadRecommendations calls these methods on the main thread, and
	 * onAny comes last in both outcomes.
	 */
	public interface RecommendationCallBack {
		void onReceivedRecommendations(List<List<LocalProductMainDetails>> recommendationsProductsMainDetailsBlocs);

		void onErrorReceivingRecommendations();

		void onAny();
	}
}
