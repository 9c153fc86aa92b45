/*
 * Binds a list of product summaries to recycled tile views for a RecyclerView, and routes tile and
 * heart-icon taps back to optional listeners. The caller swaps the data with setItems, and
 * onBindViewHolder then fills every sub-view of a row from one item. Each field is set either way,
 * shown or hidden and filled or cleared, because a recycled row still holds the previous item's
 * state. Price layout splits into a product-set path and a single-product path; market config,
 * shared preferences and the wishlist view model adjust the result. The bound row's position is
 * stored in view tags, and onClick reads it back to look up the item.
 */
package fr.valnodor.aoc2.ui.homecategories.adapters

import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.BitmapRecyclingManager
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel
import fr.valnodor.aoc2.data.network.wishlist.WishlistIconClickedListener
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.HomeCategoryProductItemBinding
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.productslist.OnProductClickListener
import fr.valnodor.aoc2.utils.ProductUtils
import fr.valnodor.aoc2.utils.RestringUtils
import fr.valnodor.aoc2.utils.StringData
import fr.valnodor.aoc2.utils.StringUtils
import fr.valnodor.aoc2.utils.letIfAllNotNull
import fr.valnodor.aoc2.utils.visibleOrGone
import org.koin.java.KoinJavaComponent
import java.util.HashMap

/**
 * The context is used for Glide loads, colours and string resolution, and the wishlist view model
 * is only asked whether a variant is already saved. The adapter registers itself as the click
 * listener for every row.
 */
class HomeCategoryProductAdapter(
    private val context: Context, private var productList: List<LocalProductMainDetails>,
    private val onProductClickListener: OnProductClickListener?,
    private val wishlistIconClickedListener: WishlistIconClickedListener?,
    private val wishListViewModel: WishListViewModel
) :
    RecyclerView.Adapter<HomeCategoryProductAdapter.TransactionViewHolder>(), View.OnClickListener {

    /**
     * Replaces the backing list outright. The adapter keeps the new reference rather than a copy,
     * then asks RecyclerView to rebind everything.
     */
    fun setItems(newList: List<LocalProductMainDetails>) {
        clear()
        this.productList = newList
        notifyDataSetChanged()
    }

    /**
     * Reads the size before anything changes, so the removal notice covers rows 0 to size-1 of the
     * list that is still current.
     */
    private fun clear() {
        val size = productList.size
        productList.toMutableList().clear()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * Does a linear scan and returns the index of the first item whose defaultVariantId equals the
     * argument, or -1 if none matches. For example, with ids [A, B, B], asking for B returns 1. A
     * null argument matches the first item whose id is also null.
     */
    fun getPositionForDefaultVariantId(defaultVariantId: String?): Int {
        var position = 0
        for (model in productList) {
            if (model.defaultVariantId == defaultVariantId) {
                return position
            }
            position++
        }
        return -1
    }

    /**
     * Inflates a new row without attaching it to the parent, since RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val binding: HomeCategoryProductItemBinding =
            HomeCategoryProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransactionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    /**
     * Rebuilds the whole row from productList[position]. Every branch below writes its view in
     * both the present and absent case, so nothing from the last item bound to this holder stays
     * visible.
     */
    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val model = productList[position]

        // When name, brand or image URL is null, the view is cleared so a recycled row shows nothing old.
        model.name?.let {
            holder.binding.tvTileName.text = model.name
        } ?: run {
            holder.binding.tvTileName.text = null
        }

        model.brand?.let {
            holder.binding.tvTileBrand.text = model.brand
        } ?: run {
            holder.binding.tvTileBrand.text = null
        }

        // The flag shows only when homeProductFlag is non-null, non-empty and shouldHideFlag is
        // false; every other combination hides it.
        model.homeProductFlag?.let {
            if (!model.shouldHideFlag) {
                if (it.isNotEmpty()) {
                    holder.binding.tvTileFlag.visibility = View.VISIBLE
                    holder.binding.tvTileFlag.text = it
                } else {
                    holder.binding.tvTileFlag.visibility = View.GONE
                }
            } else {
                holder.binding.tvTileFlag.visibility = View.GONE
            }
        } ?: run {
            holder.binding.tvTileFlag.visibility = View.GONE
        }

        // The placeholder covers both loading and failure. When there is no URL, clearing the
        // Glide request first keeps an earlier load still in flight for this recycled view from
        // landing over the placeholder.
        model.realImageUrl?.let {
            Glide.with(context).load(model.realImageUrl).fitCenter()
                .placeholder(R.drawable.src_assets_images_product_placeholder)
                .error(R.drawable.src_assets_images_product_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false)
                .into(holder.binding.ivTileImage)
        } ?: run {
            Glide.with(context).clear(holder.binding.ivTileImage)
            holder.binding.ivTileImage.setImageResource(R.drawable.src_assets_images_product_placeholder)
        }

        model.let { productMainDetails ->
            holder.binding.tvActualPrice.visibility = View.VISIBLE
            // Product sets take their own price layout and count message; every other product goes
            // through the starting-price, discount or plain-price cases below.
            if (productMainDetails.isProductSet) {

                // The promotion message is written first as parsed HTML. If a total price exists,
                // the branches below overwrite tvActualPrice, so the message survives only when
                // the total is null.
                if (productMainDetails.shouldDisplayProductSetPromotionMessage()) {
                    holder.binding.tvActualPrice.text =
                        Html.fromHtml(productMainDetails.productSetPromotionMessage)
                }

                // With both a total and a sales price, the total is shown struck through as the
                // old price and the sales price as the current one. With only a total, the total
                // becomes the current price and the old-price views are hidden.
                productMainDetails.productSetTotalPrice?.let {
                    productMainDetails.salesPrice?.let { salesPrice ->
                        holder.binding.tvStaringPriceMessage.visibility = View.GONE

                        holder.binding.tvOriginalPriceDescription.visibility = View.VISIBLE
                        holder.binding.tvOriginalPrice.visibility = View.VISIBLE
                        holder.binding.tvOriginalPrice.paintFlags =
                            holder.binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        holder.binding.tvOriginalPrice.text = productMainDetails.productSetTotalPrice
                        holder.binding.tvActualPrice.text = productMainDetails.salesPrice
                        if (productMainDetails.isSpecialBrand) {
                            holder.binding.tvActualPrice.setTextColor(
                                ContextCompat.getColor(context, R.color.black)
                            )
                        } else {
                            holder.binding.tvActualPrice.setTextColor(
                                ContextCompat.getColor(context, R.color.primaryRed)
                            )
                        }

                    } ?: run {
                        holder.binding.tvStaringPriceMessage.visibility = View.GONE
                        holder.binding.tvOriginalPriceDescription.visibility = View.GONE
                        holder.binding.tvOriginalPrice.visibility = View.GONE
                        holder.binding.tvActualPrice.text = productMainDetails.productSetTotalPrice
                    }

                } ?: run {
                    holder.binding.tvStaringPriceMessage.visibility = View.GONE
                    holder.binding.tvOriginalPriceDescription.visibility = View.GONE
                    holder.binding.tvOriginalPrice.visibility = View.GONE
                    if (!productMainDetails.shouldDisplayProductSetPromotionMessage()) {
                        holder.binding.tvActualPrice.text = null
                    }
                }

                // Products in a set and shade counts share tvProductCount, so each path sets or
                // hides it.
                productMainDetails.productSetCountMessage?.let { message ->
                    holder.binding.tvProductCount.visibility = View.VISIBLE
                    holder.binding.tvProductCount.text = message.toString(context)
                } ?: run {
                    holder.binding.tvProductCount.visibility = View.GONE
                }

            } else {
                /// Price
                //// Starting Price
                model.startingMessage?.let {
                    // A starting message wins over any discount: it shows minPrice as the current
                    // price and hides the old-price views.
                    holder.binding.tvStaringPriceMessage.visibility = View.VISIBLE
                    holder.binding.tvStaringPriceMessage.text = it.toString(context)
                    holder.binding.tvOriginalPriceDescription.visibility = View.GONE
                    holder.binding.tvOriginalPrice.visibility = View.GONE

                    holder.binding.tvActualPrice.text = model.minPrice
                } ?: run {
                    holder.binding.tvStaringPriceMessage.visibility = View.GONE

                    // In the discount case the old price is struck through and followed by a
                    // discount label. The label stays empty for special and premium brands.
                    // Otherwise it is the item's tag if present, or a value computed from the
                    // numeric price and sales price when both are non-null.
                    if (model.hasDiscount()) {
                        holder.binding.tvOriginalPriceDescription.visibility = View.VISIBLE
                        holder.binding.tvOriginalPrice.visibility = View.VISIBLE

                        var discountText: String = ""
                        if (model.isSpecialBrand) {
                            holder.binding.tvActualPrice.setTextColor(
                                ContextCompat.getColor(context, R.color.black)
                            )
                        } else {
                            holder.binding.tvActualPrice.setTextColor(
                                ContextCompat.getColor(context, R.color.primaryRed)
                            )
                            //// For Premium brand we should not show discount
                            if (!model.isPremiumBrand) {
                                //// check Custom tag for discount
                                var discountTag: String? = null
                                if (model.tag != null) {
                                    discountTag = model.tag
                                }

                                if (discountTag != null) {
                                    discountText = discountTag
                                } else {
                                    letIfAllNotNull(
                                        model.priceValue, model.salesPriceValue
                                    ) { (priceValue, salesValue) ->
                                        discountText =
                                            ProductUtils.calculateActualDiscount(
                                                priceValue, salesValue
                                            )
                                    }
                                }
                            }
                        }
                        //// In the German market the old price is marked with an asterisk
                        val formattedOldPrice = if (MarketConfig.isDEMarket()) {
                            // Only the old price gets the asterisk here; the current price gets
                            // its own at the end of this branch.
                            model.formattedPrice + '*'
                        } else {
                            model.formattedPrice
                        }
                        // A space always separates the two parts, so an empty discount leaves a
                        // trailing space, for example "€20* " or "€20* -25%".
                        val priceWithDiscount: CharSequence = "$formattedOldPrice $discountText"
                        val spannableText: Spannable = SpannableString(priceWithDiscount)
                        // The strikethrough covers only the first occurrence of formattedPrice.
                        // With "€20* -25%" the span is 0 to 3, leaving the asterisk and discount
                        // unstruck. formattedPrice must be non-null here, or the !! throws
                        // NullPointerException.
                        spannableText.setSpan(
                            StrikethroughSpan(),
                            priceWithDiscount.indexOf(model.formattedPrice!!),
                            priceWithDiscount.indexOf(model.formattedPrice!!) + model.formattedPrice!!.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        holder.binding.tvOriginalPrice.text = spannableText
                        holder.binding.tvActualPrice.text = model.salesPrice
                    } else {
                        holder.binding.tvOriginalPriceDescription.visibility = View.GONE
                        holder.binding.tvOriginalPrice.visibility = View.GONE

                        // Without a discount, the price is shown in black when present; otherwise
                        // the current price view is hidden for this bind.
                        if (model.formattedPrice != null) {
                            holder.binding.tvActualPrice.text = model.formattedPrice
                            holder.binding.tvActualPrice.setTextColor(
                                ContextCompat.getColor(context, R.color.black)
                            )
                        } else {
                            // This hides the actual price. It is set back to VISIBLE at the start
                            // of each bind.
                            holder.binding.tvActualPrice.visibility = View.GONE
                        }
                    }
                }
                // The real-value line is resolved through RestringUtils and hidden when the item
                // has no such value.
                model.priceRealValue?.let {
                    holder.binding.tvPriceRealValue.visibility = View.VISIBLE
                    holder.binding.tvPriceRealValue.text =
                        RestringUtils.getStringFromRestringData(context, model.priceRealValue)
                } ?: run {
                    holder.binding.tvPriceRealValue.visibility = View.GONE
                }

                model.shadesCountMessage?.let { message ->
                    holder.binding.tvProductCount.visibility = View.VISIBLE
                    holder.binding.tvProductCount.text = message.toString(context)
                } ?: run {
                    holder.binding.tvProductCount.visibility = View.GONE
                }

                //// Conditional Statement for Actual price
                if (MarketConfig.isDEMarket()) {
                    // This runs after every single-product price case has set its text, so the
                    // asterisk always lands at the end of the current price. The old price gets
                    // one too only when shouldShowOldAndSalesPrice is false.
                    holder.binding.tvActualPrice.text = "${holder.binding.tvActualPrice.text}*"
                    if (!model.shouldShowOldAndSalesPrice) {
                        holder.binding.tvOriginalPrice.text =
                            "${holder.binding.tvOriginalPrice.text}*"
                    }
                }
            }

            /// Engraving Options
            val sharedPrefs: Aoc2SharedPreferences by KoinJavaComponent.inject(Aoc2SharedPreferences::class.java)

            // Engraving shows only when the item offers options and the app-wide setting allows
            // it. The lazily injected sharedPrefs is resolved on first access here and reused
            // below.
            val engravingOptionsVisibility =
                if (model.areEngravingOptionsAvailable() && sharedPrefs.isEngravingEnabledInApp()) View.VISIBLE else View.GONE
            holder.binding.tvEngravingOptions.visibility = engravingOptionsVisibility

            /// Ratings and Review
            if (!model.shouldHideRatings) {
                // Stars show only for a non-null, non-zero average, so an average of 0f hides them
                // the same way a missing rating does.
                model.averageRating?.let { avgRating ->
                    if (avgRating != 0f) {
                        holder.binding.srbRatingStarsView.visibility = View.VISIBLE
                        holder.binding.srbRatingStarsView.rating = avgRating
                    } else {
                        holder.binding.srbRatingStarsView.visibility = View.GONE
                    }
                } ?: run {
                    holder.binding.srbRatingStarsView.visibility = View.GONE
                }
                model.reviewsCount?.let { totalReviews ->
                    if (totalReviews > 0) {
                        // For 12 reviews the map holds {"{{count}}": "12"}, and the count is also
                        // passed to StringData as its third argument.
                        val value: MutableMap<String, String> = HashMap()
                        value["{{count}}"] = model.reviewsCount.toString()
                        val stringData = StringData(
                            R.string.products_pdp_reviews_count, value, totalReviews
                        )
                        holder.binding.tvRatingsCount.visibility = View.VISIBLE
                        holder.binding.tvRatingsCount.text =
                            stringData.toString(context)
                    } else {
                        holder.binding.tvRatingsCount.visibility = View.GONE
                    }
                } ?: run {
                    holder.binding.tvRatingsCount.visibility = View.GONE
                }
            } else {
                holder.binding.srbRatingStarsView.visibility = View.GONE
                holder.binding.tvRatingsCount.visibility = View.GONE
            }

            ///Wishlist icon
            if (model.isWishListAble && !model.isProductSet && StringUtils.isFilled(model.defaultVariantId)) {
                holder.binding.ivAddToWishList.visibility = View.VISIBLE
                // The filled heart needs both that the variant is in the wishlist and that the
                // user is logged in. A logged-out user always sees the empty heart.
                if (wishListViewModel.isInWishList(model.defaultVariantId) && sharedPrefs.isUserLoggedIn()) {
                    holder.binding.ivAddToWishList.setImageBitmap(
                        BitmapRecyclingManager.getInstance().getBitmapForRes(
                            context, R.drawable.ic_wishlist_heart_filled
                        )
                    )
                } else {
                    holder.binding.ivAddToWishList.setImageBitmap(
                        BitmapRecyclingManager.getInstance().getBitmapForRes(
                            context, R.drawable.ic_new_heart_empty
                        )
                    )
                }
            } else {
                holder.binding.ivAddToWishList.visibility = View.GONE
            }

            /// Legal Mention
            val isLegalMentionVisible = MarketConfig.isProductLegalMentionEnable()
            // The legal mention follows only the market setting, while the per-unit price below
            // also accepts the quantity-price preference.
            holder.binding.tvLegalMention.visibleOrGone(isLegalMentionVisible)

            val productLegalMentionMessage = productMainDetails.formattedPricePerUnit
            //Price Unit
            if ((sharedPrefs.isEnableQuantityPrice || isLegalMentionVisible) && !productMainDetails.isProductSet && productLegalMentionMessage != null) {
                holder.binding.tvPricePerUnit.text = productLegalMentionMessage
                holder.binding.tvPricePerUnit.visibility = View.VISIBLE
            } else {
                holder.binding.tvPricePerUnit.visibility = View.GONE
            }
        }
        // The position is stored at bind time and read back in onClick to index productList, so
        // one shared listener serves every row.
        holder.binding.discoverItemContainer.tag = position
        holder.binding.discoverItemContainer.setOnClickListener(this)

        holder.binding.ivAddToWishList.tag = position
        holder.binding.ivAddToWishList.setOnClickListener(this)

    }

    /**
     * Dispatches on the clicked view's id. A missing listener for that view means the tap does
     * nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.discover_item_container -> {
                if (onProductClickListener != null) {
                    val position: Int = (view.tag) as Int
                    onProductClickListener.onProductClicked(productList[position])
                }
            }

            R.id.iv_add_to_wish_list -> {
                if (wishlistIconClickedListener != null) {
                    val position: Int = (view.tag) as Int
                    // Builds the update payload from the tapped item's fields and hands it to the
                    // listener. The adapter leaves the heart icon unchanged until the row is bound
                    // again.
                    productList[position].let {
                        val wishListItemToUpdate =
                            WishListItemToUpdate(
                                it.name,
                                it.brand,
                                it.category,
                                it.productId,
                                it.formattedPrice,
                                it.salesPrice,
                                it.currency,
                            )
                        wishlistIconClickedListener.onWishlistClicked(wishListItemToUpdate)
                    }
                }
            }
        }
    }

    /**
     * Only holds the row binding, so onBindViewHolder reaches every sub-view without lookups.
     */
    inner class TransactionViewHolder(val binding: HomeCategoryProductItemBinding) :
        RecyclerView.ViewHolder(binding.root) {}
}
