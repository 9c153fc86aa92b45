/*
 * Supplies the design-system values to Compose through one static composition local per value
 * group, seven in all, each with a default-constructed fallback. The AocTheme composable provides
 * fresh instances of all seven to its content, and the AocTheme object reads them back from
 * composable code. A read outside an AocTheme composable falls back to the defaults declared here.
 */
package fr.valnodor.aoc2.designsystem.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A static local makes a change of the provided value recompose all of the provided content
 * instead of tracking each reader, which suits values set once per theme.
 */
private val LocalAocColors = staticCompositionLocalOf { AocColors() }
private val LocalAocTypography = staticCompositionLocalOf { AocTypography() }
private val LocalAocDimens = staticCompositionLocalOf { AocDimens() }
private val LocalAocSpacings = staticCompositionLocalOf { AocSpacings() }
private val LocalAocShapes = staticCompositionLocalOf { AocShape() }
private val LocalAocIcons = staticCompositionLocalOf { AocIcon() }
private val LocalAocOpacity = staticCompositionLocalOf { AocOpacity() }

/**
 * Design-system values of the current composition, as provided by the AocTheme composable.
 */
object AocTheme {
    val colors: AocColors
        @Composable @ReadOnlyComposable get() = LocalAocColors.current
    val typography: AocTypography
        @Composable @ReadOnlyComposable get() = LocalAocTypography.current
    val dimens: AocDimens
        @Composable @ReadOnlyComposable get() = LocalAocDimens.current
    val spacings: AocSpacings
        @Composable @ReadOnlyComposable get() = LocalAocSpacings.current
    val shapes: AocShape
        @Composable @ReadOnlyComposable get() = LocalAocShapes.current
    val icons: AocIcon
        @Composable @ReadOnlyComposable get() = LocalAocIcons.current
    val opacity: AocOpacity
        @Composable @ReadOnlyComposable get() = LocalAocOpacity.current
}

/**
 * Provides the design-system colours, typography, dimens, spacings, shapes, icons and opacities to
 * the content.
 */
@Composable
fun AocTheme(content: @Composable () -> Unit) {
    // Each provided value is a new default-constructed instance, so the content sees the same
    // values as the fallbacks of the locals above.
    CompositionLocalProvider(
        LocalAocColors provides AocColors(),
        LocalAocTypography provides AocTypography(),
        LocalAocDimens provides AocDimens(),
        LocalAocSpacings provides AocSpacings(),
        LocalAocShapes provides AocShape(),
        LocalAocIcons provides AocIcon(),
        LocalAocOpacity provides AocOpacity(),
        content = content
    )
}
