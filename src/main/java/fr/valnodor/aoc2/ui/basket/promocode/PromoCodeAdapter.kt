/*
 * Shows a caller-supplied mutable list of promo codes in a RecyclerView, one row each with name,
 * status icon and text, and a delete button. Tapping delete passes the row's id to the constructor
 * callback. The caller can then call removePromoCode, which removes the entry from the same list
 * in place and refreshes the affected rows.
 */
package fr.valnodor.aoc2.ui.basket.promocode

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ItemPromoCodeBinding

class PromoCodeAdapter(
    private val context: Context,
    private val displayablePromoCode: MutableList<DisplayablePromoCode>,
    private val onDeleteClickListener: (promoCodeId: String) -> Unit
) : RecyclerView.Adapter<PromoCodeAdapter.PromoCodeViewHolder>() {

    inner class PromoCodeViewHolder(itemBinding: ItemPromoCodeBinding) :
        RecyclerView.ViewHolder(itemBinding.getRoot()) {
        val promoCodeName: TextView = itemBinding.promoCodeNameTextView
        val promCodeStatus: ImageView = itemBinding.promoCodeStatus
        val deletePromoCodeButton: ImageView = itemBinding.deletePromoCodeButton
        val promCodeStatusText: TextView = itemBinding.promoCodeStatusText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoCodeViewHolder {
        val binding: ItemPromoCodeBinding = ItemPromoCodeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PromoCodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PromoCodeViewHolder, position: Int) {
        holder.promoCodeName.setText(displayablePromoCode[position].promoCodeName)
        // Any status other than ENABLE gets the red icon and the inactive text.
        if (displayablePromoCode[position].PromoCodeStatus == PromoCodeStatus.ENABLE) {
            holder.promCodeStatus.setImageResource(R.drawable.ic_green_circle)
            holder.promCodeStatusText.setText(context.getString(R.string.promo_code_actif_status_text))
        } else {
            holder.promCodeStatus.setImageResource(R.drawable.ic_red_circle)
            holder.promCodeStatusText.setText(context.getString(R.string.promo_code_non_actif_status_text))
        }
        // The click lambda captures the position from bind time, so it stays correct only while
        // rows are rebound after list changes.
        holder.deletePromoCodeButton.setOnClickListener {
            // A null id makes the tap do nothing.
            displayablePromoCode[position].promoCodeId?.let { onDeleteClickListener(it) }
        }
    }

    override fun getItemCount(): Int {
        return displayablePromoCode.size
    }

    fun removePromoCode(promoCodeId: String) {
        // The entry is found by id, and its index is then looked up by equality.
        val promoCode = displayablePromoCode.find { it.promoCodeId == promoCodeId }
        val position = displayablePromoCode.indexOf(promoCode)
        displayablePromoCode.removeAt(position)
        notifyItemRemoved(position)
        // This rebinds the rows from the removed index onward so their captured positions shift.
        // For example, removing index 1 of 4 makes the old index 2 bind as 1.
        notifyItemRangeChanged(position, itemCount)
    }
}
