/*
 * Exposes an embedded web view on behalf of a KlarnaStandaloneWebView and links it to the SDK
 * bridge. Construction builds the SDK managers and creates the inner KlarnaWebView. It then
 * registers sixteen delegates with the SdkRootComponent bridge, attaches the web view to that
 * bridge and registers the presenter as the permissions handler. Public methods forward
 * navigation, loading, scripting and interface calls to the nullable webView, or to
 * StandaloneWebViewController for user scripts and the merchant client, and most then log a
 * ComponentLogging event with a payload. After destroyWebView sets webView to null, every
 * forwarding call does nothing and the getters return null, false or 0.
 */
package com.selviren.mobile.sdk.root.webview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebView
import com.selviren.mobile.DebugManager
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.api.KlarnaProductEvent
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.api.standalonewebview.KlarnaStandaloneWebView
import com.selviren.mobile.sdk.api.standalonewebview.KlarnaStandaloneWebViewClient
import com.selviren.mobile.sdk.api.standalonewebview.KlarnaUserScript
import com.selviren.mobile.sdk.base.Integration
import com.selviren.mobile.sdk.root.SdkRootComponent
import com.selviren.mobile.sdk.analytics.logging.Analytics
import com.selviren.mobile.sdk.analytics.logging.AnalyticsManager
import com.selviren.mobile.sdk.analytics.logging.EventType
import com.selviren.mobile.sdk.payload.standalonewebview.HttpMethod
import com.selviren.mobile.sdk.payload.standalonewebview.StandaloneWebViewEvaluateJSPayload
import com.selviren.mobile.sdk.payload.standalonewebview.StandaloneWebViewJSInterfaceAddedPayload
import com.selviren.mobile.sdk.payload.standalonewebview.StandaloneWebViewJSInterfaceRemovedPayload
import com.selviren.mobile.sdk.payload.standalonewebview.StandaloneWebViewNavigationLoadHTMLPayload
import com.selviren.mobile.sdk.payload.standalonewebview.StandaloneWebViewNavigationLoadURLPayload
import com.selviren.mobile.sdk.payload.standalonewebview.StandaloneWebViewUserScriptAddedPayload
import com.selviren.mobile.sdk.component.support.ComponentLogging
import com.selviren.mobile.sdk.base.component.PlacementComponent
import com.selviren.mobile.sdk.base.logging.logError
import com.selviren.mobile.sdk.base.resources.controllers.assets.AssetsController
import com.selviren.mobile.sdk.base.resources.controllers.assets.DefaultAssetsController
import com.selviren.mobile.sdk.shared.io.assets.managers.config.ConfigManager
import com.selviren.mobile.sdk.util.WeakDelegate
import com.selviren.mobile.sdk.base.util.platform.PermissionsRequester
import com.selviren.mobile.sdk.base.util.platform.evaluateScript
import com.selviren.mobile.sdk.core.natives.StandaloneWebViewComponents
import com.selviren.mobile.sdk.core.natives.apifeatures.ApiFeaturesManager
import com.selviren.mobile.sdk.core.natives.browser.SandboxBrowserController
import com.selviren.mobile.sdk.core.natives.delegates.ApiFeaturesDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ComponentStatusDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ExperimentsDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ExternalAppDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ExternalBrowserDelegate
import com.selviren.mobile.sdk.core.natives.delegates.FocusScrollingDelegate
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
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsHandler
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsResultCallback
import com.selviren.mobile.sdk.core.webview.KlarnaWebView
import java.lang.ref.WeakReference

/* Presenter in charge of the "KlarnaStandaloneWebView". */
class StandaloneWebViewPresenter internal constructor(
    standaloneWebView: KlarnaStandaloneWebView,
    merchantClient: KlarnaStandaloneWebViewClient?
) : PlacementComponent, PermissionsHandler {

    /**
     * Names that addJavascriptInterface and removeJavascriptInterface refuse. List.contains
     * matches with equals, so the match is exact and case-sensitive. For example, "MyBridge" is
     * added and logged, while "KlarnaNativeHookMessageHandler" is ignored with no event.
     */
    private val reservedJsInterfaces = listOf(
        "KlarnaNativeHookMessageHandler",
        "__KlarnaInAppSDKInfoGetter"
    )

    /**
     * Read through WeakDelegate on each access, and context below is derived from it, so both
     * follow whatever that delegate returns.
     */
    override val klarnaComponent: KlarnaComponent? by WeakDelegate(standaloneWebView)

    override var analyticsManager: AnalyticsManager = AnalyticsManager(
        this,
        Analytics.create(this)
    )

    override val configManager: ConfigManager = ConfigManager.create(component = this)

    override val assetsController: AssetsController = DefaultAssetsController(this)

    override val debugManager: DebugManager = DebugManager(this)

    /**
     * Declared before httpRequestDelegate and webView because their initializers read
     * optionsController.integration. Kotlin runs property initializers in declaration order, so
     * moving this below them would make them read it before it is set.
     */
    override val optionsController: OptionsController = OptionsController(Integration.StandaloneWebView)

    override val permissionsController: PermissionsController = PermissionsController(this)

    override val experimentsManager = ExperimentsManager(this)

    override val apiFeaturesManager = ApiFeaturesManager(this)

    override val sandboxBrowserController = SandboxBrowserController(this)

    /**
     * Null when klarnaComponent is absent or is not a KlarnaStandaloneWebView.
     * canHandlePermissions and findActivity both start from this value.
     */
    override val context: Context?
        get() = (klarnaComponent as? KlarnaStandaloneWebView)?.context

    /**
     * Each delegate is created once here and registered exactly once in registerDelegates.
     * Replacing one of these vars later would not re-register it with the bridge.
     */
    private var apiFeaturesDelegate: ApiFeaturesDelegate = ApiFeaturesDelegate()

    private var componentStatusDelegate: ComponentStatusDelegate = ComponentStatusDelegate()

    private var experimentsDelegate = ExperimentsDelegate()

    private var externalAppDelegate: ExternalAppDelegate = ExternalAppDelegate()

    private var externalBrowserDelegate: ExternalBrowserDelegate = ExternalBrowserDelegate()

    private var focusScrollingDelegate: FocusScrollingDelegate = FocusScrollingDelegate()

    private var handshakeDelegate: HandshakeDelegate = HandshakeDelegate()

    private var httpRequestDelegate: HttpRequestDelegate = HttpRequestDelegate(optionsController.integration)

    private var internalBrowserDelegate: InternalBrowserDelegate = InternalBrowserDelegate()

    private var sandboxInternalBrowserDelegate: SandboxInternalBrowserDelegate = SandboxInternalBrowserDelegate()

    private var loggingDelegate: LoggingDelegate = LoggingDelegate()

    private var merchantEventDelegate: MerchantEventDelegate = MerchantEventDelegate()

    /**
     * The same instance registered with the bridge is used by sendProductEvent, so product events
     * travel through the registered delegate.
     */
    private var merchantMessageDelegate: MerchantMessageDelegate = MerchantMessageDelegate(null)

    private var sdkMovingFullscreenDelegate: SDKMovingFullscreenDelegate = SDKMovingFullscreenDelegate(false)

    private var persistenceDelegate: PersistenceDelegate = PersistenceDelegate()

    private var separateFullscreenDelegate: SeparateFullscreenDelegate = SeparateFullscreenDelegate()

    /**
     * Declared before webViewManager because the controller's constructor takes it. It also
     * receives the web view, the delegates and the integration components in init.
     */
    val bridgeController = SdkRootComponent(this)

    /**
     * Built from the standalone view's own context, not the application context. It is nullable so
     * that destroyWebView can drop it.
     */
    var webView: WebView? = KlarnaWebView(standaloneWebView.context, optionsController.integration)
    /**
     * Holds the merchant client and the user scripts, and is passed to the web view as its clients
     * in init.
     */
    val webViewManager = StandaloneWebViewController(standaloneWebView, this, merchantClient, bridgeController)

    /**
     * - Initializes the assets.
     * - Registers the delegates and attaches the web view to the bridge.
     */
    init {
        // A failure here is logged and not rethrown, so construction always continues. The
        // NullPointerException thrown when there is no application is caught by the same catch, so
        // it also becomes only a log line.
        try {
            val applicationContext = KlarnaMobileSDKCommon.application?.applicationContext
            if (applicationContext != null) {
                assetsController.initAssets()
            } else {
                throw NullPointerException("Failed to retrieve application context")
            }
        } catch (e: Throwable) {
            logError("Failed to initialize assets, error: ${e.message}")
        }

        // The initialized event carries the web view instance itself as its value.
        ComponentLogging.logEvent(
            this,
            ComponentLogging.eventBuilderFor(
                component = this,
                logEventType = EventType.STANDALONE_WEB_VIEW_INITIALIZED
            ).withValue(webView)
        )

        // Delegates are registered before the web view is attached to the bridge and before the
        // integration components are registered.
        registerDelegates()

        // Passes webViewManager to the web view's applyClients, so page callbacks reach the
        // controller that holds the merchant client and user scripts.
        webView?.applyClients(webViewManager)

        // Logged only when the constructor received a client; setMerchantClient logs the same
        // event type for later assignments.
        if (merchantClient != null) {
            ComponentLogging.logEvent(
                this,
                ComponentLogging.eventBuilderFor(
                    component = this,
                    logEventType = EventType.STANDALONE_WEB_VIEW_CLIENT_SET
                )
            )
        }

        // webView is a mutable property and cannot be smart-cast, so let captures a non-null value
        // to hand to the bridge. No timer configuration is passed.
        webView?.let {
            bridgeController.attachPrimaryOwnedWebView(
                webView = it,
                timerConfig = null
            )
        }
        // Called whether or not a primary web view was attached.
        bridgeController.createFullscreenWebView()

        // Wrapped in java.lang.ref.WeakReference, so the components object does not keep either
        // view from being garbage-collected.
        val weakStandaloneWebView = WeakReference(standaloneWebView)
        val weakStandaloneWebViewChild = WeakReference(webView)
        val integrationComponent = StandaloneWebViewComponents(
            standaloneWebView = weakStandaloneWebView,
            standaloneWebViewChild = weakStandaloneWebViewChild
        )

        bridgeController.registerIntegrationComponents(integrationComponent)

        // Registered last, once context-dependent setup is done. The controller can then call
        // canHandlePermissions and onPermissionsRequired on this presenter.
        permissionsController.registerHandler(this)
    }

    /**
     * Registers each of the sixteen delegate fields exactly once, in the order listed.
     */
    private fun registerDelegates() {
        bridgeController.registerDelegate(delegate = apiFeaturesDelegate)
        bridgeController.registerDelegate(delegate = componentStatusDelegate)
        bridgeController.registerDelegate(delegate = experimentsDelegate)
        bridgeController.registerDelegate(delegate = externalAppDelegate)
        bridgeController.registerDelegate(delegate = externalBrowserDelegate)
        bridgeController.registerDelegate(delegate = focusScrollingDelegate)
        bridgeController.registerDelegate(delegate = handshakeDelegate)
        bridgeController.registerDelegate(delegate = httpRequestDelegate)
        bridgeController.registerDelegate(delegate = internalBrowserDelegate)
        bridgeController.registerDelegate(delegate = sandboxInternalBrowserDelegate)
        bridgeController.registerDelegate(delegate = loggingDelegate)
        bridgeController.registerDelegate(delegate = merchantEventDelegate)
        bridgeController.registerDelegate(delegate = merchantMessageDelegate)
        bridgeController.registerDelegate(delegate = sdkMovingFullscreenDelegate)
        bridgeController.registerDelegate(delegate = persistenceDelegate)
        bridgeController.registerDelegate(delegate = separateFullscreenDelegate)
    }

    /**
     * Reads the client currently held by the controller, which reflects both the constructor
     * argument and any later setMerchantClient call.
     */
    fun getMerchantClient() = webViewManager.merchantClient

    /**
     * Null once destroyWebView has run.
     */
    fun getTitle(): String? {
        return webView?.title
    }

    /**
     * Null once destroyWebView has run.
     */
    fun getUrl(): String? {
        return webView?.url
    }

    /**
     * Reads the number of user scripts currently held by the controller.
     */
    val scriptCount: Int
        get() = webViewManager.userScripts.count()

    /**
     * toList returns a new list, so callers get a snapshot. Later additions or clears on the
     * controller are not reflected in it, and changes to it do not reach the controller.
     */
    fun getUserScripts(): List<KlarnaUserScript> {
        return webViewManager.userScripts.toList()
    }

    /**
     * The controller stores the client, then the same client-set event type used in init is
     * logged.
     */
    fun setMerchantClient(merchantClient: KlarnaStandaloneWebViewClient) {
        webViewManager.setMerchantClient(merchantClient)

        ComponentLogging.logEvent(
            this,
            ComponentLogging.eventBuilderFor(
                component = this,
                logEventType = EventType.STANDALONE_WEB_VIEW_CLIENT_SET
            )
        )
    }

    /**
     * A null header map uses the one-argument loadUrl, while an empty map still goes through the
     * two-argument overload. The event is recorded with HttpMethod.GET, and postUrl logs the same
     * event type with POST.
     */
    fun loadUrl(url: String, header: Map<String, String>?) {
        if (header != null) {
            webView?.loadUrl(url, header)
        } else {
            webView?.loadUrl(url)
        }

        ComponentLogging.logEvent(
            this,
            ComponentLogging.eventBuilderFor(
                component = this,
                logEventType = EventType.STANDALONE_WEB_VIEW_NAVIGATION_LOAD_URL
            ).withValue(
                StandaloneWebViewNavigationLoadURLPayload(
                    url = url,
                    httpMethod = HttpMethod.GET
                )
            )
        )
    }

    /**
     * Clears history, loads about:blank, pauses and removes child views, in that order. A throw at
     * any step skips the remaining steps and is logged, but webView is still set to null
     * afterwards. The bridge's web views are left alone; destroyBridge handles those separately.
     */
    fun destroyWebView() {
        webView?.let {
            try {
                it.clearHistory()
                it.loadUrl("about:blank")
                it.onPause()
                it.removeAllViews()
            } catch (throwable: Throwable) {
                // The fallback message is used when the throwable carries no message.
                it.logError(throwable.message ?: "Failed to destroy standalone web view.")
            }
        }
        webView = null
    }

    /**
     * The bytes are passed to the web view unchanged. The payload records only the URL and POST,
     * not the body.
     */
    fun postUrl(url: String, postData: ByteArray) {
        webView?.postUrl(url, postData)

        ComponentLogging.logEvent(
            this,
            ComponentLogging.eventBuilderFor(
                component = this,
                logEventType = EventType.STANDALONE_WEB_VIEW_NAVIGATION_LOAD_URL
            ).withValue(
                StandaloneWebViewNavigationLoadURLPayload(
                    url = url,
                    httpMethod = HttpMethod.POST
                )
            )
        )
    }

    /**
     * The full data string is logged as html whatever mimeType is given.
     */
    fun loadData(data: String, mimeType: String?, encoding: String?) {
        webView?.loadData(data, mimeType, encoding)

        ComponentLogging.logEvent(
            this,
            ComponentLogging.eventBuilderFor(
                component = this,
                logEventType = EventType.STANDALONE_WEB_VIEW_NAVIGATION_LOAD_HTML
            ).withValue(
                StandaloneWebViewNavigationLoadHTMLPayload(
                    html = data
                )
            )
        )
    }

    /**
     * Logs the same LOAD_HTML event type as loadData. baseUrl and historyUrl are passed to the web
     * view but are not part of the payload.
     */
    fun loadDataWithBaseUrl(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        webView?.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)

        ComponentLogging.logEvent(
            this,
            ComponentLogging.eventBuilderFor(
                component = this,
                logEventType = EventType.STANDALONE_WEB_VIEW_NAVIGATION_LOAD_HTML
            ).withValue(
                StandaloneWebViewNavigationLoadHTMLPayload(
                    html = data
                )
            )
        )
    }

    /**
     * False when there is no web view, so callers can check it safely after destroyWebView.
     */
    fun canGoBack(): Boolean {
        return webView?.canGoBack() ?: false
    }

    /**
     * False when there is no web view.
     */
    fun canGoForward(): Boolean {
        return webView?.canGoForward() ?: false
    }

    /**
     * The go-back event is logged even when the call reaches no web view.
     */
    fun goBack() {
        webView?.goBack()

        ComponentLogging.logEvent(
            this,
            ComponentLogging.eventBuilderFor(
                component = this,
                logEventType = EventType.STANDALONE_WEB_VIEW_NAVIGATION_GO_BACK
            )
        )
    }

    /**
     * Logged in the same way as goBack, with the GO_FORWARD event type.
     */
    fun goForward() {
        webView?.goForward()

        ComponentLogging.logEvent(
            this,
            ComponentLogging.eventBuilderFor(
                component = this,
                logEventType = EventType.STANDALONE_WEB_VIEW_NAVIGATION_GO_FORWARD
            )
        )
    }

    /**
     * Forwarded without any log event.
     */
    fun setBackgroundColor(color: Int) {
        webView?.setBackgroundColor(color)
    }

    /**
     * Runs through the evaluateScript extension from the platform utilities, passing the callback
     * through. The script text is copied into the logged payload.
     */
    fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        webView?.evaluateScript(script, callback)

        ComponentLogging.logEvent(
            this,
            ComponentLogging.eventBuilderFor(
                component = this,
                logEventType = EventType.STANDALONE_WEB_VIEW_EVALUATE_JS
            ).withValue(
                StandaloneWebViewEvaluateJSPayload(
                    script = script
                )
            )
        )
    }

    /**
     * The script is stored by the controller, not sent to the web view here, and scriptCount and
     * getUserScripts read from that same store.
     */
    fun addUserScript(userScript: KlarnaUserScript) {
        webViewManager.addUserScript(userScript)

        ComponentLogging.logEvent(
            this,
            ComponentLogging.eventBuilderFor(
                component = this,
                logEventType = EventType.STANDALONE_WEB_VIEW_USER_SCRIPT_ADDED
            ).withValue(
                StandaloneWebViewUserScriptAddedPayload(
                    userScript = userScript
                )
            )
        )
    }

    /**
     * The reload event is logged after the call is forwarded.
     */
    fun reload() {
        webView?.reload()

        ComponentLogging.logEvent(
            this,
            ComponentLogging.eventBuilderFor(
                component = this,
                logEventType = EventType.STANDALONE_WEB_VIEW_NAVIGATION_RELOAD
            )
        )
    }

    /**
     * The stop-loading event is logged after the call is forwarded.
     */
    fun stopLoading() {
        webView?.stopLoading()

        ComponentLogging.logEvent(
            this,
            ComponentLogging.eventBuilderFor(
                component = this,
                logEventType = EventType.STANDALONE_WEB_VIEW_NAVIGATION_STOP_LOADING
            )
        )
    }

    /**
     * Clears the controller's store. There is no call to remove a single script, only this one to
     * remove them all.
     */
    fun removeAllUserScripts() {
        webViewManager.clearUserScripts()

        ComponentLogging.logEvent(
            this,
            ComponentLogging.eventBuilderFor(
                component = this,
                logEventType = EventType.STANDALONE_WEB_VIEW_USER_SCRIPT_REMOVED_ALL
            )
        )
    }

    /**
     * A reserved name is dropped silently, with no web view call and no event. Any other name is
     * forwarded and logged with its interface name.
     */
    fun addJavascriptInterface(`object`: Any, name: String) {
        if (!reservedJsInterfaces.contains(name)) {
            webView?.addJavascriptInterface(`object`, name)

            ComponentLogging.logEvent(
                this,
                ComponentLogging.eventBuilderFor(
                    component = this,
                    logEventType = EventType.STANDALONE_WEB_VIEW_JS_INTERFACE_ADDED
                ).withValue(
                    StandaloneWebViewJSInterfaceAddedPayload(
                        interfaceName = name
                    )
                )
            )
        }
    }

    /**
     * The same reserved-name guard protects the SDK's own interfaces from removal.
     */
    fun removeJavascriptInterface(name: String) {
        if (!reservedJsInterfaces.contains(name)) {
            webView?.removeJavascriptInterface(name)

            ComponentLogging.logEvent(
                this,
                ComponentLogging.eventBuilderFor(
                    component = this,
                    logEventType = EventType.STANDALONE_WEB_VIEW_JS_INTERFACE_REMOVED
                ).withValue(
                    StandaloneWebViewJSInterfaceRemovedPayload(
                        interfaceName = name
                    )
                )
            )
        }
    }

    /**
     * Forwarded without any log event, like setBackgroundColor.
     */
    fun setDownloadListener(listener: DownloadListener) {
        webView?.setDownloadListener(listener)
    }

    /**
     * includeDiskFiles is forwarded to the web view as is. The logged event does not record which
     * option was used.
     */
    fun clearCache(includeDiskFiles: Boolean) {
        webView?.clearCache(includeDiskFiles)

        ComponentLogging.logEvent(
            this,
            ComponentLogging.eventBuilderFor(
                component = this,
                logEventType = EventType.STANDALONE_WEB_VIEW_CACHE_CLEARED
            )
        )
    }

    /**
     * Destroys the bridge's web views only. The presenter's own webView field is untouched until
     * destroyWebView is called.
     */
    fun destroyBridge() {
        bridgeController.destroyWebViews()
    }

    /**
     * The event is sent through merchantMessageDelegate, with bridgeController named as its
     * source.
     */
    fun sendProductEvent(klarnaProductEvent: KlarnaProductEvent) {
        merchantMessageDelegate.sendEvent(
            event = klarnaProductEvent,
            source = bridgeController
        )
    }

    /**
     * Returns exactly what the bridge's validateReturnUrl yields; this method adds no checks of
     * its own.
     */
    fun checkReturnUrl(returnURL: String): Throwable? {
        return bridgeController.validateReturnUrl(returnURL = returnURL)
    }

    /**
     * True only when a context exists and an Activity can be found by unwrapping it.
     */
    override fun canHandlePermissions(): Boolean = context != null && findActivity() != null

    /**
     * When no Activity is found, this returns without ever calling resultCallback. Only the first
     * of the requester's four lambda arguments is passed on.
     */
    override fun onPermissionsRequired(permissions: Array<String>, resultCallback: PermissionsResultCallback) {
        val activity = findActivity() ?: return

        PermissionsRequester.requestPermissions(activity, permissions) { permissionsGranted, _, _, _ ->
            resultCallback.onResult(permissionsGranted)
        }
    }

    // Walks the ContextWrapper chain until an Activity is found or the chain stops changing.
    private fun findActivity(): Activity? {
        var ctx = context
        // A null context, or one that is not a ContextWrapper, ends the loop and yields null.
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            val nextCtx = ctx.baseContext
            // Stops when a wrapper returns itself as its base, which would otherwise loop forever.
            // For example, a ContextThemeWrapper around an Activity returns that Activity on the
            // second pass.
            if (ctx == nextCtx) break
            ctx = nextCtx
        }
        return null
    }

    /**
     * 0 when there is no web view, for example after destroyWebView.
     */
    val contentHeight: Int
        get() = webView?.contentHeight ?: 0
}
