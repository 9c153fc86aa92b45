/*
 * Receives the outcomes of applying coupon codes and welcome gifts from offers; only the coupon
 * results carry the isReward flag, and only coupon success returns a basket.
 */
package fr.valnodor.aoc2.data.myOffers

import fr.valnodor.aoc2.data.basket.remote.RemoteBasket

interface ICouponCodeCallBack {
    fun onCouponCodeFromOffersAny()
    fun onWelcomeGiftFromOffersAny()
    fun onApplyCouponCodeFromOffersSuccess(basket: RemoteBasket, isReward: Boolean)
    fun onApplyCouponCodeFromOffersError(e: Throwable?, isReward: Boolean)
    fun onApplyWelcomeGiftFromOffersSuccess()
    fun onApplyWelcomeGiftFromOffersError(e: Throwable?)
}
