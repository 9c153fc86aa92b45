/*
 * Runs the splash screen's startup: when the view is ready it counts the session, prepares the
 * React Native bundle, then checks app status at once if remote configs are valid or fetches them
 * first. The RemoteConfigFetchCallback methods below turn that status into a force-update signal,
 * a one-button dialog whose OK kills the app, or a call to getInitialData. getInitialData joins
 * cards, wording configs and site config; on completion it marks config as loaded, loads customer
 * extras, tells React about text direction and routes through the coordinator. Every load failure
 * path shown posts false for config loading and shows a retry dialog.
 */
package fr.valnodor.aoc2.ui.splash;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zentatix.lib.consent.TCConsentAPI;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.analytics.core.AnalyticsTracker;
import fr.valnodor.aoc2.app.ValnodorApp;
import fr.valnodor.aoc2.data.cards.CardsRepository;
import fr.valnodor.aoc2.data.cards.CardsRepositoryImpl;
import fr.valnodor.aoc2.data.cards.FetchCardPolicy;
import fr.valnodor.aoc2.data.cards.local.LocalHomeCards;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.myOffers.MyOffersRepository;
import fr.valnodor.aoc2.data.myOffers.remote.RNEventEmitterData;
import fr.valnodor.aoc2.data.network.products.ProductDetailsServiceCall;
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigCallback;
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigFetchCallback;
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton;
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.RemoteProductDetailsMainDetails;
import fr.valnodor.aoc2.data.purchaseHistory.PurchaseHistoryRepository;
import fr.valnodor.aoc2.data.purchaseHistory.remote.OnlineOrder;
import fr.valnodor.aoc2.data.remoteconfig.CountryConfig;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.base.Dialog;
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.activity.ReactNativeInstanceManagerSingleton;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.DateUtils;
import fr.valnodor.aoc2.utils.LocaleUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

/**
 * The instance serves as its own callback for online orders and for the remote config status
 * check, so the overriding methods below run in response to those services.
 */
public class SplashActivityViewModelImpl extends RNBaseActivityViewModelImpl<AppCoordinatorImpl> implements
        PurchaseHistoryRepository.OnlineOrdersCallBack, BaseActivityViewModel, RemoteConfigFetchCallback {

    /**
     * Set true only in getInitialData's onNext, and only when stored preferences say DSP2
     * authentication is due.
     */
    public MutableLiveData<Boolean> shouldInitiateCardinalSession = new MutableLiveData<>();
    /**
     * Posted with postValue, so onForceUpdateEnable can be called from any thread.
     */
    public MutableLiveData<CountryConfig> showForceUpdateView = new MutableLiveData<>();
    private static final String TAG = SplashActivityViewModelImpl.class.getSimpleName();
    private final CardsRepository cardsRepository;
    private final MyOffersRepository myOffersRepository;
    private final PurchaseHistoryRepository purchaseHistoryRepository;
    private final ProductDetailsServiceCall productDetailsServiceCall;
    private final SiteConfigurationRepository siteConfigurationRepository;
    private final Aoc2SharedPreferences aoc2SharedPreferences;
    private final Application application;
    private final MarketConfig marketConfig;
    private final AnalyticsTracker analyticsTracker;
    /**
     * Null until combineLatest has received a value from all three sources, which is why onError
     * checks it before adding the oops card.
     */
    private LocalHomeCards homeCards;

    public SplashActivityViewModelImpl(
            Application application,
            AppCoordinatorImpl coordinator,
            SettingsConfigurationRepository wordingConfigRepository,
            SiteConfigurationRepository siteConfigurationRepository,
            MyOffersRepository myOffersRepository,
            CardsRepositoryImpl cardRepository,
            PurchaseHistoryRepository purchaseHistoryRepository,
            ProductDetailsServiceCall productDetailsServiceCall,
            Aoc2SharedPreferences aoc2SharedPreferences,
            MarketConfig marketConfig,
            AnalyticsTracker analyticsTracker
    ) {
        super(application,
                coordinator,
                wordingConfigRepository,
                siteConfigurationRepository);
        this.cardsRepository = cardRepository;
        this.myOffersRepository = myOffersRepository;
        this.purchaseHistoryRepository = purchaseHistoryRepository;
        this.productDetailsServiceCall = productDetailsServiceCall;
        // This field is not declared in this class; the assignment fills the inherited one with
        // the same repository also handed to super.
        this.settingsConfigurationRepository = wordingConfigRepository;
        this.siteConfigurationRepository = siteConfigurationRepository;
        this.aoc2SharedPreferences = aoc2SharedPreferences;
        this.application = application;
        this.marketConfig = marketConfig;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public void onViewReady(Context context) {
        super.onViewReady(context);
        // Counted on each onViewReady, before any network work, so it advances even when loading
        // later fails.
        aoc2SharedPreferences.updateUSerSessionCount();
        setRNViewBundle();
        // With valid configs the fetch is skipped and checkAppStatus reports straight back to this
        // instance.
        if (RemoteConfigSingleton.getInstance().areRemoteConfigsValid()) {
            RemoteConfigSingleton.getInstance().checkAppStatus(this);
        } else {
            initiateFetchingRemoteConfigData();
        }
    }

    @Override
    protected void onDialogPositive(Object payload) {
        // These strings match the payloads set in onMaintenanceModeOn and
        // onFailedLocatingEnvironment, so only those two dialogs end the app; any other payload,
        // including null, goes to the base handling.
        if (payload != null && (payload.equals("appIsOnMaintenance") || payload.equals("couldNotFindEnvironment"))) {
            killApplication.setValue(true);
        } else {
            super.onDialogPositive(payload);
        }
    }

    void initiateFetchingRemoteConfigData() {
        RemoteConfigSingleton.getInstance().fetchRemoteConfig(new RemoteConfigCallback() {
            @Override
            public void onRemoteConfigFetched() {
                // The Akamai SDK gets the base URL that the fetch just stored, before the status
                // check runs.
                ValnodorApp.instance.initAkamaiSdk(RemoteConfigSingleton.getInstance().baseUrl);
                RemoteConfigSingleton.getInstance().checkAppStatus(SplashActivityViewModelImpl.this);
            }

            @Override
            public void onRemoteConfigFailed(Exception e) {
                Aoc2Log.e(TAG, "Failed fetching remote config");
                // Guarded because the network state view model may be absent; the retry dialog is
                // shown either way.
                if (networkStateViewModel != null) {
                    networkStateViewModel.isAllConfigLoaded().postValue(false);
                }
                showRetryDialog();
            }
        }, marketConfig);
    }

    @Override
    public void onBackPressed() {
        // Back on the splash screen ends the app instead of leaving the activity.
        killApplication.setValue(true);
    }

    void getInitialData() {
        initZentaTix(application.getApplicationContext());
        // combineLatest waits until each of the three sources has emitted once before calling the
        // combiner, and an error from any of them ends the stream through onError.
        Observable.combineLatest(

                cardsRepository.loadAllCards(
                        FetchCardPolicy.FETCH,
                        shouldLoadWelcomeCard(),
                        shouldLoadSignInCard(),
                        getUserViewModel() != null && getUserViewModel().shouldLoadLoyaltyCardForUser()
                ),
                settingsConfigurationRepository.loadAllConfigs(LocaleUtils.getWordingConfigLocale()),
                siteConfigurationRepository.loadSiteConfig(),
                (homeCards, wordingConfig, siteConfig) -> {
                    // The combined Boolean is always true; the only useful effect is keeping the
                    // latest cards.
                    this.homeCards = homeCards;
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(Boolean o) {
                        Aoc2Log.d(TAG, "onNext - all success = " + o);
                        // onNext may run again if a source emits more than once, setting the
                        // LiveData to true again.
                        if (aoc2SharedPreferences.shouldPerformDsp2Authentication()) {
                            shouldInitiateCardinalSession.setValue(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.e(TAG, "onError, something didn't work during splash loading");
                        networkStateViewModel.isAllConfigLoaded().postValue(false);
                        // An oops card is added only when no cards were ever combined, so earlier
                        // cards stay shown after a later failure.
                        if (homeCards == null) {
                            cardsRepository.addOopsCard();
                        }
                        showRetryDialog();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "onComplete");
                        // Navigation waits for completion of the combined stream, not for the
                        // first combined value.
                        networkStateViewModel.isAllConfigLoaded().postValue(true);
                        aoc2SharedPreferences.setUserVisitorFrequency();
                        getEngravingSku();
                        // Orders and offers need a stored customer id; loadOnlineOrders
                        // additionally requires a logged-in user.
                        if (aoc2SharedPreferences.getCustomerId() != null) {
                            loadOnlineOrders();
                            fetchOffers();
                        }
                        notifyReactWithRtlInfo();
                        moveToNextScreen(application.getApplicationContext());
                    }
                });
    }

    private FetchCardPolicy shouldLoadWelcomeCard() {
        // Example: onboarding shown and welcome card last shown 3 days ago gives IGNORE; at 7
        // days, or if onboarding was never shown, FETCH.
        if (aoc2SharedPreferences.isOnBoardingShown() && aoc2SharedPreferences.getWelcomeCardLastShowDateSinceDays() < 7) {
            return FetchCardPolicy.IGNORE;
        }
        return FetchCardPolicy.FETCH;
    }

    private FetchCardPolicy shouldLoadSignInCard() {
        // Only users who are past onboarding and not logged in get the sign-in card.
        if (aoc2SharedPreferences.isOnBoardingShown() && !aoc2SharedPreferences.isUserLoggedIn()) {
            return FetchCardPolicy.FETCH;
        }
        return FetchCardPolicy.IGNORE;
    }

    private void fetchOffers() {
        // offers are fetched again once a day has passed since the last fetch
        Date fetchDate = DateUtils.addDays(aoc2SharedPreferences.getFetchOffersDate(), 1);
        // && binds tighter than ||, so this reads (offers enabled and no date) or (date exists and
        // is before now); when a date exists the enabled flag is not consulted. Example: last
        // fetch on day N at 10:00 gives day N+1 at 10:00, so a run on day N+1 at 11:00 fetches.
        if (aoc2SharedPreferences.isMyOfferEnabled() && fetchDate == null ||
                (fetchDate != null && DateUtils.isDateBeforeNow(DateUtils.getDateAsString(fetchDate)))) {
            // Work runs on the io scheduler; map is used for its side effects, updating the stored
            // counts before React receives the stored offers count.
            myOffersRepository.getOffers(aoc2SharedPreferences.isUserLoggedIn(), aoc2SharedPreferences.getCustomerId(), false)
                    .subscribeOn(Schedulers.io())
                    .map(offers -> {
                        updateOffersCount(offers);
                        updateAppliedOffersCount(offers);
                        ReactNativeInstanceManagerSingleton.Companion.getInstance().emitReactEvent
                                (new RNEventEmitterData(
                                        "setOffersCount",
                                        aoc2SharedPreferences.getOffersCount()));
                        return offers;
                    }).subscribe(ignored -> { }, throwable -> Aoc2Log.e(TAG, "Failed fetching offers"));
        }
    }

    /**
     * Despite its name this only repeats the initial data load; remote config is not fetched
     * again.
     */
    public void reFetchRemoteConfigDataForForceUpdate() {
        getInitialData();
    }

    private void loadOnlineOrders() {
        if (aoc2SharedPreferences.isUserLoggedIn()) {
            // Results come back through onReceivedOnlineOrders on this instance.
            purchaseHistoryRepository.loadOnlineOrders(SplashActivityViewModelImpl.this, aoc2SharedPreferences.getCustomerId(), 0);
        }
    }

    private void getEngravingSku() {
        // Requested only when an engraving SKU id is stored; the details are saved on the main
        // thread, and errors are only logged.
        if (aoc2SharedPreferences.getEngravingSkuId() != null) {
            productDetailsServiceCall.getProductMainDetailsById(aoc2SharedPreferences.getEngravingSkuId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<RemoteProductDetailsMainDetails>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Aoc2Log.d(TAG, "getEngravingSku onSubscribe");
                        }

                        @Override
                        public void onNext(RemoteProductDetailsMainDetails remoteProductDetailsMainDetails) {
                            Aoc2Log.d(TAG, "getEngravingSku onSubscribe");
                            aoc2SharedPreferences.setEngravingSku(remoteProductDetailsMainDetails);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Aoc2Log.d(TAG, "getEngravingSku onSubscribe");
                        }

                        @Override
                        public void onComplete() {
                            Aoc2Log.d(TAG, "getEngravingSku onSubscribe");
                        }
                    });
        }
    }

    public void moveToNextScreen(Context applicationContext) {
        // The banner appears only when the consent library has no stored consent and the base
        // class also allows it; trackers are then left unset here.
        boolean shouldDisplayCookieBannerView = !TCConsentAPI.isConsentAlreadyGiven(applicationContext) && shouldShowCookieBannerView();
        if (shouldDisplayCookieBannerView) {
            coordinator.gotoCookieBanner(this, true);
        } else {
            setupDataTrackers();
            // Only a user who has not seen onboarding and is on a first run goes to onboarding;
            // every other case opens the home cards.
            if (!aoc2SharedPreferences.isOnBoardingShown()) {
                if (aoc2SharedPreferences.isFirstTime()) {
                    coordinator.gotoOnboarding(this);
                } else {
                    coordinator.gotoHomeCard(this, true);
                }
            } else {
                coordinator.gotoHomeCard(this, true);
            }
        }
    }

    private void setupDataTrackers() {
        // In Middle East markets all consent is accepted and both Batch and AppsFlyer are enabled
        // regardless of stored choices; elsewhere each follows its stored cookie setting.
        if (MarketConfig.isMiddleEastMarket()) {
            aoc2SharedPreferences.setAcceptAllConsent(true);
            enableBatch.setValue(true);
            enableAppsFlyer.setValue(true);
        } else {
            if (aoc2SharedPreferences.getAppsFlyerAnalyticsCookies()) {
                enableAppsFlyer.setValue(true);
            }
            if (aoc2SharedPreferences.getBatchCookies()) {
                enableBatch.setValue(true);
            }
        }
        // The analytics tracker is initialised after the enable flags are set, in both branches.
        analyticsTracker.init();
    }


    protected void notifyReactWithRtlInfo() {
        RNEventEmitterData eventEmitterData;
        // Exactly one direction event is sent to React, chosen by the current locale.
        if (LocaleUtils.isRtL()) {
            eventEmitterData = new RNEventEmitterData("forceRightToLeft", null);
        } else {
            eventEmitterData = new RNEventEmitterData("forceLeftToRight", null);
        }
        ReactNativeInstanceManagerSingleton.Companion.getInstance().emitReactEvent(eventEmitterData);
    }

    @Override
    public void onReceivedOnlineOrders(String jsonBody) {
        // A null body is ignored and the stored orders number keeps its previous value.
        if (jsonBody != null) {
            Gson googleJson = new Gson();
            OnlineOrder onlineOrder = googleJson.fromJson(jsonBody, OnlineOrder.class);
            // The total is cast to int, so any fractional part is dropped.
            aoc2SharedPreferences.setUserOnlineOrdersNumber((int) onlineOrder.getTotal());
        }
    }

    @Override
    public void onAnyOnlineOrders() {
    }

    @Override
    public void onErrorOnlineOrders(Throwable remoteError) {
    }

    @Override
    public void onForceUpdateEnable(CountryConfig countryConfig) {
        // Posted so observers can show the force-update view with the country's config.
        showForceUpdateView.postValue(countryConfig);
    }

    @Override
    public void onMaintenanceModeOn(String message) {
        // A single OK button; the payload ties it to the kill path in onDialogPositive.
        Dialog.Builder dialogBuilder = new Dialog.Builder()
                .payload("appIsOnMaintenance")
                .messageString(message)
                .positiveButtonRes(R.string.ok)
                .showButtons(1);
        dialog.setValue(dialogBuilder.build());
    }

    @Override
    public void onFailedLocatingEnvironment(String message) {
        // The dialog text comes from a string resource rather than from the message argument.
        Dialog.Builder dialogBuilder = new Dialog.Builder()
                .payload("couldNotFindEnvironment")
                .messageRes(R.string.could_not_find_environment)
                .positiveButtonRes(R.string.ok)
                .showButtons(1);
        dialog.setValue(dialogBuilder.build());
    }

    @Override
    public void onRemoteConfigFetchCompleted() {
        // Reached once app status allows normal startup, and it starts the combined data load.
        getInitialData();
    }

    @Override
    protected String getRNScreenName() {
        // Name under which the React Native side identifies this screen.
        return "splashscreen";
    }

}
