package fr.valnodor.aoc2.ui.react.bridge

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

/**
 * The app's React Native package: the "APIManager" and "NavigationManager" native modules.
 */
class RNBridgeManager : ReactPackage {

    /**
     * Each call creates new module instances, bound to the React context it is given.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(ActionModule(reactContext), NavigationModule(reactContext))
}
