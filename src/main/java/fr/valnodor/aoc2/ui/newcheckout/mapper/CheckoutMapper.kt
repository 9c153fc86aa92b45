/*
 * Converts checkout data between remote DTOs and UI models: shipping methods and groups, payment
 * methods and addresses. The shipping mappers share formatPrice and handleExcludedProducts, and
 * read the optional basket for its product count; group mapping also checks the basket's first
 * shipment to mark the selected group. Null strings become empty strings and a null
 * excluded-products list becomes an empty list, but a null address error list stays null. The
 * address mappers rename several fields, and the reverse mappers build DTOs or addresses that
 * carry only one id.
 */
package fr.valnodor.aoc2.ui.newcheckout.mapper

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.addresses.remote.AddressDto
import fr.valnodor.aoc2.data.addresses.remote.AddressErrorDto
import fr.valnodor.aoc2.data.addresses.remote.ExcludedProductsDto
import fr.valnodor.aoc2.data.addresses.remote.ShippingGroupDto
import fr.valnodor.aoc2.data.addresses.remote.ShippingMethodDto
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.payment.remote.PaymentMethod
import fr.valnodor.aoc2.ui.newaddress.model.Address
import fr.valnodor.aoc2.ui.newaddress.model.AddressError
import fr.valnodor.aoc2.ui.newcheckout.model.DeliveryMethodUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.ExcludedProducts
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodType
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroup
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroupUIModel
import fr.valnodor.aoc2.utils.CurrencyUtils

/**
 * basketProductCount is the size of the whole product list, not just excluded products, and is 0
 * when the basket or its product list is null.
 */
fun ShippingMethodDto.toShippingMethodUIModel(remoteBasket: SodaRemoteBasket?): DeliveryMethodUIModel =
    DeliveryMethodUIModel(
        id = this.id,
        title = this.name.orEmpty(),
        price = formatPrice(this.price, this.currency),
        deliveryTiming = description.orEmpty(),
        excludedProducts = handleExcludedProducts(excludedProducts),
        basketProductCount = remoteBasket?.products?.size ?: 0
    )

/**
 * isSelected comes from the basket's first shipment. The address is only what the caller passes,
 * and it is null by default.
 */
fun ShippingGroupDto.toShippingGroupUIModel(
    remoteBasket: SodaRemoteBasket?,
    selectedShippingGroupAddress: Address? = null
): ShippingGroupUIModel {
    return ShippingGroupUIModel(
        shippingGroup = this.id.handleDeliveryGroup(),
        price = formatPrice(this.price, this.currency),
        deliveryTiming = this.description.orEmpty(),
        shippingGroupAddress = selectedShippingGroupAddress,
        isSelected = handleIsSelected(remoteBasket, id),
        excludedProducts = handleExcludedProducts(excludedProducts),
        basketProductCount = remoteBasket?.products?.size ?: 0
    )
}

/**
 * An entry with a null id or image URL is kept with empty strings instead of being dropped.
 */
fun handleExcludedProducts(excludedProductsDto: List<ExcludedProductsDto>?): List<ExcludedProducts> =
    excludedProductsDto?.map {
        ExcludedProducts(
            id = it.id.orEmpty(),
            imageUrl = it.imageUrl.orEmpty()
        )
    } ?: emptyList()

fun PaymentMethod.toSodaPaymentCard(): PaymentMethodUIModel {
    return PaymentMethodUIModel(
        id = this.id ?: "",
        name = this.name ?: "",
        logoResId =
        when (this.id) {
            PaymentMethodType.CREDIT_CARD.id -> {
                R.drawable.ic_credit_card
            }
            PaymentMethodType.PAYPAL.id -> R.drawable.ic_paypal
            PaymentMethodType.KLARNA.id -> R.drawable.ic_klarna
            PaymentMethodType.MULTIBANCO.id -> R.drawable.ic_multibanco
            PaymentMethodType.CASH_ON_DELIVERY.id -> R.drawable.ic_cash_on_delivery
            PaymentMethodType.GIFT_CERTIFICATE.id -> R.drawable.ic_gift_card
            // These four types and any unknown id all use the same placeholder image.
            PaymentMethodType.SOFORT.id -> R.drawable.src_assets_images_product_placeholder
            PaymentMethodType.GARANTI_PAY.id -> R.drawable.src_assets_images_product_placeholder
            PaymentMethodType.CREDIT_MEMO.id -> R.drawable.src_assets_images_product_placeholder
            PaymentMethodType.FIT.id -> R.drawable.src_assets_images_product_placeholder
            else -> R.drawable.src_assets_images_product_placeholder
        }
    )
}

fun String?.handleDeliveryGroup(): ShippingGroup {
    return ShippingGroup.from(this)
}

/**
 * Any group other than the three listed gets an empty id string.
 */
fun ShippingGroup.handleDeliveryGroupId(): String {
    return when (this) {
        ShippingGroup.IN_STORE -> "clickandcollect"
        ShippingGroup.HOME_DELIVERY -> "homedelivery"
        ShippingGroup.PICK_UP_POINT -> "collectionpoint"
        else -> ""
    }
}

// Selected when the first shipment's method belongs to this group and matches its shipping address type
private fun handleIsSelected(remoteBasket: SodaRemoteBasket?, shippingId: String?) =
    remoteBasket?.shipments?.firstOrNull()?.shippingMethod?.groupId != null &&
        remoteBasket.shipments?.first()?.shippingMethod?.groupId == shippingId &&
        remoteBasket.shipments?.first()?.shippingMethod != null &&
        remoteBasket.shipments
            ?.first()
            ?.shippingMethod
            ?.groupId == remoteBasket.shipments?.first()?.shippingAddress?.type

/**
 * The result starts with a space. For example, 12.5 with a currency code gives " 12.5 " followed
 * by the code's symbol. A null, zero or negative price, or a null currency, gives "0" with no
 * symbol.
 */
fun formatPrice(price: Double?, currency: String?): String {
    if (price != null && price > 0.0 && currency != null) {
        val formattedPrice = " $price ${CurrencyUtils.getSymbolFromCurrencyCode(currency)}"
        return formattedPrice
    }
    return "0"
}

/**
 * addressId falls back to collectionPointName, then storeName. Several fields cross names: county
 * becomes state, district becomes country, partnerId becomes storeId, and the DTO's storeId
 * becomes collectionPointId.
 */
fun AddressDto.toAddress(): Address {
    return Address(
        id = this.id,
        type = this.type,
        addressId = this.addressId ?: this.collectionPointName ?: this.storeName,
        address1 = this.address1,
        address2 = this.address2,
        city = this.city,
        countryCode = this.countryCode,
        firstName = this.firstName,
        lastName = this.lastName,
        fullName = this.fullName,
        phone = this.phone,
        postalCode = this.postalCode,
        preferred = this.preferred,
        state = this.county,
        addressLine2 = this.area,
        country = this.district,
        neighborhood = this.neighborhood,
        taxNumber = this.fiscalCode,
        chamberOfCommerce = this.registrationContent,
        addressBook = this.isB2BAddress,
        storeId = this.partnerId,
        collectionPointId = this.storeId,
        errors = handleAddressError(this.errors)
    )
}

/**
 * Unlike handleExcludedProducts, this returns null rather than an empty list when errors is null.
 */
fun handleAddressError(errors: List<AddressErrorDto>?) = errors?.map {
    AddressError(
        property = it.property.orEmpty(),
        errorMessage = it.errorMessage.orEmpty()
    )
}

/**
 * The UI address's id is sent as the DTO's addressId, and every other DTO field keeps its default.
 */
fun Address.toSetAddressDto(): AddressDto {
    return AddressDto(addressId = this.id)
}

/**
 * The result keeps only the source's addressId, moved into id.
 */
fun Address.toCustomerAddress(): Address {
    return Address(id = this.addressId)
}

/**
 * The result keeps only addressId and drops every other field.
 */
fun AddressDto.toSetBillingAddress(): AddressDto {
    return AddressDto(addressId = this.addressId)
}
