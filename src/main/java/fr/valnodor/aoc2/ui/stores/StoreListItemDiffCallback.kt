package fr.valnodor.aoc2.ui.stores

import androidx.recyclerview.widget.DiffUtil

import fr.valnodor.aoc2.ui.stores.model.StoreListItem

/**
 * Stores are the same item when their ids match, titles when their texts match.
 */
class StoreListItemDiffCallback : DiffUtil.ItemCallback<StoreListItem>() {

    override fun areItemsTheSame(oldItem: StoreListItem, newItem: StoreListItem): Boolean =
        when {
            // Stores match by id, so an edited store is updated in place instead of being removed
            // and re-added. Every other row matches only when it is equal.
            oldItem is StoreListItem.StoreUIModel && newItem is StoreListItem.StoreUIModel -> oldItem.id == newItem.id
            else -> oldItem == newItem
        }

    override fun areContentsTheSame(oldItem: StoreListItem, newItem: StoreListItem): Boolean = oldItem == newItem
}
