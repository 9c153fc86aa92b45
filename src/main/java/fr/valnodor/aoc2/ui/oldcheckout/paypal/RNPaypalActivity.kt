/*
 * Hosts the PayPal step of checkout and hands its outcome back to the caller. The toolbar shows
 * the fixed title "Paypal" with no start or end icon, and system back does nothing. Two view-model
 * LiveData values drive the exit: a true cancel flag, or a non-null payment token. Either one goes
 * through setPaypalIntentData, which puts the outcome in an Intent, sets RESULT_OK and asks the
 * view model to finish.
 */
package fr.valnodor.aoc2.ui.oldcheckout.paypal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewbinding.ViewBinding
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import org.koin.android.compat.ViewModelCompat

class RNPaypalActivity : RNBaseActivity<RNPaypalActivityViewModelImpl>() {
    // ===========================================================================
    // Override
    // ===========================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        // ---------- Parent ---------- //

        super.onCreate(savedInstanceState)

        // ---------- View + default state ---------- //

        this.isInAppMessagesLockedOnScreen = true

        // ---------- Data ---------- //

        this.viewModel = ViewModelCompat.getViewModel(this, RNPaypalActivityViewModelImpl::class.java)

        // ---------- Toolbar ---------- //

        bindCoordinator(viewModel)
        setObservers()
        setToolbarTitleString("Paypal")
        toolbarShowEndIcon(false)
        toolbarShowStartIcon(false)

        // ---------- First ---------- //

        viewReady(params)
    }

    override fun getViewBinding(): ViewBinding {
        return RnRootViewWithHeaderBinding.inflate(layoutInflater)
    }

    /**
     * Back presses are ignored, so the screen ends only through setPaypalIntentData.
     */
    override fun onBackPressed() {}

    // ===========================================================================
    // LOGIC
    // ===========================================================================

    override fun getDelegate(): AppCompatDelegate {
        // The delegate is created on the first call and kept in appCompatDelegate, so every later
        // call returns the same instance.
        if (appCompatDelegate == null) {
            appCompatDelegate = AppCompatDelegate.create(this, this)
        }
        return appCompatDelegate!!
    }

    override fun setObservers() {
        super.setObservers()

        // ---------- On Paypal Redirection ---------- //

        viewModel.isPaypalPaymentIsBeingCancelled.observe(this) {
            // Only a true value triggers the cancel result; false emissions are ignored.
            if (it) setPaypalIntentData("cancel")
        }

        viewModel.paypalPaymentToken.observe(this) {
            // A null token is skipped; a non-null token returns "confirm" together with that
            // token.
            it?.let { token -> setPaypalIntentData("confirm", token) }
        }
    }

    // ===========================================================================
    // PRIVATE METHODS
    // ===========================================================================

    private fun setPaypalIntentData(paypalRedirectionType: String, paypalRedirectionToken: String? = null) {
        // Set intent data
        val intent = Intent()
        // The caller reads "paypalRedirectionResult" as "cancel" or "confirm", and reads
        // "paypal_redirection_token" only on confirm. The result code is RESULT_OK in both cases.
        intent.putExtra("paypalRedirectionResult", paypalRedirectionType)
        // Set token, when it is confirmation
        paypalRedirectionToken?.let { intent.putExtra("paypal_redirection_token", it) }
        // Set result and finish
        setResult(Activity.RESULT_OK, intent)
        // setResult is called just above, before the view model is asked to finish, so the result
        // is already set when the activity ends.
        viewModel.finishActivity()
    }
}
