/*
 * Draws the app's primary button on top of Material's Button, taking its colors, border, rounded
 * shape and label style from AocTheme by default. The isLoading flag does two things: it swaps the
 * label text for a white spinner and it makes clicks do nothing. Callers can therefore pass the
 * same onClick in every state and only toggle isLoading.
 */
package fr.valnodor.aoc2.designsystem.ui.atoms

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme

@Composable
fun AocButtonPrimary(
    modifier: Modifier = Modifier,
    buttonLabel: String = "",
    buttonLabelColor: Color = AocTheme.colors.white,
    buttonBackgroundColor: Color = AocTheme.colors.primary,
    buttonLabelFontStyle: TextStyle = AocTheme.typography.bodyButton,
    isLoading: Boolean = false,
    borderColor: Color = AocTheme.colors.primary,
    onClick: () -> Unit = {},
) {
    // Corner radius and border width come from theme dimens, so they follow the active theme. The
    // border color defaults to the same primary color as the background, which makes the border
    // invisible unless a caller sets a different color.
    val Shape = RoundedCornerShape(AocTheme.dimens.dimens8)
    val border = BorderStroke(AocTheme.dimens.dimens2, borderColor)

    Button(
        // Clicks are ignored while the loading indicator is shown
        onClick = {
            if ( ! isLoading) {
                onClick()
            }
        },
        modifier = modifier,
        shape = Shape,
        border = border,
        colors = ButtonDefaults.buttonColors(backgroundColor = buttonBackgroundColor)
    ) {
        if (isLoading) {
            // The spinner gets a fixed width and only vertical padding, while the text gets
            // padding on both axes, so the button's size can differ between the loading and label
            // states.
            CircularProgressIndicator(
                modifier = Modifier
                    .width(AocTheme.dimens.dimens36)
                    .padding(vertical = AocTheme.dimens.dimens3),
                color = AocTheme.colors.white
            )
        } else {
            Text(
                text = buttonLabel,
                modifier = Modifier.padding(
                    horizontal = AocTheme.dimens.dimens16,
                    vertical = AocTheme.dimens.dimens8
                ),
                color = buttonLabelColor,
                textAlign = TextAlign.Center,
                style = buttonLabelFontStyle,
            )
        }
    }
}

/**
 * The preview uses every default, so it shows a primary-colored button with an empty label and no
 * loading state.
 */
@Preview
@Composable
private fun PreviewAocButton() {
    AocTheme {
        AocButtonPrimary()
    }
}
