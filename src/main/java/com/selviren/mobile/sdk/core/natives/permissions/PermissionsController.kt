/*
 * Answers a permission request by checking, at once and without prompting, whether the application
 * holds each requested permission. One combined result goes to the callback, and the parent is
 * held through WeakDelegate.
 */
package com.selviren.mobile.sdk.core.natives.permissions

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * Answers the pages' permission requests (camera, microphone) with the permissions the app holds.
 */
internal class PermissionsController(parentComponent: Component?) : Component {

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    fun requestPermissions(permissions: Collection<String>, callback: PermissionsResultCallback) {
        val context = KlarnaMobileSDKCommon.application
        callback.onResult(
            context != null && permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        )
    }
}
