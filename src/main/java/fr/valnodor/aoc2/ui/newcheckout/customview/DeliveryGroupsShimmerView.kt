/*
 * Placeholder view for loading content: each of the three constructors calls init, which inflates
 * the checkout methods shimmer layout into this frame and starts the shimmer right away, so
 * callers never have to start it themselves.
 */
package fr.valnodor.aoc2.ui.newcheckout.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.facebook.shimmer.ShimmerFrameLayout
import fr.valnodor.aoc2.databinding.ItemCheckoutMethodsShimmerBinding

class DeliveryGroupsShimmerView : ShimmerFrameLayout {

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
        // attachToParent is true, so the inflated layout becomes this frame's child right away and
        // no addView call is needed.
        binding = ItemCheckoutMethodsShimmerBinding.inflate(LayoutInflater.from(context), this, true)
        startShimmer()
    }
}
