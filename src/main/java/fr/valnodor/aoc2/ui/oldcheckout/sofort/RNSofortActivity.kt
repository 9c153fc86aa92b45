/*
 * Shows the Sofort payment step in an activity with a header and turns two view model signals into
 * an activity result. onCreate sets up the view model, the observers and a toolbar with both icons
 * hidden. After that, a true cancel flag or a non-null token builds an intent that carries the
 * redirection type, plus the token when confirming. The activity sets that intent as its result
 * and asks the view model to finish the activity.
 */
package fr.valnodor.aoc2.ui.oldcheckout.sofort

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewbinding.ViewBinding
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import org.koin.android.compat.ViewModelCompat

class RNSofortActivity : RNBaseActivity<RNSofortActivityViewModelImpl>() {

    override fun getViewBinding(): ViewBinding =
        RnRootViewWithHeaderBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isInAppMessagesLockedOnScreen = true
        // The view model has to be assigned before bindCoordinator, setObservers and viewReady,
        // because each of them reads it.
        viewModel = ViewModelCompat.getViewModel(this, RNSofortActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        setObservers()
        setToolbarTitleString(resources.getString(R.string.header_pages_cartStepsPayment_sofort))
        toolbarShowEndIcon(false)
        toolbarShowStartIcon(false)
        viewReady(params)
    }

    // Lazily creates the delegate so it is available before the base class initializes it
    override fun getDelegate(): AppCompatDelegate {
        if (appCompatDelegate == null) {
            appCompatDelegate = AppCompatDelegate.create(this, this)
        }
        return appCompatDelegate
    }

    override fun setObservers() {
        super.setObservers()
        viewModel.isSofortPaymentIsBeingCancelled.observe(this) { cancelPayment ->
            if (cancelPayment) {
                setSofortIntentData("cancel")
            }
        }
        viewModel.sofortPaymentToken.observe(this) { token ->
            token?.let {
                setSofortIntentData("confirm", token)
            }
        }
    }

    private fun setSofortIntentData(sofortRedirectionType: String, sofortRedirectionToken: String? = null) {
        val intent = Intent().apply {
            putExtra("sofortRedirectionResult", sofortRedirectionType)
            sofortRedirectionToken?.let {
                putExtra("sofort_redirection_token", it)
            }
        }
        // Cancel and confirm both report RESULT_OK, so the caller tells them apart by the
        // "sofortRedirectionResult" extra, and there is no token extra on cancel.
        setResult(Activity.RESULT_OK, intent)
        viewModel.finishActivity()
    }
}
