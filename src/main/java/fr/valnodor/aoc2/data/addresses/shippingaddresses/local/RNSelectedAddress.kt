package fr.valnodor.aoc2.data.addresses.shippingaddresses.local

/**
 * The shipping address chosen on the React Native checkout, in the commerce API's field names.
 */
data class RNSelectedAddress(
    var first_name: String? = null,
    var last_name: String? = null,
    var phone: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var postal_code: String? = null,
    var city: String? = null,
    var district: String? = null,
    var country_code: String? = null
)
