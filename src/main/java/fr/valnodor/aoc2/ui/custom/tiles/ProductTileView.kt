/*
 * Renders one product as a tile in one of four layouts, chosen from a styled attribute at
 * construction, and fills it from a LocalProductMainDetails on each setData call. init inflates
 * the chosen binding, and an initViews overload copies that layout's child views into nullable
 * fields. A view the layout lacks stays null, so every later update goes through a safe call and
 * does nothing for it. setData runs a fixed sequence of setup steps. Pricing branches on tile
 * style, the omnibus preference, whether the product is a set and its variation type, and because
 * several steps write the same price views, later writes win. Taps on the wishlist icon go to the
 * TileViewClickListener from the latest setData call.
 */
package fr.valnodor.aoc2.ui.custom.tiles

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.iarcuschin.simpleratingbar.SimpleRatingBar

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.BitmapRecyclingManager
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.CustomHomePageProductTileViewCardBinding
import fr.valnodor.aoc2.databinding.CustomProductTileViewCardBinding
import fr.valnodor.aoc2.databinding.CustomProductTileViewLandscapeBinding
import fr.valnodor.aoc2.databinding.CustomProductTileViewPortraitBinding
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.DeviceUtils
import fr.valnodor.aoc2.utils.OmnibusUtils
import fr.valnodor.aoc2.utils.PriceVariationTypes
import fr.valnodor.aoc2.utils.ProductUtils
import fr.valnodor.aoc2.utils.RestringUtils
import fr.valnodor.aoc2.utils.StringData
import fr.valnodor.aoc2.utils.StringUtils
import fr.valnodor.aoc2.utils.visibleOrGone

import org.koin.java.KoinJavaComponent

open class ProductTileView : RelativeLayout, View.OnClickListener {

    companion object {
        private val TAG = "ProductTileView"
    }

    /**
     * The .value access resolves the dependency while the view is being constructed, so Koin must
     * already be started when this view is inflated.
     */
    private val sharedPreferences: Aoc2SharedPreferences =
        KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value
    /**
     * Both flags are read once in init from the styled attributes and then gate the wishlist icon
     * and the price-per-unit line in every setData call.
     */
    private var showWishListIcon: Boolean = false
    private var showPricePerUnit: Boolean = false
    private var productImageView: ImageView? = null
    private var productTag: TextView? = null
    private var productName: TextView? = null
    private var productAddToWishList: ImageView? = null
    private var productBrand: TextView? = null
    private var productStartingPriceMessage: TextView? = null
    private var tvOriginalPriceLabel: TextView? = null
    private var productActualPrice: TextView? = null
    private var productOldPrice: TextView? = null
    private var productFlag: TextView? = null
    private var productPriceRealValue: TextView? = null
    private var llProductPrice: LinearLayout? = null
    private var productRatingStars: SimpleRatingBar? = null
    private var reviewsCount: TextView? = null
    private var llRatingsContainer: LinearLayout? = null
    private var engravingOptions: TextView? = null
    /**
     * Replaced on every setData call, so onClick always reports to the listener given most
     * recently, or to nobody if that listener was null.
     */
    private var tileViewClickListener: TileViewClickListener? = null
    private var countMessage: TextView? = null
    private var productVariantName: TextView? = null
    private var tvPricePerUnit: TextView? = null
    private var tvLegalMention: TextView? = null
    var position: Int = -1
    /**
     * Holds the raw integer from the style attribute, not the enum, so later checks compare it
     * with ProductTileViewStyle values or map it back through getStyle.
     */
    private var productTileViewStyle = -1

    // Lowest price fields for Horizontal Style
    private var llLowestPrice: LinearLayout? = null
    /**
     * These are assigned only by the landscape initViews, so the lowest-price block in
     * setupPricingInformation only affects horizontal tiles.
     */
    private var tvLowestPriceDescription: TextView? = null
    private var tvLowestPriceValue: TextView? = null
    private var tvLowestPriceDiscount: TextView? = null
    private var tvDiscountTag: TextView? = null

    /**
     * Every constructor delegates to init, so the layout is inflated and the fields are bound
     * before any setData call can happen.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Reads the tile configuration, then inflates exactly one layout into this view and binds its
     * children.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        // Attributes are read by position in R.styleable.ProductTileView: index 2 feeds
        // showWishListIcon with a default of true, index 1 feeds showPricePerUnit with a default
        // of false, and index 0 picks the style with VERTICAL as the default. Recycling in finally
        // releases the TypedArray even if a read throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ProductTileView, 0, 0).apply {
            try {
                showWishListIcon = getBoolean(2, true)
                showPricePerUnit = getBoolean(1, false)
                productTileViewStyle = getInt(0, ProductTileViewStyle.VERTICAL.value)
            } finally {
                recycle()
            }
        }
        // Each binding is inflated with attachToRoot true, so its views become children of this
        // RelativeLayout. A style value that maps to none of the four cases inflates nothing and
        // leaves every view field null.
        when (ProductTileViewStyle.getStyle(productTileViewStyle)) {
            ProductTileViewStyle.VERTICAL -> {
                val binding = CustomProductTileViewPortraitBinding.inflate(LayoutInflater.from(context), this, true)
                initViews(binding)
            }

            ProductTileViewStyle.HORIZONTAL -> {
                val binding = CustomProductTileViewLandscapeBinding.inflate(LayoutInflater.from(context), this, true)
                initViews(binding)
            }
            ProductTileViewStyle.CARD -> {
                val binding = CustomProductTileViewCardBinding.inflate(LayoutInflater.from(context), this, true)
                initViews(binding)
            }
            ProductTileViewStyle.HOME_PAGE_CARD -> {
                val binding = CustomHomePageProductTileViewCardBinding.inflate(LayoutInflater.from(context), this, true)
                initViews(binding)
            }
            else -> {}
        }
    }

    /**
     * Binds the portrait layout, which is the only one that supplies llRatingsContainer and
     * engravingOptions. It has no variant name and no lowest-price views.
     */
    private fun initViews(binding: CustomProductTileViewPortraitBinding) {
        productImageView = binding.ivTileImage
        productFlag = binding.tvTileFlag
        productBrand = binding.tvTileBrand
        productName = binding.tvTileName
        productStartingPriceMessage = binding.tvStaringPriceMessage
        llProductPrice = binding.llProductPrices
        productActualPrice = binding.tvActualPriceBasket
        tvOriginalPriceLabel = binding.tvOriginalPrice
        productOldPrice = binding.tvOldPriceBasket
        productPriceRealValue = binding.tvPriceRealValue
        tvPricePerUnit = binding.tvPricePerUnit
        tvLegalMention = binding.tvLegalMention
        llRatingsContainer = binding.llRatingsContainer
        productRatingStars = binding.srbRatingStarsView
        reviewsCount = binding.tvRatingsCount
        countMessage = binding.tvProductCount
        engravingOptions = binding.tvEngravingOptions
        productTag = binding.tvProductTag
        productAddToWishList = binding.ivAddToWishList
        // The tile listens to its own icon, and onClick tells this icon apart from other views by
        // its id.
        productAddToWishList?.setOnClickListener(this)
    }

    /**
     * Binds the landscape layout, the only one with the lowest-price block and no tag, rating
     * stars or starting-price message.
     */
    private fun initViews(binding: CustomProductTileViewLandscapeBinding) {
        productImageView = binding.ivTileImage
        productFlag = binding.tvTileFlag
        productBrand = binding.tvTileBrand
        productName = binding.tvTileName
        productVariantName = binding.tvVariantName
        productActualPrice = binding.tvActualPriceBasket
        // Initialize lowest price fields
        llLowestPrice = binding.llLowestPrice
        tvLowestPriceDescription = binding.tvLowestPriceDescription
        tvLowestPriceValue = binding.tvLowestPriceValue
        tvLowestPriceDiscount = binding.tvLowestPriceDiscount
        llProductPrice = binding.llProductPrices
        tvOriginalPriceLabel = binding.tvOriginalPrice
        productOldPrice = binding.tvOldPriceBasket
        productPriceRealValue = binding.tvPriceRealValue
        tvPricePerUnit = binding.tvPricePerUnit
        tvLegalMention = binding.tvLegalMention
        countMessage = binding.tvProductCount
        productAddToWishList = binding.ivAddToWishList
        productAddToWishList?.setOnClickListener(this)
    }

    /**
     * Binds the card layout. It shares most fields with the portrait layout but has no price-row
     * container and no ratings container.
     */
    private fun initViews(binding: CustomProductTileViewCardBinding) {
        productOldPrice = binding.tvOldPriceBasket
        productPriceRealValue = binding.tvPriceRealValue
        productActualPrice = binding.tvActualPriceBasket
        productStartingPriceMessage = binding.tvStaringPriceMessage
        tvOriginalPriceLabel = binding.tvOriginalPrice
        productFlag = binding.tvTileFlag
        productImageView = binding.ivTileImage
        productVariantName = binding.tvVariantName
        productName = binding.tvTileName
        countMessage = binding.tvProductCount
        productBrand = binding.tvTileBrand
        productTag = binding.tvProductTag
        tvPricePerUnit = binding.tvPricePerUnit
        tvLegalMention = binding.tvLegalMention
        productRatingStars = binding.srbRatingStarsView
        productAddToWishList = binding.ivAddToWishList
        productAddToWishList?.setOnClickListener(this)
    }

    /**
     * Unlike the other overloads this one is protected and open, so a subclass can bind extra
     * views of the home page card. It is still called from init, before any subclass initializers
     * run.
     */
    protected open fun initViews(binding: CustomHomePageProductTileViewCardBinding) {
        productFlag = binding.tvTileFlag
        productImageView = binding.ivTileImage
        productTag = binding.tvProductTag
        tvLegalMention = binding.tvLegalMention
        countMessage = binding.tvProductCount
        productName = binding.tvTileName
        productBrand = binding.tvTileBrand
        productVariantName = binding.tvVariantName
        tvOriginalPriceLabel = binding.tvOriginalPrice
        productActualPrice = binding.tvActualPriceBasket
        productOldPrice = binding.tvOldPriceBasket
        productStartingPriceMessage = binding.tvStaringPriceMessage
        productPriceRealValue = binding.tvPriceRealValue
        tvPricePerUnit = binding.tvPricePerUnit
        productRatingStars = binding.srbRatingStarsView
        productAddToWishList = binding.ivAddToWishList
        productAddToWishList?.setOnClickListener(this)
    }

    /**
     * The steps run in a fixed order, and pricing must come after naming because it can overwrite
     * the count message and actual-price text that other steps touch. isInWishList only picks the
     * heart bitmap, and the listener is stored for later clicks.
     */
    fun setData(product: LocalProductMainDetails, tileViewClickListener: TileViewClickListener?, isInWishList: Boolean) {
        setupWishlistIcon(product, isInWishList, tileViewClickListener)
        setupImage(product)
        setupFlag(product)
        setupNamingInformation(product)
        setupPricingInformation(product)
        setupRatingsAndReviews(product)
        setupLegalMentions()
        setupEngravingOptions(product)
    }

    private fun setupNamingInformation(product: LocalProductMainDetails) {
        // Horizontal tiles always hide the name, even when it is present. Brand and variant name
        // are written only when non-null, so a null keeps whatever text the view already had.
        if (productTileViewStyle != ProductTileViewStyle.HORIZONTAL.value && product.name != null) {
            productName?.visibility = View.VISIBLE
            productName?.text = product.name
        } else {
            productName?.visibility = View.GONE
        }
        product.brand?.let { productBrand?.text = it }
        product.variantName?.let { productVariantName?.text = it }
    }

    private fun setupFlag(product: LocalProductMainDetails) {
        product.flag.let { flag ->
            if (flag != null && StringUtils.isFilled(flag.text) && !product.shouldHideFlag) {
                productFlag?.visibility = View.VISIBLE
                productFlag?.text = flag.text
                // Text color is parsed before background color, so a missing or malformed text
                // color string throws before the background is set. The error is logged, and the
                // flag stays visible with its text but default colors.
                try {
                    productFlag?.setTextColor(Color.parseColor(flag.textColorAoc?.trim()))
                    productFlag?.setBackgroundColor(Color.parseColor(flag.backgroundAoc?.trim()))
                } catch (e: Exception) {
                    Aoc2Log.e(TAG, "Impossible to set productFlag textColor: ${e.message}")
                }
            } else {
                productFlag?.visibility = View.GONE
            }
        }
    }

    private fun setupImage(product: LocalProductMainDetails) {
        productImageView?.let { imageView ->
            val deviceScreenWidth = DeviceUtils.getDeviceScreenWidthInPx(context as Activity)
            // Requests roughly half the screen width minus three grid spacings, using integer
            // division. For example, a 1080 px screen with 8 px spacing gives 540 - 24 = 516 px.
            val imageSize: Int = deviceScreenWidth / 2 - resources.getDimensionPixelSize(R.dimen.grid_item_spacing) * 3

            // The real image URL wins, then the first product-details image, and only when both
            // are missing is the bundled default drawable used. The computed size is appended as a
            // query string, so these URLs must not already carry one.
            if (product.realImageUrl != null) {
                Glide.with(this)
                    .load("${product.realImageUrl}?sw=$imageSize&sh=$imageSize&sm=fit")
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .into(imageView)
            } else if (product.productDetailsImagesUrls.isNotEmpty()) {
                val imageUrl = product.productDetailsImagesUrls[0]
                Glide.with(this)
                    .load("$imageUrl?sw=$imageSize&sh=$imageSize&sm=fit")
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .into(imageView)
            } else {
                productImageView?.setImageResource(R.drawable.default_product_image)
            }
        }
    }

    private fun setupWishlistIcon(product: LocalProductMainDetails, isInWishList: Boolean, tileViewClickListener: TileViewClickListener?) {
        this.tileViewClickListener = tileViewClickListener
        // The heart shows only if the style attribute allows it, the product is wishlist-able, is
        // not a product set, and has a filled default variant id. In every other case it is
        // hidden.
        if (showWishListIcon && product.isWishListAble && !product.isProductSet && StringUtils.isFilled(product.defaultVariantId)) {
            productAddToWishList?.visibility = View.VISIBLE
            // The filled or empty heart comes from the shared BitmapRecyclingManager, not from
            // setImageResource, so the bitmap is looked up by resource each time.
            productAddToWishList?.setImageBitmap(
                if (isInWishList)
                    BitmapRecyclingManager.getInstance().getBitmapForRes(context, R.drawable.ic_wishlist_heart_filled)
                else
                    BitmapRecyclingManager.getInstance().getBitmapForRes(context, R.drawable.ic_wishlist_heart_empty)
            )
        } else
            productAddToWishList?.visibility = View.GONE
    }

    private fun setupRatingsAndReviews(product: LocalProductMainDetails) {
        // When ratings must be hidden, nothing here runs, and the stars and review count keep
        // whatever state the layout or an earlier call left them in.
        if (!product.shouldHideRatings) {
            // Both null and 0f hide the stars, so a product with no reviews never shows an empty
            // bar. Any positive value, for example 4.5f, is shown as is.
            if (product.averageRating == null || product.averageRating == 0f) {
                productRatingStars?.visibility = View.GONE
            } else {
                productRatingStars?.visibility = View.VISIBLE
                productRatingStars?.rating = product.averageRating!!
            }

            // reviewsCount is force-unwrapped, so this line requires a non-null count whenever
            // ratings are not hidden. A positive count fills the products_pdp_reviews_count
            // string, mapping the {{count}} placeholder and passing the count as well.
            if (product.reviewsCount!! > 0) {
                StringData(
                    R.string.products_pdp_reviews_count,
                    hashMapOf("{{count}}" to product.reviewsCount.toString()),
                    product.reviewsCount!!
                ).let { reviewCountStringData ->
                    reviewsCount?.text = reviewCountStringData.toString(context)
                }
                reviewsCount?.visibility = View.VISIBLE
            } else {
                reviewsCount?.visibility = View.GONE
            }
        }
    }

    private fun setShadesCountMessage(product: LocalProductMainDetails) {
        // Product sets are skipped entirely, so the set items count written earlier by
        // setupProductSetItemsCount survives this call. For simple products the shades message
        // replaces countMessage or hides it.
        if (!product.isProductSet) {
            product.shadesCountMessage?.let {
                countMessage?.visibility = View.VISIBLE
                countMessage?.text = it.toString(context)
            } ?: run {
                countMessage?.visibility = View.GONE
            }
        }
    }

    private fun setupEngravingOptions(product: LocalProductMainDetails) {
        // Engraving needs both the product to offer options and the app-wide preference to enable
        // engraving. Only the portrait layout binds this view.
        engravingOptions?.visibleOrGone(product.areEngravingOptionsAvailable() && sharedPreferences.isEngravingEnabledInApp())
    }

    private fun setupLegalMentions() {
        // This depends only on market configuration, not on the product, so every tile in a market
        // shows or hides the legal mention alike.
        tvLegalMention?.visibleOrGone(MarketConfig.isProductLegalMentionEnable())
    }

    /**
     * Used only for product sets, and called from the pricing step, so the count message reflects
     * the set's items rather than shades.
     */
    private fun setupProductSetItemsCount(product: LocalProductMainDetails) {
        // Product set with products count message
        product.productSetCountMessage?.let {
            countMessage?.visibility = View.VISIBLE
            countMessage?.text = it.toString(context)
        } ?: run {
            countMessage?.visibility = View.GONE
        }
    }

    private fun setupColorShadesOriginalPrice(product: LocalProductMainDetails) {
        // This check reads product.variation, while the caller branches on cVariation, so the two
        // fields can disagree. For any variation except standard promotion, both views are shown,
        // and the label and old price are updated only where the modal values are non-null.
        if (PriceVariationTypes.STANDARD_PROMOTION.type != product.variation) {
            tvOriginalPriceLabel?.visibility = View.VISIBLE
            productOldPrice?.visibility = View.VISIBLE
            product.modalInformations.orignalPriceTextMention?.let {
                tvOriginalPriceLabel?.text = it
            }
            product.modalStandardPrice?.let {
                productOldPrice?.text = it
            }
        } else {
            tvOriginalPriceLabel?.visibility = View.GONE
            productOldPrice?.visibility = View.GONE
        }
    }

    private fun setupPricingInformation(product: LocalProductMainDetails) {
        // Variation flags come from cVariation. At most one of them is true, since each compares
        // the same value against a different type.
        val cVariation = product.cVariation
        val isNegativePromotion = PriceVariationTypes.NEGATIVE.type == cVariation
        val isStandardPromotion = PriceVariationTypes.STANDARD_PROMOTION.type == cVariation
        val isNoVariation = PriceVariationTypes.NO_VARIATION.type == cVariation
        val isPositivePromotion = PriceVariationTypes.POSITIVE.type == cVariation
        val isNoPromotion = PriceVariationTypes.NO_PROMOTION.type == cVariation

        val isOmnibusActivated: Boolean = sharedPreferences.isOmnibusActivated
        val isVerticalStyle = productTileViewStyle == ProductTileViewStyle.VERTICAL.value
        val isHorizontalStyle = productTileViewStyle == ProductTileViewStyle.HORIZONTAL.value
        val isSimpleProduct = !product.isProductSet

        // The lowest-price block applies only to horizontal tiles. Those always fail the vertical
        // check below, so they also go through the else path, which can overwrite the actual-price
        // text and color set here.
        if (isHorizontalStyle) {
            // Without omnibus or modal information, horizontal tiles hide both the regular price
            // row and the lowest-price row.
            if (isOmnibusActivated && product.hasModalInformations) {
                llLowestPrice?.visibility = View.VISIBLE
                // The discount chip is shown only for standard brands on a negative or standard
                // promotion.
                tvLowestPriceDiscount?.visibleOrGone(
                    product.isStandardBrand && (isNegativePromotion || isStandardPromotion)
                )

                // Set actual price
                productActualPrice?.text = product.modalSalesPrice

                // A standard promotion labels the row as original price and shows formattedPrice,
                // with actualDiscount only for standard brands. Any other variation uses the modal
                // lower-price mention, prior price and discount.
                if (isStandardPromotion) {
                    tvLowestPriceDescription?.text = context.getString(R.string.standard_promotion_original_price)
                    tvLowestPriceValue?.text = product.formattedPrice
                    if (product.isStandardBrand) {
                        tvLowestPriceDiscount?.text = product.actualDiscount
                    }
                } else {
                    tvLowestPriceDescription?.text = product.modalInformations.lowerPriceTextMention
                    tvLowestPriceValue?.text = product.modalPriorPrice
                    tvLowestPriceDiscount?.text = product.modalInformations.discount
                }

                // Promotions show the actual price in red except for special brands. Positive and
                // no-variation cases force black, and other variations leave the color unchanged.
                if (isNegativePromotion || isStandardPromotion) {
                    if (product.isSpecialBrand)
                        productActualPrice?.setTextColor(ContextCompat.getColor(context, R.color.black))
                    else
                        productActualPrice?.setTextColor(ContextCompat.getColor(context, R.color.primaryRed))
                }
                if (isPositivePromotion || isNoVariation) {
                    productActualPrice?.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
            } else {
                llProductPrice?.visibility = View.GONE
                llLowestPrice?.visibility = View.GONE
            }
        }
        // Only vertical tiles of simple products with omnibus on use the variant rules. Every
        // other combination, including all horizontal, card and home page tiles, falls into the
        // else branch.
        if (isOmnibusActivated && isVerticalStyle && isSimpleProduct) {
            handleProductVariants(product, isNoPromotion, isStandardPromotion, isNegativePromotion)
        } else {
            // Apply style for brands
            if (ProductTileViewStyle.getStyle(productTileViewStyle) != ProductTileViewStyle.VERTICAL) {
                checkBrandsAndApplyStyle(product)
            }
            // Product Sets
            if (!isSimpleProduct) {
                // Product Set with a promotion message
                if (product.shouldDisplayProductSetPromotionMessage()) {
                    productActualPrice?.text = HtmlCompat.fromHtml(product.productSetPromotionMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                llRatingsContainer?.visibility = View.GONE
                tvOriginalPriceLabel?.visibility = View.GONE
                productOldPrice?.visibility = View.GONE

                // Special case for product sets (combos)
                product.salesPrice.let {
                    if (it != null) {
                        productActualPrice?.text = it
                    } else {
                        product.productSetTotalPrice?.let { productSetTotalPrice ->
                            productActualPrice?.text = productSetTotalPrice
                        }
                    }
                }
                setupProductSetItemsCount(product)
            } else {
                // Simple products never show a starting-price message on this path. The when picks
                // the first matching case, in order.
                productStartingPriceMessage?.visibility = View.GONE
                when {
                    // With no discount, a null formattedPrice hides the actual price entirely
                    // instead of leaving stale text.
                    !product.hasDiscount() -> {
                        tvOriginalPriceLabel?.visibility = View.GONE
                        productOldPrice?.visibility = View.GONE
                        product.formattedPrice.let {
                            if (it != null) {
                                productActualPrice?.text = it
                                productActualPrice?.setTextColor(ContextCompat.getColor(context, R.color.black))
                            } else {
                                productActualPrice?.visibility = View.GONE
                            }
                        }
                    }
                    // A discount is shown the classic way when omnibus is off, or when it is on
                    // but the variation is no-promotion. Otherwise control falls to the else case
                    // below.
                    product.hasDiscount() && (!isOmnibusActivated || isNoPromotion) -> {
                        tvOriginalPriceLabel?.visibility = View.VISIBLE
                        productOldPrice?.visibility = View.VISIBLE
                        // Special brands get a black price and no discount text. Others get red,
                        // with actualDiscount appended unless the brand is premium. A null
                        // discount becomes an empty string.
                        val discountValue = when {
                            product.isSpecialBrand -> {
                                productActualPrice?.setTextColor(ContextCompat.getColor(context, R.color.black))
                                ""
                            }
                            else -> {
                                productActualPrice?.setTextColor(ContextCompat.getColor(context, R.color.primaryRed))
                                (if (!product.isPremiumBrand) product.actualDiscount ?: "" else "")
                            }
                        }
                        // Builds text such as "€20.00 -25%" and strikes only the price part:
                        // indexOf finds "€20.00" at 0 and the span ends at 0 + 6, so the discount
                        // stays unstruck. formattedPrice must be non-null here or the force-unwrap
                        // throws.
                        val textToDisplay = product.formattedPrice + " " + discountValue
                        val priceOld = SpannableString(textToDisplay)
                        priceOld.setSpan(StrikethroughSpan(), textToDisplay.indexOf(product.formattedPrice!!), product.formattedPrice!!.length + textToDisplay.indexOf(product.formattedPrice!!), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        productOldPrice?.text = priceOld
                        productActualPrice?.text = product.salesPrice
                    }
                    else -> {
                        // With omnibus on and a promotion variation, only products that have modal
                        // information get the original-price views updated. Other products keep
                        // the views as they were.
                        if (product.hasModalInformations) {
                            setupColorShadesOriginalPrice(product)
                        }
                    }
                }
                // The real-value line is resolved through RestringUtils when present and hidden
                // otherwise.
                product.priceRealValue?.let {
                    productPriceRealValue?.visibility = View.VISIBLE
                    productPriceRealValue?.text = RestringUtils.getStringFromRestringData(context, it)
                } ?: run {
                    productPriceRealValue?.visibility = View.GONE
                }
            }
        }
        // Runs after the set branch on purpose. For sets it does nothing, and for simple products
        // it replaces the count message.
        setShadesCountMessage(product)

        // Price per unit
        product.formattedPricePerUnit.let { formattedPricePerUnit ->
            if ((showPricePerUnit && sharedPreferences.isEnableQuantityPrice() || MarketConfig.isProductLegalMentionEnable())
                && !product.isProductSet && formattedPricePerUnit != null
            ) {
                tvPricePerUnit?.text = formattedPricePerUnit
                tvPricePerUnit?.visibility = View.VISIBLE
            } else {
                tvPricePerUnit?.visibility = View.GONE
            }
        }
    }

    /**
     * The message text comes from product.startingMessage, not from startingPrice. startingPrice
     * only replaces the actual-price text when non-null, and the price color is always reset to
     * black.
     */
    private fun setStartingMessage(startingPrice: String?,
                                   product: LocalProductMainDetails,
                                   originalPriceVisibility: Int,
                                   oldPriceVisibility: Int) {
        product.startingMessage?.let {
            productStartingPriceMessage?.visibility = View.VISIBLE
            productStartingPriceMessage?.text = it.toString(context)
        } ?: run {
            productStartingPriceMessage?.visibility = View.GONE
        }
        tvOriginalPriceLabel?.visibility = originalPriceVisibility
        productOldPrice?.visibility = oldPriceVisibility
        productActualPrice?.setTextColor(ContextCompat.getColor(context, R.color.black))
        startingPrice?.let {
            productActualPrice?.text = it
        }
    }

    /**
     * Shows the plain formatted price in black and hides the starting message, original-price
     * label and old price. A null formattedPrice leaves the previous actual-price text.
     */
    private fun setOriginalPrice(product: LocalProductMainDetails) {
        productStartingPriceMessage?.visibleOrGone(false)
        tvOriginalPriceLabel?.visibleOrGone(false)
        productOldPrice?.visibleOrGone(false)
        productActualPrice?.setTextColor(ContextCompat.getColor(context, R.color.black))
        product.formattedPrice?.let {
            productActualPrice?.text = it
        }
    }


    /**
     * Picks one of four price presentations for vertical simple products under omnibus. The order
     * of the checks sets priority: starting price first, then the threshold case, then the plain
     * original price, then the classic rules.
     */
    private fun handleProductVariants(product: LocalProductMainDetails,
                                      isNoPromotionVariation: Boolean,
                                      isStandardVariation: Boolean,
                                      isNegativeVariation: Boolean) {
        val minPriceValue: String? = product.minPrice
        val startingPriceValue: String? = product.salesPrice
        val salesPriceValue: Double? = product.salesPriceValue
        val startingPriceThresholdValue: Double? = product.minPriceValue
        // For example, a no-promotion product with minPrice "from €10" takes the first branch: the
        // old-price views are hidden and "from €10" becomes the actual price. With both minPrice
        // and salesPrice null, it takes the third branch instead.
        val shouldSetOriginalPriceAndPriceRealVisible: Boolean = minPriceValue == null && startingPriceValue == null && isNoPromotionVariation
        val shouldSetStartingPriceVisible: Boolean = minPriceValue != null && isNoPromotionVariation
        // Applies only to promotions where both numeric values exist and the sales price is at or
        // below the threshold. For example, a sales value of 12.0 with a minimum of 12.0 qualifies
        // because the comparison is <=.
        val shouldAlterStrikeOutPriceAndActualPricePositions: Boolean = startingPriceThresholdValue != null && salesPriceValue != null &&
                !isNoPromotionVariation && (salesPriceValue <= startingPriceThresholdValue)
        if (shouldSetStartingPriceVisible) {
            setStartingMessage(minPriceValue, product, View.GONE, View.GONE)
        } else if (shouldAlterStrikeOutPriceAndActualPricePositions) {
            // setStartingMessage first writes salesPrice as the actual price, then the classic
            // rules run with a null actual price so that text is kept. Those rules also reset the
            // label and old-price visibility, so the VISIBLE passed here is overridden for
            // variations other than standard and negative.
            setStartingMessage(startingPriceValue, product, View.VISIBLE, View.VISIBLE)
            setOmnibusClassicRules(isStandardVariation, isNegativeVariation, product, null, true)
        } else if (shouldSetOriginalPriceAndPriceRealVisible) {
            setOriginalPrice(product)
        } else {
            setOmnibusClassicRules(isStandardVariation, isNegativeVariation, product, startingPriceValue, false)
        }
    }


    /**
     * Applies the omnibus display shared by the variant paths. The old price and its label appear
     * only for standard or negative variations, and actualPrice replaces the displayed price only
     * when non-null.
     */
    private fun setOmnibusClassicRules(isStandardVariation: Boolean,
                                       isNegativeVariation: Boolean,
                                       product: LocalProductMainDetails,
                                       actualPrice: String?,
                                       shouldSetTvStartingPrice: Boolean) {
        val shouldSetOldPrice = isStandardVariation || isNegativeVariation
        productStartingPriceMessage?.visibleOrGone(shouldSetTvStartingPrice)
        tvOriginalPriceLabel?.visibleOrGone(shouldSetOldPrice)
        productOldPrice?.visibleOrGone(shouldSetOldPrice)
        // The label text is set even when the label is hidden. Standard promotions use the
        // original-price string, and every other variation uses the 30-day lowest-price string.
        tvOriginalPriceLabel?.text = context.getString(
            if (isStandardVariation) R.string.standard_promotion_original_price
            else R.string.last_lower_price_for_30_days_omnibus_v2)
        OmnibusUtils.setActualPriceColor(isStandardVariation, isNegativeVariation, product.isSpecialBrand, productActualPrice, context)
        // Only standard brands get discount text. A standard variation uses cActualDiscount when
        // present, a negative variation computes it from the prior and sales values, and a null
        // result becomes empty.
        val discountText = if (isStandardVariation && product.isStandardBrand && product.cActualDiscount != null) {
            product.cActualDiscount!!
        } else if (isNegativeVariation && product.isStandardBrand) {
            ProductUtils.calculatePriorPriceDiscount(product.priorPriceValue, product.salesPriceValue).orEmpty()
        } else {
            ""
        }
        // A standard variation strikes against formattedPrice, and any other variation against
        // formattedPriorPrice, either of which may be null.
        val oldPriceValue = if (isStandardVariation) {
            product.formattedPrice
        } else {
            product.formattedPriorPrice
        }
        // A blank discount, including whitespace only, shows the old price alone. Otherwise the
        // combined text and the discount substring are passed to OmnibusUtils.colorDiscountText.
        if (!discountText.isBlank()) {
            val textToDisplay = "$oldPriceValue $discountText"
            productOldPrice?.text = OmnibusUtils.colorDiscountText(context, textToDisplay, discountText)
        } else {
            productOldPrice?.text = oldPriceValue
        }

        actualPrice?.let {
            productActualPrice?.text = it
        }
    }

    /**
     * Reads product.variation rather than cVariation and does nothing at all for products without
     * a brandId.
     */
    private fun checkBrandsAndApplyStyle(product: LocalProductMainDetails) {
        val variation = product.variation
        val isNegativePromotion = PriceVariationTypes.NEGATIVE.type == variation
        val isStandardPromotion = PriceVariationTypes.STANDARD_PROMOTION.type == variation

        // Card tiles invert the price-row rule. When both prices exist, the row is hidden on cards
        // and shown elsewhere, and when either is missing, only cards keep it.
        val isCondensedTile = ProductTileViewStyle.getStyle(productTileViewStyle) == ProductTileViewStyle.CARD

        if (product.brandId != null) {
            if (product.salesPrice != null && product.formattedPrice != null) {
                // Gérer la balise de réduction
                llProductPrice?.visibleOrGone(!isCondensedTile)
                // Premium and standard brands show red on negative or standard promotions and
                // black otherwise. Every other branded product gets the dark primary color.
                if (product.isPremiumBrand || product.isStandardBrand) {
                    if (isNegativePromotion || isStandardPromotion) {
                        productActualPrice?.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
                    } else {
                        productActualPrice?.setTextColor(ContextCompat.getColor(context, R.color.black))
                    }
                    tvDiscountTag?.visibleOrGone(product.isStandardBrand)
                } else {
                    productActualPrice?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                    tvDiscountTag?.visibility = View.GONE
                }
            } else {
                productActualPrice?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                llProductPrice?.visibleOrGone(isCondensedTile)
            }
        }
    }

    /**
     * Only the wishlist icon is wired to this listener, and its click reports the whole tile so
     * the receiver can read position or other state from it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            productAddToWishList?.id -> {
                tileViewClickListener?.onWishListIconClicked(this)
            }
        }
    }
}
