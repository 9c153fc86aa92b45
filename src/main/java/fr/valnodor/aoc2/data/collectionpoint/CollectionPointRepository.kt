/*
 * Declares how to look up collection points of several kinds and how to set one as a basket's
 * shipping address. The lookups and the address update return nothing and report through callback
 * types nested in CollectionPointRepositoryImpl. Verification instead returns an RxJava
 * Observable. Each lookup takes an optional typed address or coordinates, all defaulting to null.
 */
package fr.valnodor.aoc2.data.collectionpoint

import fr.valnodor.aoc2.data.collectionpoint.local.ShippingMethodCollectionPointBody
import fr.valnodor.aoc2.data.collectionpoint.remote.RelayPointsResponse

import io.reactivex.Observable

interface CollectionPointRepository {
    /**
     * The shipping types list chooses which relay point types are searched. The address and
     * coordinates are optional search origins.
     */
    fun getRelayPoints(
            collectionPointsRetrieveCallback: CollectionPointRepositoryImpl.CollectionPointsRetrieveCallback,
            relayPointsShippingTypes: List<String>,
            selectedAddress: String? = null,
            latitude: Double? = null,
            longitude: Double? = null
    )

    fun getPackstationPoints(
            collectionPointsRetrieveCallback: CollectionPointRepositoryImpl.CollectionPointsRetrieveCallback,
            selectedAddress: String? = null,
            latitude: Double? = null,
            longitude: Double? = null
    )

    fun getCentiroPoints(
            collectionPointsRetrieveCallback: CollectionPointRepositoryImpl.CollectionPointsRetrieveCallback,
            selectedAddress: String? = null,
            latitude: Double? = null,
            longitude: Double? = null
    )

    /**
     * The outcome goes to the update callback rather than a return value. shippingPartnerId may be
     * null.
     */
    fun updateShippingAddress(
            collectionPointsUpdateCallback: CollectionPointRepositoryImpl.CollectionPointsUpdateCallback,
            shippingMethodCollectionPointBody: ShippingMethodCollectionPointBody,
            basketId: String,
            shippingPartnerId: String?
    )

    fun getDhlPoints(
            collectionPointsRetrieveCallback: CollectionPointRepositoryImpl.CollectionPointsRetrieveCallback,
            selectedAddress: String? = null,
            latitude: Double? = null,
            longitude: Double? = null
    )

    fun getSameDayPoints(
            collectionPointsRetrieveCallback: CollectionPointRepositoryImpl.CollectionPointsRetrieveCallback,
            sameDayPointsShippingTypes: List<String>,
            selectedAddress: String? = null,
            latitude: Double? = null,
            longitude: Double? = null
    )

    /**
     * Checks one point by its id and shipping type, with the result delivered as an Observable of
     * RelayPointsResponse.
     */
    fun verifyCollectionPointByTypeAndId(collectionPointId: String, collectionPointShippingType: String): Observable<RelayPointsResponse>
}
