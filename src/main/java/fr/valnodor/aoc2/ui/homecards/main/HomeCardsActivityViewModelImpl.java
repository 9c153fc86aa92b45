/*
 * Backs the home swipe-card screen: it starts card loading through the cards repository, exposes
 * the repository's readiness flag, and turns card clicks into navigation, basket adds, deep-link
 * broadcasts or a loyalty address lookup. Every click first posts a Firebase "homepage_click"
 * event, then callCardAction picks exactly one outcome. The wishlist view model is injected in
 * onViewReady, so wishlist clicks, user-property collection and post-login wishlist adds depend on
 * that call having run. A wishlist click while logged out stores the item and requests login, and
 * onUserChanged completes the add once the user is logged in.
 */
package fr.valnodor.aoc2.ui.homecards.main;

import android.app.Activity;
import android.app.Application;
import android.webkit.URLUtil;

import androidx.lifecycle.MutableLiveData;

import com.facebook.react.bridge.Callback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.valnodor.aoc2.data.AnalyticsEvents;
import fr.valnodor.aoc2.data.AnalyticsTypes;
import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.RNUserAddress;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.UserAddresses;
import fr.valnodor.aoc2.data.cards.CardsRepositoryImpl;
import fr.valnodor.aoc2.data.cards.FetchCardPolicy;
import fr.valnodor.aoc2.data.cards.local.LocalHomeCards;
import fr.valnodor.aoc2.data.cards.remote.Card;
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate;
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl;
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener;
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.RemoteProductDetailsMainDetails;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.custom.cards.BaseSwipeCardView;
import fr.valnodor.aoc2.ui.custom.cards.HomeCard;
import fr.valnodor.aoc2.ui.custom.cards.HomeCardActionType;
import fr.valnodor.aoc2.ui.custom.cards.SwipeCardViewController;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.FBAEventsConstants;
import fr.valnodor.aoc2.utils.RegisterProcessHelper;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsCardInfoUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsUserInfoUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.koin.java.KoinJavaComponent;

/**
 * Serves as the card view controller, the wishlist icon listener and the address-fetch callback;
 * callCardAction passes this instance to fetchUserAddresses so the results come back to the three
 * onFetchingUserAddresses methods below.
 */
public class HomeCardsActivityViewModelImpl extends BaseBottomNavigationActivityViewModelImpl<AppCoordinatorImpl> implements HomeCardsActivityViewModel, SwipeCardViewController, RNAccountSettingsRepository.FetchUserAddressesCallBack, WishlistIconClickedListener {

    private static final String TAG = "HomeCardsActivityViewModelImpl";

    private final CardsRepositoryImpl cardsRepository;
    private final Aoc2SharedPreferences aoc2SharedPreferences;
    private final RNAccountSettingsRepository rnAccountSettingsRepository;

    /**
     * Set from the launch arguments in onViewReady; while true, the next getOopsCard call adds
     * nothing and clears it.
     */
    private boolean firstTime;

    /**
     * Item remembered while a login requested by a wishlist click is pending; onUserChanged adds
     * it once login completes.
     */
    private WishListItemToUpdate wishListItem;

    private boolean isWishlistLoginRequested = false;

    /**
     * Shared preferences and the account settings repository come from Koin rather than from the
     * constructor, and the title goes out with postValue, which delivers it on the main thread.
     */
    public HomeCardsActivityViewModelImpl(Application application, AppCoordinatorImpl coordinator, CardsRepositoryImpl cardsRepository) {
        super(application, coordinator);
        Aoc2Log.d(TAG, "in HomeCardsActivityViewModelImpl");
        this.cardsRepository = cardsRepository;
        this.aoc2SharedPreferences = KoinJavaComponent.<Aoc2SharedPreferences>inject(Aoc2SharedPreferences.class).getValue();
        this.rnAccountSettingsRepository = KoinJavaComponent.<RNAccountSettingsRepository>inject(RNAccountSettingsRepository.class).getValue();
        this.toolbarTitle.postValue("VALNODOR");
    }

    /**
     * Hands out the repository's own LiveData, so observers see readiness changes made by the
     * repository directly.
     */
    public MutableLiveData<Boolean> isCardReady() {
        return cardsRepository.cardsReady;
    }

    @Override
    public void onViewReady(String firstTimeArgs) {
        super.onViewReady();
        // Must run before collectFbaUserProperties and loadWishlistIds, both of which read
        // wishListViewModel.
        wishListViewModel = KoinJavaComponent.<WishListViewModelImpl>inject(WishListViewModelImpl.class).getValue();

        // Expects a JSON object with a boolean "firstTime" key, e.g. {"firstTime":true} sets the
        // flag; null arguments leave it false.
        if (firstTimeArgs != null) {
            JsonObject firstTimeJson = new JsonParser().parse(firstTimeArgs).getAsJsonObject();
            this.firstTime = firstTimeJson.get("firstTime").getAsBoolean();
        }

        collectFbaUserProperties(aoc2SharedPreferences);

        // A user already logged in at launch is reported as an autologged login, and their
        // wishlist ids are loaded.
        if (aoc2SharedPreferences.isUserLoggedIn()) {
            RegisterProcessHelper.processLoginFBAEvent(analyticsEvents, analyticsEventsMap, FBAEventsConstants.SignUpMethod.AUTOLOGGED.getSignUpMethodName(), 0);
            wishListViewModel.loadWishlistIds();
        }
        realtimeViewModel.setAppLaunchNSConsumed(true);
    }

    @Override
    public LocalHomeCards getHomeCardsList(String cardOnTopId) {
        return cardsRepository.getHomeCards(cardOnTopId);
    }

    @Override
    public Boolean areHomeCardsAvailableInCache(String cardOnTopId) {
        // True only when the cached home cards for this top-card id contain at least one card.
        return !CollectionUtils.isEmpty(getHomeCardsList(cardOnTopId).getCards());
    }

    /**
     * Overridden with an empty body, so the back press is not passed on to the base class.
     */
    @Override
    public void onBackPressed(Activity activity) {
        // Do nothing
    }

    /**
     * Fetches the first card source fresh and lets the other two use the cache; the loyalty card
     * is requested only when a user view model exists and says it should load. The observer only
     * logs, so nothing from the stream is kept here.
     */
    public void getHomeCards() {
        cardsRepository.loadAllCards(FetchCardPolicy.FETCH, FetchCardPolicy.USE_CACHE_IF_AVAILABLE, FetchCardPolicy.USE_CACHE_IF_AVAILABLE, getUserViewModel()!= null && getUserViewModel().shouldLoadLoyaltyCardForUser())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LocalHomeCards>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(LocalHomeCards allSuccess) {
                        Aoc2Log.d(TAG, "onNext - all success = " + allSuccess);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "onError, something didn't work during cards loading");
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "onComplete");
                    }
                });
    }

    /**
     * After a first-time launch the first call is skipped and only resets the flag; every later
     * call asks the repository to add the oops card.
     */
    public void getOopsCard() {
        if (!firstTime) {
            cardsRepository.addOopsCard();
        } else {
            firstTime = false;
        }
    }

    @Override
    public void onDeletedClicked(BaseSwipeCardView swipeCardView) {
        Aoc2Log.d(TAG, "onDeletedClicked");
        // Always removes the sign-in card, whichever card view was passed in.
        cardsRepository.removeSignInCardFromList();
    }

    @Override
    public void onRemoveWelcomeCard() {
        cardsRepository.removeWelcomeCardFromList();
    }

    @Override
    public void removeLoyaltyCard() {
        cardsRepository.removeLoyaltyCardFromList();
    }

    @Override
    public void onMainClicked(BaseSwipeCardView card) {
        Aoc2Log.d(TAG, "click on card's main image - tag=" + card.getTag().toString());
        // A main-image click maps to CUSTOM_ACTION, which callCardAction only distinguishes in the
        // product branch, where it does nothing.
        callCardAction(card, HomeCardActionType.CUSTOM_ACTION);
    }

    @Override
    public void onSkuClicked(BaseSwipeCardView card) {
        if (card.getProductMainDetails() != null) {
            Aoc2Log.d(TAG, "click on card's sku, skuid = " + card.getProductMainDetails().getDefaultVariantId());
        }
        callCardAction(card, HomeCardActionType.REDIRECT_TO_PRODUCT_DETAILS);
    }

    @Override
    public void onCtaClicked(BaseSwipeCardView card) {
        Aoc2Log.d(TAG, "click on card's CTA - tag=" + card.getTag().toString());
        callCardAction(card, HomeCardActionType.ADD_PRODUCT_TO_BASKET);
    }

    @Override
    public void onWishlistClicked(WishListItemToUpdate wishListItem) {

        // When logged in the item is toggled at once; otherwise it is stored for onUserChanged,
        // which later adds it rather than toggling.
        if (aoc2SharedPreferences.isUserLoggedIn())
            wishListViewModel.toggle(wishListItem);
        else {
            isWishlistLoginRequested = true;
            this.wishListItem = wishListItem;
            coordinator.onUserLoginRequested();
        }
    }

    /**
     * Analytics fire before any branch, so every click is tracked. The branches are exclusive and
     * checked in order: a card with a valid URL never reaches the product branch, even when it is
     * a TEMPLATE_B card.
     */
    private void callCardAction(BaseSwipeCardView card, HomeCardActionType homeCardActionType) {

        this.processFBAClickOnHomeCard(card.getSwipeCard());
        // priority 1 : loyalty adhesion
        // priority 2 : redirection link
        // priority 3 : product detail or add to cart

        String callToActionUrl = card.getSwipeCard().getCallToActionUrl();

        // Only the TEMPLATE_A card with id "loyaltyProgrammAdh" starts the loyalty flow.
        if (card.getSwipeCard().getCardType() == Card.CardType.TEMPLATE_A && card.getCardId().equals("loyaltyProgrammAdh")) {

            String customerId = aoc2SharedPreferences.getCustomerId();

            if (customerId != null) {
                // The wait overlay stays up until onFetchingUserAddressesAny hides it.
                showWaitBlack(true);
                rnAccountSettingsRepository.fetchUserAddresses(this, customerId, 0, 12, null);
            } else {
                // Without a customer id no request is made; the failure handler opens the GDPR
                // screen with no address.
                onFetchingUserAddressesFailed(new Throwable("Null Customer ID"), null);
            }
        } else if (URLUtil.isValidUrl(callToActionUrl)) {
            coordinator.onCardWithUrlClicked(callToActionUrl);
        } else if (card.getSwipeCard().getCardType() == Card.CardType.TEMPLATE_B && card.getProductMainDetails() != null) {
            LocalProductMainDetails productMainDetails = card.getProductMainDetails();
            String productId;
            // A variant count of -1 selects the product id; any other count, e.g. 3, selects the
            // default variant id.
            if (productMainDetails.getVariantsCount() == -1) {
                productId = productMainDetails.getProductId();
            } else {
                productId = productMainDetails.getDefaultVariantId();
            }
            if (homeCardActionType.equals(HomeCardActionType.ADD_PRODUCT_TO_BASKET)) {
                // A product goes straight into the basket only when it has -1 or 1 variants and
                // its inventory reports orderable as true. A null inventory or orderable value, or
                // e.g. 2 variants, opens the product page instead.
                if (productMainDetails.getVariantsCount() == -1 || productMainDetails.getVariantsCount() == 1) {
                    RemoteProductDetailsMainDetails remoteProductMainDetails = productMainDetails.getRemoteProductMainDetails();
                    if (remoteProductMainDetails.getInventory() != null && remoteProductMainDetails.getInventory().getOrderable() != null && remoteProductMainDetails.getInventory().getOrderable()) {
                        basketViewModel.addProductToBasket(productId, null, null, "card");
                    } else {
                        coordinator.onProductSelected(productId, productMainDetails.isProductSet(), "card");
                    }
                } else {
                    coordinator.onProductSelected(productId, productMainDetails.isProductSet(), "card");
                }
            } else if (homeCardActionType.equals(HomeCardActionType.REDIRECT_TO_PRODUCT_DETAILS)) {
                coordinator.onProductSelected(productId, productMainDetails.isProductSet(), "card");
            }
        } else if (callToActionUrl != null && !callToActionUrl.isEmpty()) {
            broadCastDeepLink(callToActionUrl);
        } else if (card.getSwipeCard().isOopsCard()) {
            // The spinner is shown on the card before reloading all cards.
            card.showCallToActionSpinner(true);
            getHomeCards();
        }
    }

    private void processFBAClickOnHomeCard(HomeCard card) {
        // The event map is a shared field, so it is cleared before refilling; the total card count
        // comes from the uncached-top-card list.
        analyticsEventsMap.clear();

        analyticsEventsMap = AnalyticsCardInfoUtils.fillFbaCardInfoEventMap(analyticsEventsMap, card, cardsRepository.getHomeCards(null).getNb());

        this.analyticsEvents.postValue(new AnalyticsEvents(AnalyticsTypes.FIREBASE, "homepage_click", analyticsEventsMap));
    }

    @Override
    protected void onUserChanged(User user) {
        super.onUserChanged(user);

        boolean loginStatus = aoc2SharedPreferences.isUserLoggedIn();

        // Keeps the sign-in card hidden exactly when logged in, reloading only on change. For
        // example, if the flag was false and the user is now logged in, it becomes true and the
        // cards are reloaded.
        if (cardsRepository.shouldHideSignInCard() != loginStatus) {
            cardsRepository.setShouldHideSignInCard(loginStatus);
            getHomeCards();
        }

        // The flag is cleared before the add, so the stored item is added only once per login
        // request.
        if (isWishlistLoginRequested && aoc2SharedPreferences.isUserLoggedIn()) {
            isWishlistLoginRequested = false;
            wishListViewModel.addProductToWishList(wishListItem);
        }
    }

    private void collectFbaUserProperties(Aoc2SharedPreferences sharedPreferences) {
        // With no basket view model or remote basket the ongoing order is recorded as 0; otherwise
        // it is derived from the basket's product items.
        if (basketViewModel != null && basketViewModel.getRemoteBasket() != null) {
            sharedPreferences.setUserOngoingOrder(AnalyticsUserInfoUtils.getFbaOngoingOrder(basketViewModel.getRemoteBasket().getProductItems()));
        } else {
            sharedPreferences.setUserOngoingOrder(0);
        }

        sharedPreferences.setUserWishlistType(AnalyticsUserInfoUtils.getUserWishListType(wishListViewModel.getWishListCount()));
    }

    @Override
    public void onFetchingUserAddressesAny() {
        showWaitBlack(false);
    }

    @Override
    public void onFetchingUserAddressesFailed(Throwable throwable, Callback callback) {
        // Failure still opens the loyalty GDPR screen, just without an address.
        coordinator.goToLoyaltyProgramGdprScreen(null, "home_card");
    }

    @Override
    public void onFetchingUserAddressesSuccessful(UserAddresses userAddresses, Callback callback) {
        // Only the contact address from the fetched list is passed on to the GDPR screen.
        RNUserAddress userAddress = userAddresses.getContactAddress();
        coordinator.goToLoyaltyProgramGdprScreen(userAddress, "home_card");
    }
}
