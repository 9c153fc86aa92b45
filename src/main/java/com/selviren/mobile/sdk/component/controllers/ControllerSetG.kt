package com.selviren.mobile.sdk.component.controllers

import com.selviren.mobile.sdk.a.i.a.c.c.initscript.InitScriptLoader
import com.selviren.mobile.sdk.persistence.postpurchase.PostPurchaseWrapper
import com.selviren.mobile.sdk.precondition.messagebridge.PersistedMessageBridgePrecondition
import com.selviren.mobile.sdk.wrapper.kp.KpWrapper
import com.selviren.mobile.sdk.component.support.Component

/**
 * Has the same controller set as ControllerSetB and ControllerSetC: primary and tertiary only.
 */
class ControllerSetG(parentComponent: Component) :
    BaseSdkComponent(parentComponent) {

    override val secondaryController: KpWrapper? = null
    /**
     * Created with this instance during construction, before any subclass initialisation that
     * follows.
     */
    override val primaryController = InitScriptLoader.factory.create(this)
    override val tertiaryController = PersistedMessageBridgePrecondition.factory.create(this)
    override val quaternaryController: PostPurchaseWrapper? = null
}
