package fr.valnodor.aoc2.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Container of the home page content, sized by its parent layout.
 */
class DynamicAdjustableContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
