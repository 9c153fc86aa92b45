/*
 * Records an SDK root component's instance id and integration variant under the key
 * "commonSdkController", reading both once when fromController builds it.
 */
package com.selviren.mobile.sdk.payload

import com.selviren.mobile.sdk.root.SdkRootComponent
import com.selviren.mobile.sdk.root.SdkVariant

internal data class CommonSdkControllerPayload(
    val instanceId: String?,
    val integration: SdkVariant?
) : Payload {
    override val key: String = "commonSdkController"

    override fun toMap(): Map<String, String?> =
        mutableMapOf(
            "instanceId" to instanceId,
            "integration" to integration?.getName()?.toString()
        )

    companion object {
        // optionsController is read with a safe call, so a component without it yields a null
        // integration; toMap turns a present variant into text through getName().
        internal fun fromController(controller: SdkRootComponent): CommonSdkControllerPayload =
            CommonSdkControllerPayload(
                instanceId = controller.getInstanceId(),
                integration = controller.optionsController?.integration
            )
    }
}
