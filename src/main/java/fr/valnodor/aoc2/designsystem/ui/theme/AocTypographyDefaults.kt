/*
 * Holds the defaults that the text styles are built from: one font family, plus three objects of
 * sp values keyed by style name for size, line height and letter spacing. A style pairs its
 * entries across the objects by name. For example, bodyLarge_XSAIIZE is 16 sp text on a 24 sp line
 * with 0.25 sp letter spacing.
 */
package fr.valnodor.aoc2.designsystem.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import fr.valnodor.aoc2.designsystem.R

/**
 * Font of every design-system text style: the app's Roboto.
 */
val aocFontFamily = FontFamily(Font(R.font.roboto_regular))

/**
 * Default font sizes of the text styles of AocTypography.
 */
object FontSizeDefault {
    val headlineXXLarge_XSAIIZE = 32.sp
    val headlineXLarge_XSAIIZE = 28.sp
    val headlineLarge_XSAIIZE = 24.sp
    val headlineMedium_XSAIIZE = 20.sp
    val headlineSmall_XSAIIZE = 18.sp
    val labelExtraLarge_XSAIIZE = 18.sp
    val labelLarge_XSAIIZE = 16.sp
    val labelMedium_XSAIIZE = 14.sp
    val labelSmall_XSAIIZE = 12.sp
    val labelExtraSmall_XSAIIZE = 10.sp
    val labelVariantLarge_XSAIIZE = 16.sp
    val labelVariantMedium_XSAIIZE = 14.sp
    val labelVariantSmall_XSAIIZE = 12.sp
    // The label, label variant and body styles share their sizes of 16, 14 and 12 sp, and
    // LineHeightDefault gives all three families the same line heights of 24, 20 and 16 sp.
    val bodyLarge_XSAIIZE = 16.sp
    val bodyMedium_XSAIIZE = 14.sp
    val bodySmall_XSAIIZE = 12.sp
}

/**
 * Default line heights of the text styles of AocTypography.
 */
object LineHeightDefault {
    /**
     * Headline line heights are the size plus 8 sp down to headlineMedium (20 sp on 28 sp).
     * headlineSmall adds 6 sp (18 sp on 24 sp).
     */
    val headlineXXLarge_XSAIIZE = 40.sp
    val headlineXLarge_XSAIIZE = 36.sp
    val headlineLarge_XSAIIZE = 32.sp
    val headlineMedium_XSAIIZE = 28.sp
    val headlineSmall_XSAIIZE = 24.sp
    val labelExtraLarge_XSAIIZE = 24.sp
    val labelLarge_XSAIIZE = 24.sp
    val labelMediumLarge_XSAIIZE = 22.sp
    val labelMedium_XSAIIZE = 20.sp
    val labelSmall_XSAIIZE = 16.sp
    val labelExtraSmall_XSAIIZE = 14.sp
    val labelVariantLarge_XSAIIZE = 24.sp
    val labelVariantMedium_XSAIIZE = 20.sp
    val labelVariantSmall_XSAIIZE = 16.sp
    val bodyLarge_XSAIIZE = 24.sp
    val bodyMedium_XSAIIZE = 20.sp
    val bodySmall_XSAIIZE = 16.sp
}

/**
 * Default letter spacings of the text styles of AocTypography.
 */
object LetterSpacingDefault {
    /**
     * Headlines keep 0 spacing, labels 0.1 sp and body styles 0.25 sp. Because the unit is sp, the
     * spacing scales with the user's font scale just like the size.
     */
    val headlineXLarge_XSAIIZE = 0.sp
    val headlineLarge_XSAIIZE = 0.sp
    val headlineMedium_XSAIIZE = 0.sp
    val headlineSmall_XSAIIZE = 0.sp
    val labelExtraLarge_XSAIIZE = 0.1.sp
    val labelLarge_XSAIIZE = 0.1.sp
    val labelMedium_XSAIIZE = 0.1.sp
    val labelSmall_XSAIIZE = 0.1.sp
    val labelExtraSmall_XSAIIZE = 0.1.sp
    val labelVariantLarge_XSAIIZE = 0.1.sp
    val labelVariantMedium_XSAIIZE = 0.1.sp
    val labelVariantSmall_XSAIIZE = 0.1.sp
    val bodyLarge_XSAIIZE = 0.25.sp
    val bodyMedium_XSAIIZE = 0.25.sp
    val bodySmall_XSAIIZE = 0.25.sp
}
