/*
 * Holds one fixed order, in the form the order confirmation previews display, with its delivery,
 * payment and user models. Prices are already formatted strings, and labels and pictograms are
 * resource ids.
 */
package fr.valnodor.aoc2.ui.orderconfirmation

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.ui.newcheckout.model.OrderUiModel
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentUiModel
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingMethodUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.UserUiModel

/**
 * Sample order for the order confirmation previews.
 */
object TestData {
    /**
     * FakeParamsBuilder hands this order's paymentUiModel to the previews, so changing it changes
     * what they show.
     */
    val ORDER_UI_MODEL = OrderUiModel(
        estimatedDeliveryDate = "Saturday 01 March",
        orderId = "00012345",
        shippingMethodUIModel = ShippingMethodUIModel(
            name = "Camille Martin",
            type = R.string.delivery_zone_home_title,
            picto = R.drawable.ic_truck_home_delivery,
            address = "12 rue des Lilas",
            city = "75011 Paris",
            phoneNumber = "0601020304"
        ),
        paymentUiModel = PaymentUiModel(
            picto = R.drawable.ic_visa,
            subtotal = "49,95 €",
            total = "49,95 €",
            shippingTotal = "",
            prezentUnlimited = null,
            freeMention = R.string.checkout_cart_free
        ),
        userUiModel = UserUiModel(name = "Camille", email = "camille.martin@example.com")
    )
}
