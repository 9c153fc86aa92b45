package fr.valnodor.aoc2.ui.launcher

import android.os.Bundle

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import fr.valnodor.aoc2.databinding.LauncherLayoutBinding
import fr.valnodor.aoc2.ui.base.activity.BaseActivity

import org.koin.android.compat.ViewModelCompat

/**
 * Entry point of the app: keeps the system splash while the remote config loads, then hands the
 * launch deep link (the intent's data, or the link an outside entry hands on) to the deep-link router.
 */
class LauncherActivity : BaseActivity<LauncherActivityViewModelImpl>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        val splashScreen = installSplashScreen()
        // Set before super.onCreate so the base activity already sees the launcher flag.
        isLauncher = true
        super.onCreate(savedInstanceState)
        val binding = LauncherLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelCompat.getViewModel(this, LauncherActivityViewModelImpl::class.java)
        // The system splash stays up as long as this value is true.
        splashScreen.setKeepOnScreenCondition { viewModel.maintainSystemSplashScreen.value }
        bindCoordinator(viewModel)
        binding.viewModel = viewModel
        setObservers()
        // A deep link in the intent's data takes precedence over the params.
        viewReady(intent?.dataString ?: params)
    }
}
