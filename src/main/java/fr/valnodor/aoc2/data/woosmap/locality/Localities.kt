/*
 * Gson reads the localities list of a response into this class, and its method turns that list
 * into suggestion strings.
 */
package fr.valnodor.aoc2.data.woosmap.locality

import com.google.gson.annotations.SerializedName

data class Localities(
    @SerializedName("localities")
    var localities: List<Locality>?
) {
    // Descriptions of the results that are localities or postal codes
    fun getPredictionStringList(): List<String> {
        val predictionsList = mutableListOf<String>()
        // A null list gives an empty result.
        localities?.forEach {
            // equals on a null type is false, so untyped entries are skipped; a null description
            // is added as the text "null".
            if (it.type.equals("locality") || it.type.equals("postal_code"))  {
                predictionsList.add(it.description.toString())
            }
        }
        return predictionsList
    }
}
