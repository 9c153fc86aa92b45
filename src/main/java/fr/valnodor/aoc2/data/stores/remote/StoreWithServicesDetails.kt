package fr.valnodor.aoc2.data.stores.remote

import com.google.gson.annotations.SerializedName

/**
 * A store read with its services (getservices=true).
 */
class StoreWithServicesDetails(
    @SerializedName("c_serviceDetails") var cServiceDetails: List<CServiceDetail>? = null
) : Store()
