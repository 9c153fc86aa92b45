/*
 * Custom ShimmerFrameLayout that, from every constructor, inflates the stores placeholder layout
 * into itself and starts the shimmer animation.
 */
package fr.valnodor.aoc2.ui.stores

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.facebook.shimmer.ShimmerFrameLayout

import fr.valnodor.aoc2.databinding.StoresShimmerBinding

/**
 * Placeholder shown while the stores load.
 */
class StoresShimmer : ShimmerFrameLayout {

    private lateinit var binding: StoresShimmerBinding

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
        // attachToRoot is true, so the placeholder layout becomes a child of this frame and the
        // frame has content to animate.
        binding = StoresShimmerBinding.inflate(LayoutInflater.from(context), this, true)
        startShimmer()
    }
}
