/*
 * Rebuilds the shared instances of the asset managers. reset drops every cached singleton it knows
 * of, and initialize calls reset and then each manager's get, so each one is created again for the
 * given component. Each get runs in its own try block, so a manager that throws is logged and the
 * remaining ones are still created.
 */
package com.selviren.mobile.sdk.shared.io.assets.managers

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.shared.io.assets.managers.config.ConfigManager
import com.selviren.mobile.sdk.shared.io.assets.managers.config.persisted.PersistedConfigLoader
import com.selviren.mobile.sdk.a.i.a.c.c.initscript.InitScriptLoader
import com.selviren.mobile.sdk.precondition.initscript.PersistedInitScriptPrecondition
import com.selviren.mobile.sdk.wrapper.kp.KpWrapper
import com.selviren.mobile.sdk.wrapper.precondition.KpWrapperPrecondition
import com.selviren.mobile.sdk.wrapper.precondition.PostPurchaseWrapperPrecondition
import com.selviren.mobile.sdk.precondition.messagebridge.PersistedMessageBridgePrecondition
import com.selviren.mobile.sdk.persistence.messagebridge.PersistedMessageBridge
import com.selviren.mobile.sdk.persistence.postpurchase.PostPurchaseWrapper
import com.selviren.mobile.sdk.shared.log.logError

internal object ManagerInitializer {

    /**
     * Resets all asset managers and creates their shared instances again.
     */
    @Deprecated(message = "Create separate instances and use them instead.")
    fun initialize(component: Component?) {
        // Clearing first means the get calls below build new instances rather than return ones
        // made for an earlier component, because ConfigManager.get only constructs when its
        // instance is null.
        reset()
        try {
            ConfigManager.get(component)
        } catch (e: Throwable) {
            logError("Failed to initialize config manager, error: ${e.message}")
        }
        try {
            KpWrapper.get(component)
        } catch (e: Throwable) {
            logError("Failed to initialize kp wrapper manager, error: ${e.message}")
        }
        try {
            InitScriptLoader.get(component)
        } catch (e: Throwable) {
            logError("Failed to initialize kp wrapper init script manager, error: ${e.message}")
        }
        try {
            PersistedMessageBridgePrecondition.get(component)
        } catch (e: Throwable) {
            logError("Failed to initialize kp message bridge manager, error: ${e.message}")
        }
        try {
            PostPurchaseWrapper.get(component)
        } catch (e: Throwable) {
            logError("Failed to initialize post purchase wrapper manager, error: ${e.message}")
        }
    }

    /**
     * Clears each manager together with the precondition or persisted loader paired with it. For
     * ConfigManager, clearing sets its instance to null, so the next get constructs and loads a
     * new one.
     */
    fun reset() {
        ConfigManager.clear()
        PersistedConfigLoader.clear()
        KpWrapper.clear()
        KpWrapperPrecondition.clear()
        InitScriptLoader.clear()
        PersistedInitScriptPrecondition.clear()
        PersistedMessageBridgePrecondition.clear()
        PersistedMessageBridge.clear()
        PostPurchaseWrapper.clear()
        PostPurchaseWrapperPrecondition.clear()
    }
}
