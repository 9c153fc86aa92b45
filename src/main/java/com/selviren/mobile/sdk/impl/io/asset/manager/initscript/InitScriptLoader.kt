/*
 * Fetches, persists and loads the init script as a String by handing init-script-specific
 * serializer, updater, local loader and precondition objects to the base FetchableAssetLoader. One
 * serializer instance is shared by the updater and the local loader, so they use the same data
 * form. Kotlin runs property initializers top to bottom and then the init block, so every override
 * is set before the load that construction starts. The companion keeps the first loader built as a
 * shared instance, which the deprecated getOrCreate path returns. getUrl reads the config to
 * choose the fetch address.
 */
package com.selviren.mobile.sdk.impl.io.asset.manager.initscript

import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toUrlString
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrl
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrls
import com.selviren.mobile.sdk.analytics.logging.EventType
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.impl.io.asset.fetch.AssetLoader
import com.selviren.mobile.sdk.impl.io.asset.fetch.FetchableAssetLoader
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.impl.io.asset.loader.LocalAssetLoader
import com.selviren.mobile.sdk.impl.io.asset.loader.LocalInitScriptLoader
import com.selviren.mobile.sdk.shared.io.assets.managers.config.ConfigManager
import com.selviren.mobile.sdk.precondition.initscript.PersistedInitScriptPrecondition
import com.selviren.mobile.sdk.serialization.JsonSerializer
import com.selviren.mobile.sdk.serialization.PassthroughSerializer
import com.selviren.mobile.sdk.asset.update.AssetUpdater
import com.selviren.mobile.sdk.asset.update.InitScriptUpdater
import kotlin.jvm.JvmStatic

/**
 * This class is used to fetch, persist and load the init script.
 *
 * @param parentComponent defines which [Component] that initiated the request
 */
internal class InitScriptLoader private constructor(parentComponent: Component?) : FetchableAssetLoader<String>(parentComponent) {

    override var assetFile: AssetFile = AssetFile.WrapperInitScript

    override var remoteSource: JsonSerializer<String> = PassthroughSerializer(this)

    /**
     * This and the next initializer read remoteSource and assetFile, so those two must stay
     * declared above them or they would still be null here.
     */
    override var persistence: AssetUpdater<String> = InitScriptUpdater(this, remoteSource, assetFile)

    override var localSource: LocalAssetLoader<String> = LocalInitScriptLoader(this, remoteSource, assetFile)

    override var precondition: AssetLoader<Precondition>? = PersistedInitScriptPrecondition.createInstance(this)

    override val analyticsEvent: EventType = EventType.LOADED_PERSISTED_INIT_SCRIPT_SUCCESS

    override val persistenceKey: String = "failedToLoadPersistedInitScript"

    override val fetchFailureKey: String = "failedToFetchInitScript"

    override val fetchSuccessState: EventType = EventType.FETCH_INIT_SCRIPT_SUCCESS

    override val updateSuccessState: EventType = EventType.UPDATE_INIT_SCRIPT_SUCCESS

    companion object Factory {

        /**
         * Only createInstance sets this, and only while it is null; clearInstance resets it, and
         * getOrCreate reads it.
         */
        private var instance: InitScriptLoader? = null

        // Always builds a new loader; only the first one is kept as the shared instance.
        @Synchronized
        fun createInstance(parentComponent: Component?): InitScriptLoader {
            val loader = InitScriptLoader(parentComponent)
            if (instance == null) {
                this.instance = loader
            }
            return loader
        }

        fun clearInstance() {
            // Only the shared reference is dropped; loaders already returned are untouched, and
            // the next createInstance stores its new loader here.
            this.instance = null
        }

        @Deprecated("use the createInstance method to create an instance")
        @JvmStatic
        fun getOrCreate(parentComponent: Component? = null): InitScriptLoader {
            // When no shared instance exists, createInstance stores the loader it builds, so the
            // instance!! below finds it.
            if (instance == null) {
                createInstance(parentComponent)
            }
            // A non-null parent replaces the parent of an existing shared loader, while null
            // leaves it as it is: getOrCreate(a) and then getOrCreate(b) return the same loader,
            // now with parent b.
            if (parentComponent != null) {
                instance?.parentComponent = parentComponent
            }
            return instance!!
        }
    }

    init {
        // Each construction starts a load, so every createInstance call loads the asset, not just
        // the first one.
        loadAsset()
    }

    // Falls back to the default init script URL when the config does not provide one.
    public override fun getUrl(): String {
        // Uses the injected configManager when present, otherwise the shared ConfigManager for
        // this loader's parent.
        val config = (configManager ?: ConfigManager.getOrCreate(parentComponent)).loadAsset()
        val urlList = config?.configuration?.assets?.findUrls(ConfigConstants.UrlNames.Assets.InitScript)?.urls
        // The URL is chosen by the component's alternative resource endpoint, environment and
        // region. A null anywhere in the chain (no config, no init-script entry, no matching URL)
        // leads to the default below.
        val url = urlList?.findUrl(klarnaComponent?.resourceEndpoint?.alternative, klarnaComponent?.environment?.value, klarnaComponent?.region?.value)
        val urlString = url?.endpoint?.toUrlString()
        return urlString ?: return "https://assets.example/mobile-sdk/wrapper-init-script/v1/script/WrapperInitScript.js"
    }
}
