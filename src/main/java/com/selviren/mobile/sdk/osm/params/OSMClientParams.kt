package com.selviren.mobile.sdk.osm.params

import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaTheme

/**
 * Class to keep the client params.
 *
 * @param clientId Client id
 * @param locale BCP-47 Language tag, e.g "en-US"
 * @param purchaseAmount Amount of purchase
 * @param environment Environment to perform the API call to
 * @param region Region used for the API calls
 */
data class OSMClientParams(
    var clientId: String?,
    var placementKey: String?,
    var locale: String,
    var purchaseAmount: Long?,
    var environment: KlarnaEnvironment?,
    var region: KlarnaRegion?,
    var theme: KlarnaTheme
)
