package fr.valnodor.aoc2.ui.newaddress.model

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.utils.AddressCountryUtils

/**
 * An address of the new checkout: one of the customer's book, of a shipment or of the billing. The
 * form screen also receives it, with isEdit set when the address is to be edited.
 */
data class Address(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("addressId") val addressId: String? = null,
    @SerializedName("address1") val address1: String? = null,
    @SerializedName("address2") val address2: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("fullName") val fullName: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("postalCode") val postalCode: String? = null,
    @SerializedName("preferred") val preferred: Boolean? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("addressLine2") val addressLine2: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("neighborhood") val neighborhood: String? = null,
    @SerializedName("taxNumber") val taxNumber: String? = null,
    @SerializedName("chamberOfCommerce") val chamberOfCommerce: String? = null,
    @SerializedName("addressBook") val addressBook: Boolean? = null,
    @SerializedName("storeId") val storeId: String? = null,
    @SerializedName("collectionPointId") val collectionPointId: String? = null,
    @SerializedName("errors") val errors: List<AddressError>? = null,
    @SerializedName("isEdit") val isEdit: Boolean = false
) {
    /**
     * The delivery partner of a pick-up point address, kept in storeId.
     */
    val partnerId: String?
        get() = storeId

    val userFullName: String
        get() = fullName?.takeIf { it.isNotBlank() } ?: listOfNotNull(firstName, lastName).joinToString(" ").trim()

    val addressStreet: String
        get() = listOfNotNull(address1, address2).filter { it.isNotBlank() }.joinToString(" ")

    val addressPostalCodeAndCity: String
        get() = listOfNotNull(postalCode, city).filter { it.isNotBlank() }.joinToString(" ")

    /**
     * The phone number without the international prefix of one of the address countries.
     */
    fun getNumberPhoneWithoutPrefix(): String {
        val phone = phone.orEmpty()
        val prefix = AddressCountryUtils.AddressCountries.values().map { it.phonePrefix }.firstOrNull { phone.startsWith(it) }
        return prefix?.let { phone.removePrefix(it).trimStart() } ?: phone
    }
}

/**
 * False for a null receiver, and when id, address1, city, postalCode or countryCode is null or "".
 * Other fields are not checked.
 */
fun Address?.isValid() = this != null && !(
        id.isNullOrEmpty() ||
                address1.isNullOrEmpty() ||
                city.isNullOrEmpty() ||
                postalCode.isNullOrEmpty() ||
                countryCode.isNullOrEmpty()
        )
