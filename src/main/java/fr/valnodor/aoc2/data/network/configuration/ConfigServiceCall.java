/*
 * Loads the site configuration as an untyped map of keys to values. The constructor builds the
 * Retrofit interface from the base class's request builder and a ConfigUrlBuilder from the shared
 * preferences. getSiteConfig combines a fixed path with the current locale config into a URL and
 * returns the GET as an RxJava Observable.
 */
package fr.valnodor.aoc2.data.network.configuration;

import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall;
import fr.valnodor.aoc2.data.network.MockServiceConfig;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.LocaleUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Url;

public class ConfigServiceCall extends BaseApiValnodorServiceCall {
    private final ConfigRequestAPI configRequestAPI;
    private final ConfigUrlBuilder configUrlBuilder;

    public ConfigServiceCall(Aoc2SharedPreferences aoc2SharedPreferences, MockServiceConfig mockServiceConfig) {

        super(aoc2SharedPreferences, mockServiceConfig);

        this.configRequestAPI = getRequestBuilder().create(ConfigRequestAPI.class);

        this.configUrlBuilder = new ConfigUrlBuilder(aoc2SharedPreferences);
    }

    public Observable<Map<String, Object>>  getSiteConfig() {
        // The double-brace initializer creates an anonymous ArrayList subclass. That subclass is
        // Serializable without a serialVersionUID, which is why the warning is suppressed. It also
        // keeps a reference to this ConfigServiceCall.
        @SuppressWarnings("serial")
        ArrayList<String> list = new ArrayList<String>() {{
            add("custom_objects");
            add("OcapiConfigs");
            add("SiteConfigs");
        }};
        // The path is custom_objects/OcapiConfigs/SiteConfigs. Callers must read values from the
        // map by key and cast them themselves.
        return configRequestAPI.getSiteConfig(configUrlBuilder.getSiteConfig(list, LocaleUtils.getLocaleConfig()));
    }


    /**
     * The response type is Map<String, Object>, so the converter decides the runtime types of
     * nested values.
     */
    interface ConfigRequestAPI {
        @GET
        Observable<Map<String, Object>> getSiteConfig(@Url String url);
    }
}
