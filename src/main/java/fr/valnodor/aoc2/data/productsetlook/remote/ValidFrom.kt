package fr.valnodor.aoc2.data.productsetlook.remote

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each JSON key of the form "default@Valnodor_XX" to its property; any key that is absent
 * leaves the property null.
 */
data class ValidFrom(
        @SerializedName("default@Valnodor_CZ")
        var defaultValnodorCZ: String?,
        @SerializedName("default@Valnodor_ES")
        var defaultValnodorES: String?,
        @SerializedName("default@Valnodor_FR")
        var defaultValnodorFR: String?,
        @SerializedName("default@Valnodor_PL")
        var defaultValnodorPL: String?
)
