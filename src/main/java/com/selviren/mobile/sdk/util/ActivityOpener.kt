/*
 * Asks the package manager whether any activity can handle an intent, and starts the intent only
 * then, either directly or through a system chooser.
 */
package com.selviren.mobile.sdk.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.selviren.mobile.sdk.component.support.Component

/**
 * Finds and starts the activities that handle an intent.
 */
internal object ActivityOpener {

    fun resolveIntent(context: Context, intent: Intent): AvailabilityStatus =
        if (context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
            AvailabilityStatus.UNAVAILABLE
        } else {
            AvailabilityStatus.AVAILABLE
        }

    /**
     * Starts the intent when an activity handles it; with [show] a chooser is shown.
     */
    fun openIntent(context: Context, component: Component?, intent: Intent, show: Boolean): Boolean {
        if (resolveIntent(context, intent) != AvailabilityStatus.AVAILABLE) return false
        // The chooser has no title and gets FLAG_ACTIVITY_NEW_TASK; the plain intent keeps only
        // the flags the caller set.
        context.startActivity(if (show) Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) else intent)
        return true
    }
}
