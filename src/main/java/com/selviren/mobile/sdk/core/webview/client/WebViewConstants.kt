/*
 * Holds fixed strings: a bridge name, a card-scanning method name and response keys, the https
 * scheme and two request header names.
 */
package com.selviren.mobile.sdk.core.webview.client

internal object WebViewConstants {
    const val BRIDGE_NAME = "pgw-in-app-sdk-bridge"
    const val SCAN_CARD_METHOD = "scanCardNoAndExpiration"
    const val CARD_SCANNING_ENABLED_KEY = "cardScanningEnabled"
    const val ID_KEY = "id"
    const val HTTPS_SCHEME = "https"
    const val REFERER_HEADER = "Referer"
    /**
     * HTTP header names are case-insensitive, so this lowercase value names the same header as
     * "Origin".
     */
    const val ORIGIN_HEADER = "origin"
}
