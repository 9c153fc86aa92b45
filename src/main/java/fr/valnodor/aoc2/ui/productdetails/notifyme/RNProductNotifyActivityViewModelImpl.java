/*
 * View model for a React Native notify-me screen that registers an email to be alerted about one
 * product variant. onViewReady reads the email and variant id from JSON, then builds the view
 * bundle. getRNData adds the signed-in customer when there is one. performAction keeps the bridge
 * callback and asks the repository to submit the email. The repository answers through the
 * NotifyMeCallBack methods, which reply to the bridge with JSON. onViewReady must run before
 * performAction, so variantId is set. performAction must run before any repository callback, so
 * bridgeHandler is set.
 */
package fr.valnodor.aoc2.ui.productdetails.notifyme;

import android.app.Application;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.productsdetails.ProductDetailsRepository;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.data.productsdetails.local.RNNotifyMeData;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;

import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

public class RNProductNotifyActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNNotifyMeCoordinatorImpl>
        implements RNProductNotifyMeActivityViewModel, ProductDetailsRepository.NotifyMeCallBack {
    private static final String TAG = RNProductNotifyActivityViewModelImpl.class.getSimpleName();
    private final ProductDetailsRepository productDetailsRepository;
    private final Gson gson;
    /**
     * Read from the screen data; performAction sends the email from its options instead.
     */
    private String userEmail;
    private String variantId;
    private final Aoc2SharedPreferences aoc2SharedPreferences;

    public RNProductNotifyActivityViewModelImpl(@NonNull Application application,
                      ProductDetailsRepository productDetailsRepository,
                      @NonNull RNNotifyMeCoordinatorImpl coordinator,
                      SettingsConfigurationRepository settingsConfigurationRepository,
                      Aoc2SharedPreferences aoc2SharedPreferences,
                      SiteConfigurationRepository siteConfigurationRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);
        this.productDetailsRepository = productDetailsRepository;
        this.aoc2SharedPreferences = aoc2SharedPreferences;
        gson = new Gson();
        Aoc2Log.d(TAG, "in RNProductNotifyMeActivityViewModelImpl");
    }

    @Override
    public void onViewReady(String data) {
        super.onViewReady();
        // data must be JSON for RNNotifyMeData; a null result throws on the next line.
        RNNotifyMeData rnNotifyMeData = gson.fromJson(data, RNNotifyMeData.class);
        userEmail = rnNotifyMeData.getEmail();
        variantId = rnNotifyMeData.getVariantId();
        // Runs after the fields are set, in case the bundle is built from this screen's state.
        setRNViewBundle();
    }

    @Override
    protected Object getRNData() {
        Map<String, Object> data = new HashMap<>();
        // A signed-in user gets only the "customer" entry; anyone else gets the base class's data.
        if(aoc2SharedPreferences.isUserLoggedIn()) {
            data.put("customer", aoc2SharedPreferences.getAuthenticatedUser());
            return data;
        }
       return super.getRNData();
    }

    @Override
    public void performAction(String name, String options, Callback callback) {
        // Kept so that the repository callbacks can reply to this action later.
        bridgeHandler = callback;
        Map<String, String> opt = gson.fromJson(options, new TypeToken<Map<String, String>>(){}.getType());
        String emailAddress = opt.get("mail");
        // Other action names store the callback but start no request.
        if(name.equals(RNActionNames.NOTIFY.getActionName())) {
            productDetailsRepository.submitToBeNotifiedUserEmail(this, variantId, emailAddress);
        }
    }

    @Override
    public void onNotifyMeSuccess() {
        // The bridge receives the string {"result":"success"}.
        Map<String, Object> data = new HashMap<>();
        data.put("result", "success");
        bridgeHandler.invoke(gson.toJson(data));
    }

    @Override
    public void onNotifyMeGenericError(Throwable throwable) {
        // An HttpException gives its status code; any other throwable has no HTTP code and uses 0.
        int code = throwable instanceof HttpException ? ((HttpException)throwable).code() : 0;
        RnError error = new RnError(code, "", RnError.Type.INTERNAL);
        bridgeHandler.invoke(gson.toJson(error));
    }

    @Override
    public void onNotifyMeAlreadyRegisteredError(Throwable alreadyRegisteredThrowable) {
        // Only a 409 HttpException comes here, so the cast holds; the toast also tells the user
        // directly.
        RnError error = new RnError(((HttpException)alreadyRegisteredThrowable).code(), "", RnError.Type.INTERNAL);
        bridgeHandler.invoke(gson.toJson(error));
        showToast("Client already registered for this product");
    }

    @Override
    public void onAnyNotifyMe() {
    }

    @Override
    public void pop() {
        // Sends this view model so the coordinator finishes this screen's activity.
        coordinator.onNotifyMeEnded(this);
    }

    @Override
    protected String getRNScreenName() {
        // Screen key that the React Native base uses to pick which screen to render.
        return "shop.notifyme";
    }
}
