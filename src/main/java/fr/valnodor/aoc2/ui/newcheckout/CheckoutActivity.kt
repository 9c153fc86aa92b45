/*
 * Runs a checkout screen. It inflates the layout, registers this activity as the listener of every
 * block view, and then mirrors view-model flows into those views, the loader and the error
 * dialogs. Block callbacks come back here and either update the view model or open another screen
 * through one shared result launcher, whose results all go back to the view model. The card,
 * PayPal, Multibanco, delete-all and DK payment flows map their Loading, Success and Failure
 * states to the blurred loader, a follow-up screen, the order confirmation or a dialog. onCreate
 * has an order: the views and the bottom sheet must exist before the observers run, the launcher
 * is registered during creation, and onViewReady comes last.
 */
package fr.valnodor.aoc2.ui.newcheckout

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.profile.InternalBrowserData
import fr.valnodor.aoc2.databinding.ActivityCheckoutBinding
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivity
import fr.valnodor.aoc2.ui.basket.main.BasketDetailActivity
import fr.valnodor.aoc2.ui.creditcards.CreditCardsActivity
import fr.valnodor.aoc2.ui.deliveryconflicts.DeliveryConflictsLayerActivity
import fr.valnodor.aoc2.ui.internalbrowser.InternalBrowserActivity
import fr.valnodor.aoc2.ui.newaddress.addressselection.AddressSelectionActivity
import fr.valnodor.aoc2.ui.newcheckout.customview.BillingAddressViewListener
import fr.valnodor.aoc2.ui.newcheckout.customview.DeliveryMethodsListener
import fr.valnodor.aoc2.ui.newcheckout.customview.OnValidateListener
import fr.valnodor.aoc2.ui.newcheckout.customview.PaymentMethodListener
import fr.valnodor.aoc2.ui.newcheckout.customview.PriceRecapView
import fr.valnodor.aoc2.ui.newcheckout.customview.ShippingGroupListener
import fr.valnodor.aoc2.ui.newcheckout.model.CheckoutBlockUIState
import fr.valnodor.aoc2.ui.newcheckout.model.OrderUiModel
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodType
import fr.valnodor.aoc2.ui.newcheckout.model.PriceRecapUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroup
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroupUIModel
import fr.valnodor.aoc2.ui.newcheckout.paypal.PaypalWebViewActivity
import fr.valnodor.aoc2.ui.oldcheckout.dsp1payment.Dsp1PaymentActivity
import fr.valnodor.aoc2.ui.oldcheckout.hybridcardinal.HybridCardinalWebViewActivity
import fr.valnodor.aoc2.ui.oldcheckout.multibanco.RNMultibancoHelpActivity
import fr.valnodor.aoc2.ui.orderconfirmation.OrderConfirmedDialog
import fr.valnodor.aoc2.ui.stores.StoresActivity
import fr.valnodor.aoc2.ui.stores.model.StoreType
import fr.valnodor.aoc2.utils.PaymentUtils
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.StringUtils
import fr.valnodor.aoc2.utils.dialog.AlertDialogBuilder
import fr.valnodor.aoc2.utils.dialog.LoaderState
import fr.valnodor.aoc2.utils.dialog.OrderLoadingDialog
import jp.wasabeef.blurry.Blurry
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.compat.ViewModelCompat

class CheckoutActivity : BaseWithToolbarActivity<CheckoutActivityViewModelImpl>(),
    ShippingGroupListener, DeliveryMethodsListener, PaymentMethodListener, BillingAddressViewListener,
    PriceRecapView.OnRecapViewListener, OnValidateListener {

    /**
     * Set in setViews before anything else touches a view. Every collector in handleViewState and
     * every listener callback reads it, so it must be initialized before setObservers runs.
     */
    private lateinit var binding: ActivityCheckoutBinding
    /**
     * The loader dialog that is showing now. showLoader replaces this reference on each call, so
     * hideLoader can dismiss only the most recent one. This is why callers that change loader
     * state call hideLoader first.
     */
    private var dialogFragment: OrderLoadingDialog? = null
    /**
     * One launcher serves every child screen: address selection, stores, delivery conflicts,
     * cards, PayPal, DSP1 and the hybrid web view. viewModel.handleOnActivityResult must tell
     * these results apart from the result code, data and extras alone.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Only validationButtonVisible sets this, and only to true. Once it is true, the scroll
     * listener no longer shows the bottom price recap again.
     */
    private var isValidationButtonVisible: Boolean = false
    /**
     * Controls the validation block as a bottom sheet. It is created in handleValidationButton
     * during initCustomViews. After that, the validation-state collector and the show and hide
     * callbacks change it.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /*region onCreate ************************************************************************************************************/

    /**
     * Creates the view
     *
     * @param savedInstanceState Activity state saved
     *
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base activity must finish its own setup before the view model is fetched and the
        // views are inflated.
        super.onCreate(savedInstanceState)
        // The view model comes from Koin here, before setViews, because setViews passes it to
        // bindCoordinator.
        viewModel = ViewModelCompat.getViewModel(this, CheckoutActivityViewModelImpl::class.java)
        // Inflates the views and builds the bottom sheet. setObservers needs both because its
        // collectors write to binding and to bottomSheetBehavior.
        setViews()
        // Observers start collecting only after both the binding and the bottom sheet exist.
        setObservers()
        // registerForActivityResult must be called before the activity reaches STARTED, so the
        // launcher is registered in onCreate.
        handleActivityResult()
        // Runs last so that every flow already has a collector attached when the view model starts
        // loading.
        viewModel.onViewReady()
    }

    /**
     * Override the super's [setObservers()][BaseWithToolbarActivity]
     *
     */
    override fun setObservers() {
        // Keeps the base class's observers and then adds the checkout-specific ones.
        super.setObservers()
        handleViewState()
    }

    /*endregion */

    /*region Inflate views ************************************************************************************************************/

    private fun setViews() {
        // Inflates the view binding and makes its root the content view. Every later binding
        // access depends on this.
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // region ToolbarView management
        setToolbarStartIcon(R.drawable.ic_left_arrow)
        // The toolbar shows a back arrow and the checkout title, with no end icon.
        setToolbarTitleString(getString(R.string.delivery_and_payment_nav_bar_title))
        toolbarShowStartIcon(true)
        toolbarShowEndIcon(false)
        bindCoordinator(viewModel)

        // endregion
        initCustomViews()
    }

    /*region Initialize child Views ************************************************************************************************************/

    /**
     * Initializes scrollable and static (bottom view) PriceRecapViews
     */
    private fun setPriceRecapView() {
        // The scrollable recap starts hidden. It has its data expanded and no toggle button. The
        // bottom recap starts collapsed with its data hidden. The scroll listener below decides
        // which of the two is visible.
        binding.prScrollablePriceRecapView.hideToggleButton()
        binding.prScrollablePriceRecapView.showDataContainer()
        binding.prScrollablePriceRecapView.visibility = View.GONE
        binding.prBottomPriceRecapView.hideDataContainer()

        // Compares the values from getYPosition on each scroll. For example, scrollable 1200 and
        // bottom 1500 give -300, so the bottom recap is hidden and the scrollable one is shown. If
        // the difference is zero or more, the bottom recap becomes visible again unless the
        // validation button is already visible. The else branch leaves the scrollable recap
        // visible.
        binding.checkoutMainScrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, _, _, _ ->

                if (binding.prScrollablePriceRecapView.getYPosition() - binding.prBottomPriceRecapView.getYPosition() < 0) {
                    binding.prBottomPriceRecapView.visibility = View.GONE
                    binding.prScrollablePriceRecapView.visibility = View.VISIBLE
                    binding.prScrollablePriceRecapView.hideToggleButton()
                } else {
                    if (!isValidationButtonVisible) {
                        binding.prBottomPriceRecapView.visibility = View.VISIBLE
                    }
                }
            })
    }

    /**
     * Initializes subviews (binding instances) of the main View
     */
    private fun initCustomViews() {
        // Each block view gets this activity as its listener. The class implements every listener
        // interface those blocks need.
        binding.deliveryGroupsBlock.init(this)
        binding.deliveryMethodsBlock.init(this)
        binding.billingAddressBlock.init(this)
        binding.paymentMethodsBlock.init(this)
        binding.validationBlock.init(this)
        // Must run here, before setObservers, because the validation collector sets
        // bottomSheetBehavior.state and would fail on an uninitialized lateinit.
        handleValidationButton()

        binding.prScrollablePriceRecapView.apply {
            // The scrollable recap is initialized with false and the bottom recap with true.
            // handlePriceRecapState passes the same false and true to updateUiState.
            init(
                this@CheckoutActivity, binding.checkoutMainScrollView,
                false, this@CheckoutActivity
            )
            // The top and bottom margins of the scrollable recap are both set in code to
            // margin_normal_x4, converted from float pixels to int.
            val params = this.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin =
                this.context.resources.getDimension(R.dimen.margin_normal_x4).toInt()
            params.bottomMargin =
                this.context.resources.getDimension(R.dimen.margin_normal_x4).toInt()
            this.layoutParams = params
        }

        // The bottom recap uses the same listener and scroll view as the scrollable one but passes
        // the true flag.
        binding.prBottomPriceRecapView.init(
            this, binding.checkoutMainScrollView,
            true, this
        )

        // Needs both recap views to be initialized first, because the scroll listener reads their
        // positions.
        setPriceRecapView()
    }

    /*endregion */

    /*endregion */

    /*region Handle UI State ************************************************************************************************************/

    private fun handleViewState() {
        // Delivery groups block state, collected while started
        viewModel.shippingGroups.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { shippingGroups ->
                binding.deliveryGroupsBlock.updateUiState(shippingGroups.uiState)
            }.launchIn(lifecycleScope)

        // Delivery methods block state, collected while started
        viewModel.deliveryMethods.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { deliveryMethods ->
                binding.deliveryMethodsBlock.updateUiState(deliveryMethods.uiState)
            }.launchIn(lifecycleScope)

        // Price recap state, collected while started
        viewModel.priceRecap.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { priceRecap ->
                handlePriceRecapState(priceRecap.uiState)
            }.launchIn(lifecycleScope)

        // Billing address block state, collected while started
        viewModel.billingAddress.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { billingAddress ->
                binding.billingAddressBlock.updateUiState(billingAddress.uiState)
            }.launchIn(lifecycleScope)

        // Payment methods block state, collected while started
        viewModel.paymentMethods.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { paymentMethods ->

                binding.paymentMethodsBlock.updateUiState(paymentMethods.uiState)
            }.launchIn(lifecycleScope)

        // Validation block state, collected while resumed
        viewModel.validationBlock.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { validationStep ->
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                // The sheet is collapsed before every validation state is applied. This state is
                // collected only while the activity is resumed.
                binding.validationBlock.updateUiState(validationStep.uiState)

            }.launchIn(lifecycleScope)

        /**
         * Handle CB, Paypal, Multibanco and DK payment states Loading/Success/Error
         */
        /*Payment CB flow */
        viewModel.paymentCBOrderAuthorizationFlowState.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.CREATED
            ).onEach { result ->
                when (result) {
                    is PaymentUtils.Companion.OrderPaymentState.BasketError -> {
                        // The card order-authorization flow is collected from CREATED, so its
                        // results are handled even while another screen covers this one. A basket
                        // error caused by an HTTP exception offers a retry that runs credit-card
                        // validation again, or closes the screen. Any other basket error shows the
                        // payment error dialog.
                        hideLoader()
                        if (result.isHttpException) {
                            handleGenericErrorWithDismiss(
                                retryBlock = {
                                    viewModel.onCreditCardValidateButtonClicked()
                                },
                                cancelBlock = {
                                    finish()
                                }
                            )
                        } else {
                            handleBasketPaymentError()
                        }
                    }
                    // An order error closes the loader and shows the place-order error dialog,
                    // whose only button finishes the activity.
                    PaymentUtils.Companion.OrderPaymentState.OrderError -> {
                        hideLoader()
                        handleOrderPaymentError()
                    }
                    is PaymentUtils.Companion.OrderPaymentState.OrderSuccess -> {
                        // Passing false keeps the blur under the confirmation dialog. Only the
                        // loader dialog is dismissed.
                        hideLoader(false)
                        showOrderConfirmation(result.order)
                    }
                    PaymentUtils.Companion.OrderPaymentState.Loading -> {
                        // Any state not matched above only hides the loader and removes the blur.
                        showLoader()
                    }
                    else -> hideLoader()
                }
            }.launchIn(lifecycleScope)

        //Observe Paypal payment state
        viewModel.paymentPaypalOrderAuthorizationFlowState.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED
            ).onEach { paymentFlowState ->
                when (paymentFlowState) {
                    is ResponseState.Failure -> {
                        // All PayPal authorization failures are routed by status code in
                        // handleFailureState.
                        handleFailureState(paymentFlowState)
                    }
                    is ResponseState.Success -> {
                        // On success the blur stays, and the order data goes to the confirmation
                        // dialog.
                        hideLoader(false)
                        showOrderConfirmation(paymentFlowState.data)
                    }
                    is ResponseState.Loading ->
                        if (paymentFlowState.data == "602") {
                            // A Loading state carrying "602" swaps the loader for the CANCELLATION
                            // variant. The current loader is hidden first, so only one loader
                            // dialog is showing.
                            hideLoader()
                            showLoader(LoaderState.CANCELLATION)
                        } else {
                            showLoader()
                        }
                }

            }.launchIn(lifecycleScope)

        // The PayPal OMS step runs only while resumed. On success it opens the PayPal web view,
        // and the web view's result comes back through the shared launcher.
        viewModel.paymentPaypalOMSFlowState.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { paymentFlowState ->
                when (paymentFlowState) {
                    is ResponseState.Loading -> showLoader()
                    is ResponseState.Success -> {
                        launcher.launch(Intent(this, PaypalWebViewActivity::class.java).apply {
                            putExtra("PAYPAL_DATA", paymentFlowState.data)
                        })
                        // The loader is dismissed after the launch, but the blur is kept for the
                        // web view.
                        hideLoader(false)
                    }
                    is ResponseState.Failure -> {
                        hideLoader()
                        // "604" shows the back-to-basket dialog. "605" shows the server message,
                        // or the basket dialog if there is no message. "606" shows the payment
                        // error dialog. "OutOfStockException" shows the message dialog. Any other
                        // code offers a PayPal retry or closes the screen.
                        when (paymentFlowState.statusCode) {
                            "604" -> handleGoToBasketError()
                            "605" -> paymentFlowState.statusMessage?.let {
                                handleBasketOMSPaymentError(
                                    it
                                )
                            } ?: handleGoToBasketError()
                            "606" -> handleBasketPaymentError()
                            "OutOfStockException" -> paymentFlowState.statusMessage?.let {
                                handleBasketOMSPaymentError(
                                    it
                                )
                            }
                            else -> handleGenericErrorWithDismiss(
                                retryBlock = {
                                    viewModel.onPaypalValidateButtonClicked()
                                },
                                cancelBlock = {
                                    finish()
                                }
                            )
                        }
                    }

                }

            }.launchIn(lifecycleScope)

        /*Payment dsp Flow */
        viewModel.paymentCBOMSFlowState.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { paymentFlowState ->
                when (paymentFlowState) {
                    is ResponseState.Loading -> showLoader()
                    is ResponseState.Success -> {
                        // Chooses the next step from the type of the returned data. If the data or
                        // its type is null, the else branch shows the payment error dialog.
                        when (paymentFlowState.data?.type) {
                            PaymentUtils.Companion.DspPaymentAuthType.DSP1 -> {
                                // DSP1 opens Dsp1PaymentActivity with the full response under
                                // "DSP1_DATA". Its result comes back through the shared launcher.
                                launcher.launch(
                                    Intent(
                                        this,
                                        Dsp1PaymentActivity::class.java
                                    ).apply {
                                        putExtra(
                                            "DSP1_DATA",
                                            paymentFlowState.data
                                        )
                                    }
                                )
                                hideLoader()
                            }
                            PaymentUtils.Companion.DspPaymentAuthType.DSP2 -> {
                                // DSP2 is handed to the view model together with this activity.
                                // The loader stays up because the sequence continues outside this
                                // collector.
                                viewModel.initiateDSP2PaymentSequence(
                                    paymentFlowState.data,
                                    this
                                )
                            }
                            PaymentUtils.Companion.DspPaymentAuthType.NOT_REQUIRED -> {
                                // When no DSP authentication is needed, the view model goes
                                // straight to card order authorization. The loader is kept for
                                // that next step.
                                viewModel.initiateCBOrderAuthorizationPaymentSequence(
                                    dspStatus = PaymentUtils.Companion.DspPaymentAuthType.NOT_REQUIRED
                                )

                            }
                            // An ERROR type and an unknown type both end on the payment error
                            // dialog.
                            PaymentUtils.Companion.DspPaymentAuthType.ERROR -> {
                                hideLoader()
                                handleBasketPaymentError()
                            }
                            else -> {
                                hideLoader()
                                handleBasketPaymentError()
                            }
                        }
                    }
                    is ResponseState.Failure -> {
                        // These status codes are routed the same way as in the PayPal OMS flow.
                        // The loader is hidden first for every status code.
                        hideLoader()
                        when (paymentFlowState.statusCode) {
                            "604" -> handleGoToBasketError()

                            "605" -> paymentFlowState.statusMessage?.let {
                                // A "605" with a message shows that message. If the message is
                                // null, the Elvis operator falls back to the back-to-basket
                                // dialog.
                                handleBasketOMSPaymentError(
                                    it
                                )
                            }
                                ?: handleGoToBasketError()

                            "606" -> {
                                hideLoader()
                                handleBasketPaymentError()
                            }

                            "OutOfStockException" -> paymentFlowState.statusMessage?.let {
                                handleBasketOMSPaymentError(
                                    it
                                )
                            }
                            else -> handleGenericErrorWithDismiss(
                                retryBlock = {
                                    viewModel.onCreditCardValidateButtonClicked()
                                },
                                cancelBlock = {
                                    finish()
                                }
                            )
                        }
                    }
                }

            }.launchIn(lifecycleScope)

        /* Multibanco payment flow */
        viewModel.paymentOrderMultibancoFlowState
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { result ->
                when (result) {
                    is PaymentUtils.Companion.OrderPaymentState.BasketError -> {
                        // The Multibanco results are handled like the card ones. The difference is
                        // that a basket error never offers a retry here; it always shows the
                        // payment error dialog.
                        hideLoader()
                        handleBasketPaymentError()
                    }
                    PaymentUtils.Companion.OrderPaymentState.OrderError -> {
                        hideLoader()
                        handleOrderPaymentError()
                    }
                    is PaymentUtils.Companion.OrderPaymentState.OrderSuccess -> {
                        hideLoader(false)
                        showOrderConfirmation(result.order)
                    }
                    // The Multibanco flow is collected only while resumed, unlike the card flow.
                    PaymentUtils.Companion.OrderPaymentState.Loading -> showLoader()
                    else -> hideLoader()
                }
            }.launchIn(lifecycleScope)

        /* Delete all payment Flow */
        viewModel.deleteAllPaymentInstrumentsState.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.CREATED
            )
            .onEach { paymentFlowState ->
                when (paymentFlowState) {
                    is ResponseState.Failure -> {
                        // The delete-all step shows the payment error dialog whether it fails or
                        // succeeds. While it runs, the CANCELLATION loader is shown.
                        hideLoader()
                        handleBasketPaymentError()
                    }
                    is ResponseState.Loading -> showLoader(LoaderState.CANCELLATION)
                    is ResponseState.Success -> {
                        hideLoader()
                        handleBasketPaymentError()
                    }
                }
            }.launchIn(lifecycleScope)


        /* Payment DK Flow */
        viewModel.paymentDKFlowState.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { paymentFlowState ->
                when (paymentFlowState) {
                    is ResponseState.Failure -> {
                        // A DK failure shows the payment error dialog.
                        hideLoader()
                        handleBasketPaymentError()
                    }
                    is ResponseState.Loading -> showLoader()
                    is ResponseState.Success -> {
                        // The loader and blur are removed on any DK success.
                        hideLoader()
                        // The hybrid web view opens only when the data is exactly true. A false or
                        // null value only clears the loader.
                        if (paymentFlowState.data == true) {
                            launcher.launch(
                                Intent(this, HybridCardinalWebViewActivity::class.java)
                            )
                        }
                    }
                }

            }.launchIn(lifecycleScope)

    }

    /**
     * Status "602" closes the loader and shows nothing. "603" and "607" get their own dialogs.
     * Every other code gets the generic dialog, whose retry runs PayPal validation.
     */
    private fun handleFailureState(paymentFlowState: ResponseState.Failure) {
        // The loader and blur are cleared before the status code is checked, so even "602", which
        // then returns at once, leaves no loader on screen.
        hideLoader()
        when (paymentFlowState.statusCode) {
            "602" -> return

            "603" -> {
                handleBasketPaymentError()
                return
            }

            "607" -> {
                handleGoToBasketError()
                return
            }
        }

        // Reached for every status code other than "602", "603" and "607". Retry runs PayPal
        // validation again, and cancel finishes the activity.
        handleGenericErrorWithDismiss(
            retryBlock = { viewModel.onPaypalValidateButtonClicked() },
            cancelBlock = { finish() }
        )
    }

    private fun handlePriceRecapState(priceRecapState: CheckoutBlockUIState<PriceRecapUIModel>) {
        // Both recap views get the same state. The false and true flags match how each view was
        // initialized.
        binding.prScrollablePriceRecapView.updateUiState(priceRecapState, false)
        binding.prBottomPriceRecapView.updateUiState(priceRecapState, true)
    }

    /*endregion */

    private fun handleActivityResult() {
        // Every child screen's result comes through this callback with its result code, data URI
        // and extras. If there is no result Intent, both the URI and the extras are passed as
        // null.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val intent: Intent? = it.data
            viewModel.handleOnActivityResult(it.resultCode, intent?.data, intent?.extras)
        }
    }

    override fun onConnectionTurnedOff() {
        // Nothing here now
    }

    /*region Delivery groups ************************************************************************************************************/

    override fun onShippingGroupClick(
        shippingGroup: ShippingGroup,
        deliveryTiming: String,
        data: List<ShippingGroupUIModel>
    ) {
        // The selected group is recorded before any screen opens. Groups not listed below are only
        // recorded.
        viewModel.setSelectedDeliveryGroup(shippingGroup)
        when (shippingGroup) {
            ShippingGroup.HOME_DELIVERY -> {
                val shippingAddressIntent = Intent(this, AddressSelectionActivity::class.java)
                // The address selection screen is opened in "SHIPPING" mode.
                // onChangeBillingAddressButtonClick opens the same screen in "BILLING" mode.
                shippingAddressIntent.putExtra("ADDRESS_SELECTION_TYPE", "SHIPPING")
                launcher.launch(shippingAddressIntent)
            }
            ShippingGroup.IN_STORE -> {
                val storesActivity = Intent(this, StoresActivity::class.java)
                // The store picker is told to show click-and-collect stores, and the delivery
                // timing text is passed as the store description.
                storesActivity.putExtra("argStoreType", StoreType.CLICK_AND_COLLECT)
                storesActivity.putExtra("argStoreDescription", deliveryTiming)
                launcher.launch(storesActivity)
            }
            ShippingGroup.PICK_UP_POINT -> {
                val pickupProductsIntent = Intent(this, StoresActivity::class.java)
                // Products excluded from the pick-up point group
                val excludedProduct =
                    data.find { it.shippingGroup == ShippingGroup.PICK_UP_POINT }?.excludedProducts
                        ?: emptyList()
                val excludedProductString = Gson().toJson(excludedProduct)
                // The store picker is opened in collection-point mode with the excluded products
                // as a JSON string under "deliveryConflicts".
                pickupProductsIntent.putExtra("argStoreType", StoreType.COLLECTION_POINT)
                pickupProductsIntent.putExtra(
                    "deliveryConflicts", excludedProductString
                )
                launcher.launch(pickupProductsIntent)
            }
            else -> {}
        }
    }

    override fun onDeliveryGroupsError(retryBlock: (() -> Unit)?) {
        // A null retry block always leads to the back-to-basket dialog. With a retry block, the
        // generic dialog is shown when connected and the connection dialog when offline.
        retryBlock?.let {
            if (viewModel.isConnected()) handleGenericError(retryBlock) else handleConnectionError(
                retryBlock
            )
        } ?: handleGoToBasketError()
    }

    /*endregion */

    /*region Delivery Methods ************************************************************************************************************/

    override fun onDeliveryMethodClick(shipmentMethodId: String, hasExcludedProducts: Boolean) {
        // The conflicts layer opens only when the method has excluded products. The method is set
        // in the view model in both cases.
        if (hasExcludedProducts) {
            launcher.launch(Intent(this, DeliveryConflictsLayerActivity::class.java))
        }
        viewModel.setDeliveryMethod(shipmentMethodId)
    }

    override fun onDeliveryMethodsError(retryBlock: (() -> Unit)?) {

        // With a retry block and no connection, the connection dialog is shown. In every other
        // case, the back-to-basket dialog is shown.
        retryBlock?.let {
            if (viewModel.isConnected()) handleGoToBasketError() else handleConnectionError(
                retryBlock
            )
        } ?: handleGoToBasketError()

    }

    /*endregion */

    /*region Payment methods ************************************************************************************************************/

    override fun onPaymentMethodClick(paymentMethodId: String) {
        // Choosing credit card opens the card list instead of setting the method here. PayPal and
        // Multibanco are set directly, and any other id is ignored.
        if (paymentMethodId == PaymentMethodType.CREDIT_CARD.id) {
            launcher.launch(Intent(this, CreditCardsActivity::class.java))
        } else if (paymentMethodId == PaymentMethodType.PAYPAL.id || paymentMethodId == PaymentMethodType.MULTIBANCO.id) {
            viewModel.setPaymentMethod(paymentMethodId)
        }
    }

    override fun onPaymentMethodsError(retryBlock: (() -> Unit)?, cancelBlock: (() -> Unit)?) {
        // When connected, the generic dialog passes the caller's own cancel block. Offline, the
        // connection dialog is shown. With no retry block, the back-to-basket dialog is shown.
        retryBlock?.let {
            if (viewModel.isConnected()) handleGenericErrorWithDismiss(retryBlock, cancelBlock) else handleConnectionError(
                retryBlock
            )
        } ?: handleGoToBasketError()
    }

    /*endregion */


    /*region Recap ************************************************************************************************************/

    override fun onRecapClicked(isToggleShown: Boolean) {
        // If the toggle is shown, both recaps collapse. Otherwise the bottom recap expands its
        // data and the scrollable recap fades in through a delayed transition on the root view.
        // Then the view model is told that the recap was expanded.
        if (isToggleShown) {
            binding.prBottomPriceRecapView.hideDataContainer()
            binding.prScrollablePriceRecapView.visibility = View.GONE
        } else {
            binding.prBottomPriceRecapView.showDataContainer()
            val transition = Fade(Fade.IN)
            transition.addTarget(binding.prScrollablePriceRecapView)
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup, transition)
            viewModel.onRecapExpanded()

        }
    }

    /*endregion */

    /*region Billing address ************************************************************************************************************/

    override fun onChangeBillingAddressButtonClick() {
        // The result of the billing address selection comes back through the shared launcher.
        val intent = Intent(this, AddressSelectionActivity::class.java)
        intent.putExtra("ADDRESS_SELECTION_TYPE", "BILLING")
        launcher.launch(intent)
    }

    override fun onBillingAddressError(retryBlock: (() -> Unit)?) {
        // The retry block may be null. In that case the refresh button only hides the loader.
        handleGenericError(retryBlock)
    }

    /*endregion */

    /*region Validation button ************************************************************************************************************/

    override fun onValidateClick(currentPaymentMethodType: PaymentMethodType) {
        // Routes the validate button to the view-model sequence of the payment method that is
        // currently selected.
        when (currentPaymentMethodType) {
            PaymentMethodType.CREDIT_CARD -> viewModel.onCreditCardValidateButtonClicked()
            PaymentMethodType.PAYPAL -> viewModel.onPaypalValidateButtonClicked()
            PaymentMethodType.MULTIBANCO -> viewModel.onMultiBancoValidateButtonClicked()
            PaymentMethodType.KLARNA -> {
                Toast.makeText(this, "KLARNA Validation Steps", Toast.LENGTH_SHORT).show()
            }
            PaymentMethodType.CASH_ON_DELIVERY -> {
                Toast.makeText(this, "CASH_ON_DELIVERY Validation Steps", Toast.LENGTH_SHORT)
                    .show()
            }
            else -> {
                Toast.makeText(this, "Default Validation Steps", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shown when the user tries to validate while the conditions of sale are not accepted.
     */
    override fun onValidateErrorCGV() {
        binding.toastView.show(R.string.one_app_cart_button_validation_cgv_error_toast, toastType = 1)
    }

    override fun validationButtonVisible() {
        // Sets the latch read by the scroll listener and hides the bottom recap at once.
        isValidationButtonVisible = true
        binding.prBottomPriceRecapView.visibility = View.GONE
    }

    override fun showValidateButton() {
        // Expanding the sheet shows the validation block. Hiding the sheet removes it.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun hideValidateButton() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun handleValidationButton() {
        // BottomSheetBehavior.from needs validationBlock to be a direct child of a
        // CoordinatorLayout with a bottom-sheet behavior. Dragging is turned off, so only code
        // changes its state, and it starts hidden until showValidateButton runs.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.validationBlock)
        bottomSheetBehavior.isDraggable = false
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

    }

    /*endregion */

    /*region Error handling ************************************************************************************************************/

    /**
     * Handle goToBasket error state
     *
     */
    private fun handleGoToBasketError() {
        // This dialog has only a back button and no dismiss button, so the user must leave for the
        // basket.
        AlertDialogBuilder.showAlertDialog(this,
            getString(R.string.one_app_checkout_alert_no_info_title),
            getString(R.string.one_app_checkout_alert_no_info_message),
            getString(R.string.one_app_checkout_alert_no_info_back_button),
            positiveButtonCallback = {
                goToBasket()
            },
            showDismissButton = false)
    }

    private fun goToBasket() {
        // The checkout activity finishes before the basket screen starts. Calling startActivity
        // after finish still works, and checkout does not stay on the back stack.
        val basketDetailsIntent = Intent(this, BasketDetailActivity::class.java)
        finish()
        startActivity(basketDetailsIntent)
    }

    /**
     * Handle Payment by OMS error state
     *
     */
    private fun handleBasketOMSPaymentError(message: String) {
        // The server message is shown as it is. The single button closes checkout and opens the
        // basket.
        AlertDialogBuilder.showAlertDialog(this,
            getString(R.string.one_app_checkout_order_payment_error_alert_title),
            message,
            negativeButtonText = getString(R.string.one_app_checkout_order_payment_error_alert_button),
            negativeButtonCallback = {
                goToBasket()
            })
    }

    /**
     * Handle payment error state BasketPayment
     *
     */
    private fun handleBasketPaymentError() {
        // The button callback is empty, so the dialog just closes and the user stays on checkout
        // to try again.
        AlertDialogBuilder.showAlertDialog(this,
            getString(R.string.one_app_checkout_order_payment_error_alert_title),
            getString(R.string.one_app_checkout_order_payment_error_alert_message),
            negativeButtonText = getString(R.string.one_app_checkout_order_payment_error_alert_button),
            negativeButtonCallback = {})
    }

    /**
     * Handle payment error state Place Order
     *
     */
    private fun handleOrderPaymentError() {
        // There is no dismiss button. The only action finishes the checkout activity.
        AlertDialogBuilder.showAlertDialog(this,
            getString(R.string.one_app_checkout_place_order_payment_error_alert_title),
            getString(R.string.one_app_checkout_place_order_payment_error_alert_message),
            negativeButtonText = getString(R.string.one_app_checkout_place_order_payment_error_alert_button),
            negativeButtonCallback = {
                finish()
            },
            showDismissButton = false)
    }


    /**
     * Shows the generic error dialog.
     * Refresh button: hides the loader and runs the retry block
     * <br></br>
     * Back button: closes the screen
     */
    private fun handleGenericError(retryBlock: (() -> Unit)?) {
        // The arguments are positional: title, message, refresh label, back label, refresh action,
        // then back action.
        AlertDialogBuilder
            .showAlertDialog(this,
                getString(R.string.one_app_checkout_alert_no_info_title),
                getString(R.string.one_app_checkout_alert_no_info_message),
                getString(R.string.one_app_checkout_alert_no_info_refresh_button),
                getString(R.string.one_app_checkout_alert_no_info_back_button),
                {
                    // The loader is hidden before the retry runs, so a retry that shows the loader
                    // again starts from a clean screen.
                    hideLoader()
                    retryBlock?.invoke()
                },
                {
                    finish()
                },
                false
            )
    }

    private fun handleGenericErrorWithDismiss(retryBlock: (() -> Unit)?, cancelBlock: (() -> Unit)?) {
        // Same dialog as handleGenericError, but the back button runs the caller's cancel block,
        // which may be null.
        AlertDialogBuilder.showAlertDialog(this,
            getString(R.string.one_app_checkout_alert_no_info_title),
            getString(R.string.one_app_checkout_alert_no_info_message),
            getString(R.string.one_app_checkout_alert_no_info_refresh_button),
            getString(R.string.one_app_checkout_alert_no_info_back_button),
            {
                hideLoader()
                retryBlock?.invoke()
            },
            cancelBlock,
            false
        )
    }

    /**
     * Handle no service or no internet connection<br></br>
     * Refresh button: runs the retry block
     * <br></br>
     * Open settings button: opens the device wireless settings in order to fix
     * connection Error
     */
    private fun handleConnectionError(retryBlock: (() -> Unit)?) {
        // Refresh runs the retry block directly without hiding the loader. The second button opens
        // the system wireless settings.
        AlertDialogBuilder
            .showAlertDialog(this,
                getString(R.string.one_app_checkout_alert_no_service_title),
                getString(R.string.one_app_checkout_alert_no_service_message),
                getString(R.string.one_app_checkout_alert_no_info_refresh_button),
                getString(R.string.one_app_checkout_alert_no_service_open_settings_button),
                retryBlock,
                {
                    // Settings.ACTION_WIRELESS_SETTINGS opens the device's wireless settings
                    // screen.
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    startActivity(intent)
                })
    }

    /*endregion */

    /*region Order Confirmation ************************************************************************************************************/

    /**
     * Displays Order Loading dialog
     *
     */
    private fun showLoader(state: LoaderState = LoaderState.CONFIRMATION) {
        // A new dialog is created on every call. Blurry renders the main container with radius 10
        // and sampling 8, asynchronously and animated. The blur stays until hideLoader is called
        // with deleteBlur set to true.
        dialogFragment = OrderLoadingDialog(state)
        Blurry.with(this)
            .radius(10)
            .sampling(8)
            .async()
            .animate()
            .onto(binding.clMainContainer)
        dialogFragment?.show(
            supportFragmentManager,
            OrderLoadingDialog.TAG
        )
    }

    /**
     * Hide Order Loading dialog
     *
     */
    private fun hideLoader(deleteBlur:Boolean = true) {
        // dismissAllowingStateLoss is used because several flows are collected from CREATED and
        // may emit after the activity's state has been saved.
        dialogFragment?.dismissAllowingStateLoss()
        // Callers pass false on success paths so the blur stays behind the confirmation dialog or
        // the PayPal web view.
        if(deleteBlur)
        Blurry.delete(binding.clMainContainer)
    }

    /**
     * Displays Order Confirmation dialog with Response data
     *
     */
    private fun showOrderConfirmation(orderUiModel: OrderUiModel?) {
        // The order is passed to the dialog as a Parcelable argument under "ORDER_CONFIRMATION". A
        // null order is put into the bundle as null.
        val dialog = OrderConfirmedDialog()
        val bundle = Bundle()
        bundle.putParcelable("ORDER_CONFIRMATION", orderUiModel)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, OrderConfirmedDialog.TAG)
    }

    /*endregion */

    /*region Internal Browser ************************************************************************************************************/

    override fun onCgvClicked(url: String) {
        // Only URLs that StringUtils accepts are opened. Any other URL is ignored without
        // feedback. The browser gets InternalBrowserData as JSON under "key:data".
        if (StringUtils.isValidURL(url)) {
            val json =
                Gson().toJson(
                    InternalBrowserData(
                        url = url
                    )
                )
            val internalBrowserIntent = Intent(this, InternalBrowserActivity::class.java)
            internalBrowserIntent.putExtra(
                "key:data",
                json
            )
            startActivity(internalBrowserIntent)
        }
    }

    override fun onMultibancoMoreDetailsClick() {
        // Opens the Multibanco help screen without the launcher, so its result is not sent to the
        // view model.
        startActivity(Intent(this, RNMultibancoHelpActivity::class.java))
    }

    /*endregion */

}
