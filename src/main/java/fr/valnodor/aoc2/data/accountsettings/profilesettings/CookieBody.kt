/*
 * Gson serializes this nullable cookie string under the JSON key "coockie", spelled exactly so.
 */
package fr.valnodor.aoc2.data.accountsettings.profilesettings

import com.google.gson.annotations.SerializedName

data class CookieBody(
    @SerializedName("coockie")
    var cookie: String?
)
