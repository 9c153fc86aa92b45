/*
 * Brand id and name from JSON, Serializable for Java object serialization.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CBrand(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?
) : Serializable
