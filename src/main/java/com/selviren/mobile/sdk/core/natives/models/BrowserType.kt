package com.selviren.mobile.sdk.core.natives.models

/**
 * Kind of browser the SDK's pages run in, as sent in the client headers.
 */
internal enum class BrowserType(private val value: String) {
    WEB_VIEW("webview"),
    CUSTOM_TABS("custom_tabs");

    /**
     * The lowercase value is what gets sent, not the entry name.
     */
    override fun toString(): String = value
}
