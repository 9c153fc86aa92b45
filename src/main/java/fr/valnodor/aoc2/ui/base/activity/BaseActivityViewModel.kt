/*
 * Declares the contract that activity view models fulfil: lifecycle hooks (several onViewReady
 * overloads, onPause, onResume, onBackPressed), adding and removing mediators, handling
 * coordinator actions, and reporting network and cookie-banner state.
 */
package fr.valnodor.aoc2.ui.base.activity

import android.content.Context
import fr.valnodor.aoc2.ui.base.coordinator.BaseAction

/**
 * Interface to enforce the structure of the base activity view models
 */
interface BaseActivityViewModel {
    fun finishActivity()
    fun finishing(
        uid: Int
    )
    fun onViewReady()
    fun onViewReady(context: Context)
    fun onViewReady(context: Context, dataJson: String?)
    fun onViewReady(dataJson: String?)
    fun removeAllMediators()
    fun addAllMediators()
    fun handleSpecificAction(specificAction: BaseAction)
    fun onPause()
    fun onResume()
    fun onBackPressed()
    fun shouldShowCookieBannerView(): Boolean
    fun setNetworkStatus(isConnected: Boolean)
}
