package fr.valnodor.aoc2.data.addresses.remote

import com.google.gson.annotations.SerializedName

/**
 * SODA address of the customer book, of a shipment or of the billing. Null fields are not sent,
 * so a body can carry only the reference of an address, a store or a collection point.
 */
data class AddressDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("addressId") val addressId: String? = null,
    @SerializedName("collectionPointName") val collectionPointName: String? = null,
    @SerializedName("storeName") val storeName: String? = null,
    @SerializedName("address1") val address1: String? = null,
    @SerializedName("address2") val address2: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("postalCode") val postalCode: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("fullName") val fullName: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("preferred") val preferred: Boolean? = null,
    @SerializedName("county") val county: String? = null,
    @SerializedName("area") val area: String? = null,
    @SerializedName("district") val district: String? = null,
    @SerializedName("neighborhood") val neighborhood: String? = null,
    @SerializedName("fiscalCode") val fiscalCode: String? = null,
    @SerializedName("registrationContent") val registrationContent: String? = null,
    @SerializedName("isB2BAddress") val isB2BAddress: Boolean? = null,
    @SerializedName("partnerId") val partnerId: String? = null,
    @SerializedName("storeId") val storeId: String? = null,
    @SerializedName("idLcuAddress") val idLcuAddress: String? = null,
    @SerializedName("idPartnerAddress") val idPartnerAddress: String? = null,
    @SerializedName("errors") val errors: List<AddressErrorDto>? = null
)
