/*
 * Holds one React Native instance manager for the whole process, so all React screens share a
 * single JavaScript runtime. getInstance creates the holder lazily. The manager itself is built on
 * the first getReactInstanceManager call. setReactInstanceManagerNewHostActivity attaches a
 * resuming activity and starts loading the JS context once. emitReactEvent then sends named events
 * to JavaScript listeners through that context.
 */
package fr.valnodor.aoc2.ui.base.activity

import android.app.Activity
import android.app.Application
import com.BV.LinearGradient.LinearGradientPackage
import com.RNFetchBlob.RNFetchBlobPackage
import com.dylanvann.fastimage.FastImageViewPackage
import com.facebook.react.ReactInstanceManager
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.shell.MainReactPackage
import com.horcrux.svg.SvgPackage
import com.imagepicker.ImagePickerPackage
import com.reactnativecommunity.art.ARTPackage
import com.reactnativecommunity.webview.RNCWebViewPackage
import com.reactnativepagerview.PagerViewPackage
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage
import com.wix.interactable.Interactable
import fr.valnodor.aoc2.data.myOffers.remote.RNEventEmitterData
import fr.valnodor.aoc2.ui.react.bridge.RNBridgeManager

class ReactNativeInstanceManagerSingleton private constructor() {

    /**
     * Stays null until the first getReactInstanceManager call.
     */
    private var reactInstanceManager: ReactInstanceManager? = null

    fun getReactInstanceManager(application: Application): ReactInstanceManager? {

        // Only the first call builds the manager. Later calls return that same object, and their
        // application argument is not used.
        if (reactInstanceManager == null) {
            setReactInstanceManager(application)
        }

        return reactInstanceManager

    }

    /**
     * Does nothing when no manager has been built yet.
     */
    fun setReactInstanceManagerNewHostActivity(activity: Activity) {
        reactInstanceManager?.onHostResume(activity)
        reactInstanceManager?.let {
            // The check makes the background context creation start only once, even when several
            // activities resume.
            if (!it.hasStartedCreatingInitialContext()) it.createReactContextInBackground()
        }
    }

    private fun setReactInstanceManager(application: Application) {

        // Loads the JS bundle from the packaged asset with developer support turned off, registers
        // the custom bridge and the listed native packages, and starts in the resumed state with
        // the base activity's current activity reference.
        reactInstanceManager =
            ReactInstanceManager.builder()
                .setBundleAssetName("index.android.bundle")
                .setJSMainModulePath("index")
                .setApplication(application)
                .addPackage(RNBridgeManager()) //INFO : Custom bridge
                .addPackage(RNGestureHandlerPackage())
                .addPackage(SvgPackage())
                .addPackage(ImagePickerPackage())
                .addPackage(ARTPackage())
                .addPackage(Interactable())
                .addPackage(RNCWebViewPackage())
                .addPackage(MainReactPackage())
                .addPackage(RNFetchBlobPackage())
                .addPackage(FastImageViewPackage())
                .addPackage(PagerViewPackage())
                .addPackage(LinearGradientPackage())
                .setUseDeveloperSupport(false)
                .setCurrentActivity(RNBaseActivity.mActivityRef.get())
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build()

    }

    /**
     * If the React context isn't ready yet, the event is dropped without error.
     */
    fun emitReactEvent(eventEmitterData : RNEventEmitterData) {

        reactInstanceManager?.currentReactContext?.getJSModule(
            DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
        )?.emit(
            eventEmitterData.name,
            eventEmitterData.data
        )

    }

    companion object {
        /**
         * Volatile lets every thread see the instance once another thread has published it.
         */
        @Volatile
        private var instance: ReactNativeInstanceManagerSingleton? = null

        fun getInstance(): ReactNativeInstanceManagerSingleton =
            instance ?: synchronized(this) {
                instance ?: ReactNativeInstanceManagerSingleton().also { instance = it }
            }
    }

}
