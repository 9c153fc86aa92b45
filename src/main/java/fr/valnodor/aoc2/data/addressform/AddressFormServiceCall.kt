/*
 * Wraps the remote calls behind the address form. It saves or patches a customer's address through
 * the customer API, and checks phone numbers, postal codes and free address text through DQE
 * endpoints. Address calls build their URL from the customer id kept in shared preferences plus
 * the current locale. DQE calls pass their inputs as query parameters on URLs from createDQEUrl.
 * Country lists and phone prefixes come from the site config map held in the same preferences, and
 * fall back to empty lists when an entry is missing or empty.
 */
package fr.valnodor.aoc2.data.addressform

import com.google.gson.internal.LinkedTreeMap

import fr.valnodor.aoc2.data.addresses.remote.AddressDto
import fr.valnodor.aoc2.data.addressform.remote.AddressSuggestionInfo
import fr.valnodor.aoc2.data.addressform.remote.PhonePrefixes
import fr.valnodor.aoc2.data.addressform.remote.ValidatePhoneResponse
import fr.valnodor.aoc2.data.network.soda.servicecalls.BaseSodaServiceCall
import fr.valnodor.aoc2.data.network.soda.urlbuilders.SodaUrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.newaddress.model.Address
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.isObjectNotNullNorEmpty

class AddressFormServiceCall(aoc2SharedPreferences: Aoc2SharedPreferences) :
    BaseSodaServiceCall(aoc2SharedPreferences) {

    /**
     * Both Retrofit clients are created once per instance from the base class's request builder,
     * so every call on this object reuses them.
     */
    private var addressFormRequestAPI: CheckoutAddressForm = getRequestBuilder().create(CheckoutAddressForm::class.java)
    private var dqeRequestAPI: CheckoutDQERequestAPI = getRequestBuilder().create(CheckoutDQERequestAPI::class.java)
    private val sodaUrlBuilder: SodaUrlBuilder = SodaUrlBuilder()

    /**
     * Posts the new address to the current customer's addresses collection, with the locale as a
     * query parameter, and returns the address the server echoes back.
     */
    suspend fun addNewAddress(newAddress: Address): AddressDto {
        val parameters: HashMap<String, String?> = hashMapOf("locale" to LocaleUtils.getLocaleConfig())
        return addressFormRequestAPI.addNewAddress(sodaUrlBuilder.createUrl("/customer/v1/customers/${aoc2SharedPreferences.customerId}/addresses", parameters), newAddress)
    }


    /**
     * The target address is chosen by address.id in the path, so the id must already be set; the
     * body carries the changed fields.
     */
    suspend fun editAddress(address: Address) : AddressDto {
        val parameters: HashMap<String, String?> = hashMapOf("locale" to LocaleUtils.getLocaleConfig())
        return addressFormRequestAPI.editAddress(sodaUrlBuilder.createUrl("/customer/v1/customers/${aoc2SharedPreferences.customerId}/addresses/${address.id}", parameters), address)
    }

    /**
     * Each DQE call sends the country code as "Pays" next to its own input, and returns the
     * decoded response.
     */
    suspend fun validatePhone(phone : String, countryCode : String) : ValidatePhoneResponse {
        val parameters: HashMap<String, String?> = hashMapOf("Licence" to "DQE_LICENCE_PLACEHOLDER", "Tel" to  phone, "Format" to "0", "Pays" to countryCode )
        return dqeRequestAPI.validatePhone(sodaUrlBuilder.createDQEUrl("/TEL/", parameters) )
    }

    /**
     * The result is keyed by strings from the response, and each entry may be null.
     */
    suspend fun validatePostalCode(postalCode: String, countryCode: String): Map<String, AddressSuggestionInfo?> {
        val parameters: HashMap<String, String?> = hashMapOf("Licence" to "DQE_LICENCE_PLACEHOLDER","CodePostal" to postalCode, "Pays" to countryCode, "Alpha" to "true")
        return dqeRequestAPI.validatePostalCode(sodaUrlBuilder.createDQEUrl("/CP/", parameters))
    }

    suspend fun addressSuggestion(address: String, countryCode: String): Map<String, AddressSuggestionInfo?> {
        val parameters: HashMap<String, String?> = hashMapOf("Licence" to "DQE_LICENCE_PLACEHOLDER","Adresse" to address, "Pays" to countryCode, "Taille" to "38")
        return dqeRequestAPI.addressSuggestion(sodaUrlBuilder.createDQEUrl("/SINGLEV2/", parameters))
    }

    /**
     * A false flag selects the shipping country list and a true flag selects the billing one.
     */
    fun getCountryList(isForBillingAddress: Boolean): List<String> {
        return if (!isForBillingAddress) getCountryByType(SHIPPING_COUNTRIES) else getCountryByType(
            BILLING_COUNTRIES
        )
    }

    /**
     * Returns empty when there is no site config, the key is absent, or its value is empty;
     * otherwise any non-String entries are dropped.
     */
    private fun getCountryByType(type: String): List<String> {
        return if (aoc2SharedPreferences.siteConfig == null || (aoc2SharedPreferences.siteConfig?.containsKey(type) != true)
            || !isObjectNotNullNorEmpty(aoc2SharedPreferences.siteConfig?.get(type))
        ) emptyList()
        else (aoc2SharedPreferences.siteConfig?.get(
            type
        ) as List<*>).filterIsInstance<String>()
    }

    fun getPhonePrefixes(): List<PhonePrefixes> {
        val list: List<LinkedTreeMap<String, String>> =
            if (aoc2SharedPreferences.siteConfig == null || (aoc2SharedPreferences.siteConfig?.containsKey(
                    PHONE_PREFIX
                ) != true)
            ) return emptyList()
            else if (isObjectNotNullNorEmpty(aoc2SharedPreferences.siteConfig?.get(PHONE_PREFIX))) (aoc2SharedPreferences.siteConfig?.get(
                PHONE_PREFIX
            ) as List<*>).filterIsInstance<LinkedTreeMap<String, String>>() else emptyList()

        val prefixes: ArrayList<PhonePrefixes> = ArrayList()

        val listPhonePrefixKeys: MutableList<String> = ArrayList()
        val listPhonePrefixValues: MutableList<String> = ArrayList()
        // Values and labels are collected in two separate passes, so their indexes line up only if
        // each map has both keys. For example, {value "+33", label "France"} and {value "+32",
        // label "Belgium"} give ("+33","France") and ("+32","Belgium").
        list.map { it.map { if (it.key == "value") listPhonePrefixValues.add(it.value) } }
        list.map { it.map { if (it.key == "label") listPhonePrefixKeys.add(it.value) } }
        // Pair each value with the label at the same position
        if (listPhonePrefixValues.size == listPhonePrefixKeys.size) {
            listPhonePrefixValues.mapIndexed { index, value ->
                listPhonePrefixKeys.mapIndexed { j, s ->
                    if (index == j) prefixes.add(PhonePrefixes(value, s))
                }
            }
        }

        return prefixes
    }


    companion object {
        /**
         * Keys looked up in the site config map from shared preferences.
         */
        private const val BILLING_COUNTRIES: String = "c_billingCountries"
        private const val SHIPPING_COUNTRIES: String = "c_shippingCountries"
        private const val PHONE_PREFIX: String = "c_phonePrefix"

    }
}
