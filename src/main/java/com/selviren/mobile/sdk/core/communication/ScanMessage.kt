package com.selviren.mobile.sdk.core.communication

/**
 * The scanned card, answered to the payment page's card scanning request of the same id.
 */
internal data class ScanMessage(
    var id: String?,
    val cardNo: String?,
    val expMonth: Int?,
    val expYear: Int?,
    val cvv: String?
)
