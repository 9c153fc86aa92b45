/*
 * Holds validation rules keyed by form field, which Gson fills from a JSON object by matching each
 * @SerializedName key to its property.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves its property null, and
 * readers must null-check each one. Because every parameter has a default, Kotlin also generates a
 * no-argument constructor that Gson can use.
 */
data class CFormFieldsValidationRules(
    @SerializedName("address1")
    var address1: Address1? = null,
    @SerializedName("address2")
    var address2: Address2? = null,
    @SerializedName("addressId")
    var addressId: AddressId? = null,
    @SerializedName("city")
    var city: City? = null,
    @SerializedName("email")
    var email: Email? = null,
    @SerializedName("firstName")
    var firstName: FirstName? = null,
    @SerializedName("lastName")
    var lastName: LastName? = null,
    @SerializedName("password")
    var password: Password? = null,
    @SerializedName("phone")
    var phone: Phone? = null,
    @SerializedName("postalCode")
    var postalCode: PostalCode? = null,
    @SerializedName("postalRegex")
    var postalRegex: PostalRegex? = null,
)
