/*
 * Gives three rounded-corner shapes whose radius doubles at each step, 4, 8 then 16 dp, on every
 * corner.
 */
package fr.valnodor.aoc2.designsystem.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

data class AocShape(
    val radiusS: RoundedCornerShape = RoundedCornerShape(4.dp),
    val radiusM: RoundedCornerShape = RoundedCornerShape(8.dp),
    val radiusL: RoundedCornerShape = RoundedCornerShape(16.dp),
)
