/*
 * Carries the same five nullable Boolean flags under the same JSON keys as
 * RNUserCommunicationPreferences, so either class can be filled from the same payload.
 */
package fr.valnodor.aoc2.data.accountsettings.communicationsettings

import com.google.gson.annotations.SerializedName

/**
 * The properties are var, so a parsed instance can be changed in place.
 */
data class UserCommunicationPreferences(
    @SerializedName("c_enableProfiling")
    var cEnableProfiling: Boolean?,

    @SerializedName("c_isSubscribedByEmail")
    var cIsSubscribedByEmail: Boolean?,

    @SerializedName("c_isSubscribedByMail")
    var cIsSubscribedByMail: Boolean?,

    @SerializedName("c_isPhoningOptin")
    var cIsPhoningOptin: Boolean?,

    @SerializedName("c_isSubscribedByTextMessage")
    var cIsSubscribedByTextMessage: Boolean?
)
