/*
 * Fetches the site configuration map, caches it in shared preferences and a LiveData, then loads
 * the basket promotion it references. loadSiteConfig runs in this order: it clears stored
 * promotion data, fetches on the IO scheduler, persists and posts the map, and fetches the
 * promotion or an empty one. It then stores the promotion fields, refreshes the T2S ranking if
 * tracking is on and emits the config map. Any failure emits the saved config instead, or an empty
 * NoSiteConfigResponse. getValue reads the LiveData, which the constructor seeds from saved
 * preferences.
 */
package fr.valnodor.aoc2.data.configuration;

import androidx.lifecycle.MutableLiveData;

import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.basket.local.EnrollmentInBasket;
import fr.valnodor.aoc2.data.basket.promotion.remote.PromotionResponse;
import fr.valnodor.aoc2.data.configuration.remote.siteconfig.SiteConfigResponse;
import fr.valnodor.aoc2.data.network.basket.BasketServiceCall;
import fr.valnodor.aoc2.data.network.configuration.ConfigServiceCall;
import fr.valnodor.aoc2.data.recommendation.T2sRankingRepository;
import fr.valnodor.aoc2.data.user.UserViewModelImpl;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.koin.java.KoinJavaComponent;

public class SiteConfigurationRepository extends BaseSimpleRepository<ConfigServiceCall, SiteConfigResponse> implements SiteConfigurationRepositoryInterface {
    private static final String TAG = "SiteConfigurationRepository";
    private final Aoc2SharedPreferences aoc2SharedPreferences;

    MutableLiveData<Map<String, Object>> siteConfig = new MutableLiveData<>();

    public SiteConfigurationRepository(ConfigServiceCall service, Aoc2SharedPreferences aoc2SharedPreferences) {
        super(service);
        this.aoc2SharedPreferences = aoc2SharedPreferences;
        // setValue writes synchronously, so construction must happen on the main thread; seeding
        // lets getValue answer before the first load.
        siteConfig.setValue(loadPreviousSiteConfig());
    }

    @Override
    public Observable<Map<String, Object>> loadSiteConfig() {
        // Later stages receive a PromotionResponse, so the map is kept here to be emitted at the
        // end; lambdas need this effectively final holder.
        final AtomicReference<Map<String, Object>> result = new AtomicReference<>();
        // Cleared before the request, so if the chain fails the fallback returns the old config
        // but promotion data stays cleared.
        aoc2SharedPreferences.cleanPromotionData();

        return serviceCall.getSiteConfig()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    result.set(response);
                    persistSiteConfig(response);
                    // postValue because this runs on an IO thread, where setValue is not allowed.
                    siteConfig.postValue(response);
                    return response;
                })
                .flatMap(response -> {
                    Object enrolmentInBasket = response.get("c_enrolmentInBasket");
                    if (enrolmentInBasket != null) {
                        // Unchecked cast; a non-map value throws ClassCastException, which
                        // onErrorResumeNext turns into the fallback config.
                        EnrollmentInBasket enrollmentInBasket = new EnrollmentInBasket((Map<String, String>) enrolmentInBasket);

                        // A null or empty promotion id still passes an empty PromotionResponse on,
                        // so the next stage runs and overwrites the stored promotion fields.
                        if (enrollmentInBasket.getPromoInBasketID() != null && !enrollmentInBasket.getPromoInBasketID().isEmpty()) {
                            BasketServiceCall basketServiceCall = KoinJavaComponent.<BasketServiceCall>inject(BasketServiceCall.class).getValue();
                            return basketServiceCall.getBasketPromotion(enrollmentInBasket.getPromoInBasketID());
                        } else {
                            return Observable.just(new PromotionResponse());
                        }
                    } else {
                        return Observable.just(new PromotionResponse());
                    }
                })
                .map(promotionResponse -> {
                    aoc2SharedPreferences.setBasketPromotionId(promotionResponse.getId());
                    aoc2SharedPreferences.setBasketPromotionLegals(promotionResponse.getCPromotionLegals());
                    aoc2SharedPreferences.setBasketPromotionDetails(promotionResponse.getDetails());
                    aoc2SharedPreferences.setBasketPromotionName(promotionResponse.getName());

                    // Refresh the T2S ranking when tracking is enabled
                    if (aoc2SharedPreferences.getEnableT2sTracking()) {
                        T2sRankingRepository t2sRankingRepository = KoinJavaComponent.<T2sRankingRepository>inject(T2sRankingRepository.class).getValue();
                        UserViewModelImpl userViewModel = KoinJavaComponent.<UserViewModelImpl>inject(UserViewModelImpl.class).getValue();
                        // Logged-out users are ranked under the literal "undefined" instead of an
                        // encrypted email.
                        t2sRankingRepository.updateT2SRanking((aoc2SharedPreferences.isUserLoggedIn()) ? userViewModel.getUserEncryptedEmail() : "undefined");
                    }

                    // Emits the config map kept earlier, not the promotion.
                    return result.get();
                }).onErrorResumeNext(throwable -> {
                    // On this path the siteConfig LiveData is not updated; only the emitted value
                    // comes from preferences.
                    Map<String, Object> previous = loadPreviousSiteConfig();
                    if (previous != null) {
                        return Observable.just(previous);
                    } else {
                        // An empty map of its own type, so subscribers still get a map but can
                        // tell it apart by type.
                        return Observable.just(new NoSiteConfigResponse());
                    }
                });
    }

    public Object getValue(String uid) {
        // Returns null both when the cached map is empty and when uid is absent from it.
        if (!CollectionUtils.isEmpty(siteConfig.getValue())) {
            return siteConfig.getValue().get(uid);
        }
        return null;
    }

    static class NoSiteConfigResponse extends HashMap<String, Object> {

    }

    private void persistSiteConfig(Map<String, Object> siteConfig) {
        Aoc2Log.d(TAG, "Save site Config " + siteConfig);
        aoc2SharedPreferences.setSiteConfig(siteConfig);
        // A missing key yields null, which is passed straight to the setter; a non-map value
        // throws ClassCastException.
        aoc2SharedPreferences.setEngravingConfigs((Map<String, Object>) siteConfig.get("c_engravingConfigs"));
        aoc2SharedPreferences.setMyOffersConfigs((Map<String, Object>) siteConfig.get("c_myOffersConfigs"));
    }

    private Map<String, Object> loadPreviousSiteConfig() {
        return aoc2SharedPreferences.getSiteConfig();
    }
}
