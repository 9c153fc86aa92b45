/*
 * Holds the display data of one product promotion, and every field defaults to null. The secondary
 * constructor copies each field from a remote promotion, and isValidToShow decides whether the
 * banner appears.
 */
package fr.valnodor.aoc2.data.productsdetails.local

import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.PdpProductSecondaryDetails

class LocalPromotionBanner(
        var promotionClass: String? = null,
        var promotionDescription: String? = null,
        var promotionLegals: String? = null,
        var promotionTitle: String? = null,
        var promotionVisual: String? = null,
        var showBannerPDP: Boolean? = null) {
    constructor(remoteProductPromo: PdpProductSecondaryDetails.CProductPromotion) : this() {
        promotionClass = remoteProductPromo.promotionClass
        promotionDescription = remoteProductPromo.promotionDescription
        promotionLegals = remoteProductPromo.promotionLegals
        promotionTitle = remoteProductPromo.promotionTitle
        promotionVisual = remoteProductPromo.promotionVisual
        showBannerPDP = remoteProductPromo.showBannerPDP
    }

    /**
     * True only when showBannerPDP is explicitly true, so null counts as false, and the title is
     * neither null nor empty.
     */
    fun isValidToShow() = showBannerPDP == true && !promotionTitle.isNullOrEmpty()

}
