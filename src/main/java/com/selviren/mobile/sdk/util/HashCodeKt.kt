/*
 * Returns the receiver's hash code as decimal text, so 42 becomes "42".
 */
package com.selviren.mobile.sdk.util

internal fun Any.toHashString(): String {
    return this.hashCode().toString()
}
