package com.selviren.mobile.sdk.component.controllers

import com.selviren.mobile.sdk.a.i.a.c.c.initscript.InitScriptLoader
import com.selviren.mobile.sdk.persistence.postpurchase.PostPurchaseWrapper
import com.selviren.mobile.sdk.precondition.messagebridge.PersistedMessageBridgePrecondition
import com.selviren.mobile.sdk.wrapper.kp.KpWrapper
import com.selviren.mobile.sdk.component.support.Component

/**
 * Uses the primary and tertiary controllers only. releaseControllers skips the KpWrapper and
 * PostPurchaseWrapper slots because they are null.
 */
class ControllerSetB(parentComponent: Component) :
    BaseSdkComponent(parentComponent) {

    override val secondaryController: KpWrapper? = null
    /**
     * Created during construction with this instance as its component. Any access the factory
     * makes back into this object sees it before the subclass is fully built.
     */
    override val primaryController = InitScriptLoader.factory.create(this)
    override val tertiaryController = PersistedMessageBridgePrecondition.factory.create(this)
    override val quaternaryController: PostPurchaseWrapper? = null
}
