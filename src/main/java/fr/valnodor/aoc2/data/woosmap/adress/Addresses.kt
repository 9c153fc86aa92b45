/*
 * Gson model of an address autocomplete response: a status plus its predictions.
 */
package fr.valnodor.aoc2.data.woosmap.adress

import com.google.gson.annotations.SerializedName

data class Addresses(
    @SerializedName("predictions")
    var predictions: List<Prediction>?,
    @SerializedName("status")
    var status: String?
) {
    val predictionStringList: List<String>
        get() {
            // Null predictions give an empty list, and a null description becomes the text "null".
            val result = ArrayList<String>()

            predictions?.apply {
                this.forEach {
                    result.add(it.description.toString())
                }
            }

            return result
        }
}
