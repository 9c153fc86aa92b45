/*
 * Hosts one checkout web page inside a checkout view and connects it to the SDK's messaging layer.
 * Construction builds the shared managers and creates the web view with the view's context. It
 * then hands the web view to an SdkRootComponent coordinator and registers a fixed set of message
 * delegates with that coordinator. loadSnippet is the entry point for content: on the first call
 * it installs the web view clients and adds the web view to the checkout view, then loads the HTML
 * under a timestamped base URL. onResume and onSuspend forward lifecycle changes to the page as
 * action messages through the coordinator, and each of these three calls logs an analytics event.
 */
package com.selviren.mobile.sdk.checkout

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import com.selviren.mobile.DebugManager
import com.selviren.mobile.R
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.api.checkout.KlarnaCheckoutView
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.root.SdkRootComponent
import com.selviren.mobile.sdk.root.SdkVariant
import com.selviren.mobile.sdk.analytics.logging.AnalyticsEventFactory
import com.selviren.mobile.sdk.analytics.logging.AnalyticsManager
import com.selviren.mobile.sdk.analytics.logging.LogEvents
import com.selviren.mobile.sdk.payload.checkout.CheckoutApiResumePayload
import com.selviren.mobile.sdk.payload.checkout.CheckoutApiSetSnippetPayload
import com.selviren.mobile.sdk.payload.checkout.CheckoutApiSuspendPayload
import com.selviren.mobile.sdk.component.support.ExtendedComponent
import com.selviren.mobile.sdk.base.component.eventBuilderFor
import com.selviren.mobile.sdk.base.component.logEvent
import com.selviren.mobile.sdk.base.io.assets.controller.AssetsController
import com.selviren.mobile.sdk.component.controllers.BaseSdkComponent
import com.selviren.mobile.sdk.shared.io.assets.managers.config.ConfigManager
import com.selviren.mobile.sdk.base.logging.logDebug
import com.selviren.mobile.sdk.base.logging.logError
import com.selviren.mobile.sdk.util.WeakDelegate
import com.selviren.mobile.sdk.base.util.toHashString
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.natives.CheckoutComponents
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
import com.selviren.mobile.sdk.core.natives.delegates.MerchantMessageDelegate
import com.selviren.mobile.sdk.core.natives.delegates.PersistenceDelegate
import com.selviren.mobile.sdk.core.natives.delegates.SDKMovingFullscreenDelegate
import com.selviren.mobile.sdk.core.natives.delegates.SandboxInternalBrowserDelegate
import com.selviren.mobile.sdk.core.natives.delegates.SeparateFullscreenDelegate
import com.selviren.mobile.sdk.core.natives.experiments.ExperimentsManager
import com.selviren.mobile.sdk.core.natives.options.OptionsController
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsController
import com.selviren.mobile.sdk.core.webview.KlarnaWebView
import com.selviren.mobile.sdk.core.webview.client.CheckoutUrlOverrideClient
import com.selviren.mobile.sdk.core.webview.client.DefaultPermissionWebChromeClient
import com.selviren.mobile.sdk.core.webview.download.WebViewDownloadListener
import java.lang.ref.WeakReference

/**
 * Controls a single WebView instance within the checkout
 * @property checkoutView reference to the view the WebView is injected to
 */
internal class CheckoutController(
    checkoutView: KlarnaCheckoutView,
    integration: SdkVariant.Checkout = SdkVariant.Checkout(false)
) : ExtendedComponent {

    /**
     * Weak holder behind klarnaComponent. It is a separate delegate instance from checkoutViewRef,
     * even though both start from the same view.
     */
    private val delegatedProperties = WeakDelegate(checkoutView)

    override val klarnaComponent: KlarnaComponent? by delegatedProperties

    override var analyticsManager: AnalyticsManager = AnalyticsManager(
        this,
        AnalyticsEventFactory.create(
            this
        )
    )

    override val configManager: ConfigManager = ConfigManager.create(this)

    override val assetsController: BaseSdkComponent = AssetsController(this)

    override val debugManager: DebugManager = DebugManager(this)

    /**
     * Built from the integration variant. httpRequestDelegate later reads its integration, so this
     * must stay declared above that field.
     */
    override val optionsController: OptionsController = OptionsController(integration)

    override val permissionsController = PermissionsController(this)

    override val experimentsManager: ExperimentsManager = ExperimentsManager(this)

    override val apiFeaturesManager: ApiFeaturesManager = ApiFeaturesManager(this)

    override val sandboxBrowserController: SandboxBrowserController = SandboxBrowserController(this)

    /**
     * Backing weak holder for checkoutView. It is declared before webView so the view can be read
     * when webView's initializer calls getViewContext.
     */
    private val checkoutViewRef = WeakDelegate(checkoutView)

    /**
     * The view hosting the WebView, held weakly and replaceable.
     */
    internal var checkoutView: KlarnaCheckoutView? by checkoutViewRef

    /**
     * The WebView the CheckoutController uses to load the checkout snippet.
     */
    var webView: WebView = KlarnaWebView(getViewContext())
        private set

    /**
     * The web view, the components and every message delegate are registered with this
     * coordinator, and it also sends action messages and validates return URLs. It is declared
     * before webViewClient, which receives it.
     */
    internal val checkoutCoordinator = SdkRootComponent(this)

    /**
     * Installed on the web view only by configureWebView, not at construction.
     */
    private var webViewClient = CheckoutUrlOverrideClient(
        checkoutCoordinator = checkoutCoordinator,
        checkoutView = checkoutView
    )

    private var webChromeClient = DefaultPermissionWebChromeClient(this)

    private var externalAppDelegate = ExternalAppDelegate()

    private var handshakeDelegate = HandshakeDelegate()

    private var internalBrowserDelegate = InternalBrowserDelegate()

    private var sandboxInternalBrowserDelegate = SandboxInternalBrowserDelegate()

    private var externalBrowserDelegate = ExternalBrowserDelegate()

    private var persistenceDelegate = PersistenceDelegate()

    private var loggingDelegate = LoggingDelegate()

    private var sdkMovingFullscreenDelegate = SDKMovingFullscreenDelegate(true)

    private var separateFullscreenDelegate = SeparateFullscreenDelegate()

    private var experimentsDelegate = ExperimentsDelegate()

    private var apiFeaturesDelegate = ApiFeaturesDelegate()

    private var merchantMessageDelegate = MerchantMessageDelegate(null, this)

    private var componentStatusDelegate = ComponentStatusDelegate()

    /**
     * Reads optionsController.integration, which is already set because Kotlin initializes
     * properties in declaration order.
     */
    private var httpRequestDelegate = HttpRequestDelegate(optionsController.integration)

    private var merchantEventDelegate = MerchantEventDelegate()

    /**
     * Runs after every property above, in textual order, so the coordinator and all delegates
     * exist here. snippet and loadTimer, declared further down, are not yet set, and nothing here
     * reads them.
     */
    init {
        try {
            val application = KlarnaMobileSDKCommon.application
            // A missing application or context is turned into an exception so it takes the same
            // path as a failure inside observeConfigChanges: one error log, after which
            // construction continues without config observation.
            if (application != null && application.applicationContext != null) {
                assetsController.observeConfigChanges()
            } else {
                throw NullPointerException("Failed to retrieve application context")
            }
        } catch (exception: Throwable) {
            logError("Failed to initialize assets, error: ${exception.message}")
        }
        logEvent(
            component = this,
            event = eventBuilderFor(
                component = this,
                eventType = LogEvents.EventType.KCO_CONTROLLER_INITIALIZED
            ).withView(checkoutView)
        )

        // The controller's own web view becomes the coordinator's primary one, and no externally
        // owned inspectable is given.
        checkoutCoordinator.attachPrimaryOwnedWebView(
            ownedWebView = webView,
            externallyOwnedInspectable = null
        )
        checkoutCoordinator.createFullscreenWebView()
        /**
         * Register the checkout view and its WebView as the integration's components.
         */
        checkoutCoordinator.registerIntegrationComponents(
            checkoutComponents = CheckoutComponents(
                WeakReference<ViewGroup>(checkoutView),
                WeakReference<WebView>(webView)
            )
        )
        // Delegates are registered last, after the coordinator already knows its web views and
        // components.
        registerDelegates()
    }

    /**
     * Configure and setup the checkout WebView with the expected clients
     */
    private fun configureWebView() {
        // The clients are set here rather than at construction, so they only take effect from the
        // first loadSnippet.
        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient
        // The listener gets this controller as its manager host and is created non-pausable.
        val downloadListener = WebViewDownloadListener(
            managerHost = this,
            webView = webView,
            isPausable = false
        )
        webView.setDownloadListener(downloadListener)
        // On the path from loadSnippet the web view has no parent yet, so this only sets its
        // layout params, which the following addView then uses.
        reattachWebView(webView)
    }

    /**
     * Returns the Context of the related CheckoutView, or the WebView's
     * Context when the view is no longer available.
     */
    fun getViewContext(): Context {
        // During construction checkoutView is still set, so the web view is created with the
        // view's context. Once checkoutView yields null, the web view's own context is returned
        // instead.
        return checkoutView?.context ?: webView.context
    }

    /**
     * Validates a given returnURL through the checkout coordinator.
     *
     * @param returnURL The url to validate
     *
     * @return the resulting throwable (if exists)
     */
    fun validateReturnUrl(returnURL: String): Throwable? {
        // Failures come back as a value: null means the coordinator reported no error, so callers
        // must check the result rather than catch.
        return checkoutCoordinator.validateReturnUrl(returnURL)
    }

    /**
     * Notify the checkout that it has been resumed.
     */
    fun onResume() {
        // The message body here is actionType to resume, sent from Native to KCO.
        val message = createActionMessage("resume")
        checkoutCoordinator.sendMessage(message)

        // The payload carries the view's hash string, or null when checkoutView is gone.
        logEvent(
            component = this@CheckoutController,
            event = eventBuilderFor(
                component = this@CheckoutController,
                eventType = LogEvents.EventType.KCO_API_RESUME
            ).withPayload(CheckoutApiResumePayload(checkoutView?.toHashString()))
        )
    }

    /**
     * Notify the checkout that it has been suspended.
     */
    fun onSuspend() {
        // Same route as onResume, with actionType suspend.
        val message = createActionMessage("suspend")
        checkoutCoordinator.sendMessage(message)

        logEvent(
            component = this@CheckoutController,
            event = eventBuilderFor(
                component = this@CheckoutController,
                eventType = LogEvents.EventType.KCO_API_SUSPEND
            ).withPayload(CheckoutApiSuspendPayload(checkoutView?.toHashString()))
        )
    }

    /**
     * Create a basic message for component to sent to inner component.
     *
     * @param action Action data for action message.
     * @return Generated [WebViewMessage] as described above.
     */
    private fun createActionMessage(action: String): WebViewMessage {
        // Each call gets a fresh id from generateId, so two resume calls produce two distinct
        // messages. Only the actionType in the body differs between callers.
        return WebViewMessage(
            action = "actionToComponent",
            from = "Native",
            to = "KCO",
            uuid = WebViewMessage.generateId(),
            body = mapOf("actionType" to action)
        )
    }

    /**
     * Register the delegates handling the checkout coordinator's messages.
     */
    private fun registerDelegates() {
        // Each of the fifteen delegate fields is registered exactly once. A new delegate field
        // needs its own line here to be registered.
        checkoutCoordinator.registerDelegate(handshakeDelegate)
        checkoutCoordinator.registerDelegate(internalBrowserDelegate)
        checkoutCoordinator.registerDelegate(sandboxInternalBrowserDelegate)
        checkoutCoordinator.registerDelegate(externalAppDelegate)
        checkoutCoordinator.registerDelegate(persistenceDelegate)
        checkoutCoordinator.registerDelegate(externalBrowserDelegate)
        checkoutCoordinator.registerDelegate(loggingDelegate)
        checkoutCoordinator.registerDelegate(sdkMovingFullscreenDelegate)
        checkoutCoordinator.registerDelegate(separateFullscreenDelegate)
        checkoutCoordinator.registerDelegate(experimentsDelegate)
        checkoutCoordinator.registerDelegate(apiFeaturesDelegate)
        checkoutCoordinator.registerDelegate(merchantMessageDelegate)
        checkoutCoordinator.registerDelegate(componentStatusDelegate)
        checkoutCoordinator.registerDelegate(httpRequestDelegate)
        checkoutCoordinator.registerDelegate(merchantEventDelegate)
    }

    /**
     * Reapply layout params and request a layout pass
     * for the provided WebView.
     */
    private fun reattachWebView(webView: WebView) {
        // Existing layout params are kept; only a web view without any gets MATCH_PARENT in both
        // directions.
        val params = webView.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val parentLayout = webView.parent
        if (parentLayout is ViewGroup) {
            // Removing and adding back detaches and re-attaches the web view, placing it as the
            // parent's last child with these params.
            parentLayout.removeView(webView)
            parentLayout.addView(webView, params)
        } else {
            // Without a ViewGroup parent there is nothing to re-add into, so the params are only
            // stored for a later addView.
            webView.layoutParams = params
        }

        webView.requestLayout()
    }

    /**
     * Holds the most recent snippet passed to loadSnippet.
     */
    private var snippet: String? = null
    /**
     * Time in milliseconds of the last load, also used to build the base URL.
     */
    private var loadTimer: Long = 0

    /**
     * Load the provided KCO snippet in the initialised WebView
     */
    fun loadSnippet(snippet: String) {
        // A web view with no parent means this is the first load, or that an earlier addView had
        // no view to add into. In that case the clients are installed and the web view is added;
        // later loads skip this step and only replace the content.
        if (this.webView.parent == null) {
            configureWebView()
            checkoutView?.addView(this.webView)
        }
        this.snippet = snippet
        this.loadTimer = System.currentTimeMillis()
        // loadTimer is passed as the format argument of the checkout_base_url string resource.
        val klarnaHostUrl = getViewContext().getString(R.string.checkout_base_url, loadTimer)
        // The same URL serves as both base URL and history URL, so relative references in the
        // snippet resolve against it.
        webView.loadDataWithBaseURL(klarnaHostUrl, snippet, "text/html", "utf-8", klarnaHostUrl)
        logDebug("Loaded snippet in webview")
        logEvent(
            component = this@CheckoutController,
            event = eventBuilderFor(
                component = this@CheckoutController,
                eventType = LogEvents.EventType.KCO_API_SET_SNIPPET
            ).withPayload(CheckoutApiSetSnippetPayload(checkoutView?.toHashString()))
        )
    }
}
