/*
 * Gson-mapped address error that pairs a property name with its message; both fields may be null.
 */
package fr.valnodor.aoc2.data.addresses.remote

import com.google.gson.annotations.SerializedName

data class AddressErrorDto(@SerializedName("property") val property :String? = null,
                           @SerializedName("errorMessage") val errorMessage :String? = null)
