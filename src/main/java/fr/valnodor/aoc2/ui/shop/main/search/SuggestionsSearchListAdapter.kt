/*
 * Shows a mixed list of search suggestions in a RecyclerView: a scan entry, section titles,
 * brands, categories, products, a "more products" button, history entries, popular searches and
 * plain text suggestions. Each list item carries a type whose value serves both as the view type
 * that picks which holder to inflate and as the switch in onBindViewHolder that casts the holder
 * and binds the row. The holders are inner classes that read the adapter's shared items list and
 * searchText, so updateData and setFilter change what the next bind shows, and the caller must
 * trigger the refresh. Most rows store their data object in the container's tag and read it back
 * in onClick to hand it to the listener. Product rows also read Aoc2SharedPreferences through Koin
 * to choose between set, omnibus-variation and no-promotion price layouts.
 */
package fr.valnodor.aoc2.ui.shop.main.search

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.suggestionsearch.local.LocalBrandSuggestion
import fr.valnodor.aoc2.data.suggestionsearch.local.LocalCategorySuggestion
import fr.valnodor.aoc2.data.suggestionsearch.local.LocalProductSuggestion
import fr.valnodor.aoc2.data.suggestionsearch.local.PopularSearchModel
import fr.valnodor.aoc2.data.suggestionsearch.local.SearchHistoryModel
import fr.valnodor.aoc2.databinding.ScanSearchItemBinding
import fr.valnodor.aoc2.databinding.SimpleTextResearchItemBinding
import fr.valnodor.aoc2.databinding.SuggestionSearchBrandItemBinding
import fr.valnodor.aoc2.databinding.SuggestionSearchCategoryItemBinding
import fr.valnodor.aoc2.databinding.SuggestionSearchProductItemBinding
import fr.valnodor.aoc2.databinding.SuggestionSearchProductMoreBtnItemBinding
import fr.valnodor.aoc2.databinding.SuggestionSearchTitleItemBinding
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.shop.main.search.SuggestionsSearchListItem.Type
import fr.valnodor.aoc2.utils.CurrencyUtils
import fr.valnodor.aoc2.utils.ImageViewUtils
import fr.valnodor.aoc2.utils.OmnibusUtils
import fr.valnodor.aoc2.utils.PriceVariationTypes
import fr.valnodor.aoc2.utils.StringData
import fr.valnodor.aoc2.utils.StringUtils
import fr.valnodor.aoc2.utils.visibleOrGone

import java.util.Locale

import org.koin.java.KoinJavaComponent

/**
 * The items list and the listener are shared by every inner view holder, which index into items by
 * adapter position when binding.
 */
class SuggestionsSearchListAdapter(
    private var items: List<SuggestionsSearchListItem>,
    private val suggestionSearchListener: SuggestionSearchListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Highlight term used by applyFilter. It is compared with a lowercased copy of each label, so
     * an uppercase letter stored here never matches.
     */
    private var searchText: String = ""

    /**
     * Maps each type value to its holder; any value not listed falls through to
     * RelevantResearchViewHolder. Bindings are inflated with attachToParent false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            Type.SCAN_SEARCH.value ->
                ScanSearchViewHolder(
                    ScanSearchItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            Type.TITLE.value ->
                TitleViewHolder(
                    SuggestionSearchTitleItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            Type.BRAND_ITEM.value ->
                BrandViewHolder(
                    SuggestionSearchBrandItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            Type.CATEGORY_ITEM.value ->
                CategoryViewHolder(
                    SuggestionSearchCategoryItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            Type.PRODUCT_ITEM.value ->
                ProductViewHolder(
                    SuggestionSearchProductItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            Type.PRODUCT_MORE_BTN_ITEM.value ->
                ProductMoreBtnViewHolder(
                    SuggestionSearchProductMoreBtnItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            // History, popular-search and relevant-research rows share one text layout and differ
            // only in their holder's bind and click behaviour.
            Type.HISTORY_ITEM.value ->
                HistoryViewHolder(
                    SimpleTextResearchItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            Type.POPULAR_SEARCH_ITEM.value ->
                PopularSearchViewHolder(
                    SimpleTextResearchItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            else -> RelevantResearchViewHolder(
                SimpleTextResearchItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * The value returned here is the key used by both onCreateViewHolder and onBindViewHolder, so
     * all three must agree on the mapping.
     */
    override fun getItemViewType(position: Int): Int =
        items[position].type.value

    /**
     * Each cast relies on onCreateViewHolder having built the matching holder for the same type
     * value. Scan and more-button rows have static content, so their bind takes no position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            Type.SCAN_SEARCH.value -> (holder as ScanSearchViewHolder).bind()
            Type.TITLE.value -> (holder as TitleViewHolder).bind(position)
            Type.BRAND_ITEM.value -> (holder as BrandViewHolder).bind(position)
            Type.CATEGORY_ITEM.value -> (holder as CategoryViewHolder).bind(position)
            Type.PRODUCT_ITEM.value -> (holder as ProductViewHolder).bind(position)
            Type.HISTORY_ITEM.value -> (holder as HistoryViewHolder).bind(position)
            Type.POPULAR_SEARCH_ITEM.value -> (holder as PopularSearchViewHolder).bind(position)
            Type.PRODUCT_MORE_BTN_ITEM.value -> (holder as ProductMoreBtnViewHolder).bind()
            else -> (holder as RelevantResearchViewHolder).bind(position)
        }
    }

    override fun getItemCount(): Int =
        items.size

    /**
     * A null argument keeps the previous filter. An empty string is stored, and then indexOf
     * returns 0 in applyFilter, so labels get zero-length spans at 0 and never reach the HTML
     * branch.
     */
    fun setFilter(searchText: String?) {
        searchText?.let {
            this.searchText = it
        }
    }

    // Highlights the first match of the search text in bold black, otherwise renders the text as HTML.
    private fun applyFilter(textView: TextView, textToFormat: String?) {
        textToFormat?.let {
            // The index is found in the lowercased copy and then applied to the original text.
            // Example: label "Nike Air" with searchText "air" gives "nike air", index 5, and spans
            // 5..8 over "Air".
            val indexOf = it.lowercase(Locale.getDefault()).indexOf(searchText)
            if (indexOf >= 0) {
                val spannableString = SpannableStringBuilder(textToFormat)
                val bss =
                    StyleSpan(android.graphics.Typeface.BOLD)
                val colorSpan = ForegroundColorSpan(Color.BLACK)
                // Bold and black spans cover the same range. INCLUSIVE_INCLUSIVE only affects text
                // inserted at the span edges later, and this builder is not edited again.
                spannableString.setSpan(
                    bss,
                    indexOf,
                    indexOf + searchText.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannableString.setSpan(
                    colorSpan,
                    indexOf,
                    indexOf + searchText.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )

                textView.text = spannableString

            } else {
                // Html.fromHtml with a mode flag exists only from API 24 (N). Older devices use
                // the deprecated one-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView.text = Html.fromHtml(textToFormat, FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    textView.text = Html.fromHtml(textToFormat)
                }
            }
        }
    }

    /**
     * Only swaps the reference. Nothing is redrawn until the caller notifies the adapter.
     */
    fun updateData(suggestionsSearchListItemList: List<SuggestionsSearchListItem>) {
        items = suggestionsSearchListItemList
    }

    /**
     * The row has no per-item data, so its click listener is attached once in init and bind does
     * nothing.
     */
    inner class ScanSearchViewHolder(binding: ScanSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        private val scanSearchContainer: ConstraintLayout = binding.scanSearchContainer

        init {
            scanSearchContainer.setOnClickListener(this)
        }

        fun bind() {}

        override fun onClick(v: View) {
            suggestionSearchListener.onScanSearchClicked()
        }

    }

    /**
     * Binds a section header from the item's suggestionSearchTitle. Its remove link reports
     * history removal to the listener.
     */
    inner class TitleViewHolder(val binding: SuggestionSearchTitleItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        private val removeLinkTv: TextView = binding.removeLink
        private val suggestionSearchTv: TextView = binding.suggestionSearchTitle

        override fun onClick(v: View) {
            suggestionSearchListener.onRemoveHistory()
        }

        fun bind(position: Int) {
            val currentItem = items[position].suggestionSearchTitle
            // A non-zero pluralCount passes the title resource to StringData along with the count,
            // which is resolved against the context. A zero count reads the resource as a plain
            // string.
            val suggestionTitle =
                if (currentItem.pluralCount != 0) {
                    val stringData =
                        StringData(currentItem.title, hashMapOf(), currentItem.pluralCount)
                    stringData.toString(binding.root.context)
                } else {
                    binding.root.context.resources.getString(currentItem.title)
                }
            suggestionSearchTv.text =
                suggestionTitle?.let {
                    if (currentItem.isUpperCase) it.uppercase(Locale.getDefault()) else it
                }
            // Uppercase titles are also set in bold.
            if (currentItem.isUpperCase) {
                suggestionSearchTv.setTypeface(null, Typeface.BOLD)
            }
            // The click listener is attached on every bind, whether or not the link is visible.
            removeLinkTv.visibleOrGone(currentItem.showRemoveLink)
            removeLinkTv.setOnClickListener(this)
        }
    }

    /**
     * Brand row. The LocalBrandSuggestion is kept in the container's tag so that onClick can pass
     * it to the listener.
     */
    inner class BrandViewHolder(binding: SuggestionSearchBrandItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        private val suggestedBrandName: TextView = binding.suggestionBrandName
        private val suggestedBrandProductsCount: TextView = binding.suggestionBrandCount
        var container: ConstraintLayout = binding.suggestionSearchBrandContainer

        fun bind(position: Int) {
            items[position].brandDescription.apply {
                applyFilter(suggestedBrandName, name)
                // A null count shows as "(0)".
                suggestedBrandProductsCount.text = "(${count ?: 0})"
                // Inside apply, this is the brandDescription, not the holder, which is why the
                // listener below names the holder explicitly.
                container.tag = this
                container.setOnClickListener(this@BrandViewHolder)
            }
        }

        override fun onClick(v: View) {
            suggestionSearchListener.onBrandSuggestionClicked(v.tag as LocalBrandSuggestion)
        }
    }

    inner class CategoryViewHolder(val binding: SuggestionSearchCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        private val suggestedCategoryName: TextView = binding.suggestionCategoryName
        private val suggestedCategoryProductsCount: TextView = binding.suggestionCategoryCount
        var container: ConstraintLayout = binding.suggestionSearchCategoryContainer

        fun bind(position: Int) {
            items[position].categoryDescription.apply {
                // The row text is the category name followed by the resolved
                // search_category_suggestion string, with parentName substituted for the
                // {{parentCategory}} placeholder.
                val parentCategory = StringData(
                    R.string.search_category_suggestion,
                    hashMapOf("{{parentCategory}}" to parentName)
                )
                val categoryResult = "$name${parentCategory.toString(binding.root.context)}"
                // Highlighting runs on the combined string, so a match can fall inside the
                // parent-category part as well as the name.
                applyFilter(suggestedCategoryName, categoryResult)
                suggestedCategoryProductsCount.text = "($count)"
                container.setOnClickListener(this@CategoryViewHolder)
                container.tag = this
            }
        }

        override fun onClick(v: View) {
            suggestionSearchListener.onCategorySuggestionClicked(v.tag as LocalCategorySuggestion)
        }
    }

    /**
     * Only the button is clickable here, not the container. It reports a request for more products
     * without any item data.
     */
    inner class ProductMoreBtnViewHolder(binding: SuggestionSearchProductMoreBtnItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        var container: ConstraintLayout = binding.suggestionSearchProductMoreContainer
        private val moreProductBtn: MaterialButton = binding.btnMoreProduct
        init {
            moreProductBtn.setOnClickListener(this)
        }
        fun bind() {
        }

        override fun onClick(view: View) {
            suggestionSearchListener.onProductMoreBtnClicked()
        }
    }

    /**
     * Product row: name with highlight, brand, image and a price area whose layout depends on the
     * product kind and the omnibus settings.
     */
    inner class ProductViewHolder(val binding: SuggestionSearchProductItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        private val productNameTv: TextView = binding.suggestionProductName
        private val productBrandNameTv: TextView = binding.suggestionProductBrandName
        private val productImageIV: ImageView = binding.suggestionProductImage
        private val priceFromLabelTv: TextView = binding.fromLabelTv
        private val actualPriceTv: TextView = binding.actualPriceTv
        private val originalPriceTv: TextView = binding.originalPriceTv
        var container: ConstraintLayout = binding.suggestionSearchProductContainer
        private val context: Context = binding.root.context

        fun bind(position: Int) {
            items[position].productDescription.let { product ->
                applyFilter(productNameTv, product.name)
                // The brand name is lowercased before StringUtils.capitalizeWords, so an all-caps
                // brand is not passed through unchanged. A null brand leaves the text null.
                productBrandNameTv.text = product.brandName?.lowercase(Locale.getDefault())
                    ?.let { StringUtils.capitalizeWords(it) }
                ImageViewUtils.setImageUrlResource(productImageIV, product.imageUrl)
                // The Koin delegate is declared inside bind, so preferences are resolved from the
                // container on each bind rather than held by the holder.
                val aoc2SharedPreferences: Aoc2SharedPreferences by KoinJavaComponent.inject(
                    Aoc2SharedPreferences::class.java
                )

                // The omnibus flag is read here and passed separately, while the preferences
                // object is still passed down for its brand lists.
                handlePriceVisibility(product, aoc2SharedPreferences.isOmnibusActivated, aoc2SharedPreferences)
                container.setOnClickListener(this@ProductViewHolder)
                // The product stays in the tag for onClick to cast back to LocalProductSuggestion.
                container.tag = product
            }
        }

        override fun onClick(v: View) {
            suggestionSearchListener.onProductSuggestionClicked(v.tag as LocalProductSuggestion)
        }

        /**
         * Clears the strike-through bit with an AND against the inverted mask, so other paint
         * flags stay intact. It then sends product sets and single products to separate layouts. A
         * null product leaves the row untouched.
         */
        private fun handlePriceVisibility(
            currentProduct: LocalProductSuggestion?,
            isOmnibusActivated: Boolean,
            aoc2SharedPreferences: Aoc2SharedPreferences
        ) {
            currentProduct?.apply {
                originalPriceTv.paintFlags =
                    originalPriceTv.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                if (isProductSet) {
                    handleProductSetPriceVisibility(this, isOmnibusActivated)
                } else {
                    handleSingleProductPriceVisibility(
                        this,
                        isOmnibusActivated,
                        aoc2SharedPreferences
                    )
                }
            }
        }

        /**
         * The shown price is salePrice when present, otherwise totalPrice, formatted with the
         * product currency.
         */
        private fun handleProductSetPriceVisibility(
            product: LocalProductSuggestion,
            isOmnibusActivated: Boolean
        ) {
            val priceToDisplay =
                if (isOmnibusActivated) (product.salePrice ?: product.totalPrice) else (product.salePrice ?: product.totalPrice)
            actualPriceTv.text = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                product.currency,
                priceToDisplay
            )
            // The struck-through original appears only when omnibus is off and a sale price
            // exists. Example: sale 30 and total 40 show 30 in red above 40 struck through.
            if (!isOmnibusActivated && product.salePrice != null) {
                actualPriceTv.setTextColor(ContextCompat.getColor(context, R.color.primaryRed))
                originalPriceTv.apply {
                    visibility = View.VISIBLE
                    // The strike flag is OR-ed in here; handlePriceVisibility clears it before
                    // each product is bound.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    text = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                        product.currency,
                        product.totalPrice
                    )
                }
            } else {
                // The other cases show a gray price with no original price line.
                actualPriceTv.setTextColor(ContextCompat.getColor(context, R.color.text_gray_color))
                originalPriceTv.visibility = View.GONE
            }
        }

        private fun handleSingleProductPriceVisibility(
            product: LocalProductSuggestion,
            isOmnibusActivated: Boolean,
            aoc2SharedPreferences: Aoc2SharedPreferences
        ) {
            // The omnibus layout is used only when omnibus is on and the variation is not
            // NO_PROMOTION. With omnibus off, every single product takes the no-promotion path
            // whatever its variation.
            if (isOmnibusActivated && PriceVariationTypes.NO_PROMOTION.type != product.cVariation) {
                handleOmnibusVariationsPriceVisibility(product, aoc2SharedPreferences)
            } else {
                handleSingleProductNoPromotionPriceVisibility(product, aoc2SharedPreferences)
            }
        }

        private fun handleOmnibusVariationsPriceVisibility(
            product: LocalProductSuggestion,
            aoc2SharedPreferences: Aoc2SharedPreferences
        ) {
            val priceLabel = OmnibusUtils.getPriceLabel(context, product.cVariation)
            // The "from" label needs a minPrice, and then either no sale price or a minPrice at
            // least equal to it. Example: min 25 with sale 20 shows it, min 20 with sale 25 hides
            // it, and min 20 with no sale shows it.
            val isPriceFromLabelVisible =
                (product.minPrice != null) && (product.salePrice == null || product.minPrice!! >= product.salePrice!!)
            priceFromLabelTv.visibleOrGone(isPriceFromLabelVisible)
            // Builds the variation label plus the formatted original price. The discount text is
            // appended only when OmnibusUtils allows it for this brand and variation, given the
            // premium and special brand lists.
            val priceToDisplay =
                "$priceLabel ${product.getFormattedOriginalPrice()}"
                    .let { price ->
                        if (OmnibusUtils.isDiscountDisplayable(
                                product.brandId,
                                product.cVariation,
                                aoc2SharedPreferences.omnibusPremiumBrands,
                                aoc2SharedPreferences.omnibusSpecialBrands
                            )
                        ) price + " ${product.getFormattedActualDiscount(true).orEmpty()}"
                        else price
                    }
            originalPriceTv.apply {
                visibility = View.VISIBLE
                // The discount string is passed separately so that OmnibusUtils.colorDiscountText
                // can style that part of the text.
                text = OmnibusUtils.colorDiscountText(
                    context,
                    priceToDisplay,
                    product.getFormattedActualDiscount(true).orEmpty()
                )
            }
            // The text colour depends on the variation and on whether the brand is in the special
            // list. A null formatted actual price leaves the current text unchanged.
            actualPriceTv.apply {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        OmnibusUtils.getActualPriceTextColor(
                            product.cVariation,
                            product.brandId,
                            aoc2SharedPreferences.omnibusSpecialBrands
                        )
                    )
                )
                product.getFormattedActualPrice()?.let { formattedActualPrice -> text = formattedActualPrice }
            }
        }

        /**
         * Shows either a struck original price with a discount, or a plain gray price. The
         * original line starts hidden and is revealed only when both price and salePrice exist.
         */
        private fun handleSingleProductNoPromotionPriceVisibility(
            product: LocalProductSuggestion,
            aoc2SharedPreferences: Aoc2SharedPreferences
        ) {
            val isPriceFromLabelVisible =
                (product.minPrice != null) && (product.salePrice == null || product.minPrice!! >= product.salePrice!!)
            priceFromLabelTv.visibleOrGone(isPriceFromLabelVisible)

            originalPriceTv.visibility = View.GONE

            if (product.price != null && product.salePrice != null) {
                originalPriceTv.visibility = View.VISIBLE
                val unitPriceString =
                    CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                        product.currency,
                        product.price
                    )
                val originalPriceString = context.getString(R.string.product_original_price)
                // The discount is appended only for brands in neither the premium nor the special
                // list.
                val priceWithDiscountToDisplay =
                    "$originalPriceString $unitPriceString"
                        .let { priceWithDiscount ->
                            if (!product.isBrandIdIncluded(aoc2SharedPreferences.omnibusPremiumBrands) && !product.isBrandIdIncluded(
                                    aoc2SharedPreferences.omnibusSpecialBrands
                                )
                            ) priceWithDiscount + " ${
                                product.getFormattedActualDiscount(false).orEmpty()
                            }"
                            else priceWithDiscount
                        }
                // If the unit price cannot be formatted to a string, the original-price text is
                // not updated.
                unitPriceString?.let {
                    originalPriceTv.text = OmnibusUtils.strikeThrowPrice(
                        priceWithDiscountToDisplay,
                        it
                    )
                }
                actualPriceTv.apply {
                    text = product.getFormattedActualPrice()
                    // Special-list brands keep the colour the view already has, and all other
                    // brands turn red.
                    if (!product.isBrandIdIncluded(aoc2SharedPreferences.omnibusSpecialBrands)) {
                        setTextColor(context.getColor(R.color.primaryRed))
                    }
                }
            } else {
                // Without both prices, the actual price is shown in gray and made visible
                // explicitly.
                actualPriceTv.apply {
                    visibility = View.VISIBLE
                    text = product.getFormattedActualPrice()
                    setTextColor(context.getColor(R.color.text_gray_color))
                }
            }
        }
    }

    /**
     * History row. It shows the stored search text and hands the SearchHistoryModel back through
     * the tag on click.
     */
    inner class HistoryViewHolder(binding: SimpleTextResearchItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        private val relevantResearch: TextView = binding.relevantResearchTextTv
        var container: ConstraintLayout = binding.relevantResearchContainer

        fun bind(position: Int) {
            items[position].searchHistoryModel.apply {
                relevantResearch.text = this.text
            }
            container.tag = items[position].searchHistoryModel
            container.setOnClickListener(this@HistoryViewHolder)
        }

        override fun onClick(v: View) {
            suggestionSearchListener.onHistoryItemClicked(v.tag as SearchHistoryModel)
        }
    }

    /**
     * Popular-search row. It shows the model's name and hands the PopularSearchModel back on
     * click.
     */
    inner class PopularSearchViewHolder(binding: SimpleTextResearchItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        private val popularResearch: TextView = binding.relevantResearchTextTv
        var container: ConstraintLayout = binding.relevantResearchContainer

        fun bind(position: Int) {
            items[position].popularSearchModel.apply {
                popularResearch.text = this.name
            }
            container.tag = items[position].popularSearchModel
            container.setOnClickListener(this@PopularSearchViewHolder)
        }

        override fun onClick(view: View) {
            suggestionSearchListener.onPopularSearchItemClicked(view.tag as PopularSearchModel)
        }
    }

    /**
     * Plain suggestion row. Its text is highlighted against searchText, and the raw string is
     * returned to the listener on click.
     */
    inner class RelevantResearchViewHolder(binding: SimpleTextResearchItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        private val relevantResearch: TextView = binding.relevantResearchTextTv
        var container: ConstraintLayout = binding.relevantResearchContainer

        fun bind(position: Int) {
            // A null suggestion skips the text update, but the tag and the listener below are
            // still set.
            items[position].relevantResearch?.let { searchText ->
                applyFilter(this.relevantResearch, searchText)
            }
            container.tag = items[position].relevantResearch
            container.setOnClickListener(this@RelevantResearchViewHolder)
        }

        override fun onClick(v: View) {
            suggestionSearchListener.onRelevantResearchSuggestionClicked(v.tag as String)
        }
    }
}
