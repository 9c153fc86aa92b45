/*
 * Draws a full-width bordered card, styled from AocTheme, with a small gray caption above a row
 * pairing a drawable icon with bold text; the caller's modifier is applied to the card.
 */
package fr.valnodor.aoc2.ui.orderconfirmation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme

@Composable
fun CardViewDetails(modifier: Modifier = Modifier, textValue: String, imageId: Int, textIcon: String) {

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = AocTheme.shapes.radiusM,
        border = BorderStroke(AocTheme.dimens.dimens1, AocTheme.colors.grayStroke),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = AocTheme.spacings.smallXL, vertical = AocTheme.spacings.smallL),
            verticalArrangement = Arrangement.spacedBy(AocTheme.spacings.smallL),
        ) {
            Text(text = textValue,
                color = AocTheme.colors.grayBody,
                style = AocTheme.typography.bodySmall
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(AocTheme.spacings.smallM),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(imageId),
                    contentDescription = null
                )
                Text(
                    text = textIcon,
                    modifier = Modifier.weight(1f),
                    color = AocTheme.colors.black,
                    style = AocTheme.typography.bodyLargeBold
                )
            }
        }
    }
}



@Preview
@Composable
private fun PreviewCardDetails() {
    AocTheme {
    }
}
