/*
 * A compound LinearLayout tile that shows one applied basket offer: the offer label, an optional
 * legal-conditions link, and either product details with an image or a discount look. Each
 * constructor inflates the binding into the tile, resolves shared preferences through Koin and
 * wires clicks. Callers call setPriceAdjustment before the basket-item overload of
 * setLocalBasketData, because that overload reads the adjustment only once, to pick its label. A
 * click on the conditions text passes the model built during filling to the listener. For three
 * markets, a redirection block appears when the item is free and offers more than one product.
 */
package fr.valnodor.aoc2.ui.custom.basket

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.local.LocalBasketItem
import fr.valnodor.aoc2.data.basket.local.LocalPriceAdjustment
import fr.valnodor.aoc2.data.basket.local.LocalPromotionBasket
import fr.valnodor.aoc2.databinding.BasketItemAppliedOfferBinding
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.basket.basketofferconditions.LegalConditionsModel
import fr.valnodor.aoc2.ui.basket.main.filled.BasketItemListener
import fr.valnodor.aoc2.utils.CollectionUtils
import fr.valnodor.aoc2.utils.StringData
import fr.valnodor.aoc2.utils.visibleOrGone
import org.koin.java.KoinJavaComponent

class BasketItemAppliedOfferTileView : LinearLayout, View.OnClickListener {

    private lateinit var basketItemAppliedOfferBinding: BasketItemAppliedOfferBinding
    /**
     * Assigned only when a legal text is present. onClick reads it when the conditions text is
     * clicked.
     */
    private lateinit var legalConditionsModel: LegalConditionsModel

    private var basketItemListener: BasketItemListener? = null
    /**
     * Read only by the basket-item overload of setLocalBasketData. When it is null, the label
     * falls back to the free-item string.
     */
    private var priceAdjustment: LocalPriceAdjustment? = null

    private lateinit var aoc2SharedPreferences: Aoc2SharedPreferences

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Shared by all three constructors. The binding is inflated and attached to this tile first,
     * because setListeners reaches into it.
     */
    private fun init(context: Context) {
        basketItemAppliedOfferBinding =
            BasketItemAppliedOfferBinding.inflate(LayoutInflater.from(context), this, true)
        aoc2SharedPreferences =
            KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value
        setListeners()
    }

    fun setLocalBasketData(localBasketItem: LocalBasketItem) {
        // The adjustment's text wins, including an empty string. Only a null adjustment or a null
        // text gives the default free-item label.
        basketItemAppliedOfferBinding.tvAppliedOffer.text = priceAdjustment?.priceAdjustmentItemText ?: context.resources.getString(R.string.checkout_coupon_sku_free)

        // With no gift legal text, the conditions link is hidden and no model is built.
        localBasketItem.gwpLegalText?.let {
            basketItemAppliedOfferBinding.tvConditions.text =
                context.resources.getString(R.string.legal_mentions_link_label)
            legalConditionsModel = LegalConditionsModel(
                StringData(R.string.legal_mentions_screen_title),
                it
            )

        } ?: visibleOrGone(basketItemAppliedOfferBinding.tvConditions, false)

        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N). Older
        // devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            basketItemAppliedOfferBinding.tvGwpRedirection.text = Html.fromHtml(
                context.resources.getString(
                    R.string.gwp_multiple_choice_text
                ), Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            basketItemAppliedOfferBinding.tvGwpRedirection.text =
                Html.fromHtml(context.resources.getString(R.string.gwp_multiple_choice_text))
        }

        // A discounted variant gets the percent design and skips brand, name, image and the
        // category border.
        if (localBasketItem.isVariantOnDiscount) {
            setDesignForDiscount()
        } else {
            localBasketItem.brand?.let { basketItemAppliedOfferBinding.tvOfferProduct.text = it }
            localBasketItem.name?.let { basketItemAppliedOfferBinding.tvOfferName.text = it }
            // A present URL clears the icon padding so the loaded image fills the view. Glide
            // binds the request to this view's lifecycle.
            localBasketItem.realImageUrl?.run {
                basketItemAppliedOfferBinding.ivOfferIcon.setPadding(0, 0, 0, 0)
                Glide.with(this@BasketItemAppliedOfferTileView)
                    .load(this)
                    .fitCenter()
                    .into(basketItemAppliedOfferBinding.ivOfferIcon)
            }
                // No image URL: show the default gift icon
                ?: basketItemAppliedOfferBinding.ivOfferIcon.setImageResource(R.mipmap.ic_gift_white)

            // A non-null category adds the bordered, margined background.
            if (localBasketItem.category != null) {
                showBorder(true)
            }
        }

        // This runs after both branches above. In these markets showBorder(false) removes any
        // border set earlier, including the one from the discount design.
        if (MarketConfig.isTRMarket() || MarketConfig.isESMarket() || MarketConfig.isPTMarket()) {
            showGwpRedirection(localBasketItem)
            showBorder(false)
        }
    }

    /**
     * Used without a basket item. A null appliedOffer leaves the current label untouched. Product
     * and name are always hidden and the discount design is always applied.
     */
    fun setLocalBasketData(
        appliedOffer: Spanned?,
        legalText: String?
    ) {
        appliedOffer?.let {
            basketItemAppliedOfferBinding.tvAppliedOffer.text = it
        }

        legalText?.let {
            basketItemAppliedOfferBinding.tvConditions.text =
                context.resources.getString(R.string.legal_mentions_link_label)
            legalConditionsModel = LegalConditionsModel(
                StringData(R.string.legal_mentions_screen_title),
                legalText
            )
        } ?: basketItemAppliedOfferBinding.tvConditions.setVisibility(View.GONE)

        visibleOrGone(basketItemAppliedOfferBinding.tvOfferProduct, false)
        visibleOrGone(basketItemAppliedOfferBinding.tvOfferName, false)

        setDesignForDiscount()
    }

    fun setBasketItemListener(basketItemListener: BasketItemListener?) {
        this.basketItemListener = basketItemListener
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the conditions text is matched. The tile itself is also registered in
            // setListeners, but clicks on it fall through with no action.
            R.id.tv_conditions -> basketItemListener?.onItemPromoConditionsClicked(legalConditionsModel)
        }
    }

    private fun showGwpRedirection(localBasketItem: LocalBasketItem) {
        // Only items with a null or 0.0 price are considered. The block can be shown here but is
        // never hidden again.
        if (localBasketItem.priceValue == null || localBasketItem.priceValue == 0.0) {
            // A strike promotion with several bonus items always shows the redirection
            val strikePromotionApplied =
                (localBasketItem.priceAdjustmentsDetails?.firstOrNull()?.cStrikePromotion == true) &&
                        aoc2SharedPreferences.isStrikePromotionEnabled &&
                        localBasketItem.countBonusDiscountLineItems > 1
            // Example: no strike promotion, and the first basket whose id matches the first
            // adjustment's promotionId holds 3 products, so itemsCount is 3 and the block is
            // shown. With 1 product, or no match, it stays as it was.
            var itemsCount = 0
            if (!strikePromotionApplied && CollectionUtils.isNotEmpty(localBasketItem.localPromotionBaskets)
            ) {
                itemsCount = filterPromotionBaskets(
                    localBasketItem.localPromotionBaskets ?: emptyList(),
                    localBasketItem.priceAdjustmentsDetails ?: emptyList()
                ).firstOrNull()?.products?.size ?: 0
            }
            if (strikePromotionApplied || itemsCount > 1
            ) {
                visibleOrGone(basketItemAppliedOfferBinding.llGwpRedirection, true)
            }
        }
    }

    /**
     * Keeps the baskets whose id equals the promotionId of the first adjustment. None are kept for
     * an empty adjustment list, which the caller can pass when priceAdjustmentsDetails is null.
     */
    private fun filterPromotionBaskets(localPromotionBasketItems: List<LocalPromotionBasket>, localPriceAdjustments: List<LocalPriceAdjustment>): List<LocalPromotionBasket> {
        // Keeps the input order, so the caller's firstOrNull takes the earliest matching basket.
        val basketItems = mutableListOf<LocalPromotionBasket>()
        localPromotionBasketItems.forEach { basketItem ->
            if (localPriceAdjustments.firstOrNull()?.let { basketItem.id == it.promotionId } == true) {
                basketItems.add(basketItem)
            }
        }
        return basketItems
    }

    private fun setListeners() {
        setOnClickListener(this)
        basketItemAppliedOfferBinding.tvConditions.setOnClickListener(this)
    }

    private fun showBorder(show: Boolean) {
        // The parent's layout params must be MarginLayoutParams or the cast throws.
        if (show) {
            basketItemAppliedOfferBinding.llTileAppliedOffers.background =
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.border_basket_offer,
                    context.theme
                )
            val marginLayoutParams =
                basketItemAppliedOfferBinding.llTileAppliedOffers.layoutParams as ViewGroup.MarginLayoutParams
            // setMargins takes pixels, so the integer resource is used as a raw pixel count. For
            // example, 16 gives 16px on the left, right and bottom, and 0 on top.
            val margin = context.resources.getInteger(R.integer.ll_tile_applied_offers_margin)
            marginLayoutParams.setMargins(
                margin,
                0,
                margin,
                margin
            )
            // Assigning the params back makes the view request a new layout with the new margins.
            basketItemAppliedOfferBinding.llTileAppliedOffers.layoutParams =
                marginLayoutParams

        } else {
            // A resource id of 0 removes the background drawable.
            basketItemAppliedOfferBinding.llTileAppliedOffers.setBackgroundResource(0)
            val marginLayoutParams =
                basketItemAppliedOfferBinding.llTileAppliedOffers.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.setMargins(0, 0, 0, 0)
            basketItemAppliedOfferBinding.llTileAppliedOffers.layoutParams =
                marginLayoutParams
        }
    }

    /**
     * Also called from both setLocalBasketData overloads. It overwrites the icon with the percent
     * image and a bottom-rounded background, and hides the brand and name texts.
     */
    private fun setDesignForDiscount() {
        showBorder(true)
        visibleOrGone(basketItemAppliedOfferBinding.tvOfferProduct, false)
        visibleOrGone(basketItemAppliedOfferBinding.tvOfferName, false)
        basketItemAppliedOfferBinding.ivOfferIcon.setImageResource(R.mipmap.ic_percent_white)
        basketItemAppliedOfferBinding.ivOfferIcon.background = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.bottom_rounded_background,
            context.theme
        )

    }

    /**
     * Stores the adjustment for the next call to the basket-item overload of setLocalBasketData.
     * It does not refresh the label that is already shown.
     */
    fun setPriceAdjustment(pAdjustment: LocalPriceAdjustment) {
        priceAdjustment = pAdjustment
    }
}
