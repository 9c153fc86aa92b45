/*
 * Holds collection-point and recipient fields that Gson writes under the JSON keys named in each
 * SerializedName, and can be built straight from a LocalCollectionPoint through the secondary
 * constructor.
 */
package fr.valnodor.aoc2.data.collectionpoint.local

import com.google.gson.annotations.SerializedName

data class ShippingMethodCollectionPointBody(
    @SerializedName(value = "city") var city: String? = null,
    @SerializedName(value = "postal_code") var postalCode: String? = null,
    @SerializedName(value = "address1") var address1: String? = null,
    @SerializedName(value = "c_collectionPointID") var collectionPointId: String? = null,
    @SerializedName(value = "c_collectionPointName") var collectionPointName: String? = null,
    @SerializedName(value = "country_code") var countryCode: String? = null,
    @SerializedName(value = "first_name") var firstName: String? = null,
    @SerializedName(value = "last_name") var lastName: String? = null,
    @SerializedName(value = "c_county") var county: String? = null
) {
    /**
     * Sends the point's id and name to the c_collectionPointID and c_collectionPointName keys and
     * copies its address fields in order; first and last name start null, because this constructor
     * passes no recipient name.
     */
    constructor(collectionPoint: LocalCollectionPoint) : this(
        collectionPoint.city,
        collectionPoint.postalCode,
        collectionPoint.address1,
        collectionPoint.id,
        collectionPoint.name,
        collectionPoint.countryCode,
        null,
        null,
        collectionPoint.county,
    )
}
