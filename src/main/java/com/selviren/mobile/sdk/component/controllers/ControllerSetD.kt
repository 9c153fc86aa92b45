package com.selviren.mobile.sdk.component.controllers

import com.selviren.mobile.sdk.a.i.a.c.c.initscript.InitScriptLoader
import com.selviren.mobile.sdk.persistence.postpurchase.PostPurchaseWrapper
import com.selviren.mobile.sdk.precondition.messagebridge.PersistedMessageBridgePrecondition
import com.selviren.mobile.sdk.wrapper.kp.KpWrapper
import com.selviren.mobile.sdk.component.support.Component

/**
 * Uses the secondary, primary and tertiary controllers. The quaternary slot stays null.
 */
class ControllerSetD(parentComponent: Component) :
    BaseSdkComponent(parentComponent) {

    /**
     * The KpWrapper is created first, so it exists before the other controllers are created. Among
     * the classes shown, this is the only one with a secondary controller.
     */
    override val secondaryController = KpWrapper.factory.create(this)
    override val primaryController = InitScriptLoader.factory.create(this)
    override val tertiaryController = PersistedMessageBridgePrecondition.factory.create(this)
    override val quaternaryController: PostPurchaseWrapper? = null
}
