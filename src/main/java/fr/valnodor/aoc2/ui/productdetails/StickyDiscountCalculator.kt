package fr.valnodor.aoc2.ui.productdetails

import fr.valnodor.aoc2.utils.ProductUtils
import kotlin.jvm.internal.Ref

/**
 * The result is written through the shared Ref so the caller that owns it sees the new value.
 */
internal class StickyDiscountCalculator( val stickyDiscountValue : Ref.ObjectRef<String?>) :
    Function1<List<Double>, Unit> {

    // Stores the discount computed from the first two prices
    override fun invoke(discountValues: List<Double>) {
        // Needs at least two prices; a shorter list throws IndexOutOfBoundsException.
        this.stickyDiscountValue.element = ProductUtils.calculateActualDiscount(discountValues[0], discountValues[1])
    }
}
