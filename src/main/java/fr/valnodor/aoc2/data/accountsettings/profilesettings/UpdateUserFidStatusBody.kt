/*
 * Request body that Gson serializes, holding a single non-null flag under the key
 * c_newFidCheckbox.
 */
package fr.valnodor.aoc2.data.accountsettings.profilesettings

import com.google.gson.annotations.SerializedName

data class UpdateUserFidStatusBody(

    @SerializedName("c_newFidCheckbox")
    var newFidCheckbox: Boolean

)
