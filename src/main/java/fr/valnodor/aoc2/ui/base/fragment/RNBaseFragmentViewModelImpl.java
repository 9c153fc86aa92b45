/*
 * Builds the startup payload for a React Native screen and publishes it, together with toast and
 * wait-overlay state, through LiveData fields. setRNViewBundle fills a Bundle with three JSON
 * strings: "wordings", "configs" and "data". The wordings and configs come from key lists that
 * RNUtils gives for the screen name the subclass returns, and their values come from the two
 * repositories. Subclasses choose the screen, can add config entries through
 * addCustomParamsToConfig and can supply the data object through getRNData. push and pop only log
 * here.
 */
package fr.valnodor.aoc2.ui.base.fragment;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.ui.react.utils.RNUtils;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.SingleLiveEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RNBaseFragmentViewModelImpl extends BaseFragmentViewModelImpl implements RNBaseFragmentViewModel {

    private static final String TAG = RNBaseFragmentViewModelImpl.class.getSimpleName();

    /**
     * Holds the last Bundle built by setRNViewBundle, and observers receive it as each new one is
     * set.
     */
    public MutableLiveData<Bundle> bundle = new MutableLiveData<>();
    /**
     * Starts as false in the constructor, so observers see the overlay hidden until a call to
     * showWaitBlack changes it.
     */
    public MutableLiveData<Boolean> showWaitBlack = new MutableLiveData<>();
    public SingleLiveEvent<String> showToastString = new SingleLiveEvent<>();

    /**
     * Used as the lookup key for every RNUtils key list, so wordings and configs are both chosen
     * per screen.
     */
    protected abstract String getRNScreenName();

    private final SettingsConfigurationRepository settingsConfigurationRepository;
    private final SiteConfigurationRepository siteConfigRepository;
    protected boolean doDestroyHost = true;

    public RNBaseFragmentViewModelImpl(SettingsConfigurationRepository settingsConfigurationRepository, SiteConfigurationRepository siteConfigRepository) {
        this.settingsConfigurationRepository = settingsConfigurationRepository;
        this.siteConfigRepository = siteConfigRepository;
        showWaitBlack.setValue(false);
    }

    @Override
    public void push(String routeName, String params, Callback callback) {
        Aoc2Log.d(TAG, "In push, routeName=" + routeName + ", params=" + params);
    }

    @Override
    public void pop() {
        Aoc2Log.d(TAG, "In pop");
    }

    @Override
    public void showToast(String string) {
        // Uses setValue, so it has to be called on the main thread.
        showToastString.setValue(string);
    }

    protected void showWaitBlack(boolean visibility) {
        // Uses postValue, so it can be called from any thread. If several posts arrive before the
        // main thread handles them, only the last value is delivered.
        showWaitBlack.postValue(visibility);
    }

    /**
     * Each entry is a JSON string. If getRNData returns a map or a bean, it becomes a JSON object,
     * while the default String "{}" is written by Gson as a quoted JSON string.
     */
    public void setRNViewBundle() {
        Bundle bundles = new Bundle();
        bundles.putString("wordings", getViewWordings(getRNScreenName()));
        bundles.putString("configs", getViewConfigs(getRNScreenName()));
        Object object = getRNData();
        bundles.putString("data", new Gson().toJson(object));
        bundle.setValue(bundles);
    }

    /**
     * Returns "{}" when the screen has no wording keys or the list is null. Otherwise each key is
     * mapped to its value from the settings repository, and a duplicate key keeps the value it got
     * last.
     */
    private String getViewWordings(String screen) {
        Map<String, String> result = new HashMap<>();
        List<String> wordingList = RNUtils.getWordingsByScreenName(application, screen);
        if (CollectionUtils.isEmpty(wordingList)) {
            return "{}";
        }
        for (int i = 0; i < wordingList.size(); i++) {
            String key = wordingList.get(i);
            String wordingValue = settingsConfigurationRepository.getWordingConfigValue(key);
            result.put(key, wordingValue);
        }
        Gson gson = new Gson();
        String json = gson.toJson(result);
        return gson.toJson(result);
    }

    /**
     * Entries are written in this order: locale, local configs, app configs, site configs and then
     * custom params. A later write to the same key replaces an earlier one.
     */
    private String getViewConfigs(String screen) {
        Gson gson = new Gson();
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("locale", MarketConfig.market);

        List<String> localConfigList = RNUtils.getLocalConfigByScreenName(application, screen);
        if (!CollectionUtils.isEmpty(localConfigList)) {
            for (int i = 0; i < localConfigList.size(); i++) {
                String key = localConfigList.get(i);
                String value = settingsConfigurationRepository.getLocalConfigValue(key);
                // Local and app config values are added only when they are not null, so a missing
                // value leaves out the key, or keeps an earlier entry for it.
                if (value != null) {
                    result.put(key, value);
                }
            }
        }

        List<String> appConfigList = RNUtils.getAppConfigByScreenName(application, screen);
        if (!CollectionUtils.isEmpty(appConfigList)) {
            for (int i = 0; i < appConfigList.size(); i++) {
                String key = appConfigList.get(i);
                String value = settingsConfigurationRepository.getAppConfigValue(key);
                if (value != null) {
                    result.put(key, value);
                }
            }
        }

        // In this map, each key is the name looked up in the site repository and each value is the
        // name used in the output. For example, the entry ("x.y" -> "flag") stores
        // siteConfigRepository.getValue("x.y") under "flag". The value is added even when it is
        // null.
        Map<String, String> siteConfigList = RNUtils.getSiteConfigByScreenName(application, screen);
        if (!CollectionUtils.isEmpty(siteConfigList)) {
            for (Map.Entry<String, String> entry : siteConfigList.entrySet()) {
                String key = entry.getKey();
                Object value = siteConfigRepository.getValue(key);
                result.put(entry.getValue(), value);
            }
        }

        // Runs last, so entries added by a subclass override any earlier key, including "locale".
        addCustomParamsToConfig(result);
        return gson.toJson(result);
    }

    protected void addCustomParamsToConfig(Map<String, Object> result) {
    }

    protected Object getRNData() {
        return "{}";
    }
}
