/*
 * Bridge between a React Native screen and the native coordinator. Calls from the JavaScript side
 * land in push, pop, dismiss and performAction; push sends the route to the coordinator, or sends
 * a PDF url to the external browser. setRNViewBundle builds the start-up Bundle from three JSON
 * strings: wordings and configs looked up through RNUtils by the subclass's screen name, and the
 * data payload from getRNData. It posts the Bundle on bundle. The repositories come from the
 * constructors and are read only while that Bundle is being built.
 */
package fr.valnodor.aoc2.ui.base.activity;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

import fr.valnodor.aoc2.data.account.RegisterWithoutCardRepository;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.profile.InternalBrowserData;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.react.utils.RNUtils;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

/**
 * Base view model for the React Native screens hosted by RNBaseActivity; subclasses name the
 * screen and may add a data payload. The bundle of wordings, configs and data starts the screen.
 */
public abstract class RNBaseActivityViewModelImpl<C extends AppCoordinatorImpl> extends BaseWithToolbarActivityViewModelImpl<C>
        implements RNBaseActivityViewModel {

    private static final String TAG = RNBaseActivityViewModelImpl.class.getSimpleName();

    /**
     * Holds the start-up values; each setRNViewBundle call posts a new Bundle.
     */
    public MutableLiveData<Bundle> bundle = new MutableLiveData<>();

    // last callback received from the React Native side
    protected Callback bridgeHandler;
    protected SettingsConfigurationRepository settingsConfigurationRepository;
    protected SiteConfigurationRepository siteConfigRepository;
    protected RegisterWithoutCardRepository registerWithoutCardRepository;
    protected boolean doDestroyHost = true;

    /**
     * The name picks the lists of wording and config keys that RNUtils gives for this screen.
     */
    protected abstract String getRNScreenName();

    /**
     * The configuration repositories come from Koin.
     */
    public RNBaseActivityViewModelImpl(Application application, C coordinator) {
        // The repositories are resolved from Koin at construction, and this path leaves
        // registerWithoutCardRepository null.
        this(application, coordinator,
                (SettingsConfigurationRepository) KoinJavaComponent.inject(SettingsConfigurationRepository.class).getValue(),
                (SiteConfigurationRepository) KoinJavaComponent.inject(SiteConfigurationRepository.class).getValue());
    }

    public RNBaseActivityViewModelImpl(Application application, C coordinator,
                                       SettingsConfigurationRepository settingsConfigurationRepository,
                                       SiteConfigurationRepository siteConfigRepository) {
        super(application, coordinator);
        this.settingsConfigurationRepository = settingsConfigurationRepository;
        this.siteConfigRepository = siteConfigRepository;
    }

    public RNBaseActivityViewModelImpl(Application application, C coordinator,
                                       SettingsConfigurationRepository settingsConfigurationRepository,
                                       SiteConfigurationRepository siteConfigRepository,
                                       RegisterWithoutCardRepository registerWithoutCardRepository) {
        this(application, coordinator, settingsConfigurationRepository, siteConfigRepository);
        // Only this constructor sets the register repository; the other two leave it null.
        this.registerWithoutCardRepository = registerWithoutCardRepository;
    }

    /**
     * Opens the route through the coordinator; an internal browser route to a PDF file opens in
     * the external browser instead.
     */
    @Override
    public void push(String routeName, String params, Callback callback) {
        Aoc2Log.d(TAG, "In push, routeName=" + routeName + ", params=" + params);
        // params is parsed twice on the PDF path, once in the check and once here; the check
        // already proved the url is non-null and ends in ".pdf".
        if (isRedirectionToPdfFile(routeName, params)) {
            goToExternalBrowserUrl.setValue(new Gson().fromJson(params, InternalBrowserData.class).getUrl());
        } else {
            // The raw params JSON goes to the coordinator unchanged.
            coordinator.pushReactNativeRoute(routeName, params);
        }
    }

    @Override
    public void performAction(String actionName, String params, Callback callback) {
        // In this class an action is only logged.
        Aoc2Log.d(TAG, "In performAction, actionName=" + actionName + ", params=" + params);
    }

    @Override
    public void pop() {
        Aoc2Log.d(TAG, "In pop");
        // The coordinator decides what going back means for this screen.
        coordinator.backRequested(this);
    }

    @Override
    public void dismiss() {
        Aoc2Log.d(TAG, "In dismiss");
        coordinator.finishCurrentActivity(this);
    }

    /**
     * True for an internal browser route whose URL is a PDF file.
     */
    protected boolean isRedirectionToPdfFile(String routeName, String params) {
        // A route other than the internal browser, or null params, returns false without parsing
        // anything.
        if (!AppCoordinatorImpl.INTERNAL_BROWSER_KEY.equals(routeName) || params == null) {
            return false;
        }
        InternalBrowserData internalBrowserData = new Gson().fromJson(params, InternalBrowserData.class);
        // The match is case-sensitive and must be at the very end: "a.pdf" matches, while "a.PDF"
        // and "a.pdf?x=1" do not.
        return internalBrowserData != null && internalBrowserData.getUrl() != null
                && internalBrowserData.getUrl().endsWith(".pdf");
    }

    /**
     * The three keys are filled in order and posted together, so an observer gets the wordings,
     * configs and data in one value.
     */
    public void setRNViewBundle() {
        Bundle bundles = new Bundle();
        bundles.putString("wordings", getViewWordings(getRNScreenName()));
        bundles.putString("configs", getViewConfigs(getRNScreenName()));
        // The subclass's payload goes through Gson, so a returned object becomes its JSON form.
        bundles.putString("data", new Gson().toJson(getRNData()));
        bundle.setValue(bundles);
    }

    private String getViewWordings(String screen) {
        Map<String, String> result = new HashMap<>();
        List<String> wordingList = RNUtils.getWordingsByScreenName(application, screen);
        // With no wording keys listed for the screen, the result is an empty JSON object and no
        // repository lookups happen.
        if (CollectionUtils.isEmpty(wordingList)) {
            return "{}";
        }
        for (String key : wordingList) {
            // Each listed key is looked up in the wording configuration, and the key itself is
            // kept as the JSON name.
            result.put(key, settingsConfigurationRepository.getWordingConfigValue(key));
        }
        return new Gson().toJson(result);
    }

    /**
     * Later sources overwrite earlier ones on equal keys: locale, local config, app config, then
     * site config.
     */
    private String getViewConfigs(String screen) {
        Map<String, Object> result = new HashMap<>();
        // locale goes in first, so a listed config key named "locale" replaces it.
        result.put("locale", MarketConfig.market);

        List<String> localConfigList = RNUtils.getLocalConfigByScreenName(application, screen);
        if (!CollectionUtils.isEmpty(localConfigList)) {
            for (String key : localConfigList) {
                String value = settingsConfigurationRepository.getLocalConfigValue(key);
                // A null local value is skipped, so it never erases the locale or another earlier
                // entry.
                if (value != null) {
                    result.put(key, value);
                }
            }
        }

        List<String> appConfigList = RNUtils.getAppConfigByScreenName(application, screen);
        if (!CollectionUtils.isEmpty(appConfigList)) {
            for (String key : appConfigList) {
                // App config values come after local ones, so for the same key the app value wins
                // when it is non-null.
                String value = settingsConfigurationRepository.getAppConfigValue(key);
                if (value != null) {
                    result.put(key, value);
                }
            }
        }

        Map<String, String> siteConfigList = RNUtils.getSiteConfigByScreenName(application, screen);
        if (!CollectionUtils.isEmpty(siteConfigList)) {
            for (Map.Entry<String, String> entry : siteConfigList.entrySet()) {
                // In the site map, the key is the site configuration key and the value is the name
                // used in the result. For example, the entry ("A" -> "b") stores the site value of
                // "A" under "b". Unlike the two loops above, a null value is not filtered and
                // replaces any earlier value under that name.
                result.put(entry.getValue(), siteConfigRepository.getValue(entry.getKey()));
            }
        }
        return new Gson().toJson(result);
    }

    protected Object getRNData() {
        // Subclasses override this to send their own payload.
        return "{}";
    }
}
