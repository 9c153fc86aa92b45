/*
 * Request body that Gson serializes for loyalty enrollment: six nullable consent and subscription
 * flags, plus contact and identity strings mapped to the server's JSON keys. It can be built
 * directly or from an UpdateLoyaltyStatus, whose values the secondary constructor copies field by
 * field.
 */
package fr.valnodor.aoc2.data.accountsettings.profilesettings

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.UpdateLoyaltyStatus

/**
 * The six Boolean flags default to null, so callers may omit them, but the five string fields have
 * no default and must always be passed, even as null.
 */
data class UpdateLoyaltyStatusBody(

    @SerializedName(value = "c_activateLoyaltyCard")
    var cActivateLoyaltyCard: Boolean? = null,

    @SerializedName(value = "c_isConsentCGLoyalty")
    var cIsConsentCGLoyalty: Boolean? = null,

    @SerializedName(value = "c_isConsentLoyaltyEnrollment")
    var cIsConsentLoyaltyEnrollment: Boolean? = null,

    @SerializedName(value = "c_isConsentMinor")
    var cIsConsentMinor: Boolean? = null,

    @SerializedName(value = "c_isSubscribedByMail")
    var cIsSubscribedByMail: Boolean? = null,

    @SerializedName(value = "c_isSubscribedByTextMessage")
    var cIsSubscribedByTextMessage: Boolean? = null,

    @SerializedName(value = "c_phonePrefix")
    var phonePrefix: String?,

    @SerializedName(value = "phone_mobile")
    var phoneMobile: String?,

    @SerializedName(value = "birthday")
    var birthday: String?,

    @SerializedName(value = "c_firstName")
    var firstName: String?,

    @SerializedName(value = "c_lastName")
    var lastName: String?
) {

    /**
     * Copies each field one to one; only the prefix changes name, from cPhonePrefix to
     * phonePrefix, while its JSON key stays c_phonePrefix.
     */
    constructor(updateLoyaltyStatus: UpdateLoyaltyStatus) : this(
        cActivateLoyaltyCard = updateLoyaltyStatus.cActivateLoyaltyCard,
        cIsConsentCGLoyalty = updateLoyaltyStatus.cIsConsentCGLoyalty,
        cIsConsentLoyaltyEnrollment = updateLoyaltyStatus.cIsConsentLoyaltyEnrollment,
        cIsConsentMinor = updateLoyaltyStatus.cIsConsentMinor,
        cIsSubscribedByMail = updateLoyaltyStatus.cIsSubscribedByMail,
        cIsSubscribedByTextMessage = updateLoyaltyStatus.cIsSubscribedByTextMessage,
        phonePrefix = updateLoyaltyStatus.cPhonePrefix,
        phoneMobile = updateLoyaltyStatus.phoneMobile,
        birthday = updateLoyaltyStatus.birthday,
        firstName = updateLoyaltyStatus.firstName,
        lastName = updateLoyaltyStatus.lastName
    )
}
