/*
 * Renders the order confirmation screen as one vertical column of blocks, all fed from a single
 * OrderUiModel. The email notice, the order number and the button always appear. The shipping,
 * payment and price blocks appear only when their optional fields are non-null. The button just
 * calls the openCommandDetails callback, so navigation stays with the caller.
 */
package fr.valnodor.aoc2.ui.orderconfirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.designsystem.ui.atoms.AocButtonPrimary
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme
import fr.valnodor.aoc2.ui.newcheckout.model.OrderUiModel

@Composable
fun ContentConfirmation(
    modifier: Modifier = Modifier,
    orderUiModel: OrderUiModel,
    openCommandDetails: () -> Unit
) {
    // The caller's modifier comes first and fillMaxSize and padding are chained after it, so
    // anything the caller sets wraps the padded area. Gaps between blocks come only from spacedBy,
    // so no block needs its own outer margin.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                start = AocTheme.spacings.smallXL,
                top = AocTheme.spacings.largeXXS,
                end = AocTheme.spacings.smallXL,
                bottom = AocTheme.spacings.largeXXXL,
            ),
        verticalArrangement = Arrangement.spacedBy(
            AocTheme.spacings.smallXXL
        ),
        horizontalAlignment = Alignment.Start
    ) {
        BlocUserInformation(
            label = stringResource(id = R.string.one_app_checkout_confirmation_page_email_sent_text),
            value = orderUiModel.userUiModel.email
        )
        // A null shippingMethodUIModel drops this block and also hides BlocPrice further down,
        // since that block reads the same shipping type.
        orderUiModel.shippingMethodUIModel?.let { shippingMethodUIModel ->
            BlocShipping(
                name = shippingMethodUIModel.name,
                address = shippingMethodUIModel.address,
                city = shippingMethodUIModel.city,
                phone = shippingMethodUIModel.phoneNumber,
                type = shippingMethodUIModel.type,
                picto = shippingMethodUIModel.picto
            )
        }
        // Label and value share the same bold black style, so the order number reads as one line.
        BlocLineText(
            label = stringResource(id = R.string.one_app_checkout_confirmation_page_order_number),
            value = orderUiModel.orderId,
            styleLabel = AocTheme.typography.bodyLargeBold,
            styleValue = AocTheme.typography.bodyLargeBold,
            labelColor = AocTheme.colors.black,
            valueColor = AocTheme.colors.black
        )
        // The payment row is shown only when the payment has a picto, and that picto is the image
        // it displays.
        orderUiModel.paymentUiModel.picto?.let {
            BlocLineImage(
                label = stringResource(id = R.string.one_app_checkout_confirmation_page_sub_title_payment),
                image = it
            )
        }
        // The price block is only shown once a shipping type is known
        orderUiModel.shippingMethodUIModel?.type?.let {
            // Receives the whole payment model together with the shipping type taken from the let
            // above.
            BlocPrice(
                paymentUiModel = orderUiModel.paymentUiModel,
                type = it
            )
        }
        AocButtonPrimary(
            modifier = Modifier.fillMaxWidth(),
            buttonLabel = stringResource(id = R.string.one_app_checkout_confirmation_page_see_my_order),
            buttonBackgroundColor = AocTheme.colors.black,
            buttonLabelColor = AocTheme.colors.white,
            buttonLabelFontStyle = AocTheme.typography.bodyLargeBold
        ) {
            // Nothing else happens on tap.
            openCommandDetails()
        }
    }
}
