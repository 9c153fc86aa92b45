/*
 * Keeps a mutable local copy of loyalty details in which every field may be null, either built
 * empty and set field by field or copied wholesale from a CLoyaltyInfo.
 */
package fr.valnodor.aoc2.data.basket.local

import fr.valnodor.aoc2.data.basket.remote.CLoyaltyInfo

/**
 * Every property defaults to null, so the no-argument this() call below produces an empty instance
 * for the secondary constructor to fill.
 */
data class LocalLoyaltyInfo(
    var cCloseToStar: Boolean? = null,
    var cIsFID: Boolean? = null,
    var cIsStar: Boolean? = null,
    var cLoyaltyPointsReduction: Int? = null,
    var cLoyaltyPoints: Double? = null,
    var cRemainingLoyaltyPoints: Double? = null,
    var cNextLevelRemainingPoints: Double? = null,
    var cProgressIcon: String? = null,
    var cRewardUnlock: Double? = null,
    var cTextColor: String? = null,
    var cLoyaltyPointToGain: Double? = null,
    var cUnlockedStar: Boolean? = null
) {
    /**
     * Assigns each of the twelve source fields unchanged; being primary-constructor properties,
     * they all take part in equals, hashCode and copy.
     */
    constructor(cLoyaltyInfo: CLoyaltyInfo) : this() {
        this.cCloseToStar = cLoyaltyInfo.cCloseToStar
        this.cIsFID = cLoyaltyInfo.cIsFID
        this.cIsStar = cLoyaltyInfo.cIsStar
        this.cRemainingLoyaltyPoints = cLoyaltyInfo.cRemainingLoyaltyPoints
        this.cLoyaltyPoints = cLoyaltyInfo.cLoyaltyPoints
        this.cLoyaltyPointsReduction = cLoyaltyInfo.cLoyaltyPointsReduction
        this.cNextLevelRemainingPoints = cLoyaltyInfo.cNextLevelRemainingPoints
        this.cProgressIcon = cLoyaltyInfo.cProgressIcon
        this.cRewardUnlock = cLoyaltyInfo.cRewardUnlock
        this.cTextColor = cLoyaltyInfo.cTextColor
        this.cUnlockedStar = cLoyaltyInfo.cUnlockedStar
        this.cLoyaltyPointToGain = cLoyaltyInfo.cLoyaltyPointToGain
    }
}
