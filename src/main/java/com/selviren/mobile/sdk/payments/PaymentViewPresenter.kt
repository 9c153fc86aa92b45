/*
 * Builds the native side of a payment view. Its property initializers create the managers,
 * controllers, state tracker, message router, web view and fifteen delegates, most of them with
 * this presenter as parent. init then prepares assets, logs an init event, attaches web views and
 * registers components and delegates on messageRouter, assigns the web view clients, and finally
 * adds and loads the web view. At runtime handleMessage marks the message's parsed action as
 * PENDING in the tracker before forwarding the message through messageRouter. The presenter also
 * holds the availability and return-URL flags that callers query and set, and it logs changes to
 * availability.
 */
package com.selviren.mobile.sdk.payments

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.selviren.mobile.DebugManager
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentViewCallback
import com.selviren.mobile.sdk.bridge.PaymentViewAbstraction
import com.selviren.mobile.sdk.root.SdkRootComponent
import com.selviren.mobile.sdk.root.SdkVariant
import com.selviren.mobile.sdk.analytics.logging.AnalyticsEventFactory
import com.selviren.mobile.sdk.analytics.logging.AnalyticsManager
import com.selviren.mobile.sdk.analytics.logging.LogEvents.EventType
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.params.parseActionType
import com.selviren.mobile.sdk.bridge.constants.Operation
import com.selviren.mobile.sdk.component.support.ExtendedComponent
import com.selviren.mobile.sdk.component.support.eventBuilderFor
import com.selviren.mobile.sdk.component.support.logEvent
import com.selviren.mobile.sdk.component.support.newEventBuilderWithValue
import com.selviren.mobile.sdk.core.io.assets.controller.ComponentAssetsController
import com.selviren.mobile.sdk.shared.io.assets.managers.config.ConfigManager
import com.selviren.mobile.sdk.wrapper.kp.KpWrapper
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.core.natives.PaymentComponents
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
import com.selviren.mobile.sdk.core.natives.delegates.PaymentsResponseDelegate
import com.selviren.mobile.sdk.core.natives.delegates.PersistenceDelegate
import com.selviren.mobile.sdk.core.natives.delegates.SDKMovingFullscreenDelegate
import com.selviren.mobile.sdk.core.natives.delegates.SandboxInternalBrowserDelegate
import com.selviren.mobile.sdk.core.natives.delegates.SeparateFullscreenDelegate
import com.selviren.mobile.sdk.core.natives.experiments.ExperimentsManager
import com.selviren.mobile.sdk.core.natives.options.OptionsController
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsController
import com.selviren.mobile.sdk.util.WeakDelegate
import com.selviren.mobile.sdk.core.webview.KlarnaWebView
import com.selviren.mobile.sdk.core.webview.client.ComponentPermissionWebChromeClient
import com.selviren.mobile.sdk.core.webview.client.PaymentViewUrlOverrideClient
import com.selviren.mobile.sdk.core.webview.download.WebViewDownloadListener
import java.lang.ref.WeakReference

internal class PaymentViewPresenter(private val paymentView: PaymentViewAbstraction) : ExtendedComponent {
    /**
     * Holds paymentView only when it implements KlarnaComponent; otherwise the value is null.
     * loadWebPage falls back to a default resource endpoint in that case.
     */
    override val klarnaComponent: KlarnaComponent? by WeakDelegate(paymentView as? KlarnaComponent)

    override var analyticsManager: AnalyticsManager =
        AnalyticsManager(
            this,
            AnalyticsEventFactory.create(this)
        )

    override val configManager: ConfigManager = ConfigManager.create(this)

    override val assetsController: ComponentAssetsController = ComponentAssetsController(this)

    override val debugManager: DebugManager = DebugManager(this)

    /**
     * The flag passed to SdkVariant.Payments is true when paymentView is not a KlarnaPaymentView.
     */
    override val optionsController: OptionsController =
        OptionsController(SdkVariant.Payments(paymentView !is KlarnaPaymentView))

    override val permissionsController = PermissionsController(this)

    override val experimentsManager: ExperimentsManager = ExperimentsManager(this)

    override val apiFeaturesManager: ApiFeaturesManager = ApiFeaturesManager(this)

    override val sandboxBrowserController: SandboxBrowserController = SandboxBrowserController(this)

    /**
     * Written only through handleMessage and updateActionState.
     */
    private val actionStateTracker: ActionStateTracker = ActionStateTracker(this)

    /**
     * All delegates, component references and the primary web view are registered on this router
     * in init, and every outgoing message goes through it.
     */
    val messageRouter: SdkRootComponent = SdkRootComponent(this)

    /**
     * Assigned in setupWebViewClients. init calls that before loadWebPage reads it, and reading it
     * earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var webViewClient: PaymentViewUrlOverrideClient

    private lateinit var webChromeClient: ComponentPermissionWebChromeClient

    /**
     * Built from optionsController.integration, so optionsController must stay declared above this
     * line for its value to exist here.
     */
    var webView: WebView = KlarnaWebView(paymentView.context, optionsController.integration)

    /**
     * This is the only delegate given the presenter as its constructor argument. addCallback and
     * removeCallback forward to it.
     */
    private val paymentsResponseDelegate = PaymentsResponseDelegate(this)
    private val externalAppDelegate = ExternalAppDelegate()
    private val handshakeDelegate = HandshakeDelegate()
    private val internalBrowserDelegate = InternalBrowserDelegate()
    private val sandboxInternalBrowserDelegate = SandboxInternalBrowserDelegate()
    private val externalBrowserDelegate = ExternalBrowserDelegate()
    private val persistenceDelegate = PersistenceDelegate()
    private val loggingDelegate = LoggingDelegate()
    private val sdkMovingFullscreenDelegate = SDKMovingFullscreenDelegate(featureEnabled = true)
    private val separateFullscreenDelegate = SeparateFullscreenDelegate()
    private val experimentsDelegate = ExperimentsDelegate()
    private val apiFeaturesDelegate = ApiFeaturesDelegate()
    private val componentStatusDelegate = ComponentStatusDelegate()
    /**
     * Like webView, it reads optionsController.integration, which depends on optionsController
     * being initialized above.
     */
    private val httpRequestDelegate = HttpRequestDelegate(optionsController.integration)
    private val merchantEventDelegate = MerchantEventDelegate()

    /**
     * Changed only through setIsReturnUrlHandled and read through hasHandledReturnUrl.
     */
    var isReturnUrlHandled: Boolean = false
        private set

    /**
     * Whether the payment view is available. Once it becomes `false` it is not expected to become `true` again.
     */
    var isAvailable: Boolean = true
        private set

    /**
     * Declared after all properties, so every delegate, controller and the web view already exist
     * when this block runs.
     */
    init {
        try {
            // Without an application context, the thrown NullPointerException is caught just below
            // and logged. Construction then continues with assets uninitialized.
            if (KlarnaMobileSDKCommon.application?.applicationContext != null) {
                assetsController.initializeAssets()
            } else {
                throw(NullPointerException("Failed to retrieve application context"))
            }
        } catch (throwable: Throwable) {
            logError(this, "Failed to initialize assets, error: ${throwable.message}")
        }
        // This event is logged whether or not asset initialization succeeded.
        logEvent(
            this,
            eventBuilderFor(this, EventType.PAYMENTS_CONTROLLER_INIT)
                .withPaymentView(paymentView)
                .withWebView(webView)
        )
        // The primary web view is attached with the payment view's category before the fullscreen
        // web view is created.
        messageRouter.attachPrimaryOwnedWebView(webView, paymentView.category)
        messageRouter.createFullscreenWebView()

        // Create references for all components that are able to communicate with the WebView layer
        val paymentViewReference = WeakReference(paymentView)
        val webViewReference = WeakReference(webView)
        // Null when paymentView.paymentView() returns null; the null is passed on to
        // PaymentComponents as it is.
        val paymentManager = paymentView.paymentView()?.callbacks

        // Register component references to the SdkRootComponent
        messageRouter.registerIntegrationComponents(
            PaymentComponents(
                paymentView = paymentViewReference, webView = webViewReference, paymentManager = paymentManager
            )
        )

        // Register all delegates to the SdkRootComponent
        registerDelegates()

        // Must run before loadWebPage, which assigns these lateinit clients to the web view.
        setupWebViewClients()
        loadWebPage()
    }

    private fun loadWebPage() {
        // An early return here leaves the clients and download listener unset and loads no URL.
        if (webView.parent != null) return // Webview is already owned by another view

        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient
        webView.setDownloadListener(WebViewDownloadListener(this, webView, false))
        // Added hidden and sized to fill the payment view in both dimensions.
        webView.visibility = View.INVISIBLE
        paymentView.addView(
            webView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        // A null path means no page is loaded. The error is logged and the web view stays added,
        // blank and invisible.
        val wrapperPath = KpWrapper.getCacheFilePath()
        if (wrapperPath != null) {
            val uri = Uri.parse("file://$wrapperPath").buildUpon()
            uri.appendQueryParameter("mockkp", "true")
            uri.appendQueryParameter("storeall", "true")
            uri.appendQueryParameter("loglevel", "0")
            uri.appendQueryParameter(
                "endpoint",
                (klarnaComponent?.resourceEndpoint ?: KlarnaResourceEndpoint.default).alternative.wrapperName
            )
            // A null result adds no parameters; otherwise each entry is appended after the fixed
            // ones.
            val debugQueryParams = debugManager.queryParams(paymentView.context)
            debugQueryParams?.forEach { debugQueryParam ->
                uri.appendQueryParameter(debugQueryParam.key, debugQueryParam.value)
            }
            try {
                // File access is enabled right before loading because the URL uses the file
                // scheme.
                this.webView.settings.allowFileAccess = true
                this.webView.loadUrl(uri.build().toString())
            } catch (throwable: Throwable) {
                // A load failure is logged and not rethrown, so construction still completes.
                logError(this, "Failed to load url, exception: ${throwable.message}")
            }
        } else {
            logError(
                this,
                "Failed to get wrapper path, unable to initialize Klarna Payments. This is a fatal error."
            )
        }
    }

    private fun setupWebViewClients() {
        webViewClient = PaymentViewUrlOverrideClient(messageRouter, paymentView)
        // parentComponent is set after construction, because the constructor receives the router
        // and payment view but not the presenter.
        webViewClient.parentComponent = this
        webChromeClient = ComponentPermissionWebChromeClient(this)
    }

    /**
     * Registers each of the fifteen delegates built above, all on the same router.
     */
    private fun registerDelegates() {
        messageRouter.registerDelegate(paymentsResponseDelegate)
        messageRouter.registerDelegate(handshakeDelegate)
        messageRouter.registerDelegate(internalBrowserDelegate)
        messageRouter.registerDelegate(sandboxInternalBrowserDelegate)
        messageRouter.registerDelegate(externalAppDelegate)
        messageRouter.registerDelegate(persistenceDelegate)
        messageRouter.registerDelegate(externalBrowserDelegate)
        messageRouter.registerDelegate(loggingDelegate)
        messageRouter.registerDelegate(sdkMovingFullscreenDelegate)
        messageRouter.registerDelegate(separateFullscreenDelegate)
        messageRouter.registerDelegate(experimentsDelegate)
        messageRouter.registerDelegate(apiFeaturesDelegate)
        messageRouter.registerDelegate(componentStatusDelegate)
        messageRouter.registerDelegate(httpRequestDelegate)
        messageRouter.registerDelegate(merchantEventDelegate)
    }

    fun hasHandledReturnUrl(): Boolean = isReturnUrlHandled

    fun isPaymentViewAvailable(): Boolean = isAvailable

    /**
     * Returns whatever messageRouter.validateReturnUrl gives back, either a Throwable or null.
     */
    fun validateReturnUrl(returnUrl: String): Throwable? =
        messageRouter.validateReturnUrl(returnUrl)

    fun addCallback(callback: KlarnaPaymentViewCallback) {
        paymentsResponseDelegate.addCallback(callback)
    }

    fun removeCallback(callback: KlarnaPaymentViewCallback) {
        paymentsResponseDelegate.removeCallback(callback)
    }

    /**
     * Example: with isAvailable false and value true, the "cannot become true" event is logged,
     * then the availability-changed event, and isAvailable is still set to true. Going from true
     * to false logs only the changed event, and an unchanged value logs nothing.
     */
    fun setIsAvailable(value: Boolean) {
        if (!isAvailable && value) {
            logEvent(
                this,
                newEventBuilderWithValue(
                    this,
                    "isAvailableCanNotBecomeTrueOnceBecomeFalse",
                    "Once `isAvailable` becomes false, it will not become true again."
                )
            )
        }
        if (isAvailable != value) {
            logEvent(
                this,
                eventBuilderFor(this, EventType.PAYMENT_VIEW_AVAILABILITY_CHANGED)
                    .withPaymentView(paymentView)
            )
        }
        isAvailable = value
    }

    fun setIsReturnUrlHandled(value: Boolean) {
        isReturnUrlHandled = value
    }

    /**
     * When the params yield an action type, that action is set to PENDING before forwarding. A
     * second message for the same action while it is still PENDING makes the tracker log a warning
     * and an event.
     */
    fun handleMessage(message: WebViewMessage) {
        message.params.parseActionType?.let { actionType ->
            updateActionState(actionType, PaymentActionState.PENDING)
        }
        messageRouter.sendMessage(message)
    }

    /**
     * A null action is ignored, and the tracker is left unchanged.
     */
    fun updateActionState(action: Operation?, state: PaymentActionState) {
        action?.let {
            actionStateTracker.updateState(it, state)
        }
    }
}
