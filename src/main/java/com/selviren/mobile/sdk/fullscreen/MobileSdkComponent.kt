/*
 * Builds the SDK runtime for one KlarnaComponent: it creates the managers and controllers the
 * component interface requires, a root SdkRootComponent, and a fixed set of native delegates that
 * init registers on that root. Merchant callbacks come in through the constructor and go to the
 * fullscreen, merchant-event and merchant-message delegates. Each non-null callback and each added
 * listener is logged as an EVENT_LISTENER_SET analytics event. Web views reach the root controller
 * through addWebView, removeWebView and destroy, and isUrlAllowed checks URLs against the
 * configured blacklist through BlacklistChecker.
 */
package com.selviren.mobile.sdk.fullscreen

import android.webkit.WebView
import com.selviren.mobile.DebugManager
import com.selviren.mobile.sdk.api.KlarnaEventListener
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.api.KlarnaProductEvent
import com.selviren.mobile.sdk.api.callback.KlarnaEventCallback
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.api.hybrid.KlarnaFullscreenEventCallback
import com.selviren.mobile.sdk.api.hybrid.KlarnaHybridSDK
import com.selviren.mobile.sdk.api.hybrid.KlarnaHybridSDKCallback
import com.selviren.mobile.sdk.root.SdkRootComponent
import com.selviren.mobile.sdk.analytics.logging.Analytics
import com.selviren.mobile.sdk.analytics.logging.AnalyticsManager
import com.selviren.mobile.sdk.analytics.logging.EventType
import com.selviren.mobile.sdk.component.payload.EventListenerSetPayload
import com.selviren.mobile.sdk.component.support.ExtendedComponent
import com.selviren.mobile.sdk.core.di.eventBuilderFor
import com.selviren.mobile.sdk.core.di.logEvent
import com.selviren.mobile.sdk.shared.io.assets.managers.config.ConfigManager
import com.selviren.mobile.sdk.core.io.assets.controller.SdkAssetsController
import com.selviren.mobile.sdk.core.log.logError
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
import com.selviren.mobile.sdk.core.natives.delegates.SandboxInternalBrowserDelegate
import com.selviren.mobile.sdk.core.natives.delegates.SeparateFullscreenDelegate
import com.selviren.mobile.sdk.core.natives.experiments.ExperimentsManager
import com.selviren.mobile.sdk.core.natives.options.OptionsController
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsController
import com.selviren.mobile.sdk.core.options.OptionsParams
import com.selviren.mobile.sdk.util.WeakDelegate

internal class MobileSdkComponent(
    klarnaComponent: KlarnaComponent,
    eventCallback: KlarnaEventCallback?,
    fullscreenEventCallback: KlarnaFullscreenEventCallback?
) : ExtendedComponent {

    /**
     * Wraps one hybrid callback in both adapters so that its errors and fullscreen notifications
     * reach it through the primary constructor. This body runs after the primary init, which has
     * already logged KlarnaEventCallback and KlarnaFullscreenEventCallback because both adapters
     * are non-null, so the event logged here is a third one.
     */
    @Deprecated(message = "Replaced with primary constructor to utilize separate callback for events and fullscreen states")
    constructor(klarnaComponent: KlarnaComponent, hybridSDKCallback: KlarnaHybridSDKCallback) : this(
        klarnaComponent,
        EventCallbackAdapter(hybridSDKCallback),
        FullscreenCallbackAdapter(hybridSDKCallback),
    ) {
        logEvent(
            eventBuilderFor(
                component = this,
                eventType = EventType.EVENT_LISTENER_SET
            ).withPayload(EventListenerSetPayload("KlarnaHybridSDKCallback"))
        )
    }

    override val klarnaComponent: KlarnaComponent? by WeakDelegate(klarnaComponent)
    override var analyticsManager = AnalyticsManager(this, Analytics.AnalyticsEventFactory.create(this))
    override val configManager: ConfigManager = ConfigManager.create(this)
    override val assetsController: SdkAssetsController = SdkAssetsController(this)
    override val debugManager: DebugManager = DebugManager(this)
    /**
     * Reads the constructor parameter, not the property, so the flag is true for any component
     * that is not a KlarnaHybridSDK.
     */
    override val optionsController: OptionsController = OptionsController(OptionsParams(klarnaComponent !is KlarnaHybridSDK))
    /**
     * This component supplies no permissions controller.
     */
    override val permissionsController: PermissionsController? = null
    override val experimentsManager: ExperimentsManager = ExperimentsManager(this)
    override val apiFeaturesManager: ApiFeaturesManager = ApiFeaturesManager(this)
    override val sandboxBrowserController = SandboxBrowserController(this)

    /**
     * Delegates are registered only in init, on the instance held at that moment; a value assigned
     * later gets none of them from this class.
     */
    var coreController = SdkRootComponent(this)
    /**
     * isUrlAllowed always passes the list explicitly, so the checker's default argument is not
     * used from here.
     */
    private val urlBlacklistChecker = BlacklistChecker(this)
    /**
     * Set in init only when the constructor received a FullscreenCallbackAdapter, so it stays null
     * for callbacks passed directly. fullscreenEventDelegate is built from the constructor
     * parameter instead, because constructor parameters shadow same-named properties in
     * initializers.
     */
    private var fullscreenEventCallback: KlarnaFullscreenEventCallback? = null
    /**
     * Like the field above, this is set only for an EventCallbackAdapter.
     */
    private var eventCallback: KlarnaEventCallback? = null

    // <-- Delegates

    private var fullscreenEventDelegate: FullscreenCallbackDelegate = FullscreenCallbackDelegate(
        fullscreenEventCallback = fullscreenEventCallback
    )

    private var separateFullscreenDelegate: SeparateFullscreenDelegate = SeparateFullscreenDelegate()

    private var externalAppDelegate: ExternalAppDelegate = ExternalAppDelegate()

    private var handshakeDelegate: HandshakeDelegate = HandshakeDelegate()

    private var internalBrowserDelegate: InternalBrowserDelegate = InternalBrowserDelegate()

    private var sandboxInternalBrowserDelegate: SandboxInternalBrowserDelegate = SandboxInternalBrowserDelegate()

    private var externalBrowserDelegate: ExternalBrowserDelegate = ExternalBrowserDelegate()

    private var persistenceDelegate: PersistenceDelegate = PersistenceDelegate()

    private var focusScrollingDelegate: FocusScrollingDelegate = FocusScrollingDelegate()

    private var loggingDelegate: LoggingDelegate = LoggingDelegate()

    private var experimentsDelegate: ExperimentsDelegate = ExperimentsDelegate()

    private var apiFeaturesDelegate: ApiFeaturesDelegate = ApiFeaturesDelegate()

    /**
     * Both merchant delegates receive the constructor's eventCallback. This property is still null
     * when these initializers run, but the parameter shadows it.
     */
    private var merchantEventDelegate: MerchantEventDelegate = MerchantEventDelegate(eventCallback = eventCallback)

    private var merchantMessageDelegate: MerchantMessageDelegate = MerchantMessageDelegate(eventCallback = eventCallback)

    private var componentStatusDelegate: ComponentStatusDelegate = ComponentStatusDelegate()

    /**
     * Depends on optionsController already being initialized, which holds because it is declared
     * above and initializers run in declaration order.
     */
    private var httpRequestDelegate: HttpRequestDelegate = HttpRequestDelegate(optionsController.integration)

    /**
     * Placed after every property so all delegates exist before registration. A missing
     * application or context is turned into an exception so it is logged like any failure from
     * observeConfigChanges, and construction continues either way.
     */
    init {
        try {
            KlarnaMobileSDKCommon.application?.applicationContext?.run {
                assetsController.observeConfigChanges()
            } ?: throw NullPointerException("Failed to retrieve application context")
        } catch (e: Throwable) {
            logError("Failed to initialize assets, error: ${e.message}")
        }

        // Listeners
        if (eventCallback is EventCallbackAdapter) {
            // Here eventCallback is the parameter; the field is stored only for the adapter built
            // by the deprecated constructor.
            this.eventCallback = eventCallback
        }
        // Logged for any non-null callback, adapters included.
        if (eventCallback != null) {
            logEvent(
                eventBuilderFor(
                    component = this,
                    eventType = EventType.EVENT_LISTENER_SET
                ).withPayload(EventListenerSetPayload("KlarnaEventCallback"))
            )
        }

        if (fullscreenEventCallback is FullscreenCallbackAdapter) {
            this.fullscreenEventCallback = fullscreenEventCallback
        }
        if (fullscreenEventCallback != null) {
            logEvent(
                eventBuilderFor(
                    component = this,
                    eventType = EventType.EVENT_LISTENER_SET
                ).withPayload(EventListenerSetPayload("KlarnaFullscreenEventCallback"))
            )
        }

        // Register delegates
        coreController.registerDelegate(fullscreenEventDelegate)
        coreController.registerDelegate(separateFullscreenDelegate)
        coreController.registerDelegate(handshakeDelegate)
        coreController.registerDelegate(internalBrowserDelegate)
        coreController.registerDelegate(sandboxInternalBrowserDelegate)
        coreController.registerDelegate(externalAppDelegate)
        coreController.registerDelegate(persistenceDelegate)
        coreController.registerDelegate(externalBrowserDelegate)
        coreController.registerDelegate(focusScrollingDelegate)
        coreController.registerDelegate(loggingDelegate)
        coreController.registerDelegate(experimentsDelegate)
        coreController.registerDelegate(apiFeaturesDelegate)
        coreController.registerDelegate(merchantEventDelegate)
        coreController.registerDelegate(merchantMessageDelegate)
        coreController.registerDelegate(componentStatusDelegate)
        coreController.registerDelegate(httpRequestDelegate)
    }

    fun isUrlAllowed(url: String): Boolean {
        // Example: with no config asset the list is null, isBlacklisted returns false, and the URL
        // is allowed.
        val list = configManager.loadAsset()?.configuration?.featureToggles?.blacklistUrls
        val isBlackListed = urlBlacklistChecker.isBlacklisted(url, list)
        return !isBlackListed
    }

    fun validateReturnUrl(returnURL: String): Throwable? {
        return coreController.validateReturnUrl(returnURL)
    }

    // <-- Listeners

    fun addEventListener(listener: KlarnaEventListener) {
        merchantEventDelegate.addEventListener(listener)
        // Every add is logged, while removeEventListener logs nothing.
        logEvent(
            eventBuilderFor(
                component = this,
                eventType = EventType.EVENT_LISTENER_SET
            ).withPayload(EventListenerSetPayload("KlarnaEventListener"))
        )
    }

    fun removeEventListener(listener: KlarnaEventListener) {
        merchantEventDelegate.removeEventListener(listener)
    }

    // <-- Controller

    fun addWebView(webView: WebView) {
        // The caller's WebView is attached first, then the root creates its own fullscreen
        // WebView, once for each call.
        coreController.attachPrimaryUnownedWebView(webView)
        coreController.createFullscreenWebView()
    }

    fun removeWebView(webView: WebView) {
        // Removal only calls prepareNewPage on the root with that WebView.
        coreController.prepareNewPage(webView)
    }

    fun destroy() {
        coreController.destroyWebViews()
    }

    // Public API implementation

    fun sendProductEvent(event: KlarnaProductEvent) {
        // Passes the root controller along with the event.
        merchantMessageDelegate.sendEvent(event, coreController)
    }

    companion object {
        /**
         * Needs no instance: the version comes straight from SdkRootComponent.
         */
        fun getVersion(): String {
            return SdkRootComponent.version
        }
    }
}
