/*
 * Draws the order confirmation footer: a full-width divider above a full-width primary button that
 * passes its clicks to the caller's callback, with colors, sizes and text style taken from
 * AocTheme.
 */
package fr.valnodor.aoc2.ui.orderconfirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.designsystem.ui.atoms.AocButtonPrimary
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme

/**
 * The click callback defaults to a no-op, so the footer can be drawn without handling clicks, as
 * the preview does.
 */
@Composable
fun FooterOrder(
    modifier: Modifier = Modifier,
    onValidateButtonClick: () -> Unit = {},
) {

    // The white background is added to the caller's modifier, so size and placement stay with the
    // caller.
    Column(
        modifier = modifier.background(AocTheme.colors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = AocTheme.colors.grayStroke,
            thickness = AocTheme.dimens.dimens1
        )

        // The bottom padding uses its own dimension, while the other three sides share dimens16.
        AocButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AocTheme.dimens.dimens16,
                    top = AocTheme.dimens.dimens16,
                    end = AocTheme.dimens.dimens16,
                    bottom = AocTheme.dimens.dimens34
                ),

            buttonLabel = stringResource(R.string.one_app_checkout_order_confirmation_success_cta_button),
            buttonLabelFontStyle = AocTheme.typography.bodyLargeBold,
            onClick = { onValidateButtonClick() }
        )
    }
}

@Composable
private fun FooterOrderPreview() {
    // FooterOrder reads its colors, dimens and typography from AocTheme, so the preview draws it
    // inside AocTheme.
    AocTheme {
        FooterOrder()
    }
}
