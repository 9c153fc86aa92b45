package com.selviren.mobile.sdk.api

/**
 * Backend environment the components talk to.
 */
enum class KlarnaEnvironment(val value: String) {
    /**
     * value is the lowercase text form of each environment.
     */
    PRODUCTION("production"),
    PLAYGROUND("playground"),
    STAGING("staging")
}
