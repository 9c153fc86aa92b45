/*
 * Shows the order confirmation page: a white full-screen box holds a scrollable column with a
 * header sized to a share of the display height, followed by the order content. A footer is pinned
 * to the bottom centre over that column. The home and order-details callbacks are passed in by the
 * caller and only forwarded to the child composables.
 */
package fr.valnodor.aoc2.ui.orderconfirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme
import fr.valnodor.aoc2.ui.newcheckout.model.OrderUiModel

/**
 * Fraction of the display height given to the header; for a 2400 px display at density 3 this
 * gives 800 dp × 0.55 = 440 dp.
 */
const val HEIGHT_PERCENT = 0.55

@Composable
fun ConfirmationScreen(
    orderUiModel: OrderUiModel,
    openHome: () -> Unit,
    openCommandDetails: () -> Unit
) {
    val context = LocalContext.current
    // Whole display height in pixels, not the space this composable actually receives.
    val screenHeight = context.resources.displayMetrics.heightPixels.toFloat()
    val density = LocalDensity.current.density
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AocTheme.colors.white),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // Header fills HEIGHT_PERCENT of the screen height, expressed in dp
            val headerHeight = remember { (screenHeight / density) * HEIGHT_PERCENT }
            // The height is remembered without keys, so it is computed once and kept across
            // recompositions while the screen stays in composition.
            OrderHeader(
                modifier = Modifier.height(Dp(headerHeight.toFloat())),
                userName = orderUiModel.userUiModel.name,
                deliveryDateText = orderUiModel.estimatedDeliveryDate
            )
            ContentConfirmation(
                orderUiModel = orderUiModel,
                openCommandDetails = openCommandDetails
            )
        }
        // Declared after the column inside the same box, so the footer is drawn on top of the
        // bottom of the scrolling content.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            FooterOrder(
                onValidateButtonClick = { openHome() }
            )
        }
    }
}

@Preview
@Composable
private fun ConfirmationScreenView() {
    AocTheme {
        // Uses fixed test data and no-op callbacks so the preview renders without navigation.
        ConfirmationScreen(
            orderUiModel = TestData.ORDER_UI_MODEL,
            openHome = {},
            openCommandDetails = {}
        )
    }
}
