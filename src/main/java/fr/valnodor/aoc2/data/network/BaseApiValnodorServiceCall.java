package fr.valnodor.aoc2.data.network;

import com.akamai.botman.CYFMonitor;

import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base API call of the Commerce API: Gson, RxJava and the GLOBAL interceptor chain.
 * Every request reads the headers put in headersArrayList.
 */
public class BaseApiValnodorServiceCall extends BaseServiceCall {

    /**
     * Subclasses put their fixed headers here in their constructors. The inject methods overwrite
     * the same keys, so only the latest time and sensor data go out.
     */
    protected HashMap<String, String> headersArrayList = new HashMap<>();

    public BaseApiValnodorServiceCall(Aoc2SharedPreferences aoc2SharedPreferences,
                                     MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
    }

    /**
     * Returns this map itself, so a caller's changes reach the next requests too.
     */
    public HashMap<String, String> getHeadersArrayList() {
        return headersArrayList;
    }

    @Override
    protected Retrofit getRequestBuilder() {
        return new Retrofit.Builder().baseUrl(RemoteConfigSingleton.Companion.getDEFAULT_URL())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(setHttpClientHeaders(headersArrayList, false)).build();
    }

    /**
     * Sends the device time with the next requests.
     */
    protected void injectTimeHeader() {
        // Milliseconds since the epoch, written as a decimal string.
        headersArrayList.put("time", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Sends the bot manager's sensor data with the next requests.
     */
    protected void injectAkamaiSensorData() {
        headersArrayList.put("X-acf-sensor-data", CYFMonitor.getSensorData());
    }
}
