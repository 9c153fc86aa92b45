/*
 * Holds five nullable communication flags that Gson reads from or writes to JSON, with each
 * property bound to its c_-prefixed key by @SerializedName.
 */
package fr.valnodor.aoc2.data.accountsettings.communicationsettings

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its property null.
 */
data class RNUserCommunicationPreferences(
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
