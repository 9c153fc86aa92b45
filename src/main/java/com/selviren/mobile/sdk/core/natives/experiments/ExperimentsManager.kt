/*
 * Keeps the experiments received for a component, keyed by reference; the parent is held through
 * WeakDelegate.
 */
package com.selviren.mobile.sdk.core.natives.experiments

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * The experiments the pages of a component set, by name.
 */
internal class ExperimentsManager(parentComponent: Component?) : Component {

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    private val experiments = mutableMapOf<String, Experiment>()

    @Synchronized
    fun setExperiments(list: List<Experiment>) {
        // Entries are merged, not replaced: a reference that arrives again overwrites its old
        // variate, and the others stay.
        list.forEach { experiments[it.reference] = it }
    }
}
