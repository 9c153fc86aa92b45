/*
 * Forwards each of the four fullscreen show and hide notifications unchanged to the hybrid
 * callback, with the same WebView and completion. With a null callback every method does nothing,
 * so the completion is not invoked from here. The deprecated MobileSdkComponent constructor pairs
 * this with EventCallbackAdapter to split one hybrid callback into two.
 */
package com.selviren.mobile.sdk.fullscreen

import android.webkit.WebView
import com.selviren.mobile.sdk.api.OnCompletion
import com.selviren.mobile.sdk.api.hybrid.KlarnaFullscreenEventCallback
import com.selviren.mobile.sdk.api.hybrid.KlarnaHybridSDKCallback

internal class FullscreenCallbackAdapter(private val hybridCallback: KlarnaHybridSDKCallback?) :
    KlarnaFullscreenEventCallback {
    override fun didHideFullscreenContent(webView: WebView, completion: OnCompletion) {
        hybridCallback?.didHideFullscreenContent(webView, completion)
    }

    override fun didShowFullscreenContent(webView: WebView, completion: OnCompletion) {
        hybridCallback?.didShowFullscreenContent(webView, completion)
    }

    override fun willHideFullscreenContent(webView: WebView, completion: OnCompletion) {
        hybridCallback?.willHideFullscreenContent(webView, completion)
    }

    override fun willShowFullscreenContent(webView: WebView, completion: OnCompletion) {
        hybridCallback?.willShowFullscreenContent(webView, completion)
    }
}
