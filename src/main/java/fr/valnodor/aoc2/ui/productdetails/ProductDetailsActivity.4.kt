package fr.valnodor.aoc2.ui.productdetails

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewTreeObserver
import com.capgemini.permissionmanager.PermissionManager
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate
import fr.valnodor.aoc2.data.productsdetails.local.StockStatus
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.ActivityProductDetailsBinding
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.utils.AnimationUtils
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.StringUtils
import fr.valnodor.aoc2.utils.visibleOrGone

class ProductDetailsActivity : RNBaseActivity<ProductDetailsActivityViewModelImpl>(),
    ViewTreeObserver.OnGlobalLayoutListener,
    ViewTreeObserver.OnScrollChangedListener,
    PermissionManager.OnPermissionListener,
    PermissionManager.OnGoToSettingsListener,
    CustomDialog.OnCustomDialogListener {

    private lateinit var binding: ActivityProductDetailsBinding

    private var isGridShadesViewVisible = false

    private var productMainDetails: LocalProductMainDetails? = null

    private var socialProofMessageWasDisplayed = false

    private fun showGridShadesView(showGridShadesView: Boolean) {
        if (showGridShadesView) {
            binding.llVariantPricesContainer.visibility = View.GONE
            binding.flWhiteToolbarVale.visibility = View.VISIBLE
            binding.incShadesViewLayout.clMainShadeSelectorContainer.visibility = View.VISIBLE
            showToolbarTitleKey()
            setToolbarTitleKey(R.string.header_pages_color_selector_title)
            isGridShadesViewVisible = true
        } else {
            binding.llVariantPricesContainer.visibility = View.VISIBLE
            binding.flWhiteToolbarVale.visibility = View.GONE
            binding.incShadesViewLayout.clMainShadeSelectorContainer.visibility = View.GONE
            hideToolbarTitleKey()
            isGridShadesViewVisible = false
            binding.incMainViewLayout.ssLinearShadeSelector.performSmoothScrollToCurrentSelection()
        }
    }

    private fun updateCTAButtonsVisibilities(productStockStatus: StockStatus) {
        // Every CTA is hidden first so that exactly one set ends up visible per status; any status
        // not listed below (the else branch) leaves all of them hidden.
        binding.cstbAddToBasket.visibility = View.GONE
        binding.incMainViewLayout.btnExpressCo.visibility = View.GONE
        binding.btnSelectStore.visibility = View.GONE
        binding.btnChangeStore.visibility = View.GONE
        binding.btnNotifyMe.visibility = View.GONE
        when (productStockStatus) {
            StockStatus.IN_STOCK -> {
                binding.cstbAddToBasket.visibility = View.VISIBLE
                binding.incMainViewLayout.btnExpressCo.visibility = setBtnExpressCheckOutVisibility()
                binding.cstbAddToBasket.enable(true)
            }
            StockStatus.SHOULD_DEFINE_STORE -> {
                binding.btnSelectStore.visibility = View.VISIBLE
            }
            StockStatus.ON_OTHERS_STOCK -> {
                binding.btnChangeStore.visibility = View.VISIBLE
            }
            StockStatus.OUT_OF_STOCK -> {
                binding.btnNotifyMe.visibility = View.VISIBLE
                binding.btnNotifyMe.isEnabled = true
            }
            else -> {
            }
        }
    }

    private fun setupSocialProofMessage(socialProofMessage: String?) {
        // The flag is set before the null check, so the message is attempted only on the first
        // call; a later call with a non-null message is ignored even if the first one carried
        // null.
        if (!socialProofMessageWasDisplayed) {
            socialProofMessageWasDisplayed = true
            socialProofMessage?.let {
                // FROM_HTML_MODE_LEGACY exists only from API 24; older devices fall back to the
                // single-argument overload, which behaves like legacy mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.incMainViewLayout.socialProofView.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    binding.incMainViewLayout.socialProofView.text = Html.fromHtml(it)
                }
                // Timings are in milliseconds: 400 ms fade in, 400 ms fade out, with 3000 ms in
                // between, so the message stays on screen about 3.8 s in total.
                AnimationUtils.fadeInfadeOutView(
                    binding.incMainViewLayout.socialProofView,
                    400L,
                    400L,
                    3000L
                )
            }
        }
    }

    private fun populateGridShadesTileView(localProductMainDetails: LocalProductMainDetails) {
        binding.incShadesViewLayout.ptvMainProductDetailsTileView.setData(localProductMainDetails, null, false)
    }

    private fun populateViewMainDetails(localProductMainDetails: LocalProductMainDetails, isRedDotActivated: Boolean?) {
        setupSocialProofMessage(localProductMainDetails.socialProof)
        Aoc2Log.d(TAG, "localProductMainDetails: $localProductMainDetails", false)
        // Kept so other callbacks on this activity can reach the last details shown.
        productMainDetails = localProductMainDetails
        populateAddToCartBtn(localProductMainDetails)
        populateMiniTravelSizeSection(localProductMainDetails.travelMiniSizeProductId)
        populateEngravingSection(localProductMainDetails)
        populateGridShadesTileView(localProductMainDetails)
        populateImagesViewPager(viewModel, localProductMainDetails.productDetailsImagesUrls, localProductMainDetails.youtubeVideos)

        binding.incMainViewLayout.tvProductBrand.text = localProductMainDetails.brand
        localProductMainDetails.name?.let {
            binding.incMainViewLayout.tvProductName.text = it
            binding.incMainViewLayout.tvSlidingTitleText.text = it
        }

        binding.incMainViewLayout.tvRedDot.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // Both flags are nullable; only an explicit true on each shows the red dot, and null
        // counts as false.
        if (isRedDotActivated == true && localProductMainDetails.isCExcludedFromPromotion == true) {
            binding.incMainViewLayout.llRedDot.visibility = View.VISIBLE
        } else {
            binding.incMainViewLayout.llRedDot.visibility = View.GONE
        }

        localProductMainDetails.flag?.let {
            if (StringUtils.isFilled(it.text)) {
                binding.incMainViewLayout.tvProductFlag.visibility = View.VISIBLE
                binding.incMainViewLayout.tvProductFlag.text = it.text
                // Color.parseColor throws IllegalArgumentException on a malformed value; the catch
                // keeps a bad market color from crashing the screen. If the text color fails, the
                // background is not applied either.
                try {
                    it.textColorAoc?.let { color ->
                        binding.incMainViewLayout.tvProductFlag.setTextColor(Color.parseColor(color.trim()))
                    }
                    it.backgroundAoc?.let { color ->
                        binding.incMainViewLayout.tvProductFlag.setBackgroundColor(Color.parseColor(color.trim()))
                    }
                } catch (pe: Exception) {
                    Aoc2Log.e(TAG, "Impossible to parse color: ".plus(pe.message))
                }
            }
        }

        populateLongDescriptionView(localProductMainDetails.longDescription)

        val shouldHideRatings = localProductMainDetails.shouldHideRatings
        val reviewsCount = localProductMainDetails.reviewsCount
        populateRatingsView(shouldHideRatings, reviewsCount, localProductMainDetails.averageRating)

        // The activity itself is the listener, so the global layout callback fires once the
        // product name has been measured. Each call to this method registers it again.
        binding.incMainViewLayout.tvProductName.viewTreeObserver.addOnGlobalLayoutListener(this)

        // When the product is not wishlist-able, the icon is hidden but any click listener set
        // earlier stays attached.
        if (localProductMainDetails.isWishListAble) {
            binding.incMainViewLayout.ivAddToWishList.visibility = View.VISIBLE
            binding.incMainViewLayout.ivAddToWishList.setOnClickListener {
                viewModel.onWishlistClicked(
                    WishListItemToUpdate(
                        localProductMainDetails.name,
                        localProductMainDetails.brand,
                        localProductMainDetails.category,
                        localProductMainDetails.defaultVariantId,
                        localProductMainDetails.formattedPrice,
                        localProductMainDetails.salesPrice,
                        localProductMainDetails.currency
                    )
                )
            }
        } else {
            binding.incMainViewLayout.ivAddToWishList.visibility = View.GONE
        }

        binding.incMainViewLayout.ivShareProduct.setOnClickListener {
            // Clicking is disabled at once so repeated taps cannot start several shares; something
            // else has to make the icon clickable again.
            binding.incMainViewLayout.ivShareProduct.isClickable = false
            viewModel.onShareProductIconClicked()
        }

        val productLegalMentionEnable = MarketConfig.isProductLegalMentionEnable()
        binding.incMainViewLayout.tvLegalMentionPdp.visibleOrGone(productLegalMentionEnable)
        // The VAT line needs both the DE market and the legal mention flag; the generic legal
        // mention needs only the flag.
        binding.incMainViewLayout.tvProductVatDescription.visibleOrGone(MarketConfig.isDEMarket() && productLegalMentionEnable)
        val pricePerUnitPdp = localProductMainDetails.formattedPricePerUnit

        // Price per unit is shown only when legal mentions are on, the product is not a set, and a
        // formatted value exists; otherwise it is hidden.
        if (productLegalMentionEnable && !localProductMainDetails.isProductSet && pricePerUnitPdp != null) {
            binding.tvPricePerUnitPdp.text = pricePerUnitPdp
            binding.tvPricePerUnitPdp.visibility = View.VISIBLE
        } else {
            binding.tvPricePerUnitPdp.visibility = View.GONE
        }

        // The listener is set whether or not the red dot is visible; a GONE view receives no
        // clicks, so the dialog only opens when the dot is shown.
        binding.incMainViewLayout.llRedDot.setOnClickListener {
            AlertDialog.Builder(this@ProductDetailsActivity, R.style.Aoc2DialogTheme)
                .setTitle(R.string.red_dot_text)
                .setMessage(R.string.red_dot_alert_description_text)
                .setPositiveButton(R.string.red_dot_alert_button_title_text, null)
                .setCancelable(true)
                .create()
                .show()
        }
    }

    companion object {
        private val TAG = ProductDetailsActivity::class.java.simpleName
    }
}
