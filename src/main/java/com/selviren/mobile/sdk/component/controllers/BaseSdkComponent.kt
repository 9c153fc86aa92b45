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

    abstract val quaternaryController: PostPurchaseWrapper?
    abstract val secondaryController: KpWrapper?
    abstract val tertiaryController: PersistedMessageBridgePrecondition?
    abstract val primaryController: InitScriptLoader?

    fun releaseControllers() {
        // Controllers are handled in a fixed order: secondary, primary, tertiary, quaternary. A
        // null slot is skipped, so a subclass turns a controller off by overriding it with null.
        secondaryController?.let { it.fetch() }
        primaryController?.let { it.fetch() }
        tertiaryController?.let { it.fetch() }
        quaternaryController?.let { it.fetch() }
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
