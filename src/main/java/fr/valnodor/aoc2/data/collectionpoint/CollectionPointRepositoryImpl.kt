/*
 * Fetches pickup and collection points from several carrier services and writes a chosen point
 * onto a basket, reporting every outcome through callbacks on the Android main thread. Each points
 * method first builds an Observable, either from a typed address or from coordinates, and maps
 * each response through an overload of getLocaleCollectionPointsFromRemote. It then subscribes an
 * Observer that turns the Rx events into callback calls. Apart from the constructor's serviceCall,
 * each service is resolved from Koin inside the method that uses it. None of the methods returns
 * its Disposable, so the caller starts a request but does not hold the subscription.
 */
package fr.valnodor.aoc2.data.collectionpoint

import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.addresses.shippingaddresses.ShippingAddressesServiceCall
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.collectionpoint.local.LocalCollectionPoint
import fr.valnodor.aoc2.data.collectionpoint.local.ShippingMethodCollectionPointBody
import fr.valnodor.aoc2.data.collectionpoint.remote.CentiroPointsResponse
import fr.valnodor.aoc2.data.collectionpoint.remote.PackstationPointsResponse
import fr.valnodor.aoc2.data.collectionpoint.remote.RelayPointsResponse
import fr.valnodor.aoc2.data.collectionpoint.remote.SameDayPointsResponse
import fr.valnodor.aoc2.data.collectionpoint.remote.dhl.DhlEnvelopeResponse
import fr.valnodor.aoc2.data.network.collectionpoint.CollectionPointServiceCall
import fr.valnodor.aoc2.data.network.collectionpoint.centiro.CentiroServiceCall
import fr.valnodor.aoc2.data.network.collectionpoint.dhl.DhlPointsServiceCall
import fr.valnodor.aoc2.data.network.collectionpoint.ecocea.LockerServicesCall
import fr.valnodor.aoc2.data.stores.StoreServiceCall
import fr.valnodor.aoc2.utils.Aoc2Log
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent.inject

/**
 * The serviceCall handed to the base class backs the packstation, relay and verification requests;
 * the Centiro, DHL, locker, store and shipping-address services are looked up per call instead.
 */
class CollectionPointRepositoryImpl constructor(
    serviceCall: CollectionPointServiceCall
) :
    BaseSimpleRepository<CollectionPointServiceCall, Any>(serviceCall), CollectionPointRepository {


    /**
     * selectedAddress wins whenever it is non-null, and the coordinates are then ignored; with a
     * null address both latitude and longitude must be non-null, or the `!!` throws before any
     * subscription exists, on the caller's thread rather than through onError.
     */
    override fun getCentiroPoints(
        collectionPointsRetrieveCallback: CollectionPointsRetrieveCallback,
        selectedAddress: String?,
        latitude: Double?,
        longitude: Double?
    ) {

        // Resolving through Koin's lazy inject and reading value at once means the lookup happens
        // on every call, so these services need not be available when the repository is built.
        val storeServiceCall = inject<StoreServiceCall>(StoreServiceCall::class.java).value
        val centiroServiceCall = inject<CentiroServiceCall>(CentiroServiceCall::class.java).value

        val pointsRequest = if (selectedAddress != null){
            // The address is geocoded first and the points are then searched at the coordinates it
            // resolves to. RxJava rejects a null source returned from flatMap with an error, which
            // reaches onGetCollectionPointsError; an empty source completes with no onNext, so
            // only onGetCollectionPointsAny fires.
            storeServiceCall.getLocationFromApi(selectedAddress)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // A missing location yields no source at all, only missing coordinates give an empty one
                    return@flatMap it.location?.let { location ->
                        if (location.longitude != null && location.latitude != null){
                            centiroServiceCall.getCentiroPoints(location.latitude!!, location.longitude!!)
                        }else
                            Observable.empty()
                    }
                }
        } else {
            // Coordinates given directly skip the geocoding step entirely.
            centiroServiceCall.getCentiroPoints(latitude!!, longitude!!)
        }


        // The overload used here is chosen at compile time from the response type, so each
        // carrier's list is read from its own response field. subscribeOn puts the network work on
        // the io scheduler, and observeOn moves every callback onto the main thread; in the
        // address branch the earlier subscribeOn is the one that takes effect.
        pointsRequest.map {
            this.getLocaleCollectionPointsFromRemote(response = it)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<LocalCollectionPoint>> {
                override fun onSubscribe(d: Disposable) {
                    Aoc2Log.d(TAG, "getCentiroPoints onSubscribe")
                }

                override fun onNext(collectionPointsLocal: ArrayList<LocalCollectionPoint>) {
                    Aoc2Log.d(TAG, "getCentiroPoints onNext")
                    // Called once per upstream emission, so an address that yields several
                    // responses produces several success calls, each with its own list, which can
                    // be empty.
                    collectionPointsRetrieveCallback.onGetCollectionPointsSuccess(
                        collectionPointsLocal
                    )
                }

                override fun onError(e: Throwable) {
                    Aoc2Log.e(TAG, "getCentiroPoints onError")
                    // Error is reported before onGetCollectionPointsAny, so a listener can rely on
                    // the error being known by the time the final signal arrives.
                    collectionPointsRetrieveCallback.onGetCollectionPointsError(e)
                    collectionPointsRetrieveCallback.onGetCollectionPointsAny()
                }

                override fun onComplete() {
                    Aoc2Log.d(TAG, "getCentiroPoints onComplete")
                    // onGetCollectionPointsAny is fired on both terminal paths, making it the one
                    // callback that runs exactly once per request whichever way it ends.
                    collectionPointsRetrieveCallback.onGetCollectionPointsAny()
                }

            })

    }

    /**
     * Same flow as getCentiroPoints, with the same null preconditions, but the search goes through
     * the base class's serviceCall rather than a separately injected service.
     */
    override fun getPackstationPoints(
        collectionPointsRetrieveCallback: CollectionPointsRetrieveCallback,
        selectedAddress: String?,
        latitude: Double?,
        longitude: Double?
    ) {
        val storeServiceCall = inject<StoreServiceCall>(StoreServiceCall::class.java).value

        val pointsRequest = if (selectedAddress != null){
            storeServiceCall.getLocationFromApi(selectedAddress)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    return@flatMap it.location?.let { location ->
                        if (location.longitude != null && location.latitude != null){
                            // latitude is passed before longitude, matching the order used by
                            // every coordinate search in this class.
                            serviceCall.getPackStationPickupPointsByCoordinates(
                                location.latitude!!,
                                location.longitude!!
                            )
                        }else
                            Observable.empty()
                    }
                }
        } else {
            serviceCall.getPackStationPickupPointsByCoordinates(latitude!!, longitude!!)
        }

        pointsRequest.map {
            this.getLocaleCollectionPointsFromRemote(response = it)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<LocalCollectionPoint>> {
                override fun onSubscribe(d: Disposable) {
                    Aoc2Log.d(TAG, "getPackstationPoints onSubscribe")
                }

                override fun onNext(collectionPointsLocal: ArrayList<LocalCollectionPoint>) {
                    Aoc2Log.d(TAG, "getPackstationPoints onNext")
                    collectionPointsRetrieveCallback.onGetCollectionPointsSuccess(collectionPointsLocal)
                }

                override fun onError(e: Throwable) {
                    Aoc2Log.e(TAG, "getPackstationPoints onError")
                    collectionPointsRetrieveCallback.onGetCollectionPointsError(e)
                    collectionPointsRetrieveCallback.onGetCollectionPointsAny()
                }

                override fun onComplete() {
                    Aoc2Log.d(TAG, "getPackstationPoints onComplete")
                    collectionPointsRetrieveCallback.onGetCollectionPointsAny()
                }

            })

    }

    /**
     * Same flow as getCentiroPoints, but the response is an envelope whose point list sits several
     * levels deep; the DHL converter below unwraps it.
     */
    override fun getDhlPoints(
        collectionPointsRetrieveCallback: CollectionPointsRetrieveCallback,
        selectedAddress: String?,
        latitude: Double?,
        longitude: Double?
    ) {

        val storeServiceCall = inject<StoreServiceCall>(StoreServiceCall::class.java).value
        val dhlServiceCall = inject<DhlPointsServiceCall>(DhlPointsServiceCall::class.java).value

        val pointsRequest = if (selectedAddress != null){
            storeServiceCall.getLocationFromApi(selectedAddress)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    return@flatMap it.location?.let { location ->
                        if (location.longitude != null && location.latitude != null){
                            dhlServiceCall.getDhlPoints(location.latitude!!, location.longitude!!)
                        }else
                            Observable.empty()
                    }
                }
        } else {
            dhlServiceCall.getDhlPoints(latitude!!, longitude!!)
        }

        pointsRequest.map {
            this.getLocaleCollectionPointsFromRemote(response = it)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<LocalCollectionPoint>> {
                override fun onSubscribe(d: Disposable) {
                    Aoc2Log.d(TAG, "getDhlPoints onSubscribe")
                }

                override fun onNext(collectionPointsLocal: ArrayList<LocalCollectionPoint>) {
                    Aoc2Log.d(TAG, "getDhlPoints onNext")
                    collectionPointsRetrieveCallback.onGetCollectionPointsSuccess(collectionPointsLocal)
                }

                override fun onError(e: Throwable) {
                    // The exception message is appended to the log text directly, with no
                    // separator.
                    Aoc2Log.e(TAG, "getDhlPoints onError" + e.message)
                    collectionPointsRetrieveCallback.onGetCollectionPointsError(e)
                    collectionPointsRetrieveCallback.onGetCollectionPointsAny()
                }

                override fun onComplete() {
                    Aoc2Log.d(TAG, "getDhlPoints onComplete")
                    collectionPointsRetrieveCallback.onGetCollectionPointsAny()
                }

            })

    }

    /**
     * This works in the opposite direction from the coordinate-based carriers: the relay service
     * searches by address text, so an address is used as given, while coordinates are
     * reverse-geocoded into an address first. relayPointsShippingTypes is forwarded unchanged on
     * both branches.
     */
    override fun getRelayPoints(
        collectionPointsRetrieveCallback: CollectionPointsRetrieveCallback,
        relayPointsShippingTypes: List<String>,
        selectedAddress: String?,
        latitude: Double?,
        longitude: Double?
    ) {

        val storeServiceCall = inject<StoreServiceCall>(StoreServiceCall::class.java).value

        val pointsRequest = if (selectedAddress != null)
            serviceCall.getRelayPickupPointsByAddress(
                selectedAddress,
                relayPointsShippingTypes
            )
        else {
            // Builds the query as plain text, for example latitude 48.85 and longitude 2.35 give
            // "48.85,2.35". There is no `!!` here, so null coordinates are not rejected at this
            // point.
            val coordinate = "$latitude,$longitude"
            // The locationAddress of the reverse-geocoded result becomes the address for the relay
            // search, chaining the two requests one after the other.
            storeServiceCall.getAddressFromApi(coordinate).flatMap {
                serviceCall.getRelayPickupPointsByAddress(
                    it.locationAddress,
                    relayPointsShippingTypes
                )
            }
        }

        // A single subscribeOn covers both the reverse geocoding and the relay search, and because
        // it comes before map, the conversion also runs on io before results switch to the main
        // thread.
        pointsRequest
            .subscribeOn(Schedulers.io())
            .map {
                this.getLocaleCollectionPointsFromRemote(response = it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<LocalCollectionPoint>> {
                override fun onSubscribe(d: Disposable) {
                    Aoc2Log.d(TAG, "getRelayPoints onSubscribe")
                }

                override fun onNext(collectionPointsLocal: ArrayList<LocalCollectionPoint>) {
                    Aoc2Log.d(TAG, "getRelayPoints onNext")
                    collectionPointsRetrieveCallback.onGetCollectionPointsSuccess(collectionPointsLocal)
                }

                override fun onError(e: Throwable) {
                    Aoc2Log.e(TAG, "getRelayPoints onError")
                    collectionPointsRetrieveCallback.onGetCollectionPointsError(e)
                    collectionPointsRetrieveCallback.onGetCollectionPointsAny()
                }

                override fun onComplete() {
                    Aoc2Log.d(TAG, "getRelayPoints onComplete")
                    collectionPointsRetrieveCallback.onGetCollectionPointsAny()
                }

            })
    }

    /**
     * Returns the request without subscribing, so the caller chooses the threads and handles the
     * result itself.
     */
    override fun verifyCollectionPointByTypeAndId(
        collectionPointId: String,
        collectionPointShippingType: String
    ): Observable<RelayPointsResponse> {
        return serviceCall.verifyCollectionPointByTypeAndId(collectionPointId, collectionPointShippingType)
    }

    /**
     * The basket emitted by setProviderIdAndShippingAddress is delivered on the main thread.
     * onUpdateShippingAny follows either the error or completion, mirroring the retrieve
     * callbacks.
     */
    override fun updateShippingAddress(
        collectionPointsUpdateCallback: CollectionPointsUpdateCallback,
        shippingMethodCollectionPointBody: ShippingMethodCollectionPointBody,
        basketId: String,
        shippingPartnerId: String?
    ) {
        setProviderIdAndShippingAddress(
            basketId,
            shippingMethodCollectionPointBody, shippingPartnerId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<RemoteBasket> {
                override fun onSubscribe(d: Disposable) {
                    Aoc2Log.d(TAG, "updateShippingAddress onSubscribe")
                }

                override fun onNext(remoteBasket: RemoteBasket) {
                    Aoc2Log.d(TAG, "updateShippingAddress onNext")
                    collectionPointsUpdateCallback.onUpdateShippingAddress(remoteBasket)
                }

                override fun onError(e: Throwable) {
                    Aoc2Log.e(TAG, "updateShippingAddress onError")
                    collectionPointsUpdateCallback.onUpdateShippingError(e)
                    collectionPointsUpdateCallback.onUpdateShippingAny()
                }

                override fun onComplete() {
                    Aoc2Log.d(TAG, "updateShippingAddress onComplete")
                    collectionPointsUpdateCallback.onUpdateShippingAny()
                }

            })

    }

    /**
     * Same address-or-coordinates split as getRelayPoints, but the lockers come from the injected
     * LockerServicesCall. StoreServiceCall is only resolved when coordinates must be turned into
     * an address.
     */
    override fun getSameDayPoints(
        collectionPointsRetrieveCallback: CollectionPointsRetrieveCallback,
        sameDayPointsShippingTypes: List<String>,
        selectedAddress: String?,
        latitude: Double?,
        longitude: Double?
    ) {

        val ecoCeaServiceCall = inject<LockerServicesCall>(LockerServicesCall::class.java).value

        val pointsRequest = if (selectedAddress != null)
            ecoCeaServiceCall.getSameDayLockersPointsByAddress(
                selectedAddress,
                sameDayPointsShippingTypes
            )
        else {
            val storeServiceCall = inject<StoreServiceCall>(StoreServiceCall::class.java).value
            val coordinate = "$latitude,$longitude"

            storeServiceCall.getAddressFromApi(coordinate).flatMap {
                ecoCeaServiceCall.getSameDayLockersPointsByAddress(
                    it.locationAddress,
                    sameDayPointsShippingTypes
                )
            }
        }

        pointsRequest
            .subscribeOn(Schedulers.io())
            .map {
                this.getLocaleCollectionPointsFromRemote(response = it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<LocalCollectionPoint>> {
                override fun onSubscribe(d: Disposable) {
                    Aoc2Log.d(TAG, "getSameDayPoints onSubscribe")
                }

                override fun onNext(collectionPointsLocal: ArrayList<LocalCollectionPoint>) {
                    Aoc2Log.d(TAG, "getSameDayPoints onNext")
                    collectionPointsRetrieveCallback.onGetCollectionPointsSuccess(collectionPointsLocal)
                }

                override fun onError(e: Throwable) {
                    Aoc2Log.e(TAG, "getSameDayPoints onError")
                    collectionPointsRetrieveCallback.onGetCollectionPointsError(e)
                    collectionPointsRetrieveCallback.onGetCollectionPointsAny()
                }

                override fun onComplete() {
                    Aoc2Log.d(TAG, "getSameDayPoints onComplete")
                    collectionPointsRetrieveCallback.onGetCollectionPointsAny()
                }

            })

    }

    /**
     * With a partner id, the provider id is set first and the address is only written once that
     * call emits. Its result is discarded, so the emitted basket always comes from
     * setShippingAddresses. A failing provider call ends the chain before any address is written.
     * Without a partner id, only the address is set.
     */
    private fun setProviderIdAndShippingAddress(
        basketId: String,
        shippingMethodCollectionPointBody: ShippingMethodCollectionPointBody,
        shippingPartnerId: String?
    ): Observable<RemoteBasket> {
        val shippingAddressesServiceCall =
            inject<ShippingAddressesServiceCall>(ShippingAddressesServiceCall::class.java).value

        return if (shippingPartnerId != null) {
            shippingAddressesServiceCall.setShippingProviderId(basketId, shippingPartnerId)
                .flatMap {
                    shippingAddressesServiceCall.setShippingAddresses(
                        basketId,
                        shippingMethodCollectionPointBody
                    )
                }
        } else {
            shippingAddressesServiceCall.setShippingAddresses(
                basketId,
                shippingMethodCollectionPointBody
            )
        }
    }

    /**
     * Every converter returns a new list that is never null: a null remote list becomes an empty
     * list, and each remote entry maps to exactly one LocalCollectionPoint in the same order.
     */
    private fun getLocaleCollectionPointsFromRemote(response: CentiroPointsResponse): ArrayList<LocalCollectionPoint> {
        val remoteCollectionPoints = response.collectionPoints

        val collectionPointsLocal = ArrayList<LocalCollectionPoint>()

        remoteCollectionPoints?.mapTo(collectionPointsLocal) { LocalCollectionPoint(it) }

        return collectionPointsLocal
    }

    private fun getLocaleCollectionPointsFromRemote(response: PackstationPointsResponse): ArrayList<LocalCollectionPoint> {
        val remoteCollectionPoints = response.items

        val collectionPointsLocal = ArrayList<LocalCollectionPoint>()

        remoteCollectionPoints?.mapTo(collectionPointsLocal) { LocalCollectionPoint(it) }

        return collectionPointsLocal
    }

    /**
     * Used for both relay and verification-style responses, reading the pickups field.
     */
    private fun getLocaleCollectionPointsFromRemote(response: RelayPointsResponse): ArrayList<LocalCollectionPoint> {
        val remoteCollectionPoints = response.pickups

        val collectionPointsLocal = ArrayList<LocalCollectionPoint>()

        remoteCollectionPoints?.mapTo(collectionPointsLocal) { LocalCollectionPoint(it) }

        return collectionPointsLocal
    }

    /**
     * Same-day responses carry their points under lockers.
     */
    private fun getLocaleCollectionPointsFromRemote(response: SameDayPointsResponse): ArrayList<LocalCollectionPoint> {
        val remoteCollectionPoints = response.lockers

        val collectionPointsLocal = ArrayList<LocalCollectionPoint>()

        remoteCollectionPoints?.mapTo(collectionPointsLocal) { LocalCollectionPoint(it) }

        return collectionPointsLocal
    }

    private fun getLocaleCollectionPointsFromRemote(response: DhlEnvelopeResponse): ArrayList<LocalCollectionPoint> {
        // A null at any level of the envelope, whether body, data or the packStations list, yields
        // an empty list instead of an exception.
        val remoteCollectionPoints = response.body?.dhlResponseData?.packStations

        val collectionPointsLocal = ArrayList<LocalCollectionPoint>()

        remoteCollectionPoints?.mapTo(collectionPointsLocal) { LocalCollectionPoint(it) }

        return collectionPointsLocal
    }

    companion object {

        /**
         * Log tag shared by every subscription in this class, so all their log lines can be
         * filtered together.
         */
        const val TAG = "CollectionPointRepositoryImpl"

    }

    /**
     * Interface receiving retrieve collectionPoints callbacks
     */
    interface CollectionPointsRetrieveCallback {

        /**
         * Receives the converted list on the main thread; it may be empty when the service
         * returned no points.
         */
        fun onGetCollectionPointsSuccess(collectionPoints: List<LocalCollectionPoint>)


        /**
         * Called on the main thread with the exception from the geocoding, search or conversion
         * step, and always followed by onGetCollectionPointsAny.
         */
        fun onGetCollectionPointsError(e: Throwable)


        /**
         * The final signal of a request, after either success or error.
         */
        fun onGetCollectionPointsAny()
    }

    /**
     * Interface receiving update basket callbacks
     */
    interface CollectionPointsUpdateCallback {

        /**
         * Receives the basket returned by the shipping-address update, on the main thread.
         */
        fun onUpdateShippingAddress(remoteBasket: RemoteBasket)


        /**
         * Called with the failure of either the provider-id or the address update, followed by
         * onUpdateShippingAny.
         */
        fun onUpdateShippingError(e: Throwable)


        /**
         * The final signal of an update, fired after completion or after onUpdateShippingError.
         */
        fun onUpdateShippingAny()
    }
}
