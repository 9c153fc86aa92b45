/*
 * Process-wide singleton list of weakly held owned WebView wrappers; each add first prunes
 * collected entries, so dead references don't pile up.
 */
package com.selviren.mobile.sdk.core.webview

import java.lang.ref.WeakReference

/**
 * Registry of the primary WebViews the SDK owns, across components.
 */
internal class WebViewRegistry private constructor() {

    private val wrappers = mutableListOf<WeakReference<WebViewWrapper>>()

    @Synchronized
    fun add(wrapper: WebViewWrapper) {
        wrappers.removeAll { it.get() == null }
        wrappers.add(WeakReference(wrapper))
    }

    companion object {
        private val instance = WebViewRegistry()

        fun getInstance(): WebViewRegistry = instance
    }
}
