/*
 * Builds a fresh header map on each build, with an XML content type and the basic authorization
 * read from preferences. The scalars converter is registered first, so String bodies go out as raw
 * text. SimpleXML handles the other types, such as the parsed SOAP reply.
 */
package fr.valnodor.aoc2.data.network;

import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Base API call of the DHL packstation SOAP service: the envelope goes out as text, the answer
 * is read as XML, with the DHL basic authorization.
 */
public class BaseDhlPointsServiceCall extends BaseServiceCall {

    /**
     * Protected, so the client is built only through a subclass.
     */
    protected BaseDhlPointsServiceCall(Aoc2SharedPreferences aoc2SharedPreferences,
                                       MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
    }

    @Override
    protected Retrofit getRequestBuilder() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "text/xml; charset=utf-8");
        // Read from preferences each time a Retrofit instance is built, not kept in a field.
        headers.put("Authorization", aoc2SharedPreferences.getDhlBasicAuthorization());
        // Retrofit uses the first converter that accepts a type. With scalars ahead, a String
        // envelope goes out as-is instead of being serialised by SimpleXML.
        return new Retrofit.Builder().baseUrl(RemoteConfigSingleton.Companion.getDEFAULT_URL())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(setHttpClientHeaders(headers, true)).build();
    }
}
