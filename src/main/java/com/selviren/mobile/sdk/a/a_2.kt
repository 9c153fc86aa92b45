package com.selviren.mobile.sdk.a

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
 * Properties initialise in declaration order, so f and e_3 below are still null while the first
 * init block runs.
 */
@Suppress("TooManyFunctions")
internal class a_2(parentComponent: Component) : Component {

    // The parent component is held weakly and accessed through this delegate.
    private val c_3 = WeakDelegate<Component?>(parentComponent)
    override var parentComponent: Component?
        get() = c_3.getValue(this, a_2::parentComponent)
        set(value) {
            c_3.setValue(this, a_2::parentComponent, value)
        }

    /**
     * Message routing for this component. f and e_3 receive it only through a WeakReference.
     */
    private val d_3 = MessageQueueController(this)
    private val g = SDKVersionController(this)
    /**
     * Fixed once at construction, so b() returns the same string for the life of this instance.
     */
    private val h = IdGenerator.randomUuid().toString()
    fun b() = h

    /**
     * Runs before f and e_3 are assigned, so nothing here may reach the webview or native-function
     * members.
     */
    init {
        apiFeaturesManager?.init()
        logEvent(eventBuilderFor(EventType.CONTROLLER_INITIALIZED).withPayload(CommonSdkControllerPayload.fromController(this)))
    }

    fun c(returnURL: String): Throwable? {
        return e_3.validateReturnURL(returnURL)
    }

    fun b(webView: WebView) {
        eventBuilderFor(EventType.NEW_PAGE_WILL_LOAD).withWebView(webView).also {
            logEvent(it)
        }
        f.onPageReady(webView)
    }

    fun c() {
        f.destroyWebViews()
    }

    /**
     * Any exception thrown while attaching is swallowed by runCatching and not logged. Only a null
     * result reaches the failure log.
     */
    fun a(webView: WebView, returnUrl: String?) {
        runCatching {
            f.attachWebView(
                webView,
                WebViewRole.PRIMARYOWNED,
                returnUrl
            )?.also {
                // Only the owned path registers the webview with WebViewRegistry. The unowned path
                // skips this step.
                WebViewRegistry.getInstance().add(it)
                e_3.addPrimaryOwnedWebView(it)
                eventBuilderFor(EventType.ATTACH_WEB_VIEW).withWebView(webView).also {
                    logEvent(it)
                }
                KlarnaLog.logDebug(this, "Added primary owned webView")
            } ?: run {
                KlarnaLog.logError(this, "Failed to add primary owned webView. Error: Failed adding the webView to state controller")
            }
        }
    }

    /**
     * Unowned webviews take no return URL, unlike the owned overload above.
     */
    fun a(webView: WebView) {
        runCatching {
            f.attachWebView(
                webView,
                WebViewRole.PRIMARYUNOWNED
            )?.also {
                e_3.addPrimaryUnownedWebView(it)
                eventBuilderFor(EventType.ATTACH_WEB_VIEW).withWebView(webView).also {
                    logEvent(it)
                }
                KlarnaLog.logDebug(this, "Attached primary unowned webView")
            } ?: run {
                KlarnaLog.logError(this, "Failed to attach primary unowned webView. Error: Failed adding the WebView to state controller")
            }
        }
    }

    fun a() {
        e_3.createFullscreenWebView()
    }

    fun a(delegate: NativeFunctionsDelegate) {
        e_3.registerDelegate(delegate)
    }

    fun a(components: IntegrationComponents) {
        e_3.registerIntegrationComponents(components)
    }

    fun a(message: WebViewMessage) {
        e_3.sendMessage(message)
    }

    fun a(activity: Activity, url: String): Boolean {
        return e_3.openSandboxBrowser(activity, url)
    }

    companion object a_3 {
        fun a() = NativeDeviceIdentifier.get()
    }

    /**
     * Must be declared before e_3, which captures a WeakReference to f at construction.
     */
    private val f = WebViewStateController(this, WeakReference(d_3))
    private val e_3 = NativeFunctionsController(
        WeakReference(d_3),
        WeakReference(f)
    ).also {
        // Set after construction, so the controller's own initialisation runs without a parent.
        it.parentComponent = this
    }

    /**
     * Placed last so the version check runs once every member above is initialised.
     */
    init {
        g.checkVersion()
    }
}
