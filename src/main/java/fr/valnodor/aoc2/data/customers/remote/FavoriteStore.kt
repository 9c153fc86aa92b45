/*
 * Gson reads the JSON field c_favStoreId into a nullable store id.
 */
package fr.valnodor.aoc2.data.customers.remote

import com.google.gson.annotations.SerializedName

data class FavoriteStore (
    @SerializedName("c_favStoreId")
    val storeId: String?
)
