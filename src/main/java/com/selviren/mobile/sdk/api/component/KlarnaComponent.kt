package com.selviren.mobile.sdk.api.component

import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint

/**
 * A view or object of the SDK the app configures; null values mean the defaults.
 */
interface KlarnaComponent {
    /**
     * The payment view keeps all three null, so it always uses the defaults.
     */
    val environment: KlarnaEnvironment?
    val region: KlarnaRegion?
    val resourceEndpoint: KlarnaResourceEndpoint?
}
