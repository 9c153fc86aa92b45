/*
 * Extends card type A with a countdown to the card's reveal date. Until that date, the card title
 * and subtitle are hidden and a counter shows the days, hours, minutes and seconds left. The class
 * is its own Runnable, posted once a second on a main-thread Handler. Each tick either refreshes
 * the counter and reschedules itself or, once the date has passed, switches to the revealed layout
 * and stops. Ticking starts from setDepth and stops on other depths or on onPause.
 */
package fr.valnodor.aoc2.ui.custom.cards

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener
import fr.valnodor.aoc2.ui.custom.countdown.CountDownView
import fr.valnodor.aoc2.utils.Aoc2Log

import java.util.Date

/**
 * Card view type A with the time remaining until offer reveal
 */
open class SwipeCardViewACountDown : SwipeCardViewA, Runnable {

    /**
     * Text views use in the child class view component when countdown in active
     */
    private var countDownTitle: TextView? = null

    private var countDownSubTitle: TextView? = null

    private var countDownTextDescription: TextView? = null

    private var countDownValue: CountDownView? = null

    private var countDownContainer: ConstraintLayout? = null

    /**
     * Uses the main looper so that tick updates touch views on the UI thread.
     */
    private val looper = Handler(Looper.getMainLooper())

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    /**
     * Delegates to the four-argument constructor with no wishlist collaborators, so both paths run
     * the reveal check.
     */
    constructor(context: Context, data: HomeCard) : this(context, data, null, null)

    constructor(
        context: Context,
        data: HomeCard,
        wishListViewModel: WishListViewModel?,
        wishlistIconClickedListener: WishlistIconClickedListener?
    ) : super(context, data, wishListViewModel, wishlistIconClickedListener) {

        // Runs after the base constructor has bound and populated the views. A card not yet
        // revealed gets its counter drawn once here, but no timer starts until setDepth is called.
        countDownContainer = view?.findViewById(R.id.cl_container_count_down)
        if (isRevealed(data)) {
            revealedLayout()
        } else {
            cardTitle?.visibility = GONE
            cardSubTitle?.visibility = GONE
            updateCounter()
        }
    }

    override fun setDepth(depth: Int) {
        super.setDepth(depth)
        // Depth 0 or 1 either reveals the card or starts ticking, while any other depth cancels
        // the pending tick.
        when (depth) {
            0, 1 ->
                data?.run {
                    if (isRevealed(this)) {
                        revealedLayout()
                    } else {
                        updateCounter()
                        startTimer()
                    }
                }
            else -> stopTimer()
        }
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    override fun bindViews() {
        super.bindViews()
        countDownTitle = view?.findViewById(R.id.tv_store_title_in_count_down_container)
        countDownSubTitle = view?.findViewById(R.id.tv_subtitle_in_count_down_container)
        countDownTextDescription = view?.findViewById(R.id.tv_text_description_in_count_down_container)
        countDownValue = view?.findViewById(R.id.cdv_count_down_value)
    }

    /**
     * The countdown texts use fixed string resources regardless of the card's data, and the two
     * setters below follow the same pattern.
     */
    override fun setCardTitle() {
        super.setCardTitle()
        countDownTitle?.let {
            it.setText(R.string.cards_countdown_title)
        }
    }

    override fun setCardSubTitle() {
        super.setCardSubTitle()
        countDownSubTitle?.let {
            it.setText(R.string.cards_countdown_subtitle)
        }
    }

    override fun setCardTextDescription() {
        super.setCardTextDescription()
        countDownTextDescription?.let {
            it.setText(R.string.count_down_card_description)
        }
    }

    private fun isRevealed(data: HomeCard): Boolean {
        // Uses a strict comparison, so at the exact reveal instant the card still counts as not
        // revealed and the counter shows zero.
        return Date().after(data.revealCountDown)
    }

    /**
     * Splits the time left by integer division, dropping any fractional second. For example,
     * 93,784,000 ms is 93,784 s, which gives 1 day (86,400 s). The remaining 7,384 s gives 2
     * hours, and the remaining 184 s gives 3 minutes and 4 seconds. The result is [4, 3, 2, 1], in
     * SECONDS, MINUTES, HOURS, DAYS order.
     */
    private fun workoutDaysHoursMinutesSeconds(revealDate: Date): IntArray {
        val current = Date()
        val differenceInMillis = revealDate.time - current.time
        var differenceInS = (differenceInMillis / 1000L)

        // days
        val days = differenceInS / DAY_IN_S
        differenceInS -= (days * DAY_IN_S)

        // hours
        val hours = differenceInS / HOUR_IN_S
        differenceInS -= hours * HOUR_IN_S

        // minutes
        val min = differenceInS / MIN_IN_S
        differenceInS -= (min * MIN_IN_S)

        // seconds
        val sec = differenceInS

        val result = IntArray(4)

        result[SECONDS] = sec.toInt()
        result[MINUTES] = min.toInt()
        result[HOURS] = hours.toInt()
        result[DAYS] = days.toInt()

        return result
    }

    private fun startTimer() {
        // Removing any pending callback first keeps at most one tick queued, even when setDepth
        // and run both schedule one.
        looper.removeCallbacks(this)
        looper.postDelayed(this, 1000)
    }

    private fun stopTimer() {
        looper.removeCallbacks(this)
    }

    /**
     * Each tick reschedules only while the reveal date is still ahead. Once the card is revealed,
     * it switches layouts and posts nothing further.
     */
    override fun run() {
        Aoc2Log.d(TAG, "tick received")
        data?.run {
            if (isRevealed(this)) {
                revealedLayout()
            } else {
                updateCounter()
                startTimer()
            }
        }
    }

    /**
     * Shows the title and subtitle that the constructor hid, and hides the whole countdown
     * container.
     */
    private fun revealedLayout() {
        cardTitle?.visibility = VISIBLE
        cardSubTitle?.visibility = VISIBLE
        countDownContainer?.visibility = GONE
    }

    /**
     * With no reveal date, the counter is left as it was.
     */
    private fun updateCounter() {
        data?.revealCountDown?.let {
            val dateTimeInUtc = workoutDaysHoursMinutesSeconds(it)
            countDownValue?.setDaysHoursMinutesSeconds(
                dateTimeInUtc[DAYS],
                dateTimeInUtc[HOURS],
                dateTimeInUtc[MINUTES],
                dateTimeInUtc[SECONDS]
            )
        }
    }

    @LayoutRes
    override fun getLayoutId() = R.layout.swipe_card_view_a_count_down

    companion object {
        private const val TAG = "SwipeCardViewACountDown"

        private const val DAY_IN_S = 86400
        private const val HOUR_IN_S = 3600
        private const val MIN_IN_S = 60
        /**
         * These four constants index into the array built by workoutDaysHoursMinutesSeconds.
         */
        private const val SECONDS = 0
        private const val MINUTES = 1
        private const val HOURS = 2
        private const val DAYS = 3
    }
}
