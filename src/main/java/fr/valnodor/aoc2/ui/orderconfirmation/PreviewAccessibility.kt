package fr.valnodor.aoc2.ui.orderconfirmation

import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a composable at the largest font scale, as with the system's accessibility text size.
 */
@Preview(name = "Large font", fontScale = 2f)
annotation class PreviewAccessibility
