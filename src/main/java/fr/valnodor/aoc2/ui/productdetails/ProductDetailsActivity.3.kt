package fr.valnodor.aoc2.ui.productdetails

import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.capgemini.permissionmanager.PermissionManager
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.banners.local.LocalMarketingBanner
import fr.valnodor.aoc2.data.network.wishlist.WishListVariantChangeData
import fr.valnodor.aoc2.data.productsdetails.local.LocalHomeDeliveryInformation
import fr.valnodor.aoc2.data.productsdetails.local.LocalPromotionBanner
import fr.valnodor.aoc2.data.productsdetails.local.LocalStoreDeliveryInformation
import fr.valnodor.aoc2.databinding.ActivityProductDetailsBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.ui.recommendation.RecommendationsViewPagerAdapter
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.ShareUtils
import fr.valnodor.aoc2.utils.StringData
import fr.valnodor.aoc2.utils.visibleOrGone

class ProductDetailsActivity : RNBaseActivity<ProductDetailsActivityViewModelImpl>(),
    PermissionManager.OnPermissionListener, ViewTreeObserver.OnGlobalLayoutListener,
    CustomDialog.OnCustomDialogListener, PermissionManager.OnGoToSettingsListener,
    ViewTreeObserver.OnScrollChangedListener {
    companion object {
        private val TAG = ProductDetailsActivity::class.java.simpleName
    }

    private lateinit var binding: ActivityProductDetailsBinding
    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, which the result API requires. The result callback is empty because nothing is read
     * back from the share flow.
     */
    private val executeShareProduct: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private lateinit var productToShare: ShareUtils.ProductToShare
    private var recommendationsViewPagerAdapters: MutableList<RecommendationsViewPagerAdapter> = mutableListOf()


    /**
     * The loader and the main React view swap visibility, so only one of them is shown.
     */
    private fun showBeautyBoardLoader(show: Boolean) {
        if (show) {
            binding.incMainViewLayout.llLoadingBeautyBoard.visibility = View.VISIBLE
            binding.incMainViewLayout.llRrvMainReactView.visibility = View.GONE
        } else {
            binding.incMainViewLayout.llLoadingBeautyBoard.visibility = View.GONE
            binding.incMainViewLayout.llRrvMainReactView.visibility = View.VISIBLE

        }
    }

    /**
     * Only the main React view is toggled here; the loader is left as it is.
     */
    private fun showBeautyBoardView(show: Boolean) {
        if (show) {
            binding.incMainViewLayout.llRrvMainReactView.visibility = View.GONE
        } else {
            binding.incMainViewLayout.llRrvMainReactView.visibility = View.VISIBLE
        }
    }

    /**
     * Nothing happens when there is no permission manager. From Android 13 up, sharing starts at
     * once. Below that, sharing needs the storage write permission, and without it the permission
     * is requested instead; the share is not launched in that call.
     */
    private fun shareProductWithRequestPermission() {
        if (permissionManager != null) {
            // The storage write permission is only requested below Android 13
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || isStorageWritePermissionGranted()) {
                executeShareProduct.launch(ShareUtils.shareProduct(this, productToShare))
            } else {
                permissionManager?.run {
                    askForPermissionsIfNotGranted()
                }
            }
        }
    }

    /**
     * Re-enabled on every resume, so a button disabled before leaving the screen can be tapped
     * again on return.
     */
    override fun onResume() {
        super.onResume()
        binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.isEnabled =
            true
    }


    private fun isStorageWritePermissionGranted(): Boolean =
        permissionManager?.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true

    /**
     * Bottom padding is adjusted even when there is no banner, so the main view layout is
     * recomputed in both cases.
     */
    private fun displayPromotionBanner(promoBanner: LocalPromotionBanner?) {
        promoBanner?.let {
            binding.incMainViewLayout.pbPromoBannerView.setData(promoBanner)
            binding.incMainViewLayout.pbPromoBannerView.visibility = View.VISIBLE
            binding.incMainViewLayout.pbPromoBannerView.setOnBannerCustomViewListener(
                viewModel
            )
        }
        addBottomPaddingToMainView()
    }

    private fun displayMarketingBanner(marketingBanner: LocalMarketingBanner?) {
        marketingBanner?.let {
            binding.incMainViewLayout.incMarketingBanner.bcvMarketingBanner.setData(marketingBanner)
            binding.incMainViewLayout.incMarketingBanner.bcvMarketingBanner.visibility =
                View.VISIBLE
            binding.incMainViewLayout.incMarketingBanner.bcvMarketingBanner.setOnBannerCustomViewListener(
                viewModel
            )
        }
    }

    /**
     * A null value leaves the store zone as it was, without hiding it.
     */
    private fun displayStoreDeliveryInformation(localStoreDeliveryInformation: LocalStoreDeliveryInformation?) {
        localStoreDeliveryInformation?.let { store ->
            binding.incMainViewLayout.incDeliveryZoneLayout.clStoreDeliveryZoneContainer.visibility =
                View.VISIBLE
            store.deliveryColorStatus?.colorId
                ?.let { backgroundTint ->
                    binding.incMainViewLayout.incDeliveryZoneLayout.fbStoreDeliveryStatusContainer.visibility =
                        View.VISIBLE
                    binding.incMainViewLayout.incDeliveryZoneLayout.ivDeliveryAvailabilityStore.background.setTint(
                        ContextCompat.getColor(this, backgroundTint)
                    )
                } ?: kotlin.run {
                binding.incMainViewLayout.incDeliveryZoneLayout.fbStoreDeliveryStatusContainer.visibility =
                    View.GONE
            }

            // Both parts give "message availability". With only the message, it is shown alone.
            // Otherwise the availability text is shown, and it may be null.
            if (store.deliveryAvailabilityStore != null && store.deliveryStatusMessage != null) {
                binding.incMainViewLayout.incDeliveryZoneLayout.tvStoreDeliveryAvailabilityFlag.text =
                    "${store.deliveryStatusMessage.toString(this)} ${
                        store.deliveryAvailabilityStore
                    }"
            } else if (store.deliveryStatusMessage != null) {
                binding.incMainViewLayout.incDeliveryZoneLayout.tvStoreDeliveryAvailabilityFlag.text =
                    "${store.deliveryStatusMessage.toString(this)}"
            } else {
                binding.incMainViewLayout.incDeliveryZoneLayout.tvStoreDeliveryAvailabilityFlag.text =
                    store.deliveryAvailabilityStore
            }
            binding.incMainViewLayout.incDeliveryZoneLayout.tvFromDateStoreDelivery.visibleOrGone(
                store.showDeliveryMsg()
            )
            store.selectStoreButtonText?.let {
                binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.visibility =
                    View.VISIBLE
                binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.text =
                    it
                // A button whose text matches the "notify-me-pdp-warehouse" wording is marked with
                // the "notifyMe" tag and a bell icon. Any other text clears both, because the same
                // button also serves as select or change store.
                if (it == aoc2SharedPreferences.getWordingConfig()?.getValue("notify-me-pdp-warehouse")) {
                    binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.tag =
                        "notifyMe"
                    binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.setIconResource(
                        R.drawable.ic_bell
                    )
                } else {
                    binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.tag =
                        null
                    binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.setIconResource(
                        0
                    )
                }
            } ?: kotlin.run {
                binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.visibility =
                    View.GONE
            }
        }
    }

    private fun displayHomeDeliveryInformation(localHomeDeliveryInformation: LocalHomeDeliveryInformation?) {
        localHomeDeliveryInformation?.let { homeDeliveryInfo ->
            binding.incMainViewLayout.incDeliveryZoneLayout.tvHomeDeliveryTitle.text =
                homeDeliveryInfo.title
            // With no status message, the home flag falls back to the out of stock wording.
            binding.incMainViewLayout.incDeliveryZoneLayout.tvHomeDeliveryAvailabilityFlag.text =
                homeDeliveryInfo.deliveryStatusMessage?.toString(this)
                    ?: StringData(fr.valnodor.aoc2.R.string.out_of_stock).toString(this)
            homeDeliveryInfo.stockStatus?.color?.colorId?.let {
                binding.incMainViewLayout.incDeliveryZoneLayout.ivDeliveryAvailabilityHome.background.setTint(
                    ContextCompat.getColor(this, it)
                )
            }
            binding.incMainViewLayout.incDeliveryZoneLayout.tvFromDateHomeDelivery.text =
                homeDeliveryInfo.deliveryAvailability
            // The date line and the notify-me button are mutually exclusive: exactly one of them
            // is visible.
            binding.incMainViewLayout.incDeliveryZoneLayout.tvFromDateHomeDelivery.visibleOrGone(
                !homeDeliveryInfo.shouldShowNotifyMeButton
            )
            binding.incMainViewLayout.incDeliveryZoneLayout.buttonNotifyMeHome.visibleOrGone(
                homeDeliveryInfo.shouldShowNotifyMeButton
            )
            binding.incMainViewLayout.incDeliveryZoneLayout.buttonNotifyMeHome.setOnClickListener(
                viewModel
            )
        }
    }

    /**
     * When the changed item is the variant on screen, the heart icon follows the wish list state.
     * If the view model has no current variant id, the method logs and returns early, so the
     * recommendation adapters are not updated either.
     */
    override fun onWishListChanged(wishListVariantChangeData: WishListVariantChangeData) {
        super.onWishListChanged(wishListVariantChangeData)
        val variantId = wishListVariantChangeData.wishListItemToUpdate?.variantId

        viewModel.getCurrentVariantId()?.also { curVariantId ->
            if (variantId == curVariantId) {
                binding.incMainViewLayout.ivAddToWishList.setImageResource(
                    if (wishListViewModel.isInWishList(variantId!!)) R.drawable.ic_wishlist_heart_filled
                    else R.drawable.ic_wishlist_heart_empty
                )
            }
        } ?: kotlin.run {
            Aoc2Log.w(TAG, "product id, or access to product id in VM is not possible, skipping")
            return
        }

        // Every recommendation pager gets the changed id, even when it is not the displayed
        // variant, so their hearts stay in sync with the wish list.
        recommendationsViewPagerAdapters.forEach {
            it.checkIsInWishList(variantId)
        }
    }

}
