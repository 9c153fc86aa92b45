/*
 * Gson-mapped postal address; every field is nullable and defaults to null, so absent JSON keys
 * leave nulls.
 */
package fr.valnodor.aoc2.data.newstores.remote

import com.google.gson.annotations.SerializedName

data class Address (
    @SerializedName("postalCode")
    var postalCode : String ?= null,
    @SerializedName("town")
    var town : String ?= null,
    @SerializedName("streetAdress")
    var streetAdress : String ?= null,
    @SerializedName("isoCountryCode")
    var isoCountryCode : String ?= null
) {

}
