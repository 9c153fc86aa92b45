/*
 * Receives one granted-or-not result for a whole permission request.
 */
package com.selviren.mobile.sdk.core.natives.permissions

internal interface PermissionsResultCallback {
    fun onResult(granted: Boolean)
}
