/*
 * Updates a customer record, either to set a favourite store or a preferred brand. The class
 * overrides the base request builder so its Retrofit client uses the remote-config default URL and
 * a Gson converter that serializes nulls. The constructor calls that override to create the
 * Retrofit interface, then creates CustomerUrlBuilder from the shared preferences. Both public
 * methods build the customers/{customerId} path, turn it into a URL with the current locale
 * config, and send a PATCH whose body is a small model object. Results are RxJava Observables of
 * CustomerUpdateResponse.
 */
package fr.valnodor.aoc2.data.network.customers;

import com.google.gson.GsonBuilder;

import fr.valnodor.aoc2.data.customers.remote.CustomerPreferredBrand;
import fr.valnodor.aoc2.data.customers.remote.CustomerUpdateResponse;
import fr.valnodor.aoc2.data.customers.remote.FavoriteStore;
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall;
import fr.valnodor.aoc2.data.network.MockServiceConfig;
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.LocaleUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.PATCH;
import retrofit2.http.Url;

public class CustomersServiceCall extends BaseApiValnodorServiceCall {

    private static final String TAG = CustomersServiceCall.class.getSimpleName();
    private final CustomersRequestAPI customersRequestAPI;
    private final CustomerUrlBuilder customerUrlBuilder;

    public CustomersServiceCall(Aoc2SharedPreferences aoc2SharedPreferences, MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);

        this.customersRequestAPI = getRequestBuilder().create(CustomersRequestAPI.class);
        this.customerUrlBuilder = new CustomerUrlBuilder(aoc2SharedPreferences);
    }

    /**
     * Because of serializeNulls, a null id in FavoriteStore or CustomerPreferredBrand is sent as
     * an explicit JSON null instead of being left out. The client is built from headersArrayList
     * as it stands when this method runs. Each call returns a new Retrofit instance.
     */
    @Override
    protected Retrofit getRequestBuilder() {
        return new Retrofit.Builder()
                .baseUrl(RemoteConfigSingleton.Companion.getDEFAULT_URL())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                .client(setHttpClientHeaders(headersArrayList, false))
                .build();
    }

    /**
     * The path is customers/{customerId}, for example customers/42. The store id travels only in
     * the FavoriteStore body.
     */
    public Observable<CustomerUpdateResponse> addStoreAsFavorite(String customerId, String favoriteStoreId) {

        List<String> list = new ArrayList<>();
        list.add("customers");
        list.add(customerId);

        FavoriteStore favoriteStore = new FavoriteStore(favoriteStoreId);
        return customersRequestAPI.addStoreAsFavorite(customerUrlBuilder.addStoreAsFavorite(list, LocaleUtils.getLocaleConfig()), favoriteStore);
    }

    /**
     * This goes through the same builder method as addStoreAsFavorite, so both methods PATCH the
     * same customers/{customerId} URL and differ only in body type.
     */
    public Observable<CustomerUpdateResponse> setPreferredBrand(String customerId, String brandId) {

        List<String> list = new ArrayList<>();
        list.add("customers");
        list.add(customerId);

        CustomerPreferredBrand brand = new CustomerPreferredBrand(brandId);
        return customersRequestAPI.setPreferredBrand(customerUrlBuilder.addStoreAsFavorite(list, LocaleUtils.getLocaleConfig()), brand);
    }

    interface CustomersRequestAPI {
        @PATCH
        Observable<CustomerUpdateResponse> addStoreAsFavorite(@Url String url, @Body FavoriteStore favoriteStore);

        @PATCH
        Observable<CustomerUpdateResponse> setPreferredBrand(@Url String url, @Body CustomerPreferredBrand brand);
    }
}
