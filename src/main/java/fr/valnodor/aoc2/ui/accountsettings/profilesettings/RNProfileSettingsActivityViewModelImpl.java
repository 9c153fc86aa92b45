/*
 * Bridges actions from the React Native profile settings screen to native repositories and reports
 * results back through the bridge callback. performAction sends a customer info update to the
 * account settings repository and a phone check to the DQE repository. Each repository answers
 * through this object's callback methods, which invoke the bridge callback with JSON. A successful
 * update also replaces the user in the user view model and sends it to Batch tracking. push
 * intercepts navigation to phone validation, and pop hands control back to the coordinator.
 */
package fr.valnodor.aoc2.ui.accountsettings.profilesettings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.jetbrains.annotations.NotNull;

import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.account.authentication.remote.UserFormData;
import fr.valnodor.aoc2.data.account.phonevalidation.RNPhoneValidationData;
import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository;
import fr.valnodor.aoc2.data.accountsettings.profilesettings.RNUserProfileInfo;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.dqe.DQERepository;
import fr.valnodor.aoc2.data.dqe.DQERepositoryImpl;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.ui.accountsettings.MissionTypes;
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.LocaleUtils;
import fr.valnodor.aoc2.utils.batch.BatchUtils;
import fr.valnodor.aoc2.utils.tracking.treestructure.AccountScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * This object is the listener for both repositories, so their responses arrive on the methods
 * below with the bridge handler passed back.
 */
public class RNProfileSettingsActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNAccountSettingsCoordinatorImpl> implements RNProfileSettingsActivityViewModel, RNAccountSettingsRepository.UpdateUserInfoCallBack, DQERepositoryImpl.DQEPhoneNumberCallback {


    private final RNAccountSettingsRepository rnAccountSettingsRepository;
    private final DQERepository dqeRepository;
    private static final String TAG;
    /**
     * Used for push props and error serialization; updateUserInfo and the phone branch create
     * their own Gson instances.
     */
    private final Gson gson;

    static {
        TAG = "RNProfileSettingsActivityViewModelImpl";
    }

    public RNProfileSettingsActivityViewModelImpl(@NonNull Application application, RNAccountSettingsRepository rnAccountSettingsRepository, RNAccountSettingsCoordinatorImpl coordinator, SettingsConfigurationRepository settingsConfigurationRepository, SiteConfigurationRepository siteConfigurationRepository, DQERepositoryImpl dqeRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);
        this.rnAccountSettingsRepository = rnAccountSettingsRepository;
        this.dqeRepository = dqeRepository;
        gson = new Gson();
        Aoc2Log.d(TAG, "in RNProfileSettingsActivityViewModelImpl");
    }

    @Override
    public void performAction(String actionName, String params, Callback handler) {
        bridgeHandler = handler;
        if (RNActionNames.UPDATE_CUSTOMER_INFO.getActionName().equals(actionName)) {
            User user = getUserViewModel().getUserLiveData().getValue();
            // Both a loaded user and a stored customer id are required, though only the id is sent
            // on. If either is missing, the failure callback runs and shows a toast.
            if (user == null || aoc2SharedPreferences.getCustomerId() == null) {
                onUpdateUserInfoFailed(new Throwable("Null Customer ID"));
            } else {
                updateUserInfo(params, handler, aoc2SharedPreferences.getCustomerId());
            }
        } else if (RNActionNames.VALIDATE_PHONE_NUMBER.getActionName().equals(actionName)) {
            Gson gson = new Gson();
            // The anonymous TypeToken keeps the generic Map<String, String> type for Gson, so
            // params such as {"phone":"...","country":"FR"} become a string map. Its phone and
            // country entries go to the DQE repository.
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();

            Map<String, String> map = gson.fromJson(params, type);
            dqeRepository.validatePhoneNumber(
                    this,
                    map.get("phone"),
                    map.get("country"),
                    handler
            );
        }
    }


    @Override
    public void push(String route, @Nullable String props, @NonNull Callback callback) {
        // The phone validation route is handled natively: props are parsed as user form data and
        // labelled with origin "profile" for the coordinator. The callback goes unused on this
        // path, and every other route uses the base push.
        if ("account.phoneValidation".equals(route)) {
            RNPhoneValidationData rnPhoneValidationData = new RNPhoneValidationData("profile", gson.fromJson(props, UserFormData.class));
            coordinator.goToPhoneValidationForm(route, rnPhoneValidationData);
        } else
            super.push(route, props, callback);
    }

    private void updateUserInfo(String params, Callback handler, String customerId) {
        final Gson gson = new Gson();
        UserFormData userFormData = gson.fromJson(params, UserFormData.class);

        // The prefix sent by the screen is always overwritten with the LocaleUtils value before
        // the profile object is built.
        userFormData.setPhonePrefix(LocaleUtils.getWordingConfigCountry());

        final RNUserProfileInfo user = new RNUserProfileInfo(
                userFormData.getBirthday(),
                userFormData.getFirstName(),
                userFormData.getGender(),
                userFormData.getLastName(),
                userFormData.getPhonePrefix(),
                userFormData.getPhone(),
                userFormData.getLastName2(),
                userFormData.getCivility()
        );
        // A mission type is attached only when a birthday is present and the getIsUnlimited
        // preference is true; otherwise null is sent.
        String birthdayMission = null;
        if (user.getBirthday() != null
                && aoc2SharedPreferences.getIsUnlimited()) {

            birthdayMission = MissionTypes.BIRTHDAY_MISSION.getMissionType();
        }
        // Passing this object registers the callbacks below for the result, and the handler comes
        // back with them.
        rnAccountSettingsRepository.updateUserInfo(
                customerId,
                user,
                null,
                null,
                birthdayMission,
                handler,
                this
        );
    }

    @Override
    public void pop() {
        // The coordinator receives this view model to end the flow; the activity also calls pop
        // after a successful phone update result.
        coordinator.onUpdateProfileEnded(this);
    }

    @Override
    public void onViewReady(String params) {
        setRNViewBundle();
        // Each time the view reports ready, the analytics tree position is recorded under My
        // Account and settings.
        trackAnalyticsTreeStructureInfo(new AccountScreenData(TreeStructure.MyAccount, "settings", "my parameters", "my personal information"));
    }

    @Override
    public void onUpdateUserInfoSuccessful(@NotNull final User user, @NotNull Callback bridgeHandlerCallback) {
        // The bridge is answered first with the updated user as JSON. The shared user is replaced
        // after that.
        bridgeHandlerCallback.invoke(new Gson().toJson(user));
        getUserViewModel().setUser(user);
        BatchUtils.INSTANCE.trackUserCustomData(user);
    }

    @Override
    public void onUpdateUserInfoFailedWithRNError(@NotNull RnError rnError, @NotNull Callback bridgeHandlerCallback) {
        bridgeHandlerCallback.invoke(gson.toJson(rnError));
    }

    @Override
    public void onUpdateUserInfoFailed(@NotNull Throwable e) {
        // Only a toast is shown here, because this callback receives no bridge handler.
        showToast("Failed Updating User Info");
    }

    @Override
    public void onPhoneNumberValidated(@NotNull final String jsonString, @NotNull final Callback bridgeHandlerCallback) {
        bridgeHandlerCallback.invoke(jsonString);
    }

    @Override
    public void onPhoneNumberValidationError(@NotNull RnError e, @NotNull final Callback bridgeHandlerCallback) {
        bridgeHandlerCallback.invoke(e.toJson());
    }

    @Override
    protected String getRNScreenName() {
        return "account.settings.profile";
    }

    @Override
    public void onAny() {

    }
}
