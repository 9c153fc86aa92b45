package com.selviren.mobile.sdk.core.natives.apifeatures

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * The API features the pages of a component announced.
 */
internal class ApiFeaturesManager(parentComponent: Component?) : Component {

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    private val features = mutableListOf<ApiFeature>()

    /**
     * A new root component starts without announced features.
     */
    @Synchronized
    fun init() {
        features.clear()
    }

    @Synchronized
    fun setFeatures(announced: List<ApiFeature>) {
        // Each announcement replaces the last rather than merging with it. A feature with no
        // versions listed is never enabled.
        features.clear()
        features.addAll(announced)
    }

    /**
     * Whether the pages support [name] in the version this native side implements.
     */
    @Synchronized
    fun isEnabled(name: String, localVersion: Int): Boolean =
        features.any { it.name == name && it.availableVersions?.contains(localVersion) == true }
}
