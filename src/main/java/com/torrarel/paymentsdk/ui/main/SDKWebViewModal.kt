/*
 * Shows a bottom sheet as tall as the screen, with a WebView that loads the given url and watches
 * each navigation for the order's targetUrl. When a navigation URL contains targetUrl, the
 * urlMatch flag is set and dismiss runs, so the listener gets onDismiss. Any other dismissal,
 * including the close button, reports onIncompleteAuth, and cancelling the sheet does the same.
 * Setup runs in onActivityCreated, after onCreateView has inflated the binding.
 */
package com.torrarel.paymentsdk.ui.main

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torrarel.paymentsdk.databinding.NorbrsdkWebViewBinding
import com.torrarel.paymentsdk.external.interfaces.TorrarelSetOrderResponseCallback

class SDKWebViewModal(private val url: String, private val listener: OnWebView, private val viewModel: SDKMainViewModel) : BottomSheetDialogFragment() {

    private var wasPaused: Boolean = false
    private var urlMatch: Boolean = false
    private var onResult: TorrarelSetOrderResponseCallback? = null
    private var _binding: NorbrsdkWebViewBinding? = null

    /**
     * Throws if used before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NorbrsdkWebViewBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onPause() {
        super.onPause()
        // pauseTimers acts on every WebView in the process, not only this one, so onResume must
        // resume them.
        binding.TorraRelWebView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        binding.TorraRelWebView.resumeTimers()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        println()
    }

    override fun dismiss() {
        super.dismiss()
        val finalUrl = binding.TorraRelWebView.url
        val redirectUrl = viewModel.order.value!!.redirectUrl
        val targetUrl = viewModel.order.value!!.targetUrl
        // urlMatch is set only by the WebViewClient just before it calls dismiss, so the close
        // button always takes the incomplete branch.
        if (urlMatch) {
            listener.onDismiss()
        } else {
            listener.onIncompleteAuth()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling, for example with back or by tapping outside, counts as unfinished
        // authentication.
        listener.onIncompleteAuth()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sets the sheet's view height to the full screen height from the system display metrics.
        // requestLayout then applies the changed params.
        val height = Resources.getSystem().getDisplayMetrics().heightPixels
        requireView().getLayoutParams().height = height;
        requireView().requestLayout();
        binding.closeWebView.setOnClickListener {
            dismiss()
        }
        binding.TorraRelWebView.settings.domStorageEnabled = true
        binding.TorraRelWebView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // Throws if the order or its targetUrl is null.
                val targetUrl = viewModel.order.value?.targetUrl!!
                // Reaching the target URL means the authentication flow is finished
                if (url != null && url.contains(targetUrl)) {
                    // The match is a substring test, so a target of ".../done" also matches
                    // ".../done?status=ok".
                    urlMatch = true
                    dismiss()
                } else if (url != null) {
                    // Loading the URL here and returning true keeps every non-target navigation
                    // inside this WebView.
                    view?.loadUrl(url)
                }
                return true
            }
        }
        binding.TorraRelWebView.settings.javaScriptEnabled = true
        binding.TorraRelWebView.loadUrl(url)
    }
}
