/*
 * Keeps a registry of launchable screens keyed by string and turns a push request into a launch
 * event plus a record that the screen is active. pushNewActivity looks up the key and shows a
 * no-network dialog when the app is offline and the target needs the network. Otherwise it stamps
 * the registered ActivityParams with the next uid and its params and posts it on the
 * activityParams event. The uid counter, active-state list and event live in the companion object,
 * so all instances share them, while each instance has its own registry. A screen leaves the
 * active list by uid through finishing or removeActiveActivity.
 */
package fr.valnodor.aoc2.ui.base.coordinator

import androidx.lifecycle.MutableLiveData
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.SingleLiveEvent

abstract class BaseCoordinatorImpl {
    @JvmField
    val registry: MutableMap<String, ActivityParams> = HashMap()

    /**
     * It starts as true, so network-dependent screens open until setNetworkStatus(false) is
     * called.
     */
    private var isConnected: Boolean = true

    /// This is used to trigger a specific action
    @JvmField
    val specificAction = MutableLiveData<BaseAction?>()

    /// Used to trigger a dialog if we need connected to continue
    @JvmField
    val showNoNetworkDialog = MutableLiveData<NoNetworkDialogType?>()

    /**
     * This clears state shared by all instances and restarts numbering, so the next push gets uid
     * 1.
     */
    fun resetAll() {
        activeStates.clear()
        uid = 0
    }

    fun onUserLoginRequested() {
        pushNewActivity("login")
    }

    fun onUserSignUpRequested() {
        pushNewActivity("login", "registerRequest")
    }

    fun onUserLoginRequested(intention: String?) {
        pushNewActivity("login", intention)
    }

    fun isActivityInBackStack(activityRegistryName: String): Boolean {
        activeStates.forEach {
            if (it.state == activityRegistryName)
                return true
        }
        return false
    }

    fun finishing(uid: Int) {
        removeActiveActivity(uid)
    }

    fun removeActiveActivity(uid: Int) {
        Aoc2Log.d(TAG, "Should remove the activity with uid=$uid")
        // An unknown uid matches nothing, and the call does nothing.
        val activeState = activeStates.firstOrNull { it.uid == uid }
        activeState?.apply {
            activeStates.remove(this)
        }
    }

    fun popCurrentAndPushNewActivity(
        baseActivityViewModel: BaseActivityViewModel,
        keyActivity: String
    ) {
        popCurrentAndPushNewActivity(
            baseActivityViewModel,
            keyActivity,
            null,
        )
    }

    fun popCurrentAndPushNewActivity(
        baseActivityViewModel: BaseActivityViewModel,
        keyActivity: String,
        params: String?,
    ) {
        // The new screen is pushed first; the current one finishes only if the push went through.
        val previousUid = uid
        pushNewActivity(keyActivity, params)
        // uid stays the same when the key is unregistered or the offline check blocked the push;
        // for example, on success uid 4 becomes 5 and the current screen is finished.
        if (uid != previousUid) {
            finishCurrentActivity(baseActivityViewModel)
        }
    }

    fun pushNewActivity(keyActivity: String) {
        pushNewActivity(keyActivity, null)
    }

    fun pushNewActivity(keyActivity: String?, params: String?) {
        pushNewActivity(keyActivity, params, null)
    }

    fun pushNewActivity(
        keyActivity: String?,
        params: String?,
        trackingParams: String?,
    ) {
        val activity = registry[keyActivity]
        if (activity != null) {
            if (!isConnected && activity.needsNetwork()) {
                showNoNetworkDialog.postValue(NoNetworkDialogType.RETRY)
            } else {
                showNoNetworkDialog.postValue(null)
                uid += 1
                activity.params = params
                activity.uid = uid
                // When trackingParams is null the field is left as it is, so the object keeps the
                // tracking params from an earlier push of the same key.
                if(trackingParams != null) {
                    activity.trackingParams = trackingParams
                }
                activityParams.postValue(activity)
                activeStates.add(ActiveState(keyActivity, uid))
            }

        } else {
            Aoc2Log.e(TAG, "No activity registered for path '$keyActivity'")
        }
    }

    fun backRequested(baseActivityViewModel: BaseActivityViewModel) {
        finishCurrentActivity(baseActivityViewModel)
    }

    fun finishCurrentActivity(baseActivityViewModel: BaseActivityViewModel) {
        baseActivityViewModel.finishActivity()
    }


    fun register(key: String, params: ActivityParams) {
        registry[key] = params
    }

    fun onBackPressed(baseActivityViewModel: BaseActivityViewModel) {
        finishCurrentActivity(baseActivityViewModel)
    }

    fun setNetworkStatus(connected: Boolean) {
        isConnected = connected
    }

    companion object {
        private const val TAG = "BaseCoordinatorImpl"
        @JvmField
        var uid = 0
        @JvmField
        val activeStates: MutableList<ActiveState> = ArrayList()
        /// This is an event that tells the activity that it should start a new Activity
        @JvmField
        var activityParams = SingleLiveEvent<ActivityParams>()
    }

    /**
     * This class only ever posts RETRY, or null to clear the dialog.
     */
    enum class NoNetworkDialogType {
        NOTHING,
        RETRY,
        RETRY_OR_GO_TO_WEB_SITE
    }

    /**
     * This does the same bookkeeping as pushNewActivity but without the network check, tracking
     * params or posted event: the caller gets the stamped object to launch itself, or null after a
     * warning is logged.
     */
    fun getActivityParamsForLaunch(targetActivityAlias: String, targetActivityParams: String?): ActivityParams? {
        return registry[targetActivityAlias]?.also {
            uid += 1
            it.params = targetActivityParams
            it.uid = uid
            activeStates.add(ActiveState(targetActivityAlias, uid))
        } ?: run {
            Aoc2Log.w(TAG, "No activity registered for path '$targetActivityAlias'")
            null
        }
    }
}
