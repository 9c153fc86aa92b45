/*
 * Bundles the On-Site-Messaging values that the SDK's client set with an optional browser URL and
 * endpoint, and flattens them into a string map under the type "osm". create defaults both URLs to
 * null, so only the client params are required.
 */
package com.selviren.mobile.sdk.payload.osm

import com.selviren.mobile.sdk.payload.Payload
import com.selviren.mobile.sdk.osm.params.OsmClientParams

/**
 * The payload data class that holds On-Site-Messaging information.
 *
 */
internal data class OsmPayload(
    /**
     * The [OsmClientParams] object holding the values set by the client of the SDK.
     *
     */
    val osmClientParams: OsmClientParams,
    /**
     * An optional browser URL.
     *
     */
    val browserUrl: String?,
    /**
     * An optional URL of the On-Site-Messaging endpoint.
     *
     */
    val endpoint: String?
) : Payload {

    /**
     * @see Payload.toParams
     */
    override fun toParams(): MutableMap<String, String?> {
        // Environment and region may be null. Their names go into the map when they are set, and
        // null goes in when they are not.
        val environment = osmClientParams.environmentValue
        val region = osmClientParams.regionValue
        // Theme is read without a null check, so its name is always present. The purchase amount
        // becomes its string form, or null when it is unset.
        return mutableMapOf(
            "clientId" to osmClientParams.rawClientId,
            "placementKey" to osmClientParams.placementKeyValue,
            "locale" to osmClientParams.localeValue,
            "purchaseAmount" to osmClientParams.purchaseAmountValue?.toString(),
            "environment" to environment?.name,
            "region" to region?.name,
            "theme" to osmClientParams.themeValue.name,
            "browserUrl" to browserUrl,
            "endpoint" to endpoint
        )
    }

    override fun toString(): String {
        // osmClientParams is printed through its own toString.
        return "OSMPayload(" +
            "osmClientParams=$osmClientParams, " +
            "browserUrl=$browserUrl, " +
            "endpoint=$endpoint" +
            ")"
    }

    override val type: String = "osm"

    companion object {

        @Suppress("Unused")
        fun create(
            osmClientParams: OsmClientParams,
            browserUrl: String? = null,
            endpoint: String? = null
        ) = OsmPayload(
            osmClientParams,
            browserUrl,
            endpoint
        )
    }
}
