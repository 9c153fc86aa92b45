/*
 * Gson-mapped brand reference holding the JSON id and name, both as nullable strings.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

data class CBrand (
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?
)
