package fr.valnodor.aoc2.data.addressform

import fr.valnodor.aoc2.data.addressform.remote.AddressSuggestionInfo
import fr.valnodor.aoc2.data.addressform.remote.ValidatePhoneResponse
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Address check (DQE) lookups of the address form: phone number, postal code and address.
 */
interface CheckoutDQERequestAPI {

    /**
     * Each lookup takes its whole URL from the caller, so any parameters must already be in it.
     */
    @GET
    suspend fun validatePhone(@Url url: String): ValidatePhoneResponse

    /**
     * Entries of the returned map may be null.
     */
    @GET
    suspend fun validatePostalCode(@Url url: String): Map<String, AddressSuggestionInfo?>

    @GET
    suspend fun addressSuggestion(@Url url: String): Map<String, AddressSuggestionInfo?>
}
