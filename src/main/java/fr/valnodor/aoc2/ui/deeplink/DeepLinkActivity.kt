package fr.valnodor.aoc2.ui.deeplink

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.databinding.ActivityDeeplinkBinding
import fr.valnodor.aoc2.ui.base.activity.BaseActivity

import org.koin.android.compat.ViewModelCompat

/**
 * Router kept under the other screens: holds the launch deep link until the home screen is ready,
 * handles the deep links the app broadcasts, and replays a login-gated link once the user logs in.
 */
class DeepLinkActivity : BaseActivity<DeepLinkActivityViewModelImpl>() {

    /**
     * Registered in onCreate and unregistered in onDestroy, not tied to resume. The router stays
     * stopped under other screens and must still receive links.
     */
    private val deepLinkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getStringExtra(DEEP_LINK_EXTRA)?.let {
                viewModel.onReceiveDeepLink(this@DeepLinkActivity, it)
            }
        }
    }

    /**
     * The launch link is handled once, on the first home screen.
     */
    private var homeReadyReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Unregistered before handling, so a later home screen's broadcast does not route the
            // launch link a second time.
            unregisterHomeReadyReceiver()
            viewModel.homeScreenIsReady(this@DeepLinkActivity)
        }
    }

    private val userObserver = Observer<User?> { viewModel.onUserChanged() }

    private var routed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDeeplinkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelCompat.getViewModel(this, DeepLinkActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        setObservers()

        // Not exported, so only this app's broadcasts arrive. Senders set the package, as
        // HomePageActivity does.
        ContextCompat.registerReceiver(this, deepLinkReceiver, IntentFilter(DEEP_LINK_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        homeReadyReceiver?.let {
            ContextCompat.registerReceiver(this, it, IntentFilter(HOME_READY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        // The router stays stopped under the other screens, so the user is observed without a
        // lifecycle.
        userViewModel.userLiveData.observeForever(userObserver)
    }

    /**
     * Routes once the router observes the coordinator: a route pushed during onCreate would let
     * the coordinator hand this screen the launcher's pending start again when it starts observing.
     */
    override fun onResume() {
        super.onResume()
        // onResume runs each time the user comes back. The flag keeps routing to the first resume
        // only.
        if (!routed) {
            routed = true
            viewReady(params)
        }
    }

    private fun unregisterHomeReadyReceiver() {
        homeReadyReceiver?.let { unregisterReceiver(it) }
        // Nulling the field turns later calls into no-ops. Unregistering a receiver twice throws.
        homeReadyReceiver = null
    }

    override fun onDestroy() {
        // observeForever has no lifecycle, so the observer is removed here by hand.
        userViewModel.userLiveData.removeObserver(userObserver)
        unregisterReceiver(deepLinkReceiver)
        unregisterHomeReadyReceiver()
        super.onDestroy()
    }

    companion object {
        const val DEEP_LINK_ACTION = "DEEP_LINK"
        const val HOME_READY_ACTION = "HOME_READY"
        const val DEEP_LINK_EXTRA = "key:deepLinkToBroadcast"
    }
}
