/*
 * A weak reference compared by its referent: two references are equal when their referents are
 * equal or share a hash code, so two cleared references compare equal.
 */
package com.selviren.mobile.sdk.util

import java.lang.ref.WeakReference

internal class EqualityWeakReference<T>(referent: T) : WeakReference<T>(referent) {
    override fun equals(other: Any?): Boolean {
        if (other !is WeakReference<*>) {
            return false
        }
        return (get() == other.get() || (get()?.hashCode() ?: 0) == (other.get()?.hashCode() ?: 0))
    }

    override fun hashCode(): Int {
        return get()?.hashCode() ?: super.hashCode()
    }
}
