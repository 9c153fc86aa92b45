/*
 * Builds the JSON body that Gson sends when asking which store can ship the basket. It is one
 * eligibleStore object that nests the delivery data, the product ids and the customer's contact
 * with a postal address. Each level binds its properties to explicit keys, so renaming a Kotlin
 * property leaves the JSON unchanged.
 */
package fr.valnodor.aoc2.data.addresses.shippingaddresses.remote

import com.google.gson.annotations.SerializedName

/**
 * Request of the ship-from-store service: which store can ship the basket's products to the
 * customer's address.
 */
data class EligibleStoreRequestBody(
    @SerializedName("eligibleStore") val eligibleStore: EligibleStore
) {
    /**
     * The delivery request: productItemsIds may be null or hold null ids, and customerContact is
     * the one non-null field.
     */
    data class EligibleStore(
        @SerializedName("deliveryType") val deliveryType: String?,
        @SerializedName("countryCode") val countryCode: String?,
        @SerializedName("timeZone") val timeZone: String?,
        @SerializedName("productItemsIds") val productItemsIds: List<String?>?,
        @SerializedName("customerContact") val customerContact: CustomerContact
    ) {
        /**
         * Only email and address are non-nullable, so a contact cannot be built without both of
         * them.
         */
        data class CustomerContact(
            @SerializedName("firstName") val firstName: String?,
            @SerializedName("lastName") val lastName: String?,
            @SerializedName("phone") val phone: String?,
            @SerializedName("email") val email: String,
            @SerializedName("address") val address: Address
        ) {
            /**
             * The contact's postal address; every field is nullable, and streetAddress and state
             * sit beside the two address lines.
             */
            data class Address(
                @SerializedName("addressLine1") val addressLine1: String?,
                @SerializedName("addressLine2") val addressLine2: String?,
                @SerializedName("postalCode") val postalCode: String?,
                @SerializedName("city") val city: String?,
                @SerializedName("streetAddress") val streetAddress: String?,
                @SerializedName("countryCode") val countryCode: String?,
                @SerializedName("state") val state: String?
            )
        }
    }
}
