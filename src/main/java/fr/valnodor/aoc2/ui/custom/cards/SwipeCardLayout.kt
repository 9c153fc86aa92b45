/*
 * Shows a stack of card views as a deck that the user drags vertically, using the list order as
 * the deck order with the front card at index 0. Touches are claimed by onInterceptTouchEvent once
 * they pass the touch slop, then routed by onTouch to onDown, onMove and onUp. These move the
 * front card with ViewPropertyAnimator, either flinging it off the top to re-add it at the back or
 * settling it back at yStablePosition. Every position update passes through
 * offsetPivotForVisibleDeck, which adjusts the cards behind and crossfades two background images.
 * doEnterAnimation must run after the cards are added, and the swipe code relies on it to capture
 * yStablePosition.
 */
package fr.valnodor.aoc2.ui.custom.cards

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.SwipeCardLayoutBinding
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.CollectionUtils
import fr.valnodor.aoc2.utils.StringUtils
import fr.valnodor.aoc2.utils.SystemUtils

import kotlin.math.abs
import kotlin.math.min

class SwipeCardLayout : ConstraintLayout, ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener, View.OnTouchListener,
        BaseSwipeCardView.EnterAnimationListener {

    companion object {
        private const val TAG = "SwipeCardLayout"

        /**
         * Fraction of the card height that the front card must be dragged above yStablePosition to
         * be flung away: with a 1000 px card, more than 100 px.
         */
        private const val DEFAULT_MOVE_UP_THRESHOLD: Float = 0.10f
        private const val DEFAULT_BACK_TO_ORIGINAL_POSITION_DURATION: Int = 200
        private const val DEFAULT_FLING_UPWARDS_DURATION: Int = 200
        /**
         * Cards at list index maxVisibleItems and beyond are kept GONE by assignAllDepth.
         */
        private const val DEFAULT_MAX_VISIBLE_CARDS: Int = 10
    }

    private enum class SwipeDirection {
        IDLE, UPWARDS, DOWNWARDS
    }

    /**
     * Deck order: index 0 is the front card that follows the finger and the last index is the back
     * of the deck. After any reorder, assignAllDepth must run so that each card's depth and
     * visibility match its index.
     */
    private val cardViewList = mutableListOf<BaseSwipeCardView>()

    private lateinit var swipeCardLayoutBinding: SwipeCardLayoutBinding
    private var swipeCardLayoutCL: ConstraintLayout? = null


    /**
     * background0 shows the front card's background and background1 the next card's;
     * offsetPivotForVisibleDeck sets both alphas from the drag progress.
     */
    private var background0: ImageView? = null
    private var background1: ImageView? = null

    // Starting Y position before animating a card
    private var yStablePosition: Float = 0f
    /**
     * Offset between the card's top and the finger's raw Y, so that y = rawY + dY keeps the point
     * where the card was grabbed under the finger.
     */
    private var dY: Float = 0f
    /**
     * View-local Y at the down event; onMove compares each move against it to decide the
     * direction.
     */
    private var yOnDown: Float = 0f
    /**
     * -1 means not yet measured. The first touched card's height is cached and used as the divisor
     * for drag progress.
     */
    private var viewCardHeight: Int = -1
    /**
     * Direction of the current gesture. IDLE is restored only when the animation in
     * backToStablePosition ends, not after a fling.
     */
    private var swipeDirection: SwipeDirection = SwipeDirection.IDLE
    /**
     * Y of the last ACTION_DOWN seen by onInterceptTouchEvent, used to measure travel against
     * touchSlop.
     */
    private var firstDownY: Float = -1f
    private var touchSlop: Int = 0
    /**
     * True once onInterceptTouchEvent has claimed a gesture; cleared on up or cancel.
     */
    private var isScrolling = false
    /**
     * Card that drags and animator callbacks act on. It is set by onDown, onMove and
     * prepareForDownwards and read by onAnimationUpdate and onAnimationEnd.
     */
    private lateinit var animatingView: BaseSwipeCardView

    //Customisation
    private var maxVisibleItems: Int = DEFAULT_MAX_VISIBLE_CARDS
    private var moveUpThreshold: Float = DEFAULT_MOVE_UP_THRESHOLD
    private var backToOriginalPositionDuration: Long =
            DEFAULT_BACK_TO_ORIGINAL_POSITION_DURATION.toLong()
    private var flingUpwardsAnimationDuration: Long =
            DEFAULT_FLING_UPWARDS_DURATION.toLong()

    /**
     * Assigning this field directly does not reach the cards; setSwipeCardViewController copies
     * the value into every card.
     */
    @JvmField
    var swipeCardViewController: SwipeCardViewController? = null

    /**
     * Index of the card whose enter animation is running; startNextEnterAnimation advances it.
     */
    private var enterAnimationIndex = 0
    /**
     * Ensures prepareForDownwards moves the last card to the front only once per gesture; onUp
     * resets it.
     */
    private var alreadyPreparedForDownwards: Boolean = false


    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // The layout listens to its own touches, so events that no child consumes reach onTouch.
        setOnTouchListener(this)

        swipeCardLayoutBinding = SwipeCardLayoutBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        )

        swipeCardLayoutCL = swipeCardLayoutBinding.swipeCardLayoutId

        background0 = swipeCardLayoutBinding.swipeCardCardLayoutBackground0
        background1 = swipeCardLayoutBinding.swipeCardCardLayoutBackground1

        // Each getter falls back to its default when the attribute is absent, including when attrs
        // is null. The positions passed must match the attribute order of the SwipeCardLayout
        // styleable, and the array is recycled even if a read throws.
        val a =
                context.theme.obtainStyledAttributes(attrs, R.styleable.SwipeCardLayout, 0, 0)
        try {
            maxVisibleItems = a.getInteger(2, DEFAULT_MAX_VISIBLE_CARDS)
            moveUpThreshold = a.getFloat(3, DEFAULT_MOVE_UP_THRESHOLD)
            backToOriginalPositionDuration = a.getInteger(0, DEFAULT_BACK_TO_ORIGINAL_POSITION_DURATION).toLong()
            flingUpwardsAnimationDuration = a.getInteger(1, DEFAULT_FLING_UPWARDS_DURATION).toLong()
        } finally {
            a.recycle()
        }

        val configuration = ViewConfiguration.get(context)
        // Minimum vertical travel, in pixels, before onInterceptTouchEvent treats the gesture as a
        // drag.
        touchSlop = configuration.scaledTouchSlop
    }


    // **********************************************************************************************
    //
    // Private methods for drag and drop callbacks
    //
    // **********************************************************************************************

    private fun onDown(
        motionEvent: MotionEvent,
        baseSwipeCardView: BaseSwipeCardView
    ) {
        // Records the grab point. When called from onInterceptTouchEvent, this is the point where
        // the slop was exceeded, not the original down point.
        yOnDown = motionEvent.y
        dY = baseSwipeCardView.y - motionEvent.rawY
        this.animatingView = baseSwipeCardView
        // Measured only once, so all cards are assumed to share the first card's height.
        if (viewCardHeight == -1) {
            viewCardHeight = baseSwipeCardView.height
        }
    }

    /**
     * The card passed in was index 0 when onTouch read it. prepareForDownwards can replace
     * animatingView with the card it just moved to the front, and the position update below then
     * applies to that card.
     */
    private fun onMove(motionEvent: MotionEvent, baseSwipeCardView: BaseSwipeCardView) {
        val y = motionEvent.y
        // A move at exactly the down Y counts as upwards.
        val up = y <= yOnDown
        var currentDirection: SwipeDirection = SwipeDirection.IDLE
        this.animatingView = baseSwipeCardView
        if (up) {
            currentDirection = SwipeDirection.UPWARDS
        } else if (y > yOnDown) {
            currentDirection = SwipeDirection.DOWNWARDS
        }

        // The first move of a gesture fixes the direction. A downward start with two or more cards
        // pulls the last card to the front.
        if (swipeDirection == SwipeDirection.IDLE) {
            swipeDirection = currentDirection
            if ((currentDirection == SwipeDirection.DOWNWARDS)
                    && (cardViewList.size > 1)) {
                prepareForDownwards(motionEvent)
            }
        }

        // On a reversal, prepareForDownwards is called again, but its flag makes it do nothing if
        // it already ran in this gesture.
        if (currentDirection != swipeDirection) {
            Aoc2Log.d(TAG, "Change in direction")
            swipeDirection = currentDirection
            if ((currentDirection != SwipeDirection.UPWARDS) && (swipeDirection == SwipeDirection.DOWNWARDS)
                    && (cardViewList.size > 1)
            ) {
                prepareForDownwards(motionEvent)
            }
        }


        // Both branches place the card under the finger with a zero-duration animation and refresh
        // the deck from its new Y.
        if (y < yOnDown) {
            // Swipe up
            try {
                val aanimatingView = this.animatingView
                aanimatingView.animate()
                        .y(motionEvent.rawY + dY).setDuration(0).start()
                offsetStablePivotUpwards(aanimatingView.y)
            } catch (e: NullPointerException) {
                Aoc2Log.w(
                        TAG,
                        "Because of async nature of animations, animatingView may be null"
                )
            }

        } else {
            try {
                val aanimatingView = this.animatingView
                aanimatingView.animate()
                        .y(motionEvent.rawY + dY).setDuration(0).start()
                offsetStablePivotDownwards(aanimatingView.y)
            } catch (e: NullPointerException) {
                Aoc2Log.w(
                        TAG,
                        "Because of async nature of animations, animatingView may be null"
                )
            }
        }
    }

    /**
     * Fling needs two or more cards, an upward gesture, and a top above yStablePosition by more
     * than moveUpThreshold × height. With a height of 1000, threshold 0.10 and y = yStablePosition
     * − 150, 150 > 100 and the card is flung; at −80 it returns.
     */
    private fun onUp(baseSwipeCardView: BaseSwipeCardView) {
        val viewHeight: Float = baseSwipeCardView.height.toFloat()
        val actualDistance = baseSwipeCardView.y - yStablePosition

        if (cardViewList.size > 1) {
            if (swipeDirection == SwipeDirection.UPWARDS) {
                // swipe up
                if (-actualDistance > (moveUpThreshold * viewHeight)) {
                    Aoc2Log.d(TAG, "Should send card upwards")
                    flingCardUpwards(baseSwipeCardView)
                } else {
                    Aoc2Log.d(
                            TAG,
                            "Should animate card back to original position"
                    )
                    backToStablePosition(baseSwipeCardView)
                }
            } else {
                backToStablePosition(baseSwipeCardView)
            }
        } else {
            backToStablePosition(baseSwipeCardView)
        }

        // Allows the next gesture to pull a card down again.
        alreadyPreparedForDownwards = false
    }


    /**
     * The card is added at child index 0, so it draws beneath existing cards, and at the end of
     * the list, the back of the deck. Its depth is the container's child count before the add.
     */
    fun addCard(baseSwipeCardView: BaseSwipeCardView, firstTime: Boolean) {

        val layoutId = R.id.swipe_card_layout_id

        val swipeCardLayout = swipeCardLayoutBinding.swipeCardLayoutId
        val cardCount = swipeCardLayout.childCount
        val lp = ConstraintLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        )
        lp.rightToRight = layoutId
        lp.leftToLeft = layoutId
        lp.topToTop = layoutId
        lp.bottomToBottom = layoutId
        // With an empty container, background0 takes the card's background at full progress.
        if (cardCount == 0) {
            // if first one, the background image takes its background
            val backgroundDescription = baseSwipeCardView.getBackgroundDescription(1f)
            setCardBackground(backgroundDescription, background0)
            background0?.alpha = backgroundDescription.alpha
        }
        baseSwipeCardView.layoutParams = lp
        baseSwipeCardView.setDepth(cardCount)
        swipeCardLayout.addView(baseSwipeCardView, 0)
        cardViewList.add(baseSwipeCardView)

        // First-time cards stay INVISIBLE until the enter animation shows them. Re-added cards are
        // GONE when the count before the add exceeds maxVisibleItems.
        if (firstTime) {
            baseSwipeCardView.visibility = INVISIBLE
        } else {
            baseSwipeCardView.visibility =
                    (if (cardCount > maxVisibleItems) GONE else VISIBLE)
        }
        // Re-applies the controller so the new card receives it too.
        setSwipeCardViewController(swipeCardViewController)
    }

    fun setSwipeCardViewController(swipeCardViewController: SwipeCardViewController?) {
        this.swipeCardViewController = swipeCardViewController
        for (baseSwipeCardView in cardViewList) {
            baseSwipeCardView.swipeCardViewController = swipeCardViewController
        }
    }

    /**
     * Moves the card up by its own height with acceleration. This class listens so that updates
     * keep the deck in sync and the end handler recycles the card.
     */
    private fun flingCardUpwards(baseSwipeCardView: BaseSwipeCardView) {

        baseSwipeCardView
                .animate()
                .y(baseSwipeCardView.y - baseSwipeCardView.height)
                .setDuration(flingUpwardsAnimationDuration)
                .setInterpolator(AccelerateInterpolator())
                .setListener(this)
                .setUpdateListener(this)
                .start()

    }


    /**
     * Settles the card at yStablePosition. The anonymous listener replaces this class's end
     * handler, so a returned card is never removed or recycled there.
     */
    private fun backToStablePosition(baseSwipeCardView: BaseSwipeCardView) {
        baseSwipeCardView
                .animate()
                .y(yStablePosition)
                .setDuration(backToOriginalPositionDuration)
                .setUpdateListener(this)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {

                        // After a downward pull, index 1 holds the card that was in front before
                        // the pull. If its trimmed cardId is "welcome" it is removed and the
                        // controller is told; a null cardId does not match.
                        if ((swipeDirection == SwipeDirection.DOWNWARDS)
                                && (cardViewList.size > 1)
                        ) {
                            val cardViewWelcome = cardViewList[1]
                            if (cardViewWelcome.cardId?.trim().equals("welcome")) {
                                swipeCardLayoutCL?.removeView(cardViewWelcome)
                                cardViewList.remove(cardViewWelcome)
                                swipeCardViewController?.onRemoveWelcomeCard()
                            }
                        }

                        swipeDirection = SwipeDirection.IDLE
                        // The view's animator keeps its listeners for later animate() calls, so
                        // they are cleared to keep the zero-duration drag moves from firing these
                        // callbacks.
                        cardViewList[0].animate().setUpdateListener(null)
                                .setListener(null)
                        assignAllDepth()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                .start()
    }


    // **********************************************************************************************
    //
    // Implements all the animators Methods
    //
    // **********************************************************************************************

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Reads animatingView instead of the animation, since both fling and return register this
        // listener for the dragged card.
        offsetStablePivotUpwards(animatingView.y)
    }

    override fun onAnimationStart(animation: Animator) {
        Aoc2Log.d(TAG, "onAnimationStart:${cardViewList[0].y}")
    }

    /**
     * Only a fling uses this listener. Clearing it first keeps the instant drag moves on the same
     * view from re-entering here.
     */
    override fun onAnimationEnd(animation: Animator) {
        animatingView.animate().setListener(null).setUpdateListener(null)
        // A flung card is detached, reset to yStablePosition and either dropped, if its id is
        // "welcome", or re-added at the back through addCard with firstTime false.
        if (swipeDirection == SwipeDirection.UPWARDS) {
            swipeCardLayoutCL?.removeView(animatingView)
            cardViewList.remove(animatingView)
            animatingView.y = yStablePosition
            val isWelcomeCard =
                animatingView.cardId?.trim()
                    .equals("welcome")
            if (isWelcomeCard) {
                swipeCardViewController?.onRemoveWelcomeCard()
            } else {
                addCard(animatingView, false)
            }
        }
        assignAllDepth()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }


    /**
     * Both wrappers delegate the same way, so the direction does not change the deck update.
     */
    private fun offsetStablePivotDownwards(yPosition: Float) {
        offsetPivotForVisibleDeck(yPosition)
    }

    private fun offsetStablePivotUpwards(yPosition: Float) {
        offsetPivotForVisibleDeck(yPosition)
    }

    /**
     * Progress = (yStablePosition − y) / card height, clamped to [−1, 1]. With a height of 1000
     * and the card 250 px above stable, it is 0.25: cards behind get 0.25, background0 uses the
     * front card's description at 0.75 and background1 the next card's at 0.25. Below stable,
     * progress is negative.
     */
    private fun offsetPivotForVisibleDeck(yPositionCurrent: Float) {
        var percentageDistance = (yStablePosition - yPositionCurrent) / viewCardHeight
        if (percentageDistance > 1) {
            percentageDistance = 1f
        } else if (percentageDistance < -1) {
            percentageDistance = -1f
        }
        for (i in 1 until cardViewList.size) {
            cardViewList[i].adjustTransientDisplay(percentageDistance)
            cardViewList[i].alpha = 1f
        }

        // Fade in the first card beyond the visible ones
        if (cardViewList.size > maxVisibleItems) {
            val min = nbItemsToShow()
            cardViewList[min].adjustTransientDisplay(percentageDistance)
            cardViewList[min].alpha = percentageDistance
            cardViewList[min].visibility = VISIBLE
        }

        if (cardViewList.size > 0) {
            val backgroundDescription =
                    cardViewList[0].getBackgroundDescription(
                            1f - percentageDistance
                    )
            setCardBackground(backgroundDescription, background0)
            background0?.alpha = backgroundDescription.alpha
        }
        if (cardViewList.size > 1) {
            val backgroundDescription =
                cardViewList[1].getBackgroundDescription(percentageDistance)
            setCardBackground(backgroundDescription, background1)
            background1?.alpha = backgroundDescription.alpha
        }

    }

    /**
     * An empty URL clears the image and applies the trimmed colour string through
     * Color.parseColor, which throws on an unparseable value. A valid URL is loaded with Glide.
     * Any other text is looked up as a drawable name, and an id of 0 changes nothing. A null
     * source or URL leaves the view as it is.
     */
    private fun setCardBackground(
            backgroundDescription: BaseSwipeCardView.BackgroundDescription,
            backgroundImageView: ImageView?
    ) {
        val cardBackgroundSource = backgroundDescription.cardBackgroundSource
        if (cardBackgroundSource != null) {
            val backgroundUrl = cardBackgroundSource.backgroundUrl
            if (backgroundUrl !== null) {
                if (backgroundUrl.isEmpty()) {
                    backgroundImageView?.setImageDrawable(null)
                    val backgroundColor = cardBackgroundSource.backgroundColor
                    if (CollectionUtils.isNotEmpty(backgroundColor) && backgroundImageView != null) {
                        backgroundImageView.setBackgroundColor(
                                Color.parseColor(
                                        backgroundColor?.trim()
                                )
                        )
                    }
                } else if (StringUtils.isValidURL(backgroundUrl)) {
                    if (backgroundImageView != null) {
                        Glide.with(this)
                                .load(backgroundUrl)
                                .into(backgroundImageView)
                    }

                } else {
                    val id = SystemUtils.getDrawableIdByName(backgroundUrl)
                    if (id != 0) {
                        if (backgroundImageView != null) {
                            Glide.with(this)
                                    .load(id)
                                    .into(backgroundImageView)
                        }

                    }
                }
            }
        }
    }

    // **********************************************************************************************
    //
    // Public method called on events
    //
    // **********************************************************************************************
    fun doEnterAnimation() {
        // Posted so it runs after layout, when the front card's y and this layout's height are
        // real. Only the first card is started; each card calls back startNextEnterAnimation to
        // chain the next.
        this.post {
            if (cardViewList.size > 0) {
                // Every drag, return and progress value is measured from this position.
                yStablePosition = cardViewList[0].y
                val min = nbItemsToShow()
                for (i in 0 until min) {
                    cardViewList[i].positionEnterAnimation(i, height)
                }
                enterAnimationIndex = 0
                if (cardViewList.size > 0) {
                    cardViewList[0].doEnterAnimation(this)
                }
            }
        }
    }

    /**
     * For example, 3 cards with a limit of 10 gives 3.
     */
    private fun nbItemsToShow(): Int {
        return min(cardViewList.size, maxVisibleItems)
    }

    override fun startNextEnterAnimation() {
        enterAnimationIndex++
        if (enterAnimationIndex < nbItemsToShow()) {
            cardViewList[enterAnimationIndex].doEnterAnimation(this)
        }
    }


    // **********************************************************************************************
    //
    // Touch handling methods
    //
    // **********************************************************************************************
    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        // ACTION_DOWN only records Y and never intercepts, so children still get taps. A move past
        // touchSlop with a non-empty deck claims the gesture for onTouch, and every later move is
        // intercepted while isScrolling holds.
        when (motionEvent.action) {
            MotionEvent.ACTION_MOVE -> {
                if (isScrolling) {
                    return true
                }
                val dy = abs(firstDownY - motionEvent.y)
                if (dy > touchSlop && cardViewList.isNotEmpty()) {
                    isScrolling = true
                    onDown(motionEvent, cardViewList[0])
                    return true
                }
                return false
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isScrolling = false
                return false
            }
            MotionEvent.ACTION_DOWN -> {
                firstDownY = motionEvent.y
                return false
            }
        }
        return false
    }


    /**
     * Handles events on the layout itself or claimed by interception. With an empty deck, every
     * event returns false.
     */
    override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
        val action = motionEvent.action
        if (cardViewList.isEmpty()) {
            // NO-OP
        } else if (action == MotionEvent.ACTION_DOWN) {
            onDown(motionEvent, cardViewList[0])
            return true
        } else if (action == MotionEvent.ACTION_UP) {
            isScrolling = false
            onUp(cardViewList[0])
            return true
        } else if (action == MotionEvent.ACTION_MOVE) {
            onMove(motionEvent, cardViewList[0])
            return true
        } else if (action == MotionEvent.ACTION_CANCEL) {
            isScrolling = false
        }
        return false
    }

    /**
     * Re-derives visibility and depth from list order: indices below maxVisibleItems are VISIBLE
     * and the rest GONE.
     */
    private fun assignAllDepth() {
        for (i in cardViewList.indices) {
            if (i >= maxVisibleItems) {
                cardViewList[i].visibility = GONE
            } else {
                cardViewList[i].visibility = VISIBLE
            }
            cardViewList[i].setDepth(i)
        }

    }

    /**
     * Rotates the deck so the last card comes first, e.g. [A, B, C, D] becomes [D, A, B, C]. D is
     * raised in z-order and shifted one height up, and dY is recomputed from that shifted y so
     * that D follows the finger down from above.
     */
    private fun prepareForDownwards(event: MotionEvent) {
        if (!alreadyPreparedForDownwards) {
            val localLastIndex = cardViewList.size - 1
            val lastCard = cardViewList[localLastIndex]
            cardViewList.remove(lastCard)
            cardViewList.add(0, lastCard)
            swipeCardLayoutCL?.bringChildToFront(lastCard)

            // Rearrange depth
            assignAllDepth()

            this.animatingView = lastCard
            lastCard.translationY = -lastCard.height.toFloat()
            dY = lastCard.y - event.rawY
            alreadyPreparedForDownwards = true
        }
    }

    /**
     * Clears both the container and the list together so the list and the views stay in step.
     */
    fun removeAllCards() {
        val swipeCardLayout = swipeCardLayoutBinding.swipeCardLayoutId
        swipeCardLayout.removeAllViews()
        cardViewList.clear()
    }


    /**
     * Forwards the pause to each card in the deck.
     */
    fun onPause() {
        for (baseSwipeCardView in cardViewList) {
            baseSwipeCardView.onPause()
        }
    }

    /**
     * Asks each card in the deck to refresh itself.
     */
    fun refreshAllCards() {
        for (baseSwipeCardView in cardViewList) {
            baseSwipeCardView.refresh()
        }
    }


}
