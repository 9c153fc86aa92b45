/*
 * Exposes push, dismiss and pop to JavaScript as "NavigationManager", forwarding each call to the
 * view model of the activity held in RNBaseActivity's shared weak reference. If that reference is
 * empty, its activity was collected, or the view model is null, the call does nothing.
 */
package fr.valnodor.aoc2.ui.react.bridge

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.utils.Aoc2Log

/**
 * Native module exposing navigation actions (push, dismiss, pop) to React Native.
 */
class NavigationModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName() = "NavigationManager"
    /**
     * Returning true lets this module replace one already registered under the same name.
     */
    override fun canOverrideExistingModule() = true

    companion object {
        private val TAG = "NavigationModule"
    }


    /**
     * params arrives as a plain string and is passed on unparsed, and the optional callback is
     * handed to the view model rather than invoked here.
     */
    @ReactMethod
    fun push(routeName: String, params: String, callback: Callback?) {
        Aoc2Log.d(TAG, "In push: routeName=$routeName, params=$params")
        RNBaseActivity.mActivityRef?.get()?.let { activityRef ->
            (activityRef as RNBaseActivity<*>).activityViewModel?.push(routeName, params, callback)
        }
    }


    @ReactMethod
    fun dismiss() {
        Aoc2Log.d(TAG, "In dismiss")
        RNBaseActivity.mActivityRef?.get()?.let { activityRef ->
            (activityRef as RNBaseActivity<*>).activityViewModel?.dismiss()
        }
    }


    @ReactMethod
    fun pop() {
        Aoc2Log.d(TAG, "In pop")
        RNBaseActivity.mActivityRef?.get()?.let { activityRef ->
            (activityRef as RNBaseActivity<*>).activityViewModel?.pop()
        }
    }
}
