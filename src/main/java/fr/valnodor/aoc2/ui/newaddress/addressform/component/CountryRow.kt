/*
 * Draws one tappable country entry as a row: a flag, an optional phone prefix, the country name,
 * and a check icon when selected. The caller owns selection and passes it in as isSelected.
 * Tapping the row hands the same AddressCountries value back through onCountryClicked, so the row
 * stores no selection of its own. CountryRowType.PHONE adds the phone prefix before the name, and
 * any other type shows only the name.
 */
package fr.valnodor.aoc2.ui.newaddress.addressform.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.designsystem.common.clickableOnce
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme
import fr.valnodor.aoc2.utils.AddressCountryUtils

@Composable
fun CountryRow(
    modifier: Modifier = Modifier,
    addressCountries: AddressCountryUtils.AddressCountries,
    countryRowType: CountryRowType = CountryRowType.COUNTRY,
    isSelected: Boolean = false,
    onCountryClicked: (AddressCountryUtils.AddressCountries) -> Unit
) {
    // Remembering the source keeps one instance across recompositions. Paired with indication =
    // null, the tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .height(AocTheme.dimens.dimens64)
            .clickableOnce(indication = null, interactionSource = interactionSource) {
                // The row reports its own country rather than a position, so the parent can match
                // it against its selection.
                onCountryClicked(addressCountries)
            }
            .padding(AocTheme.spacings.smallXL),
        horizontalArrangement = Arrangement.spacedBy(
            space = AocTheme.dimens.dimens0,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = addressCountries.flagImageResId),
            contentDescription = stringResource(id = addressCountries.countryNameStringId),
            modifier = Modifier
                .width(AocTheme.dimens.dimens30)
                .height(AocTheme.dimens.dimens20)
        )
        // This fixed gap is the only space between the flag and the text, because the row's
        // spacedBy uses dimens0.
        Spacer(modifier = Modifier.width(AocTheme.spacings.smallL))
        // The prefix gets the same bold-when-selected style as the name, so both read as one
        // label.
        if (countryRowType == CountryRowType.PHONE) {
            Text(
                text = "${addressCountries.phonePrefix} - ",
                color = AocTheme.colors.primary,
                style = if (isSelected) AocTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold) else AocTheme.typography.labelLarge
            )
        }
        // weight(1f) lets the name take all remaining width, which pushes the selected icon to the
        // row's end edge.
        Text(
            text = stringResource(id = addressCountries.countryNameStringId),
            modifier = Modifier
                .wrapContentHeight()
                .weight(1f),
            color = AocTheme.colors.primary,
            textAlign = TextAlign.Start,
            style = if (isSelected) AocTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold) else AocTheme.typography.labelLarge
        )
        if (isSelected) {
            // The description is null because the name text already labels the row.
            Icon(
                painter = painterResource(id = R.drawable.ic_selected),
                contentDescription = null,
                tint = AocTheme.colors.black
            )
        }
    }
}

@Preview
@Composable
private fun CountryRowPreview() {
    AocTheme {
        // This relies on the defaults, COUNTRY and unselected, so the preview shows neither the
        // prefix nor the icon.
        CountryRow(
            addressCountries = AddressCountryUtils.AddressCountries.FRANCE,
            onCountryClicked = {}
        )
    }
}
