package com.selviren.mobile.sdk.core.payload.postpurchase

import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.payload.Payload

/**
 * A [Payload] model for the initialization of a post-purchase controller.
 *
 * @property environment The environment in use.
 * @property region The region in use.
 * @property endpoint The resource endpoint in use.
 */
internal data class PostPurchaseControllerInitPayload(
    val environment: KlarnaEnvironment,
    val region: KlarnaRegion,
    val endpoint: KlarnaResourceEndpoint
) : Payload {

    /**
     * An attribute name used to label this payload.
     */
    override val name = "postPurchase"

    /**
     * Serialized map of this object.
     */
    override fun toMap(): Map<String, String?> = mutableMapOf<String, String?>().apply {
        // Environment's value is nullable, so this entry may be null while the key stays present;
        // region and endpoint are read without a null check.
        this["environment"] = environment.value?.configName
        this["region"] = region.value.configName
        // The endpoint is recorded by the name of its alternative, not by the endpoint itself.
        this["endpoint"] = endpoint.alternative.name
    }

    companion object {

        /**
         * Creates an instance of [PostPurchaseControllerInitPayload] from the provided params.
         */
        fun create(
            environment: KlarnaEnvironment,
            region: KlarnaRegion,
            endpoint: KlarnaResourceEndpoint
        ): PostPurchaseControllerInitPayload {
            // The factory only forwards its arguments, so it yields an instance equal to calling
            // the constructor directly.
            return PostPurchaseControllerInitPayload(
                environment = environment,
                region = region,
                endpoint = endpoint
            )
        }
    }
}
