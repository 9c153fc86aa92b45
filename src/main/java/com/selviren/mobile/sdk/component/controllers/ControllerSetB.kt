/*
 * Fills BaseSdkComponent's slots for one component and hands each factory this component.
 * releaseControllers, whether called directly or from the config-change callback, then fetches
 * initScriptLoader before messageBridgePrecondition.
 */
package com.selviren.mobile.sdk.component.controllers

import com.selviren.mobile.sdk.a.i.a.c.c.initscript.InitScriptLoader
import com.selviren.mobile.sdk.persistence.postpurchase.PostPurchaseWrapper
import com.selviren.mobile.sdk.precondition.messagebridge.PersistedMessageBridgePrecondition
import com.selviren.mobile.sdk.wrapper.kp.KpWrapper
import com.selviren.mobile.sdk.component.support.Component

/**
 * Uses initScriptLoader and messageBridgePrecondition only. releaseControllers skips the
 * KpWrapper and PostPurchaseWrapper slots because they are null.
 */
class ControllerSetB(parentComponent: Component) :
    BaseSdkComponent(parentComponent) {

    override val kpWrapper: KpWrapper? = null
    /**
     * Initializers run in declaration order after the base constructor has stored the parent, so
     * this loader exists before the precondition is created.
     */
    override val initScriptLoader = InitScriptLoader.factory.create(this)
    override val messageBridgePrecondition = PersistedMessageBridgePrecondition.factory.create(this)
    override val postPurchaseWrapper: PostPurchaseWrapper? = null
}
