/*
 * Retrofit interface that takes the full request URL at call time through @Url and sends the
 * Address as the body: POST creates, PATCH edits.
 */
package fr.valnodor.aoc2.data.addressform

import fr.valnodor.aoc2.data.addresses.remote.AddressDto
import fr.valnodor.aoc2.ui.newaddress.model.Address

import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

interface CheckoutAddressForm {

    @POST
    suspend fun addNewAddress(
        @Url url: String,
        @Body newAddress: Address
    ): AddressDto


    @PATCH
    suspend fun editAddress(@Url url: String,
                            @Body newAddress: Address) : AddressDto
}
