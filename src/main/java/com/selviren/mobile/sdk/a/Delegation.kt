package com.selviren.mobile.sdk.a

import android.webkit.WebView
import com.selviren.mobile.sdk.analytics.event.AnalyticsEvent
import com.selviren.mobile.sdk.payload.Payload
import com.selviren.mobile.sdk.util.WeakDelegate
import kotlin.reflect.KProperty

/**
 * Weak delegate and event builder calls under the names the root component uses.
 */
internal fun <T> WeakDelegate<T>.a(thisRef: Any, property: KProperty<*>): T? = getValue(thisRef, property)

/**
 * This cast is unchecked and erased at runtime. It lets a nullable value reach the delegate's
 * setter.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> WeakDelegate<T>.a(thisRef: Any, property: KProperty<*>, value: T?) {
    (this as WeakDelegate<T?>).setValue(thisRef, property, value)
}

internal fun AnalyticsEvent.EventBuilder.a(payload: Payload): AnalyticsEvent.EventBuilder = withPayload(payload)

internal fun AnalyticsEvent.EventBuilder.a(webView: WebView): AnalyticsEvent.EventBuilder = withWebView(webView)
