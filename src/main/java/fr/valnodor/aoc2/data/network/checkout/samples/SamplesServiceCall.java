/*
 * Fetches the samples configuration as a SamplesResponse. The constructor builds the Retrofit
 * interface from the base class's request builder and a SamplesUrlBuilder from the shared
 * preferences. fetchSamples combines a fixed path with the current locale config into a full URL
 * and issues a GET that returns an RxJava Observable.
 */
package fr.valnodor.aoc2.data.network.checkout.samples;

import fr.valnodor.aoc2.data.checkout.remote.SamplesResponse;
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall;
import fr.valnodor.aoc2.data.network.MockServiceConfig;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.LocaleUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Url;

public class SamplesServiceCall extends BaseApiValnodorServiceCall {
    private final SamplesRequestAPI samplesRequestAPI;
    private final SamplesUrlBuilder samplesUrlBuilder;

    public SamplesServiceCall(Aoc2SharedPreferences aoc2SharedPreferences, MockServiceConfig mockServiceConfig) {

        super(aoc2SharedPreferences, mockServiceConfig);

        this.samplesRequestAPI = getRequestBuilder().create(SamplesRequestAPI.class);
        this.samplesUrlBuilder = new SamplesUrlBuilder(aoc2SharedPreferences);
    }

    /**
     * The path is fixed at custom_objects/OcapiConfigs/Samples, so no caller input changes which
     * object is read. Only the locale config varies the URL.
     */
    public Observable<SamplesResponse> fetchSamples() {

        List<String> list = new ArrayList<>();
        list.add("custom_objects");
        list.add("OcapiConfigs");
        list.add("Samples");
        return samplesRequestAPI.fetchSamples(samplesUrlBuilder.fetchSamples(list, LocaleUtils.getLocaleConfig()));
    }

    interface SamplesRequestAPI {
        @GET
        Observable<SamplesResponse> fetchSamples(@Url String url);
    }
}
