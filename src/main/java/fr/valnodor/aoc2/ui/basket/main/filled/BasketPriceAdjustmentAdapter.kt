/*
 * Shows a basket's order-level price adjustments in a RecyclerView, one row per adjustment with a
 * label and a value. setItems copies the adjustment list and currency code out of a LocalBasket.
 * getItemCount and each holder's bind read that shared state by position, so setItems must run
 * before rows are bound. A row shows a formatted amount when the adjustment has a price, and
 * otherwise a percentage discount.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.data.basket.remote.PriceAdjustment
import fr.valnodor.aoc2.databinding.ItemPriceAdjustmentBinding
import fr.valnodor.aoc2.utils.CurrencyUtils

class BasketPriceAdjustmentAdapter :
    RecyclerView.Adapter<BasketPriceAdjustmentAdapter.PriceAdjustmentViewHolder>() {

    private var orderPriceAdjustments: List<PriceAdjustment> = emptyList()
    /**
     * Currency code given to CurrencyUtils when amounts are formatted; it stays null until
     * setItems runs.
     */
    private var currency: String? = null

    inner class PriceAdjustmentViewHolder(binding: ItemPriceAdjustmentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val priceAdjustmentLabel: TextView = binding.tvPriceAdjustmentLabel
        private val priceAdjustmentValue: TextView = binding.tvPriceAdjustmentValue

        fun bind(position : Int){
            priceAdjustmentLabel.text = orderPriceAdjustments[position].item_text
            // A price takes priority over a percentage discount. If both are null, the value text
            // is not touched.
            if(orderPriceAdjustments[position].price != null)
                priceAdjustmentValue.text = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, orderPriceAdjustments[position].price)
            else
                if(orderPriceAdjustments[position].applied_discount?.percentage != null)
                    // Example: a percentage of 15 is shown as "- 15 %".
                    priceAdjustmentValue.text = "- " +orderPriceAdjustments[position].applied_discount?.percentage+" %"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceAdjustmentViewHolder {
        val binding = ItemPriceAdjustmentBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return PriceAdjustmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PriceAdjustmentViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return orderPriceAdjustments.size
    }

    fun setItems(basket: LocalBasket) {
        // A null adjustment list becomes empty, so getItemCount then returns 0.
        this.orderPriceAdjustments = basket.orderPriceAdjustments.orEmpty()
        currency = basket.currency
    }
}
