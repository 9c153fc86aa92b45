/*
 * Sets up the in-app browser screen. It gets its view model from Koin and binds the coordinator
 * and observers. It then puts a WebChromeClient on webView1 that forwards every page title it
 * receives to the view model. Last, viewReady hands the screen params on.
 */
package fr.valnodor.aoc2.ui.internalbrowser

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.ui.base.activity.BaseWebViewActivity
import org.koin.android.compat.ViewModelCompat

/**
 * In-app browser: loads the url of the InternalBrowserData params in the web view.
 */
class InternalBrowserActivity : BaseWebViewActivity<InternalBrowserActivityViewModelImpl>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelCompat.getViewModel(this, InternalBrowserActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        setObservers()
        findViewById<WebView>(R.id.webView1).webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                viewModel.onPageTitleReceived(title)
            }
        }
        viewReady(params)
    }
}
