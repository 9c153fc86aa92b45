/*
 * Runs the phone validation screen. On creation it sets up the toolbar, gets its view model from
 * Koin, binds the coordinator to it, sets observers and passes the launch params to the view
 * model. When asked to finish, it returns to the caller whether the phone update succeeded.
 */
package fr.valnodor.aoc2.ui.account.phonevalidation

import android.content.Intent
import android.os.Bundle
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.RnRootViewWithWhiteHeaderBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import org.koin.android.compat.ViewModelCompat

class RNAccountPhoneValidationActivity :
    RNBaseActivity<RNAccountPhoneValidationViewModelImpl>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar()
        // The view model must be assigned here, before bindCoordinator and onViewReady, because
        // both of them receive it.
        viewModel = ViewModelCompat.getViewModel(this, RNAccountPhoneValidationViewModelImpl::class.java)
        bindCoordinator(viewModel)
        setObservers()
        viewModel.onViewReady(this, params)
    }

    override fun getViewBinding() = RnRootViewWithWhiteHeaderBinding.inflate(layoutInflater)

    private fun setToolbar() {
        setToolbarTitleKey(R.string.header_pages_phone_validation_title)
        setToolbarStartIcon(R.drawable.ic_close_window_white)
        toolbarShowStartIcon(true)
        toolbarShowEndIcon(false)
    }

    override fun onFinishRequested(finish: Boolean) {
        val intent = Intent()
        intent.putExtra("userPhoneUpdatedSuccessfully",
            viewModel.hasUpdatedUserPhoneNumberSuccessfully)
        // The activity sends back the success flag from the view model under result code 900,
        // whatever the outcome.
        setResult(900, intent)
        super.onFinishRequested(finish)
    }
}
