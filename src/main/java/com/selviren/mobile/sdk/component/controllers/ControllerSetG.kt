/*
 * Gives a component the loader and precondition controllers, both created at construction from
 * factories that receive this component. The other two slots stay null, so the base class skips
 * them.
 */
package com.selviren.mobile.sdk.component.controllers

import com.selviren.mobile.sdk.a.i.a.c.c.initscript.InitScriptLoader
import com.selviren.mobile.sdk.persistence.postpurchase.PostPurchaseWrapper
import com.selviren.mobile.sdk.precondition.messagebridge.PersistedMessageBridgePrecondition
import com.selviren.mobile.sdk.wrapper.kp.KpWrapper
import com.selviren.mobile.sdk.component.support.Component

/**
 * Has the same controller set as ControllerSetB and ControllerSetC: initScriptLoader and
 * messageBridgePrecondition only.
 */
class ControllerSetG(parentComponent: Component) :
    BaseSdkComponent(parentComponent) {

    override val kpWrapper: KpWrapper? = null
    override val initScriptLoader = InitScriptLoader.factory.create(this)
    /**
     * Created after initScriptLoader because its initializer comes later, and releaseControllers
     * also fetches the loader before this one.
     */
    override val messageBridgePrecondition = PersistedMessageBridgePrecondition.factory.create(this)
    override val postPurchaseWrapper: PostPurchaseWrapper? = null
}
