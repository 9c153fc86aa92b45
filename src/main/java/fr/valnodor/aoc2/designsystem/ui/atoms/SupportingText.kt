/*
 * Shows a small helper line under a text field and emits nothing when the text is null. In the
 * ERROR state it draws a 20dp warning icon in a row beside the message, coloured with the theme's
 * error colour; any other state shows only the message in a light grey. The caller's modifier is
 * applied to the message text, never to the row or icon. A preview renders the error case.
 */
package fr.valnodor.aoc2.designsystem.ui.atoms

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme

@Composable
fun SupportingText(
    modifier: Modifier = Modifier,
    textFieldSupportingTxt: String?,
    textFieldCurrentState: AocTextFieldsState,
) {
    // A null message skips all layout, so no space is reserved under the field.
    textFieldSupportingTxt?.let {
        // Only ERROR gets the icon; every other state falls through to the grey text.
        if (textFieldCurrentState == AocTextFieldsState.ERROR) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // ContentScale.None draws the icon at its intrinsic size inside the 20dp box
                // instead of scaling it to fit.
                Image(
                    painter = painterResource(id = AocTheme.icons.warning),
                    contentDescription = "warning",
                    modifier = Modifier
                        .padding(
                            start = AocTheme.dimens.dimens1,
                            top = AocTheme.spacings.smallS,
                            end = AocTheme.dimens.dimens1,
                        )
                        .width(20.dp)
                        .height(20.dp),
                    contentScale = ContentScale.None,
                )
                Text(
                    text = textFieldSupportingTxt,
                    modifier = modifier
                        .padding(top = AocTheme.spacings.smallS),
                    color = AocTheme.colors.error,
                    style = AocTheme.typography.labelSmall,
                )
            }
        } else {
            // The modifier is used on this text too, so the caller's sizing applies in both
            // states.
            Text(
                text = textFieldSupportingTxt,
                modifier = modifier
                    .padding(top = AocTheme.spacings.smallS),
                color = AocTheme.colors.lightGray1,
                style = AocTheme.typography.labelSmall,
            )
        }
    }
}

@ThemeModePreview
@Composable
fun PreviewSupportingText() {
    AocTheme {
        // The ERROR state is passed, so the preview exercises the icon branch.
        SupportingText(
            textFieldSupportingTxt = "Erroné, par exemple prenom@mail.example",
            textFieldCurrentState = AocTextFieldsState.ERROR,
        )
    }
}
