package fr.valnodor.aoc2.data.customers.remote

import com.google.gson.annotations.SerializedName

/**
 * The customer returned by an update of its favourite store or preferred brand.
 */
data class CustomerUpdateResponse(
    @SerializedName("customer_id") var customerId: String?,
    @SerializedName("c_favStoreId") var cFavStoreId: String?,
    @SerializedName("c_preferredBrand") var cPreferredBrand: String?
)
