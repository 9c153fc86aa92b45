package fr.valnodor.aoc2.ui.productdetails

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.capgemini.permissionmanager.PermissionManager
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.productsdetails.local.LocalProductSecondaryDetails
import fr.valnodor.aoc2.data.productsdetails.local.OtherInformationSection
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.ActivityProductDetailsBinding
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.ui.custom.horizantalviews.CustomTextArrowView
import fr.valnodor.aoc2.ui.custom.horizantalviews.CustomTextRatingView
import fr.valnodor.aoc2.ui.custom.horizantalviews.InformationSectionType
import fr.valnodor.aoc2.ui.custom.shadeselector.ShadeItem
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.StringData
import fr.valnodor.aoc2.utils.SystemUtils

class ProductDetailsActivity : RNBaseActivity<ProductDetailsActivityViewModelImpl>(),
    ViewTreeObserver.OnScrollChangedListener, PermissionManager.OnPermissionListener,
    PermissionManager.OnGoToSettingsListener, CustomDialog.OnCustomDialogListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        private val TAG = ProductDetailsActivity::class.java.simpleName
    }

    private lateinit var binding: ActivityProductDetailsBinding

    private var isSpecialBrandToolbar = false

    private lateinit var origin: String

    private var shouldSlideTitle: Boolean = true

    /**
     * Returns a visibility constant rather than setting it. The button is hidden when express
     * checkout is disabled, or in the QA market when the product has no price.
     */
    private fun setBtnExpressCheckOutVisibility(): Int {

        val productMainDetails: LocalProductMainDetails? = viewModel.localProductMainDetails.value
        val productPrice: Double? = productMainDetails?.priceValue

        return if (viewModel.isExpressCheckoutEnabled()) {
            if (MarketConfig.isQAMarket() && null == productPrice) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else {
            View.GONE
        }
    }

    private fun populateAddToCartBtn(localProductMainDetails: LocalProductMainDetails) {

        // Brand-specific add-to-basket button color
        when (localProductMainDetails.brandId) {
            "CHANE" -> {             binding.cstbAddToBasket.setButtonColor(R.color.black_material_button_states_colors)

            }
        }
    }

    private fun populateBrandBannerToolbar(localProductSecondaryDetails: LocalProductSecondaryDetails) {

        // A brand logo switches the screen to the special brand toolbar. The content is pushed
        // below the toolbar by its height, and title sliding is turned off. Without a logo, the
        // standard toolbar is used and sliding is turned back on.
        localProductSecondaryDetails.brandApplicationLogo?.let { brandApplicationLogo ->

            shouldSlideTitle = false

            var clConstraintLayoutParams = binding.incMainViewLayout.clMainProductDetailsContainer.layoutParams

            // The cast assumes the container sits in a ConstraintLayout. Any other parent type
            // throws ClassCastException.
            clConstraintLayoutParams = (clConstraintLayoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = resources.getDimensionPixelSize(R.dimen.custom_toolbar_size)
                leftMargin = 0
                rightMargin = 0
            }

            // The params are reassigned so the margin change triggers a relayout.
            binding.incMainViewLayout.clMainProductDetailsContainer.layoutParams = clConstraintLayoutParams

            // Set before showToolbarLogo, which may read this flag.
            isSpecialBrandToolbar = true

            binding.toolbarSpecialBrand.linearLayoutToolbarContainer.visibility = View.VISIBLE
            binding.toolbar.linearLayoutToolbarContainer.visibility = View.GONE

            showToolbarLogo()

            Glide.with(this)
                .load(localProductSecondaryDetails.brandApplicationLogo)
                .into(binding.toolbarSpecialBrand.toolbarLogoBlack)

        } ?: run {

            shouldSlideTitle = true

            binding.toolbarSpecialBrand.linearLayoutToolbarContainer.visibility = View.GONE
            binding.toolbar.linearLayoutToolbarContainer.visibility = View.VISIBLE
        }
    }

    private fun populateInformationSection(otherInformationSections: List<OtherInformationSection>) {

        // The container is cleared first so that repeated calls rebuild the list instead of
        // appending duplicate sections.
        if (binding.incMainViewLayout.llOtherInformationContainer.childCount > 0) {
            binding.incMainViewLayout.llOtherInformationContainer.removeAllViews()
        }

        for (i in otherInformationSections.indices) {

            when (otherInformationSections[i].sectionType) {

                InformationSectionType.TEXT_ARROW -> {

                    val customTextArrowView = CustomTextArrowView(this)

                    // For TEXT_ARROW, sectionTitle is a string resource name resolved at runtime.
                    // TEXT_RATING passes it through as-is.
                    customTextArrowView.setTitle(
                        StringData(
                            SystemUtils.getStringResByName(
                                this,
                                otherInformationSections[i].sectionTitle
                            )
                        ).toString(this)
                    )
                    customTextArrowView.setOnClickListener(viewModel)
                    // The tag holds the section's index in otherInformationSections, which lets
                    // the shared click listener (the view model) tell which section was tapped.
                    customTextArrowView.tag = i
                    binding.incMainViewLayout.llOtherInformationContainer.addView(customTextArrowView)
                }

                InformationSectionType.TEXT_RATING -> {

                    val customTextRatingView = CustomTextRatingView(this)
                    customTextRatingView.setTitle(otherInformationSections[i].sectionTitle)
                    customTextRatingView.setOnClickListener(viewModel)
                    customTextRatingView.tag = i
                    binding.incMainViewLayout.llOtherInformationContainer.addView(customTextRatingView)
                }
            }
            // Dividers go only between sections, never after the last one: 3 sections produce 5
            // children (view, divider, view, divider, view).
            if (i != otherInformationSections.size - 1) {
                binding.incMainViewLayout.llOtherInformationContainer.addView(drawDivider())
            }
        }
    }

    private fun setCrossSellBackgroundColor(isCrossSellBrand: Boolean) {
        // White for cross-sell brands, otherwise the theme's backgroundColor.
        @ColorInt var color: Int
        if (isCrossSellBrand) {
            color = Color.WHITE
            binding.clMain.setBackgroundColor(color)
        } else {
            color = ContextCompat.getColor(this, R.color.backgroundColor)
            binding.clMain.setBackgroundColor(color)
        }
    }

    /**
     * A null variant id shows the empty heart. Otherwise the heart reflects the wishlist state of
     * that id. The early return skips the empty-heart fallback.
     */
    private fun variantIdBeingDisplayed(variantIdBeingDisplayed: String?) {

        variantIdBeingDisplayed?.let {

            val isInWishList: Boolean = wishListViewModel.isInWishList(it)

            binding.incMainViewLayout.ivAddToWishList.setImageResource(
                if (isInWishList) R.drawable.ic_wishlist_heart_filled
                else R.drawable.ic_wishlist_heart_empty
            )

            return
        }

        binding.incMainViewLayout.ivAddToWishList.setImageResource(R.drawable.ic_wishlist_heart_empty)


    }

    private fun drawDivider(): View {
        val separator = View(this)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimension(R.dimen.separator_thickness).toInt()
        )
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.margin_normal_x2)
        params.setMargins(horizontalMargin, 0, horizontalMargin, 0)
        separator.layoutParams = params
        separator.setBackgroundColor(ContextCompat.getColor(this, R.color.separator_color))
        return separator
    }

    private fun addVariantToBasket(variantId: String) {
        Aoc2Log.d(TAG, "addVariantToBasket, VariantId : $variantId")

        // With no basket view model, nothing is added and nothing is reported. The current main
        // and secondary details, which may be null, are sent along with origin. Origin must be
        // initialised before this call, or it throws UninitializedPropertyAccessException.
        basketViewModel?.addProductToBasket(
            variantId,
            viewModel.localProductMainDetails.value,
            viewModel.localProductSecondaryDetails.value,
            origin
        )
    }


    private fun populateRatingsView(
        shouldHideRating: Boolean,
        ratingsCountValue: Int,
        averageRating: Float?
    ) {

        // Ratings are shown only when not hidden and the average is non-null and non-zero. The
        // count text additionally needs at least one rating, so stars can appear without a count.
        if (!shouldHideRating
            && null != averageRating
            && 0f != averageRating
        ) {

            if (ratingsCountValue > 0) {
                binding.incMainViewLayout.tvRatingsCount.visibility = View.VISIBLE

                // The placeholder key must match the token in the products_pdp_reviews_count
                // string. The count is also passed as the quantity, presumably for plural
                // selection.
                val placeholderMap: HashMap<String, String> = HashMap()
                placeholderMap.put("{{count}}", ratingsCountValue.toString())
                val stringRes = StringData(
                    R.string.products_pdp_reviews_count,
                    placeholderMap, ratingsCountValue
                )

                binding.incMainViewLayout.tvRatingsCount.text = stringRes.toString(this)

                // The underline flag is OR-ed into the existing flags, so any flags already set on
                // the view are kept.
                binding.incMainViewLayout.tvRatingsCount.paintFlags =

                    (Paint.UNDERLINE_TEXT_FLAG or binding.incMainViewLayout.tvRatingsCount.paintFlags)
            }

            binding.incMainViewLayout.srbRatingStarsView.rating = averageRating
            binding.incMainViewLayout.srbRatingStarsView.visibility = View.VISIBLE

            binding.incMainViewLayout.llRatingsContainer.visibility = View.VISIBLE
        } else {
            binding.incMainViewLayout.srbRatingStarsView.visibility = View.GONE
            binding.incMainViewLayout.tvRatingsCount.visibility = View.GONE
            binding.incMainViewLayout.llRatingsContainer.visibility = View.GONE
        }
    }

    private fun populateVariantsShades(productSecondaryDetails: LocalProductSecondaryDetails) {

        Aoc2Log.d(TAG, "productSecondaryDetails: $productSecondaryDetails", false)

        val variantsShades: List<ShadeItem>? = productSecondaryDetails.variantsShades

        // Shades are shown only when there are at least two. A single shade or a null list hides
        // both selectors, so the isNotEmpty check below always holds inside this branch.
        if (null != variantsShades && variantsShades.size > 1) {

            binding.incMainViewLayout.ivProductVariantArrow.setBackgroundResource(R.drawable.ic_right_arrow_angle)

            binding.incMainViewLayout.tvShowAllShadesText.text =
                resources.getString(R.string.products_pdp_colorSelector_length)

            // Stays -1 when the displayed variantId matches no shade, and
            // updateShadesSelectedIndexes then leaves both selectors unchanged. If several shades
            // share the id, the last match wins.
            var selectedShadeIndex = -1

            for (i in variantsShades.indices) {
                if (variantsShades[i].id == productSecondaryDetails.variantId) {
                    selectedShadeIndex = i
                }
            }

            if (variantsShades.isNotEmpty()) {

                binding.incMainViewLayout.ssLinearShadeSelector.setShades(variantsShades)
                binding.incShadesViewLayout.ssGridShadeSelector.setShades(variantsShades)

                binding.incMainViewLayout.ssLinearShadeSelector.setShadeSelectorAdapterListener(
                    viewModel
                )
                binding.incShadesViewLayout.ssGridShadeSelector.setShadeSelectorAdapterListener(
                    viewModel
                )

                binding.incMainViewLayout.ssLinearShadeSelector.visibility = View.VISIBLE
                binding.incShadesViewLayout.ssGridShadeSelector.visibility = View.VISIBLE

                binding.incMainViewLayout.llProductVariantContainer.setOnClickListener(viewModel)
            }

            updateShadesSelectedIndexes(selectedShadeIndex)

        } else {

            binding.incMainViewLayout.ssLinearShadeSelector.visibility = View.GONE
            binding.incShadesViewLayout.ssGridShadeSelector.visibility = View.GONE
        }
    }

    private fun updateShadesIndexesAndBottomButtonsStates(selectedIndex: Int) {

        // Both bottom buttons are disabled while a new shade is selected, before the selectors are
        // updated.
        binding.cstbAddToBasket.enable(false)
        binding.btnNotifyMe.isEnabled = false

        updateShadesSelectedIndexes(selectedIndex)
    }

    private fun updateShadesSelectedIndexes(selectedIndex: Int) {

        // -1 means no shade is selected, so the selectors keep their current selection.
        if (selectedIndex != -1) {

            binding.incMainViewLayout.ssLinearShadeSelector.setSelectedShadeByIndex(
                selectedIndex
            )
            binding.incShadesViewLayout.ssGridShadeSelector.setSelectedShadeByIndex(
                selectedIndex
            )
        }
    }

}
