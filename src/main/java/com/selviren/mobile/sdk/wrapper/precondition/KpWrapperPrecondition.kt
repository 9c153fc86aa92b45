/*
 * Supplies the Kp wrapper preconditions as a Precondition asset by filling in AssetManager's
 * hooks: the asset file, a PreconditionSerializer that parses raw content, and a loader and
 * updater for local storage that share that parser and file. Construction calls loadAsset once all
 * fields are set, and the companion keeps the first object built as the shared instance.
 */
package com.selviren.mobile.sdk.wrapper.precondition

import com.selviren.mobile.sdk.analytics.logging.LogEvents.EventType
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.asset.fetch.AssetLoader as AssetManager
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.asset.loader.AssetLoader
import com.selviren.mobile.sdk.asset.loader.KpWrapperPreconditionsLoader
import com.selviren.mobile.sdk.asset.update.AssetUpdater
import com.selviren.mobile.sdk.asset.update.KpWrapperPreconditionsUpdater
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.serialization.JsonSerializer
import com.selviren.mobile.sdk.serialization.PreconditionSerializer

internal class KpWrapperPrecondition private constructor(parentComponent: Component?) :
    AssetManager<Precondition>(parentComponent) {

    override var assetFile: AssetFile = AssetFile.IndexPreconditions

    /**
     * This must stay above localSource and persistence, whose initializers read it along with
     * assetFile, because Kotlin initializes properties in declaration order.
     */
    override var remoteSource: JsonSerializer<Precondition> =
        PreconditionSerializer(this)

    override var localSource: AssetLoader<Precondition> =
        KpWrapperPreconditionsLoader(
            parentComponent = this,
            assetParser = remoteSource,
            assetName = assetFile
        )

    override var persistence: AssetUpdater<Precondition> =
        KpWrapperPreconditionsUpdater(
            component = this,
            assetParser = remoteSource,
            assetName = assetFile
        )

    override val persistenceKey: String = "failedToLoadPersistedKpWrapperPrecondition"

    override val analyticsEvent: EventType = EventType.LOADED_PERSISTED_KP_WRAPPER_PRECONDITION_SUCCESS

    companion object {
        private var instance: KpWrapperPrecondition? = null

        /**
         * A new object is returned on every call, and each runs its own load. Only the first
         * becomes the stored instance until clearInstance resets it.
         */
        @Synchronized
        fun createInstance(parentComponent: Component?): KpWrapperPrecondition {
            val kpWrapper = KpWrapperPrecondition(parentComponent)
            if (instance == null) {
                instance = kpWrapper
            }
            return kpWrapper
        }

        fun clearInstance() {
            instance = null
        }
    }

    init {
        loadAsset()
    }
}
