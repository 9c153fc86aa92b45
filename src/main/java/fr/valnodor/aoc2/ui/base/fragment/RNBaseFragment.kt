/*
 * Hosts a React Native screen inside an Android fragment. The root view is created in onAttach and
 * handed back from onCreateView. The instance manager is fetched from the shared singleton in
 * onActivityCreated. Once the view exists, each bundle emitted by the view model restarts the
 * React application with the view model's screen name. Later callbacks re-point the singleton at
 * the current activity and unmount or detach the root view as the fragment goes away. Subclasses
 * must assign fragmentViewModel before onViewCreated, because setObservers and onPause read it
 * without a check.
 */
package fr.valnodor.aoc2.ui.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import fr.valnodor.aoc2.ui.base.activity.ReactNativeInstanceManagerSingleton
import java.lang.ref.WeakReference

open class RNBaseFragment<VM : RNBaseFragmentViewModelImpl> : Fragment() {

    companion object {
        // Last fragment that was created or resumed
        var fragmentRef: WeakReference<Fragment>? = null
    }

    lateinit var fragmentViewModel: VM
    lateinit var reactRootView: ReactRootView
    private var reactInstanceManager: ReactInstanceManager? = null

    private fun updateFragment(fragment: Fragment) {
        fragmentRef = WeakReference(fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ReactRootView {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view built in onAttach is returned instead of inflating a layout, so onAttach must
        // always run before this.
        return reactRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        reactRootView = ReactRootView(context)
    }

    override fun onDetach() {
        super.onDetach()
        reactRootView.unmountReactApplication()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The result stays null when there is no activity or application, and loadRNView then
        // passes null on to startReactApplication.
        reactInstanceManager = if (activity!=null && activity?.application != null) {
            ReactNativeInstanceManagerSingleton.getInstance().getReactInstanceManager(activity!!.application)
        } else {
            null
        }
        // This runs in onResume too, so the singleton follows whichever activity currently hosts a
        // React fragment.
        ReactNativeInstanceManagerSingleton.getInstance().setReactInstanceManagerNewHostActivity(requireActivity())
    }

    protected fun setObservers() {
        // LiveData delivers only while the view lifecycle owner is at least started, and the
        // observer is removed with the view. Each new bundle restarts the screen.
        fragmentViewModel.bundle?.observe(this.getViewLifecycleOwner(), Observer {
            loadRNView(fragmentViewModel.getRNScreenName(), it)
        })
    }

    protected fun loadRNView(script: String, bundle: Bundle?) {
        // Unmounting first lets a second bundle replace the running application rather than start
        // one on a root view that is already mounted.
        reactRootView.unmountReactApplication()
        reactRootView.startReactApplication(reactInstanceManager, script, bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        reactRootView.unmountReactApplication()
        // The root view is unmounted before it is detached from the manager.
        reactInstanceManager?.detachRootView(reactRootView)
    }

    override fun onResume() {
        super.onResume()
        updateFragment(this)
        ReactNativeInstanceManagerSingleton.getInstance().setReactInstanceManagerNewHostActivity(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        // The host is torn down on pause only when the view model asks for it. Otherwise the
        // manager stays attached to the activity.
        if (fragmentViewModel.doDestroyHost) {
            reactInstanceManager?.onHostDestroy(activity)
        }
    }

    /**
     * An empty hook that subclasses override to react to a message string.
     */
    protected open fun invokeRnMessage(rnMessage: String) {}

}
