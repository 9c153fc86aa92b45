package fr.valnodor.aoc2.utils

import android.view.View
import android.widget.ViewFlipper

/**
 * VISIBLE when visible is true, GONE otherwise.
 */
fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The JvmName avoids a Java signature clash with the extension, which also compiles to a static
 * visibleOrGone(View, boolean).
 */
@JvmName("visibleOrGoneView")
fun visibleOrGone(view: View, visible: Boolean) = view.visibleOrGone(visible)

/**
 * Animates the view to the given vertical translation (in pixels, 0 brings it back in place).
 */
fun startYTranslationAnimationBy(
    view: View,
    translationY: Int,
    duration: Int,
    startAction: (() -> Unit)?,
    endAction: (() -> Unit)?
) {
    // The view animates to this absolute translation, so calling again with the same value doesn't
    // move it further.
    view.animate()
        .translationY(translationY.toFloat())
        .setDuration(duration.toLong())
        .withStartAction { startAction?.invoke() }
        .withEndAction { endAction?.invoke() }
        .start()
}

/**
 * Shows the view, fading it in from transparent.
 */
fun View.fadeIn() {
    // Alpha is reset first, so a view that is already visible restarts from transparent.
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f)
        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        .start()
}

/**
 * Children of a loading / content ViewFlipper, by position in the layout.
 */
enum class ContentStateChild(val index: Int) {
    /**
     * Each index must match the position of the child in the layout. Reordering the children needs
     * these values changed.
     */
    LOADING(0),
    CONTENT(1)
}

fun ViewFlipper.setContentState(child: ContentStateChild) {
    displayedChild = child.index
}

/**
 * Children of the address buttons ViewFlipper of the checkout address element.
 */
enum class DeliveryAddressButtonStateChild(val index: Int) {
    /**
     * Same rule: the indexes follow the child order in the layout.
     */
    EDIT(0),
    MODIFY(1)
}

fun setDeliveryAddressButtonState(viewFlipper: ViewFlipper, child: DeliveryAddressButtonStateChild) {
    viewFlipper.displayedChild = child.index
}

/**
 * Children of the delivery conflicts ViewFlipper.
 */
enum class DeliveryConflictStateChild(val index: Int) {
    /**
     * Three children are expected, in this order.
     */
    ALL_AVAILABLE(0),
    SOME_UNAVAILABLE(1),
    ALL_UNAVAILABLE(2)
}

fun ViewFlipper.setDeliveryConflictState(child: DeliveryConflictStateChild) {
    displayedChild = child.index
}

/**
 * Children of a delivery price ViewFlipper.
 */
enum class PriceStateChild(val index: Int) {
    /**
     * Same rule: the indexes follow the child order in the layout.
     */
    FREE(0),
    NOT_FREE(1)
}

fun setPriceState(viewFlipper: ViewFlipper, child: PriceStateChild) {
    viewFlipper.displayedChild = child.index
}
