package fr.valnodor.aoc2.ui.deeplink

import android.os.Bundle

import fr.valnodor.aoc2.ui.base.activity.BaseActivity

import org.koin.android.compat.ViewModelCompat

/**
 * Entry point of app shortcuts (extra "deeplink_value") and of app and web links (intent data).
 */
class ExternalDeepLinkActivity : BaseActivity<ExternalDeepLinkActivityViewModelImpl>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelCompat.getViewModel(this, ExternalDeepLinkActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        setObservers()
        // The shortcut extra wins over the intent data. With neither, null is passed and no link
        // is handled.
        viewReady(intent?.getStringExtra(DEEP_LINK_VALUE) ?: intent?.dataString)
    }

    companion object {
        const val DEEP_LINK_VALUE = "deeplink_value"
    }
}
