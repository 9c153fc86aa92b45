/*
 * Retrofit GET call whose full URL is passed per call, returning parsed addresses.
 */
package fr.valnodor.aoc2.data.addresses

import fr.valnodor.aoc2.data.addresses.remote.AddressListResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface AddressesRequestAPI {
    @GET
    suspend fun fetchCheckoutAddresses(@Url url: String): AddressListResponse
}
