/*
 * Runs the splash screen. It inflates the layout, gets the view model through Koin, binds it to
 * the coordinator and the layout, registers observers, and then keeps a ReactRootView found among
 * the root layout's children. When told to, the observers start a Cardinal session, or fill and
 * show the force-update layout with the emitted config, whose retry callback asks the view model
 * to fetch the remote config again.
 */
package fr.valnodor.aoc2.ui.splash

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.facebook.react.ReactRootView
import fr.valnodor.aoc2.databinding.ActivitySplashBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.utils.CardinalManager
import org.koin.android.compat.ViewModelCompat

class SplashActivity : RNBaseActivity<SplashActivityViewModelImpl>() {
    private lateinit var activitySplashBinding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(activitySplashBinding.root)
        isInAppMessagesLockedOnScreen = true

        // The view model must be assigned before bindCoordinator, the layout binding and
        // setObservers, because each of them reads it.
        viewModel = ViewModelCompat.getViewModel(this, SplashActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        activitySplashBinding.viewModel = viewModel
        setObservers()
        viewReady(this)

        // The scan keeps the last ReactRootView child if there are several. If there is none,
        // mReactRootView is left as it was.
        var cpt = 0
        while (cpt < activitySplashBinding.rootConstraintLayout.childCount) {
            val view = activitySplashBinding.rootConstraintLayout.getChildAt(cpt)
            if (view is ReactRootView) mReactRootView = view
            cpt++
        }
    }

    /**
     * The binding is inflated and set as content directly in onCreate, so none is returned here.
     */
    override fun getViewBinding(): ViewBinding? {
        return null
    }

    override fun setObservers() {
        super.setObservers()
        viewModel.shouldInitiateCardinalSession.observe(this) { CardinalManager.initiateCardinalSession(applicationContext) }
        viewModel.showForceUpdateView.observe(this) { config ->
            activitySplashBinding.forceUpdateLayout.setOnCallFetchRemoteConfig {
                viewModel.reFetchRemoteConfigDataForForceUpdate()
            }
            activitySplashBinding.forceUpdateLayout.setData(config)
            activitySplashBinding.forceUpdateLayout.show()
        }
    }
}
