/*
 * Holds engraving settings from the remote site configuration; each field stays null when its JSON
 * key is absent.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class CEngravingConfigs(
    @SerializedName("engravingEnableApp")
    var engravingEnableApp: Boolean? = null,
    @SerializedName("engravingSkuId")
    var engravingSkuId: String? = null
)
