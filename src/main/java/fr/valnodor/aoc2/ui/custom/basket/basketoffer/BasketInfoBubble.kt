/*
 * Bubble view with a message and an end icon; each constructor inflates the layout and wires the
 * icon tap to the listener's close callback. The caller sets the text with setBubbleInfo and the
 * icon with setEndIcon. The bubble never hides itself: the listener decides what closing does.
 */
package fr.valnodor.aoc2.ui.custom.basket.basketoffer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import fr.valnodor.aoc2.databinding.BasketInfoBubbleItemBinding

/**
 * Information bubble of the basket (for example the promotion just applied); its end icon closes
 * it through the listener.
 */
class BasketInfoBubble : ConstraintLayout {

    private lateinit var binding: BasketInfoBubbleItemBinding
    private var onBasketInfoBubbleListener: OnBasketInfoBubbleListener? = null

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
        binding = BasketInfoBubbleItemBinding.inflate(LayoutInflater.from(context), this, true)
        // The listener is read at tap time, so it can be set after construction; with none set,
        // the tap does nothing.
        binding.ivBasketInfoBubble.setOnClickListener { onBasketInfoBubbleListener?.onBasketInfoBubbleCloseClicked() }
    }

    fun setOnBasketInfoBubbleListener(listener: OnBasketInfoBubbleListener?) {
        onBasketInfoBubbleListener = listener
    }

    fun setBubbleInfo(message: String) {
        binding.tvBasketInfoBubble.text = message
    }

    fun setEndIcon(iconRes: Int) {
        // iconRes is a drawable resource id; whatever icon is shown, this image view stays the
        // close target.
        binding.ivBasketInfoBubble.setImageResource(iconRes)
    }

    interface OnBasketInfoBubbleListener {
        fun onBasketInfoBubbleCloseClicked()
    }
}
