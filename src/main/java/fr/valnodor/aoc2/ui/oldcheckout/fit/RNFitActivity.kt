/*
 * Hosts a checkout step that hands control to its view model and closes once a fit validation
 * status arrives. The activity returns RESULT_OK when the validation type is SUCCESS and
 * RESULT_CANCELED otherwise, and back presses are ignored. The only exit is the status observer,
 * which sets the result and then asks the view model to finish the activity.
 */
package fr.valnodor.aoc2.ui.oldcheckout.fit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.order.local.FitValidationStatus
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import org.koin.android.compat.ViewModelCompat

class RNFitActivity : RNBaseActivity<RNFitActivityViewModelImpl>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isInAppMessagesLockedOnScreen = true
        viewModel = ViewModelCompat.getViewModel(this, RNFitActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        setObservers()
        setToolbarTitleKey(R.string.header_pages_cartStepsPayment_fit_instruction)
        toolbarShowEndIcon(false)
        toolbarShowStartIcon(false)
        viewReady(params)
    }

    override fun getViewBinding(): ViewBinding = RnRootViewWithHeaderBinding.inflate(layoutInflater)

    override fun setObservers() {
        super.setObservers()

        viewModel.fitValidationStatus.observe(this) { fitValidationStatus ->
            fitValidationStatus?.let {
                setFitIntentData(fitValidationStatus)
            }
        }
    }

    private fun setFitIntentData(fitValidationStatus: FitValidationStatus) {
        val intent = Intent()
        // A SUCCESS type gives RESULT_OK, and any other type, including null, gives
        // RESULT_CANCELED.
        if (fitValidationStatus.fitValidationType != null && fitValidationStatus.fitValidationType == FitValidationStatus.ValidationType.SUCCESS) {
            setResult(Activity.RESULT_OK, intent)
        } else {
            setResult(Activity.RESULT_CANCELED, intent)
        }
        intent.putExtra("fit_redirection_token", fitValidationStatus.fitOrderToken)
        viewModel.finishActivity()
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
