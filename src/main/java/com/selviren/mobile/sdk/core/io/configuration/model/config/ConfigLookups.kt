package com.selviren.mobile.sdk.core.io.configuration.model.config

import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.core.io.configuration.AccessLevel
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigAssetUrls
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigUrl

/**
 * The first asset whose name matches exactly, letter case included, wins. Null when none matches.
 */
internal fun List<ConfigAssetUrls>.findUrls(name: String): ConfigAssetUrls? = firstOrNull { it.name == name }

/**
 * The url for the endpoint alternative, environment and region; a null criterion matches any.
 */
internal fun List<ConfigUrl>.findUrl(
    alternative: KlarnaResourceEndpoint.Alternative?,
    environment: String?,
    region: String?
): ConfigUrl? = firstOrNull {
    (alternative == null || it.alternative == alternative.wrapperName) &&
        (environment == null || it.environment == environment) &&
        (region == null || it.region == region)
}

/**
 * "off", "error" or "verbose" in any letter case; anything else is the default level.
 */
internal fun String.toKlarnaLoggingLevel(): KlarnaLoggingLevel =
    KlarnaLoggingLevel.values().firstOrNull { it.name.equals(this, ignoreCase = true) } ?: KlarnaLoggingLevel.default

/**
 * Only "public", in any letter case, gives Public. Every other text gives Private.
 */
internal fun String.toKlarnaAccessLevel(): AccessLevel =
    if (equals(AccessLevel.Public.name, ignoreCase = true)) AccessLevel.Public else AccessLevel.Private
