package com.selviren.mobile.sdk.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.selviren.mobile.sdk.component.support.Component

/**
 * Opens urls in the apps that handle them, and apps' pages in the app market.
 */
internal object AppMarketOpener {

    /**
     * The market page of [packageName].
     */
    fun open(context: Context, component: Component?, packageName: String): Boolean =
        ActivityOpener.openIntent(
            context,
            component,
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            show = false
        )

    /**
     * Opens [uri] in the app that handles it, if any.
     */
    fun openUri(
        context: Context,
        component: Component?,
        uri: String,
        activity: Activity?,
        webView: WebView?,
        capableApplicationNotFoundEventId: String,
        capableApplicationConfusionEventId: String
    ): Boolean = IntentLauncher.openUrl(
        component, activity ?: context, uri, null, webView, capableApplicationNotFoundEventId, capableApplicationConfusionEventId
    )
}
