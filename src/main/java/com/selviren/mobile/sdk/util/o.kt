package com.selviren.mobile.sdk.util

/**
 * [WeakDelegate] under the name the root and download components use.
 */
internal typealias o<T> = WeakDelegate<T>
