/*
 * Holds one preferred brand as Gson reads it from JSON, plus checks the screens can call on it. A
 * brand counts as chosen when preferredBrandId is filled. isApplied then splits the chosen case
 * into in-basket and not-in-basket, and nextPossibleUpdateDate drives both the change button and
 * the shown end date.
 */
package fr.valnodor.aoc2.data.myOffers.remote

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.utils.DateUtils
import fr.valnodor.aoc2.utils.StringUtils

data class PreferredBrand(
    @SerializedName("id")
    var id: String,
    @SerializedName("loyaltyProgramLogo")
    var loyaltyProgramLogo: String? = null,
    @SerializedName("nextPossibleUpdateDate")
    var nextPossibleUpdateDate: String? = null,
    @SerializedName("preferredBrandId")
    var preferredBrandId: String? = null,
    @SerializedName("preferredBrandName")
    var preferredBrandName: String? = null,
    @SerializedName("promotionDescription")
    var promotionDescription: String? = null,
    @SerializedName("promotionImage")
    var promotionImage: String? = null,
    @SerializedName("promotionLegals")
    var promotionLegals: String? = null,
    @SerializedName("promotionName")
    var promotionName: String? = null,
    @SerializedName("promotionOfferType")
    var promotionOfferType: String? = null,
    @SerializedName("promotionTitle")
    var promotionTitle: String? = null,
    @SerializedName("isApplied")
    var isApplied: Boolean? = false,
    @SerializedName("displayLoyaltyProgramLogo")
    var displayLoyaltyProgramLogo: Boolean? = null,
) {

    /**
     * Button should be displayed if the change date is before now or there is no change date
     */
    fun shouldShowChangeBrandButton(): Boolean =
        nextPossibleUpdateDate.isNullOrEmpty() || DateUtils.isDateBeforeNow(
            nextPossibleUpdateDate
        )

    /**
     * Returns null when nextPossibleUpdateDate is null; otherwise DateUtils rewrites it from the
     * US date-time pattern into the French date pattern.
     */
    fun getFormattedEndDate(): String? {
        return nextPossibleUpdateDate?.let {
            DateUtils.transformToSpecificDateFormat(
                nextPossibleUpdateDate!!,
                DateUtils.usDateTimePatternFormat,
                DateUtils.frDatePatternFormat
            )
        }
    }

    fun isPreferredBrandSelected() = StringUtils.isFilled(preferredBrandId)

    /**
     * isApplied is compared with == false and == true, so a null isApplied makes both this and the
     * next check return false.
     */
    fun prefBrandIsSelectedAndNotOnTheBasket() = isPreferredBrandSelected() && isApplied == false

    fun prefBrandIsSelectedAndOnTheBasket() = isPreferredBrandSelected() && isApplied == true
}
