/*
 * Links components into a chain in which every service getter defaults to the parent's value. A
 * component can override a single getter to supply its own instance and inherit the rest from its
 * ancestors. Each getter runs again on every access, so results are never cached. A getter returns
 * null when it isn't overridden anywhere along the chain and the chain ends at a null parent.
 */
package com.selviren.mobile.sdk.component.support

import com.selviren.mobile.DebugManager
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.analytics.logging.AnalyticsManager
import com.selviren.mobile.sdk.core.io.assets.controller.ComponentAssetsController
import com.selviren.mobile.sdk.shared.io.assets.managers.config.ConfigManager
import com.selviren.mobile.sdk.core.natives.apifeatures.ApiFeaturesManager
import com.selviren.mobile.sdk.core.natives.browser.SandboxBrowserController
import com.selviren.mobile.sdk.core.natives.experiments.ExperimentsManager
import com.selviren.mobile.sdk.core.natives.options.OptionsController
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsController

/**
 * Component with the least requirements and a central point for core utility classes and controllers used across the whole SDK.
 * Each of them defaults to the one of the [parentComponent].
 */
internal interface Component {

    /**
     * Mutable so the parent can be set after construction; the default getters read the new parent
     * on their next call. A cycle in the chain would make the defaults recurse without end.
     */
    var parentComponent: Component?

    val analyticsManager: AnalyticsManager? get() = parentComponent?.analyticsManager

    val assetsController: ComponentAssetsController? get() = parentComponent?.assetsController

    val configManager: ConfigManager? get() = parentComponent?.configManager

    val debugManager: DebugManager? get() = parentComponent?.debugManager

    /**
     * Resolved from the parent like the other getters; a non-null value needs an implementation
     * somewhere up the chain.
     */
    val klarnaComponent: KlarnaComponent? get() = parentComponent?.klarnaComponent
    val apiFeaturesManager: ApiFeaturesManager? get() = parentComponent?.apiFeaturesManager

    val experimentsManager: ExperimentsManager? get() = parentComponent?.experimentsManager

    val optionsController: OptionsController? get() = parentComponent?.optionsController

    val permissionsController: PermissionsController? get() = parentComponent?.permissionsController

    val sandboxBrowserController: SandboxBrowserController? get() = parentComponent?.sandboxBrowserController
}
