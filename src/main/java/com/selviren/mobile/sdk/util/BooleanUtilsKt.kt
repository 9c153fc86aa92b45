/*
 * Null counts as neither, so both functions return false for it.
 */
package com.selviren.mobile.sdk.util

internal fun isFalse(expression: Boolean?): Boolean {
    return expression == false
}

internal fun isTrue(expression: Boolean?): Boolean {
    return expression == true
}
