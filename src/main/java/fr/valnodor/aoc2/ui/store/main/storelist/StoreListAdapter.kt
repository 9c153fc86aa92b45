/*
 * Shows the rows of a store list built elsewhere, choosing a layout per row type: favorite and
 * all-stores titles, store rows and a load-more button. setItems replaces the whole list and
 * redraws every row. Store and button taps go to the StoreListener given at construction.
 */
package fr.valnodor.aoc2.ui.store.main.storelist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.valnodor.aoc2.databinding.StoreItemButtonBinding
import fr.valnodor.aoc2.databinding.StoreItemStoreBinding
import fr.valnodor.aoc2.databinding.StoreItemTitleAllBinding
import fr.valnodor.aoc2.databinding.StoreItemTitleFavoriteBinding
import fr.valnodor.aoc2.ui.store.main.StoreListener

/**
 * Rows of the store locator list: section titles, stores and the "more stores" button.
 */
class StoreListAdapter(private val storeListener: StoreListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<StoreListItem> = emptyList()

    class StoreViewHolder(val binding: StoreItemStoreBinding) : RecyclerView.ViewHolder(binding.root)
    class MoreViewHolder(val binding: StoreItemButtonBinding) : RecyclerView.ViewHolder(binding.root)
    class TitleViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view)

    fun setItems(items: List<StoreListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The view type is the row type's ordinal, which onCreateViewHolder maps back with values().
     * Both use the same enum, so they stay in step whatever order it declares.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (StoreListItem.Type.values()[viewType]) {
            StoreListItem.Type.TITLE_FAVORITE -> TitleViewHolder(StoreItemTitleFavoriteBinding.inflate(inflater, parent, false).root)
            StoreListItem.Type.TITLE_ALL_STORES -> TitleViewHolder(StoreItemTitleAllBinding.inflate(inflater, parent, false).root)
            StoreListItem.Type.BUTTON_MORE -> MoreViewHolder(StoreItemButtonBinding.inflate(inflater, parent, false))
            else -> StoreViewHolder(StoreItemStoreBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Title rows match neither branch and keep their static layout.
        when (holder) {
            is StoreViewHolder -> items[position].store?.let { store ->
                holder.binding.storeView.setStore(store)
                // The click lambda captures this row's store, so a tap reports the store bound
                // last to this holder.
                holder.binding.storeView.setOnClickListener { storeListener.onStoreClicked(store) }
            }
            is MoreViewHolder -> holder.binding.storeListButtonMore.setOnClickListener { storeListener.onMoreClicked() }
        }
    }
}
