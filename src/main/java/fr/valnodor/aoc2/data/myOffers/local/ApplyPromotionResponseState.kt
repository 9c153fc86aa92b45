/*
 * Closed set of outcomes for applying or removing a promo offer or a capsule discount, so a `when`
 * over it can cover every case; the success cases are singletons, while each failure is a new
 * instance holding its own nullable throwable.
 */
package fr.valnodor.aoc2.data.myOffers.local

sealed class ApplyPromotionResponseState {
    object SuccessPromoOfferApplied : ApplyPromotionResponseState()
    object SuccessPromoOfferRemoved : ApplyPromotionResponseState()
    class FailedPromoOfferApplied(val e: Throwable?) : ApplyPromotionResponseState()
    class FailedPromoOfferRemoved(val e: Throwable?) : ApplyPromotionResponseState()

    object SuccessCapsuleDiscountApplied : ApplyPromotionResponseState()
    class FailedCapsuleDiscountApplied(val e: Throwable?) : ApplyPromotionResponseState()
    object SuccessCapsuleDiscountRemoved : ApplyPromotionResponseState()
    class FailedCapsuleDiscountRemoved(val e: Throwable?) : ApplyPromotionResponseState()
}
