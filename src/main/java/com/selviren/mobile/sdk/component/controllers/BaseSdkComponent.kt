package com.selviren.mobile.sdk.component.controllers

import com.selviren.mobile.sdk.a.i.a.c.c.initscript.InitScriptLoader
import com.selviren.mobile.sdk.persistence.postpurchase.PostPurchaseWrapper
import com.selviren.mobile.sdk.precondition.messagebridge.PersistedMessageBridgePrecondition
import com.selviren.mobile.sdk.wrapper.kp.KpWrapper
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * Holds up to four optional controllers. Subclasses decide which ones exist, and the base class
 * drives them together.
 */
abstract class BaseSdkComponent(parentComponent: Component) :
    Component {

    /**
     * [parentComponent] is stored and read through a [WeakDelegate].
     */
    override var parentComponent: Component? by WeakDelegate(parentComponent)

    /** ========== Controllers ========== */

    abstract val postPurchaseWrapper: PostPurchaseWrapper?
    abstract val kpWrapper: KpWrapper?
    abstract val messageBridgePrecondition: PersistedMessageBridgePrecondition?
    abstract val initScriptLoader: InitScriptLoader?

    fun releaseControllers() {
        // Controllers are handled in a fixed order: kpWrapper, initScriptLoader,
        // messageBridgePrecondition, postPurchaseWrapper. A null slot is skipped, so a subclass
        // turns a controller off by overriding it with null.
        kpWrapper?.let { it.fetch() }
        initScriptLoader?.let { it.fetch() }
        messageBridgePrecondition?.let { it.fetch() }
        postPurchaseWrapper?.let { it.fetch() }
    }

    /**
     * Nothing happens when configManager is null. Otherwise releaseControllers runs only from the
     * callback, after the config manager's fetch completes.
     */
    fun observeConfigChanges() {
        // The controllers are handled again once the config manager is done
        configManager?.fetch {
            releaseControllers()
        }
    }
}
