/*
 * ViewModel that asks a RecommendationRepository for recommendation blocks and publishes them
 * through LiveData. getT2SRecommendations raises loadingRecommendations and passes itself to the
 * repository as the callback. The repository then answers through onReceivedRecommendations or
 * onErrorReceivingRecommendations, and onAny lowers the flag. An error leaves the last published
 * recommendations in place. Because setValue is used, the request and every callback must run on
 * the main thread.
 */
package fr.valnodor.aoc2.ui.recommendation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.data.recommendation.RecommendationRepository;
import fr.valnodor.aoc2.data.recommendation.local.T2SRecommendationsBody;
import fr.valnodor.aoc2.utils.Aoc2Log;

import java.util.List;

public class RecommendationViewModelImpl extends ViewModel implements RecommendationRepository.RecommendationCallBack {

    private static final String TAG = RecommendationViewModelImpl.class.getSimpleName();

    private final RecommendationRepository recommendationRepository;

    /**
     * Each inner list is one block of products, kept in the order the repository delivered.
     */
    public MutableLiveData<List<List<LocalProductMainDetails>>> recommendations = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingRecommendations = new MutableLiveData<>();

    public RecommendationViewModelImpl(RecommendationRepository recommendationRepository) {
        this.recommendationRepository = recommendationRepository;
        Aoc2Log.d(TAG, "in ProductReviewsActivityRNViewModelImpl");
    }

    public void getT2SRecommendations(T2SRecommendationsBody t2SRecommendationsBodyData, List<String> prohibitedBrandsRecommendationsList, List<String> sfccRecommendations) {
        loadingRecommendations.setValue(true);
        recommendationRepository.loadRecommendations(this, t2SRecommendationsBodyData, prohibitedBrandsRecommendationsList, sfccRecommendations);
    }

    @Override
    public void onReceivedRecommendations(List<List<LocalProductMainDetails>> localProductMainDetailsListRecommendationsBlocs) {
        recommendations.setValue(localProductMainDetailsListRecommendationsBlocs);
    }

    @Override
    public void onErrorReceivingRecommendations() {
    }

    @Override
    public void onAny() {
        // This is the only place the loading flag returns to false after the request set it.
        loadingRecommendations.setValue(false);
    }
}
