/*
 * Fills the product set screen from the view model's LiveData: first the set's main details, then
 * one tile per look as each look arrives. productSetLookViews links each look's variant id to its
 * tile, so a shade change can swap a tile's content and a wishlist change can refresh a single
 * tile. showGridShadesView swaps the shade grid's buttons with the add-to-basket button, and the
 * basket response state drives that button's spinner. Back is handed to the view model.
 */
package fr.valnodor.aoc2.ui.productdetails.productset

import android.os.Bundle
import android.text.Html
import android.view.View
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.local.BasketResponseState
import fr.valnodor.aoc2.data.network.wishlist.WishListVariantChangeData
import fr.valnodor.aoc2.data.productsdetails.local.LocalFullProductDetails
import fr.valnodor.aoc2.data.productsetlook.local.LocalProductSetLook
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.ActivityProductSetBinding
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivity
import fr.valnodor.aoc2.ui.custom.productset.CustomProductSetLook
import fr.valnodor.aoc2.ui.productdetails.PAGER2_OFFSCREEN_PAGE_LIMIT
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsCarouselItemType
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsImagesPager2Adapter
import fr.valnodor.aoc2.utils.StringData
import fr.valnodor.aoc2.utils.visibleOrGone
import org.koin.android.compat.ViewModelCompat

/**
 * Product set ("look") screen: the set's images, name and prices, then one tile per product of
 * the set. A tile's choose button opens the shade grid, where another shade can be validated; the
 * bottom button adds every product of the set to the basket.
 */
class ProductSetActivity : BaseWithToolbarActivity<ProductSetActivityViewModelImpl>() {

    private lateinit var binding: ActivityProductSetBinding
    /**
     * Keyed by variantLookId, which may be null; its size is the product count shown, so two looks
     * with the same id count once while both tiles stay in the layout.
     */
    private val productSetLookViews = mutableMapOf<String?, CustomProductSetLook>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductSetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelCompat.getViewModel(this, ProductSetActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        // Exposes the view model to the layout's data binding expressions.
        binding.viewModel = viewModel

        binding.cstbAddToBasket.setOnClickListener { viewModel.onAddProductToBasketClicked() }
        binding.cstbValidateNewVariant.setOnClickListener { viewModel.onValidateNewProductSetLookVariantClicked() }
        binding.btnProductSetNotifyMe.setOnClickListener { viewModel.onNotifyMeProductSetLookClicked() }

        setObservers()
        viewReady(params)
    }

    override fun setObservers() {
        super.setObservers()
        viewModel.productFullDetails.observe(this) { populateMainDetails(it) }
        viewModel.productSetLook.observe(this) { addProductSetLook(it) }
        viewModel.shouldShowProductSetLookLoader.observe(this) {
            binding.pgLoadingProductSetLooks.visibleOrGone(it)
        }
        viewModel.multipleVariantsToAddToBasket.observe(this) {
            // The chosen variants go to the basket view model; when there is none, nothing is
            // added.
            basketViewModel?.addMultipleProductsToBasket(it)
        }
        viewModel.productSetLookDetails.observe(this) { productMainDetails ->
            binding.includedProductSetSelector.ptvMainProductDetailsTileView.setData(productMainDetails, null, false)
            // A product without shades leaves the grid as it was. Otherwise the current variant is
            // selected, e.g. shades [A, B, C] with variantId B select index 1; no match leaves the
            // selection unchanged.
            productMainDetails.variantsShades?.let { shades ->
                binding.includedProductSetSelector.ssGridShadeSelector.setShades(shades)
                binding.includedProductSetSelector.ssGridShadeSelector.setShadeSelectorAdapterListener(viewModel)
                val selectedIndex = shades.indexOfFirst { it.id == productMainDetails.variantId }
                if (selectedIndex != -1) {
                    binding.includedProductSetSelector.ssGridShadeSelector.setSelectedShadeByIndex(selectedIndex)
                }
            }
        }
        viewModel.showGridShadesView.observe(this) { show -> showGridShadesView(show) }
        viewModel.shadesClicked.observe(this) {
            binding.includedProductSetSelector.ssGridShadeSelector.setSelectedShadeByIndex(it)
        }
        // An available shade shows the validate button and hides notify-me; an unavailable one
        // does the reverse.
        viewModel.updatedChooseShadeState.observe(this) { available ->
            binding.cstbValidateNewVariant.visibleOrGone(available)
            binding.btnProductSetNotifyMe.visibleOrGone(!available)
        }
        viewModel.updatedTileViewProductSetLook.observe(this) { look ->
            look.localProductMainDetails?.let {
                binding.includedProductSetSelector.ptvMainProductDetailsTileView.setData(it, null, false)
            }
        }
        // The tile registered under the previous variant id is taken out, refilled with the new
        // look and registered again under the new id (e.g. v1 becomes v2), so later wishlist
        // updates find it. With no previous id, or no tile under it, nothing is refilled; the grid
        // closes either way.
        viewModel.updatedMainViewProductSetLook.observe(this) { look ->
            viewModel.lastKnownByViewProductSetLookVariantId.value?.let { previousVariantId ->
                productSetLookViews.remove(previousVariantId)?.let { view ->
                    view.populate(look, viewModel, viewModel)
                    view.inWishList(wishListViewModel.isInWishList(look.variantLookId))
                    productSetLookViews[look.variantLookId] = view
                }
            }
            showGridShadesView(false)
        }
        viewModel.crossSellBrand.observe(this) { isCrossSellBrand ->
            binding.clProductSetMain.setBackgroundColor(
                if (isCrossSellBrand) getColor(R.color.white) else getColor(R.color.backgroundColor)
            )
        }
        basketViewModel?.basketResponseState?.observe(this) {
            // LOADING shows the spinner; SUCCESS and FAILED hide it and differ only in the second
            // argument; other states leave the button alone.
            when (it) {
                BasketResponseState.LOADING -> binding.cstbAddToBasket.showSpinner(true, false)
                BasketResponseState.SUCCESS -> binding.cstbAddToBasket.showSpinner(false, true)
                BasketResponseState.FAILED -> binding.cstbAddToBasket.showSpinner(false, false)
                else -> {}
            }
        }
    }

    private fun populateMainDetails(localFullProductDetails: LocalFullProductDetails) {
        // Without main details the method leaves every view untouched.
        val mainDetails: LocalProductMainDetails = localFullProductDetails.localProductMainDetails ?: return
        binding.tvProductSetBrand.text = mainDetails.brand
        binding.tvProductSetName.text = mainDetails.name
        binding.tvSlidingTitleText.text = mainDetails.name

        // Missing image URLs give an empty pager.
        val images = mainDetails.productDetailsImagesUrls?.map {
            ProductDetailsCarouselItemType(it, ProductDetailsCarouselItemType.Type.IMAGE)
        } ?: emptyList()
        binding.vpProductImages.offscreenPageLimit = PAGER2_OFFSCREEN_PAGE_LIMIT
        binding.vpProductImages.adapter = ProductDetailsImagesPager2Adapter(viewModel, images, lifecycle)
        binding.dotIndicator.syncIndicators()

        // With a sale price, the formatted sale price is shown and the regular price appears as
        // the old price. Without one, the regular price is shown and the old price is hidden. If
        // salesPrice is set but formattedSalesPrice is null, the regular price shows in both
        // places.
        binding.tvProductSetActualPrice.text = mainDetails.salesPrice?.let { mainDetails.formattedSalesPrice }
            ?: mainDetails.formattedPrice
        binding.tvProductSetOldPrice.visibleOrGone(mainDetails.salesPrice != null)
        binding.tvProductSetOldPrice.text = mainDetails.formattedPrice

        mainDetails.longDescription?.let {
            binding.clProductSetDescriptionContainer.visibility = View.VISIBLE
            // The HTML description becomes trimmed plain text; a null description hides the whole
            // block.
            binding.tvLongDescriptionText.setTextArea(Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).trim().toString())
        } ?: run { binding.clProductSetDescriptionContainer.visibility = View.GONE }

        binding.tvLegalMentionPdp.visibleOrGone(MarketConfig.isProductLegalMentionEnable())
        // The VAT line needs both the DE market and the legal mention setting.
        binding.tvProductVatDescription.visibleOrGone(MarketConfig.isDEMarket() && MarketConfig.isProductLegalMentionEnable())
    }

    private fun addProductSetLook(localProductSetLook: LocalProductSetLook) {
        // Each emitted look appends a new tile to the container, and the count text then replaces
        // {{count}} with the map size.
        val view = CustomProductSetLook(this)
        view.populate(localProductSetLook, viewModel, viewModel)
        view.inWishList(wishListViewModel.isInWishList(localProductSetLook.variantLookId))
        binding.llProductSetLooksContainer.addView(view)
        productSetLookViews[localProductSetLook.variantLookId] = view
        val count = productSetLookViews.size
        binding.tvProductSetProductsCount.text =
            StringData(R.string.product_set_count, hashMapOf("{{count}}" to count.toString()), count).toString(this)
    }

    private fun showGridShadesView(show: Boolean) {
        binding.includedProductSetSelector.clMainShadeSelectorContainer.visibleOrGone(show)
        binding.flWhiteToolbarVale.visibleOrGone(show)
        binding.cstbValidateNewVariant.visibleOrGone(show)
        binding.cstbAddToBasket.visibleOrGone(!show)
        // Closing the grid always hides notify-me; opening it leaves notify-me to
        // updatedChooseShadeState.
        if (!show) binding.btnProductSetNotifyMe.visibility = View.GONE
    }

    override fun onWishListChanged(wishListVariantChangeData: WishListVariantChangeData) {
        super.onWishListChanged(wishListVariantChangeData)
        // Only the tile keyed by the changed variant id is refreshed; an id with no tile is
        // ignored.
        wishListVariantChangeData.wishListItemToUpdate?.variantId?.let { variantId ->
            productSetLookViews[variantId]?.inWishList(wishListViewModel.isInWishList(variantId))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so the default back handling does not run; the view model decides
        // what back does.
        viewModel.onStartButton()
    }
}
