package fr.valnodor.aoc2.ui.productdetails

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.capgemini.permissionmanager.PermissionDesc
import com.capgemini.permissionmanager.PermissionManager
import com.capgemini.permissionmanager.PermissionMandatory
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.ActivityProductDetailsBinding
import fr.valnodor.aoc2.databinding.CustomRecomendationCarousselBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.ui.custom.pdprecommandations.CustomPdpRecommendation
import fr.valnodor.aoc2.ui.recommendation.RecommendationsViewPagerAdapter
import fr.valnodor.aoc2.utils.CollectionUtils
import fr.valnodor.aoc2.utils.ShareUtils

class ProductDetailsActivity : RNBaseActivity<ProductDetailsActivityViewModelImpl>(),
    ViewTreeObserver.OnScrollChangedListener,
    PermissionManager.OnPermissionListener,
    PermissionManager.OnGoToSettingsListener, CustomDialog.OnCustomDialogListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    private lateinit var binding: ActivityProductDetailsBinding
    private lateinit var customRecoBinding: CustomRecomendationCarousselBinding
    private var imagesViewPagerItems: List<ProductDetailsCarouselItemType>? = null
    private var productImageClickListener: ProductDetailsImagesPager2Adapter.ProductImageClickListener? =
        null
    private lateinit var productToShare: ShareUtils.ProductToShare

    // stores the adapter of each recommendation view pager
    var recommendationsViewPagerAdapters: MutableList<RecommendationsViewPagerAdapter> =
        mutableListOf()
    private val executeShareProduct: ActivityResultLauncher<Intent>

    init {
        // Registered in init because result launchers must be registered before the activity is
        // started; the result is ignored.
        executeShareProduct = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }
    }

    /**
     * Either list may be null and is then skipped; with both null the pager gets an empty adapter.
     */
    private fun populateImagesViewPager(
        viewModel: ProductDetailsActivityViewModelImpl,
        productDetailsImagesUrls: List<String>?,
        youtubeVideos: MutableList<String>?
    ) {
        val carouselItemTypesList: MutableList<ProductDetailsCarouselItemType> = mutableListOf()

        productDetailsImagesUrls?.also { images ->
            carouselItemTypesList.addAll(
                images.map {
                    ProductDetailsCarouselItemType(
                        it,
                        ProductDetailsCarouselItemType.Type.IMAGE
                    )
                }.toMutableList()
            )
        }

        youtubeVideos?.also { videos ->
            carouselItemTypesList.addAll(
                videos.map {
                    ProductDetailsCarouselItemType(
                        it,
                        ProductDetailsCarouselItemType.Type.YOUTUBE_VIDEO
                    )
                }.toMutableList()
            )
        }

        // Images come before videos, so a position below the image count is an image; with two
        // images and one video, position 2 is the video.
        imagesViewPagerItems = carouselItemTypesList

        val adapter = ProductDetailsImagesPager2Adapter(
            viewModel,
            carouselItemTypesList,
            lifecycle
        )

        binding.incMainViewLayout.vpProductImages.apply {
            // Up to four pages on each side stay created, so nearby images and videos are not
            // rebuilt on each swipe.
            offscreenPageLimit = PAGER2_OFFSCREEN_PAGE_LIMIT
            this.adapter = adapter
        }

        /**
         * Notifies the listener when the user swipes to another picture or video.
         */
        binding.incMainViewLayout.vpProductImages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Reads the list stored in imagesViewPagerItems rather than the adapter's, so this
                // callback sees whatever list the latest populate call stored.
                imagesViewPagerItems?.let { itemsList ->

                    productImageClickListener?.onSwipeOnProductPictureOrVideo(
                        position,
                        itemsList.size,
                        itemsList[position].type
                    )
                }
            }
        })

        // The indicator is synced after the adapter is set so it counts the new pages.
        binding.incMainViewLayout.dotIndicator.syncIndicators()
    }

    private fun populateRecommendations(
        localProductMainDetailsListRecommendationsBlocs: MutableList<MutableList<LocalProductMainDetails>>
    ) {
         // if t2s blocks not empty
        if (!CollectionUtils.isEmpty(localProductMainDetailsListRecommendationsBlocs)) {
            this.recommendationsViewPagerAdapters = mutableListOf()
            binding.incMainViewLayout.llProductRecommendations.removeAllViewsInLayout()
            // The list is replaced and the layout cleared before rebuilding, so repeated calls
            // never stack duplicate carousels or keep adapters of removed ones.
            for (localProductMainDetailsListRecommendationsBloc in localProductMainDetailsListRecommendationsBlocs.toList()) {
                // Each bloc gets its own adapter, kept in recommendationsViewPagerAdapters in the
                // same order as the views added below.
                val recommendationsViewPagerAdapter = RecommendationsViewPagerAdapter(
                    viewModel, false, this.wishListViewModel as WishListViewModel, viewModel
                )
                this.recommendationsViewPagerAdapters.add(recommendationsViewPagerAdapter)

                val customPdpRecommendation = CustomPdpRecommendation(this)
                customPdpRecommendation.setAdapter(recommendationsViewPagerAdapter)
                binding.incMainViewLayout.llProductRecommendations.addView(customPdpRecommendation)

                recommendationsViewPagerAdapter.setItems(
                    localProductMainDetailsListRecommendationsBloc
                )
                recommendationsViewPagerAdapter.notifyDataSetChanged()
                // This syncs the indicator of customRecoBinding, not of the carousel just added,
                // once per bloc.
                customRecoBinding.dotIndicatorSuggestions.syncIndicators()

                // indexOf returns the first equal bloc, so two equal blocs both get the title of
                // the first one's position; only index 1 takes the second-carousel title, every
                // other bloc the related-products title.
                val blocIndex= localProductMainDetailsListRecommendationsBlocs.indexOf(localProductMainDetailsListRecommendationsBloc)
                val titleResId= if (blocIndex == 1) R.string.pdp_second_t2s_carousel_title else R.string.pdp_related_products_title
                customPdpRecommendation.setBlocTitle(titleResId)

                // Set inside the loop, so it runs once per bloc; the else branch hides the layout
                // when there are no blocs.
                binding.incMainViewLayout.llProductRecommendations.visibility =
                    View.VISIBLE
            }
        } else {
            // hide recommendations layout
            binding.incMainViewLayout.llProductRecommendations.visibility =
                View.GONE
        }
    }

    private fun showLoadingRecommendationIndicator(showLoadingRecommendationIndicator: Boolean) {
        if (showLoadingRecommendationIndicator)
            binding.incMainViewLayout.llLoadingRecommendations.visibility = View.VISIBLE
        else
            binding.incMainViewLayout.llLoadingRecommendations.visibility = View.GONE
    }

    private fun initViews() {
        binding.cstbAddToBasket.setOnClickListener {
            viewModel.onAddProductToBasketClicked()
        }

        binding.incMainViewLayout.llRatingsContainer.setOnClickListener {
            viewModel.onReviewsRatingStarsClicked()
        }

        binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.setOnClickListener (viewModel)

       binding.incMainViewLayout.svPdpScroller.viewTreeObserver.addOnScrollChangedListener(this)

        binding.incMainViewLayout.btnExpressCo.setOnClickListener(viewModel)
    }

    private fun initPermissionManager() {
        // Marked optional with a settings fallback: a refusal leads to the go-to-settings dialog
        // rather than blocking the screen.
        val permissionDesc = PermissionDesc(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            PermissionMandatory.OPTIONAL_WITH_GO_TO_SETTINGS,
            R.string.modal_permission_camera_text
        )

        val builder = PermissionManager.Builder(this)
            .addPermissions(permissionDesc)
            .setOnPermissionListener(this)
            .setOnGoToSettingsListener(this)
            .setOpenSettingsButton(R.string.modal_permission_localisation_cta)
            .setOpenSettingsMessage(R.string.modal_permission_photo_library_text)
            .setOpenSettingsTitle(R.string.wishlist_share)
        permissionManager = builder.build()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // The share is launched before the permission manager handles the result, and on every
        // result while storage write is granted, whatever requestCode this is.
        if (isStorageWritePermissionGranted()) executeShareProduct.launch(ShareUtils.shareProduct(this, productToShare));
        // The base activity only sees results the permission manager did not handle; a null
        // manager yields null, not false, so such results are not passed on either.
        if (permissionManager?.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            ) == false
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onPermissionResult(
        permissions: Array<String>,
        grantResults: IntArray
    ) {
    }

    override fun onPermissionNotGranted() {
    }

    override fun showGoToAppSettingsPopIn(activity: Activity, permission: String) {
        // The dialog reports back to this activity, whose action button opens the app settings.
        val dialog = CustomDialog(activity).also {
            it.setOnCustomDialogListener(this)
        }
        // Without a permission manager no dialog is shown.
        permissionManager?.let {
            dialog.showDialog(
                this,
                it.getOpenSettingsDialogTitleString(permission),
                it.getOpenSettingsDialogMessageString(permission),
                it.getOpenSettingsDialogButtonString(permission)
            )
        }
    }

    override fun onCustomDialogActionButtonClicked() {
        permissionManager?.goToAppSettings()
    }

    override fun onCustomDialogCanceled() {
    }

    /**
     * Returns null; the layout is held in binding instead.
     */
    override fun getViewBinding(): ViewBinding? {
        return null
    }

    companion object
}

/**
 * Used as the offscreen page limit of the product images pager.
 */
const val PAGER2_OFFSCREEN_PAGE_LIMIT: Int = 4
