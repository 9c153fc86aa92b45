/*
 * Sets up the post-purchase component, which owns a web view, connects it to a SdkRootComponent
 * bridge, registers message delegates on that bridge and loads the post-purchase wrapper page into
 * the web view. The order of steps matters. The init block attaches the web view and starts assets
 * only when an application context exists, then creates the fullscreen web view, registers the
 * delegates, loads the wrapper and logs an init event. After construction, the internal methods
 * forward calls to postPurchaseDelegate or straight to the bridge. The SDK object passed in is
 * kept only through WeakDelegate, as both klarnaComponent and sdk, and callback is read through
 * sdk.
 */
package com.selviren.mobile.sdk.root.postpurchase

import android.app.Activity
import android.net.Uri
import android.webkit.WebView
import com.selviren.mobile.DebugManager
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.api.postpurchase.KlarnaPostPurchaseSDK
import com.selviren.mobile.sdk.api.postpurchase.KlarnaPostPurchaseSDKCallback
import com.selviren.mobile.sdk.root.SdkRootComponent
import com.selviren.mobile.sdk.analytics.logging.Analytics
import com.selviren.mobile.sdk.analytics.logging.AnalyticsManager
import com.selviren.mobile.sdk.analytics.logging.LogEvents
import com.selviren.mobile.sdk.core.payload.postpurchase.PostPurchaseControllerInitPayload
import com.selviren.mobile.sdk.component.support.ComponentLogging
import com.selviren.mobile.sdk.component.support.ExtendedComponent
import com.selviren.mobile.sdk.root.SdkVariant
import com.selviren.mobile.sdk.base.io.assets.controller.AssetsController
import com.selviren.mobile.sdk.shared.io.assets.managers.config.ConfigManager
import com.selviren.mobile.sdk.base.io.assets.manager.wrapper.Wrappers
import com.selviren.mobile.sdk.base.logging.logError
import com.selviren.mobile.sdk.base.logging.logWarning
import com.selviren.mobile.sdk.util.WeakDelegate
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.natives.apifeatures.ApiFeaturesManager
import com.selviren.mobile.sdk.core.natives.browser.SandboxBrowserController
import com.selviren.mobile.sdk.core.natives.delegates.ApiFeaturesDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ComponentStatusDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ExperimentsDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ExternalAppDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ExternalBrowserDelegate
import com.selviren.mobile.sdk.core.natives.delegates.HandshakeDelegate
import com.selviren.mobile.sdk.core.natives.delegates.HttpRequestDelegate
import com.selviren.mobile.sdk.core.natives.delegates.InternalBrowserDelegate
import com.selviren.mobile.sdk.core.natives.delegates.LoggingDelegate
import com.selviren.mobile.sdk.core.natives.delegates.MerchantEventDelegate
import com.selviren.mobile.sdk.core.natives.delegates.PersistenceDelegate
import com.selviren.mobile.sdk.core.natives.delegates.PostPurchaseDelegate
import com.selviren.mobile.sdk.core.natives.delegates.SandboxInternalBrowserDelegate
import com.selviren.mobile.sdk.core.natives.delegates.SeparateFullscreenDelegate
import com.selviren.mobile.sdk.core.natives.experiments.ExperimentsManager
import com.selviren.mobile.sdk.core.natives.options.OptionsController
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsController
import com.selviren.mobile.sdk.core.webview.KlarnaWebView
import com.selviren.mobile.sdk.core.webview.client.CommonSDKWebViewClient

@Suppress("VariableNaming")
internal class PostPurchaseComponent internal constructor(
    klarnaPostPurchaseSDK: KlarnaPostPurchaseSDK,
    hostActivity: Activity
) : ExtendedComponent {
    /**
     * Held through WeakDelegate rather than a plain reference, so reads may yield null.
     * loadWrapper and the init log use the constructor argument directly instead.
     */
    override val klarnaComponent: KlarnaComponent? by WeakDelegate<KlarnaComponent?>(klarnaPostPurchaseSDK)

    /**
     * Receives this while the component is still being constructed. Properties are initialized in
     * declaration order, and the init block runs after all of them.
     */
    override var analyticsManager = AnalyticsManager(
        component = this,
        analyticsEvent = Analytics.AnalyticsEventFactory.create(
            component = this
        )
    )

    override val configManager: ConfigManager = ConfigManager.factory.create(this)

    override val assetsController = AssetsController(this)

    override val debugManager = DebugManager(this)

    /**
     * Built for SdkVariant.PostPurchase. Its integration value is read below by
     * httpRequestDelegate and webView, so it must stay declared above them.
     */
    override val optionsController: OptionsController = OptionsController(SdkVariant.PostPurchase)

    override val permissionsController: PermissionsController = PermissionsController(this)

    override val experimentsManager: ExperimentsManager = ExperimentsManager(this)

    override val apiFeaturesManager: ApiFeaturesManager = ApiFeaturesManager(this)

    override val sandboxBrowserController: SandboxBrowserController = SandboxBrowserController(this)

    /**
     * Carries messages between the native side and the web views. Every delegate below is
     * registered on it, and sendMessage goes through it.
     */
    val bridge = SdkRootComponent(this)

    /**
     * Used for KlarnaPostPurchase callbacks
     */
    internal var sdk: KlarnaPostPurchaseSDK? by WeakDelegate<KlarnaPostPurchaseSDK?>(klarnaPostPurchaseSDK)

    /**
     * The only delegate this class calls directly: renderOperation, initialize and
     * authorizationRequest all forward to it.
     */
    private val postPurchaseDelegate = PostPurchaseDelegate(this)

    private val handshakeDelegate = HandshakeDelegate()

    private val separateFullscreenDelegate = SeparateFullscreenDelegate()

    private val externalAppDelegate = ExternalAppDelegate()

    private val internalBrowserDelegate = InternalBrowserDelegate()

    private var sandboxInternalBrowserDelegate = SandboxInternalBrowserDelegate()

    private val externalBrowserDelegate = ExternalBrowserDelegate()

    private val experimentsDelegate = ExperimentsDelegate()

    private val apiFeaturesDelegate = ApiFeaturesDelegate()

    private val componentStatusDelegate = ComponentStatusDelegate()

    private val merchantEventDelegate = MerchantEventDelegate()

    private val loggingDelegate = LoggingDelegate()

    private val persistenceDelegate = PersistenceDelegate()

    /**
     * Reads optionsController.integration, which is available because optionsController is
     * declared earlier in the class.
     */
    private val httpRequestDelegate = HttpRequestDelegate(optionsController.integration)

    /**
     * The host activity is used only to create this view. In init it becomes the bridge's primary
     * owned web view, and loadWrapper loads the wrapper URL into it.
     */
    val webView: WebView = KlarnaWebView(hostActivity, optionsController.integration)

    /**
     * Read through sdk on each access, so it is null whenever sdk yields null or has no callback
     * set.
     */
    val callback: KlarnaPostPurchaseSDKCallback?
        get() = sdk?.callback

    init {
        // Without an application context the constructor throws NullPointerException here, before
        // the fullscreen web view, the delegates or the wrapper are set up.
        KlarnaMobileSDKCommon.application?.applicationContext?.let {
            // Attach an owned primary web view
            bridge.attachPrimaryOwnedWebView(webView, null)

            // A failure to initialize assets is only logged; construction continues and the
            // wrapper is still loaded.
            try {
                assetsController.initialize()
            } catch (exception: Throwable) {
                logError(
                    component = this,
                    message = "Failed to initialize assets, error: ${exception.message}"
                )
            }
        } ?: run {
            throw NullPointerException("Failed to retrieve application context")
        }

        bridge.createFullscreenWebView()

        // Delegates are registered before loadWrapper starts loading the page, so their handlers
        // already exist by the time the wrapper can send messages.
        registerDelegates()

        loadWrapper(klarnaPostPurchaseSDK)

        // The logged payload uses the same environment and region defaults that loadWrapper falls
        // back to when the SDK leaves them null.
        ComponentLogging.logEvent(
            component = this,
            builder = ComponentLogging.eventBuilderFor(
                component = this,
                eventType = LogEvents.EventType.POSTPURCHASE_CONTROLLER_INIT
            ).withPaymentPayload(
                payload = PostPurchaseControllerInitPayload.factory.create(
                    environment = klarnaPostPurchaseSDK.environment ?: KlarnaEnvironment.getDefault(),
                    region = klarnaPostPurchaseSDK.region ?: KlarnaRegion.getDefault(),
                    resourceEndpoint = klarnaPostPurchaseSDK.getResourceEndpoint()
                )
            ).withWebView(
                webView = webView
            )
        )
    }

    /**
     * Registers each of the fourteen delegate fields on the bridge, one call per delegate.
     */
    private fun registerDelegates() {
        bridge.registerDelegate(postPurchaseDelegate)
        bridge.registerDelegate(handshakeDelegate)
        bridge.registerDelegate(separateFullscreenDelegate)
        bridge.registerDelegate(externalAppDelegate)
        bridge.registerDelegate(internalBrowserDelegate)
        bridge.registerDelegate(sandboxInternalBrowserDelegate)
        bridge.registerDelegate(externalBrowserDelegate)
        bridge.registerDelegate(experimentsDelegate)
        bridge.registerDelegate(apiFeaturesDelegate)
        bridge.registerDelegate(componentStatusDelegate)
        bridge.registerDelegate(httpRequestDelegate)
        bridge.registerDelegate(merchantEventDelegate)
        bridge.registerDelegate(loggingDelegate)
        bridge.registerDelegate(persistenceDelegate)
    }

    /**
     * Passes the arguments unchanged to postPurchaseDelegate. dataJson and completionHandler
     * default to null when the caller omits them.
     */
    internal fun renderOperation(
        operationToken: String,
        dataJson: String? = null,
        completionHandler: String? = null
    ) {
        postPurchaseDelegate.renderOperation(operationToken, dataJson, completionHandler)
    }

    /**
     * Sets the web view client to a CommonSDKWebViewClient on the bridge before anything loads,
     * then builds the wrapper URL from Wrappers.PostPurchase.wrapperPath() plus query parameters.
     * If the path is null, nothing is loaded and only an error is logged; the constructor does not
     * throw.
     */
    private fun loadWrapper(sdk: KlarnaComponent) {
        // Set Client Implementation for WebView
        webView.webViewClient = CommonSDKWebViewClient(bridge)

        // Load the Post Purchase wrapper
        Wrappers.PostPurchase.wrapperPath()?.let { postPurchaseWrapperPath ->
            Uri.parse(postPurchaseWrapperPath).buildUpon()
                .run {
                    // Inside run the receiver is the Uri.Builder, so bare appendQueryParameter
                    // calls add to the URL, and logging must name the component as
                    // this@PostPurchaseComponent. For a path with no query, this step and the next
                    // two append ?storeall=true&loglevel=0&analyticslevel=info.
                    appendQueryParameter(
                        "storeall",
                        "true"
                    )
                    appendQueryParameter(
                        "loglevel",
                        "0"
                    )
                    appendQueryParameter(
                        "analyticslevel",
                        "info"
                    )
                    // A null environment on the SDK falls back to KlarnaEnvironment.getDefault()
                    // and logs a warning naming that default. The value sent is
                    // environment.value?.configName, which can be null.
                    val environment = sdk.environment ?: KlarnaEnvironment.getDefault().also {
                        logWarning(
                            component = this@PostPurchaseComponent,
                            message = "You have not set the environment parameter for " +
                                "KlarnaPostPurchaseSDK. Using default value... ${it.name}"
                        )
                    }
                    appendQueryParameter(
                        "environment",
                        environment.value?.configName
                    )
                    // Region follows the same rule: when unset, KlarnaRegion.getDefault() is used
                    // and a warning is logged.
                    val region = sdk.region ?: KlarnaRegion.getDefault().also {
                        logWarning(
                            component = this@PostPurchaseComponent,
                            message = "You have not set the region parameter for KlarnaPostPurchaseSDK. " +
                                "Using default value... ${it.name}"
                        )
                    }
                    appendQueryParameter(
                        "region",
                        region.value.configName
                    )
                    // The endpoint parameter is the wrapperName of the resource endpoint's
                    // alternative.
                    appendQueryParameter(
                        "endpoint",
                        sdk.getResourceEndpoint().alternative.wrapperName
                    )
                    // Sets the uri string to the web view
                    try {
                        // File access is turned on in this web view's settings just before the
                        // load. Any exception from the settings or from loadUrl is logged and
                        // swallowed, which leaves the web view without the wrapper.
                        webView.settings.allowFileAccess = true
                        webView.loadUrl(build().toString())
                    } catch (error: Throwable) {
                        logError(
                            component = this@PostPurchaseComponent,
                            message = "Failed to load url, exception: ${error.message}",
                        )
                    }
                }
        } ?: run {
            logError(
                component = this,
                message = "Failed to get post purchase wrapper path, unable to initialize Klarna Post " +
                    "Purchase. This is a fatal error."
            )
        }
    }

    /**
     * Forwards to postPurchaseDelegate; purchaseId is optional and defaults to null.
     */
    internal fun initialize(
        locale: String,
        purchaseCountry: String,
        purchaseId: String? = null
    ) {
        postPurchaseDelegate.initialize(locale, purchaseCountry, purchaseId)
    }

    /**
     * Forwards every argument, in the same order, to postPurchaseDelegate.authorizationRequest.
     * The four trailing parameters default to null.
     */
    internal fun authorizationRequest(
        clientId: String,
        scope: String,
        redirectUri: String,
        locale: String? = null,
        state: String? = null,
        loginHint: String? = null,
        responseType: String? = null
    ) {
        postPurchaseDelegate.authorizationRequest(
            clientId,
            scope,
            redirectUri,
            locale,
            state,
            loginHint,
            responseType
        )
    }

    /**
     * Unlike the methods above, this does not go through postPurchaseDelegate and hands the
     * message straight to the bridge.
     */
    internal fun sendMessage(message: WebViewMessage) {
        bridge.sendMessage(message)
    }
}
