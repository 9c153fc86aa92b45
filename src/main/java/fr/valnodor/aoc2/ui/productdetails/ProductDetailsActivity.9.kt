package fr.valnodor.aoc2.ui.productdetails

import android.text.Html
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.capgemini.permissionmanager.PermissionManager
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.productsdetails.local.ProductVariantSectionData
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.ActivityProductDetailsBinding
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.base.decorator.linear.LinearDecorator
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.ui.custom.horizantalviews.CustomTextArrowView
import fr.valnodor.aoc2.utils.CollectionUtils
import fr.valnodor.aoc2.utils.DeviceUtils
import fr.valnodor.aoc2.utils.GlideImageGetter

class ProductDetailsActivity : RNBaseActivity<ProductDetailsActivityViewModelImpl>(),
    ViewTreeObserver.OnScrollChangedListener,
    PermissionManager.OnPermissionListener,
    PermissionManager.OnGoToSettingsListener,
    CustomDialog.OnCustomDialogListener,
    ViewTreeObserver.OnGlobalLayoutListener {
    private lateinit var binding: ActivityProductDetailsBinding

    private lateinit var productMainDetails: LocalProductMainDetails

    private fun populateVariantsSection(productVariantSectionData: ProductVariantSectionData) {
        val variantsCount = productVariantSectionData.variantsCount

        // With one or fewer variants only the single-variant name label is filled. Its text may be
        // set to null when the variant name is missing.
        if (variantsCount > 1) {
            if (productVariantSectionData.variantName != null) {
                binding.incMainViewLayout.llProductVariantContainer.visibility = View.VISIBLE
                binding.incMainViewLayout.llProductPricesContainer.visibility = View.VISIBLE
                // The variant thumbnail reuses the first product image. It is skipped when there
                // are no image URLs, which keeps the [0] access from failing on an empty list.
                if (CollectionUtils.isNotEmpty(productMainDetails.productDetailsImagesUrls)) {
                    binding.incMainViewLayout.pdpIvVariantImage.visibility = View.VISIBLE
                    // Disk caching is turned off for this thumbnail, but the in-memory cache is
                    // still used.
                    Glide.with(this)
                        .load(productMainDetails.productDetailsImagesUrls[0])
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(false)
                        .into(binding.incMainViewLayout.pdpIvVariantImage)
                }
                binding.incMainViewLayout.tvProductVariantNameMultipleVariants.text =
                    productVariantSectionData.variantName

                // The per-unit price is shown only when a value exists and quantity pricing is
                // enabled in preferences. Otherwise the view is set to GONE.
                if (productVariantSectionData.variantPricePerUnit != null && aoc2SharedPreferences.isEnableQuantityPrice()) {
                    binding.incMainViewLayout.tvProductVariantPricePerUnitMultipleVariants.text =
                        productVariantSectionData.variantPricePerUnit
                    binding.incMainViewLayout.tvProductVariantPricePerUnitMultipleVariants.visibility =
                        View.VISIBLE
                    // On the DE market the per-unit price stays hidden even when it is present and
                    // quantity price is enabled. This assignment overrides the VISIBLE set just
                    // above, so the two lines must keep their order.
                    if (MarketConfig.isDEMarket())
                        binding.incMainViewLayout.tvProductVariantPricePerUnitMultipleVariants.visibility =
                            View.GONE
                } else {
                    binding.incMainViewLayout.tvProductVariantPricePerUnitMultipleVariants.visibility =
                        View.GONE
                }
            } else {
                // With several variants but no variant name, the variant row is hidden and the
                // prices stay visible.
                binding.incMainViewLayout.llProductVariantContainer.visibility = View.GONE
                binding.incMainViewLayout.llProductPricesContainer.visibility = View.VISIBLE
            }
        } else {
            binding.incMainViewLayout.tvProductVariantNameSingleVariant.visibility = View.VISIBLE
            binding.incMainViewLayout.tvProductVariantNameSingleVariant.text =
                productVariantSectionData.variantName
        }
    }

    private fun populateVariantsMlsList(productVariantListData: ProductVariantSectionData) {
        val variantsDetails = productVariantListData.variantsDetails
        val variantId = productVariantListData.variantId

        // Showing variants list only when variants count greater than one.
        if (variantsDetails != null && variantsDetails.size > 1) {
            binding.incMainViewLayout.dividerShadeSelector.visibility = View.VISIBLE
            binding.incMainViewLayout.ivProductVariantArrow.setBackgroundResource(R.drawable.ic_arrow_down)
            val layoutParams =
                binding.csvSlidingVariantsMlSelector.layoutParams as ConstraintLayout.LayoutParams
            // The sliding selector is given half the screen height in pixels. For example, on a
            // 2000 px screen it becomes 1000 px tall.
            layoutParams.height = DeviceUtils.getDeviceScreenHeightInPx(this) / 2
            binding.csvSlidingVariantsMlSelector.layoutParams = layoutParams
            // -1 when the current variant is not in the list
            var selectedVariantId = -1
            for (i in variantsDetails.indices) {
                if (variantsDetails[i].variantId == variantId) {
                    selectedVariantId = i
                    break
                }
            }
            val variantsDetailsAdapter = VariantsDetailsMlAdapter(
                variantsDetails,
                selectedVariantId,
                this.viewModel as OnVariantItemClickListener,
                productMainDetails.isPremiumBrand(),
                productMainDetails.isSpecialBrand(),
                (this.viewModel as ProductDetailsActivityViewModelImpl).getVariantsInfo()
            )
            binding.rvVariantsDetails.layoutManager = LinearLayoutManager(this)
            // Each call adds another decoration to the same RecyclerView, so running this method
            // more than once stacks the item spacing.
            binding.rvVariantsDetails.addItemDecoration(LinearDecorator(this))
            binding.rvVariantsDetails.adapter = variantsDetailsAdapter
            // A position of -1 is passed through here unchanged when no variant matched.
            binding.rvVariantsDetails.scrollToPosition(selectedVariantId)

            // Adding click listener to allow user to select variant.
            binding.incMainViewLayout.llProductVariantContainer.setOnClickListener(this.viewModel)
        }
    }

    private fun populateMiniTravelSizeSection(travelMiniSizeProductId: String?) {
        // displaying the Mini Travel size selector only if it has Mini travel size products.
        if (travelMiniSizeProductId != null) {
            // The container is cleared before the divider is added, so repeated calls leave
            // exactly one divider.
            binding.incMainViewLayout.llProductTravelMiniSizeContainer.removeAllViews()
            binding.incMainViewLayout.llProductTravelMiniSizeContainer.addView(drawDivider(), 0)
            binding.incMainViewLayout.llProductTravelMiniSizeContainer.visibility = View.VISIBLE
            binding.incMainViewLayout.llProductTravelMiniSizeContainer.setOnClickListener(viewModel)
        }
    }

    private fun populateEngravingSection(localProductMainDetails: LocalProductMainDetails) {
        val areEngravingOptionsAvailable = localProductMainDetails.areEngravingOptionsAvailable()
        // Engraving is shown only when the product offers options and the app-level switch is
        // enabled. In every other case the section is set to GONE.
        if (areEngravingOptionsAvailable && aoc2SharedPreferences.isEngravingEnabledInApp()) {
            // The container is cleared before a new CustomTextArrowView is added, so repeated
            // calls do not stack buttons.
            binding.incMainViewLayout.llProductEngravingOptionsContainer.removeAllViews()
            val engravingOptionsView = CustomTextArrowView(this)
            engravingOptionsView.setTitle(resources.getString(R.string.engraving_pdp_button))
            binding.incMainViewLayout.llProductEngravingOptionsDivider.visibility = View.VISIBLE
            binding.incMainViewLayout.llProductEngravingOptionsContainer.addView(
                engravingOptionsView
            )
            binding.incMainViewLayout.llProductEngravingOptionsContainer.visibility = View.VISIBLE
            binding.incMainViewLayout.llProductEngravingOptionsContainer.setOnClickListener(
                viewModel
            )
        } else {
            binding.incMainViewLayout.llProductEngravingOptionsContainer.visibility = View.GONE
        }
    }

    /**
     * Toggles the sliding selector of the variants MLs.
     */
    private fun toggleVariantsMlListSlidingBar() {
        binding.csvSlidingVariantsMlSelector.toggle()
    }

    /**
     * Shows the product long description as HTML without its style blocks,
     * or hides the description section when there is none.
     */
    private fun populateLongDescriptionView(longDescription: String?) {
        if (longDescription != null) {
            binding.incMainViewLayout.clDescriptionContainer.visibility = View.VISIBLE
            // Style blocks are stripped first so their CSS text is not rendered as visible
            // description. Each "<p>" becomes "<br>" and each "</p>" is dropped, so paragraphs
            // become line breaks. For example, "<p>A</p><p>B</p>" becomes "<br>A<br>B". The trim()
            // then removes the leading blank line this produces.
            binding.incMainViewLayout.tvLongDescriptionText.text = Html.fromHtml(
                longDescription.replace("<style+.*?>.*</style>".toRegex(), "")
                    .replace("<p>", "<br>").replace("</p>", ""),
                GlideImageGetter(this, binding.incMainViewLayout.tvLongDescriptionText),
                null
            ).trim()
        } else {
            binding.incMainViewLayout.clDescriptionContainer.visibility = View.GONE
        }
    }
}
