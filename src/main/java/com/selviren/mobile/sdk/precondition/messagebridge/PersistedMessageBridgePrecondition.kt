package com.selviren.mobile.sdk.precondition.messagebridge

import com.selviren.mobile.sdk.analytics.logging.EventType
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.impl.io.assets.base.AssetLoader
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.impl.io.assets.base.RemoteAssetLoader
import com.selviren.mobile.sdk.impl.io.assets.loader.AssetFileLoader
import com.selviren.mobile.sdk.asset.loader.MessageBridgeLoader
import com.selviren.mobile.sdk.asset.update.AssetUpdater
import com.selviren.mobile.sdk.asset.update.MessageBridgeUpdater
import com.selviren.mobile.sdk.shared.io.assets.managers.config.ConfigManager
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile
import com.selviren.mobile.sdk.core.io.configuration.model.Configuration
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrl
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrls
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toUrlString
import com.selviren.mobile.sdk.persistence.messagebridge.PersistedMessageBridge
import com.selviren.mobile.sdk.serialization.JsonSerializer
import com.selviren.mobile.sdk.serialization.PassthroughSerializer

/**
 * Loads the message bridge script, locally or from its remote url.
 * @param [parentComponent] The [Component] that the [PersistedMessageBridgePrecondition] will be
 * constructed with as its first Parent.
 */
internal class PersistedMessageBridgePrecondition private constructor(parentComponent: Component?) : RemoteAssetLoader<String>(parentComponent) {

    override var assetFile: AssetFile = AssetFile.MessageBridgeScript
    override var remoteSource: JsonSerializer<String> = PassthroughSerializer(this)

    /**
     * The local loader and the updater reuse the serializer and asset file set just above, so
     * declaration order matters.
     */
    override var localSource: AssetFileLoader<String> = MessageBridgeLoader(this, remoteSource, assetFile)
    override var persistence: AssetUpdater<String> = MessageBridgeUpdater(this, remoteSource, assetFile)

    override var cachedEntry: AssetLoader<Precondition>? = PersistedMessageBridge.createInstance(this)

    override val persistenceKey = "failedToLoadPersistedMessageBridge"
    override val analyticsEvent = EventType.LOADED_PERSISTED_MESSAGE_BRIDGE_SUCCESS

    /**
     * Computed on every read, so each fetch looks up the current configuration instead of a value
     * captured at construction.
     */
    override val url: String get() = fetchMessageBridgeUrl()
    override val fetchErrorEvent = "failedToFetchMessageBridge"
    override val fetchEvent = EventType.FETCH_MESSAGE_BRIDGE_SUCCESS

    override val lastModifiedEvent = EventType.UPDATE_MESSAGE_BRIDGE_SUCCESS

    /**
     * Loading starts only after every override above has been assigned; placing this earlier would
     * read unset properties.
     */
    init {
        loadAsset()
    }

    /**
     * Creates instances of [PersistedMessageBridgePrecondition] and keeps track of the shared one.
     */
    companion object Factory {
        private var instance: PersistedMessageBridgePrecondition? = null

        /**
         * Creates a new [PersistedMessageBridgePrecondition].
         * It is kept as the shared instance if there isn't one already.
         */
        @Synchronized
        fun createInstance(parentComponent: Component?): PersistedMessageBridgePrecondition {
            val thisInstance = PersistedMessageBridgePrecondition(parentComponent)
            // The first instance created becomes the shared one; every call still returns its own
            // new instance.
            if (instance == null) {
                instance = thisInstance
            }

            return thisInstance
        }

        /**
         * Clears the shared instance.
         */
        fun reset() {
            instance = null
        }

        /**
         * Returns the shared instance, creating it first if there isn't one already.
         * A non-null [parentComponent] is set on the shared instance.
         */
        @Deprecated(message = "use the createInstance method to create an instance")
        @JvmStatic
        fun getOrCreate(parentComponent: Component? = null): PersistedMessageBridgePrecondition {
            // Reading and writing the shared instance here is not synchronized, unlike
            // createInstance.
            if (instance == null) {
                createInstance(parentComponent)
            }

            // A null argument keeps the shared instance's current parent rather than clearing it.
            if (parentComponent != null) {
                instance?.parentComponent = parentComponent
            }

            // Non-null here because createInstance stores its instance whenever none is shared.
            return instance!!
        }
    }

    private fun fetchMessageBridgeUrl(): String {
        // Get a [ConfigManager] instance to make access to the [Configuration] object
        val configManager = configManager ?: ConfigManager.getOrCreate(parentComponent)

        // Get the current config file from the manager
        val configFile: ConfigFile? = configManager.loadAsset()

        // Get the configuration
        val configuration: Configuration? = configFile?.configuration

        // Extract and parse the [MessageBridge] [Url] from the [ConfigFile] content.
        // If it's not available then it falls back to the default url
        return configuration?.assets
            // find [assets]
            ?.findUrls(ConfigConstants.UrlNames.Assets.MessageBridge)
            ?.urls
            // find [alternative]
            ?.findUrl(
                alternative = klarnaComponent?.resourceEndpoint?.getAlternative(),
                environment = klarnaComponent?.environment?.value,
                region = klarnaComponent?.region?.value
            )
            // extract [endpoint]
            ?.endpoint
            // string format the extracted [assets] url
            ?.toUrlString()
            ?: "https://cdn.example/mobile-sdk/mobile-js-snippet/v1/app.min.js"
    }
}
