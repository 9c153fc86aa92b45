package fr.valnodor.aoc2.ui.productdetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.capgemini.permissionmanager.PermissionManager
import com.facebook.react.ReactRootView
import com.google.gson.Gson
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CDeliveryAvailabilityData
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.ActivityProductDetailsBinding
import fr.valnodor.aoc2.databinding.CustomRecomendationCarousselBinding
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.ui.recommendation.RecommendationsViewPagerAdapter
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.ShareUtils
import fr.valnodor.aoc2.utils.SystemUtils
import org.koin.android.compat.ViewModelCompat
import org.koin.java.KoinJavaComponent

class ProductDetailsActivity : RNBaseActivity<ProductDetailsActivityViewModelImpl>(),
    ViewTreeObserver.OnScrollChangedListener, PermissionManager.OnPermissionListener,
    PermissionManager.OnGoToSettingsListener, CustomDialog.OnCustomDialogListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Both bindings are assigned in onCreate. Callbacks that use them must not run before that
     * point.
     */
    private lateinit var binding: ActivityProductDetailsBinding
    private lateinit var customRecoBinding: CustomRecomendationCarousselBinding
    private var recommendationsViewPagerAdapters: List<RecommendationsViewPagerAdapter> =
        ArrayList()
    private var isGridShadesViewVisible: Boolean = false
    private var isSpecialBrandToolbar: Boolean = false
    private var isRedDotActivated: Boolean? = null
    private var socialProofMessageWasDisplayed: Boolean = false

    private var origin: String? = null
    private var isRootViewAttachedToInstance: Boolean = false
    private var imagesViewPagerItems: List<ProductDetailsCarouselItemType>? = null
    private var productMainDetails: LocalProductMainDetails? = null
    private var productToShare: ShareUtils.ProductToShare? = null
    private var productImageClickListener: ProductDetailsImagesPager2Adapter.ProductImageClickListener? = null

    private var productNameNormalTopOffset = 0f
    private var shouldSlideTitle = true

    // Makes the share button clickable again once the share flow returns
    private val executeShareProduct: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            binding.incMainViewLayout.ivShareProduct.isClickable = true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRnRootScreen = true
        Aoc2Log.d(TAG, "onCreate")
        binding = ActivityProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        customRecoBinding = CustomRecomendationCarousselBinding.inflate(layoutInflater)
        isGridShadesViewVisible = false
        aoc2SharedPreferences =
            KoinJavaComponent.inject(
                Aoc2SharedPreferences::class.java
            ).value
        viewModel =
            ViewModelCompat.getViewModel(this, ProductDetailsActivityViewModelImpl::class.java)
        productImageClickListener = viewModel
        bindCoordinator(viewModel)
        binding.viewModel = viewModel
        viewModel.deviceUniqueId = SystemUtils.getDeviceUniqueId(applicationContext)
        // The screen must be reported ready before `params` is parsed, and the parsed origin has
        // to be set before the observers and views are initialised.
        viewReady(this, params)
        val productDetailsInfo: ProductDetailsInfo =
            Gson().fromJson(params, ProductDetailsInfo::class.java)
        origin = productDetailsInfo.origin
        setObservers()
        initViews()
        initPermissionManager()
        val llRrvMainReactView = binding.incMainViewLayout.llRrvMainReactView
        // The React root view is taken from the layout rather than created here. If several
        // children are root views, the last one found wins.
        for (i in 0 until llRrvMainReactView.childCount) {
            val view = llRrvMainReactView.getChildAt(i)
            if (view is ReactRootView) {
                mReactRootView = view
            }
        }
        isRedDotActivated = aoc2SharedPreferences.isRedDotActivated
    }

    override fun loadRNView(script: String?, launchParams: Bundle?) {
        // The root view is started only once per activity. A second call, for example when the
        // script reloads, is ignored so the same root view is never attached to the React instance
        // twice.
        if (!isRootViewAttachedToInstance) {
            mReactRootView.startReactApplication(
                reactInstanceManager, script, launchParams
            )
            isRootViewAttachedToInstance = true
        }
    }

    override fun onDestroy() {
        // The scroll listener is removed before the parent class is destroyed, so the scroller
        // does not keep calling back into a finished activity.
        binding.incMainViewLayout.svPdpScroller.viewTreeObserver.removeOnScrollChangedListener(this)
        super.onDestroy()
    }

    override fun onScrollChanged() {
        val scrollY: Int = binding.incMainViewLayout.svPdpScroller.scrollY
        Aoc2Log.d(TAG, "Scrolling y=$scrollY", false)

        if (shouldSlideTitle) {
            // The title follows the product name while scrolling and stops at the top (never negative)
            binding.incMainViewLayout.tvSlidingTitleContainer.translationY =
                0f.coerceAtLeast(productNameNormalTopOffset - scrollY)
        }
    }

    /**
     * Runs once: the listener removes itself on the first layout pass, so the offset is measured
     * from the initial position of the product name and later layouts never move the sliding
     * title.
     */
    override fun onGlobalLayout() {
        binding.incMainViewLayout.tvProductName.viewTreeObserver.removeOnGlobalLayoutListener(
            this
        )
        // This offset is the scroll distance at which the sliding title reaches the top. With a
        // name at y=300, scrolling 120 puts the title at 180, and from 300 onward it stays at 0.
        productNameNormalTopOffset = binding.incMainViewLayout.tvProductName.y
        binding.incMainViewLayout.tvSlidingTitleContainer.y = productNameNormalTopOffset
    }

    /**
     * Back closes the innermost open layer first: the shades grid, then the price-history sheet,
     * then the variant selector. The activity finishes only when none of these is open.
     */
    override fun onBackPressed() {
        if (isGridShadesViewVisible) {
            showGridShadesView(false)
        } else if (binding.csvModalPriceHistory.isExpanded) {
            binding.csvModalPriceHistory.toggle()
            // The toolbar that was hidden while the price-history sheet was open is restored, and
            // which toolbar depends on whether the special-brand layout is in use.
            if (isSpecialBrandToolbar) {
                binding.toolbarSpecialBrand.linearLayoutToolbarContainer.visibility =
                    View.VISIBLE
            } else {
                binding.toolbar.linearLayoutToolbarContainer.visibility = View.VISIBLE
            }
        } else if (binding.csvSlidingVariantsMlSelector.isExpanded) {
            binding.csvSlidingVariantsMlSelector.toggle()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        // The store button is re-enabled before the request code is checked, so it becomes
        // clickable again even when the selection is cancelled or the result belongs to another
        // request.
        binding.incMainViewLayout.incDeliveryZoneLayout.selectChangeNotifymeStoreButton.setEnabled(
            true
        )
        // Only a successful result for request 234 is handled here. Any other result, including a
        // cancelled 234, goes to the parent class.
        if (requestCode == 234 && resultCode == RESULT_OK) {
            if (data != null) {
                data.extras?.let { bundle ->
                    (bundle.getSerializable("key:click_and_collect_store_info") as CDeliveryAvailabilityData?)?.let { clickAndCollectStore ->
                        viewModel.onSelectStoreForClickAndCollectSuccess(
                            clickAndCollectStore
                        )
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private val TAG: String = ProductDetailsActivity::class.java.simpleName
    }
}
