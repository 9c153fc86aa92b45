/*
 * Root of one SDK session: builds the message queue, WebView state controller and
 * NativeFunctionsController, links them with weak references, and forwards WebView attachment,
 * delegate and integration registration, message sending and sandbox browsing to them. Page loads
 * and attachments are also logged as analytics events, and each instance gets a random id. Field
 * order matters, since the two init blocks run at their positions among the property initialisers.
 */
package com.selviren.mobile.sdk.root

import android.app.Activity
import android.webkit.WebView
import com.selviren.mobile.sdk.payload.CommonSdkControllerPayload
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.component.support.eventBuilderFor
import com.selviren.mobile.sdk.component.support.logEvent
import com.selviren.mobile.sdk.util.IdGenerator
import com.selviren.mobile.sdk.util.WeakDelegate
import com.selviren.mobile.sdk.analytics.logging.LogEvents.EventType
import com.selviren.mobile.sdk.core.communication.MessageQueueController
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.natives.IntegrationComponents
import com.selviren.mobile.sdk.core.natives.NativeDeviceIdentifier
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate
import com.selviren.mobile.sdk.core.natives.version.SDKVersionController
import com.selviren.mobile.sdk.logging.KlarnaLog
import com.selviren.mobile.sdk.core.webview.WebViewRole
import com.selviren.mobile.sdk.core.webview.WebViewRegistry
import com.selviren.mobile.sdk.core.webview.WebViewStateController
import java.lang.ref.WeakReference

/**
 * Properties initialise in declaration order, so webViewStateController and
 * nativeFunctionsController below are still null while the first init block runs.
 */
@Suppress("TooManyFunctions")
internal class SdkRootComponent(parentComponent: Component) : Component {

    // The parent component is held weakly and accessed through this delegate.
    private val parentComponentDelegate = WeakDelegate<Component?>(parentComponent)
    /**
     * Explicit accessors forward to the WeakDelegate, so assigning null or a new parent goes
     * through it.
     */
    override var parentComponent: Component?
        get() = parentComponentDelegate.getValue(this, SdkRootComponent::parentComponent)
        set(value) {
            parentComponentDelegate.setValue(this, SdkRootComponent::parentComponent, value)
        }

    /**
     * Message routing for this component. webViewStateController and nativeFunctionsController
     * receive it only through a WeakReference.
     */
    private val messageQueueController = MessageQueueController(this)
    /**
     * Created early, but its checkVersion call waits for the last init block.
     */
    private val sdkVersionController = SDKVersionController(this)
    /**
     * Fixed once at construction, so getInstanceId() returns the same string for the life of this
     * instance.
     */
    private val instanceId = IdGenerator.randomUuid().toString()
    fun getInstanceId() = instanceId

    /**
     * Runs before webViewStateController and nativeFunctionsController are assigned, so nothing
     * here may reach the webview or native-function members.
     */
    init {
        apiFeaturesManager?.init()
        logEvent(eventBuilderFor(EventType.CONTROLLER_INITIALIZED).withPayload(CommonSdkControllerPayload.fromController(this)))
    }

    fun validateReturnUrl(returnURL: String): Throwable? {
        // A returned Throwable, not a thrown one, marks an invalid URL.
        return nativeFunctionsController.validateReturnURL(returnURL)
    }

    fun prepareNewPage(webView: WebView) {
        // Logged before the state controller hands queued messages to the page's receivers.
        eventBuilderFor(EventType.NEW_PAGE_WILL_LOAD).withWebView(webView).also {
            logEvent(it)
        }
        // Reaches the wrapper of this WebView, if attached, which flushes its receivers' pending
        // messages.
        webViewStateController.onPageReady(webView)
    }

    fun destroyWebViews() {
        // Unregisters all receivers from the queue and empties the wrapper list, so the same
        // WebViews can be attached again later.
        webViewStateController.destroyWebViews()
    }

    /**
     * Any exception thrown while attaching is swallowed by runCatching and not logged. Only a null
     * result reaches the failure log.
     */
    fun attachPrimaryOwnedWebView(webView: WebView, returnUrl: String?) {
        runCatching {
            webViewStateController.attachWebView(
                webView,
                WebViewRole.PRIMARYOWNED,
                returnUrl
            )?.also {
                // Only the owned path registers the webview with WebViewRegistry. The unowned path
                // skips this step.
                WebViewRegistry.getInstance().add(it)
                // Makes the controller this wrapper's message handler and the WebView the context
                // source for fullscreen WebViews.
                nativeFunctionsController.addPrimaryOwnedWebView(it)
                eventBuilderFor(EventType.ATTACH_WEB_VIEW).withWebView(webView).also {
                    logEvent(it)
                }
                KlarnaLog.logDebug(this, "Added primary owned webView")
            } ?: run {
                // A null result means this WebView is already attached to the state controller.
                KlarnaLog.logError(this, "Failed to add primary owned webView. Error: Failed adding the webView to state controller")
            }
        }
    }

    /**
     * Unowned webviews take no return URL, unlike attachPrimaryOwnedWebView above.
     */
    fun attachPrimaryUnownedWebView(webView: WebView) {
        runCatching {
            webViewStateController.attachWebView(
                webView,
                WebViewRole.PRIMARYUNOWNED
            )?.also {
                // The controller handles this WebView's messages but does not keep it as
                // primaryWebView.
                nativeFunctionsController.addPrimaryUnownedWebView(it)
                eventBuilderFor(EventType.ATTACH_WEB_VIEW).withWebView(webView).also {
                    logEvent(it)
                }
                KlarnaLog.logDebug(this, "Attached primary unowned webView")
            } ?: run {
                KlarnaLog.logError(this, "Failed to attach primary unowned webView. Error: Failed adding the WebView to state controller")
            }
        }
    }

    fun createFullscreenWebView() {
        // Does nothing unless an owned primary WebView was attached first.
        nativeFunctionsController.createFullscreenWebView()
    }

    fun registerDelegate(delegate: NativeFunctionsDelegate) {
        // If an earlier delegate already claims an action, this one is never asked for it.
        nativeFunctionsController.registerDelegate(delegate)
    }

    fun registerIntegrationComponents(components: IntegrationComponents) {
        // Replaces any components registered before.
        nativeFunctionsController.registerIntegrationComponents(components)
    }

    fun sendMessage(message: WebViewMessage) {
        // The queue holds it until a ready target is registered under the message's receiver name.
        nativeFunctionsController.sendMessage(message)
    }

    fun openSandboxBrowser(activity: Activity, url: String): Boolean {
        // false when no sandbox browser controller is available.
        return nativeFunctionsController.openSandboxBrowser(activity, url)
    }

    companion object {
        /**
         * Not tied to an instance; HandshakeDelegate sends it as deviceId when non-null.
         */
        fun getDeviceId() = NativeDeviceIdentifier.get()
    }

    /**
     * Must be declared before nativeFunctionsController, which captures a WeakReference to
     * webViewStateController at construction.
     */
    private val webViewStateController = WebViewStateController(this, WeakReference(messageQueueController))
    /**
     * Gets only weak references, so this component's own fields are what keep the queue and state
     * controller alive.
     */
    private val nativeFunctionsController = NativeFunctionsController(
        WeakReference(messageQueueController),
        WeakReference(webViewStateController)
    ).also {
        // Set after construction, so the controller's own initialisation runs without a parent.
        it.parentComponent = this
    }

    /**
     * Placed last so the version check runs once every member above is initialised.
     */
    init {
        sdkVersionController.checkVersion()
    }
}
