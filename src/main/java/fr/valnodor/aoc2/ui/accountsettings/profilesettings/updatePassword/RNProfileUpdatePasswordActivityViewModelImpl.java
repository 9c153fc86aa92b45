/*
 * Connects the React Native password-update screen to the account repository. performAction parses
 * the form JSON, shows a blocking wait overlay and calls the repository with this object as
 * listener. The repository's callbacks then hide the overlay, and either refresh the stored
 * basic-auth credentials on success or turn the failure into RnError JSON. The bridge callback
 * received with the action is the one answered on success and on failure.
 */
package fr.valnodor.aoc2.ui.accountsettings.profilesettings.updatePassword;

import android.app.Application;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository;
import fr.valnodor.aoc2.data.accountsettings.profilesettings.RNUserPasswordForm;
import fr.valnodor.aoc2.data.accountsettings.profilesettings.UpdatePasswordBody;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.data.user.UserViewModel;
import fr.valnodor.aoc2.data.user.UserViewModelImpl;
import fr.valnodor.aoc2.servicecalls.BasicAuthCredentials;
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl;
import fr.valnodor.aoc2.ui.accountsettings.main.RNAccountSettingsActivityViewModel;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;

import org.koin.java.KoinJavaComponent;

import retrofit2.HttpException;

public class RNProfileUpdatePasswordActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNAccountSettingsCoordinatorImpl> implements RNAccountSettingsActivityViewModel, RNAccountSettingsRepository.UpdateUserPasswordCallBack {

    private static final String TAG = "RNProfileUpdatePasswordActivityViewModelImpl";

    private final RNAccountSettingsRepository rnAccountSettingsRepository;

    /**
     * Carries the new password from the request to the success callback, where it becomes the
     * basic-auth password; it is null until an update is attempted.
     */
    private String newPassword = null;

    public RNProfileUpdatePasswordActivityViewModelImpl(Application application, RNAccountSettingsRepository rnAccountSettingsRepository, RNAccountSettingsCoordinatorImpl activityRouter, SettingsConfigurationRepository settingsConfigurationRepository, SiteConfigurationRepository siteConfigurationRepository) {
        super(application, activityRouter, settingsConfigurationRepository, siteConfigurationRepository);
        this.rnAccountSettingsRepository = rnAccountSettingsRepository;
    }

    @Override
    protected String getRNScreenName() {
        return "account.password";
    }

    /**
     * Closing is handed to the coordinator, which receives this view model.
     */
    @Override
    public void pop() {
        this.coordinator.onUpdatePasswordEnded(this);
    }

    /**
     * Only the update-password action is handled; for any other name the callback is stored and
     * never invoked here. A missing customer id skips the network call and reports a non-HTTP
     * failure, so the generic wording is used.
     */
    @Override
    public void performAction(String actionName, String params, Callback bridgeHandler) {
        this.bridgeHandler = bridgeHandler;

        Gson gson = new Gson();

        if (actionName.equals(RNActionNames.UPDATE_PASSWORD.getActionName())) {
            showWaitBlack(true);
            String customerId = aoc2SharedPreferences.getCustomerId();

            if (customerId != null) {
                RNUserPasswordForm rnUserPasswordForm = gson.fromJson(params, RNUserPasswordForm.class);

                UpdatePasswordBody updatePasswordBody = new UpdatePasswordBody(rnUserPasswordForm.getCurrentPassword(), rnUserPasswordForm.getNewPassword());

                //we store the new password in memory to use it later to update the basic auth
                newPassword = rnUserPasswordForm.getNewPassword();

                this.rnAccountSettingsRepository.updateUserPassword(this, customerId, updatePasswordBody, bridgeHandler);
            } else {
                // Hides the overlay first, then reports the failure through the same bridge
                // callback.
                onUpdateUserPasswordAny();
                onUpdateUserPasswordFailed(new Throwable("Null Customer ID"), bridgeHandler);
            }
        }

    }

    @Override
    public void onViewReady(String params) {
        /* Data sent to RN */
        this.setRNViewBundle();
    }

    @Override
    public void onUpdateUserPasswordAny() {
        showWaitBlack(false);
    }

    /**
     * Re-resolves the user view model from Koin before reading the email, then replaces the
     * basic-auth credentials with that email and the stored newPassword. Without a user or email
     * the credentials stay unchanged, but the repository's JSON is still returned to React Native.
     */
    @Override
    public void onUpdateUserPasswordSuccess(String jsonString, Callback bridgeHandlerCallback) {
        setUserViewModel(KoinJavaComponent.<UserViewModel>inject(UserViewModelImpl.class).getValue());

        if (getUserViewModel().getUser() != null && getUserViewModel().getUserEmail() != null) {
            BasicAuthCredentials.getInstance().setAuthCredentials(getUserViewModel().getUserEmail(), newPassword);
        }

        bridgeHandlerCallback.invoke(jsonString);
    }

    /**
     * Only an HttpException whose parsed fault has status code AuthenticationFailed gets the
     * update-password-error-AuthenticationFailed wording; any other HTTP error or throwable gets
     * the generic failure text. Example: an HTTP 400 with AuthenticationFailed yields RnError(400,
     * that wording).
     */
    @Override
    public void onUpdateUserPasswordFailed(Throwable t, Callback bridgeHandlerCallback) {
        Gson gson = new Gson();

        String errorMessage;

        if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            SfccHttpErrorFault sfccHttpErrorFault = SfccHttpErrorFault.getHttpErrorFault(httpException, application);

            // Each level of the fault chain is null-checked before the status code is compared.
            if (sfccHttpErrorFault.getFault() != null
                    && sfccHttpErrorFault.getFault().getArguments() != null
                    && sfccHttpErrorFault.getFault().getArguments().getStatusCode() != null
                    && sfccHttpErrorFault.getFault().getArguments().getStatusCode().equals("AuthenticationFailed")) {
                errorMessage = settingsConfigurationRepository.getWordingConfigValue("update-password-error-AuthenticationFailed");
            } else {
                errorMessage = settingsConfigurationRepository.getWordingConfigValue("loyalty-confirmation-failure-text");
            }
        } else {
            errorMessage = settingsConfigurationRepository.getWordingConfigValue("loyalty-confirmation-failure-text");

        }

        // Non-HTTP failures (e.g. missing customer id) carry no status code
        int errorCode = t instanceof HttpException ? ((HttpException) t).code() : 0;

        // Typed INTERNAL and serialised with Gson so React Native receives the error as JSON.
        RnError rnError = new RnError(errorCode, errorMessage, RnError.Type.INTERNAL);

        bridgeHandlerCallback.invoke(gson.toJson(rnError));
    }
}
