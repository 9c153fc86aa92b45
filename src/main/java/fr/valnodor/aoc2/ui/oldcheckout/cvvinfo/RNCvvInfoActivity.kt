/*
 * Shows the CVV information screen inside a root layout with a white header. In onCreate the view
 * model is fetched through Koin and bound to the coordinator, then observers and the toolbar are
 * set up before the screen is reported ready.
 */
package fr.valnodor.aoc2.ui.oldcheckout.cvvinfo

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.RnRootViewWithWhiteHeaderBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import org.koin.android.compat.ViewModelCompat

class RNCvvInfoActivity : RNBaseActivity<RNCvvInfoActivityViewModelImpl>() {

    override fun getViewBinding(): ViewBinding = RnRootViewWithWhiteHeaderBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelCompat.getViewModel(this, RNCvvInfoActivityViewModelImpl::class.java)
        isInAppMessagesLockedOnScreen = true
        bindCoordinator(viewModel)

        setObservers()

        setToolbarTitleKey(R.string.cart_steps_code_info)
        toolbarShowEndIcon(false)
        // Runs last, so observers and the toolbar are in place before the view model reacts to
        // params.
        viewReady(params)
    }
}
