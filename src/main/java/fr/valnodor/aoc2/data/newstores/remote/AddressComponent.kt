/*
 * Gson mapping of an address component, reading the snake_case JSON keys long_name, short_name and
 * types.
 */
package fr.valnodor.aoc2.data.newstores.remote

import com.google.gson.annotations.SerializedName

data class AddressComponent (
    @SerializedName("long_name")
    var longName : String ?= null,
    @SerializedName("short_name")
    var shortName : String ?= null,
    @SerializedName("types")
    var types : List<String> ?= null
) {

}
