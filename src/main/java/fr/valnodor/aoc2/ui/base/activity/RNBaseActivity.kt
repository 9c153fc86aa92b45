/*
 * Ties an activity to a shared React Native instance manager and one root view. onCreate finds or
 * adds the root view and takes the manager from the singleton. Each bundle that is posted remounts
 * the React application. Resume registers this activity as the host, pause may destroy the host,
 * and destroy unmounts and detaches the view.
 */
package fr.valnodor.aoc2.ui.base.activity

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import fr.valnodor.aoc2.databinding.RnBaseActivityBinding
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import java.lang.ref.WeakReference

/**
 * Hosts a React Native screen in a ReactRootView: each bundle posted by the view model starts the
 * React application named by getRNScreenName(). Subclasses set viewModel and call setObservers.
 */
open class RNBaseActivity<VM : RNBaseActivityViewModelImpl<out AppCoordinatorImpl>> : BaseWithToolbarActivity<VM>() {

    /**
     * Held weakly, so the static field does not keep a finished activity alive; get() returns null
     * once the activity is collected.
     */
    companion object {
        /**
         * Last React Native screen created or resumed; the bridge modules call its view model.
         */
        @JvmField
        var mActivityRef: WeakReference<Activity> = WeakReference(null)
    }

    protected var isRnRootScreen = false

    override fun getActivityViewModel(): VM = super.getActivityViewModel()
    protected lateinit var mReactRootView: ReactRootView
    protected var reactInstanceManager: ReactInstanceManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityRef = WeakReference(this)
        getViewBinding()?.let { binding ->
            setContentView(binding.root)
            val root = binding.root as ViewGroup
            // Only direct children of the layout root are searched; a root view nested deeper is
            // not found, and a second one is added.
            for (i in 0 until root.childCount) {
                val view = root.getChildAt(i)
                if (view is ReactRootView) mReactRootView = view
            }
            if (!this::mReactRootView.isInitialized) {
                mReactRootView = ReactRootView(this)
                root.addView(mReactRootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        reactInstanceManager = ReactNativeInstanceManagerSingleton.getInstance().getReactInstanceManager(application)
    }

    /**
     * The layout holding the React root view; null when the subclass sets its content itself.
     */
    protected open fun getViewBinding(): ViewBinding? {
        // A subclass returning null must set mReactRootView itself before a bundle arrives, since
        // loadRNView reads the lateinit field.
        return RnBaseActivityBinding.inflate(layoutInflater)
    }

    override fun setObservers() {
        super.setObservers()
        viewModel.bundle.observe(this) {
            loadRNView(viewModel.getRNScreenName(), it)
        }
    }

    protected open fun loadRNView(script: String?, launchParams: Bundle?) {
        // Unmounting first lets the same root view start again with the new bundle's screen and
        // launch parameters.
        mReactRootView.unmountReactApplication()
        mReactRootView.startReactApplication(reactInstanceManager, script, launchParams)
    }

    override fun onResume() {
        super.onResume()
        mActivityRef = WeakReference(this)
        ReactNativeInstanceManagerSingleton.getInstance().setReactInstanceManagerNewHostActivity(this)
    }

    override fun onPause() {
        super.onPause()
        // The host is destroyed only when the view model asks for it; otherwise pausing leaves the
        // manager's host state as it is.
        if (viewModel.doDestroyHost) {
            reactInstanceManager?.onHostDestroy(this)
        }
    }

    override fun onDestroy() {
        // The check covers subclasses whose binding is null and that never set the root view.
        if (this::mReactRootView.isInitialized) {
            mReactRootView.unmountReactApplication()
            reactInstanceManager?.detachRootView(mReactRootView)
        }
        super.onDestroy()
    }
}
