/*
 * Lists the quantities one basket line can take, shows a check on the row equal to the current
 * quantity, and reports the tapped quantity to the listener. setItems only stores the values that
 * onBindViewHolder reads, so rows show them when they are next bound.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.databinding.ItemQuantityBinding

/**
 * The quantities a basket line can take; the current one carries a check.
 */
class BasketQuantityAdapter(private val onQuantityItemClickListener: OnQuantityItemClickListener) :
    RecyclerView.Adapter<BasketQuantityAdapter.QuantityViewHolder>() {

    private var quantities: List<Int> = emptyList()
    private var currentQuantity: Int = 0

    /**
     * Replaces both the choices and the quantity to check.
     */
    fun setItems(quantities: List<Int>, currentQuantity: Int) {
        this.quantities = quantities
        this.currentQuantity = currentQuantity
    }

    inner class QuantityViewHolder(val binding: ItemQuantityBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuantityViewHolder =
        QuantityViewHolder(ItemQuantityBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: QuantityViewHolder, position: Int) {
        val quantity = quantities[position]
        holder.binding.tvQuantityItem.text = quantity.toString()
        /**
         * Rows are matched by value, not position: if currentQuantity is not in the list, no row
         * is checked. INVISIBLE keeps the check's space, so the numbers stay aligned.
         */
        holder.binding.ivCurrentQuantityCheck.visibility =
            if (quantity == currentQuantity) View.VISIBLE else View.INVISIBLE
        holder.binding.clQuantityContainer.setOnClickListener {
            // Passes the bound quantity value, not its adapter position.
            onQuantityItemClickListener.onQuantityItemClicked(quantity)
        }
    }

    override fun getItemCount(): Int = quantities.size
}
