/*
 * Hosts a full-screen web view for an authentication step and returns its outcome to the caller.
 * The binding is inflated before the view model gets the web view through onViewReady. Observers
 * are attached before that call. States from the view model's authState flow are collected only
 * while the activity is resumed. Each collected state is put into the result intent under result
 * code 6789, and the view model then closes the activity.
 */
package fr.valnodor.aoc2.ui.oldcheckout.hybridcardinal

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import fr.valnodor.aoc2.data.checkout.hybridcardinalwebview.HybridCardinalAuthState
import fr.valnodor.aoc2.databinding.HybridCardinalWebviewActivityBinding
import fr.valnodor.aoc2.ui.base.activity.BaseFullScreenActivity
import java.io.Serializable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.compat.ViewModelCompat

class HybridCardinalWebViewActivity : BaseFullScreenActivity<HybridCardinalActivityViewModelImpl>() {

    private lateinit var hybridCardinalWebviewActivityBinding: HybridCardinalWebviewActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hybridCardinalWebviewActivityBinding = HybridCardinalWebviewActivityBinding.inflate(layoutInflater)
        setContentView(hybridCardinalWebviewActivityBinding.root)

        viewModel = ViewModelCompat.getViewModel(this, HybridCardinalActivityViewModelImpl::class.java)

        isInAppMessagesLockedOnScreen = true
        bindCoordinator(viewModel)

        setObservers()

        viewModel.onViewReady(this, hybridCardinalWebviewActivityBinding.hybridCardinalWebView)
    }

    override fun setObservers() {
        super.setObservers()

        (viewModel as HybridCardinalActivityViewModelImpl).run {
            // Collection stops when the activity drops below RESUMED and restarts when it resumes
            // again. Every state collected in that window is passed to setupCardinalInterception.
            authState.flowWithLifecycle(lifecycle = lifecycle, minActiveState = Lifecycle.State.RESUMED)
                .onEach { state ->
                    setupCardinalInterception(state)
                }.launchIn(lifecycleScope)
        }
    }

    private fun setupCardinalInterception(hybridCardinalAuthState: HybridCardinalAuthState) {
        // The cast means the state object must implement Serializable, or it throws a
        // ClassCastException. The caller reads the state back from the
        // "hybridCardinalRedirectionResult" extra.
        setResult(
            6789,
            Intent().putExtra("hybridCardinalRedirectionResult", hybridCardinalAuthState as Serializable)
        )
        viewModel.finishActivity()
    }
}
