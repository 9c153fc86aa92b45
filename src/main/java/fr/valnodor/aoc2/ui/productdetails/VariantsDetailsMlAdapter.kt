/*
 * Shows a product's variants as RecyclerView rows, each with a name, an image, a price block, a
 * check mark and, in some markets, a reference price. onCreateViewHolder inflates a row binding,
 * and onBindViewHolder hands the position to the holder's bind, which reads that position from
 * variantsDetailsList and, by the same index, from variantsInfo. bind writes each row's variant id
 * into the row tag and, for the row at selectedVariantIndex, records that id in
 * currentlySelectedVariantId. A tap on any row reaches the adapter's onClick, which passes the
 * recorded id and the tapped row's id to the listener.
 */
package fr.valnodor.aoc2.ui.productdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.productsdetails.local.VariantsDetails
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.CVariantInfo
import fr.valnodor.aoc2.databinding.ItemVariantDetailsMlBinding
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.OmnibusUtils
import fr.valnodor.aoc2.utils.ProductUtils
import org.koin.java.KoinJavaComponent

/**
 * selectedVariantIndex is fixed when the adapter is built, so the check mark does not move on a
 * tap; the listener gets the ids and decides what happens next. variantsInfo, when given, is read
 * at the same positions as variantsDetailsList, so it needs at least as many entries.
 */
class VariantsDetailsMlAdapter(
    private val variantsDetailsList: List<VariantsDetails>,
    private val selectedVariantIndex: Int,
    private val onVariantItemClickListener: OnVariantItemClickListener,
    private val isPremiumBrand: Boolean,
    private val isSpecialBrand: Boolean,
    private val variantsInfo: List<CVariantInfo>?,
) :
    RecyclerView.Adapter<VariantsDetailsMlAdapter.VariantsDetailsViewHolder>(), View.OnClickListener {
    /**
     * Stays null until the row at selectedVariantIndex has been bound, because only bind sets it.
     */
    private var currentlySelectedVariantId: String? = null

    override fun onClick(v: View) {
        // The tag holds the variant id that bind stored on this row.
        val selectedProductId = v.tag as String
        onVariantItemClickListener.onVariantMlItemClicked(currentlySelectedVariantId, selectedProductId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantsDetailsViewHolder {
        val binding: ItemVariantDetailsMlBinding =
            ItemVariantDetailsMlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VariantsDetailsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VariantsDetailsViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return variantsDetailsList.size
    }

    inner class VariantsDetailsViewHolder(val binding: ItemVariantDetailsMlBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // The adapter is the click listener for every row, so the click handling reads the
            // row's tag rather than the position.
            binding.root.setOnClickListener(this@VariantsDetailsMlAdapter)
            binding.tvVariantName.text = variantsDetailsList[position].variantName

            val priceData = variantsDetailsList[position].variantPriceDetails
            var variation: String? = null
            // The preference is injected from Koin on each bind and read once below, so a change
            // in the omnibus setting shows on the next bind.
            val aoc2SharedPreferences: Aoc2SharedPreferences by KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java)
            val isOmnibus = aoc2SharedPreferences.isOmnibusActivated

            if (priceData != null) {
                if (variantsInfo != null) {
                    // The entry at the same position as the variant supplies the variation; with
                    // no list or no entry, variation stays null and the non-omnibus branch is
                    // used.
                    val variant: CVariantInfo? = variantsInfo[position]
                    if (variant != null) {
                        variation = variant.cVariation
                    }
                }

                // With omnibus on and a known variation, the colour comes from the variation and
                // the old price, tag and discount views are hidden.
                if (isOmnibus && variation != null) {
                    binding.tvVariantOldPrice.visibility = View.GONE
                    binding.tvDiscountTag.visibility = View.GONE
                    binding.tvLastPrice.visibility = View.GONE
                    binding.tvOriginalPrice.visibility = View.GONE
                    if (priceData.salesPrice != null) {
                        binding.tvVariantActualPrice.text = priceData.salesPrice
                        binding.tvVariantActualPrice.setTextColor(ContextCompat.getColor(binding.root.context, OmnibusUtils.getSizeSelectorTextColor(variation, isSpecialBrand)))
                    } else {
                        binding.tvVariantActualPrice.text = priceData.actualPrice
                    }
                } else {
                    // Both prices known, for example actualPrice "20" and salesPrice "15": the
                    // old-price view shows 20 and the main view shows 15. Premium and special
                    // brands only change the colour and hide the discount tag, while other brands
                    // show the tag.
                    if (priceData.actualPrice != null && priceData.salesPrice != null) {
                        binding.tvVariantOldPrice.visibility = View.VISIBLE
                        binding.tvVariantOldPrice.text = priceData.actualPrice
                        if (isPremiumBrand) {
                            binding.tvVariantActualPrice.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorRed))
                            binding.tvDiscountTag.visibility = View.GONE
                            binding.tvOriginalPrice.visibility = View.VISIBLE
                        } else if (isSpecialBrand) {
                            binding.tvVariantActualPrice.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorPrimaryDark))
                            binding.tvDiscountTag.visibility = View.GONE
                            binding.tvOriginalPrice.visibility = View.VISIBLE
                        } else {
                            binding.tvVariantActualPrice.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorRed))
                            binding.tvOriginalPrice.visibility = View.VISIBLE
                            binding.tvDiscountTag.visibility = View.VISIBLE
                            // A supplied discountValue wins; otherwise the discount is computed
                            // from cPrice and cSalesPrice.
                            binding.tvDiscountTag.text = priceData.discountValue ?: ProductUtils.calculateActualDiscount(priceData.cPrice, priceData.cSalesPrice)
                        }
                        binding.tvVariantActualPrice.text = priceData.salesPrice
                        binding.tvLastPrice.visibility = View.VISIBLE

                    } else if (priceData.actualPrice != null && priceData.salesPrice == null) {
                        binding.tvVariantOldPrice.visibility = View.GONE
                        binding.tvVariantActualPrice.text = priceData.actualPrice
                        binding.tvLastPrice.visibility = View.GONE
                        binding.tvOriginalPrice.visibility = View.GONE
                        binding.tvDiscountTag.visibility = View.GONE
                        binding.tvVariantActualPrice.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorPrimaryDark))
                    } else if (priceData.actualPrice == null) {
                        binding.tvVariantActualPrice.text = null
                        binding.tvVariantActualPrice.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorPrimaryDark))
                        binding.tvOriginalPrice.visibility = View.GONE
                        binding.tvDiscountTag.visibility = View.GONE
                        binding.tvVariantOldPrice.visibility = View.GONE
                        binding.tvLastPrice.visibility = View.GONE
                    }
                }

            }

            // With no image URL the view is cleared, so a recycled row does not keep another
            // variant's image.
            if (!variantsDetailsList[position].variantImageUrl.isNullOrEmpty()) {
                Glide.with(itemView.context)
                    .load(variantsDetailsList[position].variantImageUrl)
                    .into(binding.ivVariantImage)
            } else {
                Glide.with(itemView.context).clear(binding.ivVariantImage)
            }

            if (position == selectedVariantIndex) {
                currentlySelectedVariantId = variantsDetailsList[position].variantId
                binding.ivVariantCheck.setImageResource(R.drawable.ic_check)
            } else {
                // Resource id 0 removes the check image, so a recycled row does not keep a check
                // mark from a selected row.
                binding.ivVariantCheck.setImageResource(0)
            }

            // onClick reads this tag back to identify the tapped variant.
            binding.root.tag = variantsDetailsList[position].variantId

            // Enable ML reference price if the market is DE or ME
            if (MarketConfig.isDEMarket() || MarketConfig.isMiddleEastMarket()) {
                binding.tvVariantReferencePrice.text = variantsDetailsList[position].formattedReferencePrice
                binding.tvVariantReferencePrice.visibility = View.VISIBLE
            }
        }
    }
}
