package fr.valnodor.aoc2.data.configuration.remote

import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    @SerializedName("Data")
    var dataResponse: List<DataResponse> ,
    @SerializedName("Return")
    var returnResponse: ReturnResponse,
) {
    // Index of the first entry whose version starts with the locale, 0 when none matches.
    fun getLocaleData(locale: String): Int =
        dataResponse.indexOfFirst {
            // Only the text before the first hyphen is compared, so version "fr-FR" matches locale
            // "fr".
            it.version?.split('-')?.get(0) == locale
        }.let { if (it != -1) it else 0 }
}
