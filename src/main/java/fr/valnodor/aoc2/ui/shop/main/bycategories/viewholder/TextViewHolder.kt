/*
 * Binds a title row of the categories list by showing the string form of whatever item sits at
 * that position.
 */
package fr.valnodor.aoc2.ui.shop.main.bycategories.viewholder

import androidx.recyclerview.widget.RecyclerView

import fr.valnodor.aoc2.databinding.CategoryItemTextBinding

/**
 * Section title of the categories list.
 */
class TextViewHolder(
    private val binding: CategoryItemTextBinding,
    private val items: List<Any>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int) {
        binding.tvText.text = items[position].toString()
    }
}
