/*
 * Factories for WeakDelegate; the no-argument one types T as nullable.
 */
package com.selviren.mobile.sdk.util

fun <T> weakDelegate(): WeakDelegate<T?> {
    return WeakDelegate()
}

fun <T> weakDelegate(value: T): WeakDelegate<T> {
    return WeakDelegate(value)
}
