/*
 * Shows each HomeMenuCategory as a button and keeps one selected position. A click on an
 * unselected button moves the selection there, redraws the rows, then passes the category to
 * onItemClick.
 */
package fr.valnodor.aoc2.ui.homecategories.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.valnodor.aoc2.databinding.HomeMenuItemBinding
import fr.valnodor.aoc2.ui.homecategories.models.HomeMenuCategory

class HomeCategoriesMenuAdapter(private var menuItems: List<HomeMenuCategory>) :
    RecyclerView.Adapter<HomeCategoriesMenuAdapter.TransactionViewHolder>() {

    /**
     * Must be set before the first click on an unselected button, or the lateinit access throws.
     */
    lateinit var onItemClick: (HomeMenuCategory) -> Unit
    /**
     * Starts at 0, so the first item is shown selected.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {

        return TransactionViewHolder(HomeMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class TransactionViewHolder(val binding: HomeMenuItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun getItemCount(): Int {

        return menuItems.size
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val category = menuItems[position]

        with(holder) {
            binding.homeMenuButton.isSelected = selectedPosition == position
            binding.homeMenuButton.text = category.name
            binding.homeMenuButton.tag = category.id
            binding.homeMenuButton.setOnClickListener {
                // A click on the button that is already selected is ignored, so onItemClick does
                // not fire again for it.
                if (!it.isSelected) {
                    selectedPosition = position
                    // Rebinds all rows so the previously selected button loses its selected state.
                    notifyDataSetChanged()
                    onItemClick(category)
                }
            }
        }
    }
}
