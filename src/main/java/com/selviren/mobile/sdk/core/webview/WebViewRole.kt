/*
 * Chosen per WebView at attach time and stored as its wrapper's role.
 */
package com.selviren.mobile.sdk.core.webview

/**
 * Role of a WebView attached to the root component: the component's own primary WebView, one
 * given by the app, or the fullscreen one.
 */
internal enum class WebViewRole {
    PRIMARYOWNED,
    PRIMARYUNOWNED,
    FULLSCREEN
}
