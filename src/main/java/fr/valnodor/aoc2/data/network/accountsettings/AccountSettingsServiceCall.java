/*
 * Turns account-settings operations into HTTP requests: profile, loyalty status, communication
 * preferences, addresses, billing address, email, password, session cookies and city lookups. Each
 * public method builds an ordered list of path segments. It passes that list, usually with the
 * current locale config, to AccountSettingsUrlBuilder to get a full URL. It then hands the URL and
 * any body to the Retrofit interface UserInfoRequestAPI and returns its RxJava Observable
 * unchanged. The Retrofit proxy is created once in the constructor from the parent's request
 * builder, so every call shares that builder's configuration.
 */
package fr.valnodor.aoc2.data.network.accountsettings;

import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.AddressAreasResponse;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.RNUserAddress;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.UserAddresses;
import fr.valnodor.aoc2.data.accountsettings.communicationsettings.RNUserCommunicationPreferences;
import fr.valnodor.aoc2.data.accountsettings.profilesettings.CookieBody;
import fr.valnodor.aoc2.data.accountsettings.profilesettings.RNUpdateLoyaltyStatusBody;
import fr.valnodor.aoc2.data.accountsettings.profilesettings.RNUserProfileInfo;
import fr.valnodor.aoc2.data.accountsettings.profilesettings.UpdateEmailBody;
import fr.valnodor.aoc2.data.accountsettings.profilesettings.UpdatePasswordBody;
import fr.valnodor.aoc2.data.accountsettings.romaniacities.RomaniaCitiesResponse;
import fr.valnodor.aoc2.data.accountsettings.turkeycities.TurkeyCitiesResponse;
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall;
import fr.valnodor.aoc2.data.network.MockServiceConfig;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.LocaleUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Used to connect through the {@link BaseApiValnodorServiceCall}, a request api and register a service call
 */
public class AccountSettingsServiceCall extends BaseApiValnodorServiceCall {

    private final UserInfoRequestAPI userInfoRequestAPI;
    /**
     * Converts path segments plus locale and query values into the URL passed to the proxy; it is
     * built from the same preferences object handed to the parent.
     */
    private final AccountSettingsUrlBuilder accountSettingsUrlBuilder;

    public AccountSettingsServiceCall(Aoc2SharedPreferences aoc2SharedPreferences, MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
        // The parent's request builder must already be usable here, because the proxy is created
        // right after super returns and is never replaced.
        this.userInfoRequestAPI = getRequestBuilder().create(UserInfoRequestAPI.class);
        this.accountSettingsUrlBuilder = new AccountSettingsUrlBuilder(aoc2SharedPreferences);
    }

    /**
     * Sends a PATCH to customers/{customerId}, for example ["customers", "42"] for id "42".
     * dataId, verificationCode and missionType reach only the URL builder, never the body.
     */
    public Observable<User> updateUserInfo(String customerId, RNUserProfileInfo newRNUserProfileInfo, String dataId,
                                           String verificationCode, String missionType) {
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("customers");
        pathParameters.add(customerId);
        return userInfoRequestAPI.updateUserInfo(accountSettingsUrlBuilder.updateUserInfo(pathParameters,
                LocaleUtils.getLocaleConfig(), dataId, verificationCode, missionType), newRNUserProfileInfo);
    }

    /**
     * Uses the same customers/{customerId} segments as the profile update, but a different URL
     * builder method and body type. The reply is left untyped as Object.
     */
    public Observable<Object> updateUserLoyaltyStatus(String customerId, RNUpdateLoyaltyStatusBody rnUpdateLoyaltyStatus) {
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("customers");
        pathParameters.add(customerId);
        return userInfoRequestAPI.updateUserLoyaltyStatus(accountSettingsUrlBuilder.updateUserLoyaltyStatus(pathParameters,
                LocaleUtils.getLocaleConfig()), rnUpdateLoyaltyStatus);
    }

    public Observable<User> updateUserCommunicationPreferences(String customerId, RNUserCommunicationPreferences newRNCommunicationPreferences) {
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("customers");
        pathParameters.add(customerId);
        return userInfoRequestAPI.updateUserCommunicationPreferences(accountSettingsUrlBuilder.updateUserCommunicationPreferences(pathParameters,
                LocaleUtils.getLocaleConfig()), newRNCommunicationPreferences);
    }

    /**
     * The URL builder takes count before start, the reverse of this method's order. For example,
     * start 0 and count 10 arrive there as (…, 10, 0), so keep that order when editing either
     * signature.
     */
    public Observable<UserAddresses> getUserAddresses(String customerId, int start, int count) {
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("customers");
        pathParameters.add(customerId);
        pathParameters.add("addresses");
        return userInfoRequestAPI.getUserAddresses(accountSettingsUrlBuilder.getUserAddresses(pathParameters,
                LocaleUtils.getLocaleConfig(), count, start));
    }

    /**
     * PUTs to baskets/{basketId}/billing_address, with the chosen customer address id carried only
     * through the URL builder.
     */
    public Observable<Object> setUserInvoiceAddress(String basketId,
                                                    String customerAddressId) {
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("baskets");
        pathParameters.add(basketId);
        pathParameters.add("billing_address");

        // An empty map is sent because the interface method declares a @Body, and Retrofit rejects
        // a null body value.
        return userInfoRequestAPI.setUserInvoiceAddress(accountSettingsUrlBuilder.setUserInvoiceAddress(pathParameters,
                LocaleUtils.getLocaleConfig(), customerAddressId), new HashMap<>());
    }

    /**
     * Deletes customers/{customerId}/addresses/{addresseId}. The result is wrapped in Response, so
     * the caller gets the status code and headers along with the body.
     */
    public Observable<Response<Object>> deleteUserAddress(String customerId, String addresseId) {
        List<String> pathParameters = new ArrayList<>();

        pathParameters.add("customers");
        pathParameters.add(customerId);
        pathParameters.add("addresses");
        pathParameters.add(addresseId);
        return userInfoRequestAPI.deleteUserAddress(accountSettingsUrlBuilder.deleteUserAddress(pathParameters,
                LocaleUtils.getLocaleConfig()));
    }

    /**
     * POSTs the new address to the addresses collection without an id. The update below PATCHes
     * the same path with the address id appended.
     */
    public Observable<RNUserAddress> addUserAddress(String customerId, RNUserAddress body) {
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("customers");
        pathParameters.add(customerId);
        pathParameters.add("addresses");
        return userInfoRequestAPI.addUserAddress(accountSettingsUrlBuilder.addUserAddress(pathParameters,
                LocaleUtils.getLocaleConfig()), body);
    }

    public Observable<RNUserAddress> updateUserAddress(String customerId, String addresseId, RNUserAddress body) {
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("customers");
        pathParameters.add(customerId);
        pathParameters.add("addresses");
        pathParameters.add(addresseId);
        return userInfoRequestAPI.updateUserAddress(accountSettingsUrlBuilder.updateUserAddress(pathParameters,
                LocaleUtils.getLocaleConfig()), body);
    }

    public Observable<User> updateUserEmail(String customerId, UpdateEmailBody body) {
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("customers");
        pathParameters.add(customerId);
        return userInfoRequestAPI.updateUserEmail(accountSettingsUrlBuilder.updateUserEmail(pathParameters,
                LocaleUtils.getLocaleConfig()), body);
    }


    /**
     * PUTs the password body to customers/{customerId}/password, unlike the email change, which
     * PATCHes the customer itself.
     */
    public Observable<Object> updateUserPassword(String customerId, UpdatePasswordBody body) {
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("customers");
        pathParameters.add(customerId);
        pathParameters.add("password");
        return userInfoRequestAPI.updateUserPassword(accountSettingsUrlBuilder.updateUserPassword(pathParameters,
                LocaleUtils.getLocaleConfig()), body);
    }

    /**
     * POSTs to sessions. The Response wrapper keeps the status and headers available to the
     * caller, not just the parsed body.
     */
    public Observable<Response<Object>> getUserCookies(CookieBody body) {
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("sessions");
        return userInfoRequestAPI.userCookies(accountSettingsUrlBuilder.userCookie(pathParameters,
                LocaleUtils.getLocaleConfig()), body);


    }

    /**
     * The search text becomes the last path segment as given. Unlike the other lookups, no locale
     * config is passed to the URL builder here.
     */
    public Observable<RomaniaCitiesResponse> getCitiesSuggestions(String text) {
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("custom_objects");
        pathParameters.add("RomaniaCities");
        pathParameters.add(text);
        return userInfoRequestAPI.getCitiesSuggestions(accountSettingsUrlBuilder.getCitiesSuggestions(pathParameters));
    }

    public Observable<TurkeyCitiesResponse> getDistrictsByCitiesSuggestions(String text) {
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("custom_objects");
        pathParameters.add("TurkeyCities");
        pathParameters.add(text);
        return userInfoRequestAPI.getDistrictsByCitySuggestions(accountSettingsUrlBuilder.getDistrictsByCitySuggestions(pathParameters, LocaleUtils.getLocaleConfig()));
    }

    public Observable<AddressAreasResponse> getMiddleEastAreasByCitiesSuggestions(String text) {
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("custom_objects");
        pathParameters.add("MiddleEastCities");
        // The key is prefixed with the current market and a hyphen, so market "M" and text "abc"
        // give the segment "M-abc".
        pathParameters.add(MarketConfig.market + "-" + text);
        return userInfoRequestAPI.getAreasByCitySuggestions(accountSettingsUrlBuilder.getAreasByCitySuggestions(pathParameters, LocaleUtils.getLocaleConfig()));
    }

    interface UserInfoRequestAPI {

        @GET
        Observable<UserAddresses> getUserAddresses(@Url String url);

        @PATCH
        Observable<User> updateUserInfo(@Url String url, @Body RNUserProfileInfo body);

        @PATCH
        Observable<Object> updateUserLoyaltyStatus(@Url String url, @Body RNUpdateLoyaltyStatusBody body);

        @PATCH
        Observable<User> updateUserEmail(@Url String url, @Body UpdateEmailBody body);

        @PATCH
        Observable<User> updateUserCommunicationPreferences(@Url String url, @Body RNUserCommunicationPreferences body);

        @PUT
        Observable<Object> updateUserPassword(@Url String url, @Body UpdatePasswordBody body);

        /**
         * Paired with the empty map built in setUserInvoiceAddress; the server gets the address id
         * from the URL, not the body.
         */
        @PUT
        Observable<Object> setUserInvoiceAddress(@Url String url, @Body Map<Object, Object> body);

        @DELETE
        Observable<Response<Object>> deleteUserAddress(@Url String url);

        @PATCH
        Observable<RNUserAddress> updateUserAddress(@Url String url, @Body RNUserAddress body);

        @POST
        Observable<RNUserAddress> addUserAddress(@Url String url, @Body RNUserAddress body);

        @POST
        Observable<Response<Object>> userCookies(@Url String url, @Body CookieBody body);

        @GET
        Observable<RomaniaCitiesResponse> getCitiesSuggestions(@Url String url);

        @GET
        Observable<TurkeyCitiesResponse> getDistrictsByCitySuggestions(@Url String url);

        @GET
        Observable<AddressAreasResponse> getAreasByCitySuggestions(@Url String url);
    }
}
