/*
 * Top-level hub reply: JSON Data maps to data, Return to result.
 */
package fr.valnodor.aoc2.data.account.register.withcard.remote

import com.google.gson.annotations.SerializedName

data class HubResponse(
    @SerializedName("Data") var data: HubData?,
    @SerializedName("Return") var result: HubReturn?
)
