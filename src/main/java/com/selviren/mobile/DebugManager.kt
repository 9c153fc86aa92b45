package com.selviren.mobile

import android.content.Context
import android.content.pm.ApplicationInfo
import android.webkit.WebResourceRequest
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.logging.logDebug
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * Debug options of a component. Debug output is allowed only in debuggable builds of the app.
 */
internal class DebugManager(parentComponent: Component?) : Component {

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    /**
     * Extra query parameters for the pages the component loads; none unless debugging.
     */
    fun queryParams(context: Context?): Map<String, String>? =
        if (DebugSettings.isDebugEnabled()) mapOf("debug" to "true") else null

    /**
     * Logs the requests of the component's WebViews when debugging.
     */
    fun logRequest(request: WebResourceRequest?) {
        if (DebugSettings.isDebugEnabled()) {
            // When the request is null, both parts print as null.
            logDebug("WebView request: ${request?.method} ${request?.url}")
        }
    }

    object DebugSettings {
        fun isDebugEnabled(): Boolean =
            KlarnaMobileSDKCommon.application?.applicationInfo?.let {
                // Only debuggable builds set FLAG_DEBUGGABLE. Before any view has set the
                // application, debugging counts as off.
                it.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            } ?: false
    }
}
