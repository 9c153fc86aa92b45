/*
 * A shimmer placeholder for the shipping-address list. Whichever constructor runs, init inflates
 * the shimmer item layout into this view and starts the animation at once, so no separate start
 * call is needed.
 */
package fr.valnodor.aoc2.ui.newcheckout.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.facebook.shimmer.ShimmerFrameLayout
import fr.valnodor.aoc2.databinding.ShippingAddressesShimmerItemBinding

class AddressSelectionShimmerView : ShimmerFrameLayout {

    private lateinit var binding: ShippingAddressesShimmerItemBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }


    private fun init(context: Context) {
        // Passing true attaches the inflated layout as a child of this ShimmerFrameLayout.
        binding = ShippingAddressesShimmerItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        startShimmer()
    }
}
