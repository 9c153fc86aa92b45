/*
 * Wraps the network calls behind MyOffersServiceCall for offers, coupon codes, welcome gifts,
 * rewards and charity, running each on the io scheduler and handing results to the Android main
 * thread. Loading offers pairs a beauty banner response with customer offers through combineLatest
 * into one FullOffersData. Both of those sources replace their errors with empty default objects,
 * so a failing banner or offers call still yields data. Most operations report through a callback
 * passed with each call, while removeReward instead returns a cold Flow of a success or error
 * state.
 */
package fr.valnodor.aoc2.data.myOffers

import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.myOffers.local.FullOffersData
import fr.valnodor.aoc2.data.myOffers.local.RemoveRewardResponseState
import fr.valnodor.aoc2.data.myOffers.remote.BeautyBannerOffer
import fr.valnodor.aoc2.data.myOffers.remote.CustomerOffersResponse
import fr.valnodor.aoc2.data.network.myOffers.MyOffersServiceCall
import fr.valnodor.aoc2.ui.myoffers.main.IOffersCallback
import fr.valnodor.aoc2.utils.Aoc2Log
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MyOffersRepository(serviceCall: MyOffersServiceCall) :
    BaseSimpleRepository<MyOffersServiceCall, String>(serviceCall) {

    /**
     * Subscribes to the combined banner and offers stream. RxJava never calls both onError and
     * onComplete, so onOffersAny runs only after a stream that did not fail, and never after
     * onOffersFetchFailed.
     */
    fun loadAllOffers(
        shouldLoadBeautyBannerOffer: Boolean,
        isLoggedIn: Boolean,
        customerId: String,
        isBasketOffers: Boolean,
        offersCallback: IOffersCallback
    ) {
        combineBeautyAndOffers(
            shouldLoadBeautyBannerOffer,
            isLoggedIn,
            customerId,
            isBasketOffers
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FullOffersData> {
                override fun onSubscribe(d: Disposable) {
                    Aoc2Log.d(TAG, "loadOffersData onSubscribe")
                }

                // Because both sources fall back to empty objects, this can receive a
                // FullOffersData whose parts are empty defaults rather than real offers.
                override fun onNext(fullOffersData: FullOffersData) {
                    Aoc2Log.d(TAG, "loadOffersData onNext - all success = $fullOffersData")
                    offersCallback.onOffersFetchSuccess(fullOffersData)
                }

                override fun onError(e: Throwable) {
                    Aoc2Log.e(TAG, "loadOffersData onError")
                    offersCallback.onOffersFetchFailed(e)
                }

                override fun onComplete() {
                    Aoc2Log.d(TAG, "loadOffersData onComplete")
                    offersCallback.onOffersAny()
                }
            })
    }

    /**
     * The service receives the arguments in the order cRetailPromoCode, cKey, basketId, code, with
     * code last. This differs from applyCouponCodeFromOffers, which passes code first.
     */
    fun applyWelcomeGiftFromOffers(
        code: String,
        cRetailPromoCode: String,
        cKey: String,
        basketId: String,
        welcomeGiftCallBack: ICouponCodeCallBack
    ) {
        with(serviceCall) {
            this.applyWelcomeGiftFromOffers(cRetailPromoCode, cKey, basketId, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<RemoteBasket> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // The returned basket is not read, and only the fact of success is passed on.
                    override fun onNext(remoteBasket: RemoteBasket) {
                        welcomeGiftCallBack.onApplyWelcomeGiftFromOffersSuccess()
                    }

                    override fun onError(e: Throwable) {
                        welcomeGiftCallBack.onApplyWelcomeGiftFromOffersError(e)
                    }

                    override fun onComplete() {
                        welcomeGiftCallBack.onWelcomeGiftFromOffersAny()
                    }
                })
        }
    }

    /**
     * When couponCodeCallBack is null, the request is still sent but every result is dropped.
     * isReward is passed back unchanged so the callback can tell reward coupons from plain ones.
     */
    fun applyCouponCodeFromOffers(
        code: String,
        cRetailPromoCode: String,
        cKey: String,
        basketId: String,
        couponCodeCallBack: ICouponCodeCallBack? = null,
        isReward: Boolean
    ) {
        with(serviceCall) {
            this.applyCouponCodeFromOffers(code, cRetailPromoCode, cKey, basketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<RemoteBasket> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(remoteBasket: RemoteBasket) {
                        couponCodeCallBack?.onApplyCouponCodeFromOffersSuccess(
                            remoteBasket,
                            isReward
                        )
                    }

                    override fun onError(e: Throwable) {
                        couponCodeCallBack?.onApplyCouponCodeFromOffersError(e, isReward)
                    }

                    override fun onComplete() {
                        couponCodeCallBack?.onCouponCodeFromOffersAny()
                    }
                })
        }
    }
    /**
     * The flow is cold, so the service call runs again on each collection. Any exception it throws
     * becomes a RewardResponseError item instead of reaching the collector.
     */
    suspend fun removeReward(basketId: String, cRetailPromoCode: String): Flow<RemoveRewardResponseState> =
        flow {
            runCatching {
                serviceCall.removeReward(basketId, cRetailPromoCode)
            }.onSuccess {
                emit(RemoveRewardResponseState.RewardResponse(it))
            }.onFailure {
                emit(RemoveRewardResponseState.RewardResponseError(it))
            }
        }
    /**
     * Turns any banner error into an empty BeautyBannerOffer, so a banner failure can never fail
     * the combined offers load.
     */
    private fun getBeautyBannerOffers(): Observable<BeautyBannerOffer> =
        (serviceCall.getBeautyBannerOffers())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturnItem(BeautyBannerOffer())

    /**
     * combineLatest emits only after every source has emitted at least once. When the banner is
     * not wanted, Observable.just supplies a placeholder so the pairing can still happen.
     */
    private fun combineBeautyAndOffers(
        shouldLoadBeautyBannerOffer: Boolean,
        isLoggedIn: Boolean,
        customerId: String,
        isBasketOffers: Boolean
    ): Observable<FullOffersData> =
        Observable.combineLatest(
            if (shouldLoadBeautyBannerOffer) getBeautyBannerOffers()
            else Observable.just(BeautyBannerOffer()),
            getOffers(isLoggedIn, customerId, isBasketOffers)
        ) { beautyOffer, customerOffers ->
            FullOffersData(customerOffers, beautyOffer)
        }

    /**
     * Signed-in users get customer-specific offers, and other users get the ECRM offers. In both
     * branches an error is replaced by an empty CustomerOffersResponse.
     */
    fun getOffers(
        isLoggedIn: Boolean,
        customerId: String,
        isBasketOffers: Boolean
    ): Observable<CustomerOffersResponse> =
        if (isLoggedIn) {
            serviceCall.getOffers(customerId, isBasketOffers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(CustomerOffersResponse())
        } else {
            serviceCall.getEcrmOffers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    // Copies only the data field of the ECRM reply into a CustomerOffersResponse,
                    // so callers see one response type whichever branch ran.
                    Observable.just(
                        CustomerOffersResponse(it.data) //Transform the kind of response for ECRM
                    )
                }
                .onErrorReturnItem(CustomerOffersResponse())
        }

    /**
     * Unlike getOffers, this has no error fallback, so a failed call reaches onRewardsFetchFailed.
     * onComplete only logs and has no callback.
     */
    fun getRewards(
        customerId: String,
        key: String,
        rewardsCallback: IRewardsCallback
    ) {
        serviceCall.getRewards(customerId, key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CustomerOffersResponse> {
                override fun onSubscribe(d: Disposable) {
                    Aoc2Log.d(TAG, "getRewards onSubscribe")
                }

                override fun onNext(customerOffersResponse: CustomerOffersResponse) {
                    Aoc2Log.d(TAG, "getRewards onNext - all success = $customerOffersResponse")
                    rewardsCallback.onRewardsFetchSuccess(customerOffersResponse)
                }

                override fun onError(e: Throwable) {
                    Aoc2Log.e(TAG, "getRewards onError")
                    rewardsCallback.onRewardsFetchFailed(e)
                }

                override fun onComplete() {
                    Aoc2Log.d(TAG, "getRewards onComplete")
                }
            })
    }

    fun applyCharityAndReloadOffers(
        shouldLoadBeautyBannerOffer: Boolean,
        isLoggedIn: Boolean,
        customerId: String,
        rewardId: String,
        retailPromoCode: String,
        charityCallback: ICharityCallback
    ) {
        // A failed charity call is reported through onCharityAppliedFailed and the offers are not
        // reloaded. onCharityAppliedSuccess is called only after the charity was applied.
        serviceCall.applyCharity(customerId, rewardId, retailPromoCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // Runs only after the charity call emits. Its value is ignored, and the offers are
                // reloaded with isBasketOffers set to false. Errors from the reload are already
                // turned into defaults, so they do not reach onCharityAppliedFailed.
                combineBeautyAndOffers(
                    shouldLoadBeautyBannerOffer,
                    isLoggedIn,
                    customerId,
                    false
                )
            }
            .doOnNext {
                // An exception thrown inside onCharityAppliedSuccess ends the stream and is
                // delivered to onCharityAppliedFailed by the error consumer below.
                charityCallback.onCharityAppliedSuccess(it)
            }.subscribe({}, { charityCallback.onCharityAppliedFailed(it) })
    }

    companion object {
        /**
         * Tag used by every log call in this repository.
         */
        private const val TAG: String = "MyOffersRepository"
    }
}
