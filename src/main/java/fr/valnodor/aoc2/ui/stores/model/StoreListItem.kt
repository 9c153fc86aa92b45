/*
 * Models the rows of a store list as a sealed type, so one list can mix title headers and store
 * entries, and a when over them needs no else branch.
 */
package fr.valnodor.aoc2.ui.stores.model

import androidx.annotation.StringRes

sealed interface StoreListItem {
    /**
     * Header row that carries only a string resource id for its title.
     */
    data class TitleUIModel(@StringRes val titleResId: Int) : StoreListItem

    /**
     * Distance and address arrive as preformatted strings; the flags default to false and both
     * exceptional-day lists to empty, so callers set only what differs.
     */
    data class StoreUIModel(
        val id: String,
        val name: String,
        val address: String,
        val distance: String,
        val description: String? = null,
        val partnerId : String? = null,
        val schedule: List<ScheduleUIModel>,
        val isExpanded: Boolean = false,
        val isSelected: Boolean = false,
        val isFavorite: Boolean = false,
        val exceptionalOpeningDays: List<ExceptionalOpenCloseDayUIModel> = listOf(),
        val exceptionalClosingDays: List<ExceptionalOpenCloseDayUIModel> = listOf(),

        ) : StoreListItem
}
