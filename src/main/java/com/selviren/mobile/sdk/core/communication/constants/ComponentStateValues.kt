/*
 * String constants for suspend, resume and merchant component state values.
 */
package com.selviren.mobile.sdk.core.communication.constants

internal object ComponentStateValues {
    const val SUSPEND = "suspend"
    const val RESUME = "resume"
    const val MERCHANT = "merchant"
}
