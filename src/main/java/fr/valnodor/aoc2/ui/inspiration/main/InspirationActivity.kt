/*
 * Hosts the inspiration web content in a base web-view screen with the shared toolbar and bottom
 * navigation. onCreate registers the web view with the base class and wires up the Koin-provided
 * view model and its coordinator. It then hands the view model's JSON to viewReady. Both the
 * toolbar up buttons and the system back key first step back through the web view's history, and
 * only reach the view model once no page is left.
 */
package fr.valnodor.aoc2.ui.inspiration.main

import android.os.Bundle
import android.view.View
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ActivityInspirationBinding
import fr.valnodor.aoc2.ui.base.activity.BaseWebViewActivity
import org.koin.android.compat.ViewModelCompat

class InspirationActivity : BaseWebViewActivity<InspirationActivityViewModelImpl>() {
    private lateinit var activityInspirationBinding: ActivityInspirationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate view
        activityInspirationBinding = ActivityInspirationBinding.inflate(layoutInflater)
        // Register webview
        setWebView(activityInspirationBinding.webView1)
        // Set content view
        setContentView(activityInspirationBinding.root)
        toolbarShowStartIcon(false)

        // Initialize viewModel
        viewModel = ViewModelCompat.getViewModel(this, InspirationActivityViewModelImpl::class.java)

        // Bind coordinator
        bindCoordinator(viewModel)
        // set view model
        activityInspirationBinding.viewModel = viewModel
        //bottom navigation
        configureBottomNavigation(activityInspirationBinding.include.avInspirationBottomMenuItem, activityInspirationBinding.include)
        // set observers
        setObservers()
        // set listeners
        setListeners()
        toolbarShowStartIcon(true)
        setToolbarTitleKey(R.string.header_pages_inspiration_title)

        // Set data that'll be shown when view is ready
        viewReady(viewModel.getInspirationData())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.toolbar_up_button, R.id.toolbar_up_button_black -> handleInternalWebViewNavigation()
            else -> super.onClick(v)
        }
    }

    /**
     * The base implementation is not called, so back steps through the web history before the
     * screen is left.
     */
    override fun onBackPressed() {
        handleInternalWebViewNavigation()
    }

    /**
     * If the web view has a previous page it goes back one page; otherwise the view model handles
     * leaving the screen.
     */
    private fun handleInternalWebViewNavigation() {
        if (activityInspirationBinding.webView1.canGoBack()) {
            activityInspirationBinding.webView1.goBack()
        } else {
            viewModel.onBackPressed()
        }
    }
}
