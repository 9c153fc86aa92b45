/*
 * Fetches, persists and loads the config preconditions as Precondition objects by handing a
 * precondition serializer, updater and local loader to the base AssetLoader. The updater and the
 * local loader share one serializer instance. It sets no precondition of its own. Construction
 * calls loadAsset after every property initializer has run. The companion keeps the first loader
 * built as a shared instance, and it has no getOrCreate path.
 */
package com.selviren.mobile.sdk.shared.io.assets.managers.config.persisted

import com.selviren.mobile.sdk.analytics.logging.LogEvents.EventType
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.asset.fetch.AssetLoader
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.asset.loader.ConfigPreconditionsLoader
import com.selviren.mobile.sdk.asset.loader.AssetLoader as LocalAssetLoader
import com.selviren.mobile.sdk.serialization.JsonSerializer
import com.selviren.mobile.sdk.serialization.PreconditionSerializer
import com.selviren.mobile.sdk.asset.update.AssetUpdater
import com.selviren.mobile.sdk.asset.update.ConfigPreconditionsUpdater

/**
 * This class is used to fetch, persist and load the config preconditions.
 *
 * @param parentComponent defines which [Component] that initiated the request
 */
internal class PersistedConfigLoader private constructor(parentComponent: Component?) : AssetLoader<Precondition>(parentComponent) {

    override var assetFile: AssetFile = AssetFile.ConfigPreconditions

    override var remoteSource: JsonSerializer<Precondition> = PreconditionSerializer(this)

    /**
     * This and the next initializer read remoteSource and assetFile, so those two must stay
     * declared above them.
     */
    override var persistence: AssetUpdater<Precondition> = ConfigPreconditionsUpdater(this, remoteSource, assetFile)

    override var localSource: LocalAssetLoader<Precondition> =
        ConfigPreconditionsLoader(this, remoteSource, assetFile)

    override val analyticsEvent: EventType =
        EventType.LOADED_PERSISTED_CONFIG_PRECONDITION_SUCCESS

    override val persistenceKey: String = "failedToLoadPersistedConfigPrecondition"

    companion object Factory {

        private var instance: PersistedConfigLoader? = null

        // Always builds a new loader; only the first one is kept as the shared instance.
        @Synchronized
        fun createInstance(parentComponent: Component?): PersistedConfigLoader {
            // Each call builds and loads a separate loader, even when a shared one already exists.
            val loader = PersistedConfigLoader(parentComponent)
            if (instance == null) {
                this.instance = loader
            }
            return loader
        }

        fun clearInstance() {
            // Only the shared reference is cleared, and the next createInstance stores its loader
            // here.
            this.instance = null
        }
    }

    init {
        // Loading starts inside the constructor, so the returned loader has already tried to load.
        loadAsset()
    }
}
