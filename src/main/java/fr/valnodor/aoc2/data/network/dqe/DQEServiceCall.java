/*
 * Sends validation and suggestion lookups for email addresses, phone numbers, postal codes and
 * addresses as GET requests and returns their untyped results as Observables. Each public method
 * seeds a path list with one endpoint segment and lets DQEUrlBuilder turn it and the inputs into
 * the request URL. That URL is then passed to the Retrofit interface. The interface proxy and URL
 * builder are created once in the constructor and kept for the object's life.
 */
package fr.valnodor.aoc2.data.network.dqe;

import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall;
import fr.valnodor.aoc2.data.network.MockServiceConfig;
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

@SuppressWarnings("WeakerAccess")
public class DQEServiceCall extends BaseApiValnodorServiceCall {

    private final DQEValidationAPI dqeValidationAPI;
    private final DQEUrlBuilder dqeUrlBuilder;

    public DQEServiceCall(Aoc2SharedPreferences aoc2SharedPreferences, MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
        // Because getRequestBuilder is overridden below, the proxy is bound to the remote-config
        // default base URL with the RxJava and Gson setup.
        dqeValidationAPI = getRequestBuilder().create(DQEValidationAPI.class);
        dqeUrlBuilder = new DQEUrlBuilder(aoc2SharedPreferences);
    }

    public Observable<Object> validateEmail(String email) {
        List<String> path = new ArrayList<>();
        path.add("DQEEMAILLOOKUP/");
        return dqeValidationAPI.validateEmail(dqeUrlBuilder.validateEmail(path, email));
    }

    public Observable<Object> validatePhone(@Nullable String phoneNumber, @Nullable String phoneCountryCode) {
        List<String> path = new ArrayList<>();
        path.add("TEL/");
        return dqeValidationAPI.validatePhone(dqeUrlBuilder.validatePhone(path, phoneNumber, phoneCountryCode));
    }

    public Observable<Object> getCitySuggestion(@Nullable String postalCode, @Nullable String phoneCountryCode) {
        List<String> path = new ArrayList<>();
        path.add("CP/");
        return dqeValidationAPI.getCitySuggestion(dqeUrlBuilder.getCitySuggestion(path, postalCode, phoneCountryCode));
    }

    public Observable<Object> getAddressSuggestion(@Nullable String address, @Nullable String country) {
        List<String> path = new ArrayList<>();
        path.add("SINGLEV2/");
        return dqeValidationAPI.getAddressSuggestion(dqeUrlBuilder.getAddressSuggestion(path, address, country));
    }

    /**
     * Builds the server request builder for DQE requests.
     *
     * @return server request builder
     */
    @Override
    protected Retrofit getRequestBuilder() {
        // The RxJava2 adapter lets interface methods return Observables and the Gson converter
        // parses the bodies; Retrofit resolves each @Url value against this base URL.
        return new Retrofit.Builder()
                .baseUrl(RemoteConfigSingleton.Companion.getDEFAULT_URL())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(setHttpClientHeaders(headersArrayList, 2))
                .build();
    }

    interface DQEValidationAPI {
        @GET()
        Observable<Object> validateEmail(@Url String url);

        @GET()
        Observable<Object> validatePhone(@Url String url);

        @GET()
        Observable<Object> getCitySuggestion(@Url String url);

        @GET()
        Observable<Object> getAddressSuggestion(@Url String url);
    }
}
