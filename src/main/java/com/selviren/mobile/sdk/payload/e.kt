package com.selviren.mobile.sdk.payload

import com.selviren.mobile.sdk.a.a_2

/**
 * [CommonSdkControllerPayload] factory under the name the root component uses.
 */
internal class e {
    companion object a {
        /**
         * Pure delegation, with the same result as calling fromController directly.
         */
        fun a(controller: a_2): CommonSdkControllerPayload = CommonSdkControllerPayload.fromController(controller)
    }
}
