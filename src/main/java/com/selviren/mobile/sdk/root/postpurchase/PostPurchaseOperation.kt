/*
 * Lists the post-purchase operations and maps incoming names back to them.
 */
package com.selviren.mobile.sdk.root.postpurchase

import com.selviren.mobile.sdk.util.toLowerCaseEnglish

internal enum class PostPurchaseOperation {
    //Create
    PostPurchaseCreate,

    //Initialize
    PostPurchaseInitialize,

    //AuthorizationRequest
    PostPurchaseAuthorizationRequest,

    //RenderPostPurchaseOperation
    PostPurchaseRenderOperation;


    companion object {
        /**
         * Scans values() in order and returns the first constant whose name matches ignoring case
         * (both sides go through toLowerCaseEnglish), or null if none match. For example,
         * "postpurchaseinitialize" gives PostPurchaseInitialize, but "Initialize" gives null.
         */
        fun fromName(name: String): PostPurchaseOperation? {
            var selectedOperation: PostPurchaseOperation? = null
            val allOperations = PostPurchaseOperation.values()
            for (operation in allOperations) {
                // Case-insensitive match on the operation name
                if (operation.name.toLowerCaseEnglish() == name.toLowerCaseEnglish()) {
                    selectedOperation = operation
                    break
                }
            }

            return selectedOperation
        }
    }
}
