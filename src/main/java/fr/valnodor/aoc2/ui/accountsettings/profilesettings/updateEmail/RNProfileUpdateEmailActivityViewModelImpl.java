/*
 * Handles actions from the React Native email update screen. An email change goes to the account
 * settings repository under a full-screen loader, and an email check goes to the DQE repository.
 * Both repositories answer through this object's callbacks, which forward JSON to the bridge
 * handler. A successful change also replaces the user in the user view model, and pop returns
 * control to the coordinator.
 */
package fr.valnodor.aoc2.ui.accountsettings.profilesettings.updateEmail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.jetbrains.annotations.NotNull;

import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository;
import fr.valnodor.aoc2.data.accountsettings.profilesettings.RNUserEmailForm;
import fr.valnodor.aoc2.data.accountsettings.profilesettings.UpdateEmailBody;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.dqe.DQERepository;
import fr.valnodor.aoc2.data.dqe.DQERepositoryImpl;
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault;
import fr.valnodor.aoc2.data.network.ErrorBodyReader;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl;
import fr.valnodor.aoc2.ui.accountsettings.main.RNAccountSettingsActivityViewModel;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;

import java.lang.reflect.Type;
import java.util.Map;

import retrofit2.HttpException;

/**
 * Implements the account settings contract plus the email update and DQE email callbacks, so it is
 * passed as the listener to both repositories.
 */
public class RNProfileUpdateEmailActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNAccountSettingsCoordinatorImpl> implements RNAccountSettingsActivityViewModel, RNAccountSettingsRepository.UpdateUserEmailCallBack, DQERepositoryImpl.DQEEmailCallback {

    private final RNAccountSettingsRepository rnAccountSettingsRepository;
    private final DQERepository dqeRepository;
    private static final String TAG;

    static {
        TAG = "RNProfileUpdateEmailActivityViewModelImpl";
    }

    public RNProfileUpdateEmailActivityViewModelImpl(@NonNull Application application, RNAccountSettingsRepository rnAccountSettingsRepository, RNAccountSettingsCoordinatorImpl coordinator, SettingsConfigurationRepository settingsConfigurationRepository, SiteConfigurationRepository siteConfigurationRepository, DQERepositoryImpl dqeRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);
        this.rnAccountSettingsRepository = rnAccountSettingsRepository;
        this.dqeRepository = dqeRepository;
    }

    @Override
    public void pop() {
        coordinator.onUpdateEmailEnded(this);
    }

    @Override
    public void performAction(String actionName, String params, Callback handler) {
        // The handler is stored in the inherited field before dispatch; any other action name does
        // nothing further.
        bridgeHandler = handler;
        Gson gson = new Gson();
        if (actionName.equals(RNActionNames.CHANGE_CUSTOMER_EMAIL.getActionName())) {
            // The loader is shown before the customer id check. It stays visible until
            // onUpdateUserEmailAny runs, which happens directly below on the missing id path.
            showWaitBlack(true);
            String customerId = aoc2SharedPreferences.getCustomerId();
            // With no customer id the failure path runs with a plain Throwable, which answers the
            // bridge with an error; the loader is hidden here.
            if (customerId == null) {
                onUpdateUserEmailAny();
                onUpdateUserEmailFailed(new Throwable("Null Customer ID"),
                        handler);
            } else {
                // Params are parsed into an email form, and its email and password make up the
                // request body. The handler travels with the call so the callback can answer the
                // bridge.
                final RNUserEmailForm emailForm = gson.fromJson(params, RNUserEmailForm.class);
                UpdateEmailBody body = new UpdateEmailBody(emailForm.getEmail(), emailForm.getPassword());
                rnAccountSettingsRepository.updateUserEmail(this, customerId, body, handler);
            }
        }else if(actionName.equals(RNActionNames.VALIDATE_EMAIL.getActionName())){
            final Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> map = gson.fromJson(params, type);
            dqeRepository.validateEmail(this, map.get("email"), handler);
        }
    }

    @Override
    public void onViewReady(String params) {
        // No analytics tree data is tracked when this view is ready.
        setRNViewBundle();
    }

    @Override
    public void onUpdateUserEmailAny() {
        showWaitBlack(false);
    }

    @Override
    public void onUpdateUserEmailSuccess(@NonNull User user, @NonNull Callback bridgeHandlerCallback) {
        // The bridge gets the updated user as JSON before the shared user is replaced.
        bridgeHandlerCallback.invoke(new Gson().toJson(user));
        getUserViewModel().setUser(user);
    }

    @Override
    public void onUpdateUserEmailFailed(@NonNull Throwable throwable, @NonNull Callback bridgeHandlerCallback) {
        Aoc2Log.e(TAG, "Failed to update user email");
        // HTTP errors are reported back to the bridge as an internal RnError carrying the status
        // code and the raw error body; any other failure as one with code 0 and its message.
        if (throwable instanceof HttpException) {
            final HttpException cause = (HttpException) throwable;
            // For example, an HTTP 400 failure reaches the bridge as an RnError with code 400 and
            // the raw string from the parsed fault.
            SfccHttpErrorFault fault = ErrorBodyReader.getErrorFault(cause);
            bridgeHandlerCallback.invoke(new RnError(cause.code(), fault.getRawErrorString(fault), RnError.Type.INTERNAL).toJson());
        } else {
            bridgeHandlerCallback.invoke(new RnError(0, throwable.getMessage(), RnError.Type.INTERNAL).toJson());
        }
    }

    @Override
    public void onEmailValidated(@NotNull String jsonString, @NotNull Callback bridgeHandlerCallback) {
        // The DQE result JSON reaches the screen unchanged, while validation errors are serialized
        // with RnError.toJson.
        bridgeHandlerCallback.invoke(jsonString);
    }

    @Override
    public void onEmailValidationError(@NotNull RnError e, @NotNull Callback bridgeHandlerCallback) {
        bridgeHandlerCallback.invoke(e.toJson());
    }

    @Override
    protected String getRNScreenName() {
        return "account.settings.email";
    }

    @Override
    public void onAny() {

    }
}
