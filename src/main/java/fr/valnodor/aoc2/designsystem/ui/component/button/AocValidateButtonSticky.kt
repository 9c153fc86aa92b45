/*
 * Draws a bar for the bottom of a screen: a white column with a full-width divider above a padded
 * primary button that forwards its click and loading state. A preview renders it inside the theme
 * with a red, thick divider and a click that logs.
 */
package fr.valnodor.aoc2.designsystem.ui.component.button

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import fr.valnodor.aoc2.designsystem.ui.atoms.AocButtonPrimary
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme

@Composable
fun AocValidateButtonSticky(
    modifier: Modifier = Modifier,
    buttonTextValue: String,
    dividerColor: Color = AocTheme.colors.grayStroke,
    dividerThickness: Dp = AocTheme.dimens.dimens1,
    isLoading: Boolean = false,
    onValidateButtonClick: () -> Unit = {}
) {
    // The white background is chained after the caller's modifier, so padding passed in by the
    // caller sits outside the white area.
    Column(
        modifier = modifier.background(AocTheme.colors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The divider spans the full width, unlike the button, which is inset by the padding
        // below.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = dividerColor,
            thickness = dividerThickness
        )
        // The bottom padding uses dimens32 against dimens16 on the other sides, leaving extra
        // space under the button.
        AocButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AocTheme.dimens.dimens16,
                    top = AocTheme.dimens.dimens16,
                    end = AocTheme.dimens.dimens16,
                    bottom = AocTheme.dimens.dimens32
                ),
            buttonLabel = buttonTextValue,
            isLoading = isLoading,
            onClick = { onValidateButtonClick() }
        )
    }
}

@Preview
@Composable
private fun PreviewAocValidateButtonSticky() {
    // The theme wrapper supplies the colors and dimens that the component's defaults read.
    AocTheme {
        AocValidateButtonSticky(
            buttonTextValue = "Valider",
            dividerColor = AocTheme.colors.red,
            dividerThickness = AocTheme.dimens.dimens8,
            onValidateButtonClick = {
                Log.d("PreviewAocValidateButtonSticky", "VALIDATE CLICK !")
            }
        )
    }
}
