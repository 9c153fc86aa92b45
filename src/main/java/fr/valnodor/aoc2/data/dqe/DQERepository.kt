/*
 * Declares four lookups: city suggestions from a zip code, address suggestions, email validation
 * and phone number validation. Each takes a typed result callback defined in DQERepositoryImpl and
 * a React Native bridge Callback. Every parameter is nullable, so implementations must cope with
 * absent arguments.
 */
package fr.valnodor.aoc2.data.dqe

import com.facebook.react.bridge.Callback

interface DQERepository {
    fun getCitySuggestion(
            dqeCitySuggestionCallback: DQERepositoryImpl.DQECitySuggestionCallback?,
            zipCode: String?,
            country: String?,
            callback: Callback?
    )

    fun getAddressSuggestion(
            dqeAddressSuggestionCallback: DQERepositoryImpl.DQEAddressSuggestionCallback?,
            address: String?,
            country: String?,
            callback: Callback?
    )

    /**
     * Email validation is the only lookup here that takes no country.
     */
    fun validateEmail(
            dqeEmailCallback: DQERepositoryImpl.DQEEmailCallback?,
            email: String?,
            callback: Callback?
    )

    fun validatePhoneNumber(
            dqePhoneNumberCallback: DQERepositoryImpl.DQEPhoneNumberCallback?,
            phoneNumber: String?,
            country: String?,
            callback: Callback?
    )
}
