package fr.valnodor.aoc2.designsystem.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing scale of the design system, from the small steps used inside components to the large
 * ones used between screen blocks.
 */
data class AocSpacings(
    val small: Dp = 8.dp,
    val smallS: Dp = 4.dp,
    val smallM: Dp = 8.dp,
    val smallL: Dp = 12.dp,
    val smallXL: Dp = 16.dp,
    val smallXXL: Dp = 24.dp,
    val largeXXS: Dp = 32.dp,
    val largeXXXL: Dp = 64.dp,
)
