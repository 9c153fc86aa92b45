package fr.valnodor.aoc2.ui.accountsettings.communicationsettings;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository;
import fr.valnodor.aoc2.data.accountsettings.communicationsettings.RNUserCommunicationPreferences;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault;
import fr.valnodor.aoc2.data.network.ErrorBodyReader;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.tracking.treestructure.AccountScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure;

import java.lang.reflect.Type;
import java.util.Map;

import retrofit2.HttpException;

/**
 * Bridges React Native actions for communication preferences to the repository and answers through
 * the stored bridge callback.
 */
public class RNCommunicationSettingsActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNAccountSettingsCoordinatorImpl> implements RNCommunicationSettingsActivityViewModel, RNAccountSettingsRepository.UpdateUserCommunicationPreferencesCallBack {

    private static final String TAG = RNCommunicationSettingsActivityViewModelImpl.class.getSimpleName();

    private final RNAccountSettingsRepository rnAccountSettingsRepository;
    public MutableLiveData<String> personalDataURL = new MutableLiveData<>();

    public RNCommunicationSettingsActivityViewModelImpl(Application application, RNAccountSettingsRepository rnAccountSettingsRepository, RNAccountSettingsCoordinatorImpl coordinator, SettingsConfigurationRepository settingsConfigurationRepository, SiteConfigurationRepository siteConfigurationRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);
        this.rnAccountSettingsRepository = rnAccountSettingsRepository;
        Aoc2Log.d(TAG, "in RNCommunicationSettingsActivityViewModelImpl");
    }

    /**
     * Handles an action sent from React Native; an update action saves the user's
     * communication preferences.
     * @param actionName name of the requested action.
     * @param params a strings of JSON.
     * @param handler callback used to answer React Native
     */
    @Override
    public void performAction(String actionName, String params, Callback handler) {
        // Stored before any work, because the repository callbacks answer through this field
        // rather than through the handler argument.
        this.bridgeHandler = handler;
        if (actionName.equals(RNActionNames.UPDATE_INFOS.getActionName())) {
            String customerId = aoc2SharedPreferences.getCustomerId();
            // Without a customer id no request is sent, and React Native is answered through the
            // same failure path as a failed update.
            if (customerId != null) {
                Gson gson = new Gson();
                RNUserCommunicationPreferences rnUserCommunicationPreferences = gson.fromJson(params, RNUserCommunicationPreferences.class);
                rnAccountSettingsRepository.updateUserCommunicationPreferences(this, customerId, rnUserCommunicationPreferences);
            } else {
                onUpdateCommunicationPreferencesFailed(new Throwable("Null Customer ID"));
            }
        }
    }

    /**
     * Reads the "url" entry of the parameters and publishes it so that the
     * activity can open it in an external browser.
     * @param routeName is a name linked with a given task.
     * @param params a strings of JSON.
     * @param handler callback used to answer React Native
     */
    @Override
    public void push(String routeName, String params, Callback handler) {
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> stringMap = gson.fromJson(params, type);
        String url = stringMap.get("url");
        // postValue allows a call from any thread and delivers on the main thread, so the value
        // reaches the activity's observer there.
        personalDataURL.postValue(url);
    }

    /**
     * Sets the React Native view bundle and tracks the screen for analytics.
     */
    @Override
    public void onViewReady(String params) {
        setRNViewBundle();
        trackAnalyticsTreeStructureInfo(new AccountScreenData(TreeStructure.MyAccount, "settings", "my parameters",
                "communication settings"));
    }

    @Override
    public void onAnyUpdateUserCommunicationPreferences() {
    }

    /**
     * Refreshes the shared user first, then returns the updated user to React Native as JSON.
     */
    @Override
    public void onUpdateCommunicationPreferencesSuccessful(User user) {
        getUserViewModel().setUser(user);
        Gson gson = new Gson();
        bridgeHandler.invoke(gson.toJson(user));
    }

    @Override
    public void onUpdateCommunicationPreferencesFailed(Throwable t) {
        // HTTP errors whose fault carries arguments answer with the fault's status message; any
        // other failure, including the null customer id, answers with the throwable's message.
        try {
            if (t instanceof HttpException) {
                SfccHttpErrorFault httpErrorFault = ErrorBodyReader.getErrorFault((HttpException)t);
                if (httpErrorFault.getFault() != null && httpErrorFault.getFault().getArguments() != null) {
                    RnError rnError = new RnError(((HttpException) t).code(), httpErrorFault.getFault().getArguments().getStatusMessage(), RnError.Type.INTERNAL);
                    bridgeHandler.invoke(rnError.toJson());
                    return;
                }
            }
        } catch (ClassCastException exception) {
            Aoc2Log.e(TAG, "ClassCastException onUpdateCommunicationPreferencesFailed");
        }
        int code = t instanceof HttpException ? ((HttpException) t).code() : 0;
        bridgeHandler.invoke(new RnError(code, t.getMessage(), RnError.Type.INTERNAL).toJson());
    }

    @Override
    protected String getRNScreenName() {
        return "account.settings.communications";
    }
}
