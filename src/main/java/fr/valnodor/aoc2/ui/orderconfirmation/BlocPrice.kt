/*
 * Lays out a checkout price summary as a vertical column: subtotal, an optional extra line, a
 * shipping line, then the total. The shipping line's label comes from the caller's string resource
 * id. Its value, text style and colour all depend on the optional free-mention resource id in the
 * payment model. The two private helpers turn that id into the matching style and colour.
 */
package fr.valnodor.aoc2.ui.orderconfirmation

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentUiModel

@Composable
fun BlocPrice(
    modifier: Modifier = Modifier,
    paymentUiModel: PaymentUiModel,
    @StringRes type: Int,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AocTheme.spacings.smallM),
        horizontalAlignment = Alignment.Start
    ) {
        // Keyed on freeMention, so the state is rebuilt whenever the model's value changes.
        // Nothing here writes to it, so it always mirrors the model.
        val freeMention = remember(paymentUiModel.freeMention) { mutableStateOf(paymentUiModel.freeMention) }

        BlocLineText(
            label = stringResource(id = R.string.checkout_cart_subTotal),
            value = paymentUiModel.subtotal
        )
        // The line is left out entirely when prezentUnlimited is null, so the column then has
        // three lines instead of four.
        paymentUiModel.prezentUnlimited?.let {
            BlocLineText(
                label = stringResource(id = R.string.checkout_unlimited_reward_taxes),
                value = it
            )
        }
        // When a free mention is set, it replaces the shipping total and is highlighted
        BlocLineText(
            label = stringResource(id = type),
            value = freeMention.value
                ?.let { stringResource(id = it) } ?: paymentUiModel.shippingTotal,
            styleValue = getTextStyle(freeMention.value),
            valueColor = getTextColor(freeMention.value)
        )

        BlocTotal(
            label = stringResource(id = R.string.checkout_cart_CartTotal),
            subLabled = stringResource(id = R.string.checkout_cart_taxes),
            value = (paymentUiModel.total),
        )
    }
}

@Composable
private fun getTextStyle(freeMention: Int?): TextStyle {
    // Null keeps the plain bodySmall style; any resource id switches to bodyBold. This matches
    // getTextColor's null and non-null split.
    return when (freeMention) {
        null -> AocTheme.typography.bodySmall
        else -> AocTheme.typography.bodyBold
    }
}

@Composable
private fun getTextColor(freeMention: Int?): Color {
    // Null gives black; any id gives green, paired with the bold style above.
    return when (freeMention) {
        null -> AocTheme.colors.black
        else -> AocTheme.colors.green
    }
}

@PreviewAccessibility
@Composable
private fun BlocPricePreview() {
    AocTheme {
        // The shipping label resource stands in for the caller's type argument.
        BlocPrice(paymentUiModel = FakeParamsBuilder.aFakeShoppingCart().payment(), type = R.string.checkout_cart_shipping)
    }
}
