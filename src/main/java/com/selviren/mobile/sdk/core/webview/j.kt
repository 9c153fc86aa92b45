package com.selviren.mobile.sdk.core.webview

import java.lang.ref.WeakReference

/**
 * Registry of the primary WebViews the SDK owns, across components.
 */
internal class j private constructor() {

    private val wrappers = mutableListOf<WeakReference<WebViewWrapper>>()

    @Synchronized
    fun a(wrapper: WebViewWrapper) {
        // Cleared references are pruned on every add, so collected wrappers do not pile up in the
        // list.
        wrappers.removeAll { it.get() == null }
        wrappers.add(WeakReference(wrapper))
    }

    companion object a {
        private val instance = j()

        fun a(): j = instance
    }
}
