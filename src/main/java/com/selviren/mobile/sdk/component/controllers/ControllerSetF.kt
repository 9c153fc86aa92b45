package com.selviren.mobile.sdk.component.controllers

import com.selviren.mobile.sdk.a.i.a.c.c.initscript.InitScriptLoader
import com.selviren.mobile.sdk.persistence.postpurchase.PostPurchaseWrapper
import com.selviren.mobile.sdk.precondition.messagebridge.PersistedMessageBridgePrecondition
import com.selviren.mobile.sdk.wrapper.kp.KpWrapper
import com.selviren.mobile.sdk.component.support.Component

/**
 * Uses initScriptLoader, messageBridgePrecondition and postPurchaseWrapper. Among the classes
 * shown, this is the only one that creates a PostPurchaseWrapper.
 */
class ControllerSetF(parentComponent: Component) :
    BaseSdkComponent(parentComponent) {

    override val kpWrapper: KpWrapper? = null
    override val initScriptLoader = InitScriptLoader.factory.create(this)
    override val messageBridgePrecondition = PersistedMessageBridgePrecondition.factory.create(this)
    /**
     * This is the last controller handled in releaseControllers.
     */
    override val postPurchaseWrapper = PostPurchaseWrapper.factory.create(this)
}
