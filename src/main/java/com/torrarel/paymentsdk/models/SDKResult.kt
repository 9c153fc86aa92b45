/*
 * Wraps a single nullable status string, and equality compares only that status.
 */
package com.torrarel.paymentsdk.models

data class SDKResult (
    val status : String?
    )
