/*
 * Asks the DHL postfinder SOAP service for Packstations around a coordinate. A SOAP envelope is
 * built by hand as a string, posted as the raw body to a fixed host plus a path read from shared
 * preferences, and the reply is returned as a DhlEnvelopeResponse Observable.
 */
package fr.valnodor.aoc2.data.network.collectionpoint.dhl

import fr.valnodor.aoc2.data.collectionpoint.remote.dhl.DhlEnvelopeResponse
import fr.valnodor.aoc2.data.network.BaseDhlPointsServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class DhlPointsServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences?, mockServiceConfig: MockServiceConfig?) : BaseDhlPointsServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    /**
     * The host ends with a slash, so the stored path is joined to it directly.
     */
    private val baseUrl = "https://cig.dhl.de/"

    private val soapApiService: SoapApiService = requestBuilder.create(SoapApiService::class.java)

    fun getDhlPoints(latitude: Double, longitude: Double): Observable<DhlEnvelopeResponse> {
        // Coordinates are put into the XML with Double's string form, so 52.52 becomes
        // <latitude>52.52</latitude>. The country code is always DE, whatever the coordinate.
        val body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:web=\"http://postfinder.dpag.de/webservice\">\n" +
                "    <soapenv:Header/>\n" +
                "    <soapenv:Body>\n" +
                "        <web:getPackstationsByCoordinate>\n" +
                "            <location>\n" +
                "                <latitude>$latitude</latitude>\n" +
                "                <longitude>$longitude</longitude>\n" +
                "                <countryCode>DE</countryCode>\n" +
                "            </location>\n" +
                "        </web:getPackstationsByCoordinate>\n" +
                "    </soapenv:Body>\n" +
                "</soapenv:Envelope>"
        // The DHL path is read from preferences on every call, so a changed path takes effect on
        // the next request.
        return soapApiService.getDhlPoints("$baseUrl${aoc2SharedPreferences.getDhlPath()}", body)
    }

    interface SoapApiService {
        @POST
        fun getDhlPoints(@Url baseUrl: String?,
                         @Body body: String
        ): Observable<DhlEnvelopeResponse>
    }
}
