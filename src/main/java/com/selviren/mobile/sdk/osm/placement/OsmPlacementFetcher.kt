/*
 * Fetches an on-site messaging placement configuration over HTTP and hands the result to
 * caller-supplied callbacks instead of returning it. fetchPlacement first resolves an endpoint,
 * trying the configuration asset and then a URL built from environment and region. When neither
 * gives one, it answers with a built-in demo configuration. Otherwise it adds the client
 * parameters as query parameters, issues a GET, maps non-200 replies to one of three error codes,
 * and on success logs an analytics event and sends an impression request. Both requests share one
 * lazily built OkHttp client.
 */
package com.selviren.mobile.sdk.osm.placement

import com.dynatrace.android.callback.OkCallback
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.api.osm.KlarnaOSMError
import com.selviren.mobile.sdk.root.SdkVariant
import com.selviren.mobile.sdk.analytics.logging.LogEvents
import com.selviren.mobile.sdk.payload.osm.OsmPayload
import com.selviren.mobile.sdk.component.support.DispatcherProvider
import com.selviren.mobile.sdk.core.di.SdkComponent
import com.selviren.mobile.sdk.core.di.eventBuilderFor
import com.selviren.mobile.sdk.core.di.logEvent
import com.selviren.mobile.sdk.core.di.newEventBuilderWithValue
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrl
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrls
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toUrlString
import com.selviren.mobile.sdk.core.io.osm.configuration.PlacementConfig
import com.selviren.mobile.sdk.core.io.osm.configuration.PlacementConfigContent
import com.selviren.mobile.sdk.core.io.osm.configuration.PlacementConfigError
import com.selviren.mobile.sdk.core.io.osm.configuration.PlacementConfigNode
import com.selviren.mobile.sdk.core.io.osm.configuration.PlacementConfigNodeName
import com.selviren.mobile.sdk.core.io.osm.configuration.PlacementConfigNodeType
import com.selviren.mobile.sdk.network.ClientHeaders
import com.selviren.mobile.sdk.network.interceptor.HeaderInterceptor
import com.selviren.mobile.sdk.osm.params.OsmClientParams
import com.selviren.mobile.sdk.util.JsonUtils
import com.selviren.mobile.sdk.util.WeakDelegate
import com.selviren.mobile.sdk.core.util.toLowerCaseEnglish
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Internal class responsible for communicating with OSM endpoint
 * and fetching placement configuration based on provided client parameters.
 */
internal class OsmPlacementFetcher(
    parentComponent: SdkComponent?,
) : SdkComponent {

    override var parentComponent: SdkComponent? by WeakDelegate(parentComponent)

    /**
     * Query parameter names added to the endpoint URL; regionPlaceholder is the token replaced in
     * the hand-built endpoint templates.
     */
    private val clientIdKey = "client_id"
    private val placementKeyKey = "placement_key"
    private val channelKey = "channel"
    private val localeKey = "locale"
    private val purchaseAmountKey = "purchase_amount"
    private val regionPlaceholder = "{REGION}"

    /**
     * Built on first use, so the header set, including the analytics header info, is captured once
     * at that moment and reused for every later fetch and impression request.
     */
    private val okHttpClientLazy: Lazy<OkHttpClient> = lazy {
        ClientHeaders.newClientBuilder()
            .addInterceptor(HeaderInterceptor(ClientHeaders.buildHeaders(SdkVariant.Osm, analyticsManager?.headerInfo())))
            .build()
    }

    private val okHttpClient: OkHttpClient
        get() = okHttpClientLazy.value

    /**
     * Fetches the OSM Placement configuration using the provided parameters
     * from the OSM endpoint resolved from the configuration file or the environment.
     *
     * This method makes network request and may take some time to complete depending on
     * network conditions.
     *
     * @param params The client parameters used for fetching the placement configuration.
     * @param onSuccess A callback invoked when the fetching operation is successful.
     * @param onError A callback invoked when the fetching operation fails.
     */
    suspend fun fetchPlacement(
        params: OsmClientParams,
        onSuccess: (PlacementConfig?) -> Unit,
        onError: (KlarnaOSMError) -> Unit
    ) {
        // Any exception from resolution, URL parsing, the call or the body read lands in the catch
        // below as KlarnaOSMErrorNetworkError; because onSuccess runs inside this try, anything
        // thrown after it, including by the callback itself, is also reported through onError.
        try {
            val osmEndpoint = resolveOsmEndpoint(params)

            // If no OSM endpoint could be resolved, a demo placement configuration is used
            if (osmEndpoint == null) {
                onSuccess(demoPlacementConfig())
                return
            }

            // HttpUrl.parse yields null for a string it cannot parse as an http or https URL, and
            // the safe calls carry that null through to the check below; the purchase amount
            // parameter is added only when one is set.
            val osmEndpointWithQueryParams = HttpUrl.parse(osmEndpoint)
                ?.newBuilder()
                ?.apply {
                    addQueryParameter(clientIdKey, params.rawClientId)
                    addQueryParameter(placementKeyKey, params.placementKeyValue)
                    addQueryParameter(channelKey, "mobile")
                    addQueryParameter(localeKey, params.localeValue)
                    val purchaseAmount = params.purchaseAmountValue
                    if (purchaseAmount != null) {
                        addQueryParameter(purchaseAmountKey, purchaseAmount.toString())
                    }
                }?.build()

            // An unparsable endpoint is raised as an exception so the catch block reports it as a
            // network error carrying this message.
            if (osmEndpointWithQueryParams == null) {
                throw Exception("Failed to parse OSM url")
            }

            val request = Request.Builder()
                .get()
                .url(osmEndpointWithQueryParams)
                .build()

            val response = OkCallback.execute(okHttpClient.newCall(request))
            // The body is read once here, before the status check, so the error and success
            // branches both reuse the same string.
            val responseBodyString = response.body()?.string()

            // Both conditions must hold for success: a 204 counts as isSuccessful but is not 200,
            // so it takes this branch, and with its empty body it becomes KlarnaOSMErrorNoContent
            // carrying the HTTP status message.
            if (!response.isSuccessful || response.code() != 200) {
                // Use the response message if the body is empty
                if (responseBodyString.isNullOrEmpty()) {
                    onError(
                        KlarnaOSMError(
                            errorCode = "KlarnaOSMErrorNoContent",
                            errorMessage = response.message(),
                            isApiError = false
                        )
                    )
                    return
                }

                // Try deserialize to PlacementConfigError...
                val osmPlacementConfigError = JsonUtils.safeFromJson(
                    responseBodyString,
                    PlacementConfigError::class.java
                )

                // A parsable error body takes priority over the generic error, and a missing
                // message inside it becomes Unknown error.
                if (osmPlacementConfigError != null) {
                    onError(
                        KlarnaOSMError(
                            errorCode = "KlarnaOSMErrorPlacementError",
                            errorMessage = osmPlacementConfigError.errorMessage
                                ?: "Unknown error",
                            isApiError = false
                        )
                    )
                    return
                }

                // ...the error body could not be deserialized
                onError(
                    KlarnaOSMError(
                        errorCode = "KlarnaOSMErrorNetworkError",
                        errorMessage = "Unknown error",
                        isApiError = false
                    )
                )
                return
            }

            // The parsed config may be null, which the callback type allows; a null config also
            // leaves the impression URL null, so no impression is sent.
            val success = JsonUtils.safeFromJson(
                responseBodyString,
                PlacementConfig::class.java
            )

            onSuccess(success)

            // The logged endpoint is taken from the response's request, so unlike osmEndpoint it
            // includes the added query parameters.
            logEvent(
                eventBuilderFor(LogEvents.EventType.OSM_FETCH_PLACEMENT_SUCCESS)
                    .logEvent(
                        payload = OsmPayload.factory.create(
                            params,
                            osmEndpoint = response.request().url().toString()
                        )
                    )
            )

            // Report the impression to the URL given in the placement config
            sendImpressionInBackground(success?.impressionUrl)
        } catch (t: Throwable) {
            // Any failure is reported as a network error
            onError(
                KlarnaOSMError(
                    errorCode = "KlarnaOSMErrorNetworkError",
                    errorMessage = t.message ?: "Unknown error",
                    isApiError = false
                )
            )
        }
    }

    /**
     * The config lookup wins, and only when it returns null is the failure logged and the URL
     * built by hand. In the demo environment both steps return null, so fetchPlacement serves the
     * demo config, and this log event is still emitted.
     */
    private fun resolveOsmEndpoint(params: OsmClientParams): String? {
        // Try first to fetch OSM endpoint from config file
        return resolveOsmEndpointFromConfig(params)
            ?: run {
                logEvent(
                    newEventBuilderWithValue(
                        "osmFailedToFetchEndpointConfig",
                        "Failed to fetch OSM endpoint from config file using environment: ${
                            params.environmentValue?.name ?: KlarnaEnvironment.default.name
                        }, region: ${params.regionValue?.value ?: KlarnaRegion.default.value}"
                    )
                )

                // Fallback to building manually the OSM url
                buildOsmEndpointUrl(params)
            }
    }

    /**
     * Only production and playground have templates, so any other environment, including null,
     * gives null, even though the config lookup and logging here treat null as the default
     * environment. The region's enum name, lowercased, replaces the placeholder, while the config
     * lookup matches on the region's value instead.
     */
    private fun buildOsmEndpointUrl(params: OsmClientParams): String? {
        val base = when (params.environmentValue) {
            KlarnaEnvironment.PRODUCTION -> "https://osm-$regionPlaceholder.klarnaservices.com/v3/messaging"
            KlarnaEnvironment.PLAYGROUND -> "https://osm-$regionPlaceholder.playground.klarnaservices.com/v3/messaging"
            else -> null
        }

        return base?.replace(regionPlaceholder, (params.regionValue ?: KlarnaRegion.default).name.toLowerCaseEnglish())
    }

    /**
     * Looks up the configured placement URL list and picks the entry matching the resource
     * alternative, environment and region, each falling back to its default when unset. A missing
     * config manager, asset or entry gives null through the safe calls, and a match is logged as
     * an endpoint override.
     */
    private fun resolveOsmEndpointFromConfig(params: OsmClientParams): String? {
        // The demo environment has no OSM endpoint
        if (params.environmentValue == KlarnaEnvironment.DEMO) {
            return null
        }

        // Try to fetch the config from config file
        val urls = configManager?.loadAsset()?.configuration?.apis
            ?.findUrls(ConfigConstants.UrlNames.APIs.OSMPlacement)?.urls

        val osmEndpoint = urls?.findUrl(
            resourceAlternative = klarnaComponent?.resourceEndpoint?.alternative ?: KlarnaResourceEndpoint.default.alternative,
            environment = params.environmentValue?.value ?: KlarnaEnvironment.default.value,
            region = params.regionValue?.value ?: KlarnaRegion.default.value
        )?.endpoint?.toUrlString()

        if (osmEndpoint != null) {
            logEvent(
                eventBuilderFor(LogEvents.EventType.OSM_ENDPOINT_OVERRIDE_SUCCESS)
                    .logEvent(
                        payload = OsmPayload.factory.create(
                            params,
                            osmEndpoint = osmEndpoint
                        )
                    )
            )
        }

        return osmEndpoint
    }

    /**
     * Fixed placeholder content returned with no network call and no impression: two text nodes,
     * two action nodes and two image nodes, in that order.
     */
    private fun demoPlacementConfig(): PlacementConfig {
        val mainTextNode = PlacementConfigNode(
            PlacementConfigNodeType.TEXT.toString(),
            PlacementConfigNodeName.TEXT_MAIN.toString(),
            "This is a placeholder for Demo environment with",
            null,
            null,
            null
        )
        val legalTextNode = PlacementConfigNode(
            PlacementConfigNodeType.TEXT.toString(),
            PlacementConfigNodeName.TEXT_LEGAL.toString(),
            "Legal text placeholder.",
            null,
            null,
            null
        )
        val learMoreActionNode = PlacementConfigNode(
            PlacementConfigNodeType.ACTION.toString(),
            PlacementConfigNodeName.ACTION_LEARN_MORE.toString(),
            null,
            "Learn more placeholder.",
            "https://developers.selviren.com",
            null
        )
        val prequalifyActionNode = PlacementConfigNode(
            PlacementConfigNodeType.ACTION.toString(),
            PlacementConfigNodeName.ACTION_PREQUALIFY.toString(),
            null,
            "Prequalify placeholder.",
            "https://www.selviren.com",
            null
        )
        val klarnaBadgeNode = PlacementConfigNode(
            PlacementConfigNodeType.IMAGE.toString(),
            PlacementConfigNodeName.KLARNA_BADGE.toString(),
            null,
            null,
            "http://eu-assets.klarnaservices.com/images/badges/klarna.svg",
            "Klarna"
        )
        val klarnaLogoNode = PlacementConfigNode(
            PlacementConfigNodeType.IMAGE.toString(),
            PlacementConfigNodeName.KLARNA_LOGO.toString(),
            null,
            null,
            "http://eu-assets.klarnaservices.com/images/logo_black.svg",
            "Klarna"
        )
        return PlacementConfig(
            PlacementConfigContent(
                listOf(
                    mainTextNode,
                    legalTextNode,
                    learMoreActionNode,
                    prequalifyActionNode,
                    klarnaBadgeNode,
                    klarnaLogoNode
                )
            ),
            null
        )
    }

    /**
     * Runs on the IO dispatcher, but withContext suspends the caller until it finishes, so
     * fetchPlacement does not return before the impression request completes; a null endpoint does
     * nothing.
     */
    private suspend fun sendImpressionInBackground(endpoint: String?) = withContext(DispatcherProvider.ioDispatcher) {
        if (endpoint != null) {
            // Holds the failure text, or null on a 2xx reply, and use closes the response either
            // way; failures, whether thrown or shown by the status code, are only logged and never
            // reach onError.
            val errorMessage: String? = try {
                val request = Request.Builder()
                    .get()
                    .url(endpoint)
                    .build()

                OkCallback.execute(okHttpClient.newCall(request)).use { response ->
                    if (!response.isSuccessful) {
                        "Failed to send impression to OSM endpoint: $endpoint. Response Code: ${response.code()}"
                    } else {
                        null
                    }
                }
            } catch (t: Throwable) {
                "Failed to send impression to OSM endpoint: $endpoint. Error: ${t.message}"
            }

            if (errorMessage != null) {
                logEvent(
                    newEventBuilderWithValue(
                        "osmFailedToSendImpression",
                        errorMessage
                    )
                )
            }
        }
    }
}
