/*
 * Keeps one shared loader for the post-purchase wrapper, a string asset that a passthrough
 * serializer hands on unchanged, and supplies the path and URL it is read from. Construction wires
 * the serializer into an updater and a loader, attaches a message bridge built from this object,
 * then loads the asset right away. The companion holds the shared instance: createInstance and
 * obtain fill it, clearInstance empties it, and getWrapperPath finds the wrapper's file location
 * without needing any instance.
 */
package com.selviren.mobile.sdk.internal.storage.asset.manager.postpurchase

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toUrlString
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrl
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrls
import com.selviren.mobile.sdk.analytics.logging.EventType
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.internal.log.logError
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.internal.storage.asset.base.AssetLoader
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.internal.storage.asset.base.RemoteAssetLoader
import com.selviren.mobile.sdk.internal.storage.asset.loader.AssetLoaderInterface
import com.selviren.mobile.sdk.asset.loader.PostPurchaseWrapperLoader
import com.selviren.mobile.sdk.shared.io.assets.managers.config.ConfigManager
import com.selviren.mobile.sdk.internal.storage.asset.manager.wrapper.messagebridge.postpurchase.PostPurchaseMessageBridge
import com.selviren.mobile.sdk.serialization.JsonSerializer
import com.selviren.mobile.sdk.serialization.PassthroughSerializer
import com.selviren.mobile.sdk.asset.update.AssetUpdater
import com.selviren.mobile.sdk.asset.update.PostPurchaseWrapperUpdater
import java.io.File

/**
 * Represents the persisted PostPurchaseWrapper.
 *
 * This class is a singleton. The constructor is private.
 * Get an instance of this class via [PostPurchaseWrapper.obtain].
 *
 * The asset is loaded on creation.
 */
internal class PostPurchaseWrapper private constructor(parentComponent: Component?) :
    RemoteAssetLoader<String>(parentComponent) {

    override var assetFile: AssetFile = AssetFile.PostPurchaseWrapper

    /**
     * Declared before loader and requester because both receive it, together with assetFile;
     * moving it below them would hand them an uninitialized value.
     */
    override var messageHandler: JsonSerializer<String> = PassthroughSerializer(this)

    override var loader: AssetUpdater<String> =
        PostPurchaseWrapperUpdater(this, messageHandler, assetFile)

    override var requester: AssetLoaderInterface<String> =
        PostPurchaseWrapperLoader(this, messageHandler, assetFile)

    /**
     * The persistence key is the same string used as the load failure name.
     */
    override val persistenceKey: String get() = failureMessage

    override val analyticsEvent: EventType get() = loadedEvent

    /**
     * The bridge is created with this partly built loader, so only the fields declared above this
     * line are set when it receives it.
     */
    override var messageBridge: AssetLoader<Precondition>? = PostPurchaseMessageBridge.createInstance(this)

    private val loadedEvent = EventType.LOADED_PERSISTED_POSTPURCHASE_WRAPPER_SUCCESS

    private val failureMessage = "failedToLoadPersistedPostPurchaseWrapper"

    override val fetchErrorEvent: String? = "failedToFetchPostPurchaseWrapper"

    override val fetchEvent: EventType? = EventType.FETCH_POSTPURCHASE_WRAPPER_SUCCESS

    override val lastModifiedEvent: EventType? = EventType.UPDATE_POSTPURCHASE_WRAPPER_SUCCESS

    /**
     * Placed after every property initializer so that loadAsset runs with all overrides already
     * set; the superclass constructor runs earlier, before any of them are assigned.
     */
    init {
        loadAsset()
    }

    // Falls back to the default wrapper URL when the configuration has none
    override val url: String?
        get() {
            // An injected configManager is used first; otherwise the shared ConfigManager for the
            // parent component is obtained, and its loaded configuration may be null.
            val configurationFile = (configManager ?: ConfigManager.obtain(parentComponent)).loadAsset()
            val urls = configurationFile?.configuration?.assets?.findUrls(ConfigConstants.UrlNames.Assets.PostPurchaseWrapper)
            // Any null along these chains, such as a missing component, is passed to findUrl as
            // null.
            val useAlternative = klarnaComponent?.resourceEndpoint?.alternative
            val environment = klarnaComponent?.environment?.value
            val region = klarnaComponent?.region?.value

            return urls?.urls?.findUrl(useAlternative, environment, region)?.endpoint?.toUrlString()
                ?: "https://assets.example/mobile-sdk/mobile-sdk-postpurchase-wrapper/v1/index.html"
        }

    companion object {
        private var instance: PostPurchaseWrapper? = null

        /**
         * After this, the next obtain call builds and loads a fresh instance.
         */
        internal fun clearInstance() {
            instance = null
        }

        /**
         * Every call constructs and loads a new wrapper, but it becomes the shared instance only
         * while the field is empty, so a later call returns an object that obtain will not hand
         * out.
         */
        @Synchronized
        internal fun createInstance(parentComponent: Component?): PostPurchaseWrapper {
            val postPurchaseWrapper = PostPurchaseWrapper(parentComponent)
            if (instance == null) {
                instance = postPurchaseWrapper
            }
            return postPurchaseWrapper
        }

        /**
         * Returns the singleton instance of this class.
         * If it does not exist, it creates a new one, which loads the post purchase wrapper.
         *
         * @param parentComponent the parent component of the post purchase wrapper to be set, if given
         * @return the singleton instance of the post purchase wrapper
         */
        @JvmStatic
        @Deprecated(message = "use the createInstance method to create an instance")
        fun obtain(parentComponent: Component? = null): PostPurchaseWrapper {
            // The null check and the createInstance call are separate steps; createInstance keeps
            // only the first wrapper it stores, and the lines below read that stored one.
            if (instance == null) {
                createInstance(parentComponent)
            }

            // Update the parent component if one is given
            if (parentComponent != null) {
                // A non-null component also replaces the parent of an instance that already
                // existed, not just a newly made one.
                instance?.setParentComponent(parentComponent)
            }

            return instance!!
        }

        /**
         * Returns null when no application is registered or when resolving the file throws.
         */
        internal fun getWrapperPath(): String? {
            return KlarnaMobileSDKCommon.application?.applicationContext?.let { context ->
                try {
                    val assetFile = AssetFile.PostPurchaseWrapper
                    val file = File(context.filesDir, assetFile.fileName)

                    if (file.exists()) {
                        "file://" + file.absolutePath
                    } else {
                        "file:///android_asset/" + assetFile.resourceName
                    }
                } catch (t: Throwable) {
                    logError("Failed to get post purchase wrapper path, exception: ${t.message}")
                    null
                }
            }
        }
    }
}
