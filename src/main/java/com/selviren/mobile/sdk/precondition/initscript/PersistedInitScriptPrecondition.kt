/*
 * Builds a loader for the init script precondition and loads it as soon as it is constructed. A
 * single serializer is shared by the local file loader and the updater, and both work on the same
 * asset file. The Factory makes a new instance on every call and keeps the first one as the shared
 * instance until reset clears it.
 */
package com.selviren.mobile.sdk.precondition.initscript

import com.selviren.mobile.sdk.analytics.logging.EventType
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.impl.io.assets.base.AssetLoader
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.impl.io.assets.loader.AssetFileLoader
import com.selviren.mobile.sdk.asset.loader.InitScriptPreconditionsLoader
import com.selviren.mobile.sdk.serialization.JsonSerializer
import com.selviren.mobile.sdk.serialization.PreconditionSerializer
import com.selviren.mobile.sdk.asset.update.AssetUpdater
import com.selviren.mobile.sdk.asset.update.InitScriptPreconditionsUpdater

/**
 * Loads the init script [Precondition].
 * Please use [PersistedInitScriptPrecondition.Factory.createInstance] to create an instance.
 */
internal class PersistedInitScriptPrecondition private constructor(component: Component?) : AssetLoader<Precondition>(component) {

    override var assetFile: AssetFile = AssetFile.InitPreconditions
    override var remoteSource: JsonSerializer<Precondition> = PreconditionSerializer(this)

    /**
     * remoteSource and assetFile are declared above because property initializers run in order,
     * and this loader and the updater below both take them.
     */
    override var localSource: AssetFileLoader<Precondition> = InitScriptPreconditionsLoader(this, remoteSource, assetFile)
    override var persistence: AssetUpdater<Precondition> = InitScriptPreconditionsUpdater(this, remoteSource, assetFile)

    override val persistenceKey = "failedToLoadPersistedInitScriptPrecondition"
    override val analyticsEvent = EventType.LOADED_PERSISTED_INIT_SCRIPT_PRECONDITION_SUCCESS

    init {
        // Runs only after every overriding property above has been set, since init blocks run in
        // order with property initializers.
        loadAsset()
    }

    /**
     * Creates instances of [PersistedInitScriptPrecondition] and keeps track of the shared one.
     */
    companion object Factory {
        /**
         * Holds the first instance created since the last reset, and createInstance never replaces
         * it.
         */
        private var instance: PersistedInitScriptPrecondition? = null

        /**
         * Creates a new [PersistedInitScriptPrecondition].
         * It is kept as the shared instance if there isn't one already.
         */
        @Synchronized
        fun createInstance(component: Component?): PersistedInitScriptPrecondition {
            val thisInstance = PersistedInitScriptPrecondition(component)

            if (instance == null) {
                instance = thisInstance
            }

            // Returns the new object even when a shared one already exists, so the result can
            // differ from the shared instance.
            return thisInstance
        }

        /**
         * Clears the shared instance.
         */
        fun reset() {
            instance = null
        }
    }
}
