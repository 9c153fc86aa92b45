/*
 * Gson-mapped id and name pair; both fields are nullable and mutable.
 */
package fr.valnodor.aoc2.data.checkout.remote

import com.google.gson.annotations.SerializedName

data class CBrand(
    @SerializedName("id") var id: String?,
    @SerializedName("name") var name: String?,
)
