/*
 * Supplies the Kp wrapper HTML as a String asset by filling in the hooks of RemoteAssetLoader:
 * which file it is, how raw content is parsed, how it is read from and written to local storage,
 * which URL it comes from and which event keys report the outcomes. Construction ends by calling
 * loadAsset, so every new object starts a load as soon as its fields are set. The companion keeps
 * the first object built as the shared instance and gives the path of the cached HTML file in app
 * storage.
 */
package com.selviren.mobile.sdk.wrapper.kp

import com.selviren.mobile.sdk.analytics.logging.LogEvents.EventType
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.core.storage.asset.fetch.RemoteAssetLoader
import com.selviren.mobile.sdk.asset.fetch.AssetLoader as AssetManager
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.asset.loader.AssetLoader
import com.selviren.mobile.sdk.asset.loader.KpWrapperLoader
import com.selviren.mobile.sdk.asset.update.AssetUpdater
import com.selviren.mobile.sdk.asset.update.KpWrapperUpdater
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrl
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrls
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toUrlString
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.serialization.JsonSerializer
import com.selviren.mobile.sdk.serialization.PassthroughSerializer
import com.selviren.mobile.sdk.shared.io.assets.managers.config.ConfigManager
import com.selviren.mobile.sdk.wrapper.precondition.KpWrapperPrecondition
import java.io.File

/**
 * Loads the Kp wrapper (an HTML file) from file storage or from its remote URL.
 *
 * Use [getOrCreateInstance] to get the shared instance.
 */

internal class KpWrapper private constructor(parentComponent: Component?) : RemoteAssetLoader<String>(parentComponent) {

    override var assetFile: AssetFile = AssetFile.IndexHtml

    /**
     * assetFile and this parser sit above localSource and persistence because both initializers
     * read them; Kotlin runs property initializers top to bottom, so moving either below would
     * hand those objects an unset value.
     */
    override var remoteSource: JsonSerializer<String> =
        PassthroughSerializer(this)

    /**
     * The loader and the updater get the same parser instance and the same asset file, so reading
     * from storage and writing back use one parser and one file name.
     */
    override var localSource: AssetLoader<String> =
        KpWrapperLoader(
            parentComponent = this,
            parser = remoteSource,
            assetName = assetFile
        )

    override var persistence: AssetUpdater<String> =
        KpWrapperUpdater(
            component = this,
            parser = remoteSource,
            assetName = assetFile
        )

    override val persistenceKey: String = "failedToLoadPersistedKpWrapper"

    override val analyticsEvent: EventType = EventType.LOADED_PERSISTED_KP_WRAPPER_SUCCESS

    /**
     * The URL is recomputed on every access, and an injected configManager is preferred over
     * ConfigManager.get. The chain is null-safe, so a missing configuration, asset list, URL entry
     * or endpoint match all end in the literal below. The component's resource endpoint
     * alternative, environment and region choose among the listed URLs.
     */
    override val url: String
        get() {
            // Falls back to the default wrapper address when the configuration has no matching URL.
            return (configManager ?: ConfigManager.get(parentComponent)).loadAsset()
                ?.configuration?.assets?.findUrls(ConfigConstants.UrlNames.Assets.KpWrapper)?.urls
                ?.findUrl(
                    klarnaComponent?.resourceEndpoint?.alternative,
                    klarnaComponent?.environment?.value,
                    klarnaComponent?.region?.value
                )?.endpoint?.toUrlString() ?: "https://cdn.wrapper.example/mobile-sdk/payments-wrapper-v2/v1/index.html"
        }

    override val fetchErrorEvent: String = "failedToFetchKpWrapper"

    override val fetchEvent: EventType = EventType.FETCH_KP_WRAPPER_SUCCESS

    /**
     * Each KpWrapper built here also builds a new KpWrapperPrecondition, which runs its own load
     * in its constructor. Only the first such object becomes that class's stored instance.
     */
    override var cachedEntry: AssetManager<Precondition>? = KpWrapperPrecondition.createInstance(this)

    override val lastModifiedEvent: EventType = EventType.UPDATE_KP_WRAPPER_SUCCESS

    /**
     * This block is placed after every override so loadAsset runs with all of them set. Each
     * construction, including every createInstance call, starts a new load.
     */
    init {
        loadAsset()
    }

    companion object {
        private var instance: KpWrapper? = null

        /**
         * If no shared instance exists, one is built with the given component, and a non-null
         * component then replaces the shared instance's parentComponent. For example, a first call
         * with A builds and stores an instance. A later call with B returns that same instance,
         * now pointing to B, while a call with null leaves it on A.
         */
        @JvmStatic
        @Deprecated("use the createInstance method to create an instance")
        fun getOrCreateInstance(parentComponent: Component? = null): KpWrapper {
            if (instance == null) {
                createInstance(parentComponent)
            }
            parentComponent?.let {
                instance?.parentComponent = it
            }
            return instance!!
        }

        /**
         * This always builds and returns a fresh KpWrapper but stores it only when none is stored
         * yet. Being synchronized, two concurrent createInstance calls cannot both store their
         * object.
         */
        @Synchronized
        fun createInstance(parentComponent: Component?): KpWrapper {
            val kpWrapper = KpWrapper(parentComponent)
            if (instance == null) {
                instance = kpWrapper
            }
            return kpWrapper
        }

        /**
         * Dropping the shared reference makes the next getOrCreateInstance build a new one;
         * objects already handed out keep their state.
         */
        fun clearInstance() {
            instance = null
        }

        /**
         * This only builds the absolute path of the IndexHtml file under the app's files directory
         * and does not check that the file exists. It returns null when no application is set, or
         * when any throwable is raised, in which case the throwable is logged.
         */
        fun getCacheFilePath(): String? {
            return try {
                KlarnaMobileSDKCommon.application?.applicationContext?.let {
                    File(it.filesDir, AssetFile.IndexHtml.fileName).absolutePath
                }
            } catch (e: Throwable) {
                logError("Failed to open kp wrapper file, exception: ${e.message}")
                null
            }
        }
    }
}
