/*
 * Renders one home-screen swipe card from a HomeCard. The constructors that receive a card store
 * it, look up the child views, attach listeners and then fill each view. populateViews calls one
 * setter per field, and several setters are open so subclasses can add to them while keeping the
 * same call order. Text fields show either literal text or string resource names, depending on
 * isOopsCard. Colors come from CardTextColorEnum or color resources, and the main image is loaded
 * with Glide from either a URL or a drawable name.
 */
package fr.valnodor.aoc2.ui.custom.cards

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.cards.local.CardTextColorEnum
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener
import fr.valnodor.aoc2.utils.StringUtils
import fr.valnodor.aoc2.utils.SystemUtils

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlin.math.roundToInt

open class SwipeCardViewA : BaseSwipeCardView {

    /**
     * Data model to be used in Swipe card view child class
     */
    var data: HomeCard? = null

    /**
     * Element of cards need the association to the wishlist, this element hold that association
     */
    var wishListViewModel: WishListViewModel? = null

    /**
     * Element of cards need the association to the wishlist, this element hold that association
     */
    var wishlistIconClickedListener: WishlistIconClickedListener? = null

    /**
     * Text views use in the child class view component
     */
    var cardTitle: TextView? = null

    var cardSubTitle: TextView? = null

    var cardTitleDescription: TextView? = null

    private var cardTextDescription: TextView? = null

    /**
     * Cross icon use to remove the card from the card swipe controller
     */
    private var crossToRemoveCard: ImageView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    /**
     * Order matters here. data must be set before populateViews reads it, and bindViews must run
     * before populateViews because every setter works on the views it looks up. Only the
     * constructors taking a HomeCard do this, so the others leave every view field null.
     */
    constructor(context: Context, data: HomeCard) : super(context, data) {
        this.data = data

        bindViews()
        setClickListeners()
        populateViews()
    }

    /**
     * Runs the same sequence as the two-argument constructor, with the wishlist collaborators
     * stored first.
     */
    constructor(context: Context, data: HomeCard, wishListViewModel: WishListViewModel?, wishlistIconClickedListener: WishlistIconClickedListener?) : super(context, data) {
        this.data = data
        this.wishListViewModel = wishListViewModel
        this.wishlistIconClickedListener = wishlistIconClickedListener

        bindViews()
        setClickListeners()
        populateViews()
    }

    /**
     * Looks up each child view from the inflated view. If view is null or an id is missing from
     * the layout, the field stays null and the matching setter later skips it. Subclasses override
     * this to bind extra views, calling super first.
     */
    open fun bindViews() {
        cardMainImage = view?.findViewById(R.id.iv_card_image)
        cardTitle = view?.findViewById(R.id.tv_store_title)
        cardSubTitle = view?.findViewById(R.id.tv_subtitle)
        cardTitleDescription = view?.findViewById(R.id.tv_title_description)
        cardTextDescription = view?.findViewById(R.id.tv_text_description)
        cardCallToAction = view?.findViewById(R.id.tv_call_to_action)
        cardCallToActionSpinner = view?.findViewById(R.id.spinner_call_to_action)
        crossToRemoveCard = view?.findViewById(R.id.iv_cross_remove_card)
    }

    /**
     * Calls each setter once. The open setters dispatch to subclass overrides, which is how
     * subclasses fill their extra views.
     */
    open fun populateViews() {
        setCardImage()
        setCardTitle()
        setCrossVisibility()
        setCardSubTitle()
        setCardTextDescription()
        setCardTitleDescription()
        setCardCallToActionContent()
        setCardCallToActionBackgroundAndTextColor()
    }

    /**
     * A valid URL is loaded remotely with a fixed suffix appended and without disk caching. Any
     * other string is looked up as a drawable name. Both paths round the corners by card_radius
     * converted to whole pixels, so 7.6 becomes 8. A null mainImageUrl loads nothing.
     */
    private fun setCardImage() {
        cardMainImage?.apply {
            data?.run {
                mainImageUrl?.let { mainImageUrl ->
                    val corner = (this@SwipeCardViewA.resources.getDimension(R.dimen.card_radius).roundToInt())
                    val transformation = RoundedCornersTransformation(corner, 0)
                    if (StringUtils.isValidURL(mainImageUrl)) {
                        Glide
                                .with(this@SwipeCardViewA)
                                .load("$mainImageUrl/jcr:content/renditions/cq5dam.thumbnail.810.1215.png")
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(false)
                                .apply(RequestOptions.bitmapTransform(transformation))
                                .into(this@apply)
                    } else {
                        // An id of 0 means no drawable matched the name, so the image view keeps
                        // whatever it already shows.
                        val mainImageId = SystemUtils.getDrawableIdByName(mainImageUrl)
                        if (mainImageId != 0) {
                            Glide.with(this@SwipeCardViewA)
                                    .load(mainImageId)
                                    .fitCenter()
                                    .apply(RequestOptions.bitmapTransform(transformation))
                                    .into(this@apply)
                        }
                    }
                }
            }
        }
        data?.mainImageUrl?.let {
            if (it.isEmpty()) Log.e("dd","ddd")
        }
    }

    private fun setCrossVisibility() {
        crossToRemoveCard?.let {
            // Only the card with id signInSignUp shows the removal cross. Every other card hides
            // it without reserving layout space.
            if (data?.id == "signInSignUp") {
                it.visibility = VISIBLE
            } else {
                it.visibility = View.GONE
            }
            // The listener is attached whatever the visibility. A click hands this card to the
            // controller, and nothing happens while no controller is set.
            it.setOnClickListener {
                swipeCardViewController?.onDeletedClicked(this)
            }
        }
    }

    /**
     * On an oops card, title holds the name of a string resource, resolved against this view's
     * context. Otherwise it is shown as it is. The color name is mapped through CardTextColorEnum,
     * and the subtitle and description setters below repeat this pattern for their own fields.
     */
    open fun setCardTitle() {
        data?.run {
            cardTitle?.let {
                if (this.isOopsCard) it.text = (SystemUtils.getStringByName(this@SwipeCardViewA.context, this.title)) else it.text = this.title
                it.setTextColor(CardTextColorEnum.getFromColorName(this.titleColor).hexColor)
            }
        }
    }

    open fun setCardSubTitle() {
        data?.run {
            cardSubTitle?.let {
                if (this.isOopsCard) it.text = (SystemUtils.getStringByName(this@SwipeCardViewA.context, this.subTitle)) else it.text = this.subTitle
                it.setTextColor(CardTextColorEnum.getFromColorName(this.subtitleColor).hexColor)
            }
        }
    }

    private fun setCardTitleDescription() {
        data?.run {
            cardTitleDescription?.let {
                if (this.isOopsCard) it.text = (SystemUtils.getStringByName(this@SwipeCardViewA.context, this.titleDescription)) else it.text = this.titleDescription
                it.setTextColor(CardTextColorEnum.getFromColorName(this.titleDescriptionColor).hexColor)
            }
        }
    }

    open fun setCardTextDescription() {
        data?.run {
            cardTextDescription?.let {
                if (this.isOopsCard) it.text = (SystemUtils.getStringByName(this@SwipeCardViewA.context, this.textDescription)) else it.text = this.textDescription
                it.setTextColor(CardTextColorEnum.getFromColorName(this.textDescriptionColor).hexColor)
            }
        }
    }

    /**
     * Sets text only, since the button colors are applied separately by
     * setCardCallToActionBackgroundAndTextColor.
     */
    open fun setCardCallToActionContent() {
        data?.run {
            cardCallToAction?.let {
                if (this.isOopsCard) it.text = (SystemUtils.getStringByName(this@SwipeCardViewA.context, this.callToActionContent)) else it.text = this.callToActionContent
            }
        }
    }

    private fun setCardCallToActionBackgroundAndTextColor() {
        data?.run {
            cardCallToAction?.let {
                // Both values are color resource ids resolved through ContextCompat. A null value
                // leaves the current tint or text color in place.
                this.callToActionBackgroundColor?.let { it1 -> it.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, it1)) }
                this.callToActionTextColor?.let { it2 -> it.setTextColor(ContextCompat.getColor(context, it2)) }
            }
        }
    }

    /**
     * Supplies this card type's layout to the base class. Subclasses return their own layout, in
     * which bindViews still looks up the same ids.
     */
    @LayoutRes
    override fun getLayoutId() = R.layout.swipe_card_view_a
}
