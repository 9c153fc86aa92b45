package fr.valnodor.aoc2.data.accountsettings.addressesettings.remote

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.accountsettings.profilesettings.RNUpdateLoyaltyStatus

/**
 * A customer address as the commerce API and the React Native address screens share it.
 */
data class RNUserAddress(
    @SerializedName("address_id") var addressId: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("address1") var address1: String? = null,
    @SerializedName("address2") var address2: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("postal_code") var postalCode: String? = null,
    @SerializedName("state_code") var stateCode: String? = null,
    @SerializedName("country_code") var countryCode: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("preferred") var preferred: Boolean? = null,
    @SerializedName("c_isContactAddress") var cIsContactAddress: Boolean? = null
) {
    /**
     * The contact address of a loyalty sign-up form.
     */
    constructor(rnUpdateLoyaltyStatus: RNUpdateLoyaltyStatus) : this(
        addressId = rnUpdateLoyaltyStatus.addressId,
        firstName = rnUpdateLoyaltyStatus.firstName,
        lastName = rnUpdateLoyaltyStatus.lastName,
        address1 = rnUpdateLoyaltyStatus.address1,
        address2 = rnUpdateLoyaltyStatus.address2,
        city = rnUpdateLoyaltyStatus.city,
        postalCode = rnUpdateLoyaltyStatus.postalCode,
        countryCode = rnUpdateLoyaltyStatus.countryCode,
        phone = rnUpdateLoyaltyStatus.phoneMobile,
        cIsContactAddress = true
    )
}
