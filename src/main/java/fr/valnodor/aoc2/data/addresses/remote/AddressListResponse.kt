/*
 * Gson wrapper that maps the JSON addresses array onto shippingGroupAddresses.
 */
package fr.valnodor.aoc2.data.addresses.remote

import com.google.gson.annotations.SerializedName

class AddressListResponse(

    @field:SerializedName("addresses")
    var shippingGroupAddresses: List<AddressDto>
)
