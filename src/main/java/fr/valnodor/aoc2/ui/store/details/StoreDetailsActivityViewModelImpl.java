/*
 * Drives the store details screen. onViewReady parses the navigation JSON and picks a store id,
 * using the saved favorite when opened from the profile. It then requests details, and
 * onGetStoreDetailsByIdResponse fills the LiveData fields the view observes, while
 * onStoreDetailsAny hides the wait overlay. Favorite toggling writes shared preferences and the
 * repository at once, and for a logged-in user also the remote customer record, whose success
 * callback refreshes the user model. Call, directions, service and bottom-button clicks go to
 * StoreCoordinatorImpl. gson is created in onViewReady, so service clicks need that call first.
 */
package fr.valnodor.aoc2.ui.store.details;

import android.app.Application;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.AnalyticsEvents;
import fr.valnodor.aoc2.data.AnalyticsTypes;
import fr.valnodor.aoc2.data.customers.CustomerRepositoryImpl;
import fr.valnodor.aoc2.data.newstores.local.BooxieClientData;
import fr.valnodor.aoc2.data.newstores.local.ClientData;
import fr.valnodor.aoc2.data.newstores.local.LocalStoreWithServicesDetails;
import fr.valnodor.aoc2.data.newstores.remote.StoreOpeningHoursDays;
import fr.valnodor.aoc2.data.profile.InternalBrowserData;
import fr.valnodor.aoc2.data.stores.StoresRepository;
import fr.valnodor.aoc2.data.stores.remote.CServiceDetail;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.data.user.UserViewModel;
import fr.valnodor.aoc2.data.user.UserViewModelImpl;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.custom.services.thumbnailservice.ServiceThumbnailView;
import fr.valnodor.aoc2.ui.store.StoreCoordinatorImpl;
import fr.valnodor.aoc2.ui.store.main.FromScreen;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.FBAEventsConstants;
import fr.valnodor.aoc2.utils.StoreUtils;
import fr.valnodor.aoc2.utils.StringData;
import fr.valnodor.aoc2.utils.StringUtils;
import fr.valnodor.aoc2.utils.tracking.treestructure.AccountScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class StoreDetailsActivityViewModelImpl extends BaseBottomButtonActivityViewModelImpl<StoreCoordinatorImpl> implements StoreDetailsActivityViewModel,
        StoresRepository.StoreDetailsCallBack, ServiceThumbnailView.ServiceThumbnailListener, CustomerRepositoryImpl.UpdateCallback {
    private static final String TAG = StoreDetailsActivityViewModelImpl.class.getSimpleName();
    /**
     * Last details response, null until it arrives; onClickOnCall and onClickOnMapDirection
     * require it to be non-null.
     */
    public MutableLiveData<LocalStoreWithServicesDetails> storeWithServicesDetails = new MutableLiveData<>();
    MutableLiveData<String> storeAddress = new MutableLiveData<>();
    MutableLiveData<String> attentionMessage = new MutableLiveData<>();
    MutableLiveData<String> city = new MutableLiveData<>();
    MutableLiveData<StringData> currentDayState = new MutableLiveData<>();
    MutableLiveData<Boolean> isStoreOpen = new MutableLiveData<>();
    MutableLiveData<StoreUtils.OverviewData> exceptionalOpeningAndClosingDays = new MutableLiveData<>();
    MutableLiveData<List<StoreOpeningHoursDays>> openingHoursDays = new MutableLiveData<>();

    /**
     * Starts false so the exceptional days section stays hidden until a response reports
     * exceptional data.
     */
    MutableLiveData<Boolean> hasExceptionalOpeningAndClosingDays = new MutableLiveData<>(false);
    MutableLiveData<Boolean> isFavorite = new MutableLiveData<>();

    /**
     * Only showOopsMessage writes it, always to true; nothing here resets it.
     */
    MutableLiveData<Boolean> showOopsScreen = new MutableLiveData<>(false);

    /**
     * Tracks the expand toggle separately, because the LiveData alternates between the cached
     * overview and null.
     */
    boolean expandExceptionalDaysState = false;
    /**
     * Cached so collapsing the opening hours can restore currentDayState.
     */
    StringData currentDayString = null;
    /**
     * Cached overview; it is published to exceptionalOpeningAndClosingDays only while the section
     * is expanded.
     */
    StoreUtils.OverviewData exceptionalOpeningAndClosingDaysString = null;
    private final StoresRepository storeRepository;
    private final CustomerRepositoryImpl customerRepositoryImpl;
    private final Aoc2SharedPreferences aoc2SharedPreferences;
    private final UserViewModel userViewModel;
    private String storeId;
    private String fromScreen;
    private Gson gson;
    private String storeName;

    public StoreDetailsActivityViewModelImpl(Application app, StoreCoordinatorImpl storeCoordinator,
                                             StoresRepository storeRepository, Aoc2SharedPreferences aoc2SharedPreferences, CustomerRepositoryImpl customerRepositoryImpl, UserViewModelImpl userViewModelImpl) {
        super(app, storeCoordinator);
        this.storeRepository = storeRepository;
        this.customerRepositoryImpl = customerRepositoryImpl;
        this.aoc2SharedPreferences = aoc2SharedPreferences;
        userViewModel = userViewModelImpl;
    }

    @Override
    public void onViewReady(String navData) {
        // gson is reused by onServiceDetailButtonClicked and getBookingServiceUrl, so those rely
        // on this method having run.
        gson = new Gson();
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        // navData is a flat JSON object of strings, e.g.
        // {"storeId":"12","storeName":"Lyon","fromScreen":"..."}; any missing key reads as null.
        Map<String, String> navDataMap = gson.fromJson(navData, type);
        storeName = navDataMap.get("storeName");
        fromScreen = navDataMap.get("fromScreen");
        // Coming from the profile, the store id is the saved favorite one. If null the oops screen is displayed
        if (FromScreen.FROM_RN_PROFILE.getValue().equals(fromScreen)) {
            storeId = aoc2SharedPreferences.getMyFavoriteStoreId();
        } else {
            storeId = navDataMap.get("storeId");
        }
        if (storeId != null) {
            // From the profile the id comes from the same preference, so isFavorite is true there;
            // otherwise it reflects whether this store is the saved one.
            isFavorite.setValue(storeId.equals(aoc2SharedPreferences.getMyFavoriteStoreId()));
            bottomButtonText.setValue(R.string.store_services_cta);
            // The overlay is hidden again by onStoreDetailsAny.
            showWaitBlack(true);
            storeRepository.getStoreDetails(this, storeId);
            // A favorite shows the fixed favorite title, any other named store shows its name, and
            // without a name the fixed title is used.
            if (storeName != null) {
                if (Boolean.TRUE.equals(isFavorite.getValue())) {
                    toolbarTitleRes.setValue(R.string.my_account_favorite_shop);
                } else {
                    toolbarTitle.setValue(storeName);
                }
            } else {
                toolbarTitleRes.setValue(R.string.my_account_favorite_shop);
            }
        } else {
            showOopsMessage();
        }
        // Runs on both paths, including the oops one.
        trackFbaTreeStructureFavoriteStore();
    }

    /**
     * trackFbaTreeStructureFavoriteStore method to define the tags values for the ANALYTICS FBA TREE STRUCTURE
     */
    private void trackFbaTreeStructureFavoriteStore() {
        if (FromScreen.FROM_RN_PROFILE.getValue().equals(fromScreen)) {
            trackAnalyticsTreeStructureInfo(new AccountScreenData(TreeStructure.MyAccount, null, "my parameters", "my favorite stores"));
        }
    }

    @Override
    public void onClickOnAddToFavorites(View view) {
        String idToPass;
        // An unset isFavorite counts as not favorite, so the click adds the store.
        if (isFavorite != null && isFavorite.getValue() != null && isFavorite.getValue()) {
            idToPass = null;
            aoc2SharedPreferences.setMyFavoriteStore(null);
            aoc2SharedPreferences.setMyFavoriteStoreName(null);
            storeRepository.setFavoriteStoreIdInStores(null);
            toolbarTitle.setValue(storeName);
            // "oops message" is shown only if the user is not logged and is coming from the rn profile screen
            if (!aoc2SharedPreferences.isUserLoggedIn() && FromScreen.FROM_RN_PROFILE.getValue().equals(fromScreen)) {
                showOopsMessage();
            }
        } else {
            idToPass = storeId;
            aoc2SharedPreferences.setMyFavoriteStore(idToPass);
            // Without a name, the previously saved favorite name is left as it was.
            if (storeName != null) {
                aoc2SharedPreferences.setMyFavoriteStoreName(storeName);
            }
            storeRepository.setFavoriteStoreIdInStores(idToPass);
            toolbarTitleRes.setValue(R.string.my_account_favorite_shop);
        }
        // The local change is already applied here; the remote update only follows, and the error
        // callback leaves the local state as it is.
        if (aoc2SharedPreferences.isUserLoggedIn()) {
            User user = this.userViewModel.getUserLiveData().getValue();
            // Without loaded user data only the local favorite changes.
            if (user != null) {
                showWaitBlack(true);
                customerRepositoryImpl.updateUserFavoriteStore(this,
                        user.getCustomerId(), idToPass);
            }
        }
        // Flipped after both branches, so the success callback sees the new state.
        isFavorite.setValue(!isFavorite.getValue());
    }

    @Override
    public void onClickOnCall(View view) {
        // Needs details to be loaded; the analytics event and the call only happen when a phone
        // number is filled.
        String phone = Objects.requireNonNull(storeWithServicesDetails.getValue()).getPhone();
        if (StringUtils.isFilled(phone)) {
            processStoreActionFBAEvent(FBAEventsConstants.StoreActionType.CALL.getStoreActionTypeName());
            coordinator.callPhoneNumber(view.getContext(), phone);
        }
    }

    @Override
    public void onClickOnMapDirection(View view) {
        this.coordinator.mapDirection(view.getContext(), Objects.requireNonNull(this.storeWithServicesDetails.getValue()));
        // Posted even when no maps app handled the intent.
        processStoreActionFBAEvent(FBAEventsConstants.StoreActionType.ITINERARY.getStoreActionTypeName());
    }

    @Override
    public void onGetStoreDetailsByIdResponse(LocalStoreWithServicesDetails storeWithServicesDetails) {
        // A null response skips the derived fields but is still stored below, replacing any
        // earlier details.
        if (storeWithServicesDetails != null) {
            storeAddress.setValue(storeWithServicesDetails.getAddress1AndAddress2());
            city.setValue(storeWithServicesDetails.getCity());

            StoreUtils.OverviewData overviewData = storeWithServicesDetails.getOverviewStoreData();
            isStoreOpen.setValue(overviewData.isOpen());

            StringData currentDay = overviewData.getOpenCloseDesc();
            currentDayString = currentDay;
            currentDayState.setValue(currentDay);

            exceptionalOpeningAndClosingDaysString = overviewData;
            // True when either exceptionalClosed or exceptionalOpen is non-null.
            hasExceptionalOpeningAndClosingDays.setValue(!(exceptionalOpeningAndClosingDaysString.exceptionalClosed == null) ||
                    !(exceptionalOpeningAndClosingDaysString.exceptionalOpen == null));
            // The attention message is published only on the IT market; elsewhere it stays unset.
            if (storeWithServicesDetails.getAttentionMessage() != null && MarketConfig.isITMarket()) {
                attentionMessage.setValue(storeWithServicesDetails.getAttentionMessage());
            }
        }
        Aoc2Log.d(TAG, "Store details received");
        // Set last, so observers of the whole object see the derived fields already updated.
        this.storeWithServicesDetails.setValue(storeWithServicesDetails);
    }

    @Override
    public void onStoreDetailsAny() {
        showWaitBlack(false);
    }

    @Override
    public void onServiceDetailButtonClicked(CServiceDetail cServiceDetail) {
        String externalUrl = getBookingServiceUrl(cServiceDetail);
        // A null url falls back to the in-app service details screen.
        if (externalUrl != null) {
            // A booking url exists: open it in the internal browser, requesting login first if needed
            InternalBrowserData internalBrowserData = new InternalBrowserData("booking", externalUrl, null);
            String data = gson.toJson(internalBrowserData);
            // The coordinator receives the login state and the booking payload and decides whether
            // login comes first.
            coordinator.requestLoginAndRedirectToNextScreen(aoc2SharedPreferences.isUserLoggedIn(),
                    AppCoordinatorImpl.BOOKING_KEY, data);
        } else {
            coordinator.goToServiceDetailActivity(cServiceDetail.getServiceId());

        }
    }

    public void onExpandExceptionalDaysBtnClick() {
        // Expanding publishes the cached overview, and collapsing publishes null.
        if (!expandExceptionalDaysState) {
            exceptionalOpeningAndClosingDays.setValue(exceptionalOpeningAndClosingDaysString);
            expandExceptionalDaysState = true;
        } else {
            exceptionalOpeningAndClosingDays.setValue(null);
            expandExceptionalDaysState = false;
        }
    }

    public void onExpandOpeningHoursDaysBtnClick() {
        // A null value means collapsed. Expanding needs the details to be loaded, otherwise
        // nothing changes; collapsing also restores the cached current-day state.
        if (openingHoursDays.getValue() == null) {
            LocalStoreWithServicesDetails storeWithServicesDetails1;
            if ((storeWithServicesDetails1 = this.storeWithServicesDetails.getValue()) != null) {
                openingHoursDays.setValue(storeWithServicesDetails1.getOpeningHoursDaysList());
            }
        } else {
            openingHoursDays.setValue(null);
            currentDayState.setValue(currentDayString);

        }
    }

    @Override
    public void onBottomButtonClicked() {
        // A null storeId, as on the oops screen, leads the coordinator to the map tab.
        coordinator.onStoreDetailsBottomBtnClicked(this, storeId);
    }

    @Override
    public void onUpdateUserFavoriteStoreSuccess(String storeId) {
        // Only updates the user model once favorite state is known.
        if (isFavorite.getValue() != null) {
            this.userViewModel.updateUserFavoriteStore(storeId);
        }
        if (FromScreen.FROM_RN_PROFILE.getValue().equals(fromScreen) && storeId == null) {
            this.storeId = null;
            showOopsMessage();
        }

    }

    @Override
    public void onUpdateUserFavoriteStoreError(Throwable error) {
        // Nothing to do for the moment
    }

    @Override
    public void onAny() {
        showWaitBlack(false);
    }

    @Override
    public void onGetStoreDetailsByIdError(Throwable t) {
        // Nothing to do for the moment
    }

    /**
     * Turns the bottom button into an "add store" action, which with a null storeId opens the map
     * tab.
     */
    private void showOopsMessage() {
        showOopsScreen.setValue(true);
        toolbarTitleRes.setValue(R.string.my_account_favorite_shop);
        bottomButtonText.setValue(R.string.favourite_store_add_store);

    }

    /**
     * processStoreActionFBAEvent() Method needed to generate FBA Event related to store action
     *
     * @param actionType action type
     */
    private void processStoreActionFBAEvent(String actionType) {
        // The analytics map is shared, so it is cleared first to keep earlier keys out of this
        // event.
        analyticsEventsMap.clear();
        analyticsEventsMap.put("action_type", actionType);
        analyticsEvents.setValue(new AnalyticsEvents(AnalyticsTypes.FIREBASE, "store_action", analyticsEventsMap));
    }

    /**
     * getBookingServiceUrl() Method to get the service booking url if exists
     *
     * @param cServiceDetail service
     * @return String booking url if exist or null
     */
    private String getBookingServiceUrl(CServiceDetail cServiceDetail) {
        // Without Booxie, displayed appointments and a logged user, the plain booking url is used
        if (!(aoc2SharedPreferences.isBooxieActivated() && aoc2SharedPreferences.isAppointmentDisplayed() && aoc2SharedPreferences.isUserLoggedIn())) {
            // If any of the three flags is off, the plain booking url is returned, which may be
            // null.
            return cServiceDetail.getBookingServicesUrl();
        }
        User user = userViewModel.getUser();
        String firstName = user.getFirstName();
        String lastName = user.getLastName();
        String email = user.getEmail();
        String vip = user.getPhoneMobile();

        ClientData clientData = new ClientData(email, firstName, lastName, vip);
        // The user's email, names and mobile number are serialized as JSON inside a
        // BooxieClientData wrapper.
        String jsonString = gson.toJson(new BooxieClientData(clientData));
        // Base64.NO_WRAP keeps the value on one line; the result is then encoded for the query
        // value.
        String b64String = Uri.encode(Base64.encodeToString(jsonString.getBytes(), Base64.NO_WRAP));
        // The suffix starts with "&", so the popin url is expected to already carry a query
        // string.
        return cServiceDetail.getBookingServicesPopinUrl() + "&user=" + b64String;
    }
}
