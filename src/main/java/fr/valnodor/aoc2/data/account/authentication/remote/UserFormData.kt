/*
 * Carries the user's account form data, such as identity, contact details, password, verification
 * code and consent or subscription flags, as one object that Gson turns into JSON or reads back
 * from it, using the key named in each field's SerializedName.
 */
package fr.valnodor.aoc2.data.account.authentication.remote

import com.google.gson.annotations.SerializedName

/**
 * The field: target puts each SerializedName on the backing field, which is where Gson reads and
 * writes by reflection. With default Gson settings, null properties are left out of the output.
 * Gson does not call this constructor, so a missing key can leave a non-null property null.
 */
data class UserFormData (
        @field:SerializedName("birthday")    var birthday: String?,
        @field:SerializedName("c_enableProfiling") var enableProfiling: Boolean?,
        @field:SerializedName("c_isSubscribedByEmail")    var isSubscribedByEmail: Boolean?,
        @field:SerializedName("c_isSubscribedByTextMessage")    var isSubscribedByTextMessage: Boolean?,
        @field:SerializedName("c_isConsentMinor")    var consentMinor: Boolean,
        @field:SerializedName("email")    var email: String,
        @field:SerializedName("first_name")    var firstName: String?,
        @field:SerializedName("gender")    var gender: Int?,
        @field:SerializedName("c_civility")    var civility: String?,
        @field:SerializedName("last_name")    var lastName: String?,
        @field:SerializedName("c_lastName2")    var lastName2: String?,
        @field:SerializedName("optInNewsLetter")    var optInNewsLetter: Boolean?,
        @field:SerializedName("password") var password: String,
        @field:SerializedName("phone_mobile") var phone: String?,
        @field:SerializedName("c_phonePrefix") var phonePrefix: String?,
        @field:SerializedName("c_isConsentLoyaltyEnrollment") var consentLoyaltyEnrollment: Boolean,
        @field:SerializedName("c_isSubscribedByMail") var isSubscribedByMail: Boolean,
        @field:SerializedName("c_isConsentCGEstore") var isConsentCGEstore: Boolean?,
        @field:SerializedName("c_isConsentDataTransfer") var isConsentDataTransfer: Boolean?,
        @field:SerializedName("dataId") var dataId: String?,
        @field:SerializedName("code") var verificationCode: String?
)
