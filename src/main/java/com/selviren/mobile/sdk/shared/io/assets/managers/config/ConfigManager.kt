/*
 * Loads the SDK configuration file through the remote asset loader base and applies its settings
 * to logging, analytics and WebView debugging. The class wires a serializer, updater, local loader
 * and persisted loader around one asset file, and gives the base class the URL, keys and analytics
 * events to use. Construction starts loading at once. When the base reports a loaded asset,
 * onAssetLoaded passes the parsed file to four steps, each guarded so that a failure in one is
 * logged without stopping the others. A companion object keeps one shared instance, created lazily
 * by get and dropped by clear.
 */
package com.selviren.mobile.sdk.shared.io.assets.managers.config

import android.webkit.WebView
import com.selviren.mobile.DebugManager
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile
import com.selviren.mobile.sdk.core.io.configuration.model.config.toKlarnaAccessLevel
import com.selviren.mobile.sdk.core.io.configuration.model.config.toKlarnaLoggingLevel
import com.selviren.mobile.sdk.analytics.logging.AnalyticsEventLogger
import com.selviren.mobile.sdk.analytics.logging.LogEvents.EventType
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.asset.fetch.AssetData
import com.selviren.mobile.sdk.asset.fetch.AssetFile
import com.selviren.mobile.sdk.asset.fetch.AssetLoader
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.core.storage.asset.fetch.RemoteAssetLoader
import com.selviren.mobile.sdk.asset.loader.AssetLoader as AssetFileLoader
import com.selviren.mobile.sdk.asset.loader.ConfigFileLoader
import com.selviren.mobile.sdk.shared.io.assets.managers.config.persisted.PersistedConfigLoader
import com.selviren.mobile.sdk.serialization.ConfigFileSerializer
import com.selviren.mobile.sdk.serialization.JsonSerializer
import com.selviren.mobile.sdk.asset.update.AssetUpdater
import com.selviren.mobile.sdk.asset.update.ConfigFileUpdater
import com.selviren.mobile.sdk.logging.KlarnaLog
import com.selviren.mobile.sdk.logging.LogModifier
import com.selviren.mobile.sdk.logging.logDebug
import com.selviren.mobile.sdk.logging.logError
import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic

internal class ConfigManager : RemoteAssetLoader<ConfigFile> {

    /**
     * Kotlin runs the property initializers below before this body, so loadAsset sees the
     * serializer, updater and loaders already set; only the superclass constructor runs earlier.
     */
    private constructor(component: Component?) : super(component) {
        loadAsset()
    }

    override var assetFile: AssetFile = AssetFile.ConfigJson

    override val url: String
        get() {
            // Falls back to the default endpoint's config URL when the component, its resource
            // endpoint or that endpoint's configUrl is null.
            val url = klarnaComponent?.resourceEndpoint?.configUrl
                ?: KlarnaResourceEndpoint.default.configUrl
            return url
        }

    override var remoteSource: JsonSerializer<ConfigFile> = ConfigFileSerializer(this)

    /**
     * Declared after remoteSource and assetFile because initializers run top to bottom, and both
     * are passed in here and to localSource.
     */
    override var persistence: AssetUpdater<ConfigFile> = ConfigFileUpdater(this, remoteSource, assetFile)

    override var localSource: AssetFileLoader<ConfigFile> = ConfigFileLoader(this, remoteSource, assetFile)

    override var cachedEntry: AssetLoader<Precondition>? = PersistedConfigLoader.createInstance(this)

    override val analyticsEvent: EventType = EventType.LOADED_PERSISTED_CONFIG_SUCCESS

    override val persistenceKey: String = "failedToLoadPersistedConfig"

    override val fetchErrorEvent: String = "failedToFetchConfig"

    override val fetchEvent: EventType = EventType.FETCH_CONFIG_SUCCESS

    override val lastModifiedEvent: EventType = EventType.UPDATE_CONFIG_SUCCESS

    override fun onAssetLoaded(assetData: AssetData<ConfigFile>?) {
        super.onAssetLoaded(assetData)

        // Nothing is applied when the asset data or its file is null, while the base class still
        // receives the call first.
        assetData?.data?.let { configFile ->
            applyWebViewDebugging(configFile)
            updateAnalyticsLogLevel(configFile)
            updateConsoleLevels(configFile)
            // Runs last, so any override's logging level and access level are applied after the
            // config's own console level and privacy values.
            applyConfigOverrides(configFile)
        }
    }

    private fun applyConfigOverrides(configFile: ConfigFile?) {
        try {
            // A null at any step of this chain, including no applicable overrides, leaves the
            // logging settings untouched.
            val configOverrides = configFile?.configuration?.overrides?.getApplicableOverrides()
            configOverrides?.consoleLevelOverride?.let { consoleLevelOverride ->
                KlarnaLog.updateLoggingLevel(consoleLevelOverride, LogModifier.OVERRIDE)
            }
            configOverrides?.consoleAccessOverride?.let { consoleAccessOverride ->
                KlarnaLog.setAccessLevel(consoleAccessOverride)
            }
        } catch (e: Throwable) {
            logError("Failed to apply config overrides, exception: ${e.message}")
        }
    }

    /**
     * Update analytics log level based on config value.
     */
    private fun updateAnalyticsLogLevel(configFile: ConfigFile?) {
        try {
            configFile?.configuration?.featureToggles?.analytics?.logLevel?.let { analyticsLogLevel ->
                AnalyticsEventLogger.setLogLevel(analyticsLogLevel)
            }
        } catch (e: Throwable) {
            logError("Failed to update analytics logging level, exception: ${e.message}")
        }
    }

    private fun updateConsoleLevels(configFile: ConfigFile?) {
        // The level and privacy settings sit in separate try blocks, so a failed level conversion
        // does not stop the privacy setting from being applied.
        try {
            configFile?.configuration?.debugToggles?.console?.level?.let { level ->
                KlarnaLog.updateLoggingLevel(level.toKlarnaLoggingLevel(), LogModifier.CONFIG)
            }
        } catch (e: Throwable) {
            logError("Failed to update console logging level, exception: ${e.message}")
        }
        try {
            configFile?.configuration?.debugToggles?.console?.privacy?.let { privacy ->
                KlarnaLog.setAccessLevel(privacy.toKlarnaAccessLevel())
            }
        } catch (e: Throwable) {
            logError("Failed to update console access level, exception: ${e.message}")
        }
    }

    /**
     * Enable WebView contents debugging if config value is true and SDK debugging is enabled.
     */
    private fun applyWebViewDebugging(configFile: ConfigFile?) {
        try {
            if (DebugManager.DebugSettings.isDebugEnabled()) {
                // Only a true flag calls setWebContentsDebuggingEnabled, so this step can switch
                // WebView debugging on but never off.
                configFile?.configuration?.debugToggles?.android?.makeWebViewsDebuggable?.let { makeWebViewsDebuggable ->
                    if (makeWebViewsDebuggable) {
                        logDebug("Enabling WebView contents debugging.")
                        // The inner try keeps a failure of the WebView call apart from a failure
                        // to read the debug setting or the config value.
                        try {
                            WebView.setWebContentsDebuggingEnabled(makeWebViewsDebuggable)
                        } catch (e: Throwable) {
                            logError("Failed to set web contents debugging enabled, exception: ${e.message}")
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            logError("Failed to read web contents debugging feature, exception: ${e.message}")
        }
    }

    companion object {

        /**
         * Variable that holds the instance of [ConfigManager]
         */
        private var instance: ConfigManager? = null

        /**
         * Interface for creating singleton of [ConfigManager]
         * @param component the parent component of the [ConfigManager]
         * @return the singleton instance of [ConfigManager]
         */
        @Deprecated(
            message = "Use SdkComponent.configManager interface to get instance",
            replaceWith = ReplaceWith("configManager")
        )
        @JvmStatic
        fun get(component: Component? = null): ConfigManager {
            if (instance == null) {
                create(component)
            }

            // A null component keeps the current parent. For example, get(a) followed by get()
            // leaves a as the parent, while get(b) replaces it with b.
            if (component != null) {
                instance?.parentComponent = component
            }

            return instance!!
        }

        @Synchronized
        fun create(component: Component?): ConfigManager {
            return ConfigManager(component).apply {
                // The check under the lock keeps the first stored instance. A later call still
                // constructs a new ConfigManager, which starts its own load, and returns it
                // without storing it.
                if (instance == null) {
                    instance = this
                }
            }
        }

        /**
         * After this, the next get constructs a new ConfigManager, which loads the asset again.
         */
        internal fun clear() {
            instance = null
        }
    }
}
