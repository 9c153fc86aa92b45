/*
 * A component with every controller slot empty, so releaseControllers, and the config-change
 * callback that runs it, make no fetch calls.
 */
package com.selviren.mobile.sdk.component.controllers

import com.selviren.mobile.sdk.a.i.a.c.c.initscript.InitScriptLoader
import com.selviren.mobile.sdk.persistence.postpurchase.PostPurchaseWrapper
import com.selviren.mobile.sdk.precondition.messagebridge.PersistedMessageBridgePrecondition
import com.selviren.mobile.sdk.wrapper.kp.KpWrapper
import com.selviren.mobile.sdk.component.support.Component

class ControllerSetE(parentComponent: Component) :
    BaseSdkComponent(parentComponent) {

    override val kpWrapper: KpWrapper? = null
    /**
     * This slot order differs from the other sets but changes nothing, because fetch order comes
     * only from releaseControllers.
     */
    override val messageBridgePrecondition: PersistedMessageBridgePrecondition? = null
    override val initScriptLoader: InitScriptLoader? = null
    override val postPurchaseWrapper: PostPurchaseWrapper? = null
}
