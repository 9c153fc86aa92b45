package fr.valnodor.aoc2.data.basket.local

/**
 * Enrollment in basket settings read from a map
 */
class EnrollmentInBasket(map: Map<String, Any?>) {

    /**
     * The map keys use the "Enrolment" spelling while the property names use "Enrollment". A value
     * of another type makes the cast throw.
     */
    var enableEnrollmentInBasket: Boolean? = map["enableEnrolmentInBasket"] as Boolean?

    var enableOfferInBasket: Boolean? = map["enableOfferInBasket"] as Boolean?

    var defaultBasketEnrollmentMessage: String? =
        map["defaultBasketEnrolmentMessage"] as String?

    var promoInBasketID: String? = map["promoInBasketID"] as String?

    var enrollmentCouponCode: String? = map["enrolmentCouponCode"] as String?

    var endDate: String? = map["end_date"] as String?

    /**
     * Information about the promotion in the basket
     */
    var shouldShowBasketPromoConditions: Boolean = false
    /**
     * These two fields are never read from the map and keep their defaults until set.
     */
    var basketPromoConditions: String? = null
}
