package com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints

/**
 * A url of the configuration, given as scheme, host and path.
 */
internal data class ConfigEndpoint(val scheme: String?, val host: String, val path: String?)

/**
 * A null scheme means https, and a null path adds nothing after the host.
 */
internal fun ConfigEndpoint.toUrlString(): String = "${scheme ?: "https"}://$host${path.orEmpty()}"
