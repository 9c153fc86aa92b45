package com.selviren.mobile.sdk.component.controllers

import com.selviren.mobile.sdk.a.i.a.c.c.initscript.InitScriptLoader
import com.selviren.mobile.sdk.persistence.postpurchase.PostPurchaseWrapper
import com.selviren.mobile.sdk.precondition.messagebridge.PersistedMessageBridgePrecondition
import com.selviren.mobile.sdk.wrapper.kp.KpWrapper
import com.selviren.mobile.sdk.component.support.Component

/**
 * Has the same controller set as ControllerSetB and ControllerSetG: initScriptLoader and
 * messageBridgePrecondition only. kpWrapper and postPurchaseWrapper stay null.
 */
class ControllerSetC(parentComponent: Component) :
    BaseSdkComponent(parentComponent) {

    override val kpWrapper: KpWrapper? = null
    /**
     * Created during construction with this instance as its component. The factory therefore
     * receives a partly built object.
     */
    override val initScriptLoader = InitScriptLoader.factory.create(this)
    override val messageBridgePrecondition = PersistedMessageBridgePrecondition.factory.create(this)
    override val postPurchaseWrapper: PostPurchaseWrapper? = null
}
