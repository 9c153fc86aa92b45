/*
 * Integer view type codes that tell reward rows apart from warning rows.
 */
package fr.valnodor.aoc2.ui.myoffers.main

enum class RewardsViewTypes(val type: Int) {
    VIEW_TYPE_REWARD(0),
    VIEW_TYPE_WARNING(1)
}
