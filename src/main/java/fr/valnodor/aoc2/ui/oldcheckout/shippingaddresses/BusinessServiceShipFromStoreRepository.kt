/*
 * Finds a store eligible for ship-from-store delivery, optionally sets the basket's shipping
 * method, then patches the basket with that store's code, date and time slot. One Rx chain runs
 * these calls in that order, starting on the io scheduler. The result of the basket patch goes to
 * PatchBasketWithShipFromStoreDetailsCallback, and any error that reaches the final observer goes
 * to BSShipFromStoreCallback. Both callbacks are given the React Native bridge Callback to use. A
 * local variable carries the store response across the optional shipping method step.
 */
package fr.valnodor.aoc2.ui.oldcheckout.shippingaddresses

import com.facebook.react.bridge.Callback
import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.addresses.shippingaddresses.ShipFromStoreServiceCall
import fr.valnodor.aoc2.data.addresses.shippingaddresses.remote.EligibleStoreRequestBody
import fr.valnodor.aoc2.data.addresses.shippingaddresses.remote.EligibleStoreResponse
import fr.valnodor.aoc2.data.addresses.shippingaddresses.remote.ShipFromStoreShipmentDetailsRequestBody
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.network.checkout.shippingmethods.ShippingMethodsServiceCall
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.ShipFromStoreHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Holds the store service through the base repository and also holds the shipping methods service,
 * which makes both the shipping method call and the basket patch.
 */
class BusinessServiceShipFromStoreRepository(
    private val shipFromStoreServiceCall: ShipFromStoreServiceCall,
    val shippingMethodsServiceCall: ShippingMethodsServiceCall
) : BaseSimpleRepository<ShipFromStoreServiceCall, String>(shipFromStoreServiceCall) {

    companion object {
        const val TAG = "BusinessServiceShipFromStoreRepository"
    }

    /**
     * Returns at once and runs the work asynchronously. Outcomes are reported only through the two
     * callback interfaces, each passed the same bridgeHandlerCallback.
     */
    public fun getEligibleStoreAndPatchBasket(
        patchBasketWithShipFromStoreDetailsCallback: PatchBasketWithShipFromStoreDetailsCallback,
        bsShipFromStoreCallback: BSShipFromStoreCallback,
        bridgeHandlerCallback: Callback,
        basketId: String,
        eligibleStoreRequestBody: EligibleStoreRequestBody,
        methodId: String?,
    ) {
        // Kept so the store details are still known after the shipping method call replaced the response
        var eligibleStoreResponse: EligibleStoreResponse? = null

        // subscribeOn puts the store lookup on the io scheduler. Each later call is subscribed
        // from whichever thread emits into its flatMap.
        shipFromStoreServiceCall.getEligibleStore(eligibleStoreRequestBody).subscribeOn(
            Schedulers.io()
        ).flatMap { response ->
            methodId?.let { id ->
                eligibleStoreResponse = response
                // With a methodId, the item passed on is the shipping method call's result rather
                // than the store response. When methodId is null, the store response goes straight
                // through unchanged.
                shippingMethodsServiceCall.setShippingMethods(basketId, id)
            } ?: Observable.just(response)
        }.flatMap {
            // The item is checked by type because the previous step emits either the store
            // response or the shipping method result. For example, when methodId is null the first
            // branch reads the response directly; otherwise the saved copy is read.
            val slot: EligibleStoreResponse.TimeSlot.Slot?
            val date: String?
            val storeCode: String?
            if (it is EligibleStoreResponse) {
                // Only the first day's first slot is used. A null timeSlots, a missing first entry
                // or a null slots list gives a null slot.
                slot = it.timeSlots?.getOrNull(0)?.slots?.get(0)
                date = it.timeSlots?.getOrNull(0)?.date?.let { it1 ->
                    ShipFromStoreHelper.transformDate(
                        it1
                    )
                }
                storeCode = it.storeCode
            } else {
                slot =
                    eligibleStoreResponse?.timeSlots?.getOrNull(
                        0
                    )?.slots?.get(0)
                date =
                    eligibleStoreResponse?.timeSlots?.getOrNull(0)?.date?.let { date ->
                        ShipFromStoreHelper.transformDate(
                            date
                        )
                    }
                storeCode = eligibleStoreResponse?.storeCode
            }
            // Null fields are sent as they are, so a missing slot patches the basket with null
            // picking limit and hours.
            val shipFromStoreShipmentDetailsRequestBody =
                ShipFromStoreShipmentDetailsRequestBody(
                    storeCode,
                    date,
                    slot?.pickingLimitDate,
                    slot?.startHour,
                    slot?.endHour
                )
            // doOnError and doOnNext sit before observeOn, so these callbacks run on the patch
            // call's thread, not on the main thread. A patch error also flows on to onError below,
            // so a failed patch calls both failure callbacks.
            shippingMethodsServiceCall.patchBasketWithShipFromStoreDetails(
                basketId,
                shipFromStoreShipmentDetailsRequestBody
            ).doOnError { throwable ->
                Aoc2Log.e(TAG, "patchBasketWithShipFromStoreDetailsCallback onError")
                patchBasketWithShipFromStoreDetailsCallback.onPatchBasketWithShipFromStoreDetailsFailed(
                    throwable, bridgeHandlerCallback
                )
            }.doOnNext { basket ->
                Aoc2Log.e(TAG, "patchBasketWithShipFromStoreDetailsCallback onDoNext")
                patchBasketWithShipFromStoreDetailsCallback.onPatchBasketWithShipFromStoreDetailsSuccessful(
                    bridgeHandlerCallback, basket
                )
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<RemoteBasket> {
            override fun onSubscribe(disposable: Disposable) {
                Aoc2Log.d(TAG, "BSShipFromStoreCallback onSubscribe")
            }

            // The basket has already been delivered by doOnNext, so this only logs.
            override fun onNext(remoteBasket: RemoteBasket) {
                Aoc2Log.d(TAG, "BSShipFromStoreCallback onNext")
            }

            // Receives an error from any step: the store lookup, the shipping method call or the
            // basket patch.
            override fun onError(throwable: Throwable) {
                Aoc2Log.e(TAG, "BSShipFromStoreCallback onError")
                bsShipFromStoreCallback.onGettingEligibleStoreFailed(throwable, bridgeHandlerCallback)
            }

            override fun onComplete() {
                Aoc2Log.d(TAG, "BSShipFromStoreCallback onComplete")
            }
        })
    }

    interface PatchBasketWithShipFromStoreDetailsCallback {
        fun onPatchBasketWithShipFromStoreDetailsSuccessful(
            bridgeHandlerCallback: Callback,
            remoteBasket: RemoteBasket
        )

        fun onPatchBasketWithShipFromStoreDetailsFailed(
            throwable: Throwable,
            bridgeHandlerCallback: Callback
        )
    }

    interface BSShipFromStoreCallback {
        fun onGettingEligibleStoreFailed(
            throwable: Throwable,
            bridgeHandlerCallback: Callback
        )
    }
}
