/*
 * Base for stacked swipe cards; each subclass supplies a layout and wires its child views.
 * setDepth derives a card's resting scale, vertical offset and overlay opacity from its depth, and
 * adjustTransientDisplay interpolates them while the card above is dragged. Clicks count only at
 * depth 0 and go to the SwipeCardViewController. For entry, positionEnterAnimation pushes a card
 * down, doEnterAnimation slides it back, and each card starts the next card's entrance once it
 * passes halfway.
 */
package fr.valnodor.aoc2.ui.custom.cards

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.cards.remote.CardBackgroundSource
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails

abstract class BaseSwipeCardView : ConstraintLayout,
    ValueAnimator.AnimatorUpdateListener,
    View.OnClickListener {

    companion object {
        /**
         * Per-depth steps. Depth 2 gives a scale of 1 - 2 * 0.05 = 0.9, and depth 1 gives a base
         * opacity of 1 - 0.9 = 0.1.
         */
        private const val SCALE_STEP = 0.05f
        private const val ALPHA_STEP = 0.9f
    }

    protected var view: View? = null

    protected var cardMainImage: ImageView? = null
    protected var cardCallToAction: TextView? = null
    protected var cardCallToActionSpinner: ProgressBar? = null
    private var cardCallToActionLastText: String? = null

    private var opacityLayer: View? = null

    /**
     * 0 is the front card; any other value marks a card lying behind it.
     */
    private var depth: Int = 0
    /**
     * Resting y captured by positionEnterAnimation; doEnterAnimation animates back to it.
     */
    private var stablePositionY = 0f
    /**
     * Stays 0 until setDepth runs, in which case positionEnterAnimation computes a card height of
     * 0.
     */
    private var nominalScale: Float = 0f
    private var nominalBottomOffset: Float = 0f
    private var nominalAlpha = 1.0f

    private var bottomOffset = 0f

    private var enterAnimationListener: EnterAnimationListener? = null

    abstract fun getLayoutId(): Int

    val cardId: String?
        get() = homeCard?.id

    val productMainDetails: LocalProductMainDetails?
        get() = homeCard?.localProductMainDetails

    private var homeCard: HomeCard? = null

    val swipeCard: HomeCard?
        get() = homeCard

    interface EnterAnimationListener {
        fun startNextEnterAnimation()
    }

    var swipeCardViewController: SwipeCardViewController? = null

    constructor(pContext: Context, pAttrs: AttributeSet?, pDefStyle: Int
    ) : super(pContext, pAttrs, pDefStyle)

    constructor(pContext: Context, pAttrs: AttributeSet?
    ) : super(pContext, pAttrs)

    constructor(pContext: Context) : super(pContext)

    /**
     * Only this constructor runs init. Views built with the other constructors have no card, no
     * inflated layout and a bottomOffset of 0.
     */
    constructor(
        pContext: Context, pHomeCard: HomeCard
    ) : super(pContext) {
        init(pContext, pHomeCard)
    }

    private fun init(pContext: Context, pHomeCard: HomeCard) {

        homeCard = pHomeCard
        bottomOffset = resources.getDimension(R.dimen.between_cards_bottom_shift)
        view = LayoutInflater.from(pContext).inflate(getLayoutId(), this, true)
        view?.run {
            opacityLayer = findViewById(R.id.v_opacity_overlay)
            // The background blocker gets this listener but has no branch in onClick, so taps on
            // it reach no controller method.
            findViewById<View>(R.id.card_background_blocker).setOnClickListener(this@BaseSwipeCardView)
        }
    }

    override fun onAnimationUpdate(pAnimation: ValueAnimator) {
        // Once the entrance passes its halfway point, the next card's entrance starts. Clearing
        // the listener limits this to once per doEnterAnimation.
        if (pAnimation.animatedFraction > 0.5) {
            enterAnimationListener?.run {
                startNextEnterAnimation()
                enterAnimationListener = null
            }
        }
    }

    override fun onClick(pView: View) {

        // we always ignore events that occur behind a draggable view
        if (depth != 0) {
            return
        }

        // Ids without a branch here are ignored.
        when (pView.id) {
            R.id.iv_card_image -> swipeCardViewController?.onMainClicked(this@BaseSwipeCardView)
            R.id.tv_call_to_action -> swipeCardViewController?.onCtaClicked(this@BaseSwipeCardView)
            R.id.ptv_product_title_view -> swipeCardViewController?.onSkuClicked(this@BaseSwipeCardView)
        }
    }

    /** positions this view in the configuration described by pDepth.  */
    open fun setDepth(pDepth: Int) {
        // Example at depth 1: scale 0.95, an offset of one bottomOffset, a base opacity of 0.1,
        // and the overlay shown.
        nominalScale = 1 - pDepth * SCALE_STEP
        nominalBottomOffset = bottomOffset * pDepth
        nominalAlpha = 1 - pDepth * ALPHA_STEP

        scaleX = nominalScale
        scaleY = nominalScale
        translationY = nominalBottomOffset

        opacityLayer?.visibility = if (pDepth == 0) View.GONE else View.VISIBLE

        depth = pDepth
    }

    /**
     * Called as the view is dragged to see its interim position.
     */
    fun adjustTransientDisplay(pPercentVisible: Float) {
        // Scale moves toward the next depth up and is clamped to within SCALE_STEP of nominal. At
        // depth 1, a percent of 0.5 gives 0.975, and a percent of 2 is capped at 1.0. A NaN
        // percent leaves the scale untouched.
        var newScale = nominalScale + pPercentVisible * SCALE_STEP
        if (newScale > nominalScale + SCALE_STEP) newScale = nominalScale + SCALE_STEP
        else if (newScale < nominalScale - SCALE_STEP) newScale =
            nominalScale - SCALE_STEP
        if (!newScale.isNaN()) {
            scaleX = (newScale)
            scaleY = (newScale)
        }

        // A percent of 1 lifts the card by one bottomOffset, giving depth d the offset of depth d
        // - 1.
        val newTranslationY = nominalBottomOffset - pPercentVisible * bottomOffset

        translationY = newTranslationY

        var newOpacity = nominalAlpha + pPercentVisible * ALPHA_STEP
        // The overlay alpha is the complement, capped at 1. At depth 1 it falls from 0.9 at
        // percent 0 to 0 at percent 1. At depth 2, 1 - (-0.8) = 1.8 is capped to a fully opaque
        // overlay.
        newOpacity = 1f.coerceAtMost(1 - newOpacity)
        opacityLayer?.alpha = newOpacity
    }

    /**
     * Interim visual treatment when view is being swiped
     */
    fun getBackgroundDescription(pPercentVisible: Float
    ): BackgroundDescription {
        // The percent becomes the alpha, paired with the card's background source, which is null
        // when no card is bound.
        return BackgroundDescription(pPercentVisible, homeCard?.backgroundSource)
    }

    class BackgroundDescription(
        pAlpha: Float, pCardBackgroundSource: CardBackgroundSource?
    ) {
        val alpha: Float = pAlpha
        val cardBackgroundSource: CardBackgroundSource? = pCardBackgroundSource

    }

    fun positionEnterAnimation(pIndex: Int, pContainerHeight: Int
    ) {
        // Example: a 600 px card height at depth 0, a container of 1000 and y of 100 give 1000 -
        // 700 = 300. Index 0 adds 200 more, and the result becomes translationY before the card is
        // shown.
        val targetHeight = resources.getDimensionPixelSize(R.dimen.card_height) * nominalScale
        stablePositionY = y
        val newY =  (pContainerHeight - (stablePositionY + targetHeight)) +
                if (pIndex == 0) (targetHeight / 3) else 0f
        translationY = newY

        visibility = View.VISIBLE
    }

    fun doEnterAnimation(
        pEnterAnimationListener: EnterAnimationListener
    ) {
        // Animates back to stablePositionY, so positionEnterAnimation must run first. This view is
        // its own update listener, which is how the next card's entrance gets triggered.
        enterAnimationListener = pEnterAnimationListener
        animate()
            .y(stablePositionY)
            .setDuration(500L)
            .setInterpolator(DecelerateInterpolator())
            .setUpdateListener(this)
            .start()
    }

    /**
     * Subclasses assign cardMainImage and cardCallToAction, and must do so before this call for
     * their clicks to be routed.
     */
    open fun setClickListeners() {

        cardMainImage?.run {
            setOnClickListener(this@BaseSwipeCardView)
        }

        cardCallToAction?.run {
            setOnClickListener(this@BaseSwipeCardView)
        }
    }

    open fun onPause() {}

    open fun refresh() {}

    fun showCallToActionSpinner(shouldShowSpinner: Boolean){
        // Nothing changes when no spinner view exists. Showing the spinner stores the call to
        // action text and clears it, and hiding the spinner restores the stored text.
        cardCallToActionSpinner?.run {
            if(shouldShowSpinner){
                visibility = View.VISIBLE
                cardCallToActionLastText = cardCallToAction?.text.toString()
                cardCallToAction?.text = null

            } else {
                visibility = View.GONE
                cardCallToAction?.text = cardCallToActionLastText
            }
        }

    }
}
