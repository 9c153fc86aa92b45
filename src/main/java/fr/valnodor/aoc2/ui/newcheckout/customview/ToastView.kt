/*
 * Displays a string resource on a black or red band inflated into this view, and hides it again
 * after a delay posted on the view itself.
 */
package fr.valnodor.aoc2.ui.newcheckout.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.CustomToastViewBinding

/**
 * In-screen message shown for a few seconds; toastType 1 is an error.
 */
class ToastView : FrameLayout {

    private val binding: CustomToastViewBinding =
        CustomToastViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Posted with a delay by show; it only hides the view and doesn't remove it, so the next show
     * just sets it visible again.
     */
    private val hideRunnable = Runnable { visibility = GONE }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        visibility = GONE
    }

    fun show(@StringRes message: Int, toastType: Int = 0) {
        binding.toastTextView.setText(message)
        binding.toastMainLinearLayout.setBackgroundColor(
            ContextCompat.getColor(context, if (toastType == 1) R.color.error_red else R.color.black)
        )
        visibility = VISIBLE
        // Cancels a hide still pending from an earlier call, so the timer restarts: shown at 0 s
        // and again at 2 s, the view hides at 5 s, not at 3 s.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, DURATION)
    }

    companion object {
        private const val DURATION = 3000L
    }
}
