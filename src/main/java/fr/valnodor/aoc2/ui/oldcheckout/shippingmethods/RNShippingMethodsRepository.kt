/*
 * Wraps the shipping-method service calls for a checkout basket in RxJava streams that run on the
 * IO scheduler and report on the Android main thread. Each public method subscribes at once and
 * sends its results to a caller-supplied callback interface, which has a success, a failure and a
 * catch-all hook. When the service call is null, the methods send no request and fire no callback.
 */
package fr.valnodor.aoc2.ui.oldcheckout.shippingmethods

import com.facebook.react.bridge.Callback
import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.network.checkout.shippingmethods.ShippingMethodsServiceCall
import fr.valnodor.aoc2.utils.Aoc2Log
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The same nullable service call is kept here for the methods and is also handed to the base
 * repository, typed with a nullable String.
 */
class RNShippingMethodsRepository(private val shippingMethodsServiceCall: ShippingMethodsServiceCall?) :
    BaseSimpleRepository<ShippingMethodsServiceCall, String?>(
        shippingMethodsServiceCall
    ) {
    /**
     * Success fires once per emitted basket. The catch-all hook fires after either an error or
     * completion, and RxJava delivers only one of those, so it runs once per request.
     */
    interface ShippingMethodsCallback {
        fun onSettingShipmentMethodsSuccessful(remoteBasket: RemoteBasket)
        fun onSettingShipmentMethodsFailed(throwable: Throwable)
        fun onAnySettingShipmentMethods()
    }

    /**
     * The React Native bridge callback is not used here; it is passed through unchanged so the
     * listener can answer the JavaScript side.
     */
    interface ShippingMethodsUpdateCountryCallback  {
        fun onShipmentMethodsUpdateCountrySuccessful(remoteBasket: RemoteBasket, reactBridgeHandler:Callback?)
        fun onShipmentMethodsUpdateCountryFailed(e:Throwable, reactBridgeHandler:Callback?)
        fun onAnyShipmentMethodsUpdateCountry()
    }

    /**
     * The parameters are nullable, but this class only ever passes the non-null values it receives
     * from RxJava.
     */
    interface ShipFromStoreDeliveryInformationCallback {
        fun onShipFromStoreDeliveryInformationCallbackSuccessful(remoteBasket: RemoteBasket?)
        fun onShipFromStoreDeliveryInformationCallbackFailed(e: Throwable?)
        fun onAnyShipFromStoreDeliveryInformationCallback()
    }


    /**
     * Chooses the shipment with the given id for the basket and reports the updated basket through
     * the callback.
     */
    fun setShippingMethod(
        shippingMethodsCallback: ShippingMethodsCallback,
        basketId: String,
        shipmentId: String
    ) {
        // A null service call skips the whole request silently, so the caller gets neither success
        // nor failure.
        shippingMethodsServiceCall?.let {
            it.setShippingMethods(basketId, shipmentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<RemoteBasket> {
                    override fun onSubscribe(d: Disposable) {
                        Aoc2Log.d(TAG, "setShippingMethods onSubscribe")
                    }

                    override fun onNext(remoteBasket: RemoteBasket) {
                        Aoc2Log.d(TAG, "setShippingMethods onNext")
                        shippingMethodsCallback.onSettingShipmentMethodsSuccessful(remoteBasket)
                    }

                    // The failure hook runs before the catch-all hook, so a listener can react to
                    // the error before any shared cleanup.
                    override fun onError(e: Throwable) {
                        Aoc2Log.d(TAG, "setShippingMethods onError")
                        shippingMethodsCallback.onSettingShipmentMethodsFailed(e)
                        shippingMethodsCallback.onAnySettingShipmentMethods()
                    }

                    override fun onComplete() {
                        Aoc2Log.d(TAG, "setShippingMethods onComplete")
                        shippingMethodsCallback.onAnySettingShipmentMethods()
                    }
                })
        }
    }


    /**
     * Changes the basket's shipping country and passes the bridge handler back with the result or
     * the error.
     */
    fun updateShippingMethodCountry(
        shippingMethodsUpdateCountryCallback: ShippingMethodsUpdateCountryCallback,
        basketId: String,
        countryCode: String,
        reactBridgeHandler:Callback?
    ) {
        shippingMethodsServiceCall?.let {
            it.updateShippingMethodsCountry(
                basketId,
                countryCode
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<RemoteBasket> {
                    override fun onSubscribe(d: Disposable) {
                        Aoc2Log.d(TAG, "updateShippingMethodCountry onSubscribe")
                    }

                    override fun onNext(remoteBasket: RemoteBasket) {
                        Aoc2Log.d(TAG, "updateShippingMethodCountry onNext")
                        shippingMethodsUpdateCountryCallback.onShipmentMethodsUpdateCountrySuccessful(remoteBasket,reactBridgeHandler)
                    }

                    override fun onError(e: Throwable) {
                        Aoc2Log.e(TAG, "updateShippingMethodCountry onError")
                        shippingMethodsUpdateCountryCallback.onShipmentMethodsUpdateCountryFailed(e, reactBridgeHandler)
                        shippingMethodsUpdateCountryCallback.onAnyShipmentMethodsUpdateCountry()
                    }

                    override fun onComplete() {
                        Aoc2Log.d(TAG, "updateShippingMethodCountry onComplete")
                        shippingMethodsUpdateCountryCallback.onAnyShipmentMethodsUpdateCountry()
                    }
                })
        }
    }

    /**
     * Runs three requests strictly one after another: update the country, reset the
     * ship-from-store delivery data, then set the shipping method. Each request starts only after
     * the previous one emits, and a failure at any stage ends the chain.
     */
    fun resetShipFromStoreDeliveryInformationAndSetShippingMethod(
        shipFromStoreDeliveryInformationCallback :ShipFromStoreDeliveryInformationCallback,
        basketId: String,
        shippingMethodId: String,
        countryCode: String) {
         shippingMethodsServiceCall?.let { serviceCall ->
            serviceCall.updateShippingMethodsCountry(basketId, countryCode).subscribeOn(
                Schedulers.io()
            )
            .flatMap { serviceCall.resetShipFromStoreDeliveryInformation(basketId) }
            .flatMap { response ->
                response.basketId?.let {
                    // Uses the basket id from the reset response, not the basketId argument, for
                    // the final request.
                    return@flatMap serviceCall.setShippingMethods(it, shippingMethodId)
                }
                // With no basket id in the reset response, the mapper returns null. RxJava 2
                // rejects a null source from flatMap, so the stream ends in onError with a
                // NullPointerException.
                return@flatMap null
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<RemoteBasket> {
                override fun onSubscribe(d: Disposable) {
                    Aoc2Log.d(
                        TAG,
                        "resetShipFromStoreDeliveryInformationAndSetShippingMethod onSubscribe"
                    )
                }

                override fun onNext(remoteBasket: RemoteBasket) {
                    Aoc2Log.d(
                        TAG,
                        "resetShipFromStoreDeliveryInformationAndSetShippingMethod onNext"
                    )
                    shipFromStoreDeliveryInformationCallback.onShipFromStoreDeliveryInformationCallbackSuccessful(remoteBasket)
                }

                // Receives failures from any of the three chained requests, with no sign of which
                // stage failed.
                override fun onError(throwable: Throwable) {
                    Aoc2Log.e(
                        TAG,
                        "resetShipFromStoreDeliveryInformationAndSetShippingMethod onError"
                    )
                    shipFromStoreDeliveryInformationCallback.onShipFromStoreDeliveryInformationCallbackFailed(throwable)
                }

                // The catch-all hook here runs only on completion, not after an error.
                override fun onComplete() {
                    Aoc2Log.d(
                        TAG,
                        "resetShipFromStoreDeliveryInformationAndSetShippingMethod onComplete"
                    )
                    shipFromStoreDeliveryInformationCallback.onAnyShipFromStoreDeliveryInformationCallback()
                }
            })
        }
    }


    companion object {
        /**
         * The tag is used for every log line in this class.
         */
        private const val TAG = "RNShippingMethodsRepository"
    }
}
