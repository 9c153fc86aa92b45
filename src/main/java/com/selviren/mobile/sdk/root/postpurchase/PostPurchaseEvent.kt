package com.selviren.mobile.sdk.root.postpurchase

/**
 * Events sent back to KlarnaPostPurchase, one response per operation plus a shared error event.
 */
internal enum class PostPurchaseEvent {
    //Event to respond to KlarnaPostPurchase initialize
    PostPurchaseInitializeResponse,

    //Event to respond to KlarnaPostPurchase authorization request
    PostPurchaseAuthorizationRequestResponse,

    //Event to respond to KlarnaPostPurchase render operation
    PostPurchaseRenderOperationResponse,

    //Error Event to respond to KlarnaPostPurchase
    PostPurchaseError
}
