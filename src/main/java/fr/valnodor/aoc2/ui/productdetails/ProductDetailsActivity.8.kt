package fr.valnodor.aoc2.ui.productdetails

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.capgemini.permissionmanager.PermissionManager
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.productsdetails.local.VariantPriceDetails
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.CModalInformations
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.ActivityProductDetailsBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.utils.PriceVariationTypes
import fr.valnodor.aoc2.utils.letIfAllNotNull
import fr.valnodor.aoc2.utils.toFormattedPriceWithoutCurrencySymbolAndLocalisation
import java.util.Locale

class ProductDetailsActivity : RNBaseActivity<ProductDetailsActivityViewModelImpl>(),
        ViewTreeObserver.OnScrollChangedListener,
        PermissionManager.OnPermissionListener,
        PermissionManager.OnGoToSettingsListener,
        CustomDialog.OnCustomDialogListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    private lateinit var binding: ActivityProductDetailsBinding
    private var isSpecialBrandToolbar: Boolean = false
    private lateinit var productMainDetails: LocalProductMainDetails

    /////////////////////////////////////PRICE MODALE VIEWS////////////////////////////////////

    private fun onPriceHistoryToggleClick(view: View) {
        // Showing the toolbar after the toggle keeps it visible whichever state the price history
        // view ends in; which toolbar depends on isSpecialBrandToolbar.
        binding.csvModalPriceHistory.toggle()
        if (isSpecialBrandToolbar)
            binding.toolbarSpecialBrand.linearLayoutToolbarContainer.visibility = View.VISIBLE
        else
            binding.toolbar.linearLayoutToolbarContainer.visibility = View.VISIBLE
    }

    private fun onSecondLegalModalLinkClick(informations: CModalInformations, view: View) {
        // No link means the click does nothing.
        informations.secondLegalModalLink?.let {
            viewModel.onModalMentionLegalClicked(it)
        }
    }

    /////////////////////////////////////PRICES////////////////////////////////////
    private fun populateBottomPricesBloc(variantPriceDetails: VariantPriceDetails) {
        // Hide all three price views first so each branch below shows only what it needs; if no
        // branch matches (no omnibus data and no actualPrice), the block stays empty.
        binding.tvVariantOldPrice.visibility = View.GONE
        binding.tvPriceDiscount.visibility = View.GONE
        binding.tvVariantActualPrice.visibility = View.GONE

        when {
            // Omnibus data, when enabled and present, takes precedence over variantPriceDetails,
            // which this branch ignores entirely.
            aoc2SharedPreferences.isOmnibusActivated && productMainDetails.hasModalInformations -> {
                binding.tvVariantActualPrice.visibility = View.VISIBLE
                binding.tvVariantActualPrice.text = productMainDetails.modalSalesPrice
                when {
                    // A NEGATIVE variation is red except for special brands; STANDARD_PROMOTION
                    // below uses the same colors with the condition inverted; any other variation
                    // is black.
                    productMainDetails.variation == PriceVariationTypes.NEGATIVE.type -> {
                        if (!productMainDetails.isSpecialBrand)
                            binding.tvVariantActualPrice.setTextColor(
                                    ContextCompat.getColor(
                                            this,
                                            R.color.primaryRed
                                    )
                            )
                        else
                            binding.tvVariantActualPrice.setTextColor(
                                    ContextCompat.getColor(
                                            this,
                                            R.color.black
                                    )
                            )
                    }
                    productMainDetails.variation == PriceVariationTypes.STANDARD_PROMOTION.type -> {
                        if (productMainDetails.isSpecialBrand)
                            binding.tvVariantActualPrice.setTextColor(
                                    ContextCompat.getColor(
                                            this,
                                            R.color.black
                                    )
                            )
                        else
                            binding.tvVariantActualPrice.setTextColor(
                                    ContextCompat.getColor(
                                            this,
                                            R.color.primaryRed
                                    )
                            )
                    }
                    else -> {
                        // POSITIVE
                        binding.tvVariantActualPrice.setTextColor(
                                ContextCompat.getColor(
                                        this,
                                        R.color.black
                                )
                        )
                    }
                }
                binding.tvVariantOldPrice.visibility = View.VISIBLE
                binding.tvVariantOldPrice.background = null
                // Promotions and positive variations are compared against the standard price;
                // every other variation (NEGATIVE included) is compared against the prior price.
                binding.tvVariantOldPrice.text = if (
                        productMainDetails.variation == PriceVariationTypes.STANDARD_PROMOTION.type ||
                        productMainDetails.variation == PriceVariationTypes.POSITIVE.type)
                    productMainDetails.modalStandardPrice
                else
                    productMainDetails.modalPriorPrice

                // Made visible and red here, then hidden again below unless the variation is
                // NEGATIVE or STANDARD_PROMOTION on a brand that is neither special nor premium.
                binding.tvPriceDiscount.visibility = View.VISIBLE
                binding.tvPriceDiscount.setTextColor(
                        ContextCompat.getColor(
                                this,
                                R.color.primaryRed
                        )
                )
                when {
                    productMainDetails.variation == PriceVariationTypes.NEGATIVE.type -> {
                        if (!productMainDetails.isSpecialBrand &&
                                !productMainDetails.isPremiumBrand
                        ) {
                            binding.tvPriceDiscount.visibility = View.VISIBLE
                            // NEGATIVE takes its discount text from the modal informations, while
                            // STANDARD_PROMOTION takes actualDiscount.
                            binding.tvPriceDiscount.text = productMainDetails.modalInformations.discount
                        } else
                            binding.tvPriceDiscount.visibility = View.GONE
                    }
                    productMainDetails.variation == PriceVariationTypes.STANDARD_PROMOTION.type -> {
                        if (!productMainDetails.isSpecialBrand &&
                                !productMainDetails.isPremiumBrand
                        ) {
                            binding.tvPriceDiscount.visibility = View.VISIBLE
                            binding.tvPriceDiscount.text = productMainDetails.actualDiscount
                        } else
                            binding.tvPriceDiscount.visibility = View.GONE
                    }
                    else -> binding.tvPriceDiscount.visibility = View.GONE
                }
            }
            // Both prices set means a promotion: actualPrice is shown as the old price and
            // salesPrice as the current one.
            variantPriceDetails.actualPrice != null && variantPriceDetails.salesPrice != null -> {
                //Prix previcement une promotion
                binding.tvVariantOldPrice.visibility = View.VISIBLE
                binding.tvVariantOldPrice.text = variantPriceDetails.actualPrice
                binding.tvVariantActualPrice.visibility = View.VISIBLE
                // Special brands never show a discount and keep a black price; premium brands hide
                // the discount but keep the red price.
                if (productMainDetails.isSpecialBrand) {
                    binding.tvPriceDiscount.visibility = View.GONE
                    binding.tvVariantActualPrice.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    R.color.black
                            )
                    )
                } else {
                    if (productMainDetails.isPremiumBrand) {
                        binding.tvPriceDiscount.visibility = View.GONE
                        binding.tvVariantActualPrice.setTextColor(
                                ContextCompat.getColor(
                                        this,
                                        R.color.primaryRed
                                )
                        )
                    } else {
                        binding.tvPriceDiscount.visibility = View.VISIBLE
                        // Stays empty when there is no discountValue and the computation below
                        // does not run, so the discount view is shown with no text.
                        var discountValue = ""
                        variantPriceDetails.discountValue?.let {
                            discountValue = it
                        } ?:
                        run {
                            letIfAllNotNull(
                                    arrayOf(
                                            variantPriceDetails.cPrice,
                                            variantPriceDetails.cSalesPrice
                                    )
                            ) {

                                // Each price is formatted, cut at its first space and given a dot
                                // decimal so it parses as a Double. Example: cPrice 50 and
                                // cSalesPrice 40 give (50 - 40) * 100 / 50 = 20.0. A cPrice of
                                // zero yields Infinity or NaN, since Double division does not
                                // throw.
                                val remise =
                                        (it[0].toFormattedPriceWithoutCurrencySymbolAndLocalisation()
                                                .substringBefore(" ").replace(",", ".").toDouble() -
                                                it[1].toFormattedPriceWithoutCurrencySymbolAndLocalisation()
                                                        .substringBefore(" ").replace(",", ".").toDouble()) * 100 /
                                                it[0].toFormattedPriceWithoutCurrencySymbolAndLocalisation()
                                                        .substringBefore(" ").replace(",", ".").toDouble()


                                // Locale.FRANCE gives a comma decimal, so 20.0 becomes "- 20,0 %".
                                discountValue = java.lang.String.format(
                                        Locale.FRANCE,
                                        "- %.1f%%",
                                        1.0 * remise
                                )
                            }

                        }
                        binding.tvPriceDiscount.text = "$discountValue"
                        binding.tvVariantActualPrice.setTextColor(
                                ContextCompat.getColor(
                                        this,
                                        R.color.primaryRed
                                )
                        )
                    }
                }

                // Set after the brand checks so every path of this branch shows salesPrice as the
                // current price.
                binding.tvVariantActualPrice.text = variantPriceDetails.salesPrice
            }
            // Without a sales price there is no promotion: only actualPrice is shown, in black,
            // and the old price and discount stay hidden.
            variantPriceDetails.actualPrice != null && variantPriceDetails.salesPrice == null -> {
                binding.tvVariantActualPrice.visibility = View.VISIBLE
                binding.tvVariantActualPrice.text = variantPriceDetails.actualPrice
                binding.tvVariantActualPrice.setTextColor(
                        ContextCompat.getColor(
                                this,
                                R.color.black
                        )
                )
            }
        }
        // Runs after every branch, including when no price is shown, since the bottom flags sit
        // over the scroll container regardless.
        addBottomPaddingToMainView()
    }

    private fun addBottomPaddingToMainView() {
        // measuredHeight is read inside a global layout callback, once the flags view has been
        // measured; earlier it may still be 0.
        binding.incMainViewLayout.clBottomPdpFlags.viewTreeObserver.addOnGlobalLayoutListener {
            binding.incMainViewLayout.clBottomPdpFlags.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Bottom padding equal to the flags height keeps the end of the scrolling content from
            // being hidden behind the flags.
            binding.incMainViewLayout.clScrollContainer.setPadding(
                    0,
                    0,
                    0,
                    binding.incMainViewLayout.clBottomPdpFlags.measuredHeight
            )
        }
    }


}
