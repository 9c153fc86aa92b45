package fr.valnodor.aoc2.ui.base.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import fr.valnodor.aoc2.databinding.WebviewActivityBinding
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl

/**
 * A bottom navigation screen showing a web page: the url posted by the view model is loaded in the
 * registered web view. The default layout is webview_activity; a subclass may set its own layout
 * and register its web view with setWebView.
 */
open class BaseWebViewActivity<VM : BaseWebViewActivityViewModelImpl<out AppCoordinatorImpl>> : BaseBottomNavigationActivity<VM>() {

    /**
     * Must be set through setWebView before a url arrives, or loadUrl throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WebviewActivityBinding.inflate(layoutInflater)
        // This default layout replaces any content set by super.onCreate.
        setContentView(binding.root)
        setWebView(binding.webView1)
    }

    /**
     * Pages run JavaScript and can call the native share through WebAppInterface.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected fun setWebView(webView: WebView) {
        this.webView = webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // With a WebViewClient set, links open inside this web view instead of an external
        // browser.
        webView.webViewClient = WebViewClient()
        // Pages reach WebAppInterface as window.Android.
        webView.addJavascriptInterface(WebAppInterface(this), "Android")
    }

    override fun setObservers() {
        super.setObservers()
        viewModel.url.observe(this) {
            // Every posted url loads again, even the same one.
            webView.loadUrl(it)
        }
    }
}
