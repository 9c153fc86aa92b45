/*
 * Plays enter and exit animations when the activity starts and when it finishes; a resource id of
 * 0 means no animation for that side.
 */
package com.selviren.mobile.sdk.ui.render

import android.app.Activity
import com.selviren.mobile.R

internal open class TransitionActivity(
    private val openEnterAnimation: Int = R.anim.anim_appear_scaling_klarna_inapp_sdk,
    private val openExitAnimation: Int = 0,
    private val closeEnterAnimation: Int = 0,
    private val closeExitAnimation: Int = R.anim.anim_disappear_scaling_klarna_inapp_sdk
) : Activity() {
    override fun finish() {
        super.finish()
        // Runs after super.finish so the close pair applies to this exit.
        overridePendingTransition(closeEnterAnimation, closeExitAnimation)
    }

    override fun onStart() {
        super.onStart()
        overridePendingTransition(openEnterAnimation, openExitAnimation)
    }
}
