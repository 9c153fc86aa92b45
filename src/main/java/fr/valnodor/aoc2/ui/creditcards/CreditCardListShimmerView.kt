/*
 * Shimmer placeholder for the card list: every constructor inflates the checkout methods shimmer
 * layout into this frame and starts the shimmer at once, so the effect runs from creation without
 * any call by the host.
 */
package fr.valnodor.aoc2.ui.creditcards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.facebook.shimmer.ShimmerFrameLayout
import fr.valnodor.aoc2.databinding.ItemCheckoutMethodsShimmerBinding

class CreditCardListShimmerView : ShimmerFrameLayout {

    private lateinit var binding: ItemCheckoutMethodsShimmerBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        // attachToRoot is true, so the layout is added to this frame here and no addView call is
        // needed.
        binding = ItemCheckoutMethodsShimmerBinding.inflate(LayoutInflater.from(context), this, true)
        startShimmer()
    }
}
