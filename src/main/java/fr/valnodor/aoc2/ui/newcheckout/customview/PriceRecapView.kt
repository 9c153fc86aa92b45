/*
 * Renders the checkout price summary (total, subtotal, shipping, optional credits, discount and
 * one row per price adjustment) and switches between a loading shimmer, the data block and a
 * hidden state. `init` must run before any other public method, because it inflates `rootBinding`
 * and sets `parent`, both `lateinit`. After that, `updateUiState` is the entry point: on
 * `Available` it calls `setData`, which formats every amount through `CurrencyUtils` and inflates
 * adjustment rows with `buildPriceAdjustmentItem`. In bottom-block mode, a tap on `totalContainer`
 * flips `isToggleShown`, swaps the arrow, notifies the listener and starts a fade on
 * `dataContainer` through `toggle`.
 */
package fr.valnodor.aoc2.ui.newcheckout.customview

import android.content.Context
import android.graphics.Typeface
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.remote.SodaPriceAdjustment
import fr.valnodor.aoc2.databinding.ItemPriceAdjustmentPriceRecapBinding
import fr.valnodor.aoc2.databinding.PriceRecapCustomViewBinding
import fr.valnodor.aoc2.ui.newcheckout.model.CheckoutBlockUIState
import fr.valnodor.aoc2.ui.newcheckout.model.PriceRecapUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroup
import fr.valnodor.aoc2.utils.CurrencyUtils
import fr.valnodor.aoc2.utils.ImageViewUtils
import fr.valnodor.aoc2.utils.fadeIn
import fr.valnodor.aoc2.utils.letIfAllNotNull

class PriceRecapView : ConstraintLayout {

    /**
     * Only changed by the bottom-block click handler. True means the last tap chose to show the
     * details: the arrow points down and the top total is invisible.
     */
    private var isToggleShown = false
    interface OnRecapViewListener {
        fun onRecapClicked(isToggleShown: Boolean)
    }

    private var onRecapViewListener: OnRecapViewListener? = null

    /**
     * Scene root handed to `TransitionManager` in `toggle`. It is only assigned in `init`.
     */
    private lateinit var parent: ViewGroup

    private lateinit var rootBinding: PriceRecapCustomViewBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Rewrites every field on each call. Each optional section is set to either VISIBLE or GONE,
     * so values from an earlier call never linger.
     */
    private fun setData(data: PriceRecapUIModel) {

        rootBinding.topTotalPrice.text = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
            data.currency,
            data.total
        )
        rootBinding.subPriceValue.text = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
            data.currency,
            data.subTotal
        )

        rootBinding.shippingLabel.text = getShippingMethodLabel(data.shippingGroup, data.shippingMethodId)

        // Any amount that is not positive, including zero, takes the else branch. For example, a
        // `shippingTotal` of 0 shows the free label in bold dark green instead of a formatted
        // price.
        if (data.shippingTotal > 0) {
            rootBinding.shippingValue.text = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                data.currency,
                data.shippingTotal
            )
            rootBinding.shippingValue.setTextColor(context.resources.getColor(R.color.gray_dove, context.theme))
            rootBinding.shippingValue.setTypeface(null, Typeface.NORMAL)
        } else {
            rootBinding.shippingValue.text = resources.getString(R.string.checkout_cart_free)
            rootBinding.shippingValue.setTextColor(context.resources.getColor(R.color.colorDarkGreen, context.theme))
            rootBinding.shippingValue.setTypeface(null, Typeface.BOLD)
        }

        rootBinding.totalPriceValue.text = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
            data.currency,
            data.total
        )
        data.prezentUnlimited?.let {
            rootBinding.prezentUnlimitedContainer.visibility = View.VISIBLE
            rootBinding.prezentUnlimitedValue.text = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                data.currency,
                data.prezentUnlimited
            )
        } ?: run {
            rootBinding.prezentUnlimitedContainer.visibility = View.GONE
        }

        // Clears the previous rows so that a repeated `setData` does not append duplicates.
        rootBinding.priceAdjustmentsContainer.removeAllViews()
        data.priceAdjustments?.forEach { priceAdjustment ->
            // Create item
            val priceAdjustmentsView = buildPriceAdjustmentItem(priceAdjustment, data.currency.orEmpty())

            // Show the item on screen
            priceAdjustmentsView.layoutParams =
                (priceAdjustmentsView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The cast works because the row was inflated with the container as its
                    // parent, which gives it layout params. It requires those params to be margin
                    // params.
                    topMargin = priceAdjustmentsView.context.resources.getDimension(R.dimen.margin_normal_x1_5)
                        .toInt()
                }
            rootBinding.priceAdjustmentsContainer.addView(priceAdjustmentsView)
        }

        data.giftCardAmount?.let {
            rootBinding.giftCardAmountContainer.visibility = View.VISIBLE
            rootBinding.giftCardAmountValue.text = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                data.currency,
                data.giftCardAmount
            )
        } ?: run {
            rootBinding.giftCardAmountContainer.visibility = View.GONE
        }
        data.creditNoteAmount?.let {
            rootBinding.creditNoteAmountContainer.visibility = View.VISIBLE
            rootBinding.creditNoteAmountValue.text = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                data.currency,
                data.creditNoteAmount
            )
        } ?: run {
            rootBinding.creditNoteAmountContainer.visibility = View.GONE
        }

        // Reset first, so a null or non-positive discount always leaves the container hidden.
        rootBinding.totalDiscountContainer.visibility = View.GONE
        data.totalDiscount?.let {
            if (it > 0) {

                // Label and formatted amount joined by one space, for example the economy string
                // followed by the price of 5.0 in the given currency.
                val discount = resources.getString(R.string.checkout_cart_economy) + " " +
                    CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(data.currency, it)

                rootBinding.totalDiscountContainer.visibility = View.VISIBLE

                rootBinding.totalDiscountValue.text = discount
            }
        }
    }

    /**
     * The Error state leaves the view as it is. On Available, the non-bottom block swaps straight
     * to data and hides the arrow. The bottom block does not change `blockData` here and instead
     * fades in its header, total row and top total. It repeats that fade on each Available update
     * while `blockData` is still not visible.
     */
    fun updateUiState(uiState: CheckoutBlockUIState<PriceRecapUIModel>, isBottomBlock: Boolean) {
        when (uiState) {
            is CheckoutBlockUIState.Error -> {}
            is CheckoutBlockUIState.Available -> {
                setData(uiState.block)
                rootBinding.blockData.apply {
                    if (visibility != View.VISIBLE) {
                        if (!isBottomBlock) {
                            rootBinding.blockData.visibility = View.VISIBLE
                            rootBinding.showHideArrow.visibility = View.GONE
                        } else {
                            rootBinding.headerContainer.fadeIn()
                            rootBinding.totalContainer.fadeIn()

                            rootBinding.topTotalPrice.fadeIn()
                        }
                    }
                }
                rootBinding.shimmer.visibility = View.GONE
            }
            is CheckoutBlockUIState.Loading -> {
                // A bottom block keeps its current content while loading and never shows the
                // shimmer.
                if (!isBottomBlock) {
                    rootBinding.blockData.visibility = View.GONE
                    rootBinding.shimmer.visibility = View.VISIBLE
                }
            }
            // Hides both data and shimmer, whatever the block type.
            CheckoutBlockUIState.Hidden -> {
                rootBinding.blockData.visibility = View.GONE
                rootBinding.shimmer.visibility = View.GONE
            }
        }
    }

    /**
     * Inflates the layout into this view with attach set to true, then starts with both data and
     * shimmer gone. Only the bottom block gets the clickable total row; the other variant hides
     * it.
     */
    fun init(context: Context, parentView: ViewGroup, isBottomBlock: Boolean, onRecapViewListener: OnRecapViewListener) {

        rootBinding = PriceRecapCustomViewBinding.inflate(LayoutInflater.from(context), this, true)

        rootBinding.blockData.visibility = View.GONE

        rootBinding.shimmer.visibility = View.GONE

        parent = parentView
        rootBinding.headerContainer.setBackgroundResource(R.drawable.top_rounded_corner_black_background)

        this.onRecapViewListener = onRecapViewListener

        if (isBottomBlock) {
            rootBinding.recapContainer.setBackgroundResource(R.drawable.top_rounded_corner_black_background)
            rootBinding.dataContainer.setBackgroundResource(R.drawable.black_no_corners_bg)

            rootBinding.totalContainer.setOnClickListener {
                // The listener receives the state from before this tap, because the flip happens
                // after the call.
                this@PriceRecapView.onRecapViewListener?.onRecapClicked(isToggleShown)
                if (isToggleShown) {
                    // Collapsing path: arrow up, top total visible again, fade-out started.
                    ImageViewUtils.setImageDrawableResource(rootBinding.showHideArrow, context, R.drawable.ic_arrow_up_white_bold)
                    rootBinding.topTotalPrice.visibility = View.VISIBLE
                    isToggleShown = false
                    toggle(false)
                } else {
                    // Expanding path: arrow down, top total hidden so it does not duplicate the
                    // total inside the data block.
                    ImageViewUtils.setImageDrawableResource(rootBinding.showHideArrow, context, R.drawable.ic_arrow_down_white_bold)
                    rootBinding.topTotalPrice.visibility = View.INVISIBLE
                    isToggleShown = true
                    toggle(true)
                }
            }
        } else {
            // Without the bottom-block toggle there is no total row to tap.
            rootBinding.totalContainer.visibility = View.GONE
        }
    }

    /**
     * Resets the header background to the same rounded drawable as `init` before hiding the data.
     * `showDataContainer` does the same before showing it.
     */
    fun hideDataContainer() {
        rootBinding.headerContainer.background =
            AppCompatResources.getDrawable(context, R.drawable.top_rounded_corner_black_background)
        rootBinding.dataContainer.visibility = View.GONE
    }

    fun showDataContainer() {
        rootBinding.headerContainer.background =
            AppCompatResources.getDrawable(context, R.drawable.top_rounded_corner_black_background)
        rootBinding.dataContainer.visibility = View.VISIBLE
    }

    /**
     * Sets no visibility itself. It only starts a 600 ms fade on `dataContainer`, which animates a
     * visibility change made afterwards, for example by `showDataContainer` or
     * `hideDataContainer`, during the next layout pass of `parent`.
     */
    private fun toggle(show: Boolean) {
        val transition: Transition = Fade(if (show) Fade.IN else Fade.OUT)
        transition.duration = 600
        transition.addTarget(rootBinding.dataContainer)
        TransitionManager.beginDelayedTransition(parent, transition)
    }

    fun hideToggleButton() {
        rootBinding.totalContainer.visibility = View.GONE
    }

    /**
     * Returns the on-screen y coordinate of the top edge of `recapContainer`. A view that has not
     * been laid out yet gives no meaningful position.
     */
    fun getYPosition(): Int {
        val location = IntArray(2)
        rootBinding.recapContainer.getLocationOnScreen(location)
        return location[1]
    }

    /**
     * Inflates one row against the container without attaching it, so the caller can adjust the
     * margins before adding it. The value uses the same currency as the rest of the recap.
     */
    private fun buildPriceAdjustmentItem(priceAdjustment: SodaPriceAdjustment, currency: String): View {

        val inflater = LayoutInflater.from(context)
        val binding = ItemPriceAdjustmentPriceRecapBinding.inflate(
            inflater, rootBinding.priceAdjustmentsContainer, false
        )
        binding.tvPriceAdjustmentLabel.text = priceAdjustment.description

        binding.tvPriceAdjustmentValue.text =
            CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, priceAdjustment.price).toString()

        return binding.root
    }

    /**
     * For home delivery, the method id is matched without regard to case. "exp" is checked before
     * "std", so "HD_EXP" gives the express label, an id containing both substrings also gives
     * express, and an id containing neither gives the generic label.
     */
    private fun getShippingMethodLabel(shippingGroup: ShippingGroup?, shippingMethodId: String?): String {
        // Falls back to the generic shipping label when the group or the method id is missing
        return letIfAllNotNull(shippingGroup, shippingMethodId) { params ->
            val group = params[0] as ShippingGroup
            // `letIfAllNotNull` passes the arguments in order, so index 0 is the group and index 1
            // is the method id.
            val methodId = params[1] as String
            when (group) {
                ShippingGroup.HOME_DELIVERY -> when {
                    methodId.lowercase().contains("exp") -> {
                        resources.getString(R.string.price_recap_home_delivery_express)
                    }
                    methodId.lowercase().contains("std") -> {
                        resources.getString(R.string.price_recap_home_delivery_standard)
                    }
                    else -> {
                        resources.getString(R.string.checkout_cart_shipping)
                    }
                }
                // For in-store and pickup-point groups the method id is ignored.
                ShippingGroup.IN_STORE -> {
                    resources.getString(R.string.cart_deliveryMode_clickandcollect_label)
                }
                ShippingGroup.PICK_UP_POINT -> {
                    resources.getString(R.string.shipping_group_pickup_point_title)
                }
                else -> resources.getString(R.string.checkout_cart_shipping)
            }
        } ?: resources.getString(R.string.checkout_cart_shipping)
    }
}
