package fr.valnodor.aoc2.ui.myoffers.main

/**
 * Conditions to show in the bottom sheet; reward conditions open over the rewards list.
 */
class ConditionsLiveData(
    val isRewardConditions: Boolean,
    val legalPromotions: String?
)
