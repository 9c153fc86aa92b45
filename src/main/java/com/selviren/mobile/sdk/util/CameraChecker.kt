package com.selviren.mobile.sdk.util

import android.content.pm.PackageManager
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.util.extensions.hasFeature

internal object CameraChecker {

    /**
     * Check if a device supports taking picture with camera.
     *
     * @return TRUE if camera is available.
     */
    fun isCameraAvailable(): Boolean {
        // Without an application the camera is assumed to be available.
        return KlarnaMobileSDKCommon.application?.let {
            it.hasFeature(PackageManager.FEATURE_CAMERA_ANY)
        } ?: true   // without an application the camera is assumed to be available
    }
}
