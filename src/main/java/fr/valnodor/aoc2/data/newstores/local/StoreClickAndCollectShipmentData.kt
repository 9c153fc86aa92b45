/*
 * Shipping address sent for a click and collect shipment. The secondary constructor takes the
 * address, phone and store id from a LocalStore, and the names from the caller.
 */
package fr.valnodor.aoc2.data.newstores.local

import com.google.gson.annotations.SerializedName

/**
 * Shipping address of a click and collect shipment: the store's address under the customer's name.
 */
data class StoreClickAndCollectShipmentData(
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("address1") var address1: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("postal_code") var postalCode: String? = null,
    @SerializedName("country_code") var countryCode: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("c_fromStoreId") var storeId: String? = null
) {
    /**
     * The store id is serialised as "c_fromStoreId". The customer's names are the only fields not
     * taken from the store.
     */
    constructor(store: LocalStore, firstName: String?, lastName: String?) : this(
        firstName,
        lastName,
        store.address1,
        store.city,
        store.postalCode,
        store.countryCode,
        store.phone,
        store.id
    )
}
