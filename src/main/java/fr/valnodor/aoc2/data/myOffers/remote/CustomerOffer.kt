/*
 * Holds one customer offer deserialized by Gson, with each property mapped to its JSON key, and
 * derives display values from those fields. When _type is "promotion", the coupon code, title,
 * description and standard button text come from the c_-prefixed fields; otherwise they come from
 * the plain ones. Button text for unlimited offers uses basketOfferButtonTitle or a disabled text
 * supplied by the caller. Date checks delegate to DateUtils and NowUtils.
 */
package fr.valnodor.aoc2.data.myOffers.remote

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.utils.DateUtils
import fr.valnodor.aoc2.utils.NowUtils
import fr.valnodor.aoc2.utils.StringUtils

/**
 * Only id has no default value; every other constructor parameter defaults to null or false.
 */
data class CustomerOffer
constructor(
    @SerializedName("id") var id: String,
    @SerializedName("type") var type: String? = null,
    @SerializedName("isCapsule") var isCapsule: Boolean = false,
    @SerializedName("retailPromoCode") var retailPromoCode: String? = null,
    @SerializedName("key") var key: String? = null,
    @SerializedName("_type") var _type: String? = null,
    @SerializedName("couponCode") var couponCode: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("description2") var description2: String? = null,
    @SerializedName("buttonRedirectionLink") var buttonRedirectionLink: String? = null,
    @SerializedName("buttonTitle") var buttonTitle: String? = null,
    @SerializedName("promotionLegals") var promotionLegals: String? = null,
    @SerializedName("displayLoyaltyProgramLogo") var displayLoyaltyProgramLogo: Boolean? = null,
    @SerializedName("loyaltyProgramLogo") var loyaltyProgramLogo: String? = null,
    @SerializedName("endDate") var endDate: String? = null,
    @SerializedName("subType") var subType: String? = null,
    @SerializedName("basketOfferButtonTitle") var basketOfferButtonTitle: String? = null,
    @SerializedName("appButtonRedirectionLink") var appButtonRedirectionLink: String? = null,
    @SerializedName("Number") var number: String? = null,
    @SerializedName("welcomeGift") var welcomeGift: Boolean = false,
    @SerializedName("isApplied") var isApplied: Boolean = false,
    @SerializedName("c_couponCode") var cCouponCode: String? = null,
    @SerializedName("c_promotionTitle") var cPromotionTitle: String? = null,
    @SerializedName("c_promotionDescription") var cPromotionDescription: String? = null,
    @SerializedName("c_promotionLegals") var cPromotionLegals: String? = null,
    @SerializedName("c_buttonTitle") var cButtonTitle: String? = null,
    @SerializedName("c_buttonRedirectionLink") var cButtonRedirectionLink: String? = null
) {

    val isMissionBuyOffer get() = subType == "BUYP"

    val isBirthdayMissionOffer get() = subType == "DATAB"

    // Both a null key and an empty key make the capsule invalid, even when isCapsule is true.
    val isValidCapsule get() = isCapsule && key.isNullOrEmpty().not()

    // Checks both coupon fields regardless of _type, so an offer can count as a promo while
    // promoCouponCode still returns null for its type.
    val isPromoOffer get() = StringUtils.isFilled(cCouponCode) || StringUtils.isFilled(couponCode)

    val promoCouponCode
        get() = if (_type == "promotion") {
            cCouponCode
        } else {
            couponCode
        }

    val mainTitle
        get() = if (_type == "promotion") {
            cPromotionTitle
        } else {
            title
        }

    val mainDescription
        get() = if (_type == "promotion") {
            // Only the description chosen by _type is trimmed; a null description stays null.
            cPromotionDescription?.trim()
        } else {
            description?.trim()
        }

    fun getPromoButtonText(
        disabledOfferText: String = "",
        isUnlimited: Boolean = false,
        isCouponAlreadyUsed: Boolean = false
    ) =
        when {
            // The isCouponAlreadyUsed flag only matters for unlimited offers. For example, with
            // isUnlimited true and isCouponAlreadyUsed true, the result is disabledOfferText,
            // which is "" by default.
            isUnlimited ->
                if (isCouponAlreadyUsed) disabledOfferText else basketOfferButtonTitle
            else -> getStandardButtonText()
        }

    fun getStandardButtonText() = if (_type == "promotion") {
        cButtonTitle
    } else {
        buttonTitle
    }

    // Uses the date argument, not the endDate field. The banner shows when the day difference is
    // below the threshold; for example, a threshold of 3 and a difference of 2 give true.
    fun shouldShowLastDaysBanner(offerExpiresInDays: Int, date: String?) =
        DateUtils.getDifferenceBetweenTwoDatesInDays(
            date?.let { DateUtils.convertStringToDate(it, DateUtils.usDateTimePatternFormat) },
            NowUtils.getNow()
        ) < offerExpiresInDays

    // The app-specific link wins whenever it is filled; otherwise buttonRedirectionLink is
    // returned, even if it is null.
    fun getRedirectionLink() =
        if (StringUtils.isFilled(appButtonRedirectionLink)) {
            appButtonRedirectionLink
        } else {
            buttonRedirectionLink
        }

    // Requires all three codes to be non-empty and does not look at the welcomeGift flag.
    fun isWelcomeGiftValid() =
        couponCode.isNullOrEmpty().not() &&
            retailPromoCode.isNullOrEmpty().not() &&
            key.isNullOrEmpty().not()
}
