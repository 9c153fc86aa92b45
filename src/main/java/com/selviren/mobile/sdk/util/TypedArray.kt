/*
 * Reads optional XML attributes from a TypedArray, returning null whenever the attribute is
 * absent. Enum attributes are stored as integers and mapped by ordinal, so the order of integer
 * values must follow each enum's declaration order.
 */
package com.selviren.mobile.sdk.util

import android.content.res.TypedArray
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.api.KlarnaTheme

internal fun TypedArray.getStringAttribute(index: Int): String? {
    return if (hasValue(index)) getString(index) else null
}

internal fun TypedArray.getEnvironmentAttribute(index: Int): KlarnaEnvironment? {
    return if (hasValue(index)) {
        // The default 0 is not relied on because hasValue was checked first; the range test turns
        // values such as -1 or values().size into null instead of an index exception.
        val value = getInt(index, 0)
        if (value >= 0 && value < KlarnaEnvironment.values().size) {
            KlarnaEnvironment.values()[value]
        } else null
    } else null
}

internal fun TypedArray.getRegionAttribute(index: Int): KlarnaRegion? {
    return if (hasValue(index)) {
        val value = getInt(index, 0)
        // Same ordinal mapping as the environment attribute: with N constants only 0 to N-1 map to
        // a value.
        if (value >= 0 && value < KlarnaRegion.values().size) {
            KlarnaRegion.values()[value]
        } else null
    } else null
}

internal fun TypedArray.getResourceEndpointAttribute(index: Int): KlarnaResourceEndpoint? {
    return if (hasValue(index)) {
        val value = getInt(index, 0)
        if (value >= 0 && value < KlarnaResourceEndpoint.values().size) {
            KlarnaResourceEndpoint.values()[value]
        } else null
    } else null
}

internal fun TypedArray.getThemeAttribute(index: Int): KlarnaTheme? {
    return if (hasValue(index)) {
        val value = getInt(index, 0)
        if (value >= 0 && value < KlarnaTheme.values().size) {
            KlarnaTheme.values()[value]
        } else null
    } else null
}
