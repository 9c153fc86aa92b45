package com.selviren.mobile.sdk.persistence.messagebridge

import com.selviren.mobile.sdk.analytics.logging.EventType
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.internal.storage.asset.base.AssetLoader
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.internal.storage.asset.loader.AssetLoaderInterface
import com.selviren.mobile.sdk.asset.loader.MessageBridgePreconditionsLoader
import com.selviren.mobile.sdk.serialization.JsonSerializer
import com.selviren.mobile.sdk.serialization.PreconditionSerializer
import com.selviren.mobile.sdk.asset.update.AssetUpdater
import com.selviren.mobile.sdk.asset.update.MessageBridgePreconditionsUpdater

/**
 * Represents the persisted MessageBridge preconditions.
 *
 * The asset is loaded on creation.
 */
internal class PersistedMessageBridge private constructor(parentComponent: Component?) :
    AssetLoader<Precondition>(parentComponent) {

    override var assetFile: AssetFile = AssetFile.MessageBridgePreconditions

    override var messageHandler: JsonSerializer<Precondition> = PreconditionSerializer(this)

    override var loader: AssetUpdater<Precondition> =
        MessageBridgePreconditionsUpdater(this, messageHandler, assetFile)

    override var requester: AssetLoaderInterface<Precondition> =
        MessageBridgePreconditionsLoader(this, messageHandler, assetFile)

    /**
     * The getter reads failureMessage, which is declared further down; a getter defers the read,
     * whereas a stored initializer here would see null during the superclass constructor.
     */
    override val persistenceKey: String get() = failureMessage

    override val analyticsEvent: EventType get() = loadedEvent

    private val loadedEvent: EventType = EventType.LOADED_PERSISTED_MESSAGE_BRIDGE_PRECONDITION_SUCCESS

    private val failureMessage: String = "failedToLoadPersistedMessageBridgePrecondition"

    init {
        // Loading runs at the end of construction, after every overriding property above has been
        // initialized.
        loadAsset()
    }

    companion object {
        private var instance: PersistedMessageBridge? = null

        internal fun clearInstance() {
            instance = null
        }

        @Synchronized
        internal fun createInstance(parentComponent: Component?): PersistedMessageBridge {
            // A new instance is built, and so loads its asset, on every call; only the first
            // becomes the singleton, and later ones are returned to the caller but not stored.
            val persistedMessageBridge = PersistedMessageBridge(parentComponent)
            if (instance == null) {
                instance = persistedMessageBridge
            }
            return persistedMessageBridge
        }

        /**
         * Returns the singleton instance of this class.
         * If it does not exist, it creates a new one, which loads the message bridge preconditions.
         *
         * @param parentComponent the parent component of the message bridge to be set, if given
         * @return the singleton instance of the message bridge
         */
        @JvmStatic
        fun obtain(parentComponent: Component? = null): PersistedMessageBridge {
            if (instance == null) {
                createInstance(parentComponent)
            }

            // Update the parent component if one is given
            if (parentComponent != null) {
                instance?.setParentComponent(parentComponent)
            }

            // Safe only because createInstance above always sets instance when it was null; a
            // concurrent clearInstance between the two steps would make this throw.
            return instance!!
        }
    }
}
