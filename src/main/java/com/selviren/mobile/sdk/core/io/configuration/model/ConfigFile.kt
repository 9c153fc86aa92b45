/*
 * Models the SDK's remote configuration as nested nullable data classes, so a section that is
 * missing reads as null. Readers walk down from ConfigFile. Card scanning is checked through the
 * feature toggles. Asset urls sit in Configuration.assets, one entry per asset name. Console
 * overrides are chosen for the running SDK version through ConfigOverrides.
 */
package com.selviren.mobile.sdk.core.io.configuration.model

import com.selviren.mobile.sdk.analytics.logging.LogEvents.LogLevel
import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.core.io.configuration.AccessLevel
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.ConfigEndpoint
import com.selviren.mobile.sdk.util.DeviceInfo

/**
 * The SDK's remote configuration (config.json): asset urls, feature and debug toggles.
 */
internal data class ConfigFile(
    val meta: ConfigMeta?,
    val configuration: Configuration?
) {
    /**
     * Only an explicit true enables scanning. A missing configuration, a missing toggle or a null
     * enabled flag all give false.
     */
    fun isCardScanningEnabled(): Boolean = configuration?.featureToggles?.cardScanning?.enabled == true
}

internal data class ConfigMeta(val version: String?)

internal data class Configuration(
    val assets: List<ConfigAssetUrls>?,
    val overrides: ConfigOverrides?,
    val featureToggles: FeatureToggles?,
    val debugToggles: DebugToggles?
)

/**
 * The urls of one asset, one for each endpoint alternative, environment and region.
 */
internal data class ConfigAssetUrls(val name: String, val urls: List<ConfigUrl>?)

internal data class ConfigUrl(
    val alternative: String?,
    val environment: String?,
    val region: String?,
    val endpoint: ConfigEndpoint?
)

/**
 * Entries are tried in list order, so whichever entry matches first wins, even over a later
 * version-specific one. For example, entries [{sdkVersions: null}, {sdkVersions: [current
 * version]}] give the first entry. A null entries list gives no override.
 */
internal data class ConfigOverrides(val entries: List<ConfigOverride>?) {
    /**
     * The first override made for this SDK version, or for every version.
     */
    fun getApplicableOverrides(): ConfigOverride? =
        entries?.firstOrNull { it.sdkVersions == null || DeviceInfo.getSdkVersion() in it.sdkVersions }
}

internal data class ConfigOverride(
    val sdkVersions: List<String>?,
    val consoleLevelOverride: KlarnaLoggingLevel?,
    val consoleAccessOverride: AccessLevel?
)

internal data class FeatureToggles(val analytics: AnalyticsToggle?, val cardScanning: FeatureToggle?)

internal data class AnalyticsToggle(val logLevel: LogLevel?)

/**
 * A null enabled flag counts the same as false for the card scanning check above.
 */
internal data class FeatureToggle(val enabled: Boolean?)

internal data class DebugToggles(val console: ConsoleToggles?, val android: AndroidToggles?)

internal data class ConsoleToggles(val level: String?, val privacy: String?)

internal data class AndroidToggles(val makeWebViewsDebuggable: Boolean?)

internal object ConfigConstants {
    object UrlNames {
        object Assets {
            const val KpWrapper = "kpWrapper"
        }
    }
}
