/*
 * Shows the sign-up screen in a white-header layout with a close icon and no end icon, and keeps
 * in-app messages locked on screen. It hands the view model its params, the tracking params, and
 * whether the activity was started for a result. It sets RESULT_OK when the view model's
 * returnResult emits true. A successful scanner result is forwarded to the view model.
 */
package fr.valnodor.aoc2.ui.loyaltyprogramgdpr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.RnRootViewWithWhiteHeaderBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import org.koin.android.compat.ViewModelCompat

/**
 * Loyalty programme sign-up (React Native); when opened for a result it answers RESULT_OK once the
 * customer has signed up.
 */
class RNLoyaltyProgramGdprActivity : RNBaseActivity<RNLoyaltyProgramGdprActivityViewModelImpl>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isInAppMessagesLockedOnScreen = true
        setToolbarTitleKey(R.string.my_account_fidelity_program)
        setToolbarStartIcon(R.drawable.ic_close_window_white)
        toolbarShowStartIcon(true)
        toolbarShowEndIcon(false)

        viewModel = ViewModelCompat.getViewModel(this, RNLoyaltyProgramGdprActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        setObservers()
        // callingActivity is non-null only when this activity was started for a result.
        viewModel.onViewReady(this, params, callingActivity != null, trackingParams)
    }

    override fun getViewBinding() = RnRootViewWithWhiteHeaderBinding.inflate(layoutInflater)

    override fun setObservers() {
        super.setObservers()
        viewModel.returnResult.observe(this) {
            // A false value leaves the result untouched, and nothing here finishes the activity.
            if (it) setResult(Activity.RESULT_OK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for SCANNER_REQUEST_CODE counts. The barcode is read from the
        // giftCardScannerResult extra and may be null.
        if (requestCode == SCANNER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.onScanResultReceived(data?.getStringExtra("giftCardScannerResult"))
        }
    }

    companion object {
        private const val SCANNER_REQUEST_CODE = 482
    }
}
