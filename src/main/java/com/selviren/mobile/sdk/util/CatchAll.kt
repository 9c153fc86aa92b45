package com.selviren.mobile.sdk.util

/**
 * The block's result, or null when it throws.
 */
internal inline fun <T> catchAll(block: () -> T): T? = try {
    block()
} catch (throwable: Throwable) {
    null
}
