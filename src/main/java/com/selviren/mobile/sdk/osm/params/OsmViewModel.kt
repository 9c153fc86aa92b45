/*
 * Runs one on-site messaging view: it holds the client parameters and the host activity, checks
 * them, fetches a placement config and opens links in an in-app browser, logging an analytics
 * event for each outcome. Callers set params and hostActivity before calling fetchPlacement, or it
 * fails at once with a validation error. The fetch runs on the IO dispatcher, stores its result in
 * placementConfig and calls the caller's callbacks on the main dispatcher. The class is its own
 * coroutine scope, so every launch it makes is a child of one Job.
 */
package com.selviren.mobile.sdk.osm.params

import android.app.Activity
import android.content.Intent
import com.selviren.mobile.DebugManager
import com.selviren.mobile.sdk.KlarnaMobileSDKError
import com.selviren.mobile.sdk.analytics.logging.Analytics
import com.selviren.mobile.sdk.analytics.logging.AnalyticsManager
import com.selviren.mobile.sdk.analytics.logging.LogEvents.OSM_OPEN_URL_SUCCESS
import com.selviren.mobile.sdk.analytics.logging.LogEvents.OSM_RENDER_DISABLED
import com.selviren.mobile.sdk.analytics.logging.LogEvents.OSM_RENDER_SUCCESS
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.api.osm.KlarnaOSMError
import com.selviren.mobile.sdk.component.controllers.AssetsController
import com.selviren.mobile.sdk.component.support.DispatcherProvider
import com.selviren.mobile.sdk.component.support.ExtendedComponent
import com.selviren.mobile.sdk.component.support.eventBuilderFor
import com.selviren.mobile.sdk.component.support.logEvent
import com.selviren.mobile.sdk.component.support.newEventBuilderWithValue
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile
import com.selviren.mobile.sdk.core.io.osm.configuration.PlacementConfig
import com.selviren.mobile.sdk.core.natives.apifeatures.ApiFeaturesManager
import com.selviren.mobile.sdk.core.natives.browser.SandboxBrowserController
import com.selviren.mobile.sdk.core.natives.browser.ui.InternalBrowserActivity
import com.selviren.mobile.sdk.core.natives.experiments.ExperimentsManager
import com.selviren.mobile.sdk.core.natives.models.BrowserInfo
import com.selviren.mobile.sdk.core.natives.models.SDKWebViewType
import com.selviren.mobile.sdk.core.natives.options.OptionsController
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsController
import com.selviren.mobile.sdk.core.natives.version.SDKVersionController
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.logging.logWarning
import com.selviren.mobile.sdk.options.OptionsDefaults
import com.selviren.mobile.sdk.osm.placement.OsmPlacementFetcher
import com.selviren.mobile.sdk.payload.osm.OsmPayload
import com.selviren.mobile.sdk.shared.io.assets.managers.config.ConfigManager
import com.selviren.mobile.sdk.util.JsonUtils
import com.selviren.mobile.sdk.util.WeakDelegate
import com.selviren.mobile.sdk.util.WebViewUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class OsmViewModel(klarnaComponent: KlarnaComponent) : CoroutineScope, ExtendedComponent {
    
    override val klarnaComponent: KlarnaComponent by WeakDelegate(klarnaComponent)

    /**
     * Can be null, so openUrl and validateParams both check it before use.
     */
    var hostActivity: Activity? by WeakDelegate<Activity?>()

    /**
     * Its logTag is sent to the browser activity as the session id, which ties browser events to
     * this view.
     */
    override var analyticsManager: AnalyticsManager = AnalyticsManager(this, Analytics.createOSMManager(this))

    override val configManager = ConfigManager.create(this)

    override val assetsController = AssetsController(this)

    override val debugManager = DebugManager(this)

    override val optionsController = OptionsController(OptionsDefaults.defaultOptions)

    /**
     * These optional collaborators are left null here, so code reading them through
     * ExtendedComponent has to handle their absence.
     */
    override val permissionsController: PermissionsController? = null

    override val experimentsManager: ExperimentsManager? = null

    override val apiFeaturesManager: ApiFeaturesManager? = null

    override val sandboxBrowserController = SandboxBrowserController(this)

    val networkController = OsmPlacementFetcher(this)

    private val sdkVersionController = SDKVersionController(this)

    var lastUrl: String? = null

    /**
     * Cleared at the start of each fetchPlacement and set on the main dispatcher when a fetch
     * succeeds, even when the fetched config has no content.
     */
    var placementConfig: PlacementConfig? = null

    /**
     * Parent of every coroutine started through this scope; the getter combines it with the IO
     * dispatcher on each read.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = DispatcherProvider.ioDispatcher() + job

    /**
     * Starts with a null client id, so fetchPlacement fails with the missing client id error until
     * a caller replaces these params.
     */
    var params: OsmClientParams = OsmClientParams(
        rawClientId = null,
        userEmail = null,
        localeTagValue = "en-US",
        rawEnvironment = null,
        environmentValue = OsmClientDefaults.getDefaultEnvironment(),
        regionValue = OsmClientDefaults.getDefaultRegion(),
        theme = OsmClientDefaults.getDefaultTheme()
    )

    init {
        // Assets are only loaded once an application context is available
        try {
            // The elvis throw sends a missing application or context down the same catch path as a
            // loading failure.
            KlarnaMobileSDKCommon.application?.applicationContext?.apply {
                assetsController.loadAssets()
            } ?: throw NullPointerException("Failed to retrieve application context")
        } catch (exception: Throwable) {
            // The failure is only logged and never rethrown, so construction still finishes and
            // the version check below still runs.
            logError("Failed to initialize assets, error: ${exception.message}")
        }
        sdkVersionController.checkVersion()
    }

    /**
     * Checks run in a fixed order and the first failure is returned; with both client id and
     * region missing, the result is the missing client id error. A null result means the params
     * are valid.
     */
    private fun validateParams(): KlarnaOSMError? {
        if (params.rawClientId == null) {
            return KlarnaOSMError("KlarnaOSMErrorMissingClientId", "Client ID was not set", false)
        }
        if (params.placementKeyValue == null) {
            return KlarnaOSMError("KlarnaOSMErrorMissingPlacementKey", "Placement Key was not set", false)
        }
        if (hostActivity == null) {
            return KlarnaOSMError("KlarnaOSMErrorMissingHost", "Host Activity was not set", false)
        }
        if (params.regionValue == null) {
            return KlarnaOSMError("KlarnaOSMErrorMissingRegion", "Region was not set", false)
        }
        // A missing environment only logs a warning. It does not block the fetch, unlike the
        // missing values above.
        if (params.environmentValue == null) {
            logWarning("You have not set the environment parameter for KlarnaOSMView. Using default value... ${KlarnaEnvironment.default.name}")
        }

        return null
    }

    /**
     * Has three outcomes: it logs an error event when the host is null or WebView is unavailable,
     * it logs a failure event when the launch throws, and it logs a success event after the
     * activity starts.
     */
    fun openUrl(url: String) {
        hostActivity?.let { activity ->
            if (!WebViewUtils.isCookieManagerAvailable()) {
                val errorDescription = "OSM tried to open a url but failed. Error: WebView not available on the device."
                logError(errorDescription)
                val webViewNotAvailableEventBuilder = newEventBuilderWithValue("webViewNotAvailable", errorDescription)
                logEvent(webViewNotAvailableEventBuilder)
                return
            }

            try {
                val intent = Intent(activity, InternalBrowserActivity::class.java)
                intent.putExtra("url_data", "{\"uri\":\"$url\"}")
                intent.putExtra("hideAddressBar", true)
                intent.putExtra("session_id", analyticsManager.logTag)
                intent.putExtra(
                    "browser_info",
                    JsonUtils.toJson(BrowserInfo.createWith(KlarnaMobileSDKCommon.application?.applicationContext, this, false, SDKWebViewType.INTERNAL_BROWSER, emptySet()))
                )
                // Sets the new-task flag on the intent before the activity is started.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                activity.startActivity(intent)
                // Reached only when startActivity returned without throwing, so the success event
                // follows a real launch.
                eventBuilderFor(OSM_OPEN_URL_SUCCESS)
                    .withPayload(OsmPayload.factory.create(params, url))
                    .also {
                        logEvent(it)
                    }
            } catch (exception: Throwable) {
                // Any Throwable from building the intent or starting the activity ends up here as
                // an event and is not rethrown.
                val openUrlFailedEventBuilder = newEventBuilderWithValue("osmFailedToOpenUrl", "OSM tried to open a url but failed. Error: ${exception.message}")
                logEvent(openUrlFailedEventBuilder)
            }

        } ?: run {
            // A null host produces only an analytics event; nothing is sent back to the caller.
            val errorDescription = "OSM tried to open a url but the host activity was null."
            val eventBuilder = newEventBuilderWithValue("osmFailedToOpenUrl", errorDescription)
            logEvent(eventBuilder)
        }
    }

    /**
     * The disabled and validation failures call failCallback on the caller's thread before any
     * coroutine starts; fetch results come back later on the main dispatcher.
     */
    fun fetchPlacement(failCallback: (error: KlarnaMobileSDKError) -> Unit, successCallback: (placementConfig: PlacementConfig) -> Unit) {
        // Reset first so that a config from an earlier fetch cannot be read while this fetch is
        // pending or after it fails.
        placementConfig = null

        // A missing config file or a missing toggle counts as enabled; only an explicit false
        // disables rendering.
        val isEnabled = (configManager.loadAsset() as ConfigFile?)?.configuration?.featureToggles?.osm?.enabled ?: true
        if (!isEnabled) {
            // Unlike the validation errors, this error is marked fatal.
            val error = KlarnaOSMError(
                code = "KlarnaOSMErrorDisabled",
                description = "Klarna OSM rendering is disabled.",
                isFatal = true
            )
            failCallback(error)
            eventBuilderFor(OSM_RENDER_DISABLED)
                .withPayload(OsmPayload.factory.create(params))
                .also {
                    logEvent(it)
                }
            return
        }

        validateParams()?.let { error ->
            failCallback(error)

            val eventValue = error.message
            logEvent(newEventBuilderWithValue("osmInvalidClientParams", eventValue))

            return
        }

        // The network call runs off the main thread as a child of this scope's job.
        launch(DispatcherProvider.ioDispatcher()) {
            // Results are handed back to the callers on the main dispatcher
            networkController.fetchPlacement(params, successCallback = { placementConfig ->
                launch(DispatcherProvider.mainDispatcher()) {
                    this@OsmViewModel.placementConfig = placementConfig

                    // A config with null content is still stored above, but the caller gets the
                    // invalid placement error instead of success.
                    if (placementConfig?.content != null) {
                        successCallback(placementConfig)
                        eventBuilderFor(OSM_RENDER_SUCCESS)
                            .withPayload(OsmPayload.factory.create(params))
                            .also {
                                logEvent(it)
                            }
                    } else {
                        val error = KlarnaOSMError("KlarnaOSMErrorInvalidPlacementConfig", "Placement config is invalid.", false)
                        failCallback(error)
                        logEvent(newEventBuilderWithValue("osmFetchedInvalidPlacement", "Placement config is invalid."))
                    }
                }
            }, failCallback = { error ->
                launch(DispatcherProvider.mainDispatcher()) {
                    // Network failures are switched to the main dispatcher as well, so both
                    // callbacks always run on the same thread.
                    failCallback(error)
                    logEvent(newEventBuilderWithValue("osmFailedToFetchPlacement", error.message))
                }
            })
        }
    }
}
