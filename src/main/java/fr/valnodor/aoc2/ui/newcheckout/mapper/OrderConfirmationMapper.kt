/*
 * Builds the order-confirmation screen model from a remote order response and an optional user,
 * with toOrderUiModel as the entry point. Only the first shipment is read: its shipping group,
 * derived from groupId, decides the recipient name, type label, picto and whether a phone number
 * is shown. The payment picto depends on the first instrument's method type. Price labels are
 * formatted only for strictly positive amounts with a known currency.
 */
package fr.valnodor.aoc2.ui.newcheckout.mapper

import androidx.annotation.VisibleForTesting
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.addresses.remote.AddressDto
import fr.valnodor.aoc2.data.addresses.remote.ShipmentDto
import fr.valnodor.aoc2.data.order.remote.PaymentInstrument
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.ui.newcheckout.model.OrderUiModel
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodEnum
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodType
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentUiModel
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroup
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingMethodUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.UserUiModel
import fr.valnodor.aoc2.utils.CurrencyUtils

/**
 * Separator for the name, street and postal-code/city joins below.
 */
const val SPACE = " "

/**
 * A null id gives an empty orderId, and a null user gives an empty name and email.
 */
fun RemoteOrderResponse.toOrderUiModel(user: User?) = OrderUiModel(
    estimatedDeliveryDate = getEstimatedDeliveryDate(),
    orderId = id.orEmpty(),
    shippingMethodUIModel = getShippingMethodUIModel(),
    userUiModel = getUserUiModel(user),
    paymentUiModel = getPaymentUiModel(),
)

/**
 * Reads only the first shipment, and is "" when shipments is null or empty.
 */
private fun RemoteOrderResponse.getEstimatedDeliveryDate() =
    shipments?.firstOrNull()?.shippingMethod?.description.orEmpty()

/**
 * Null when shipments is null or empty, so the shipping section may be absent.
 */
private fun RemoteOrderResponse.getShippingMethodUIModel() =
    shipments?.firstOrNull()?.toShippingMethodUiModel()

private fun RemoteOrderResponse.getUserUiModel(user: User?) = UserUiModel(
    name = user?.firstName.orEmpty(),
    email = user?.email.orEmpty(),
)

/**
 * Each price label is "" when its amount is missing or not strictly positive, while
 * prezentUnlimited stays null in that case.
 */
private fun RemoteOrderResponse.getPaymentUiModel() = PaymentUiModel(
    picto = paymentInstruments?.getCreditCardPicto(),
    subtotal = totalBeforeDiscount?.formatWithCurrency(currency).orEmpty(),
    total = total?.formatWithCurrency(currency).orEmpty(),
    shippingTotal = shippingTotal?.formatWithCurrency(currency).orEmpty(),
    prezentUnlimited = prezentUnlimited?.formatWithCurrency(currency),
    freeMention = R.string.checkout_cart_free.takeIf { shippingTotal == 0.0 },
)

/**
 * The method type comes from the first instrument alone, but the card is searched across the whole
 * list.
 */
@VisibleForTesting
internal fun List<PaymentInstrument>.getCreditCardPicto(): Int? {
    val paymentMethodId = PaymentMethodType.from(firstOrNull()?.paymentMethodId)
    return when (paymentMethodId) {
        PaymentMethodType.CREDIT_CARD -> {
            // When no instrument in the list carries a paymentCard, the generic credit card
            // picto is used.
            val creditCard =
                firstNotNullOfOrNull { it.paymentCard } ?: return R.drawable.ic_credit_card
            // A null card type reaches PaymentMethodEnum.from as null, because let is called
            // without a safe call.
            creditCard.type?.lowercase().let { PaymentMethodEnum.from(it) }.drawableId
        }
        PaymentMethodType.PAYPAL -> R.drawable.ic_paypal
        PaymentMethodType.KLARNA -> R.drawable.ic_klarna
        else -> R.drawable.ic_credit_card
    }
}

@VisibleForTesting
internal fun ShipmentDto.toShippingMethodUiModel(): ShippingMethodUIModel {
    // Computed once so that name, type, picto and phone all follow the same group. Phone numbers
    // are dropped for pick-up points.
    val shippingGroup = ShippingGroup.from(shippingMethod?.groupId)
    return ShippingMethodUIModel(
        name = getName(shippingGroup, shippingAddress).orEmpty(),
        type = getType(shippingGroup),
        picto = getPicto(shippingGroup, shippingMethod?.id),
        address = shippingAddress?.getAddress().orEmpty(),
        city = shippingAddress?.getCity().orEmpty(),
        phoneNumber = shippingAddress?.phone.takeUnless { shippingGroup == ShippingGroup.PICK_UP_POINT },
    )
}

private fun getName(
    shippingGroup: ShippingGroup,
    shippingAddress: AddressDto?,
) = when (shippingGroup) {
    // For firstName "Ana" and a null lastName this gives "Ana". With both null it gives "".
    ShippingGroup.HOME_DELIVERY -> listOfNotNull(shippingAddress?.firstName, shippingAddress?.lastName).joinToString(
        SPACE,
    )
    // storeName and collectionPointName may be null, and the caller turns null into "".
    ShippingGroup.IN_STORE -> shippingAddress?.storeName
    ShippingGroup.PICK_UP_POINT -> shippingAddress?.collectionPointName
    ShippingGroup.UNKNOWN -> ""
}

/**
 * pickupId is the shipping method id and only matters for pick-up points.
 */
private fun getPicto(
    shippingGroup: ShippingGroup,
    pickupId: String?
) = when (shippingGroup) {
    ShippingGroup.HOME_DELIVERY,
    ShippingGroup.UNKNOWN -> R.drawable.ic_truck_home_delivery
    ShippingGroup.IN_STORE -> R.drawable.ic_store_delivery
    ShippingGroup.PICK_UP_POINT -> pickupId.getCollectionPointPicto()
}

/**
 * A null or unmatched id falls back to the generic pick-point picto.
 */
private fun String?.getCollectionPointPicto() =
    when (this) {
        "shipMondialRelay" -> R.drawable.ic_mondial_relay
        "shipChronoRelais" -> R.drawable.ic_chrono_relai
        else -> R.drawable.ic_pick_point_delivery
    }

private fun getType(group: ShippingGroup) = when (group) {
    ShippingGroup.HOME_DELIVERY -> R.string.delivery_zone_home_title
    ShippingGroup.IN_STORE -> R.string.cart_deliveryMode_clickandcollect_label
    ShippingGroup.PICK_UP_POINT -> R.string.shipping_group_pickup_point_title
    // An unknown group has no type label.
    ShippingGroup.UNKNOWN -> null
}

/**
 * For postalCode "75001" and a null city this gives "75001".
 */
private fun AddressDto.getCity() = listOfNotNull(postalCode, city).joinToString(SPACE)

/**
 * Null parts are skipped, and with both lines null the result is "".
 */
private fun AddressDto.getAddress(): String =
    listOfNotNull(
        address1,
        address2,
    ).joinToString(SPACE)

// Only strictly positive amounts are formatted
private fun Double.formatWithCurrency(currency: String?) = takeIf { this > 0 }?.let {
    // A null currency also yields null. A shippingTotal of 0.0 therefore gives an empty label
    // while freeMention is set.
    currency?.let { CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(it, this) }
}
