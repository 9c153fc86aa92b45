package com.selviren.mobile.sdk.core.io.assets.controller

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.shared.io.assets.managers.config.ConfigManager
import com.selviren.mobile.sdk.util.WeakDelegate
import com.selviren.mobile.sdk.wrapper.kp.KpWrapper

/**
 * The web assets of a component: the SDK configuration and the payments wrapper page. Each is
 * loaded from the app's files or bundle when created, then updated from its remote url.
 */
internal class ComponentAssetsController(parentComponent: Component?) : Component {

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    fun initializeAssets() {
        (configManager ?: ConfigManager.get(this)).fetch()
        // This fetch starts after the configuration fetch.
        KpWrapper.getOrCreateInstance(this).fetch()
    }
}
