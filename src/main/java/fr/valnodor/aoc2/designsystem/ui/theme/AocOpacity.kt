/*
 * Names seven alpha steps, from fully opaque 1f down to transparent 0f, as overridable defaults.
 */
package fr.valnodor.aoc2.designsystem.ui.theme

data class AocOpacity(
    val opaque: Float = 1f,
    val veryHigh: Float = 0.95f,
    val high: Float = 0.75f,
    val medium: Float = 0.50f,
    val low: Float = 0.25f,
    val veryLow: Float = 0.10f,
    val transparent: Float = 0.00f,
)
