/*
 * Holds the loyalty state that Gson reads from JSON keys prefixed with c_: status flags, point
 * counts, and the icon and text colour strings used to show progress.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON stays null. Point amounts are
 * Double, except the points reduction, which is Int.
 */
data class CLoyaltyInfo(
    @SerializedName("c_closeToStar") var cCloseToStar: Boolean? = null,
    @SerializedName("c_isFID") var cIsFID: Boolean? = null,
    @SerializedName("c_isStar") var cIsStar: Boolean? = null,
    @SerializedName("c_loyaltyPointsReduction") var cLoyaltyPointsReduction: Int? = null,
    @SerializedName("c_nextLevelRemainingPoints") var cNextLevelRemainingPoints: Double? = null,
    @SerializedName("c_progressIcon") var cProgressIcon: String? = null,
    @SerializedName("c_rewardUnlock") var cRewardUnlock: Double? = null,
    @SerializedName("c_textColor") var cTextColor: String? = null,
    @SerializedName("c_unlockedStar") var cUnlockedStar: Boolean? = null,
    @SerializedName("c_loyaltyPoints") var cLoyaltyPoints: Double? = null,
    @SerializedName("c_remainingLoyaltyPoints") var cRemainingLoyaltyPoints: Double? = null,
    @SerializedName("c_loyaltyPointToGain") var cLoyaltyPointToGain: Double? = null,
)
