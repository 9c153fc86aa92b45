/*
 * Drives the React Native address form. The bridge calls push and performAction with JSON strings,
 * which Gson parses to choose a coordinator screen or a repository request. The repository and DQE
 * callbacks later reply on the Callback that was passed along, usually as a JSON string. Picks
 * made on native screens come back through the interface methods and are answered on
 * bridgeHandler, which is the callback stored by the most recent push or performAction.
 * onViewReady must run before getRNData, because it fills the address fields that getRNData reads.
 */
package fr.valnodor.aoc2.ui.accountsettings.addressesettings.adressesform;

import android.app.Application;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.local.LocationParams;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.AddressArea;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.AddressAreasResponse;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.AddressCitiesResponse;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.RNEditUserAddress;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.RNUserAddress;
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.RNUserAddressData;
import fr.valnodor.aoc2.data.accountsettings.romaniacities.RomaniaCitiesResponse;
import fr.valnodor.aoc2.data.accountsettings.turkeycities.TurkeyCitiesResponse;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.dqe.DQERepository;
import fr.valnodor.aoc2.data.dqe.DQERepositoryImpl;
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault;
import fr.valnodor.aoc2.data.network.ErrorBodyReader;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl;
import fr.valnodor.aoc2.ui.base.Dialog;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class RNAddressFormActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNAccountSettingsCoordinatorImpl> implements RNAddressFormActivityViewModel,
        RNAccountSettingsRepository.AddUserAddressCallBack, RNAccountSettingsRepository.UpdateUserAddressCallBack,
        DQERepositoryImpl.DQEPhoneNumberCallback, DQERepositoryImpl.DQECitySuggestionCallback, DQERepositoryImpl.DQEAddressSuggestionCallback,
        RNAccountSettingsRepository.GetCitiesSuggestionsCallback, RNAccountSettingsRepository.GetDistrictsByCitySuggestionsCallback,
        RNAccountSettingsRepository.GetAreasByCitySuggestionsCallback {

    private static final String TAG = RNAddressFormActivityViewModelImpl.class.getSimpleName();


    private final RNAccountSettingsRepository rnAccountSettingsRepository;

    private final DQERepository dqeRepository;

    /**
     * Starts false. Only the update branch of performAction sets it, and onUpdateUserAddressAny
     * clears it.
     */
    private boolean isAddressEditing = false;

    private final Gson gson = new Gson();

    /**
     * Both address fields stay null until onViewReady parses them. rnUserAddress comes from a JSON
     * string nested in the address field of rnUserAddressData.
     */
    private RNUserAddressData rnUserAddressData;
    private RNUserAddress rnUserAddress;

    /**
     * Holds the city value. It comes from the edited address in onViewReady, from the area request
     * in push, or from a picked label in onSelectCityFromGenericSelector.
     */
    private String city;

    /**
     * Kept from the last city-select push so that a label picked in the list can be mapped back to
     * its value. It is null until such a push.
     */
    private AddressCitiesResponse addressCitiesResponse;

    /**
     * Takes the concrete DQERepositoryImpl but keeps it only as the DQERepository interface.
     */
    public RNAddressFormActivityViewModelImpl(final Application application, final RNAccountSettingsRepository rnAccountSettingsRepository,
                                              final RNAccountSettingsCoordinatorImpl coordinator,
                                              final SettingsConfigurationRepository settingsConfigurationRepository,
                                              final SiteConfigurationRepository siteConfigurationRepository, final DQERepositoryImpl dqeRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);
        this.rnAccountSettingsRepository = rnAccountSettingsRepository;
        this.dqeRepository = dqeRepository;
        Aoc2Log.d(TAG, "in " + TAG);
    }

    @Override
    public void push(final String screenName, final String params, final Callback callback) {
        // Saving the callback here lets later picks from the map or list screens answer this same
        // bridge request.
        bridgeHandler = callback;
        // The map branch expects params to be a JSON object of strings and forwards only its
        // country entry. A screen name that matches no branch only replaces bridgeHandler.
        if (screenName.equals(RNAccountSettingsCoordinatorImpl.ACCOUNT_SETTINGS_ADDRESS_MAP)) {
            final Map<String, String> data = gson.fromJson(params, new TypeToken<Map<String, String>>() {
            }.getType());
            coordinator.onAddressMapClicked(data.get("country"));
        } else if (screenName.equals(RNAccountSettingsCoordinatorImpl.ACCOUNT_ADDRESS_SELECT_CITY)) {
            // Gson returns null for empty input, so no list opens in that case.
            addressCitiesResponse = gson.fromJson(params, AddressCitiesResponse.class);
            if (addressCitiesResponse != null) {
                coordinator.gotoLocationList(this, new LocationParams(LocationParams.LocationType.CITY, addressCitiesResponse.toStringListOfCities()));
            }
        } else if (screenName.equals(RNAccountSettingsCoordinatorImpl.ACCOUNT_ADDRESS_SELECT_AREA)) {
            // The overlay stays up until an area callback hides it. The list opens only from
            // onGetAreasByCitySuggestionsSuccess, not here.
            showWaitBlack(true);
            final Map<String, String> data = gson.fromJson(params, new TypeToken<Map<String, String>>() {
            }.getType());
            city = data.get("selectedCity");
            rnAccountSettingsRepository.getAreaByCitySuggestions(this, city);
        }
    }

    @Override
    public void pop() {
        coordinator.onAddressFormEnded(this);
    }

    @Override
    public void onAny() {

    }

    @Override
    public void performAction(final String actionName, final String params, final Callback jsonCallback) {
        // This also overwrites bridgeHandler, so later picks are answered on the callback of
        // whichever push or action came last.
        bridgeHandler = jsonCallback;
        // Each branch parses params as JSON. An action name that matches no branch gets no reply
        // at all.
        if (actionName.equals(RNActionNames.CREATE_ADDRESS.getActionName())) {
            if (aoc2SharedPreferences.getCustomerId() != null) {
                // Create and update show the overlay only once a customer ID exists.
                showWaitBlack(true);
                final RNUserAddress bodyRequest = gson.fromJson(params, RNUserAddress.class);
                // The callback is passed through so the repository can hand it back to
                // onAddUserAddressSuccess or onAddUserAddressFailed.
                rnAccountSettingsRepository.addUserAddress(this, aoc2SharedPreferences.getCustomerId(), bodyRequest, jsonCallback);
            } else {
                // The failure handler answers this plain Throwable with an empty JSON object.
                onAddUserAddressFailed(new Throwable("Null Customer ID"), jsonCallback);
            }
        } else if (RNActionNames.UPDATE_ADDRESS.getActionName().equals(actionName)) {
            if (aoc2SharedPreferences.getCustomerId() != null) {
                showWaitBlack(true);
                // This flag is reset when the update finishes. Until then it silences city and
                // address suggestion results on this form.
                isAddressEditing = true;
                final RNEditUserAddress bodyRequest = gson.fromJson(params, RNEditUserAddress.class);
                // The old address id and the new address are taken from the parsed edit body and
                // passed as separate arguments.
                rnAccountSettingsRepository.updateUserAddress(this, aoc2SharedPreferences.getCustomerId(), bodyRequest.getOldAddressId(),
                        bodyRequest.getAddress(), jsonCallback);
            } else {
                onUpdateUserAddressFailed(new Throwable("Null Customer ID"), jsonCallback);
            }
        } else if (RNActionNames.VALIDATE_PHONE_NUMBER.getActionName().equals(actionName)) {
            final Map<String, String> data = gson.fromJson(params, new TypeToken<Map<String, String>>() {
            }.getType());
            // isAddressEditing does not gate phone validation, so its reply is sent even while an
            // update is running.
            dqeRepository.validatePhoneNumber(this, data.get("phone"), data.get("country"), jsonCallback);
        } else if (RNActionNames.CITY_SUGGESTION.getActionName().equals(actionName)) {
            final Map<String, String> data = gson.fromJson(params, new TypeToken<Map<String, String>>() {
            }.getType());
            dqeRepository.getCitySuggestion(this, data.get("zipCode"), data.get("country"), jsonCallback);
        } else if (RNActionNames.ADDRESS_SUGGESTION.getActionName().equals(actionName)) {
            final Map<String, String> data = gson.fromJson(params, new TypeToken<Map<String, String>>() {
            }.getType());
            // This action reads the country from the pays key, while the other actions read it
            // from country.
            dqeRepository.getAddressSuggestion(this, data.get("address"), data.get("pays"), jsonCallback);
        } else if (RNActionNames.GET_CITIES.getActionName().equals(actionName)) {
            final Map<String, String> data = gson.fromJson(params, new TypeToken<Map<String, String>>() {
            }.getType());
            // Reads the county key. The result arrives in onGetCitiesSuggestionsSuccess and is
            // serialized back to JSON there.
            rnAccountSettingsRepository.getCitiesSuggestions(this, data.get("county"), jsonCallback);
        } else if (RNActionNames.GET_DISTRICT_BY_CITY.getActionName().equals(actionName)) {
            final Map<String, String> data = gson.fromJson(params, new TypeToken<Map<String, String>>() {
            }.getType());
            rnAccountSettingsRepository.getDistrictsByCitySuggestions(this, data.get("city"), jsonCallback);
        }
    }

    @Override
    public void onViewReady(final String initialData) {
        // initialData must be a JSON object whose address field is itself a JSON string, so
        // parsing takes two steps.
        rnUserAddressData = gson.fromJson(initialData, RNUserAddressData.class);
        rnUserAddress = gson.fromJson(rnUserAddressData.getAddress(), RNUserAddress.class);
        // A non-null address id means an existing address is being edited, so the edit title is
        // shown and city is seeded from it. Without an id the create title is used.
        if (rnUserAddress.getAddressId() != null) {
            city = rnUserAddress.getCity();
            toolbarTitleRes.setValue(R.string.header_pages_address_edit_title);
        } else {
            toolbarTitleRes.setValue(R.string.header_pages_address_create_title);
        }

        setRNViewBundle();
    }

    @Override
    protected Object getRNData() {
        // An edited address that has a scope yields {address, scope}. A new address without a
        // scope yields an empty map.
        final Map<String, Object> map = new HashMap<>();
        if (rnUserAddress.getAddressId() != null) {
            map.put("address", rnUserAddress);
        }
        if (rnUserAddressData.getScope() != null) {
            map.put("scope", rnUserAddressData.getScope());
        }
        return map;
    }

    @Override
    protected String getRNScreenName() {
        return "account.settings.addressForm";
    }

    @Override
    public void onAddUserAddressAny() {
        // Hides the overlay shown by the create branch of performAction.
        showWaitBlack(false);
    }

    @Override
    public void onAddUserAddressSuccess(final String address, final Callback jsonCallback) {
        jsonCallback.invoke(address);
    }

    @Override
    public void onAddUserAddressFailed(final Throwable throwable, final Callback jsonCallback) {

        // HTTP errors produce an error reply to the bridge. Any other failure is answered with an
        // empty JSON object.
        if (throwable instanceof HttpException) {
            final HttpException error = (HttpException) throwable;
            // The status code and the fault's raw error string become an INTERNAL RnError, which
            // is sent back as JSON.
            final SfccHttpErrorFault httpErrorFault = SfccHttpErrorFault.getHttpErrorFault(error, application);
            final RnError errorData = new RnError(error.code(), httpErrorFault.getRawErrorString(httpErrorFault), RnError.Type.INTERNAL);
            jsonCallback.invoke(errorData.toJson());
        } else {
            jsonCallback.invoke("{}");
        }
    }

    @Override
    public void onUpdateUserAddressAny() {
        isAddressEditing = false;
        showWaitBlack(false);
    }

    @Override
    public void onUpdateUserAddressSuccess(final String address, final Callback jsonCallback) {
        jsonCallback.invoke(address);
    }

    @Override
    public void onUpdateUserAddressFailed(final Throwable throwable, final Callback jsonCallback) {
        // Handles HTTP and other failures the same way as onAddUserAddressFailed.
        if (throwable instanceof HttpException) {
            final HttpException error = (HttpException) throwable;
            final SfccHttpErrorFault httpErrorFault = SfccHttpErrorFault.getHttpErrorFault(error, application);
            final RnError errorData = new RnError(error.code(), httpErrorFault.getRawErrorString(httpErrorFault), RnError.Type.INTERNAL);
            jsonCallback.invoke(errorData.toJson());
        } else {
            jsonCallback.invoke("{}");
        }
    }

    @Override
    public void onPhoneNumberValidated(final String phoneJSONValidated, final Callback jsonCallback) {
        jsonCallback.invoke(phoneJSONValidated);
    }

    @Override
    public void onPhoneNumberValidationError(final RnError errorData, final Callback jsonCallback) {
        jsonCallback.invoke(errorData.toJson());
    }

    @Override
    public void onGetCitySuggestionSuccess(final String citySuggestions, final Callback jsonCallback) {
        // Results that arrive during an update are dropped, and that bridge callback gets no
        // reply.
        if (!isAddressEditing) {
            jsonCallback.invoke(citySuggestions);
        }
    }

    @Override
    public void onGetCitySuggestionError(final RnError errorData, final Callback jsonCallback) {
        if (!isAddressEditing) {
            jsonCallback.invoke(errorData.toJson());
        }
    }

    @Override
    public void onGetAddressSuggestionSuccess(final String addressSuggestions, final Callback jsonCallback) {
        if (!isAddressEditing) {
            jsonCallback.invoke(addressSuggestions);
        }
    }

    @Override
    public void onGetAddressSuggestionError(final RnError errorData, final Callback jsonCallback) {
        if (!isAddressEditing) {
            jsonCallback.invoke(errorData.toJson());
        }
    }

    @Override
    public void onSelectAddressFromMapSuccess(final String addressData) {
        // Answers on the callback saved by the push that opened the map.
        bridgeHandler.invoke(addressData);
    }

    @Override
    public void onSelectCityFromGenericSelector(final String selectedCityLabel) {
        // Maps the picked label back to its value through the response stored in push. Example:
        // for the label L this sends {"city": value of L} and stores that value in city.
        city = addressCitiesResponse.getCityValueByLabel(selectedCityLabel);
        final Map<String, String> map = new HashMap<>();
        map.put("city", city);
        bridgeHandler.invoke(gson.toJson(map));
    }

    @Override
    public void onSelectAreaFromGenericSelector(final String selectedAreaLabel) {
        // The area goes back by its label, wrapped in an AddressArea and serialized by Gson.
        bridgeHandler.invoke(gson.toJson(new AddressArea(selectedAreaLabel)));
    }

    @Override
    public void onGetCitiesSuggestionsError(@NonNull final Callback callback, @NonNull final Throwable error) {
        // Only an HTTP error with a live context becomes a NATIVE RnError, whose message is
        // resolved against that context. Any other error, or a cleared weak reference, yields an
        // empty JSON object.
        if (error instanceof HttpException && weakContext.get() != null) {
            final HttpException httpException = (HttpException) error;
            final SfccHttpErrorFault errorFault = ErrorBodyReader.getErrorFault(httpException);
            final RnError rnError = new RnError(httpException.code(), errorFault.getErrorString(application).toString(weakContext.get()),
                    RnError.Type.NATIVE);
            // Errors and success are both answered on the callback the repository passed in.
            callback.invoke(rnError.toJson());
        } else {
            callback.invoke("{}");
        }
    }

    @Override
    public void onGetCitiesSuggestionsAny() {

    }

    @Override
    public void onGetCitiesSuggestionsSuccess(@NonNull final Callback callback, final List<RomaniaCitiesResponse.CCity> citiesSuggestions) {
        // The list of cities is serialized to a JSON array.
        callback.invoke(gson.toJson(citiesSuggestions));
    }

    @Override
    public void onGetDistrictsByCitySuggestionsError(@NonNull final Callback callback, @NonNull final Throwable error) {
        // Follows the same rules as onGetCitiesSuggestionsError.
        if (error instanceof HttpException && weakContext.get() != null) {
            final HttpException httpException = (HttpException) error;
            final SfccHttpErrorFault errorFault = ErrorBodyReader.getErrorFault(httpException);
            final RnError rnError = new RnError(httpException.code(), errorFault.getErrorString(application).toString(weakContext.get()),
                    RnError.Type.NATIVE);
            callback.invoke(rnError.toJson());
        } else {
            callback.invoke("{}");
        }
    }

    @Override
    public void onGetDistrictsByCitySuggestionsAny() {

    }

    @Override
    public void onGetDistrictsByCitySuggestionsSuccess(@NonNull final Callback callback, final TurkeyCitiesResponse turkeyCitiesResponse) {
        // Only the subdivisions list of the response is serialized and returned.
        callback.invoke(gson.toJson(turkeyCitiesResponse.getCSubdivisions()));
    }

    @Override
    public void onGetAreasByCitySuggestionsAny() {
        showWaitBlack(false);
    }

    @Override
    public void onGetAreasByCitySuggestionsError() {
        showWaitBlack(false);
        // The message is resolved from the application resources, which are always available.
        final Dialog.Builder builder = new Dialog.Builder().payload("getAddressAreaError").messageString(
                application.getResources().getString(R.string.form_recovery_error)).positiveButtonRes(R.string.ok).showButtons(1);
        dialog.setValue(builder.build());
    }

    @Override
    public void onGetAreasByCitySuggestionsSuccess(final AddressAreasResponse addressAreasResponse) {
        showWaitBlack(false);
        // The list opens marked as an AREA list and contains the area labels from the response.
        coordinator.gotoLocationList(this, new LocationParams(LocationParams.LocationType.AREA, addressAreasResponse.toStringListOfAreas()));
    }
}
