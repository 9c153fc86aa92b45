/*
 * Defines a fixed scale of density-independent sizes, from 0 to 344 dp, that theme code can hand
 * out as one value instead of scattering literal dp numbers.
 */
package fr.valnodor.aoc2.designsystem.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Every field has a default, so AocDimens() yields the whole scale, and as a data class
 * copy(dimens16 = 18.dp) swaps one entry while keeping the rest. Each name states its default, for
 * example dimensHalf is 0.5 dp, so an override keeps the name but no longer matches its number.
 */
data class AocDimens(
    val dimens0: Dp = 0.dp,
    val dimensHalf: Dp = 0.5f.dp,
    val dimens1: Dp = 1.dp,
    val dimens2: Dp = 2.dp,
    val dimens3: Dp = 3.dp,
    val dimens4: Dp = 4.dp,
    val dimens5: Dp = 5.dp,
    val dimens6: Dp = 6.dp,
    val dimens8: Dp = 8.dp,
    val dimens10: Dp = 10.dp,
    val dimens12: Dp = 12.dp,
    val dimens14: Dp = 14.dp,
    val dimens16: Dp = 16.dp,
    val dimens20: Dp = 20.dp,
    val dimens24: Dp = 24.dp,
    val dimens30: Dp = 30.dp,
    val dimens32: Dp = 32.dp,
    val dimens34: Dp = 34.dp,
    val dimens36: Dp = 36.dp,
    val dimens40: Dp = 40.dp,
    val dimens42: Dp = 42.dp,
    val dimens48: Dp = 48.dp,
    val dimens52: Dp = 52.dp,
    val dimens54: Dp = 54.dp,
    val dimens55: Dp = 55.dp,
    val dimens58: Dp = 58.dp,
    val dimens60: Dp = 60.dp,
    val dimens62: Dp = 62.dp,
    val dimens64: Dp = 64.dp,
    val dimens71: Dp = 71.dp,
    val dimens72: Dp = 72.dp,
    val dimens92: Dp = 92.dp,
    val dimens109: Dp = 109.dp,
    val dimens114: Dp = 114.dp,
    val dimens116: Dp = 116.dp,
    val dimens128: Dp = 128.dp,
    val dimens171: Dp = 171.dp,
    val dimens200: Dp = 200.dp,
    val dimens344: Dp = 344.dp
)
