/*
 * Hosts the country selector view in an activity with a header, hides the toolbar's end icon and
 * takes its title from a string resource key.
 */
package fr.valnodor.aoc2.ui.onboarding.countryselector

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import org.koin.android.compat.ViewModelCompat

class RNCountrySelectorActivity : RNBaseActivity<RNCountrySelectorActivityViewModelImpl>() {
    override fun getViewBinding(): ViewBinding =
        RnRootViewWithHeaderBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is fetched first because bindCoordinator, setObservers and viewReady all
        // use it, and viewReady is called here without params.
        viewModel = ViewModelCompat.getViewModel(this, RNCountrySelectorActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        setObservers()
        toolbarShowEndIcon(false)
        setToolbarTitleKey(R.string.country_and_language_selector_country)
        viewReady()
    }
}
