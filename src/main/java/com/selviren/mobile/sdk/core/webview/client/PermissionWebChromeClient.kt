package com.selviren.mobile.sdk.core.webview.client

import android.Manifest
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsResultCallback
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * A WebChromeClient implementation that handles permission requests for WebView.
 *
 * @param parentComponent The parent component, weakly referenced
 */
internal open class PermissionWebChromeClient(parentComponent: Component?) :
    WebChromeClient(), Component {

    /**
     * Held weakly so this client does not keep the parent component alive; parentComponent reads
     * back null once it is collected.
     */
    private val parentComponentDelegate = WeakDelegate<Component?>(parentComponent)

    /**
     * Handles permission requests from the WebView.
     *
     * @param request The permission request containing the requested resources
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        // A null request or one asking for neither video nor audio yields an empty list, which is
        // still passed to the permissions controller.
        val requiredAndroidPermissions = getRequiredAndroidPermissions(request)

        val listener = PermissionRequestCallback(request)

        // If no permissions controller is reachable, the request is neither granted nor denied
        // here and stays pending.
        permissionsController?.requestPermissions(requiredAndroidPermissions, listener)
    }

    /**
     * Determines the required Android permissions based on the requested WebView resources.
     *
     * Currently supports:
     * - Camera permission for video capture
     * - Microphone permission for audio capture
     *
     * @param request The permission request containing the requested resources
     * @return A collection of required Android permission strings
     */
    internal fun getRequiredAndroidPermissions(request: PermissionRequest?): Collection<String> {
        // Order is camera first, then microphone; a request for both video and audio gives
        // [CAMERA, RECORD_AUDIO].
        return mutableListOf<String>().apply {
            if (request?.resources?.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) == true) {
                add(Manifest.permission.CAMERA)
            }
            if (request?.resources?.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE) == true) {
                add(Manifest.permission.RECORD_AUDIO)
            }
        }
    }

    override var parentComponent by parentComponentDelegate

    /**
     * Callback class that handles the result of permission requests.
     *
     * @property request The original WebView permission request
     */
    private class PermissionRequestCallback(val request: PermissionRequest?) : PermissionsResultCallback {
        /**
         * Processes the permission result.
         *
         * @param granted Whether the permission was granted
         */
        override fun onResult(granted: Boolean) {
            // A single boolean decides the whole request: on success every originally requested
            // resource is granted, not only those mapped to Android permissions.
            if (granted) request?.grant(request.resources) else request?.deny()
        }
    }
}
