/*
 * Callbacks that the tiles call on taps. Each passes the offer, coupon code, banner link or legal
 * text that its action needs; the preferred-brand tap passes nothing.
 */
package fr.valnodor.aoc2.ui.myoffers.main

import fr.valnodor.aoc2.data.myOffers.remote.CustomerOffer

/**
 * Actions on the offer tiles of the offers screen.
 */
interface OnOfferClickListener {
    fun onBeautyBannerButtonClicked(beautyBannerUrl: String?)
    fun onPreferredBrandButtonClicked()
    fun onPromoOfferToApplyButtonClicked(promoOffer: CustomerOffer)
    fun onPromoOfferToRemoveButtonClicked(promoOfferCouponCode: String?)
    fun onStandardOfferButtonClicked(standardOffer: CustomerOffer)
    fun onCapsuleButtonClicked(capsule: CustomerOffer)
    fun onConditionClicked(isRewardConditions: Boolean, legalPromotions: String?)
}
