/*
 * Extends the A swipe card with a lock overlay whose look is set in the constructor from the
 * card's lock state: hidden once revealed, or switched to the unlock text, icon and call-to-action
 * when revealable. bindViews looks up the overlay views, and setClickListeners sends taps on the
 * button and the overlay into onClick. A tap on the button fades the overlay out, then records the
 * card id in shared preferences as revealed.
 */
package fr.valnodor.aoc2.ui.custom.cards

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

import org.koin.java.KoinJavaComponent

open class SwipeCardViewALocked : SwipeCardViewA, View.OnClickListener {

    private var lockedDescription: TextView? = null
    private var lockedIcon: ImageView? = null
    private var lockedCallToActionButton: TextView? = null
    private var containerLocked: ConstraintLayout? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, data: HomeCard) : this(context, data, null, null)
    constructor(context: Context, data: HomeCard, wishListViewModel: WishListViewModel?,
                wishlistIconClickedListener: WishlistIconClickedListener?)
            : super(context, data, wishListViewModel, wishlistIconClickedListener) {
        // Any other lock state keeps the overlay as the layout defines it, so the card is shown as
        // locked.
        when (getLockState(data)) {
            HomeCard.LockState.STATE_REVEALED -> {
                containerLocked?.visibility = View.GONE
            }
            HomeCard.LockState.STATE_REVEALABLE -> {
                lockedDescription?.setText(R.string.unlock_card_description)
                lockedIcon?.setImageResource(R.drawable.ic_locked_card_unlocked)
                lockedCallToActionButton?.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun getLayoutId(): Int = R.layout.swipe_card_view_a_locked

    override fun bindViews() {
        super.bindViews()
        lockedIcon = view?.findViewById(R.id.iv_locked_unlocked)
        lockedCallToActionButton = view?.findViewById(R.id.tv_call_to_action_locked)
        lockedDescription = view?.findViewById(R.id.tv_text_description_in_locked_container)
        containerLocked = view?.findViewById(R.id.cl_container_locked)
    }

    override fun setClickListeners() {
        super.setClickListeners()
        lockedCallToActionButton?.setOnClickListener(this)
        containerLocked?.setOnClickListener(this)
    }

    /**
     * Both the button and the whole overlay send taps here; only the button id is handled locally,
     * so a tap on the overlay falls through to the parent's onClick.
     */
    override fun onClick(view: View) {
        if ((view.id == R.id.tv_call_to_action_locked)) {
                val card = data
                // The lock state is checked again at tap time, so a tap on a card that is not
                // revealable does nothing.
                if (card != null && getLockState(card) == HomeCard.LockState.STATE_REVEALABLE) {
                    doRevealCardAnimation()
                }
        } else {
            super.onClick(view)
        }
    }

    private fun doRevealCardAnimation() {
        val valueAnimator =
            ValueAnimator.ofFloat(1f, 0f)
        // Alpha runs from 1 to 0 over the duration resource; for example, halfway through, the
        // overlay is half transparent.
        valueAnimator.setDuration(resources.getInteger(R.integer.reveal_animation_duration).toLong())
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            containerLocked?.alpha = value
            // Only the last frame reaches exactly 0f, so the overlay is hidden and the revealed id
            // is saved once, after the fade has finished.
            if (value == 0f) {
                containerLocked?.visibility = View.GONE
                KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value.addRevealedLockedCardId(data?.id)
            }
        }
        valueAnimator.start()
    }
    private fun getLockState(card: HomeCard) = card.locked
}
