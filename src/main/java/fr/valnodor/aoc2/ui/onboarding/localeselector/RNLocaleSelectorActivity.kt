/*
 * Hosts the React Native locale selector screen in a layout with a header, and restarts the whole
 * app process when its view model reports that a new locale was chosen.
 */
package fr.valnodor.aoc2.ui.onboarding.localeselector

import android.os.Bundle
import com.jakewharton.processphoenix.ProcessPhoenix
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import org.koin.android.compat.ViewModelCompat
import androidx.viewbinding.ViewBinding

class RNLocaleSelectorActivity : RNBaseActivity<RNLocaleSelectorActivityViewModelImpl>() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The view model must be assigned here first, because bindCoordinator and setObservers below
    // both read it.
    viewModel = ViewModelCompat.getViewModel(this, RNLocaleSelectorActivityViewModelImpl::class.java)
    bindCoordinator(viewModel)
    setObservers()
    toolbarShowEndIcon(false)
    setToolbarTitleKey(R.string.country_and_language_selector_title)

    viewReady()
  }

  override fun setObservers() {
    super.setObservers()
    resetZentaTixPreferences()
    // Triggered by RN when we changed the country
    viewModel.restartApplication.observe(this, { restartApplication(it) })
  }

  private fun restartApplication(restart: Boolean) {
    if (restart) {
      // ProcessPhoenix kills and relaunches the process, so the app starts fresh after the new
      // language and country have been stored.
      ProcessPhoenix.triggerRebirth(this)
    }
  }
  override fun getViewBinding(): ViewBinding = RnRootViewWithHeaderBinding.inflate(layoutInflater)
}
