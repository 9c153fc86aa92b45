/*
 * Base activity for screens with a search bar: subclasses supply the SearchBarView, back button
 * and suggestion RecyclerView, and this class links them to the view model and reacts to its
 * LiveData. Entering or leaving search plays MotionLayout transitions whose ids come from
 * setupSearchAnimationsIds. A scan request goes through a camera permission check. Then either the
 * runtime permission result, or a settings dialog followed by a resume check, leads to the ZXing
 * barcode scanner. setupSearchViewBindings must run before initSearchSuggestions and before
 * searchBarView is used.
 */
package fr.valnodor.aoc2.ui.shop.main.search

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.capgemini.permissionmanager.PermissionDesc
import com.capgemini.permissionmanager.PermissionManager
import com.capgemini.permissionmanager.PermissionMandatory
import com.google.zxing.integration.android.IntentIntegrator
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivity
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView
import fr.valnodor.aoc2.ui.shop.main.scanner.BarCodeScannerActivity

/**
 * VM must also implement SuggestionSearchListener for initSearchSuggestions to succeed.
 */
@Suppress("TooManyFunctions")
abstract class SearchableActivity<VM : SearchableActivityViewModelImpl> : BaseBottomNavigationActivity<VM>(),
    PermissionManager.OnGoToSettingsListener, CustomDialog.OnCustomDialogListener {

    /**
     * The transition ids stay 0 until setupSearchAnimationsIds is called; a containerId of -1
     * makes animate do nothing.
     */
    private var containerId = 0
    private var startSearchAnimationId = 0
    private var endSearchAnimationId = 0
    private var searchAnimationEndState: Int? = null
    private var animDuration: Long = 0

    private var backButtonContainer: LinearLayout? = null
    protected lateinit var searchBarView: SearchBarView

    private lateinit var rvSuggestionSearchList: RecyclerView
    open var suggestionsSearchListAdapter: SuggestionsSearchListAdapter? = null

    private lateinit var permissionInstance: PermissionManager
    /**
     * Set when the user is sent to app settings, so that onResume can open the scanner once if the
     * camera was granted there.
     */
    private var checkCameraPermissionOnResume = false

    /**
     * Mirrors the view model's reload-in-progress flag, as kept by
     * handleReloadProductsRecyclerviewActionInProgress.
     */
    var reloadProductsRecyclerViewAction = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the window from resizing when the keyboard opens, so the search layout and its
        // transitions stay in place.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val animDurationInt = resources.getInteger(R.integer.animation_duration_fast)
        animDuration = animDurationInt.toLong()
    }

    /**
     * Asks the subclass for its views and hooks them to the view model; rvSuggestionSearchList is
     * assigned here, so this must run before initSearchSuggestions.
     */
    protected fun setupSearchViewBindings() {
        searchBarView = initSearchBarView()
        searchBarView.setSearchBarListener(viewModel)
        backButtonContainer = initBackButtonView()
        backButtonContainer?.setOnClickListener {
            viewModel.onBackButtonClicked(this)
        }

        rvSuggestionSearchList = initSearchSuggestionsListView()
    }

    fun setupSearchAnimationsIds(
        containerId: Int,
        startSearchAnimationId: Int,
        endSearchAnimationId: Int,
        searchAnimationEndState: Int
    ) {
        this.containerId = containerId
        this.startSearchAnimationId = startSearchAnimationId
        this.endSearchAnimationId = endSearchAnimationId
        this.searchAnimationEndState = searchAnimationEndState
    }

    fun resetSearchBar() {
        showKeyboard(false)
        searchBarView.clearFocus()
    }

    @CallSuper
    override fun setObservers() {
        super.setObservers()

        with(viewModel) {

            // True plays the start transition; false plays the end transition, then hides the
            // keyboard and drops search bar focus.
            startSearch.observe(this@SearchableActivity) {
                if (it) {
                    startSearchAnimation()
                } else {
                    endSearchAnimation()
                    resetSearchBar()
                }
            }

            suggestionsSearchListItemList.observe(this@SearchableActivity) { searchItemList ->
                suggestionsSearchListAdapter?.updateData(searchItemList)
                // The whole list is redrawn after each update, since no item-level changes are
                // reported.
                suggestionsSearchListAdapter?.notifyDataSetChanged()
            }

            hideScanIcon.observe(this@SearchableActivity) { hideEndImage ->
                searchBarView.hideEndImage(hideEndImage)
            }

            searchText.observe(this@SearchableActivity) {
                suggestionsSearchListAdapter?.setFilter(it)
            }

            // Every scan request rebuilds the permission manager before deciding whether to launch
            // the scanner.
            startScan.observe(this@SearchableActivity) {
                requestPermission()
            }

            reloadProductsRecyclerViewActionProgress.observe(this@SearchableActivity) {
                handleReloadProductsRecyclerviewActionInProgress(it)
            }
        }
    }

    /**
     * Overrides must call super so reloadProductsRecyclerViewAction stays in step with the view
     * model.
     */
    @CallSuper
    open fun handleReloadProductsRecyclerviewActionInProgress(reloadProductsRecyclerViewActionProgress: Boolean) {
        reloadProductsRecyclerViewAction = reloadProductsRecyclerViewActionProgress
    }

    /**
     * permissionInstance is first assigned here, so isCameraPermissionGranted and the permission
     * callbacks need a scan request to have happened first. If the camera is already granted the
     * scanner opens at once; otherwise the system prompt is shown and onRequestPermissionsResult
     * takes over.
     */
    private fun requestPermission() {
        val permissionDesc = PermissionDesc(
            Manifest.permission.CAMERA,
            PermissionMandatory.OPTIONAL_WITH_GO_TO_SETTINGS,
            R.string.modal_permission_camera_text
        )
        permissionInstance = PermissionManager.Builder(this)
            .addPermissions(permissionDesc)
            .setOnGoToSettingsListener(this)
            .setOpenSettingsButton(R.string.modal_permission_localisation_cta)
            .setOpenSettingsMessage(R.string.modal_permission_camera_text)
            .setOpenSettingsTitle(R.string.modal_permission_camera_title)
            .build()
        if (!isCameraPermissionGranted()) {
            permissionInstance.askForPermissionsIfNotGranted()
        } else {
            goToBarCodeScannerActivity()
        }
    }

    open fun startSearchAnimation() {
        animate(containerId, startSearchAnimationId)
    }

    open fun endSearchAnimation() {
        animate(containerId, endSearchAnimationId, searchAnimationEndState)
    }

    abstract fun initSearchSuggestionsListView(): RecyclerView
    abstract fun initSearchBarView(): SearchBarView
    abstract fun initBackButtonView(): LinearLayout

    protected fun initSearchSuggestions() {

        val searchItemsList = mutableListOf<SuggestionsSearchListItem>()

        // viewModel is cast to SuggestionSearchListener, which throws ClassCastException if the VM
        // lacks that interface; the adapter starts empty and is filled by the suggestions
        // observer.
        suggestionsSearchListAdapter =
            SuggestionsSearchListAdapter(
                searchItemsList,
                viewModel as SuggestionSearchListener
            )
        rvSuggestionSearchList.setHasFixedSize(true)
        rvSuggestionSearchList.layoutManager = LinearLayoutManager(rvSuggestionSearchList.context)
        rvSuggestionSearchList.addItemDecoration(SuggestionSearchListItemsDividerDecoration(rvSuggestionSearchList.context))
        rvSuggestionSearchList.adapter = suggestionsSearchListAdapter
    }

    private fun animate(containerId: Int, transitionId: Int, onEndStateID: Int? = null) {
        // -1 means the screen has no MotionLayout container, so no transition is played.
        if (containerId != -1) {
            val parentView = findViewById<MotionLayout>(containerId)
            parentView.setTransition(transitionId)
            parentView.transitionToEnd()
        }
    }

    /**
     * Back handling is left wholly to the view model; the default activity back behavior is not
     * called here.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The scanner opens as soon as the camera is granted, before the result reaches the
        // permission manager; if the manager does not consume the result, the framework handler
        // runs.
        if (isCameraPermissionGranted()) {
            goToBarCodeScannerActivity()
        }
        if (!permissionInstance.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    open fun isCameraPermissionGranted(): Boolean = permissionInstance.isPermissionGranted(Manifest.permission.CAMERA)

    private fun goToBarCodeScannerActivity() {
        IntentIntegrator(this)
            .setOrientationLocked(false)
            .setCaptureActivity(BarCodeScannerActivity::class.java)
            .initiateScan()
    }

    /**
     * Runs on return from app settings: the scanner opens only if the dialog sent the user there
     * and the camera is now granted. The flag is checked first, so permissionInstance is read only
     * when it is set, and it is cleared either way so this fires once.
     */
    override fun onResume() {
        super.onResume()
        if (checkCameraPermissionOnResume && isCameraPermissionGranted()) {
            goToBarCodeScannerActivity()
        }
        checkCameraPermissionOnResume = false
    }

    /**
     * Shows the go-to-settings dialog with texts the permission manager provides for this
     * permission; this activity receives the dialog's button callbacks.
     */
    override fun showGoToAppSettingsPopIn(activity: Activity, permission: String) {
        val customDialog = CustomDialog(activity)
        customDialog.setOnCustomDialogListener(this)
        with(permissionInstance) {
            customDialog.showDialog(
                activity,
                getOpenSettingsDialogTitleString(permission),
                getOpenSettingsDialogMessageString(permission),
                getOpenSettingsDialogButtonString(permission)
            )
        }
    }

    /**
     * Arms the onResume check before leaving for the system settings screen.
     */
    override fun onCustomDialogActionButtonClicked() {
        checkCameraPermissionOnResume = true
        permissionInstance.goToAppSettings()
    }

    /**
     * Cancelling leaves the resume flag unset, so no scan follows.
     */
    override fun onCustomDialogCanceled() {
        // Not implemented
    }
}
