/*
 * Starts an ACTION_VIEW intent for a url, so the system picks the app that handles it, and reports
 * with a boolean whether the start succeeded.
 */
package com.selviren.mobile.sdk.core.natives.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * Opens the pages' links outside the payment WebView, in the device browser.
 */
internal class SandboxBrowserController(parentComponent: Component?) : Component {

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    fun openSandboxBrowser(activity: Activity, url: String): Boolean = open(activity, url, 0)

    /**
     * A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity. The
     * activity path above adds no flag.
     */
    fun openCustomTabs(context: Context, url: String): Boolean = open(context, url, Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * Any throwable, for example when no app handles the url, is logged and returned as false
     * rather than thrown to the caller.
     */
    private fun open(context: Context, url: String, flags: Int): Boolean = try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(flags))
        true
    } catch (throwable: Throwable) {
        logError("Failed to open $url, exception: ${throwable.message}")
        false
    }
}
