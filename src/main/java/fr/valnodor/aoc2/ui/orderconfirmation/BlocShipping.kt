/*
 * Renders a shipping block as a Compose column: an optional header line from a string resource and
 * a drawable, then a group of name, address, city and optional phone texts, all in the theme's
 * small gray body style.
 */
package fr.valnodor.aoc2.ui.orderconfirmation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme

@Composable
fun BlocShipping(
    modifier: Modifier = Modifier,
    name: String,
    address: String,
    city: String,
    phone: String? = null,
    type: Int? = null,
    @DrawableRes picto: Int = 0
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AocTheme.spacings.smallM),
        horizontalAlignment = Alignment.Start
    ) {
        // The header shows only when type is non-null, and type is read as a string resource id.
        // picto defaults to 0 and goes to BlocLineImage as it is.
        type?.let {
            BlocLineImage(
                label = stringResource(type),
                image = picto
            )
        }
        // This inner column has no spacing, so the address lines stay tight. The outer column puts
        // smallM between the header and this group.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = name,
                color = AocTheme.colors.grayBody,
                style = AocTheme.typography.bodySmall,
            )
            Text(
                text = address,
                color = AocTheme.colors.grayBody,
                style = AocTheme.typography.bodySmall,
            )
            Text(
                text = city,
                color = AocTheme.colors.grayBody,
                style = AocTheme.typography.bodySmall,
            )
            // A null phone leaves the line out entirely.
            phone?.let {
                Text(
                    text = phone,
                    color = AocTheme.colors.grayBody,
                    style = AocTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Preview
@Composable
private fun BlocShippingPreview() {
    AocTheme {
        // The preview keeps the default phone and picto.
        BlocShipping(
            name = "Name",
            address = "Address",
            city = "City",
            type = R.string.commande_recup_lbl
        )
    }

}
