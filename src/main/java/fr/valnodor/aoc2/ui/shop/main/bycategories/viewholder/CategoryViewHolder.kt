/*
 * Binds a category row by handing the category to its tile view and wiring the one click listener
 * shared by all tiles.
 */
package fr.valnodor.aoc2.ui.shop.main.bycategories.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import fr.valnodor.aoc2.data.categories.local.LocalCategory
import fr.valnodor.aoc2.databinding.ItemCategoryBinding

/**
 * Category tile; the tile carries its position as tag for the click listener.
 */
class CategoryViewHolder(
    private val binding: ItemCategoryBinding,
    private val items: List<Any>,
    private val onClickListener: View.OnClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int) {
        binding.ctlCategory.setData(items[position] as LocalCategory)
        // The shared listener tells tiles apart by this tag, the position at bind time; it is
        // refreshed only when the row is rebound.
        binding.ctlCategory.tag = position
        binding.ctlCategory.setOnClickListener(onClickListener)
    }
}
