package fr.valnodor.aoc2.ui.productdetails

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.capgemini.permissionmanager.PermissionManager
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.productsdetails.local.VariantPriceDetails
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.ActivityProductDetailsBinding
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.utils.OmnibusUtils
import fr.valnodor.aoc2.utils.PriceVariationTypes
import fr.valnodor.aoc2.utils.ProductUtils
import fr.valnodor.aoc2.utils.letIfAllNotNull
import fr.valnodor.aoc2.utils.visibleOrGone

class ProductDetailsActivity : RNBaseActivity<ProductDetailsActivityViewModelImpl>(),
    ViewTreeObserver.OnScrollChangedListener,
    PermissionManager.OnPermissionListener,
    PermissionManager.OnGoToSettingsListener,
    CustomDialog.OnCustomDialogListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    companion object

    private lateinit var binding: ActivityProductDetailsBinding

    private lateinit var productMainDetails: LocalProductMainDetails

    /**
     * Fills the top price block from the omnibus modal data when omnibus is on and modal
     * information exists, otherwise from the variant's actual and sales prices. Views hidden in
     * one branch are not reset by the other, so each branch sets the visibility it needs.
     */
    private fun populateTopPricesBloc(variantPriceDetails: VariantPriceDetails) {

        if (MarketConfig.isDEMarket()) {
            // The unit price is only shown on the DE market; it is never hidden here, so a view
            // made visible earlier stays visible if the value later becomes null.
            if (productMainDetails.formattedPricePerUnit != null) {
                binding.incMainViewLayout.pricePerUnit.visibility = View.VISIBLE
                binding.incMainViewLayout.pricePerUnit.text = productMainDetails.formattedPricePerUnit
            }
        }

        if (variantPriceDetails.priceRealValue != null) {
            binding.incMainViewLayout.tvPriceRealValue.visibility = View.VISIBLE
            binding.incMainViewLayout.tvPriceRealValue.text = variantPriceDetails.priceRealValue.toString(this)
        } else{
            binding.incMainViewLayout.tvPriceRealValue.visibility = View.GONE
        }

        if (aoc2SharedPreferences.isOmnibusActivated && productMainDetails.hasModalInformations) {
            binding.incMainViewLayout.llProductPricesDivider.visibility = View.VISIBLE
            binding.incMainViewLayout.tvSalesPrice.text = productMainDetails.modalSalesPrice
            binding.incMainViewLayout.tvOriginalPriceDescription.visibility = View.VISIBLE
            val originalPrice: String = productMainDetails.modalStandardPrice
            // The prior-price line is shown only for variations other than standard promotion and
            // no promotion.
            binding.incMainViewLayout.tvPriorPriceDescription.visibleOrGone(productMainDetails.variation != PriceVariationTypes.STANDARD_PROMOTION.type && productMainDetails.variation != PriceVariationTypes.NO_PROMOTION.type)
            var promotionDescription: String
            val standardPromotionPriceDiscount: String
            if (productMainDetails.variation == PriceVariationTypes.STANDARD_PROMOTION.type) {
                promotionDescription = getString(R.string.standard_promotion_original_price)
                standardPromotionPriceDiscount =
                    if (productMainDetails.isStandardBrand && productMainDetails.actualDiscount != null) {
                        // For a standard promotion the discount is appended after the original
                        // price only for standard brands.
                        productMainDetails.actualDiscount as String
                    } else {
                        ""
                    }
            } else {
                promotionDescription = getString(R.string.product_original_price)
                standardPromotionPriceDiscount = ""
            }

            // Special brands and positive or no-variation prices get a black sales price and no
            // discount text; every other case is red.
            val formattedPrice: String = if (productMainDetails.isSpecialBrand || productMainDetails.variation == PriceVariationTypes.POSITIVE.type || productMainDetails.variation == PriceVariationTypes.NO_VARIATION.type) {
                binding.incMainViewLayout.tvSalesPrice.setTextColor(ContextCompat.getColor(this, R.color.black))
                ""
            } else {
                binding.incMainViewLayout.tvSalesPrice.setTextColor(ContextCompat.getColor(this, R.color.primaryRed))
                // The double-bang is backed by hasModalInformations being checked on entry to this
                // branch.
                if (productMainDetails.modalInformations!!.discount != null && productMainDetails.isStandardBrand) {
                    productMainDetails.modalInformations!!.discount as String
                } else {
                    ""
                }
            }

            val lowerPriceForLast30days =
                if (productMainDetails.modalInformations!!.lowerPriceTextMention != null) {
                    getString(R.string.last_lower_price_for_30_days)
                } else {
                    ""
                }

            // Missing parts become empty strings, so the text can hold extra spaces, e.g.
            // "Original price 20,00 € " when no discount applies.
            val formattedOriginalMentionPrice = "$promotionDescription $originalPrice $standardPromotionPriceDiscount"
            // The discount substring is passed separately so only that part gets colored.
            binding.incMainViewLayout.tvOriginalPriceDescription.text = OmnibusUtils.colorDiscountText(this, formattedOriginalMentionPrice, standardPromotionPriceDiscount)
            val formattedPriorMentionPrice = "$lowerPriceForLast30days ${productMainDetails.modalPriorPrice ?: ""} $formattedPrice"
            binding.incMainViewLayout.tvPriorPriceDescription.text = OmnibusUtils.colorDiscountText(this, formattedPriorMentionPrice, formattedPrice)
            binding.incMainViewLayout.llOriginalPriceView.visibility = View.VISIBLE

            binding.incMainViewLayout.ivPriceHistory.visibility = View.VISIBLE
            fillPriceHistoryModal(productMainDetails)

            binding.incMainViewLayout.ivPriceHistory.setOnClickListener {
                // An empty ID is passed before the modal is shown, clearing the last visited
                // modal.
                viewModel.onLastVisitedModalIDChanged("")
                viewModel.isInterstitialModalVisible.postValue(true)
            }
        } else {
            binding.incMainViewLayout.ivPriceHistory.visibility = View.GONE
            binding.incMainViewLayout.tvPriorPriceDescription.visibility = View.GONE
            binding.incMainViewLayout.llOriginalPriceView.visibility = View.GONE
            binding.incMainViewLayout.tvLastPriceMention.visibility = View.GONE
            // Runs only when both prices are non-null; it[0] is the actual price and it[1] the
            // sales price, in argument order.
            letIfAllNotNull(variantPriceDetails.actualPrice, variantPriceDetails.salesPrice) {
                binding.incMainViewLayout.llOriginalPriceView.visibility = View.VISIBLE
                binding.incMainViewLayout.llProductPricesDivider.visibility = View.VISIBLE
                binding.incMainViewLayout.tvSalesPrice.text = it[1]

                if (productMainDetails.isSpecialBrand) {
                    binding.incMainViewLayout.tvSalesPrice.setTextColor(this.let { ContextCompat.getColor(it, R.color.black) })
                } else {
                    binding.incMainViewLayout.tvSalesPrice.setTextColor(this.let { ContextCompat.getColor(it, R.color.primaryRed) })
                }

                // When the stored discount is null it is computed from cPrice and cSalesPrice;
                // non-standard brands show no discount.
                val discount = if (productMainDetails.isStandardBrand) {
                    variantPriceDetails.discountValue
                        ?: ProductUtils.calculateActualDiscount(variantPriceDetails.cPrice, variantPriceDetails.cSalesPrice)
                } else {
                    ""
                }

                binding.incMainViewLayout.tvOriginalPriceDescription.visibility = View.VISIBLE
                binding.incMainViewLayout.tvLastPriceMention.visibility = View.VISIBLE
                val descriptionText = "${getString(R.string.product_original_price)} ${it[0]} $discount"
                val spannedString = SpannableString(descriptionText)
                // indexOf finds the first match, so if the label text contained the price string,
                // the strikethrough would land on the label instead. If the actual price is empty,
                // the index is 0 and the span covers nothing.
                val startIndexOfStrikethrough = descriptionText.indexOf(it[0])
                val endIndexOfStrikethrough = startIndexOfStrikethrough + it[0].length
                spannedString.setSpan(StrikethroughSpan(), startIndexOfStrikethrough, endIndexOfStrikethrough, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.incMainViewLayout.tvOriginalPriceDescription.text = spannedString
                binding.incMainViewLayout.tvLastPriceMention.text = getString(R.string.last_promotion_price_text)
            } ?: kotlin.run {
                // No sales price: show the actual price alone, or hide the price block when there is none
                if (variantPriceDetails.actualPrice != null) {
                    binding.incMainViewLayout.llProductPricesDivider.visibility = View.VISIBLE
                    binding.incMainViewLayout.tvSalesPrice.text = variantPriceDetails.actualPrice
                    binding.incMainViewLayout.tvSalesPrice.setTextColor(ContextCompat.getColor(this, R.color.black))
                    binding.incMainViewLayout.tvOriginalPriceDescription.visibility = View.GONE
                    binding.incMainViewLayout.tvLastPriceMention.visibility = View.GONE
                } else {
                    // With neither price, the whole container is hidden along with the divider.
                    binding.incMainViewLayout.llProductPricesContainer.visibility = View.GONE
                    binding.incMainViewLayout.llProductPricesDivider.visibility = View.GONE
                }
            }
        }
    }
    }
