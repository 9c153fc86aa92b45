package com.selviren.mobile.sdk.api.payments

import android.webkit.ValueCallback
import android.webkit.WebView
import org.json.JSONObject
import org.json.JSONTokener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import java.util.UUID

/**
 * Stand-in for the payment service behind [KlarnaPaymentView]: the hosted payments wrapper page
 * and the payment servers it talks to. On a device the page runs in the payment view's WebView;
 * Robolectric runs no page, so this WebView shadow answers the native bridge as the page would.
 * It handshakes when the wrapper page is loaded and answers every payment action; authorizations
 * are refused unless a test sets [approved], and an approved one gets a new token of the session.
 */
@Implements(WebView::class)
class ShadowPaymentsWrapperWebView : ShadowWebView() {

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        // Only a local kp_index.html page gets the handshake; any other URL loads with no bridge
        // traffic.
        if (url.startsWith("file:") && url.contains("kp_index.html")) {
            post(WRAPPER, "handshake", JSONObject())
        }
    }

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        // The script must be a single call whose argument is a JSON string literal: f("{...}")
        // gives the quoted string, JSONTokener unquotes it, and it is then parsed as the message.
        // Any other shape throws here.
        val argument = script.substringAfter("(").substringBeforeLast(")")
        val message = JSONObject(JSONTokener(argument).nextValue() as String)
        // Messages for other receivers or actions get no reply.
        if (message.optString("receiver") != WRAPPER || message.optString("action") != "actionToComponent") return
        val params = message.getJSONObject("params")
        val actionType = params.getString("actionType")
        val result = JSONObject().put("actionType", actionType)
        // An action type not listed still gets a reply carrying just its actionType.
        when (actionType) {
            "initialize" -> clientToken = params.optString("clientToken")
            "load", "loadPaymentReview" -> result.put("showForm", "true")
            "authorize", "reauthorize", "finalize" -> {
                // Values are sent as strings ("true"/"false"), not JSON booleans.
                result.put("approved", approved.toString())
                if (approved) {
                    result.put("authorizationToken", "$clientToken:${UUID.randomUUID()}")
                    // True only when the action asked autoFinalize "false"; a missing autoFinalize
                    // counts as not false.
                    result.put("finalizeRequired", (params.optString("autoFinalize") == "false").toString())
                }
            }
        }
        post(WRAPPER, "actionToNative", result)
    }

    /**
     * Kept from initialize so later tokens start with it; empty until initialize runs.
     */
    private var clientToken = ""

    private fun post(sender: String, action: String, params: JSONObject) {
        val message = JSONObject()
            .put("action", action)
            .put("sender", sender)
            .put("receiver", "Native")
            .put("messageId", "${action}-${System.nanoTime()}")
            .put("params", params)
        val envelope = JSONObject().put("bridgeData", JSONObject().put("version", "stand-in")).put("message", message)
        // No reply when the view has not yet registered its "Native" interface.
        val bridge = getJavascriptInterface("Native") ?: return
        // getJavascriptInterface returns an untyped object, so postMessage is looked up by name
        // and made accessible first.
        bridge.javaClass.getMethod("postMessage", String::class.java)
            .apply { isAccessible = true }
            .invoke(bridge, envelope.toString())
    }

    companion object {
        private const val WRAPPER = "KlarnaPaymentsWrapper"

        /**
         * Whether the service approves the authorizations; refused unless a test sets it (and
         * sets it back).
         */
        @JvmStatic
        var approved = false
    }
}
