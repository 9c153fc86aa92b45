/*
 * Sets the shipping address of a basket for the React Native checkout, then patches the shipping
 * store id and resyncs the basket. The three calls run in sequence starting on the io scheduler.
 * Results come back on the main thread through ShippingAddressesCallback, along with the bridge
 * Callback it is handed.
 */
package fr.valnodor.aoc2.ui.oldcheckout.shippingaddresses

import com.facebook.react.bridge.Callback
import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.addresses.shippingaddresses.ShippingAddressesServiceCall
import fr.valnodor.aoc2.data.basket.BasketRepository
import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.utils.Aoc2Log
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RNShippingAddressesRepositoryImpl(
    shippingAddressesServiceCall: ShippingAddressesServiceCall?, private val basketRepository: BasketRepository
) : BaseSimpleRepository<ShippingAddressesServiceCall, String>(shippingAddressesServiceCall) {

    companion object {
        const val TAG = "RNShippingAddressesRepositoryImpl"
    }

    fun setShippingAddresses(
        shippingAddressesCallback: ShippingAddressesCallback,
        basketId: String,
        addressId: String,
        isNotSFS: Boolean,
        bridgeHandlerCallback: Callback
    ) {
        // When serviceCall is null, nothing runs and no callback is ever called.
        serviceCall?.apply {
            // Each call starts only after the previous one emits. isNotSFS is forwarded to the
            // store id patch, and the synced LocalBasket is what reaches onNext.
            setShippingAddresses(basketId, addressId).subscribeOn(
                Schedulers.io()
            ).flatMap { patchShippingStoreIdAddress(basketId, isNotSFS) }
                .flatMap { basketRepository.syncBasket() }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<LocalBasket> {
                    override fun onSubscribe(d: Disposable) {
                        Aoc2Log.d(TAG, "setShippingAddresses onSubscribe")
                    }

                    // Called once for each basket emitted by syncBasket.
                    override fun onNext(localBasket: LocalBasket) {
                        Aoc2Log.d(TAG, "setShippingAddresses onNext")
                        shippingAddressesCallback.onSettingShipmentAddressSuccessful(bridgeHandlerCallback)
                    }

                    // A failure in any of the three calls lands here. The Any callback follows, so
                    // the closing step also runs on failure.
                    override fun onError(e: Throwable) {
                        Aoc2Log.d(TAG, "updateUserInfo onError")
                        shippingAddressesCallback.onSettingShipmentAddressFailed(e, bridgeHandlerCallback)
                        shippingAddressesCallback.onSettingShipmentAddressAny()
                    }

                    // Not called after onError, so onSettingShipmentAddressAny runs exactly once
                    // per chain, whether it succeeds or fails.
                    override fun onComplete() {
                        Aoc2Log.d(TAG, "updateUserInfo onComplete")
                        shippingAddressesCallback.onSettingShipmentAddressAny()
                    }
                }
                )
        }
    }

    /**
     * Implemented by the caller. onSettingShipmentAddressAny is the end hook and is called after
     * both success and failure.
     */
    interface ShippingAddressesCallback {
        fun onSettingShipmentAddressSuccessful(bridgeHandlerCallback: Callback)

        fun onSettingShipmentAddressFailed(e : Throwable, bridgeHandlerCallback: Callback)

        fun onSettingShipmentAddressAny()
    }
}
