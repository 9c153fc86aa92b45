/*
 * Shows the A card's title as an image loaded with Glide instead of text, reusing the parent's
 * binding and overriding only the view lookup and the title step.
 */
package fr.valnodor.aoc2.ui.custom.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import com.bumptech.glide.Glide

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.utils.StringUtils
import fr.valnodor.aoc2.utils.SystemUtils

class SwipeCardViewC : SwipeCardViewA {

    private var cardTitleIV: ImageView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, data: HomeCard) : super(context, data)

    override fun getLayoutId(): Int = R.layout.swipe_card_view_c

    override fun bindViews() {
        super.bindViews()
        cardTitleIV = view?.findViewById(R.id.iv_card_title)
    }

    override fun setCardTitle() {
        // Nothing is loaded if the image view, the card or its title URL is null.
        cardTitleIV?.let { imageView ->
            data?.let { card ->
                card.titleImageUrl?.let {
                    // A valid URL is loaded with a fixed rendition path appended; any other value
                    // is taken as a drawable resource name and resolved to its id.
                    if (StringUtils.isValidURL(it)) {
                        Glide.with(this)
                            .load(it + "/jcr:content/renditions/cq5dam.thumbnail.810.1215.png")
                            .into(imageView)
                    } else {
                        Glide.with(this).load(SystemUtils.getDrawableIdByName(it))
                            .into(imageView)
                    }
                }
            }
        }
    }
}
