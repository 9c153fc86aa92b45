/*
 * A compound LinearLayout inflates the wishlist product item layout into itself and shows one
 * product as a tile: image, flag, tag, brand, name, prices, legal mention and action buttons. init
 * runs from both constructors and registers this view as the click listener of six children. The
 * caller then supplies a WishlistItemListener and calls setData with a product and a scope, which
 * sets the visibility of most views from that product. setData stores the product, and onClick
 * hands it to the listener, so the listener must be set before the first click and setData should
 * run before it.
 */
package fr.valnodor.aoc2.ui.custom.wishlist

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.WishlistProductItemBinding
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.wishlist.main.WishlistItemListener
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.PriceVariationTypes
import fr.valnodor.aoc2.utils.ProductUtils
import fr.valnodor.aoc2.utils.StringUtils
import fr.valnodor.aoc2.utils.visibleOrGone
import org.koin.java.KoinJavaComponent

/**
 * To factorize wishlist and wishlist shared tiles design
 */
class WishlistItemTileView : LinearLayout, View.OnClickListener {

    /**
     * Both constructors take an AttributeSet, which may be null, and both run init so that binding
     * exists before any other method reads it.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private lateinit var binding: WishlistProductItemBinding
    /**
     * Being lateinit, this throws UninitializedPropertyAccessException in onClick if a click
     * arrives before setWishlistItemListener.
     */
    private lateinit var wishlistItemListener: WishlistItemListener
    /**
     * Null until setData runs; onClick passes it to the listener as it stands, null included.
     */
    private var wishListProductItem: LocalProductMainDetails? = null

    private fun init(context: Context) {
        // With attachToParent set to true, the inflated views become children of this LinearLayout
        // rather than a separate root.
        binding = WishlistProductItemBinding.inflate(LayoutInflater.from(context), this, true)

        // One listener serves all six children; onClick tells them apart by view id.
        binding.ivTileImage.setOnClickListener(this)
        binding.tvTileBrand.setOnClickListener(this)
        binding.tvTileName.setOnClickListener(this)
        binding.ivTileMoreItem.setOnClickListener(this)
        binding.btnNotifyMe.setOnClickListener(this)
        binding.cbSelect.setOnClickListener(this)
    }

    fun setWishlistItemListener(wishlistItemListener: WishlistItemListener) {
        this.wishlistItemListener = wishlistItemListener
    }

    /**
     * Setting isChecked from code does not fire the click listener, so onSelectItem is not called
     * here.
     */
    fun setAllItemsSelected() {
        binding.cbSelect.isChecked = true
    }

    fun setAllItemsUnselected() {
        binding.cbSelect.isChecked = false
    }

    /**
     * Used to control which variant of the view would be used
     * @param product product to be displayed
     * @param scope scope to differentiate between wishlist and wish list share variants
     */
    fun setData(product: LocalProductMainDetails, scope: String) {
        wishListProductItem = product

        // Tile image, falls back to the default image when there is no url
        product.getRealImageUrl()?.let {
            // A null image url falls through the elvis to the bundled default drawable.
            Glide.with(this).load(it)
                .fitCenter()
                .into(binding.ivTileImage)
        } ?: Glide.with(this)
            .load(R.drawable.default_product_image)
            .fitCenter()
            .into(binding.ivTileImage)

        // Text flag
        val flag = product.flag
        // The flag is shown only when it exists and StringUtils.isFilled accepts its text;
        // otherwise it is removed from layout.
        if (flag != null && StringUtils.isFilled(flag.text)) {
            binding.tvTileFlag.visibility = View.VISIBLE
            binding.tvTileFlag.text = flag.text
            // Dynamic flag standard / rare colors
            try {
                // Color.parseColor throws on a string it cannot read. Text color is applied before
                // background, so if only the background fails, the new text color stays and the
                // error is logged.
                var customColor = flag.textColorAoc
                customColor?.let { binding.tvTileFlag.setTextColor(Color.parseColor(it)) }
                customColor = flag.backgroundAoc
                customColor?.let { binding.tvTileFlag.setBackgroundColor(Color.parseColor(it)) }
            } catch (e: Exception) {
                Aoc2Log.e("WishlistItemTileView", "Impossible to parse color: ${e.message}")
            }
        } else {
            binding.tvTileFlag.visibility = View.GONE
        }

        // The price block below can hide this tag again when an omnibus or promotion price is
        // shown.
        if (!product.shouldHideTag && product.tag != null) {
            binding.tvProductTag.text = product.tag
            binding.tvProductTag.visibility = View.VISIBLE
            // In right-to-left locales the tag is tilted 45 degrees and shifted by a dimension
            // resource.
            if (LocaleUtils.isRtL()) {
                binding.tvProductTag.rotation = 45f
                binding.tvProductTag.translationX = context.resources.getDimensionPixelSize(R.dimen.product_flag_translation_x_rtl).toFloat()
            }
        } else {
            // The tag is hidden here, and the other branch makes it visible again on a later bind.
            binding.tvProductTag.visibility = View.GONE
        }

        // Brand name & Product name
        product.brand?.let { binding.tvTileBrand.text = it }
        product.name?.let { binding.tvTileName.text = it }

        // Price variants
        product.currency?.let { _ ->
            val salesPriceValue = product.salesPriceValue!!
            val salesPriceFormatted = product.salesPrice
            // Both raw values are force-unwrapped, so a product with a currency but a null price
            // or sales price throws here.
            val priceValue = product.priceValue!!
            val priceFormatted = product.formattedPrice
            // A promotion requires a positive sales price below the regular price: sales 8 and
            // price 10 give true; sales 0 or sales 10 with price 10 give false.
            val promotionEnabled = salesPriceValue > 0 && salesPriceValue < priceValue
            val variation = product.variation
            val negativeVariations = variation == PriceVariationTypes.NEGATIVE.type
            val standardPromotion = variation == PriceVariationTypes.STANDARD_PROMOTION.type
            val noPromotion = variation == PriceVariationTypes.NO_PROMOTION.type
            // The omnibus setting is read from the Koin-provided preferences on every bind.
            val isOmnibusActivated = KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java)
                .value.getIsOmnibusActivated()

            // The omnibus layout takes precedence over promotionEnabled. It needs a formatted
            // sales price, the setting on, and a variation that is present and not NO_PROMOTION.
            if (salesPriceFormatted != null && isOmnibusActivated && variation != null && !noPromotion) {
                binding.tvProductTag.visibility = View.GONE
                binding.tvWishlistOriginalPrice.visibility = View.VISIBLE
                binding.tvActualPrice.visibility = View.VISIBLE
                binding.tvActualPrice.text = salesPriceFormatted

                var discount = ""
                // Red sales price only for standard or premium brands under a negative variation
                // or standard promotion. Only standard brands get a discount text: computed from
                // prior and sales price for negative variations, taken from actualDiscount for
                // standard promotions.
                if (negativeVariations || standardPromotion) {
                    if (product.isStandardBrand() || product.isPremiumBrand()) {
                        binding.tvActualPrice.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.primaryRed))

                        if (product.isStandardBrand()) {
                            if (negativeVariations) {
                                discount = ProductUtils.calculatePriorPriceDiscount(product.priorPriceValue, product.salesPriceValue) ?: ""
                            } else {
                                discount = product.actualDiscount ?: ""
                            }
                        }
                    } else {
                        binding.tvActualPrice.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black))
                    }
                } else {
                    binding.tvActualPrice.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black))
                }

                // Under a standard promotion the reference price is the regular formatted price;
                // any other variation uses the formatted prior price.
                val priorPrice: String =
                    when {
                        standardPromotion -> {
                            product.formattedPrice
                        }

                        else -> {
                            product.formattedPriorPrice
                        }
                    }

                val priceName =
                    when {
                        standardPromotion -> {
                            context.getString(R.string.standard_promotion_original_price)
                        }

                        else -> {
                            context.getString(R.string.last_lower_price_for_30_days_omnibus_v2)
                        }
                    }

                // The line reads label, price, discount separated by spaces. The discount part is
                // found with indexOf and coloured red.
                val text = priceName + " " + priorPrice + " " + discount
                val span: Spannable = SpannableString(text)
                span.setSpan(
                    ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.primaryRed)),
                    text.indexOf(discount),
                    text.indexOf(discount) + discount.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvWishlistOriginalPrice.text = span
            } else if (promotionEnabled) {
                binding.tvWishlistOriginalPrice.visibility = View.VISIBLE
                binding.tvOldVariantPrice.visibility = View.GONE
                binding.tvProductTag.visibility = View.GONE
                var discount = ""
                if (product.isSpecialBrand()) {
                    binding.tvActualPrice.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black))
                } else {
                    binding.tvActualPrice.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.primaryRed))
                    if (product.isPremiumBrand()) discount = ""
                    else discount = product.getActualDiscount() ?: ""
                }
                // The strikethrough span starts at the length after the label and ends at the
                // length after appending the price. For example, label plus space "Was " (4) and
                // price "10,00 €" (7) strike characters 4 to 11.
                val ssb = SpannableStringBuilder().append(context.getString(R.string.product_original_price) + " ")
                ssb.setSpan(
                    StrikethroughSpan(),
                    ssb.length,
                    ssb.append(priceFormatted.toString()).length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // With an empty discount this still appends a single trailing space.
                ssb.append(" $discount")
                binding.tvWishlistOriginalPrice.text = ssb
                binding.tvActualPrice.visibility = View.VISIBLE
                binding.tvActualPrice.text = salesPriceFormatted
            } else {
                binding.tvWishlistOriginalPrice.visibility = View.GONE
                binding.tvOldVariantPrice.visibility = View.GONE
                binding.tvActualPrice.visibility = View.VISIBLE
                // Masking with the inverted flag clears only the strikethrough bit and keeps the
                // other paint flags.
                binding.tvActualPrice.paintFlags = binding.tvActualPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.tvActualPrice.text = priceFormatted
                binding.tvActualPrice.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black))
            }
        } ?: run {
            // Without a currency, no price is shown at all.
            binding.tvActualPrice.visibility = View.GONE
            binding.tvOldVariantPrice.visibility = View.GONE
        }

        product.priceRealValue?.let {
            // Real price
            binding.tvRealValue.visibility = View.VISIBLE
            // The real value formats itself with the context; when absent, its view is removed
            // from layout.
            binding.tvRealValue.text = it.toString(context)
        } ?: run {
            binding.tvRealValue.visibility = View.GONE
        }

        // The legal mention follows the market configuration alone. Price per unit needs both that
        // configuration and a formatted value.
        val productLegalMentionEnable = MarketConfig.isProductLegalMentionEnable()
        binding.tvLegalMention.visibleOrGone(productLegalMentionEnable)
        if (productLegalMentionEnable && product.formattedPricePerUnit != null) {
            binding.tvPricePerUnit.text = product.formattedPricePerUnit
            binding.tvPricePerUnit.visibility = View.VISIBLE
        } else {
            binding.tvPricePerUnit.visibility = View.GONE
        }

        when {
            // Wishlist share
            scope == "wishlist_share" -> {
                // Only an exact match of "wishlist_share" selects the share layout: selection
                // checkbox shown, menu and all action buttons hidden. Any other scope string gets
                // the wishlist layout.
                binding.ivTileMoreItem.visibility = View.GONE
                binding.btnNotifyMe.visibility = View.GONE
                binding.btnNotAvailable.visibility = View.GONE
                binding.btnAddToBasket.visibility = View.GONE
                binding.cbSelect.visibility = View.VISIBLE
            }
            // Wishlist
            else -> {
                // Exactly one of the three action buttons stays visible. showAddToBasket is tested
                // first, so it wins when showNotifyMe would also be true.
                binding.ivTileMoreItem.visibility = View.VISIBLE
                binding.cbSelect.visibility = View.GONE
                when {
                    product.showAddToBasket() -> {
                        binding.btnNotifyMe.visibility = View.GONE
                        binding.btnNotAvailable.visibility = View.GONE
                        binding.btnAddToBasket.visibility = View.VISIBLE
                    }

                    product.showNotifyMe() -> {
                        binding.btnNotAvailable.visibility = View.GONE
                        binding.btnAddToBasket.visibility = View.GONE
                        binding.btnNotifyMe.visibility = View.VISIBLE
                    }

                    else -> {
                        binding.btnAddToBasket.visibility = View.GONE
                        binding.btnNotifyMe.visibility = View.GONE
                        binding.btnNotAvailable.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view or an id outside this list does nothing. The add-to-basket and not-available
        // buttons never reach here because init does not register them.
        when (v?.id) {
            R.id.btn_notify_me -> wishlistItemListener.onNotifyMeClicked(wishListProductItem)
            R.id.iv_tile_image, R.id.tv_tile_brand, R.id.tv_tile_name -> wishlistItemListener.onProductClicked(wishListProductItem)
            R.id.iv_tile_more_item -> wishlistItemListener.onMenuClicked(wishListProductItem)
            // A checkbox toggles itself before its click listener runs, so the new checked state
            // is already set when onSelectItem is called.
            R.id.cb_select -> wishlistItemListener.onSelectItem(wishListProductItem)
        }
    }
}
