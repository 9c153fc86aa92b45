package fr.valnodor.aoc2.ui.productdetails

import android.view.ViewTreeObserver
import com.capgemini.permissionmanager.PermissionManager
import fr.valnodor.aoc2.data.basket.local.BasketResponseState
import fr.valnodor.aoc2.databinding.ActivityProductDetailsBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.utils.ShareUtils

class ProductDetailsActivity : RNBaseActivity<ProductDetailsActivityViewModelImpl>(), ViewTreeObserver.OnScrollChangedListener,
    PermissionManager.OnPermissionListener, PermissionManager.OnGoToSettingsListener, CustomDialog.OnCustomDialogListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    private lateinit var binding: ActivityProductDetailsBinding
    private var productToShare: ShareUtils.ProductToShare? = null

    private var isRedDotActivated: Boolean? = null

    // Wires the view model's observable data to the screen updates.
    override fun setObservers() {
        // Observers registered by the base class are set up first.
        super.setObservers()
        this.viewModel.apply {
            localProductAvailability.observe(this@ProductDetailsActivity) {
                displayHomeDeliveryInformation(it.homeDeliveryInformation)
                // Store delivery information is refreshed only while click and collect is enabled.
                // When it is disabled, the store section keeps whatever it showed before.
                if (!aoc2SharedPreferences.isClickAndCollectDisabled()) {
                    displayStoreDeliveryInformation(it.storeDeliveryInformation)
                }

                updateCTAButtonsVisibilities(it.productStockStatus)
            }

            localProductMainDetails.observe(this@ProductDetailsActivity) {
                // The flag is read each time main details arrive, not when it changes. A later
                // change to isRedDotActivated shows only after the next emission.
                populateViewMainDetails(productMainDetail = it, isRedDotActivated)
            }

            localProductSecondaryDetails.observe(this@ProductDetailsActivity) {
                populateVariantsShades(it)
                populateBrandBannerToolbar(it)
            }

            variantIdToAddToBasket.observe(this@ProductDetailsActivity) {
                addVariantToBasket(variantId = it)
            }

            informationList.observe(this@ProductDetailsActivity) {
                populateInformationSection(it)
            }

            shouldShowVariantsMlListSlidingBar.observe(this@ProductDetailsActivity) {
                // The emitted value is not used. Each emission toggles the sliding bar, so two
                // emissions in a row return it to its earlier state.
                toggleVariantsMlListSlidingBar()
            }

            productVariantSectionData.observe(this@ProductDetailsActivity) {
                populateVariantsSection(productVariant = it)
            }
            productVariantsListData.observe(this@ProductDetailsActivity) {
                populateVariantsMlsList(productVariant = it)
            }

            loadingRecommendation().observe(this@ProductDetailsActivity) {
                showLoadingRecommendationIndicator(it)
            }

            recommendations().observe(this@ProductDetailsActivity) {
                populateRecommendations(recommendations = it)
            }

            variantPriceDetails.observe(this@ProductDetailsActivity) {
                // Each price emission updates both price blocs, keeping the top and bottom prices
                // consistent.
                populateBottomPricesBloc(it)
                populateTopPricesBloc(it)
            }

            showGridShadesView.observe(this@ProductDetailsActivity) {
                showGridShadesView(showGridShadesView = it)
            }

            shadesClicked.observe(this@ProductDetailsActivity) {
                updateShadesIndexesAndBottomButtonsStates(shadeIndex = it)
            }

            crossSellBrand.observe(this@ProductDetailsActivity) {
                setCrossSellBackgroundColor(isCrossSellBrand = it)
            }

            observableCurrentVariantId.observe(this@ProductDetailsActivity) {
                variantIdBeingDisplayed(variantId = it)
            }

            // The observer runs only when basketViewModel is non-null at registration time. A
            // basket view model assigned later gets no spinner, express checkout or keyboard
            // observers from this method.
            basketViewModel?.basketResponseState?.observe(this@ProductDetailsActivity) {
                when (it) {
                    BasketResponseState.LOADING -> binding.cstbAddToBasket.showSpinner(isVisible = true, isSuccess = false)

                    BasketResponseState.SUCCESS -> binding.cstbAddToBasket.showSpinner(isVisible = false, isSuccess = true)

                    BasketResponseState.FAILED -> binding.cstbAddToBasket.showSpinner(isVisible = false, isSuccess = false)

                    else -> {

                    }
                }
            }
            basketViewModel?.expressCheckoutButtonState?.observe(this@ProductDetailsActivity) {
                // viewModel.run makes the view model's toggleButtonState the function being
                // called.
                viewModel.run {
                    toggleButtonState(binding.incMainViewLayout.btnExpressCo, it)
                }
            }

            basketViewModel?.showKeyBoard?.observe(this@ProductDetailsActivity){
                showKeyboard(showKeyBoard = it)
            }

            marketingBanner.observe(this@ProductDetailsActivity) { displayMarketingBanner(banner = it) }
            promoBanner.observe(this@ProductDetailsActivity) { displayPromotionBanner(banner = it) }

            productToShare.observe(
                this@ProductDetailsActivity
            ) {
                // Null emissions are ignored, so the previously stored product stays in place. The
                // field is assigned before the share call, which reads it after any permission
                // prompt.
                it?.let { productToShare ->
                    this@ProductDetailsActivity.productToShare = productToShare
                    shareProductWithRequestPermission()
                }
            }


            showBeautyBoardView.observe(this@ProductDetailsActivity) { showBeautyBoardView(show = it) }
            showBeautyBoardLoader.observe(this@ProductDetailsActivity) { showBeautyBoardLoader(show = it) }


        }
    }

}
