/*
 * Wraps the payment service's REST calls behind one shared singleton that holds the API key and
 * per-environment endpoint URLs. Callers run setup first, which fills the endpoints from string
 * resources; every request method then reads them. Each internal method sends one blocking OkHttp
 * request and parses a successful body with Gson, returning null on any network, status or JSON
 * failure. The public suspend functions move that blocking work onto Dispatchers.IO, so coroutine
 * callers can use them from the main thread.
 */
package com.torrarel.paymentsdk.api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torrarel.paymentsdk.R
import com.torrarel.paymentsdk.constants.SDKEnvironment
import com.torrarel.paymentsdk.models.SDKConfigurations
import com.torrarel.paymentsdk.models.UpdateCardTokenData
import com.torrarel.paymentsdk.models.privateClasses.CreditCardToken
import com.torrarel.paymentsdk.models.responses.CardBinResponse
import com.torrarel.paymentsdk.models.responses.CheckOrderStatus
import com.torrarel.paymentsdk.models.responses.CreditCardTokenResponse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody

object ApiHelper {

    /* PROPERTIES */
    private var API_KEY: String
    /**
     * All endpoints stay empty strings until setup runs, so requests sent before it are built from
     * the bare ID, token or card number alone.
     */
    private var TOKEN_ENDPOINT: String
    private var ORDER_ENDPOINT: String
    private var CARD_BIN_ENDPOINT: String
    private var CARD_RETRIEVE_INFO_ENDPOINT: String
    /**
     * Public so other code can read the logo base URL; no request method here uses it.
     */
    var LOGO_ENDPOINT: String

    init {
        API_KEY = ""
        TOKEN_ENDPOINT = ""
        ORDER_ENDPOINT = ""
        CARD_BIN_ENDPOINT = ""
        CARD_RETRIEVE_INFO_ENDPOINT = ""
        LOGO_ENDPOINT = ""
    }

    /**
     * Any environment other than PROD falls into the sandbox branch, so new enum values default to
     * sandbox endpoints.
     */
    fun setup(configurations: SDKConfigurations, context: Context) {
        val environment = configurations.environment
        // The client token becomes the x-api-key header value for the order, update and create
        // requests.
        this.API_KEY = configurations.clientToken

        // Choose endpoints based on environment
        when (environment) {
            SDKEnvironment.PROD -> {
                this.TOKEN_ENDPOINT = context.getString(R.string.PROD_TOKEN_ENDPOINT);
                this.ORDER_ENDPOINT = context.getString(R.string.PROD_RETRIEVE_ORDER_ENDPOINT);
                this.CARD_BIN_ENDPOINT = context.getString(R.string.PROD_CARD_BIN_ENDPOINT);
                this.CARD_RETRIEVE_INFO_ENDPOINT =
                    context.getString(R.string.PROD_CARD_UPDATE_TOKEN_ENDPOINT);
                this.LOGO_ENDPOINT = context.getString(R.string.PROD_LOGO_ENDPOINT);
            }
            else -> {
                this.TOKEN_ENDPOINT = context.getString(R.string.SANDBOX_TOKEN_ENDPOINT);
                this.ORDER_ENDPOINT = context.getString(R.string.SANDBOX_RETRIEVE_ORDER_ENDPOINT);
                this.CARD_BIN_ENDPOINT = context.getString(R.string.SANDBOX_CARD_BIN_ENDPOINT);
                this.CARD_RETRIEVE_INFO_ENDPOINT =
                    context.getString(R.string.SANDBOX_CARD_UPDATE_TOKEN_ENDPOINT);
                this.LOGO_ENDPOINT = context.getString(R.string.SANDBOX_LOGO_ENDPOINT);
            }
        }
    }

    /**
     * Replaces the key set by setup; requests already built keep the old value.
     */
    fun setToken(token: String) {
        this.API_KEY = token
    }

    /* CORE */

    // ||||||||||||||||||| GET ||||||||||||||||||
    internal fun getRetrieveOrder(orderID: String): CheckOrderStatus? {
        var gson = Gson()
        // No separator is inserted, so the endpoint's last character directly precedes the ID:
        // endpoint "E" with ID "42" gives "E42".
        val url = ORDER_ENDPOINT + orderID
        val client = OkHttpClient()
        val request = Request.Builder().url(url).header("x-api-key", API_KEY).get().build()
        var response: Response? = null
        var jsonString: CheckOrderStatus? = null

        try {
            // Network errors are swallowed and leave response null, which the success check below
            // turns into a null result.
            response = client.newCall(request).execute()
        } catch (e: Exception) {
        }

        val body: ResponseBody? = response?.body

        // Check if response successful
        if (response != null && response.isSuccessful) {
            // A null body string makes Gson return null, and malformed JSON is caught, so both end
            // as a null result.
            try {
                jsonString = gson.fromJson(body?.string(), CheckOrderStatus::class.java)
            } catch (e: JsonSyntaxException) {
                println(e.message)
            }
        }

        return jsonString
    }

    // ||||||||||||||||||| PUT ||||||||||||||||||
    internal fun putUpdateCardToken(cardInformation: UpdateCardTokenData, token:String): CreditCardTokenResponse? {
        var gson = Gson()
        val json = gson.toJson(cardInformation)
        // The token is appended as a path suffix, the same way the order ID is in
        // getRetrieveOrder.
        val url = "${CARD_RETRIEVE_INFO_ENDPOINT}${token}"
        // A new client is built per call with a 20-second connect timeout; getRetrieveOrder and
        // getVerifyCardBin use OkHttp's default client settings.
        val client: OkHttpClient = OkHttpClient().newBuilder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .build()
        // The request body is the Gson JSON form of cardInformation, sent as UTF-8 JSON.
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val request = Request.Builder().url(url).header("x-api-key", API_KEY).put(body).build()

        var response: Response? = null
        var jsonString: CreditCardTokenResponse? = null
        try {
            response = client.newCall(request).execute()
        } catch (e: Exception) {
        }

        val responseBody: ResponseBody? = response?.body


        // Check if response successful
        if (response != null && response.isSuccessful) {
            try {
                jsonString = gson.fromJson(responseBody?.string(), CreditCardTokenResponse::class.java)
            } catch (e: JsonSyntaxException) {
                println(e)
            }
        }

        return jsonString
    }

    // ||||||||||||||||||| POST ||||||||||||||||||
    internal fun postCreateCardToken(token: CreditCardToken): CreditCardTokenResponse? {
        var gson = Gson()
        val json = gson.toJson(token)
        // Creation posts to the fixed token endpoint with nothing appended; the card data travels
        // only in the JSON body.
        val url = TOKEN_ENDPOINT
        val client: OkHttpClient = OkHttpClient().newBuilder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .build()
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val request = Request.Builder().url(url).header("x-api-key", API_KEY).post(body).build()

        var response: Response? = null
        var jsonString: CreditCardTokenResponse? = null
        try {
            response = client.newCall(request).execute()
        } catch (e: Exception) {
        }

        // The body is read before the status check, so error responses are read too but then
        // discarded; the string can be read only once.
        var responseBody: String? = response?.body?.string()

        // Check if response successful
        if (response != null && response.isSuccessful) {
            try {
                // A JsonSyntaxException is ignored silently here, unlike the PUT and GET-order
                // methods, which print it.
                jsonString = gson.fromJson(responseBody, CreditCardTokenResponse::class.java)
            } catch (e: JsonSyntaxException) {
            }
        }

        return jsonString
    }

    internal fun getVerifyCardBin(card_number: String): CardBinResponse? {
        // The card number is appended to the endpoint as a path suffix.
        val url = "$CARD_BIN_ENDPOINT$card_number"
        val client = OkHttpClient()
        // This is the only request sent without the x-api-key header, so it does not depend on
        // setToken or the client token.
        val request = Request.Builder().url(url).get().build()
        var response: Response? = null
        var jsonString: CardBinResponse? = null
        try {
            response = client.newCall(request).execute()
        } catch (e: Exception) {
        }
        val responseBody = response?.body
        val responseString = responseBody?.string()
        val gson = Gson()

        // Check if response successful
        if (response != null && response.isSuccessful) {
            try {
                jsonString = gson.fromJson(responseString, CardBinResponse::class.java)
            } catch (e: JsonSyntaxException) {
            }
        }
        return jsonString
    }

    // |||||||||||||||||||||||| INTERFACES ||||||||||||||||||||||||
    suspend fun cardBin(card_number: String): CardBinResponse? {
        // Switches to the IO dispatcher because the wrapped call blocks on execute; the caller
        // resumes with the parsed CardBinResponse or null.
        return withContext(Dispatchers.IO) {
            getVerifyCardBin(card_number)
        }
    }

    suspend fun retrieveOrder(orderID: String): CheckOrderStatus? {
        // Same IO-dispatcher wrapping as cardBin; null means network failure, a non-success status
        // or unparsable JSON.
        return withContext(Dispatchers.IO) {
            getRetrieveOrder(orderID)
        }
    }

    suspend fun updateCardToken(creditCardInfo: UpdateCardTokenData, token:String): CreditCardTokenResponse? {
        // Passes the card data and the path token through unchanged to the blocking PUT.
        return withContext(Dispatchers.IO) {
            putUpdateCardToken(creditCardInfo, token)
        }
    }

    suspend fun createCardToken(token: CreditCardToken): CreditCardTokenResponse? {
        // Returns whatever postCreateCardToken returns, including null for every failure kind, so
        // callers cannot tell failures apart.
        return withContext(Dispatchers.IO) {
            postCreateCardToken(token)
        }
    }

}
