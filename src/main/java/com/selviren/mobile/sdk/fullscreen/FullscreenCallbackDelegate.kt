/*
 * Routes the four fullscreen steps of a web view message (move, replace overlay, replace, restore)
 * through an optional app callback before the controller acts. Each step builds a completion that
 * advances the controller's state and responds true. With no callback supplied, the completion
 * runs at once; otherwise the callback receives the web view and the completion, so the state
 * change waits for the callback to run it. If the message has no web view, or the weakly held
 * callback has been collected, the step only logs an error and never responds.
 */
package com.selviren.mobile.sdk.fullscreen

import android.animation.ObjectAnimator
import android.webkit.WebView
import com.selviren.mobile.sdk.api.OnCompletion
import com.selviren.mobile.sdk.api.hybrid.KlarnaFullscreenEventCallback
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.delegates.MovingFullscreenDelegate
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.util.WeakDelegate

internal class FullscreenCallbackDelegate(fullscreenEventCallback: KlarnaFullscreenEventCallback?) : MovingFullscreenDelegate(false) {
    private var fullscreenCallback: KlarnaFullscreenEventCallback? by WeakDelegate(fullscreenEventCallback)
    /**
     * Captured at construction so that a callback never supplied (run immediately) can be told
     * apart from one later collected through the weak reference (log and stop).
     */
    private val noCallback = fullscreenEventCallback == null

    private fun NativeFunctionsController.setSourceAndMoveToNext(message: WebViewMessage) {
        // Records the message's sender as the moving fullscreen source; restoreWebView clears it
        // again.
        setMovingFullscreenSourceComponent(message.sender)
        moveToSuccessiveState(message)
        respond(true, message, this)
    }

    private fun NativeFunctionsController.clearSourceAndMoveToNext(message: WebViewMessage) {
        setMovingFullscreenSourceComponent(null)
        moveToSuccessiveState(message)
        respond(true, message, this)
    }

    override fun moveWebView(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        val webView = message.wrapper?.webView
        if (webView != null) {
            // Moving maps to didShowFullscreenContent, and the view is scrolled to the top before
            // advancing if the message asks for it.
            val completion = OnCompletion { nativeFunctionsController.scrollToTopAndMove(message, webView) }
            if (noCallback) {
                completion.run()
            } else {
                if (fullscreenCallback == null) {
                    logError(
                        this@FullscreenCallbackDelegate, "moveWebView: Merchant's listener was " +
                            "deallocated. This should be reported to the merchant."
                    )
                    // Returning here leaves the message unanswered and the controller state
                    // unchanged.
                    return
                }

                fullscreenCallback?.didShowFullscreenContent(webView, completion)
            }
        } else {
            logError(
                this@FullscreenCallbackDelegate, "moveWebView: Web view source in " +
                    "this message was lost. This should be reported to the merchant."
            )
        }
    }

    override fun replaceOverlay(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        val webView = message.wrapper?.webView
        if (webView != null) {
            // Replacing the overlay maps to willHideFullscreenContent; it only advances and
            // responds, and leaves the source component alone.
            val completion = OnCompletion { nativeFunctionsController.moveAndRespond(message) }
            if (noCallback) {
                completion.run()
            } else {
                if (fullscreenCallback == null) {
                    logError(
                        this@FullscreenCallbackDelegate, "replaceOverlay: Merchant's listener was " +
                            "deallocated. This should be reported to the merchant."
                    )
                    return
                }

                fullscreenCallback?.willHideFullscreenContent(webView, completion)
            }
        } else {
            logError(
                this@FullscreenCallbackDelegate, "replaceOverlay: Web view source in " +
                    "this message was lost. This should be reported to the merchant."
            )
        }
    }

    override fun replaceWebView(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        val webView = message.wrapper?.webView
        if (webView != null) {
            // Replacing the web view maps to willShowFullscreenContent and sets the message sender
            // as the source.
            val completion = OnCompletion { nativeFunctionsController.setSourceAndMoveToNext(message) }
            if (noCallback) {
                completion.run()
            } else {
                if (fullscreenCallback == null) {
                    logError(
                        this@FullscreenCallbackDelegate, "replaceWebView: Merchant's listener was " +
                            "deallocated. This should be reported to the merchant."
                    )
                    return
                }

                fullscreenCallback?.willShowFullscreenContent(webView, completion)
            }
        } else {
            logError(
                this@FullscreenCallbackDelegate, "replaceWebView: Web view source in " +
                    "this message was lost. This should be reported to the merchant."
            )
        }
    }

    override fun restoreWebView(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        val webView = message.wrapper?.webView
        if (webView != null) {
            // Restoring maps to didHideFullscreenContent and clears the source component.
            val completion = OnCompletion { nativeFunctionsController.clearSourceAndMoveToNext(message) }
            if (noCallback) {
                completion.run()
            } else {
                if (fullscreenCallback == null) {
                    logError(
                        this@FullscreenCallbackDelegate, "restoreWebView: Merchant's listener was " +
                            "deallocated. This should be reported to the merchant."
                    )
                    return
                }

                fullscreenCallback?.didHideFullscreenContent(webView, completion)
            }
        } else {
            logError(
                this@FullscreenCallbackDelegate, "restoreWebView: Web view source in " +
                    "this message was lost. This should be reported to the merchant."
            )
        }
    }

    private fun NativeFunctionsController.scrollToTopAndMove(
        message: WebViewMessage,
        view: WebView
    ) {
        // Params are cast to String and compared, so only the exact string "true" enables a flag;
        // a Boolean value or "TRUE" counts as false.
        val shouldScrollToTop = message.params["shouldScrollToTop"] as? String == "true"
        val animated = message.params["animated"] as? String == "true"
        if (shouldScrollToTop) {
            if (animated) {
                // Animates scrollY from its current value to 0 over 400 ms, for example from 800
                // down to 0. The state change and response below do not wait for the animation to
                // finish.
                val animator = ObjectAnimator.ofInt(view, "scrollY", view.scrollY, 0).apply {
                    duration = 400
                    start()
                }
            } else {
                // Keeps the horizontal offset and jumps straight to the top.
                view.scrollTo(view.scrollX, 0)
            }
        }

        moveToSuccessiveState(message)
        respond(true, message, this)
    }

    private fun NativeFunctionsController.moveAndRespond(message: WebViewMessage) {
        moveToSuccessiveState(message)
        respond(true, message, this)
    }
}
