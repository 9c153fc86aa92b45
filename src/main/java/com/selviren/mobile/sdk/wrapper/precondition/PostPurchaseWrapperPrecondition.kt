/*
 * Supplies the post-purchase wrapper preconditions as a Precondition asset through AssetManager's
 * hooks: its asset file, a PreconditionSerializer for raw content, and a storage loader and
 * updater built with that same parser and file. The init block runs after every override is
 * assigned, so loadAsset sees them all, and each construction starts a load.
 */
package com.selviren.mobile.sdk.wrapper.precondition

import com.selviren.mobile.sdk.analytics.logging.EventType
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.common.io.asset.fetch.AssetManager
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.common.io.asset.loader.AssetLoader
import com.selviren.mobile.sdk.asset.loader.PostPurchaseWrapperPreconditionsLoader
import com.selviren.mobile.sdk.asset.update.AssetUpdater
import com.selviren.mobile.sdk.asset.update.PostPurchaseWrapperPreconditionsUpdater
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.serialization.JsonSerializer
import com.selviren.mobile.sdk.serialization.PreconditionSerializer

internal class PostPurchaseWrapperPrecondition private constructor(parentComponent: Component?) : AssetManager<Precondition>(parentComponent) {

    override var assetFile: AssetFile = AssetFile.PostPurchaseWrapperPreconditions

    /**
     * This is declared before localSource and persistence because both pass it on, together with
     * assetFile, and Kotlin initializes properties top to bottom.
     */
    override var remoteSource: JsonSerializer<Precondition> = PreconditionSerializer(this)

    override var localSource: AssetLoader<Precondition> =
        PostPurchaseWrapperPreconditionsLoader(
            parentComponent = this,
            response = remoteSource,
            fileName = assetFile
        )

    override var persistence: AssetUpdater<Precondition> =
        PostPurchaseWrapperPreconditionsUpdater(
            parentComponent = this,
            remoteSource = remoteSource,
            fileName = assetFile
        )

    override val persistenceKey: String = "failedToLoadPersistedPostPurchaseWrapperPrecondition"

    override val analyticsEvent: EventType = EventType.LOADED_PERSISTED_POSTPURCHASE_WRAPPER_PRECONDITION_SUCCESS

    init {
        loadAsset()
    }

    companion object {
        private var instance: PostPurchaseWrapperPrecondition? = null

        /**
         * For example, the first call builds object P1, stores it and returns it. A second call
         * builds, loads and returns P2 while P1 stays stored. Being synchronized, concurrent calls
         * cannot both store their object.
         */
        @Synchronized
        fun createInstance(parentComponent: Component?): PostPurchaseWrapperPrecondition {
            val ppWrapperPrecondition = PostPurchaseWrapperPrecondition(parentComponent)
            if (instance == null) {
                instance = ppWrapperPrecondition
            }
            return ppWrapperPrecondition
        }

        /**
         * This forgets the stored instance so the next createInstance call stores its own object;
         * objects already returned are unaffected.
         */
        fun clearInstance() {
            instance = null
        }
    }
}
