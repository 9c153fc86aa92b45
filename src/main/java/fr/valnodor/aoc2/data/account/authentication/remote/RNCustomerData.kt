/*
 * Describes a customer profile sent for registration; Gson maps each property to its JSON key,
 * where many keys carry a c_ prefix and some differ from the Kotlin name, such as first_name for
 * firstName.
 */
package fr.valnodor.aoc2.data.account.authentication.remote

import com.google.gson.annotations.SerializedName

class RNCustomerData @JvmOverloads constructor(
    @SerializedName("birthday")
    var birthday: String?,
    @SerializedName("c_isConsentMinor")
    var isConsentMinor: Boolean,
    @SerializedName("c_isSubscribedByEmail")
    var isSubscribedByEmail: Boolean?,
    @SerializedName("c_isConsentLoyaltyEnrollment")
    var consentLoyaltyEnrollment: Boolean?,
    @SerializedName("c_isSubscribedByMail")
    var isSubscribedByMail: Boolean?,
    @SerializedName("c_enableProfiling")
    var enableProfiling: Boolean?,
    @SerializedName("c_isSubscribedByTextMessage")
    var isSubscribedByTextMessage: Boolean?,
    @SerializedName("c_phonePrefix")
    var phonePrefix: String?,
    @SerializedName("email")
    var email: String,
    @SerializedName("first_name")
    var firstName: String?,
    @SerializedName("gender")
    var gender: Int?,
    @SerializedName("c_civility")
    var civility: String?,
    @SerializedName("last_name")
    var lastName: String?,
    @SerializedName("c_lastName2")
    var lastName2: String?,
    @SerializedName("login")
    var login: String?,
    @SerializedName("phone_mobile")
    var phoneMobile: String?,
    @SerializedName("optInNewsLetter")
    var isOptInNewsLetter: Boolean?,
    @SerializedName("c_isConsentCGEstore")
    var isConsentCGEstore: Boolean?,
    @SerializedName("c_isConsentDataTransfer")
    var isConsentDataTransfer: Boolean?
){
}
