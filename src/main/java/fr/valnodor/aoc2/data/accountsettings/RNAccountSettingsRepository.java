/*
 * Wraps each account-settings request from AccountSettingsServiceCall in an RxJava pipeline that
 * subscribes on the io scheduler and delivers results on the Android main thread. Each outcome
 * then goes to a caller-supplied callback interface. Most methods pass a React Native bridge
 * Callback through untouched so the receiver can answer the JavaScript side. Success hooks get
 * either the decoded object or a Gson JSON string, and failure hooks get the Throwable. Most
 * pipelines also fire an "Any" hook from both onError and onComplete, so it runs once per terminal
 * event. Two methods chain an address write into a loyalty-status update with flatMap, and no
 * method keeps the Disposable it receives.
 */
package fr.valnodor.aoc2.data.accountsettings;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.AddressAreasResponse;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.RNUserAddress;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.UserAddresses;
import fr.valnodor.aoc2.data.accountsettings.communicationsettings.RNUserCommunicationPreferences;
import fr.valnodor.aoc2.data.accountsettings.profilesettings.CookieBody;
import fr.valnodor.aoc2.data.accountsettings.profilesettings.RNUpdateLoyaltyStatus;
import fr.valnodor.aoc2.data.accountsettings.profilesettings.RNUpdateLoyaltyStatusBody;
import fr.valnodor.aoc2.data.accountsettings.profilesettings.RNUserProfileInfo;
import fr.valnodor.aoc2.data.accountsettings.profilesettings.UpdateEmailBody;
import fr.valnodor.aoc2.data.accountsettings.profilesettings.UpdatePasswordBody;
import fr.valnodor.aoc2.data.accountsettings.romaniacities.RomaniaCitiesResponse;
import fr.valnodor.aoc2.data.accountsettings.turkeycities.TurkeyCitiesResponse;
import fr.valnodor.aoc2.data.network.accountsettings.AccountSettingsServiceCall;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.RNErrorHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpCookie;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The service call reaches the superclass constructor, and every method here issues its request
 * through the inherited serviceCall field. Each public method starts one request per call and
 * returns at once; results arrive later on the main thread.
 */
public class RNAccountSettingsRepository extends BaseSimpleRepository<AccountSettingsServiceCall, String> {

    /**
     * Simple class name, used as the tag for every Aoc2Log.d call in the observers below.
     */
    private static final String TAG = RNAccountSettingsRepository.class.getSimpleName();

    /**
     * Shared default-configured instance behind the gson::toJson method references in
     * updateUserPassword, addUserAddress and updateUserAddress. The loyalty and invoice observers
     * build their own new Gson() instead; both have the same default settings, so the JSON they
     * produce matches.
     */
    private final Gson gson = new Gson();
    /**
     * Used only by the two updateUserInfo variants, which ask it to turn a failure Throwable into
     * an RnError keyed by a response name.
     */
    private RNErrorHandler rnErrorHandler;

    /**
     * Keeps the error handler so the updateUserInfo variants can classify failures; every other
     * method reports raw Throwables.
     */
    public RNAccountSettingsRepository(AccountSettingsServiceCall serviceCall, RNErrorHandler rnErrorHandler) {
        super(serviceCall);
        this.rnErrorHandler = rnErrorHandler;
    }

    /**
     * Result hooks for both updateUserInfo variants. Unlike the other callback interfaces there is
     * no Any hook, so nothing signals completion separately from success or failure.
     */
    public interface UpdateUserInfoCallBack {

        void onUpdateUserInfoSuccessful(User user, Callback bridgeHandlerCallback);

        void onUpdateUserInfoFailed(Throwable error);

        /**
         * Chosen when rnErrorHandler returns a non-null RnError for the failure. This hook
         * receives the bridge callback, while the plain onUpdateUserInfoFailed path gets only the
         * Throwable.
         */
        void onUpdateUserInfoFailedWithRNError(RnError rnError, Callback bridgeHandlerCallback);

    }

    /**
     * Sends the new profile together with dataId, verificationCode and missionType in one service
     * call. Each emitted User goes to the success hook along with the bridge callback. On error
     * the failure is classified through rnErrorHandler and routed to one of the two failure hooks.
     * onComplete only logs.
     */
    public void updateUserInfo(String customerId, RNUserProfileInfo newRNUserProfileInfo, String dataId,
                               String verificationCode, String missionType, Callback bridgeHandlerCallback,
                               UpdateUserInfoCallBack updateActionsCallback) {
        serviceCall.updateUserInfo(customerId, newRNUserProfileInfo, dataId, verificationCode, missionType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "updateUserInfo onSubscribe");
                    }

                    @Override
                    public void onNext(User user) {
                        Aoc2Log.d(TAG, "updateUserInfo onNext");
                        updateActionsCallback.onUpdateUserInfoSuccessful(user, bridgeHandlerCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The key "OptinProviderUpdatePhoneResponseSuccess" is passed as given. A
                        // null result means the handler could not map the error, so the raw
                        // Throwable goes to onUpdateUserInfoFailed without the bridge callback.
                        final RnError rnError = rnErrorHandler.getRNError(e, "OptinProviderUpdatePhoneResponseSuccess");
                        if (rnError != null) {
                            updateActionsCallback.onUpdateUserInfoFailedWithRNError(rnError, bridgeHandlerCallback);
                        } else {
                            updateActionsCallback.onUpdateUserInfoFailed(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "updateUserInfo onComplete");
                    }
                });
    }

    /**
     * Makes the same service call with the same arguments as updateUserInfo. The only differences
     * are the key given to rnErrorHandler on failure ("OptinProviderVerificationResponse") and an
     * onComplete that does not log.
     */
    public void updateUserInfoWithVerificationCode(String customerId, RNUserProfileInfo newRNUserProfileInfo,
                                                   String dataId, String verificationCode, String missionType,
                                                   Callback bridgeHandlerCallback,
                                                   UpdateUserInfoCallBack updateActionsCallback) {
        serviceCall.updateUserInfo(customerId, newRNUserProfileInfo, dataId, verificationCode, missionType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "updateUserInfo onSubscribe");
                    }

                    @Override
                    public void onNext(User user) {
                        Aoc2Log.d(TAG, "updateUserInfo onNext");
                        updateActionsCallback.onUpdateUserInfoSuccessful(user, bridgeHandlerCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same null test as in updateUserInfo: a non-null RnError goes to the
                        // bridge-aware hook, anything else to the plain failure hook.
                        final RnError rnError = rnErrorHandler.getRNError(e, "OptinProviderVerificationResponse");
                        if (rnError != null) {
                            updateActionsCallback.onUpdateUserInfoFailedWithRNError(rnError, bridgeHandlerCallback);
                        } else {
                            updateActionsCallback.onUpdateUserInfoFailed(e);
                        }
                    }

                    // Completion triggers no callback here, so a stream that completes without
                    // emitting a User notifies the caller of nothing.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Result hooks for updateUserEmail. Success and failure both carry the bridge callback;
     * onUpdateUserEmailAny takes no arguments and marks the end of the request.
     */
    public interface UpdateUserEmailCallBack {

        void onUpdateUserEmailSuccess(User user, Callback bridgeHandlerCallback);

        void onUpdateUserEmailFailed(Throwable error, Callback bridgeHandlerCallback);

        void onUpdateUserEmailAny();
    }


    /**
     * The callback comes first in the parameter list, unlike updateUserInfo. The updated User from
     * the service goes straight to the success hook. Because RxJava delivers only one of onError
     * or onComplete, onUpdateUserEmailAny fires once per request that terminates.
     */
    public void updateUserEmail(UpdateUserEmailCallBack updateUserEmailCallBack, String customerId, UpdateEmailBody body, Callback bridgeHandlerCallback) {
        serviceCall.updateUserEmail(customerId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "updateUserEmail onSubscribe");
                    }

                    @Override
                    public void onNext(User user) {
                        Aoc2Log.d(TAG, "updateUserEmail onNext");
                        updateUserEmailCallBack.onUpdateUserEmailSuccess(user, bridgeHandlerCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "updateUserEmail onError");
                        // Every failure, HTTP or network, reaches onUpdateUserEmailFailed before
                        // the onUpdateUserEmailAny call below.
                        updateUserEmailCallBack.onUpdateUserEmailFailed(e, bridgeHandlerCallback);
                        updateUserEmailCallBack.onUpdateUserEmailAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "updateUserEmail onComplete");
                        // Runs after onNext on success, so the Any hook follows
                        // onUpdateUserEmailSuccess; if the stream completes without emitting, Any
                        // is the only callback the caller sees.
                        updateUserEmailCallBack.onUpdateUserEmailAny();
                    }
                });
    }

    /**
     * Result hooks for updateUserPassword. Success receives the response already serialized to
     * JSON, not a typed object.
     */
    public interface UpdateUserPasswordCallBack {
        void onUpdateUserPasswordSuccess(String jsonString, Callback bridgeHandlerCallback);

        void onUpdateUserPasswordFailed(Throwable error, Callback bridgeHandlerCallback);

        void onUpdateUserPasswordAny();
    }


    /**
     * The map step comes before observeOn, so gson::toJson runs on the thread the response arrives
     * on rather than the main thread. An exception thrown while serializing reaches onError like a
     * network failure. The success hook then gets the JSON string and the bridge callback, and the
     * Any hook fires from onError or onComplete.
     */
    public void updateUserPassword(UpdateUserPasswordCallBack updateUserPasswordCallBack, String customerId, UpdatePasswordBody body, Callback bridgeHandlerCallback) {
        serviceCall.updateUserPassword(customerId, body)
                .subscribeOn(Schedulers.io())
                .map(gson::toJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "updateUserPassword onSubscribe");
                    }

                    @Override
                    public void onNext(String jsonString) {
                        Aoc2Log.d(TAG, "updateUserPassword onNext");
                        updateUserPasswordCallBack.onUpdateUserPasswordSuccess(jsonString, bridgeHandlerCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "updateUserPassword onError");
                        updateUserPasswordCallBack.onUpdateUserPasswordFailed(e, bridgeHandlerCallback);
                        updateUserPasswordCallBack.onUpdateUserPasswordAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "updateUserPassword onComplete");
                        updateUserPasswordCallBack.onUpdateUserPasswordAny();
                    }
                });
    }


    /**
     * Shared by updateUserLoyalty, updateUserLoyaltyStatus and addUserLoyaltyStatus. Each of them
     * serializes the final loyalty response to JSON before calling the success hook.
     */
    public interface UpdateUserLoyaltyStatusCallback {

        void onUpdateUserLoyaltyStatusSuccess(String jsonString, Callback bridgeHandlerCallback);

        void onUpdateUserLoyaltyStatusError(Throwable error, Callback bridgeHandlerCallback);

        void onUpdateUserLoyaltyStatusAny();

    }


    /**
     * Wraps the status in an RNUpdateLoyaltyStatusBody and sends it in one request, touching no
     * address. The response is typed Object and is serialized on the main thread inside onNext.
     */
    public void updateUserLoyalty(UpdateUserLoyaltyStatusCallback callBack, String customerId,
                                  RNUpdateLoyaltyStatus rnUpdateLoyaltyStatus, Callback bridgeHandlerCallback) {
        RNUpdateLoyaltyStatusBody body = new RNUpdateLoyaltyStatusBody(rnUpdateLoyaltyStatus);
        serviceCall.updateUserLoyaltyStatus(customerId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "updateUserLoyaltyStatus onSubscribe");
                    }

                    @Override
                    public void onNext(Object response) {
                        Aoc2Log.d(TAG, "updateUserLoyaltyStatus onNext");
                        Gson gson = new Gson();
                        // The untyped response is turned to JSON here with the default Gson
                        // settings, so its field names come out as the deserialized object holds
                        // them.
                        callBack.onUpdateUserLoyaltyStatusSuccess(gson.toJson(response), bridgeHandlerCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "updateUserLoyaltyStatus onError");
                        callBack.onUpdateUserLoyaltyStatusError(e, bridgeHandlerCallback);
                        callBack.onUpdateUserLoyaltyStatusAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "updateUserLoyaltyStatus onComplete");
                        callBack.onUpdateUserLoyaltyStatusAny();
                    }
                });
    }


    /**
     * Runs two requests in order. First it builds an address from the loyalty status, sets its
     * contact-address flag and updates the existing address addressId. Then it sends the
     * loyalty-status update. If the address update fails, the loyalty request is never sent and
     * that error goes to onUpdateUserLoyaltyStatusError. Only the second response reaches onNext.
     */
    public void updateUserLoyaltyStatus(UpdateUserLoyaltyStatusCallback callBack, String customerId,
                                        String addressId, RNUpdateLoyaltyStatus rnUpdateLoyaltyStatus,
                                        Callback bridgeHandlerCallback) {
        RNUserAddress address = new RNUserAddress(rnUpdateLoyaltyStatus);
        // The flag is set before the request is built; addUserLoyaltyStatus sends its new address
        // without setting it.
        address.setCIsContactAddress(true);
        serviceCall.updateUserAddress(customerId, addressId, address)
                .subscribeOn(Schedulers.io())
                .flatMap(address1 -> {
                    RNUpdateLoyaltyStatusBody body = new RNUpdateLoyaltyStatusBody(rnUpdateLoyaltyStatus);
                    return serviceCall.updateUserLoyaltyStatus(customerId, body);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "updateUserInfo onSubscribe");
                    }

                    @Override
                    public void onNext(Object response) {
                        Aoc2Log.d(TAG, "updateUserInfo onNext");
                        Gson gson = new Gson();
                        callBack.onUpdateUserLoyaltyStatusSuccess(gson.toJson(response), bridgeHandlerCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "updateUserInfo onError");
                        callBack.onUpdateUserLoyaltyStatusError(e, bridgeHandlerCallback);
                        callBack.onUpdateUserLoyaltyStatusAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "updateUserInfo onComplete");
                        callBack.onUpdateUserLoyaltyStatusAny();
                    }
                });
    }


    /**
     * Same two-step chain as updateUserLoyaltyStatus, except that the first step creates a new
     * address with addUserAddress instead of updating one by id. Here the bridge callback
     * parameter is named bridgeCallBack.
     */
    public void addUserLoyaltyStatus(UpdateUserLoyaltyStatusCallback callBack, String customerId,
                                     RNUpdateLoyaltyStatus rnUpdateLoyaltyStatus,
                                     Callback bridgeCallBack) {
        RNUserAddress address = new RNUserAddress(rnUpdateLoyaltyStatus);
        serviceCall.addUserAddress(customerId, address)
                .subscribeOn(Schedulers.io())
                .flatMap(address1 -> {
                    RNUpdateLoyaltyStatusBody body = new RNUpdateLoyaltyStatusBody(rnUpdateLoyaltyStatus);
                    return serviceCall.updateUserLoyaltyStatus(customerId, body);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "updateUserInfo onSubscribe");
                    }

                    @Override
                    public void onNext(Object response) {
                        Aoc2Log.d(TAG, "updateUserInfo onNext");
                        Gson gson = new Gson();
                        callBack.onUpdateUserLoyaltyStatusSuccess(gson.toJson(response), bridgeCallBack);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "updateUserInfo onError");
                        callBack.onUpdateUserLoyaltyStatusError(e, bridgeCallBack);
                        callBack.onUpdateUserLoyaltyStatusAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "updateUserInfo onComplete");
                        callBack.onUpdateUserLoyaltyStatusAny();
                    }
                });
    }


    /**
     * Result hooks for updateUserCommunicationPreferences. None of them takes a bridge callback,
     * so the receiver must hold its own way to answer the caller.
     */
    public interface UpdateUserCommunicationPreferencesCallBack {

        void onUpdateCommunicationPreferencesSuccessful(User user);

        void onUpdateCommunicationPreferencesFailed(Throwable error);

        void onAnyUpdateUserCommunicationPreferences();

    }

    /**
     * Sends the new preferences for customerId and passes the returned User to the success hook.
     * The failure hook gets the Throwable, and the Any hook fires once from whichever terminal
     * event arrives.
     */
    public void updateUserCommunicationPreferences(UpdateUserCommunicationPreferencesCallBack updateUserCommunicationPreferencesCallBack,
                                                   String customerId, RNUserCommunicationPreferences newRnCommunicationPreferences) {
        serviceCall.updateUserCommunicationPreferences(customerId, newRnCommunicationPreferences)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "updateUserCommunicationPreferences onSubscribe");
                    }

                    @Override
                    public void onNext(User user) {
                        Aoc2Log.d(TAG, "updateUserCommunicationPreferences onNext");
                        updateUserCommunicationPreferencesCallBack.onUpdateCommunicationPreferencesSuccessful(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "updateUserCommunicationPreferences onError");
                        updateUserCommunicationPreferencesCallBack.onUpdateCommunicationPreferencesFailed(e);
                        updateUserCommunicationPreferencesCallBack.onAnyUpdateUserCommunicationPreferences();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "updateUserCommunicationPreferences onComplete");
                        updateUserCommunicationPreferencesCallBack.onAnyUpdateUserCommunicationPreferences();
                    }
                });
    }


    /**
     * Result hooks for getAreaByCitySuggestions. The error hook takes no arguments, so the caller
     * learns only that the request failed, not why.
     */
    public interface GetAreasByCitySuggestionsCallback {
        void onGetAreasByCitySuggestionsSuccess(AddressAreasResponse response);

        void onGetAreasByCitySuggestionsError();

        void onGetAreasByCitySuggestionsAny();

    }


    /**
     * Passes the city string unchanged to the service's getMiddleEastAreasByCitiesSuggestions and
     * forwards the AddressAreasResponse as is. onNext does not log, unlike most observers here.
     */
    public void getAreaByCitySuggestions(GetAreasByCitySuggestionsCallback getAreasByCitySuggestionsCallback,
                                         String city) {
        serviceCall.getMiddleEastAreasByCitiesSuggestions(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressAreasResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "getAreasByCitySuggestions onSubscribe");
                    }

                    @Override
                    public void onNext(AddressAreasResponse response) {
                        getAreasByCitySuggestionsCallback.onGetAreasByCitySuggestionsSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "getAreasByCitySuggestions onError");
                        // The Throwable is dropped after this point; only the log line records
                        // that an error happened.
                        getAreasByCitySuggestionsCallback.onGetAreasByCitySuggestionsError();
                        getAreasByCitySuggestionsCallback.onGetAreasByCitySuggestionsAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "getAreasByCitySuggestions onComplete");
                        getAreasByCitySuggestionsCallback.onGetAreasByCitySuggestionsAny();
                    }
                });
    }

    /**
     * Result hooks for getDistrictsByCitySuggestions. The bridge handler comes first in these
     * signatures, the reverse of the other interfaces.
     */
    public interface GetDistrictsByCitySuggestionsCallback {

        void onGetDistrictsByCitySuggestionsSuccess(Callback handler, TurkeyCitiesResponse response);

        void onGetDistrictsByCitySuggestionsError(Callback handler, Throwable e);

        void onGetDistrictsByCitySuggestionsAny();

    }


    /**
     * Sends the city to getDistrictsByCitiesSuggestions and hands the TurkeyCitiesResponse,
     * unchanged, to the success hook together with the handler passed in.
     */
    public void getDistrictsByCitySuggestions(GetDistrictsByCitySuggestionsCallback getDistrictsByCitySuggestionsCallback,
                                              String city, Callback handler) {
        serviceCall.getDistrictsByCitiesSuggestions(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TurkeyCitiesResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "getDistrictsByCitySuggestions onSubscribe");
                    }

                    @Override
                    public void onNext(TurkeyCitiesResponse response) {
                        getDistrictsByCitySuggestionsCallback.onGetDistrictsByCitySuggestionsSuccess(handler, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "getDistrictsByCitySuggestions onError");
                        getDistrictsByCitySuggestionsCallback.onGetDistrictsByCitySuggestionsError(handler, e);
                        getDistrictsByCitySuggestionsCallback.onGetDistrictsByCitySuggestionsAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "getDistrictsByCitySuggestions onComplete");
                        getDistrictsByCitySuggestionsCallback.onGetDistrictsByCitySuggestionsAny();
                    }
                });
    }


    /**
     * Result hooks for getCitiesSuggestions. Success receives only the list of CCity entries, not
     * the enclosing response.
     */
    public interface GetCitiesSuggestionsCallback {

        void onGetCitiesSuggestionsSuccess(Callback handler, List<RomaniaCitiesResponse.CCity> response);

        void onGetCitiesSuggestionsError(Callback handler, Throwable e);

        void onGetCitiesSuggestionsAny();

    }


    /**
     * The map step unwraps the city list before any threading, so the callback never sees
     * RomaniaCitiesResponse. In RxJava 2 a mapper that returns null is turned into a
     * NullPointerException delivered to onError, so a response whose getC_cityList is null ends in
     * onGetCitiesSuggestionsError rather than success.
     */
    public void getCitiesSuggestions(GetCitiesSuggestionsCallback getCitiesSuggestionsCallback,
                                     String county, Callback handler) {
        serviceCall.getCitiesSuggestions(county)
                .map(RomaniaCitiesResponse::getC_cityList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<RomaniaCitiesResponse.CCity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "getCitiesSuggestions onSubscribe");
                    }

                    @Override
                    public void onNext(List<RomaniaCitiesResponse.CCity> response) {
                        getCitiesSuggestionsCallback.onGetCitiesSuggestionsSuccess(handler, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "getCitiesSuggestions onError");
                        getCitiesSuggestionsCallback.onGetCitiesSuggestionsError(handler, e);
                        getCitiesSuggestionsCallback.onGetCitiesSuggestionsAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "getCitiesSuggestions onComplete");
                        getCitiesSuggestionsCallback.onGetCitiesSuggestionsAny();
                    }
                });
    }

    /**
     * Result hooks for fetchUserAddresses. Success and failure carry the bridge callback, and the
     * Any hook takes none.
     */
    public interface FetchUserAddressesCallBack {

        void onFetchingUserAddressesSuccessful(UserAddresses userAddresses, Callback bridgeHandlerCallback);

        void onFetchingUserAddressesFailed(Throwable error, Callback bridgeHandlerCallback);

        void onFetchingUserAddressesAny();

    }


    /**
     * start and count are passed to getUserAddresses unchanged, with no range check here. The
     * UserAddresses result goes to the success hook, and the Any hook fires once from whichever
     * terminal event arrives.
     */
    public void fetchUserAddresses(FetchUserAddressesCallBack fetchUserAddressesCallBack,
                                   String customerId, int start, int count, Callback bridgeHandlerCallback) {
        serviceCall.getUserAddresses(customerId, start, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserAddresses>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "getUserAddresses onSubscribe");
                    }

                    @Override
                    public void onNext(UserAddresses response) {
                        Aoc2Log.d(TAG, "getUserAddresses onNext");
                        fetchUserAddressesCallBack.onFetchingUserAddressesSuccessful(response, bridgeHandlerCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "getUserAddresses onError");
                        fetchUserAddressesCallBack.onFetchingUserAddressesFailed(e, bridgeHandlerCallback);
                        fetchUserAddressesCallBack.onFetchingUserAddressesAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "updateUserCommunicationPreferences onComplete");
                        fetchUserAddressesCallBack.onFetchingUserAddressesAny();
                    }
                });
    }

    /**
     * Result hooks for setUserInvoiceAddress. Success receives the response as a JSON string.
     */
    public interface SetUserInvoiceAddressesCallBack {
        void onSettingUserInvoiceAddressSuccessful(String jsonString, Callback bridgeHandlerCallback);
        void onSettingUserInvoiceAddressFailed(Throwable error, Callback bridgeHandlerCallback);
        void onSettingUserInvoiceAddressAny();
    }

    /**
     * Keyed by basketId and customerAddressId rather than a customer id. The untyped response is
     * serialized with a new Gson in onNext. onComplete does not call the Any hook, so
     * onSettingUserInvoiceAddressAny runs only when the request fails.
     */
    public void setUserInvoiceAddress(SetUserInvoiceAddressesCallBack setUserInvoiceAddressesCallBack,
                                      String basketId, String customerAddressId, Callback bridgeHandlerCallback) {
        serviceCall.setUserInvoiceAddress(basketId, customerAddressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "setUserInvoiceAddress onSubscribe");
                    }

                    @Override
                    public void onNext(Object response) {
                        Aoc2Log.d(TAG, "setUserInvoiceAddress onNext");
                        Gson gson = new Gson();
                        setUserInvoiceAddressesCallBack.onSettingUserInvoiceAddressSuccessful(gson.toJson(response), bridgeHandlerCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "deleteUserAddress onError");
                        setUserInvoiceAddressesCallBack.onSettingUserInvoiceAddressFailed(e, bridgeHandlerCallback);
                        setUserInvoiceAddressesCallBack.onSettingUserInvoiceAddressAny();
                    }

                    @Override
                    public void onComplete() {
                        // Completion only logs; a successful request ends with
                        // onSettingUserInvoiceAddressSuccessful and no Any call.
                        Aoc2Log.d(TAG, "setUserInvoiceAddress onComplete");
                    }
                });
    }

    /**
     * Result hooks for deleteUserAddress. Success carries no payload, only the bridge callback.
     */
    public interface DeleteUserAddressCallBack {

        void onDeleteUserAddressSuccess(Callback bridgeHandlerCallback);

        void onDeleteUserAddressFailed(Throwable error, Callback bridgeHandlerCallback);

        void onDeleteUserAddressAny();

    }


    /**
     * The service returns the full Retrofit Response, so the status code is inspected in onNext
     * instead of relying on onError alone. Failures in transport, or anything the service turns
     * into an error, still reach onError.
     */
    public void deleteUserAddress(DeleteUserAddressCallBack deleteUserAddressCallBack,
                                  String customerId, String addressId, Callback bridgeHandlerCallback) {
        serviceCall.deleteUserAddress(customerId, addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "deleteUserAddress onSubscribe");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        Aoc2Log.d(TAG, "deleteUserAddress onNext");
                        // Any 2xx code counts as success. Any other code that reaches onNext is
                        // reported as a failure, followed by onDeleteUserAddressAny.
                        // onComplete then calls the Any hook again, so it can run twice for one
                        // request.
                        if (response.isSuccessful()) {
                            deleteUserAddressCallBack.onDeleteUserAddressSuccess(bridgeHandlerCallback);
                        } else {
                            // HttpException built from the response carries its status code and
                            // message. The failure hook therefore receives a Throwable of the same
                            // kind whether the problem came through onNext or onError.
                            deleteUserAddressCallBack.onDeleteUserAddressFailed(new HttpException(response), bridgeHandlerCallback);
                            deleteUserAddressCallBack.onDeleteUserAddressAny();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "deleteUserAddress onError");
                        deleteUserAddressCallBack.onDeleteUserAddressFailed(e, bridgeHandlerCallback);
                        deleteUserAddressCallBack.onDeleteUserAddressAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "deleteUserAddresse onComplete");
                        deleteUserAddressCallBack.onDeleteUserAddressAny();
                    }
                });
    }


    /**
     * Result hooks for addUserAddress. Success receives the created address as a JSON string.
     */
    public interface AddUserAddressCallBack {

        void onAddUserAddressSuccess(String jsonString, Callback bridgeHandlerCallback);

        void onAddUserAddressFailed(Throwable error, Callback bridgeHandlerCallback);

        void onAddUserAddressAny();

    }


    /**
     * Sends rnUserAddress for customerId. The returned address is serialized with the shared gson
     * before observeOn, so the conversion runs off the main thread and any serialization error
     * reaches onError. The Any hook fires once from whichever terminal event arrives.
     */
    public void addUserAddress(AddUserAddressCallBack addUserAddressCallBack,
                               String customerId, RNUserAddress rnUserAddress, Callback bridgeHandlerCallback) {
        serviceCall.addUserAddress(customerId, rnUserAddress)
                .subscribeOn(Schedulers.io())
                .map(gson::toJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "addUserAddress onSubscribe");
                    }

                    @Override
                    public void onNext(String jsonString) {
                        Aoc2Log.d(TAG, "addUserAddress onNext");
                        addUserAddressCallBack.onAddUserAddressSuccess(jsonString, bridgeHandlerCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "addUserAddress onError");
                        addUserAddressCallBack.onAddUserAddressFailed(e, bridgeHandlerCallback);
                        addUserAddressCallBack.onAddUserAddressAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "addUserAddress onComplete");
                        addUserAddressCallBack.onAddUserAddressAny();
                    }
                });
    }


    /**
     * Result hooks for updateUserAddress, with the same shape as AddUserAddressCallBack.
     */
    public interface UpdateUserAddressCallBack {

        void onUpdateUserAddressSuccess(String jsonString, Callback bridgeHandlerCallback);

        void onUpdateUserAddressFailed(Throwable error, Callback bridgeHandlerCallback);

        void onUpdateUserAddressAny();

    }


    /**
     * Replaces address addressId of customerId with rnUserAddress. As in addUserAddress, the
     * response becomes JSON through the shared gson before it reaches the main thread, and the Any
     * hook follows success or failure once.
     */
    public void updateUserAddress(UpdateUserAddressCallBack updateUserAddressCallBack,
                                  String customerId, String addressId, RNUserAddress rnUserAddress,
                                  Callback bridgeHandlerCallback) {
        serviceCall.updateUserAddress(customerId, addressId, rnUserAddress)
                .subscribeOn(Schedulers.io())
                .map(gson::toJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "updateUserAddress onSubscribe");
                    }

                    @Override
                    public void onNext(String jsonString) {
                        Aoc2Log.d(TAG, "updateUserAddress onNext");
                        updateUserAddressCallBack.onUpdateUserAddressSuccess(jsonString, bridgeHandlerCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "updateUserAddress onError");
                        updateUserAddressCallBack.onUpdateUserAddressFailed(e, bridgeHandlerCallback);
                        updateUserAddressCallBack.onUpdateUserAddressAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "updateUserAddress onComplete");
                        updateUserAddressCallBack.onUpdateUserAddressAny();
                    }
                });
    }


    /**
     * Result hooks for getUserCookies. Success receives a single cookie string built from response
     * headers, and no hook takes a bridge callback.
     */
    public interface UserCookieCallback {
        void onUserCookieSuccess(String cookies);

        void onUserCookieError(Throwable error);

        void onUserCookieAny();

    }


    /**
     * Posts the CookieBody and reads only the Set-Cookie headers of the Retrofit Response; the
     * body is ignored. The status code is not checked, so headers are read from any response that
     * reaches onNext. The Any hook fires from onError or onComplete.
     */
    public void getUserCookies(UserCookieCallback userCookieCallback, CookieBody body) {
        serviceCall.getUserCookies(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "userCookie onSubscribe");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        Aoc2Log.d(TAG, "userCookie onNext");
                        // Keeps only the session cookies, joined as "name=value" pairs
                        String cookies = "";
                        // values returns every Set-Cookie header; with none, the loop does nothing
                        // and the result stays the empty string.
                        for (String cookie : response.headers().values("Set-Cookie")) {
                            // contains matches the text anywhere in the header line, so a header
                            // is kept if any of the three names appears in its name, value or
                            // attributes.
                            if (cookie.contains("dwanonymous") || cookie.contains("dwsid") || cookie.contains("dwsecuretoken")) {
                                // HttpCookie.parse returns a list, and only its first cookie is
                                // used. It throws IllegalArgumentException on a malformed header,
                                // which this loop does not catch.
                                HttpCookie httpCookie = HttpCookie.parse(cookie).get(0);
                                cookies += httpCookie.getName() + "=" + httpCookie.getValue() + ";";
                            }
                        }
                        // The trailing separator is trimmed only when something was collected.
                        // Example: headers "dwsid=abc; Path=/" and "dwsecuretoken=x9; Secure"
                        // build "dwsid=abc;dwsecuretoken=x9;", and substring removes the last ";"
                        // to give "dwsid=abc;dwsecuretoken=x9". With no matching header the
                        // callback still runs, receiving "".
                        userCookieCallback.onUserCookieSuccess(cookies.isEmpty() ? cookies : cookies.substring(0, cookies.length() - 1));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Aoc2Log.d(TAG, "userCookie onError");
                        userCookieCallback.onUserCookieError(e);
                        userCookieCallback.onUserCookieAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "userCookie onComplete");
                        userCookieCallback.onUserCookieAny();
                    }
                });
    }
}
