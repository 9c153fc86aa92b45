package fr.valnodor.aoc2.ui.myoffers.main

/**
 * Row of the rewards list telling that a basket reward needs a non-empty basket.
 */
class RewardBasketEmptyWarning
