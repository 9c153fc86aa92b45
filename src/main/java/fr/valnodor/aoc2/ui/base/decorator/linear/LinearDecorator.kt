package fr.valnodor.aoc2.ui.base.decorator.linear

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * Divider line between the items of a vertical list.
 */
class LinearDecorator(context: Context) : DividerItemDecoration(context, VERTICAL)
