package fr.valnodor.aoc2.utils

import com.google.gson.Gson

import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.RNUserAddress
import fr.valnodor.aoc2.data.tracking.UserDataTrackingRepository
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

object AddressUtils {

    /**
     * Create a contact address from a LiveMessage params.
     * If the current market is DE and all the required address fields are filled.
     *
     * @param params from live message
     * @param userDataTrackingRepository used to add the user contact address
     * @param aoc2SharedPreferences used to get the default contact address id
     */
    @JvmStatic
    fun createAddress(customerId: String, params: String, userDataTrackingRepository: UserDataTrackingRepository,
                      aoc2SharedPreferences: Aoc2SharedPreferences) {
        // Gson throws on malformed JSON, which propagates to the caller.
        val address: RNUserAddress = Gson().fromJson(params, RNUserAddress::class.java)

        // Only DE markets send the address, and only when all four required fields are filled.
        if (MarketConfig.isDEMarket() && checkAddressContentNotEmpty(address)) {
            // The stored default contact address id overwrites whatever id came in the message.
            address.addressId = aoc2SharedPreferences.getDefaultContactAddressId()
            userDataTrackingRepository.addUserAddress(customerId, address)
        }
    }

    /**
     * Checks if the required address fields are all filled.
     *
     * @param rnUserAddress
     * @return true - if address1, city, postal code and country code are all filled.
     * False - at least one of them is null or empty String
     */
    @JvmStatic
    fun checkAddressContentNotEmpty(rnUserAddress: RNUserAddress): Boolean {
        // All four fields must pass; one blank or null field rejects the whole address.
        return (StringUtils.isFilled(rnUserAddress.address1) && StringUtils.isFilled(rnUserAddress.city) &&
                StringUtils.isFilled(rnUserAddress.postalCode) && StringUtils.isFilled(rnUserAddress.countryCode))
    }
}
