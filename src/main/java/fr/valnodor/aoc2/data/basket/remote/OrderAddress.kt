/*
 * Gson data model for an address on an order. Gson maps each JSON key given in @SerializedName
 * onto the matching constructor property, and the nested CountryCode enum turns the "country_code"
 * string into a constant. Every property is nullable and defaults to null, so a key that is
 * missing from the JSON leaves that property null. Keys prefixed "c_" map to var properties, which
 * callers can reassign after parsing; the other keys map to val properties.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

data class OrderAddress(@SerializedName("address1") val address1: String? = null,
                               @SerializedName("address2") val address2: String? = null,
                               @SerializedName("city") val city: String? = null,
                               @SerializedName("company_name") val company_name: String? = null,
                               @SerializedName("country_code") val country_code: CountryCode? = null,
                               @SerializedName("first_name") val first_name: String? = null,
                               @SerializedName("_type") val _type: String? = null,
                               @SerializedName("full_name") val full_name: String? = null,
                               @SerializedName("id") val id: String? = null,
                               @SerializedName("job_title") val job_title: String? = null,
                               @SerializedName("last_name") val last_name: String? = null,
                               @SerializedName("phone") val phone: String? = null,
                               @SerializedName("c_phonePrefix") var phonePrefix: String? = null,
                               @SerializedName("c_addressid") var addressId: String? = null,
                               @SerializedName("post_box") val post_box: String? = null,
                               @SerializedName("postal_code") val postal_code: String? = null,
                               @SerializedName("salutation") val salutation: String? = null,
                               @SerializedName("second_name") val second_name: String? = null,
                               @SerializedName("state_code") val state_code: String? = null,
                               @SerializedName("suffix") val suffix: String? = null,
                               @SerializedName("suite") val suite: String? = null,
                               @SerializedName("title") val title: String? = null,
                               @SerializedName("c_collectionPointID") var collectionPointId: String? = null,
                               @SerializedName("c_collectionPointName") var collectionPointName: String? = null,
                               @SerializedName("c_isB2BAddress") var cIsB2BAddress: Boolean? = null,
                               @SerializedName("c_county") var cCounty: String? = null,
                               @SerializedName("c_fiscalCode") var cFiscalCode: String? = null,
                               @SerializedName("c_registrationContent") var cRegistrationContent: String? = null,
                               @SerializedName("c_area") var cArea: String? = null,
                               @SerializedName("c_district") var cDistrict: String? = null) {
    // Gson matches the JSON string against each constant's @SerializedName. A code not in this
    // list, such as "CH", is not rejected: Gson's enum adapter returns null for it, so
    // country_code ends up null, just as it does when the key is absent.
    enum class CountryCode(val value: String) {
        @SerializedName("US") US("US"),
        @SerializedName("FR") FR("FR"),
        @SerializedName("IT") IT("IT"),
        @SerializedName("JP") JP("JP"),
        @SerializedName("CN") CN("CN"),
        @SerializedName("GB") GB("GB"),
        @SerializedName("ES") ES("ES"),
        @SerializedName("PL") PL("PL"),
        @SerializedName("AT") AT("AT"),
        @SerializedName("HR") HR("HR"),
        @SerializedName("BG") BG("BG"),
        @SerializedName("BE") BE("BE"),
        @SerializedName("CZ") CZ("CZ"),
        @SerializedName("EE") EE("EE"),
        @SerializedName("GR") GR("GR"),
        @SerializedName("FI") FI("FI"),
        @SerializedName("NL") NL("NL"),
        @SerializedName("IE") IE("IE"),
        @SerializedName("LT") LT("LT"),
        @SerializedName("LU") LU("LU"),
        @SerializedName("MC") MC("MC"),
        @SerializedName("DE") DE("DE"),
        @SerializedName("PT") PT("PT"),
        @SerializedName("RO") RO("RO"),
        @SerializedName("SK") SK("SK"),
        @SerializedName("SI") SI("SI"),
        @SerializedName("HU") HU("HU"),
        @SerializedName("LV") LV("LV"),
        @SerializedName("AE") AE("AE"),
        @SerializedName("SA") SA("SA"),
        @SerializedName("BH") BH("BH"),
        @SerializedName("OM") OM("OM"),
        @SerializedName("KW") KW("KW"),
        @SerializedName("QA") QA("QA"),
        @SerializedName("TR") TR("TR"),
        @SerializedName("DK") DK("DK"),
        @SerializedName("SE") SE("SE")
    }
}
