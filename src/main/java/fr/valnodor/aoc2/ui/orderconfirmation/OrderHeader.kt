/*
 * Builds the order-confirmation header: a cropped background image filling the box, with a
 * thank-you title, the user's name and a details card showing the delivery text pinned to its
 * bottom centre. The Box draws the image first and the ConstraintLayout on top of it. Inside, a
 * vertical chain keeps the title column above the card. All other text comes from string
 * resources.
 */
package fr.valnodor.aoc2.ui.orderconfirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme

/**
 * The outer Box fills whatever space the caller gives through modifier. userName and
 * deliveryDateText are the only text not read from resources.
 */
@Composable
internal fun OrderHeader(
    modifier: Modifier = Modifier,
    userName: String,
    deliveryDateText: String,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // A null contentDescription marks the image as decorative. Crop scales it to cover the
        // whole box and cuts off whatever overflows.
        Image(
            painter = painterResource(id = R.drawable.background_order_img),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        ConstraintLayout(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.BottomCenter) // anchored to the bottom center of the box
        ) {
            // The two references let the constraints below place the title column and the card
            // relative to each other.
            val (title,card) = createRefs()
            createVerticalChain(title,card)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 0.dp,
                        start = AocTheme.dimens.dimens16,
                        end = AocTheme.dimens.dimens16,
                        bottom = AocTheme.dimens.dimens30
                    )
                    .constrainAs(title){
                        // Tying the title between the parent's top and the card's top, within the
                        // chain, stacks it directly above the card.
                        top.linkTo(parent.top)
                        bottom.linkTo(card.top)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.one_app_checkout_confirmation_page_title_thank_you),
                    style = AocTheme.typography.headlineXXLarge,
                    color = AocTheme.colors.white,
                    modifier = Modifier
                        .fillMaxWidth(),
                )

                AutoSizeText(
                    text = userName
                )
            }

            // The arguments are positional: modifier, resource label, drawable id, then
            // deliveryDateText. Reordering them must follow CardViewDetails' parameter order.
            CardViewDetails(
                Modifier.padding(top = 0.dp,
                    start = AocTheme.dimens.dimens16,
                    end = AocTheme.dimens.dimens12,
                    bottom = AocTheme.dimens.dimens16
                ).constrainAs(card){
                    bottom.linkTo(parent.bottom)
                },
                stringResource(R.string.one_app_checkout_confirmation_page_order_register),
                R.drawable.ic_pr_paration,deliveryDateText,
            )
        }
    }
}
@PreviewLightDark
@Composable
private fun PreviewAocButton() = AocTheme {
    // PreviewLightDark renders this sample header in both light and dark themes.
    OrderHeader(userName = "Camille", deliveryDateText = "Saturday 01 March")
}
