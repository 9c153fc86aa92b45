package com.selviren.mobile.sdk.core.webview.client

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * Custom implementation of WebChromeClient that updates the origin's progress bar.
 */
internal class ProgressWebChromeClient(
    progressBar: ProgressBar?
) : WebChromeClient() {

    /**
     * The progress bar instance of the origin view.
     */
    val progressBar: ProgressBar? by WeakDelegate(
        progressBar
    )

    /**
     * When the publisher web page progress change reflect them on the progress bar.
     */
    override fun onProgressChanged(
        view: WebView,
        newProgress: Int
    ) {
        // Does nothing once the progress bar has been collected, since it is held weakly.
        progressBar?.progress = newProgress
    }
}
