/*
 * Turns a URL string into a browsable Intent, then either checks whether an app can handle it
 * (resolveUrl) or tries to open it (openUrl). Both paths share parseIntent, which strips any
 * explicit target so the system's own resolution picks the activity. openUrl works through a fixed
 * chain: launch the activity, else load the intent's browser_fallback_url extra into the given
 * WebView, else open an app market page for a package taken from BANKID_PATTERN or from the intent
 * itself. The Listener is told which step ran, and URI syntax failures are logged and also sent as
 * internal-error analytics events.
 */
package com.selviren.mobile.sdk.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.component.support.logEvent
import com.selviren.mobile.sdk.analytics.event.AnalyticsEvent
import com.selviren.mobile.sdk.logging.logError
import java.net.URISyntaxException

internal object IntentLauncher {

    /**
     * Process the uriString and mimeType.
     *
     * @param fullUrl Full url to be opened
     * @param mimeType Optional mime type to be used in the intent
     * @return Intent with data URI generated from full url, and type the mime type
     */
    @Throws(URISyntaxException::class)
    private fun parseIntent(fullUrl: String, mimeType: String?): Intent {
        // URI_INTENT_SCHEME accepts intent: URIs, so the package, extras and flags written into
        // the string land on the Intent; a malformed string throws URISyntaxException to the
        // caller.
        val intent = Intent.parseUri(fullUrl, Intent.URI_INTENT_SCHEME)
        // Only allow browsable activities chosen by intent resolution
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // Clearing component and selector drops any explicit target parsed from the URI, so only
        // action, data and the BROWSABLE category decide which activity is used.
        intent.component = null
        intent.selector = null
        // NEW_TASK lets the launch work when the given context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Set mime type if specified
        mimeType?.let {
            // Try to retain a specified data URI
            if (intent.data?.let { data -> intent.setDataAndTypeAndNormalize(data, it) } == null) {
                intent.setTypeAndNormalize(it)
            }
        }
        return intent
    }

    /**
     * Try to resolve the url and check if there's a matching app available
     * @param context The context needed
     * @param uriString Full url to be opened
     * @param mimeType Optional mime type to be used in the intent
     * @return by the status of being resolved
     */
    fun resolveUrl(component: Component?, context: Context, uriString: String, mimeType: String?, uriSyntaxError: String): AvailabilityStatus {
        // Both kinds of parse failure map to UNCERTAIN, but only URISyntaxException also emits an
        // analytics event, tagged with uriSyntaxError and carrying the url as an extra.
        return try {
            val intent = parseIntent(uriString, mimeType)
            // Whatever status ActivityOpener.resolveIntent reports for the sanitized intent is
            // returned unchanged.
            ActivityOpener.resolveIntent(context, intent)
        } catch (exception: URISyntaxException) {
            val message = "URISyntaxException was thrown when trying to resolve url: ${exception.message}"
            logError("$message\nurl: $uriString")
            logEvent(component, AnalyticsEvent.internalError(null, uriSyntaxError, message).withExtras(mapOf("url" to uriString)))
            AvailabilityStatus.UNCERTAIN
        } catch (throwable: Throwable) {
            logError("Failed to parse uri when trying to resolve url ($uriString). error: ${throwable.message}")
            AvailabilityStatus.UNCERTAIN
        }
    }

    /**
     * Try to open the url in the correct app or fall back to the fallback url, if any.
     * @param context The context needed
     * @param uriString Full url to be opened
     * @param mimeType Optional mime type to be used in the intent
     * @param webView WebView to load fallback url in, if it is present in the intent
     * @return by the status of being opened
     */
    fun openUrl(
        component: Component?,
        context: Context,
        uriString: String,
        mimeType: String? = null,
        webView: WebView?,
        appNotFoundError: String,
        uriSyntaxError: String,
        listener: Listener? = null
    ): Boolean {
        // Declared outside the try so the fallback steps below can read the parsed intent's extras
        // and package.
        val intent: Intent
        try {
            intent = parseIntent(uriString, mimeType)
        } catch (exception: URISyntaxException) {
            val message = "URISyntaxException was thrown when trying to resolve url: ${exception.message}"
            logError("$message\nurl: $uriString")
            logEvent(component, AnalyticsEvent.internalError(null, uriSyntaxError, message).withExtras(mapOf("url" to uriString)))
            // Parse failures return false at once, since without a parsed intent there is no
            // fallback URL or package to try.
            return false
        } catch (throwable: Throwable) {
            logError("Failed to parse uri when trying to resolve url ($uriString). error: ${throwable.message}")
            return false
        }

        try {
            // A false return and a thrown exception both fall through to the fallbacks below; only
            // a successful launch notifies startedActivity.
            if (ActivityOpener.openIntent(context, component, intent, show = false)) {
                listener?.startedActivity()
                return true
            }
        } catch (exception: ActivityNotFoundException) {
            val message = "ActivityNotFoundException was thrown when trying to resolve url. error: ${exception.message}"
            logError("$message\nurl: $uriString")
            // Tagged with appNotFoundError so a missing handler app is reported separately from a
            // URI syntax error.
            logEvent(component, AnalyticsEvent.internalError(null, appNotFoundError, message).withExtras(mapOf("url" to uriString)))
        } catch (throwable: Throwable) {
            logError("Failed to open external activity when trying to resolve url ($uriString). error: ${throwable.message}")
        }

        /* Try to load the fallbackUrl if present in the intent */
        webView?.let {
            // Runs only when a WebView was passed; an intent: URI carrying S.browser_fallback_url
            // puts a String extra under this key, while a non-String value makes getStringExtra
            // return null and skips this step.
            if (intent.hasExtra("browser_fallback_url")) {
                intent.getStringExtra("browser_fallback_url")?.let { fallbackUrl ->
                    webView.loadUrl(fallbackUrl)
                    listener?.loadedBrowserFallbackUrl(fallbackUrl)
                    return true
                }
            }
        }

        // Fallback - Try to redirect to app market if the app was not found
        val app: String?
        if (uriString.contains(BANKID_PATTERN)) {
            app = BANKID_APP_ID
        } else {
            app = intent.`package`
        }
        app?.let {
            if (it.isNotBlank()) {
                // openedAppMarket is reported whether or not the market opened; the returned value
                // carries the actual outcome.
                val openedAppMarket = AppMarketOpener.open(context, component, app)
                listener?.openedAppMarket(app)
                return openedAppMarket
            }
        }

        return false
    }

    private const val BANKID_APP_ID = "com.bankid.bus"
    private const val BANKID_PATTERN = "bankid://"

    /**
     * Callbacks naming which step of openUrl handled the URL; none is called when parsing fails or
     * when no fallback applies.
     */
    interface Listener {
        fun startedActivity()
        fun loadedBrowserFallbackUrl(fallbackUrl: String)
        fun openedAppMarket(packageName: String)
    }
}
