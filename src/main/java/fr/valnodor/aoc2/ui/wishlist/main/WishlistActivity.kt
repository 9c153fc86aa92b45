/*
 * Shows the user's wishlist as a paged list, where each item opens a sliding menu to share or
 * delete it, and a bottom button shares the whole list or starts shopping. onCreate binds the view
 * model, reads optional ShowNavBar JSON from params, builds the storage permission manager, wires
 * observers and listeners, sets up the list and only then calls onViewReady. The wishlist
 * observers are attached only once the connection state is Hide; from then on, item pages, counts,
 * share and delete events flow from the view model into productsList and the adapter. The scroll
 * listener and the items observer share the paging state in currentItemIndex, totalItems,
 * isLoading and isLastItem. Below API 33, sharing first asks for storage write permission, and
 * isSharingAll records which share to resume once the permission result arrives.
 */
package fr.valnodor.aoc2.ui.wishlist.main

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.capgemini.permissionmanager.PermissionDesc
import com.capgemini.permissionmanager.PermissionManager
import com.capgemini.permissionmanager.PermissionMandatory
import com.google.gson.Gson
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.local.BasketResponseState
import fr.valnodor.aoc2.data.network.wishlist.PaginationScrollListener
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.ActivityWishlistProductsBinding
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivity
import fr.valnodor.aoc2.ui.base.activity.ShowNavBar
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.utils.CollectionUtils
import fr.valnodor.aoc2.utils.ShareUtils
import fr.valnodor.aoc2.utils.StringData
import fr.valnodor.aoc2.utils.SystemUtils
import fr.valnodor.aoc2.utils.visibleOrGone
import org.koin.android.compat.ViewModelCompat

class WishlistActivity : BaseBottomNavigationActivity<WishlistActivityViewModelImpl>(), PermissionManager.OnPermissionListener,
    PermissionManager.OnGoToSettingsListener, CustomDialog.OnCustomDialogListener, View.OnClickListener {

    private lateinit var activityWishlistProductsBinding: ActivityWishlistProductsBinding
    /**
     * True when the pending permission request came from share-all, false when it came from a
     * single-product share; onRequestPermissionsResult reads it to pick which share to resume.
     */
    private var isSharingAll = false
    /**
     * Set when a page is requested and cleared when the next wishlistItems emission arrives; the
     * scroll listener reads it so it does not request another page while one is in flight.
     */
    private var isLoading = false
    /**
     * Set once the requested offset reaches totalItems; nothing in this class resets it.
     */
    private var isLastItem = false
    /**
     * Holds every page received so far, kept unique by productId; it is also the source for the
     * share-all JSON and for the empty-list checks.
     */
    private var productsList = ArrayList<LocalProductMainDetails>()
    /**
     * Assigned by the productToShare observer before shareProductWithRequestPermission or the
     * permission result reads it.
     */
    private lateinit var lastProductToShare: ShareUtils.ProductToShare
    private lateinit var layoutManager: RecyclerView.LayoutManager
    /**
     * Offset of the last requested page; it starts at 0 and grows by 10 per loadMoreItems, so the
     * third page is requested as "20".
     */
    private var currentItemIndex = 0
    private var totalItems = 0
    private lateinit var adapter: WishlistAdapter

    /**
     * The share chooser's result is ignored; the callback only makes the share row clickable
     * again, since onClick disables it to block repeated taps while a share is in progress.
     */
    private val executeShareProduct =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            activityWishlistProductsBinding.inSlidingWishlistMenu.llShareProduct.isClickable = true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //instantiate vm
        viewModel = ViewModelCompat.getViewModel(this, WishlistActivityViewModelImpl::class.java)
        activityWishlistProductsBinding = ActivityWishlistProductsBinding.inflate(layoutInflater)
        setContentView(activityWishlistProductsBinding.root)

        bindCoordinator(viewModel)

        // params carries a ShowNavBar JSON; when show is true, the bottom navigation is displayed
        // and the toolbar start icon is hidden.
        params?.let {
            val showNavBar = Gson().fromJson(it, ShowNavBar::class.java)
            showNavBar(showNavBar.show)
            if (showNavBar.show) {
                toolbarShowStartIcon(false)
            }
        }

        // The manager is built before any click can happen, because the share paths go through
        // permissionManager and do nothing when it is null.
        initPermission()

        configureBottomNavigation(null, activityWishlistProductsBinding.inBottomNavigationLayout)
        setObservers()
        setListeners()
        setToolbarTitleKey(R.string.header_pages_wishlist_title)
        // The bottom button bar starts hidden, and updateScreen reveals it after the first page
        // arrives.
        activityWishlistProductsBinding.inBottomBlackButtonLayout.bottomNavigationBar.visibility = View.GONE

        // The adapter is lateinit and the wishlist observers use it, so it is created here, before
        // the view model is told the view is ready.
        configureRecyclerView()

        viewModel.onViewReady(applicationContext, params)
    }

    private fun configureRecyclerView() {
        layoutManager = LinearLayoutManager(this@WishlistActivity)
        activityWishlistProductsBinding.rvWishlist.layoutManager = layoutManager
        adapter = WishlistAdapter(viewModel as WishlistItemListener)
        activityWishlistProductsBinding.rvWishlist.adapter = adapter
        // Pagination callbacks read this activity's fields directly; the listener decides when to
        // call loadMoreItems using isLoading and isLastPage.
        activityWishlistProductsBinding.rvWishlist.addOnScrollListener(object : PaginationScrollListener(layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() {
                this@WishlistActivity.isLoading = true
                // Advances the offset by a fixed page size of 10, which is sent to the view model
                // as a string.
                currentItemIndex += 10
                (viewModel as WishlistActivityViewModelImpl).getPaginatedWishlist(
                    currentItemIndex.toString()
                )
            }

            override fun isLastPage(): Boolean {
                return isLastItem
            }

            override fun getTotalPageCount(): Int {
                return totalItems
            }

            override fun isLoading(): Boolean {
                return isLoading
            }
        })


    }

    /**
     * Shows or hides the bottom navigation and adjusts the container's bottom margin to match, so
     * the list is never drawn under the bar.
     */
    private fun showNavBar(show: Boolean) {
        if (show) {
            super.configureBottomNavigation(
                activityWishlistProductsBinding.inBottomNavigationLayout.avWishListBottomMenuItem,
                activityWishlistProductsBinding.inBottomNavigationLayout
            )
            activityWishlistProductsBinding.inBottomNavigationLayout.bottomNavigationBar.visibility = View.VISIBLE
            SystemUtils.setBottomMargin(
                activityWishlistProductsBinding.wishlistContainer,
                resources.getDimension(R.dimen.nav_bottom_navigation_bar_size)
            )
        } else {
            activityWishlistProductsBinding.inBottomNavigationLayout.bottomNavigationBar.visibility = View.GONE
            SystemUtils.setBottomMargin(
                activityWishlistProductsBinding.wishlistContainer,
                0f
            )
        }
    }

    override fun setObservers() {
        super.setObservers()


        (viewModel as WishlistActivityViewModelImpl).getWishlistConnectionDisplayState().observe(this@WishlistActivity) { state ->
            if (state == WishlistConnectionState.Hide) {
                activateWishlistObservers()
                visibleOrGone(activityWishlistProductsBinding.inWishlistConnection.wishlistConnectionView, false)
                wishListViewModel.load()
            } else if (state == WishlistConnectionState.Show) {
                visibleOrGone(activityWishlistProductsBinding.inWishlistConnection.wishlistConnectionView, true)
            }
        }
    }

    /**
     * Registers the observers that feed the list, the count, the single share, the deletion, the
     * option menu and the basket spinner.
     */
    private fun activateWishlistObservers() {
        (viewModel as WishlistActivityViewModelImpl).wishlistItems.observe(this@WishlistActivity) { it ->
            it?.let { items ->
                this.productsList.addAll(items)
            }
            //remove duplicate products from the list
            productsList = productsList.distinctBy {
                it.productId
            } as ArrayList<LocalProductMainDetails>

            isLoading = false
            // Drops the trailing loading row before the full list is handed to the adapter, but
            // only when the adapter already shows rows.
            if (!productsList.isEmpty()) {
                if (adapter.itemCount != 0)
                    adapter.removeLoading()
            }
            adapter.addNewWishlistItems(productsList.toMutableList())
            totalItems = (viewModel as WishlistActivityViewModelImpl).getTotalWishListItems()
            // With totalItems 25, pages at offsets 0, 10 and 20 each add a loading row; the
            // request at 30 then finds 30 not below 25 and sets isLastItem.
            if (currentItemIndex < totalItems) adapter.addLoading() else isLastItem = true

            updateScreen()
        }


        (viewModel as WishlistActivityViewModelImpl).totalWishlistItems.observe(this@WishlistActivity) {
            // Keeps the header count in sync with the view model's total rather than with the
            // number of loaded rows.
            updateWishlistItemsCount(it)
        }

        (viewModel as WishlistActivityViewModelImpl).productToShare.observe(this) {
            it?.let {
                // A single-product share: isSharingAll is cleared so that a permission grant
                // resumes this product and not the whole list.
                isSharingAll = false
                lastProductToShare = it
                shareProductWithRequestPermission()
            }
        }

        (viewModel as WishlistActivityViewModelImpl).itemToDelete.observe(this) {
            // The id may match a product id, a variant id or a default variant id; only the first
            // matching local entry is removed, and the adapter removes its row by the same id.
            it?.let { id ->
                val elementToRemove = productsList.firstOrNull {
                    (it.productId == id || it.variantId == id || it.defaultVariantId == id)
                }
                elementToRemove?.let {
                    productsList.remove(it)
                }
                adapter.removeItem(id)
                updateScreen()
            }
        }

        (viewModel as WishlistActivityViewModelImpl).wishlistOptionButtons.observe(this) {
            // Both menu rows carry the tapped product in their tag, which onClick casts back to
            // LocalProductMainDetails.
            activityWishlistProductsBinding.inSlidingWishlistMenu.llShareProduct.tag = it
            activityWishlistProductsBinding.inSlidingWishlistMenu.llDeleteProduct.tag = it
            activityWishlistProductsBinding.csvSlidingWishlistProduct.expand()
        }
        // Basket add progress is shown only on the item button the adapter recorded as current;
        // other states leave the spinner unchanged.
        basketViewModel?.basketResponseState?.observe(this@WishlistActivity) { state: BasketResponseState? ->
            when (state) {
                BasketResponseState.LOADING -> {
                    adapter.currentItemButton?.showSpinner(true, false)
                }

                BasketResponseState.SUCCESS -> {
                    adapter.currentItemButton?.showSpinner(false, true)
                }

                BasketResponseState.FAILED -> {
                    adapter.currentItemButton?.showSpinner(false, false)
                }

                else -> {}
            }
        }
    }

    private fun updateWishlistItemsCount(itemsQuantity: Int) {
        // The map supplies the value for the {{count}} placeholder; StringData also receives the
        // raw quantity.
        val map: Map<String, String> = hashMapOf(
            "{{count}}" to itemsQuantity.toString()
        )

        var wordKey = StringData(
            R.string.product_set_count,
            map,
            itemsQuantity
        )

        activityWishlistProductsBinding.tvWishlistCount.text = wordKey.toString(this)
    }

    override fun setListeners() {
        super.setListeners()

        activityWishlistProductsBinding.inSlidingWishlistMenu.llShareProduct.setOnClickListener(this)
        activityWishlistProductsBinding.inSlidingWishlistMenu.llDeleteProduct.setOnClickListener(this)
        activityWishlistProductsBinding.inSlidingWishlistMenu.llCancel.setOnClickListener(this)
        activityWishlistProductsBinding.inBottomBlackButtonLayout.btBottom.setOnClickListener(this)
        activityWishlistProductsBinding.inWishlistConnection.wishlistSignInButton.setOnClickListener(this)
        activityWishlistProductsBinding.inWishlistConnection.wishlistSignUpButton.setOnClickListener(this)
    }

    /**
     * A non-empty list makes the bottom button "share all"; an empty list shows the empty-state
     * container and turns the button into "start shopping". In both cases the button bar becomes
     * visible.
     */
    private fun updateScreen() {
        if (!CollectionUtils.isEmpty(productsList)) {
            activityWishlistProductsBinding.inBottomBlackButtonLayout.btBottom.text = resources.getString(R.string.wishlist_share_all)
        } else {
            visibleOrGone(activityWishlistProductsBinding.inEmptyWishlistOops.clWishlistOopsContainer, true)
            activityWishlistProductsBinding.inBottomBlackButtonLayout.btBottom.text = resources.getString(R.string.wishlist_start_shopping)
        }
        visibleOrGone(activityWishlistProductsBinding.inBottomBlackButtonLayout.bottomNavigationBar, true)
    }

    /**
     * Dispatches the sliding-menu rows, the bottom button and the sign-in and sign-up buttons by
     * view id; any other view goes to the base class.
     */
    override fun onClick(v: View) {
        when (v.id) {
            activityWishlistProductsBinding.inSlidingWishlistMenu.llDeleteProduct.id -> {
                activityWishlistProductsBinding.csvSlidingWishlistProduct.collapse()
                viewModel.onDeleteClicked(v.tag as LocalProductMainDetails)
            }

            activityWishlistProductsBinding.inSlidingWishlistMenu.llShareProduct.id -> {
                activityWishlistProductsBinding.csvSlidingWishlistProduct.collapse()
                // Disabled until the share chooser returns, so repeated taps do not start several
                // image loads.
                activityWishlistProductsBinding.inSlidingWishlistMenu.llShareProduct.isClickable = false
                viewModel.loadImageToShare(v.tag as LocalProductMainDetails)
            }

            activityWishlistProductsBinding.inSlidingWishlistMenu.llCancel.id -> {
                activityWishlistProductsBinding.csvSlidingWishlistProduct.collapse()
            }

            activityWishlistProductsBinding.inBottomBlackButtonLayout.btBottom.id -> {
                // The same button shares everything when there are products and opens shopping
                // when the list is empty.
                if (!CollectionUtils.isEmpty(productsList)) {
                    permissionManager?.let {
                        // Below API 33 the share needs WRITE_EXTERNAL_STORAGE; isSharingAll is set
                        // so the permission result resumes share-all.
                        if (Build.VERSION.SDK_INT < 33 && !isStorageWritePermissionGranted()) {
                            isSharingAll = true
                            it.askForPermissionsIfNotGranted()
                        } else {
                            // The whole accumulated list is serialized with Gson and passed to the
                            // view model as a JSON string.
                            val gsonProductList: String = Gson().toJson(productsList)
                            viewModel.onShareAllClicked(gsonProductList)
                            isSharingAll = false
                        }
                    }
                } else {
                    viewModel.onStartShoppingClicked(this)
                }
            }

            activityWishlistProductsBinding.inWishlistConnection.wishlistSignInButton.id -> {
                // Sign-in and sign-up are forwarded only when params is present, passing it
                // through unchanged.
                params?.let { viewModel.goToSignInScreen(it) }
            }

            activityWishlistProductsBinding.inWishlistConnection.wishlistSignUpButton.id -> {
                params?.let { viewModel.goToSignUp(it) }
            }

            else -> {
                super.onClick(v)
            }
        }

    }


    /**
     * Shares lastProductToShare at once when the permission is not needed or is already granted;
     * otherwise it asks for permission and lets onRequestPermissionsResult resume the share.
     */
    private fun shareProductWithRequestPermission() {
        permissionManager?.let {
            if (Build.VERSION.SDK_INT < 33 && !isStorageWritePermissionGranted()) {
                isSharingAll = false
                it.askForPermissionsIfNotGranted()
            } else {
                // The chooser is launched only when ShareUtils returns an intent.
                ShareUtils.shareProduct(this, lastProductToShare)?.let { executeShareProduct.launch(it) }
            }
        }
    }

    private fun initPermission() {
        // The storage write permission is optional, and when it is denied the user is offered a
        // settings screen; the builder supplies the texts for that dialog.
        val storageWrite = PermissionDesc(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            PermissionMandatory.OPTIONAL_WITH_GO_TO_SETTINGS,
            R.string.modal_permission_share_text
        )
        permissionManager = PermissionManager.Builder(this)
            .addPermissions(storageWrite)
            .setOnPermissionListener(this)
            .setOnGoToSettingsListener(this)
            .setOpenSettingsButton(R.string.modal_permission_localisation_cta)
            .setOpenSettingsMessage(R.string.modal_permission_photo_library_text)
            .setOpenSettingsTitle(R.string.wishlist_share)
            .build()
    }

    /**
     * Reports false when no permission manager exists.
     */
    private fun isStorageWritePermissionGranted(): Boolean =
        permissionManager?.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) ?: false

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Checks the current grant status rather than grantResults and resumes whichever share
        // isSharingAll selects; this check runs before the result is forwarded.
        if (isStorageWritePermissionGranted()) {
            if (isSharingAll) {
                val gsonProductList: String = Gson().toJson(productsList)
                viewModel.onShareAllClicked(gsonProductList)
            } else {
                ShareUtils.shareProduct(this, lastProductToShare)?.let { executeShareProduct.launch(it) }
            }
        }

        // The base class sees the result only when the permission manager reports that it did not
        // handle it.
        if (permissionManager?.onRequestPermissionsResult(requestCode, permissions, grantResults) == false) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Intentionally empty; resuming a share after a grant is done in onRequestPermissionsResult.
     */
    override fun onPermissionResult(
        permissions: Array<String>,
        grantResults: IntArray
    ) {
    }

    override fun onPermissionNotGranted() {
    }

    override fun showGoToAppSettingsPopIn(
        activity: Activity,
        permission: String
    ) {
        // The dialog's title, message and button label come from the permission manager for the
        // given permission; without a manager no dialog is shown.
        val customDialog = CustomDialog(activity)
        customDialog.setOnCustomDialogListener(this)
        permissionManager?.let {
            val title = it.getOpenSettingsDialogTitleString(permission)
            val message = it.getOpenSettingsDialogMessageString(permission)
            val actionButtonLabel = it.getOpenSettingsDialogButtonString(permission)
            customDialog.showDialog(activity, title, message, actionButtonLabel)
        }
    }

    override fun onCustomDialogActionButtonClicked() {
        // The dialog's action button sends the user to the app's system settings so the permission
        // can be granted there.
        permissionManager?.goToAppSettings()
    }

    override fun onCustomDialogCanceled() {
        // no op
    }
}
