/*
 * Collects the app's named text styles into one immutable value, each a Compose TextStyle built
 * from the shared aocFontFamily and from tokens read off FontSizeDefault, LetterSpacingDefault and
 * LineHeightDefault. Font weight follows the group: Black for the largest headline, Normal for the
 * other headlines, the labels and the one-off styles, Medium for label variants, Light for plain
 * body text, and Bold for the bold, button and see-more styles. Because every property has a
 * default, a bare AocTypography() yields the whole set. copy(...) replaces single styles and keeps
 * the rest. A token edited in one of those objects changes every style that reads it.
 */
package fr.valnodor.aoc2.designsystem.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Defaults are evaluated once, when each instance is constructed, and equality compares every
 * style. Several styles borrow tokens from another group rather than their own. For example,
 * bodyLargeBold takes the labelLarge size and the labelVariantLarge line height, and bodyButton
 * pairs the bodySmall size with labelLarge spacing. Editing a label token therefore also moves
 * these body styles. bodyLargeBold and bodyBold set no letterSpacing, so it stays
 * TextUnit.Unspecified and whatever style they are merged with supplies it. Giving them a spacing
 * token would change their look wherever they are merged.
 */
data class AocTypography(

    // headline
    val headlineXXLarge: TextStyle = TextStyle(
        fontSize = FontSizeDefault.headlineXXLarge_XSAIIZE,
        fontWeight = FontWeight.Black,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.bodyMedium_XSAIIZE,
        lineHeight = LineHeightDefault.headlineXXLarge_XSAIIZE
    ),

    val headlineXLarge: TextStyle = TextStyle(
        fontSize = FontSizeDefault.headlineXLarge_XSAIIZE,
        fontWeight = FontWeight.Normal,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.headlineXLarge_XSAIIZE,
        lineHeight = LineHeightDefault.headlineXLarge_XSAIIZE
    ),

    val headlineLarge: TextStyle = TextStyle(
        fontSize = FontSizeDefault.headlineLarge_XSAIIZE,
        fontWeight = FontWeight.Normal,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.headlineLarge_XSAIIZE,
        lineHeight = LineHeightDefault.headlineLarge_XSAIIZE
    ),

    val headlineMedium: TextStyle = TextStyle(
        fontSize = FontSizeDefault.headlineMedium_XSAIIZE,
        fontWeight = FontWeight.Normal,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.headlineMedium_XSAIIZE,
        lineHeight = LineHeightDefault.headlineMedium_XSAIIZE
    ),

    val headlineSmall: TextStyle = TextStyle(
        fontSize = FontSizeDefault.headlineSmall_XSAIIZE,
        fontWeight = FontWeight.Normal,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.headlineSmall_XSAIIZE,
        lineHeight = LineHeightDefault.headlineSmall_XSAIIZE
    ),

    // label
    val labelExtraLarge: TextStyle = TextStyle(
        fontSize = FontSizeDefault.labelExtraLarge_XSAIIZE,
        fontWeight = FontWeight.Normal,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.labelExtraLarge_XSAIIZE,
        lineHeight = LineHeightDefault.labelExtraLarge_XSAIIZE
    ),

    val labelLarge: TextStyle = TextStyle(
        fontSize = FontSizeDefault.labelLarge_XSAIIZE,
        fontWeight = FontWeight.Normal,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.labelLarge_XSAIIZE,
        lineHeight = LineHeightDefault.labelLarge_XSAIIZE
    ),

    val labelMedium: TextStyle = TextStyle(
        fontSize = FontSizeDefault.labelMedium_XSAIIZE,
        fontWeight = FontWeight.Normal,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.labelMedium_XSAIIZE,
        lineHeight = LineHeightDefault.labelMedium_XSAIIZE
    ),

    val labelSmall: TextStyle = TextStyle(
        fontSize = FontSizeDefault.labelSmall_XSAIIZE,
        fontWeight = FontWeight.Normal,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.labelSmall_XSAIIZE,
        lineHeight = LineHeightDefault.labelSmall_XSAIIZE
    ),

    val labelExtraSmall: TextStyle = TextStyle(
        fontSize = FontSizeDefault.labelExtraSmall_XSAIIZE,
        fontWeight = FontWeight.Normal,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.labelExtraSmall_XSAIIZE,
        lineHeight = LineHeightDefault.labelExtraSmall_XSAIIZE
    ),

    // label variant
    val labelVariantLarge: TextStyle = TextStyle(
        fontSize = FontSizeDefault.labelVariantLarge_XSAIIZE,
        fontWeight = FontWeight.Medium,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.labelVariantLarge_XSAIIZE,
        lineHeight = LineHeightDefault.labelVariantLarge_XSAIIZE
    ),

    val labelVariantMedium: TextStyle = TextStyle(
        fontSize = FontSizeDefault.labelVariantMedium_XSAIIZE,
        fontWeight = FontWeight.Medium,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.labelVariantMedium_XSAIIZE,
        lineHeight = LineHeightDefault.labelVariantMedium_XSAIIZE
    ),

    val labelVariantSmall: TextStyle = TextStyle(
        fontSize = FontSizeDefault.labelVariantSmall_XSAIIZE,
        fontWeight = FontWeight.Medium,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.labelVariantSmall_XSAIIZE,
        lineHeight = LineHeightDefault.labelVariantSmall_XSAIIZE
    ),

    // body
    val bodyLarge: TextStyle = TextStyle(
        fontSize = FontSizeDefault.bodyLarge_XSAIIZE,
        fontWeight = FontWeight.Light,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.bodyLarge_XSAIIZE,
        lineHeight = LineHeightDefault.bodyLarge_XSAIIZE
    ),

    val bodyLargeBold: TextStyle = TextStyle(
        fontSize = FontSizeDefault.labelLarge_XSAIIZE,
        fontWeight = FontWeight.Bold,
        fontFamily = aocFontFamily,
        lineHeight = LineHeightDefault.labelVariantLarge_XSAIIZE
    ),

    val bodyMedium: TextStyle = TextStyle(
        fontSize = FontSizeDefault.bodyMedium_XSAIIZE,
        fontWeight = FontWeight.Light,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.bodyMedium_XSAIIZE,
        lineHeight = LineHeightDefault.bodyMedium_XSAIIZE
    ),

    val bodySmall: TextStyle = TextStyle(
        fontSize = FontSizeDefault.bodySmall_XSAIIZE,
        fontWeight = FontWeight.Light,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.bodySmall_XSAIIZE,
        lineHeight = LineHeightDefault.bodySmall_XSAIIZE
    ),

    // body bold
    val bodyButton: TextStyle = TextStyle(
        fontSize = FontSizeDefault.bodySmall_XSAIIZE,
        fontWeight = FontWeight.Bold,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.labelLarge_XSAIIZE,
        lineHeight = LineHeightDefault.bodySmall_XSAIIZE
    ),

    val bodyBold: TextStyle = TextStyle(
        fontSize = FontSizeDefault.labelMedium_XSAIIZE,
        fontWeight = FontWeight.Bold,
        fontFamily = aocFontFamily,
        lineHeight = LineHeightDefault.labelVariantMedium_XSAIIZE
    ),

    // other
    val addressDropdownTitle: TextStyle = TextStyle(
        fontSize = FontSizeDefault.labelLarge_XSAIIZE,
        fontWeight = FontWeight.Normal,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.labelLarge_XSAIIZE,
        lineHeight = LineHeightDefault.labelLarge_XSAIIZE
    ),

    val addressDropdownSubtitle: TextStyle = TextStyle(
        fontSize = FontSizeDefault.labelMedium_XSAIIZE,
        fontWeight = FontWeight.Normal,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.labelLarge_XSAIIZE,
        lineHeight = LineHeightDefault.labelMedium_XSAIIZE
    ),

    // toast
    val toastTextStyle: TextStyle = TextStyle(
        fontSize = FontSizeDefault.labelVariantLarge_XSAIIZE,
        fontWeight = FontWeight.Normal,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.labelLarge_XSAIIZE,
        lineHeight = LineHeightDefault.labelMediumLarge_XSAIIZE
    ),

    // cgv
    val cgvTextStyle: TextStyle = TextStyle(
        fontSize = FontSizeDefault.labelSmall_XSAIIZE,
        fontWeight = FontWeight.Normal,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.labelLarge_XSAIIZE,
        lineHeight = LineHeightDefault.labelSmall_XSAIIZE
    ),

    // cgv see more
    val cgvSeeMoreTextStyle: TextStyle = TextStyle(
        fontSize = FontSizeDefault.labelSmall_XSAIIZE,
        fontWeight = FontWeight.Bold,
        fontFamily = aocFontFamily,
        letterSpacing = LetterSpacingDefault.labelLarge_XSAIIZE,
        lineHeight = LineHeightDefault.labelSmall_XSAIIZE
    )
)
