package fr.valnodor.aoc2.designsystem.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colour palette of the design system; a theme can swap any colour through the constructor or
 * copy().
 */
data class AocColors(
    val primary: Color = Color(0xFF000000),
    val black: Color = Color(0xFF000000),
    val white: Color = Color(0xFFFFFFFF),
    val red: Color = Color(0xFFE2001A),
    val green: Color = Color(0xFF1B5E20),
    val error: Color = Color(0xFFD32F2F),
    val grayBody: Color = Color(0xFF757575),
    val grayStroke: Color = Color(0xFFDDDDDD),
    val lightGray1: Color = Color(0xFFF5F5F5),
    val surfacePrimary: Color = Color(0xFFEEEEEE),
)
