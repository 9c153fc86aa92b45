/*
 * Callbacks handed to the web view modal so it can report outcomes back to its host.
 */
package com.torrarel.paymentsdk.ui.main

interface OnWebView {
    fun onIncompleteAuth()
    fun onDeclineUrl()
    fun onDismiss()
}
