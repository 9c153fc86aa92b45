package com.selviren.mobile.sdk.component.controllers

import com.selviren.mobile.sdk.a.i.a.c.c.initscript.InitScriptLoader
import com.selviren.mobile.sdk.persistence.postpurchase.PostPurchaseWrapper
import com.selviren.mobile.sdk.precondition.messagebridge.PersistedMessageBridgePrecondition
import com.selviren.mobile.sdk.wrapper.kp.KpWrapper
import com.selviren.mobile.sdk.component.support.Component

/**
 * Uses kpWrapper, initScriptLoader and messageBridgePrecondition. The postPurchaseWrapper slot
 * stays null.
 */
class ControllerSetD(parentComponent: Component) :
    BaseSdkComponent(parentComponent) {

    /**
     * The KpWrapper is created first, so it exists before the other controllers are created. Among
     * the classes shown, this is the only one with a kpWrapper.
     */
    override val kpWrapper = KpWrapper.factory.create(this)
    override val initScriptLoader = InitScriptLoader.factory.create(this)
    override val messageBridgePrecondition = PersistedMessageBridgePrecondition.factory.create(this)
    override val postPurchaseWrapper: PostPurchaseWrapper? = null
}
