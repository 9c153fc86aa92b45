package com.selviren.mobile.sdk.core.communication

/**
 * Answer to the payment page asking whether the device can scan cards.
 */
internal data class ScanEnabledMessage(
    val id: String?,
    val isCardScanningEnabled: Boolean
)
