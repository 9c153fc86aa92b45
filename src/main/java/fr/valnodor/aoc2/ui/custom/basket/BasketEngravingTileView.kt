/*
 * Tile view that inflates its layout on creation and, through setData, shows one engraving as its
 * non-empty text lines joined one per line, with the font below or hidden when there is none.
 */
package fr.valnodor.aoc2.ui.custom.basket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import fr.valnodor.aoc2.data.productsdetails.local.SingleEngrave
import fr.valnodor.aoc2.databinding.BasketEngravingItemBinding

/**
 * Tile of one engraving of a basket item: its text lines and its font.
 */
class BasketEngravingTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = BasketEngravingItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(singleEngrave: SingleEngrave) {
        // Null and empty lines are dropped before joining, so lines "AB", "", null give the single
        // line "AB", and "AB", null, "C" give two lines with no blank gap.
        binding.tvOfferName.text = listOfNotNull(singleEngrave.line1, singleEngrave.line2, singleEngrave.line3)
            .filter { it.isNotEmpty() }
            .joinToString("\n")
        binding.tvOfferProduct.text = singleEngrave.font
        // A null or empty font hides its view rather than leaving an empty line.
        binding.tvOfferProduct.visibility = if (singleEngrave.font.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
