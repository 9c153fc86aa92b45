/*
 * Fetches three configuration documents (app, locale and wording) as ConfigResponse objects. Each
 * method first stores the x-api-key header in the inherited headersArrayList. It then builds the
 * path application/218/version/{prefix}-{KIND}-01 and passes it to
 * SettingsUrlBuilder.getSettingConfig, without the locale config the other service calls pass. The
 * constructor builds the Retrofit interface from the base class's request builder and the URL
 * builder from the shared preferences.
 */
package fr.valnodor.aoc2.data.network.configuration;

import fr.valnodor.aoc2.data.configuration.remote.ConfigResponse;
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall;
import fr.valnodor.aoc2.data.network.MockServiceConfig;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.LocaleUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Url;

public class SettingsConfigServiceCall extends BaseApiValnodorServiceCall {
    private final SettingsConfigRequestAPI settingsConfigRequestAPI;
    private final SettingsUrlBuilder settingsUrlBuilder;

    public SettingsConfigServiceCall(Aoc2SharedPreferences aoc2SharedPreferences, MockServiceConfig mockServiceConfig) {

        super(aoc2SharedPreferences, mockServiceConfig);

        this.settingsConfigRequestAPI = getRequestBuilder().create(SettingsConfigRequestAPI.class);

        this.settingsUrlBuilder = new SettingsUrlBuilder(aoc2SharedPreferences);
    }

    public Observable<ConfigResponse>  getAppConfig() {

        // put replaces any earlier value under x-api-key, so repeated calls leave one header
        // entry. The same map is shared by all three methods.
        headersArrayList.put("x-api-key", settingsUrlBuilder.getApiKey(false));

        List<String> list = new ArrayList<>();
        list.add("application");
        list.add("218");
        list.add("version");
        // The last segment joins the app config country with a fixed suffix. For example, a
        // country such as FR gives FR-CONFIG-01.
        list.add(LocaleUtils.getAppConfigCountry() + "-CONFIG-01");

        return settingsConfigRequestAPI.getAppConfig(settingsUrlBuilder.getSettingConfig(list));
    }

    public Observable<ConfigResponse>  getLocalConfig() {

        headersArrayList.put("x-api-key", settingsUrlBuilder.getApiKey(false));

        List<String> list = new ArrayList<>();
        list.add("application");
        list.add("218");
        list.add("version");
        // This method uses the locale config country, not the app config country, so its prefix
        // can differ from getAppConfig's.
        list.add(LocaleUtils.getLocaleConfigCountry() + "-LOCALE-01");

        return settingsConfigRequestAPI.getLocalConfig(settingsUrlBuilder.getSettingConfig(list));
    }

    public Observable<ConfigResponse>  getWordingConfig() {

        headersArrayList.put("x-api-key", settingsUrlBuilder.getApiKey(false));

        List<String> list = new ArrayList<>();
        list.add("application");
        list.add("218");
        list.add("version");
        // The prefix comes from the wording locale with the suffix -WORDING-01. The other segments
        // are the same as in the two methods above.
        list.add(LocaleUtils.getWordingConfigLocale() + "-WORDING-01");

        return settingsConfigRequestAPI.getWordingConfig(settingsUrlBuilder.getSettingConfig(list));
    }




    /**
     * All three endpoints have the same shape. They differ only in the URL each caller builds, so
     * they could point at any version id the path names.
     */
    interface SettingsConfigRequestAPI {
        @GET
        Observable<ConfigResponse> getAppConfig(@Url String url);

        @GET
        Observable<ConfigResponse> getLocalConfig(@Url String url);

        @GET
        Observable<ConfigResponse> getWordingConfig(@Url String url);
    }


}
