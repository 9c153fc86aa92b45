/*
 * Holds loyalty-status data for Gson, with each Kotlin property read and written under the JSON
 * key given by its @SerializedName. The secondary constructor builds it field by field from an
 * RNUpdateLoyaltyStatus, so that model converts to this shape in one call.
 */
package fr.valnodor.aoc2.data.accountsettings.profilesettings

import com.google.gson.annotations.SerializedName

/**
 * The six Boolean flags default to null and may be left out at construction. The five String
 * fields have no default, so they must be passed, though null is accepted.
 */
data class RNUpdateLoyaltyStatusBody(
    @SerializedName("c_activateLoyaltyCard") var cActivateLoyaltyCard: Boolean? = null,
    @SerializedName("c_isConsentCGLoyalty") var cIsConsentCGLoyalty: Boolean? = null,
    @SerializedName("c_isConsentLoyaltyEnrollment") var cIsConsentLoyaltyEnrollment: Boolean? = null,
    @SerializedName("c_isConsentMinor") var cIsConsentMinor: Boolean? = null,
    @SerializedName("c_isSubscribedByMail") var cIsSubscribedByMail: Boolean? = null,
    @SerializedName("c_isSubscribedByTextMessage") var cIsSubscribedByTextMessage: Boolean? = null,
    @SerializedName("c_phonePrefix") var phonePrefix: String?,
    @SerializedName("phone_mobile") var phoneMobile: String?,
    @SerializedName("birthday") var birthday: String?,
    @SerializedName("c_firstName") var firstName: String?,
    @SerializedName("c_lastName") var lastName: String?,
) {
    /**
     * Copies every field from the source one to one, and only the property names shift:
     * cPhonePrefix becomes phonePrefix but is still written under the key c_phonePrefix. firstName
     * and lastName are written as c_firstName and c_lastName.
     */
    constructor(rnUpdateLoyaltyStatus: RNUpdateLoyaltyStatus) : this(
        cActivateLoyaltyCard = rnUpdateLoyaltyStatus.cActivateLoyaltyCard,
        cIsConsentCGLoyalty = rnUpdateLoyaltyStatus.cIsConsentCGLoyalty,
        cIsConsentLoyaltyEnrollment = rnUpdateLoyaltyStatus.cIsConsentLoyaltyEnrollment,
        cIsConsentMinor = rnUpdateLoyaltyStatus.cIsConsentMinor,
        cIsSubscribedByMail = rnUpdateLoyaltyStatus.cIsSubscribedByMail,
        cIsSubscribedByTextMessage = rnUpdateLoyaltyStatus.cIsSubscribedByTextMessage,
        phonePrefix = rnUpdateLoyaltyStatus.cPhonePrefix,
        phoneMobile = rnUpdateLoyaltyStatus.phoneMobile,
        birthday = rnUpdateLoyaltyStatus.birthday,
        firstName = rnUpdateLoyaltyStatus.firstName,
        lastName = rnUpdateLoyaltyStatus.lastName
    )
}
