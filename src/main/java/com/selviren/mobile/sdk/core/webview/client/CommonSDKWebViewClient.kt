package com.selviren.mobile.sdk.core.webview.client

import android.webkit.WebView
import android.webkit.WebViewClient
import com.selviren.mobile.sdk.root.SdkRootComponent
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * Webview client that notifies the controller when a new page has finished loading.
 */
internal class CommonSDKWebViewClient(
    commonSDKController: SdkRootComponent
) : WebViewClient() {

    /**
     * A weak reference to avoid leaks.
     */
    val commonSDKController: SdkRootComponent? by WeakDelegate(
        commonSDKController
    )

    /**
     * When a new page is loaded, let the controller prepare it.
     */
    override fun onPageFinished(
        view: WebView?,
        url: String?
    ) {
        super.onPageFinished(
            view,
            url
        )
        // Only the controller call is skipped if it was collected; a null view throws here.
        commonSDKController?.prepareNewPage(
            view!!
        )
    }
}
