package fr.valnodor.aoc2.ui.productdetails

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.capgemini.permissionmanager.PermissionManager
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.ActivityProductDetailsBinding
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.utils.DeviceUtils
import fr.valnodor.aoc2.utils.PriceVariationTypes
import fr.valnodor.aoc2.utils.visibleOrGone

class ProductDetailsActivity : RNBaseActivity<ProductDetailsActivityViewModelImpl>(),
    ViewTreeObserver.OnScrollChangedListener,
    PermissionManager.OnPermissionListener,
    PermissionManager.OnGoToSettingsListener,
    CustomDialog.OnCustomDialogListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    companion object

    private lateinit var binding: ActivityProductDetailsBinding

    private var isSpecialBrandToolbar: Boolean = false

    // Opens the price history modal and hides the matching toolbar
    private fun onTopPricesBlocClicked(activity: ProductDetailsActivity, view: View) {
        activity.binding.csvModalPriceHistory.toggle()
        // Only the toolbar currently in use is hidden, based on isSpecialBrandToolbar.
        if (activity.isSpecialBrandToolbar) {
            activity.binding.toolbarSpecialBrand.linearLayoutToolbarContainer.visibility =
                View.GONE
        } else {
            activity.binding.toolbar.linearLayoutToolbarContainer.visibility = View.GONE
        }
    }

    private fun fillPriceHistoryModal(localProductMainDetails: LocalProductMainDetails) {
        val layoutParams =
            binding.csvModalPriceHistory.layoutParams as ConstraintLayout.LayoutParams
        // The modal is set to the full screen height in pixels so that it covers the whole page
        // when opened.
        layoutParams.height = DeviceUtils.getDeviceScreenHeightInPx(this)
        binding.csvModalPriceHistory.layoutParams = layoutParams

        val activity = this
        // Closing restores whichever toolbar onTopPricesBlocClicked hid; both must check
        // isSpecialBrandToolbar the same way.
        binding.incCsvModalPriceHistory.ivCloseModal.setOnClickListener {
            toggleSearchTopPrices()
            if (activity.isSpecialBrandToolbar) {
                activity.binding.toolbarSpecialBrand.linearLayoutToolbarContainer.visibility =
                    View.VISIBLE
            } else {
                activity.binding.toolbar.linearLayoutToolbarContainer.visibility = View.VISIBLE
            }
        }

        // salesPrice only decides visibility, and the shown text comes from modalSalesPrice; a
        // null salesPrice leaves the view untouched.
        localProductMainDetails.modalInformations.salesPrice?.let {
            binding.incCsvModalPriceHistory.modalTvActualPrice.visibility = View.VISIBLE
            binding.incCsvModalPriceHistory.modalTvActualPrice.text =
                localProductMainDetails.modalSalesPrice
            // Black means an unchanged or higher price, or a special brand; any other variation
            // shows the actual price in red.
            if (localProductMainDetails.isSpecialBrand || PriceVariationTypes.POSITIVE.type == localProductMainDetails.variation || PriceVariationTypes.NO_VARIATION.type == localProductMainDetails.variation) {
                binding.incCsvModalPriceHistory.modalTvActualPrice.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.black
                    )
                )
            } else {
                binding.incCsvModalPriceHistory.modalTvActualPrice.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.redButton
                    )
                )
            }
        }

        // The trailing "?: run" is reached when priorPrice is null, and also when the let block
        // yields null, so the view may be hidden right after being shown.
        localProductMainDetails.modalInformations.priorPrice?.let {
            binding.incCsvModalPriceHistory.modalTvPriorPriceValue.visibility = View.VISIBLE
            binding.incCsvModalPriceHistory.modalTvPriorPriceValue.text =
                localProductMainDetails.modalPriorPrice
        }

            ?: run { binding.incCsvModalPriceHistory.modalTvPriorPriceValue.visibility = View.GONE }

        // Unlike the other blocks, a null standardPrice leaves these views as they were, so state
        // from an earlier bind can remain visible.
        localProductMainDetails.modalInformations.standardPrice?.let {
            binding.incCsvModalPriceHistory.modalTvOriginalPriceValue.visibility = View.VISIBLE
            binding.incCsvModalPriceHistory.modalTvOriginalPriceValue.text =  localProductMainDetails.modalStandardPrice

            if(localProductMainDetails.variation == PriceVariationTypes.STANDARD_PROMOTION.type ) {

                // A standard-promotion standard brand with a known discount moves the second legal
                // mention icon from the value onto the discount text, so only one of the two
                // carries it.
                if(localProductMainDetails.isStandardBrand && localProductMainDetails.actualDiscount != null) {
                    binding.incCsvModalPriceHistory.modalTvOriginalPriceDiscount.visibility = View.VISIBLE
                    binding.incCsvModalPriceHistory.modalTvOriginalPriceDiscount.text =  localProductMainDetails.actualDiscount
                    binding.incCsvModalPriceHistory.modalTvOriginalPriceDiscount.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.iv_second_legal_mention, 0
                    )
                    binding.incCsvModalPriceHistory.modalTvOriginalPriceValue.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0
                    )
                } else {
                    binding.incCsvModalPriceHistory.modalTvOriginalPriceValue.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.iv_second_legal_mention, 0
                    )
                    binding.incCsvModalPriceHistory.modalTvOriginalPriceDiscount.visibility = View.GONE
                }

            } else {
                // Outside a standard promotion the original price carries the third legal mention
                // icon instead of the second.
                binding.incCsvModalPriceHistory.modalTvOriginalPriceDiscount.visibility = View.GONE
                binding.incCsvModalPriceHistory.modalTvOriginalPriceValue.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.iv_third_legal_mention, 0
                )
            }
        }

        localProductMainDetails.modalInformations.lowerPriceTextMention?.let {
            binding.incCsvModalPriceHistory.modalTvPriorPriceDescription.visibility = View.VISIBLE
            binding.incCsvModalPriceHistory.modalTvPriorPriceDescription.text = it
        }

            ?: run { binding.incCsvModalPriceHistory.modalTvPriorPriceDescription.visibility = View.GONE }

        localProductMainDetails.modalInformations.discount?.let {
            // The discount is shown only for a negative variation on a standard brand, yet the
            // text below is set for any standard brand whose variation is neither positive nor
            // unchanged.
            binding.incCsvModalPriceHistory.modalTvPriorPriceDiscount.visibleOrGone(if(PriceVariationTypes.NEGATIVE.type == localProductMainDetails.variation && localProductMainDetails.isStandardBrand) true else false)
            if (localProductMainDetails.isStandardBrand && PriceVariationTypes.POSITIVE.type != localProductMainDetails.variation && PriceVariationTypes.NO_VARIATION.type != localProductMainDetails.variation) {
                binding.incCsvModalPriceHistory.modalTvPriorPriceDiscount.text =
                    it
                // When the discount text is filled, the prior price value loses its legal mention
                // icon; otherwise it carries the second one.
                binding.incCsvModalPriceHistory.modalTvPriorPriceValue.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0
                )
            } else {
                binding.incCsvModalPriceHistory.modalTvPriorPriceValue.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.iv_second_legal_mention, 0
                )
            }
        }

            ?: run { binding.incCsvModalPriceHistory.modalTvPriorPriceDiscount.visibility = View.GONE }

        localProductMainDetails.modalInformations.orignalPriceTextMention?.let {
            binding.incCsvModalPriceHistory.modalTvOriginalPriceDescription.visibility =
                View.VISIBLE
            // Standard promotions replace the server mention with a fixed string, so the value of
            // orignalPriceTextMention only decides whether the row is shown.
            if (localProductMainDetails.variation == PriceVariationTypes.STANDARD_PROMOTION.type) {
                binding.incCsvModalPriceHistory.modalTvOriginalPriceDescription.text =
                    resources.getString(R.string.last_lower_price_for_30_days_omnibus_v2)
            } else {
                binding.incCsvModalPriceHistory.modalTvOriginalPriceDescription.text = it
            }
        }

            ?: run {
                binding.incCsvModalPriceHistory.modalTvOriginalPriceDescription.visibility =
                    View.GONE
            }

        // The legal mention link is hidden for standard promotions even when secondLegalModalText
        // is present.
        localProductMainDetails.modalInformations.secondLegalModalText?.let {
            if (localProductMainDetails.variation != PriceVariationTypes.STANDARD_PROMOTION.type) {
                binding.incCsvModalPriceHistory.modalTvLegalMentionLink.visibility = View.VISIBLE
                val content = SpannableString(it)
                // The underline spans the whole text, from 0 to its full length, so the text reads
                // as a link.
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                binding.incCsvModalPriceHistory.modalTvLegalMentionLink.text = content
                binding.incCsvModalPriceHistory.modalTvLegalMentionLink.setOnClickListener {
                    // A new bottom sheet is created on every tap; the dialog is attached after
                    // show() is called, which is fine because show() only commits the fragment
                    // transaction asynchronously.
                    val bottomSheet =
                        CustomModalBottomSheetDialogFragment()
                    bottomSheet.show(
                        supportFragmentManager,
                        "MyCustomModalBottomSheetFragment"
                    )
                    val customDialog =
                        CustomDialog(
                            localProductMainDetails.modalInformations,
                            this,
                            this,
                            null
                        )
                    bottomSheet.customDialog = customDialog
                }
            } else {
                binding.incCsvModalPriceHistory.modalTvLegalMentionLink.visibility = View.GONE
            }
        }

            ?: binding.incCsvModalPriceHistory.modalTvLegalMentionLink.run {
                visibility =
                    View.GONE
            }

        localProductMainDetails.modalInformations.legalMentionOne?.let {
            binding.incCsvModalPriceHistory.tvLegalMentionOne.visibility = View.VISIBLE
            binding.incCsvModalPriceHistory.tvLegalMentionOne.text = it
        }

            ?: run { binding.incCsvModalPriceHistory.tvLegalMentionOne.visibility = View.GONE }

        localProductMainDetails.modalInformations.legalMentionTwo?.let {
            binding.incCsvModalPriceHistory.tvLegalMentionTwo.visibility = View.VISIBLE
            binding.incCsvModalPriceHistory.tvLegalMentionTwo.text = it
        }

            ?: run { binding.incCsvModalPriceHistory.tvLegalMentionTwo.visibility = View.GONE }

        localProductMainDetails.modalInformations.legalMentionThree?.let {
            binding.incCsvModalPriceHistory.tvLegalMentionThree.visibility = View.VISIBLE
            binding.incCsvModalPriceHistory.tvLegalMentionThree.text = it
        }

            ?: run { binding.incCsvModalPriceHistory.tvLegalMentionThree.visibility = View.GONE }

        // The DE legal mentions block depends on market config alone, not on any product data.
        binding.incCsvModalPriceHistory.modalDETvLegalMentions.visibleOrGone(MarketConfig.isProductLegalMentionEnable())

        // Price per unit appears only on the DE market and is never hidden here, so it relies on
        // the layout's default visibility.
        if (MarketConfig.isDEMarket() && localProductMainDetails.formattedPricePerUnit != null) {
            binding.incCsvModalPriceHistory.modalPricePerUnit.visibility = View.VISIBLE
            binding.incCsvModalPriceHistory.modalPricePerUnit.text =
                localProductMainDetails.formattedPricePerUnit
        }
    }

}
