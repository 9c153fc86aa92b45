/*
 * Drives a one-page checkout whose blocks are each exposed as a state flow: delivery groups,
 * delivery methods, billing address, payment methods, validation and price recap. loadCheckout
 * fetches the basket and its groups. onBasketUpdated, loadDeliveryMethods and loadPaymentMethods
 * then reveal each next block only when the earlier choice exists and is valid, and hide the later
 * blocks otherwise. User choices write to the basket and rerun loadCheckout or loadPaymentMethods.
 * Payment buttons and results returned from other screens start repository sequences whose
 * outcomes go out on shared flows.
 */
package fr.valnodor.aoc2.ui.newcheckout

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import fr.valnodor.aoc2.data.Aoc2DatabaseWrapper
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.basket.SodaBasketRepository
import fr.valnodor.aoc2.data.basket.remote.PaRes
import fr.valnodor.aoc2.data.basket.remote.PaymentAuthenticationType
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.checkout.dsp1payment.Dsp1PaymentRedirectionData
import fr.valnodor.aoc2.data.checkout.hybridcardinalwebview.HybridCardinalAuthState
import fr.valnodor.aoc2.data.checkout.paypal.PaypalFailure
import fr.valnodor.aoc2.data.checkout.paypal.PaypalSuccess
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.SodaBasketViewModelImpl
import fr.valnodor.aoc2.ui.newaddress.model.isValid
import fr.valnodor.aoc2.ui.newcheckout.mapper.toAddress
import fr.valnodor.aoc2.ui.newcheckout.mapper.toOrderUiModel
import fr.valnodor.aoc2.ui.newcheckout.mapper.toShippingGroupUIModel
import fr.valnodor.aoc2.ui.newcheckout.mapper.toShippingMethodUIModel
import fr.valnodor.aoc2.ui.newcheckout.mapper.toSodaPaymentCard
import fr.valnodor.aoc2.ui.newcheckout.model.BillingAddressUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.CheckoutBlock
import fr.valnodor.aoc2.ui.newcheckout.model.CheckoutBlockUIState
import fr.valnodor.aoc2.ui.newcheckout.model.DeliveryMethodsUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.OrderUiModel
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodType
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodsUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.PriceRecapUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroup
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroupUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroupsUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.ValidationUIModel
import fr.valnodor.aoc2.utils.FlexMicroFormManager
import fr.valnodor.aoc2.utils.PaymentUtils
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * One page checkout on the basket API: each block is loaded once the previous one is complete
 * (delivery group, delivery method, billing address, payment method), then the order is placed
 * and paid with the selected payment method.
 */
class CheckoutActivityViewModelImpl(
    application: Application,
    coordinator: AppCoordinatorImpl,
    private val sodaBasketViewModel: SodaBasketViewModelImpl,
    userViewModel: UserViewModelImpl,
    private val sodaBasketRepository: SodaBasketRepository,
    basketViewModel: BasketViewModelImpl,
    private val aoc2DatabaseWrapper: Aoc2DatabaseWrapper,
    private val flexMicroFormManager: FlexMicroFormManager,
    private val checkoutTracker: CheckoutTracker,
    private val ioDispatcher: CoroutineDispatcher
) : BaseWithToolbarActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator), CheckoutActivityViewModel {

    private val checkoutUserViewModel = userViewModel
    private val checkoutBasketViewModel = basketViewModel

    /**
     * Groups start Loading because loadCheckout fills them first. Every block after them starts
     * Hidden until an earlier choice reveals it.
     */
    private val _shippingGroups = MutableStateFlow(CheckoutBlock.ShippingGroups(CheckoutBlockUIState.Loading))
    override val shippingGroups: StateFlow<CheckoutBlock.ShippingGroups> = _shippingGroups
    private val _deliveryMethods = MutableStateFlow(CheckoutBlock.DeliveryMethods(CheckoutBlockUIState.Hidden))
    override val deliveryMethods: StateFlow<CheckoutBlock.DeliveryMethods> = _deliveryMethods
    private val _billingAddress = MutableStateFlow(CheckoutBlock.BillingAddress(CheckoutBlockUIState.Hidden))
    override val billingAddress: StateFlow<CheckoutBlock.BillingAddress> = _billingAddress
    private val _paymentMethods = MutableStateFlow(CheckoutBlock.PaymentMethods(CheckoutBlockUIState.Hidden))
    override val paymentMethods: StateFlow<CheckoutBlock.PaymentMethods> = _paymentMethods
    /**
     * Starts Loading and is replaced on each basket update by updatePriceRecap.
     */
    private val _priceRecap = MutableStateFlow(CheckoutBlock.PriceRecap(CheckoutBlockUIState.Loading))
    override val priceRecap: StateFlow<CheckoutBlock.PriceRecap> = _priceRecap
    private val _validationBlock = MutableStateFlow(CheckoutBlock.Validation(CheckoutBlockUIState.Hidden))
    override val validationBlock: StateFlow<CheckoutBlock.Validation> = _validationBlock

    /**
     * Success(false) is the idle value. It becomes Success(true) once a challenge is recorded, and
     * a Failure or Success(false) after a hybrid result.
     */
    private val _paymentDKFlowState = MutableStateFlow<ResponseState<Boolean>>(ResponseState.Success(false))
    override val paymentDKFlowState: StateFlow<ResponseState<Boolean>> = _paymentDKFlowState
    /**
     * This and the other payment outcome flows are shared flows with no replay, so each outcome
     * reaches only the collectors active when it is emitted.
     */
    private val _paymentCBOMSFlowState = MutableSharedFlow<ResponseState<PaymentAuthenticationType>>()
    override val paymentCBOMSFlowState: SharedFlow<ResponseState<PaymentAuthenticationType>> = _paymentCBOMSFlowState
    private val _deleteAllPaymentInstrumentsState = MutableSharedFlow<ResponseState<SodaRemoteBasket>>()
    override val deleteAllPaymentInstrumentsState: SharedFlow<ResponseState<SodaRemoteBasket>> = _deleteAllPaymentInstrumentsState
    private val _paymentCBOrderAuthorizationFlowState = MutableSharedFlow<PaymentUtils.Companion.OrderPaymentState>()
    override val paymentCBOrderAuthorizationFlowState: SharedFlow<PaymentUtils.Companion.OrderPaymentState> =
        _paymentCBOrderAuthorizationFlowState
    private val _paymentPaypalOMSFlowState = MutableSharedFlow<ResponseState<RemoteOrderResponse>>()
    val paymentPaypalOMSFlowState: SharedFlow<ResponseState<RemoteOrderResponse>> = _paymentPaypalOMSFlowState
    private val _paymentPaypalOrderAuthorizationFlowState = MutableSharedFlow<ResponseState<OrderUiModel>>()
    val paymentPaypalOrderAuthorizationFlowState: SharedFlow<ResponseState<OrderUiModel>> = _paymentPaypalOrderAuthorizationFlowState
    private val _paymentOrderMultibancoFlowState = MutableSharedFlow<PaymentUtils.Companion.OrderPaymentState>()
    val paymentOrderMultibancoFlowState: SharedFlow<PaymentUtils.Companion.OrderPaymentState> = _paymentOrderMultibancoFlowState

    /**
     * Set in onViewReady. While it is null, loadCheckout shows an error and every method guarded
     * by basketId ?: return does nothing.
     */
    private var basketId: String? = null
    /**
     * Written only by setSelectedDeliveryGroup and read only by trackShippingInfo.
     */
    private var selectedShippingGroup: ShippingGroup? = null
    /**
     * Keeps checkout begin tracked once per view model, even though loadCheckout reruns after
     * every choice.
     */
    private var isCheckoutBeginTracked = false

    override fun onViewReady() {
        super.onViewReady()
        // The remote basket's id is preferred, with the soda basket's id as the fallback.
        basketId = checkoutBasketViewModel.remoteBasket?.basketId ?: sodaBasketViewModel.sodaRemoteBasket?.basketId
        loadCheckout()
    }

    /**
     * Fetches the basket and its delivery groups, then the blocks that the basket's choices allow.
     */
    private fun loadCheckout() {
        // Without a basket id, the groups block shows an error built with only a message and
        // nothing is fetched.
        val id = basketId ?: run {
            _shippingGroups.value = CheckoutBlock.ShippingGroups(CheckoutBlockUIState.Error(message = "No basket"))
            return
        }
        viewModelScope.launch {
            _shippingGroups.value = CheckoutBlock.ShippingGroups(CheckoutBlockUIState.Loading)
            // lastState drains the flow and keeps its last non-Loading state. A null result, when
            // only Loading came, also fails the Success check.
            val basket = sodaBasketViewModel.fetchSodaBasketFlow(id, true).lastState()
            if (basket !is ResponseState.Success) {
                _shippingGroups.value = CheckoutBlock.ShippingGroups(CheckoutBlockUIState.Error(retryBlock = ::loadCheckout))
                return@launch
            }
            // Tracked after the basket loads and before the groups are fetched, so a failure on
            // the groups leaves checkout begin already tracked.
            trackCheckoutBegin(basket.data)
            val groups = sodaBasketRepository.getShippingGroups(id).lastState()
            if (groups !is ResponseState.Success) {
                _shippingGroups.value = CheckoutBlock.ShippingGroups(CheckoutBlockUIState.Error(retryBlock = ::loadCheckout))
                return@launch
            }
            // Each group model receives the basket and the first shipment's shipping address,
            // which may be null.
            onBasketUpdated(basket.data, groups.data.shippingGroups.map {
                it.toShippingGroupUIModel(basket.data, basket.data.shipments?.firstOrNull()?.shippingAddress?.toAddress())
            })
        }
    }

    private suspend fun onBasketUpdated(basket: SodaRemoteBasket, groups: List<ShippingGroupUIModel>) {
        // The first group marked selected, if any, decides whether the later blocks load.
        val selectedGroup = groups.firstOrNull { it.isSelected }
        _shippingGroups.value = CheckoutBlock.ShippingGroups(
            CheckoutBlockUIState.Available(ShippingGroupsUIModel(groups, selectedGroup))
        )
        // The recap is refreshed before the branch, so it follows the basket even when no group is
        // selected.
        updatePriceRecap(basket)
        if (selectedGroup == null) {
            hideBlocksAfterShippingGroups()
            return
        }
        loadDeliveryMethods(basket, selectedGroup.shippingGroup)
    }

    private suspend fun loadDeliveryMethods(basket: SodaRemoteBasket, shippingGroup: ShippingGroup) {
        // This is reached only through onBasketUpdated, so the id is normally already set.
        val id = basketId ?: return
        _deliveryMethods.value = CheckoutBlock.DeliveryMethods(CheckoutBlockUIState.Loading)
        val methods = sodaBasketRepository.getBasketShippingMethods(id, shippingGroup.id).lastState()
        if (methods !is ResponseState.Success) {
            // Retry reloads the whole checkout, not this block alone.
            _deliveryMethods.value = CheckoutBlock.DeliveryMethods(CheckoutBlockUIState.Error(retryBlock = ::loadCheckout))
            return
        }
        // A method counts as selected when its id equals the first shipment's shipping method id.
        // Without a shipment, no method is selected.
        val selectedMethodId = basket.shipments?.firstOrNull()?.shippingMethod?.id
        val deliveryMethods = methods.data.shippingMethods.map {
            it.toShippingMethodUIModel(basket).apply { isSelected = it.id == selectedMethodId }
        }
        val selectedMethod = deliveryMethods.firstOrNull { it.isSelected }
        _deliveryMethods.value = CheckoutBlock.DeliveryMethods(
            CheckoutBlockUIState.Available(DeliveryMethodsUIModel(deliveryMethods, selectedMethod, shippingGroup))
        )
        val shippingAddress = basket.shipments?.firstOrNull()?.shippingAddress?.toAddress()
        // Billing, payment and validation stay hidden until a delivery method is selected and the
        // shipping address passes isValid.
        if (selectedMethod == null || !shippingAddress.isValid()) {
            _billingAddress.value = CheckoutBlock.BillingAddress(CheckoutBlockUIState.Hidden)
            _paymentMethods.value = CheckoutBlock.PaymentMethods(CheckoutBlockUIState.Hidden)
            _validationBlock.value = CheckoutBlock.Validation(CheckoutBlockUIState.Hidden)
            return
        }
        // The billing block shows the shipping address next to the basket's billing address, which
        // may be null.
        val billingAddress = basket.billingAddress?.toAddress()
        _billingAddress.value = CheckoutBlock.BillingAddress(
            CheckoutBlockUIState.Available(BillingAddressUIModel(shippingAddress, billingAddress))
        )
        // Payment methods load only once the billing address passes isValid.
        if (!billingAddress.isValid()) {
            _paymentMethods.value = CheckoutBlock.PaymentMethods(CheckoutBlockUIState.Hidden)
            _validationBlock.value = CheckoutBlock.Validation(CheckoutBlockUIState.Hidden)
            return
        }
        loadPaymentMethods(basket)
    }

    private suspend fun loadPaymentMethods(basket: SodaRemoteBasket) {
        val id = basketId ?: return
        _paymentMethods.value = CheckoutBlock.PaymentMethods(CheckoutBlockUIState.Loading)
        val methods = sodaBasketRepository.getPaymentMethods(id).lastState()
        if (methods !is ResponseState.Success) {
            // Unlike the other blocks, the payment error also offers to close the screen through
            // finishActivity.
            _paymentMethods.value = CheckoutBlock.PaymentMethods(
                CheckoutBlockUIState.Error(retryBlock = ::loadCheckout, cancelBlock = ::finishActivity)
            )
            return
        }
        // A missing method list is treated as empty, which leaves no method selected and the
        // validation block hidden.
        val remoteMethods = methods.data.paymentMethods.orEmpty()
        // The credit card method's flexKey, when present, is given to the flex micro form manager
        // before the models are built.
        remoteMethods.firstOrNull { it.id == PaymentMethodType.CREDIT_CARD.id }?.flexKey?.let { flexMicroFormManager.flexKey = it }
        val instrument = basket.paymentInstruments?.firstOrNull()
        val paymentMethods = remoteMethods.map {
            val model = it.toSodaPaymentCard()
            // Only the method matching the first payment instrument's method id is selected. Its
            // saved card is kept only when that method is the credit card, otherwise null.
            if (model.id == instrument?.paymentMethodId) {
                model.copy(isSelected = true, selectedCreditCard = instrument.paymentCard.takeIf { model.id == PaymentMethodType.CREDIT_CARD.id })
            } else model
        }
        val selected = paymentMethods.firstOrNull { it.isSelected }
        _paymentMethods.value = CheckoutBlock.PaymentMethods(
            CheckoutBlockUIState.Available(PaymentMethodsUIModel(paymentMethods, selected))
        )
        // Validation appears only when a method is selected, typed by PaymentMethodType.from on
        // its id.
        _validationBlock.value = CheckoutBlock.Validation(
            selected?.let { CheckoutBlockUIState.Available(ValidationUIModel(PaymentMethodType.from(it.id))) }
                ?: CheckoutBlockUIState.Hidden
        )
    }

    /**
     * Runs when no group is selected, so no block from an earlier choice stays visible.
     */
    private fun hideBlocksAfterShippingGroups() {
        _deliveryMethods.value = CheckoutBlock.DeliveryMethods(CheckoutBlockUIState.Hidden)
        _billingAddress.value = CheckoutBlock.BillingAddress(CheckoutBlockUIState.Hidden)
        _paymentMethods.value = CheckoutBlock.PaymentMethods(CheckoutBlockUIState.Hidden)
        _validationBlock.value = CheckoutBlock.Validation(CheckoutBlockUIState.Hidden)
    }

    private fun updatePriceRecap(basket: SodaRemoteBasket) {
        val shippingMethod = basket.shipments?.firstOrNull()?.shippingMethod
        _priceRecap.value = CheckoutBlock.PriceRecap(
            CheckoutBlockUIState.Available(
                PriceRecapUIModel(
                    total = basket.total,
                    subTotal = basket.totalBeforeDiscount,
                    shippingTotal = basket.shippingTotal ?: 0.0,
                    currency = basket.currency,
                    prezentUnlimited = basket.prezentUnlimited,
                    priceAdjustments = basket.priceAdjustments,
                    shippingMethodId = shippingMethod?.id,
                    shippingGroup = shippingMethod?.groupId?.let { ShippingGroup.from(it) },
                    giftCardAmount = basket.giftCardAmount,
                    creditNoteAmount = basket.creditNoteAmount,
                    totalDiscount = basket.totalDiscount
                )
            )
        )
    }

    private fun trackCheckoutBegin(basket: SodaRemoteBasket) {
        if (isCheckoutBeginTracked) return
        isCheckoutBeginTracked = true
        // A null total becomes 0.0, and a null id or currency becomes an empty string, as in the
        // other tracking calls.
        checkoutTracker.trackCheckoutBegin(basket.total ?: 0.0, basket.basketId.orEmpty(), basket.currency.orEmpty())
    }

    override fun setSelectedDeliveryGroup(shippingGroup: ShippingGroup) {
        // Only remembers the group for tracking, with no basket call or reload.
        selectedShippingGroup = shippingGroup
    }

    override fun setDeliveryMethod(shipmentMethodId: String?) {
        val id = basketId ?: return
        // Nothing happens without both a basket id and a method id.
        val methodId = shipmentMethodId ?: return
        viewModelScope.launch {
            val basket = sodaBasketRepository.setBasketShippingMethod(id, methodId).lastState()
            if (basket is ResponseState.Success) {
                // On success, the shared basket is updated and tracked before the full reload
                // fetches the basket again.
                sodaBasketViewModel.updateSodaRemoteBasket(basket.data)
                trackShippingInfo(basket.data)
                loadCheckout()
            } else {
                // On failure, only the delivery block shows the error, and the later blocks keep
                // their state.
                _deliveryMethods.value = CheckoutBlock.DeliveryMethods(CheckoutBlockUIState.Error(retryBlock = ::loadCheckout))
            }
        }
    }

    private fun trackShippingInfo(basket: SodaRemoteBasket) {
        val shipment = basket.shipments?.firstOrNull()
        checkoutTracker.trackAddShippingInfo(
            value = basket.total ?: 0.0,
            basketId = basket.basketId.orEmpty(),
            currency = basket.currency.orEmpty(),
            shippingMethod = shipment?.shippingMethod?.groupId.orEmpty(),
            shippingProvider = shipment?.shippingMethod?.id.orEmpty(),
            deliveryCity = shipment?.shippingAddress?.city.orEmpty(),
            clickAndCollectStoreId = shipment?.shippingAddress?.storeId.takeIf { selectedShippingGroup == ShippingGroup.IN_STORE }
        )
    }

    /**
     * Cards are chosen on the card screen; PayPal and Multibanco become the basket's payment
     * instrument at once.
     */
    override fun setPaymentMethod(paymentMethodId: String?) {
        val id = basketId ?: return
        val methodId = paymentMethodId ?: return
        viewModelScope.launch {
            // The payment block shows Loading while the instrument is added.
            _paymentMethods.value = CheckoutBlock.PaymentMethods(CheckoutBlockUIState.Loading)
            val basket = sodaBasketRepository.addBasketPaymentInstrument(id, methodId).lastState()
            if (basket is ResponseState.Success) {
                sodaBasketViewModel.updateSodaRemoteBasket(basket.data)
                checkoutTracker.trackAddPaymentInfo(basket.data.total ?: 0.0, id, basket.data.currency.orEmpty(), methodId)
                // Only the payment block is rebuilt from the returned basket, not the whole
                // checkout.
                loadPaymentMethods(basket.data)
            } else {
                _paymentMethods.value = CheckoutBlock.PaymentMethods(
                    CheckoutBlockUIState.Error(retryBlock = { setPaymentMethod(methodId) }, cancelBlock = ::finishActivity)
                )
            }
        }
    }

    override fun onCreditCardValidateButtonClicked() {
        val id = basketId ?: return
        // Tracking runs before the card check, so it is recorded even when the card is then
        // refused.
        trackPaymentStepValidated(PaymentMethodType.CREDIT_CARD)
        viewModelScope.launch {
            // The shared basket's first payment instrument is checked. A card reported not valid
            // ends with BasketError and skips the OMS sequence.
            if (sodaBasketRepository.isCreditCardNotValid(sodaBasketViewModel.sodaRemoteBasket?.paymentInstruments?.firstOrNull())) {
                _paymentCBOrderAuthorizationFlowState.emit(PaymentUtils.Companion.OrderPaymentState.BasketError())
                return@launch
            }
            // Every state of the OMS sequence, Loading included, is forwarded unchanged.
            sodaBasketRepository.executePaymentOMSSequence(id).flowOn(ioDispatcher).collect {
                _paymentCBOMSFlowState.emit(it)
            }
        }
    }

    /**
     * Opens the issuer's challenge page recorded for the hybrid web view.
     */
    override suspend fun initiateDSP2PaymentSequence(paymentFlowState: PaymentAuthenticationType, checkoutActivity: CheckoutActivity) {
        // The cardinal URL is preferred over the payload. With neither, the DK flow fails and
        // nothing is recorded.
        val challengeUrl = paymentFlowState.cardinalURL ?: paymentFlowState.payload
        if (challengeUrl == null) {
            _paymentDKFlowState.value = ResponseState.Failure(statusMessage = "No challenge page")
            return
        }
        // The record holds the challenge URL as acsURL, the transaction id, and the payload as
        // pAReq. Every other field is null.
        checkoutBasketViewModel.saveLastRecordedDSP2Pares(
            PaRes(
                acsURL = challengeUrl, authenticationTransactionID = paymentFlowState.transactionId, cavv = null,
                cavvAlgorithm = null, challengeCancelCode = null, challengeCode = null, decision = null,
                directoryServerTransactionID = null, effectiveAuthenticationType = null, merchantScore = null,
                networkScore = null, pACommerceIndicator = null, pAReq = paymentFlowState.payload, pAXID = null,
                paresStatus = null, paresStatusReason = null, payerAuthEnrollReply = null, proofXML = null,
                proxyPAN = null, reasonCode = null, requestID = null, requestToken = null,
                specificationVersion = null, uCAFCollectionIndicator = null, ucafAuthenticationData = null,
                veresEnrolled = null
            )
        )
        // Success(true) is set only after the record is saved.
        _paymentDKFlowState.value = ResponseState.Success(true)
    }

    override fun initiateCBOrderAuthorizationPaymentSequence(
        transactionId: String?,
        signedPaymentAuthenticationResponse: String?,
        dspStatus: PaymentUtils.Companion.DspPaymentAuthType,
        showLoader: Boolean
    ) {
        viewModelScope.launch {
            // Loading is emitted only when the caller asks for it, while the final outcome is
            // always emitted.
            if (showLoader) _paymentCBOrderAuthorizationFlowState.emit(PaymentUtils.Companion.OrderPaymentState.Loading)
            // basketId is passed even when null. Callers supply either a transaction id or a
            // signed response, depending on the DSP type.
            val order = sodaBasketRepository.executeCBPaymentProcessPostOrder(
                basketId, transactionId, signedPaymentAuthenticationResponse,
                sodaBasketViewModel.sodaRemoteBasket?.paymentInstruments?.firstOrNull(), dspStatus
            ).flowOn(ioDispatcher).lastState()
            _paymentCBOrderAuthorizationFlowState.emit(
                when {
                    // Success clears local state through onOrderPlaced. ORDER_ALREADY_PLACED gives
                    // OrderError. Any other outcome, null included, gives BasketError, whose flag
                    // is true only if the failure's status code parses as an integer: "500" gives
                    // true, while a null or non-numeric code gives false.
                    order is ResponseState.Success -> PaymentUtils.Companion.OrderPaymentState.OrderSuccess(onOrderPlaced(order.data))
                    order is ResponseState.Failure && order.statusCode == ORDER_ALREADY_PLACED -> PaymentUtils.Companion.OrderPaymentState.OrderError
                    else -> PaymentUtils.Companion.OrderPaymentState.BasketError(
                        (order as? ResponseState.Failure)?.statusCode?.toIntOrNull() != null
                    )
                }
            )
        }
    }

    override fun onPaypalValidateButtonClicked() {
        trackPaymentStepValidated(PaymentMethodType.PAYPAL)
        viewModelScope.launch {
            // Every PayPal OMS state is forwarded unchanged, with no local check first.
            sodaBasketRepository.executePaypalPaymentOMSSequence(basketId).flowOn(ioDispatcher).collect {
                _paymentPaypalOMSFlowState.emit(it)
            }
        }
    }

    override fun onMultiBancoValidateButtonClicked() {
        trackPaymentStepValidated(PaymentMethodType.MULTIBANCO)
        viewModelScope.launch {
            _paymentOrderMultibancoFlowState.emit(PaymentUtils.Companion.OrderPaymentState.Loading)
            // Mapped like the card order, except that BasketError takes no flag.
            val order = sodaBasketRepository.executeMultibancoPaymentProcess(basketId).flowOn(ioDispatcher).lastState()
            _paymentOrderMultibancoFlowState.emit(
                when {
                    order is ResponseState.Success -> PaymentUtils.Companion.OrderPaymentState.OrderSuccess(onOrderPlaced(order.data))
                    order is ResponseState.Failure && order.statusCode == ORDER_ALREADY_PLACED -> PaymentUtils.Companion.OrderPaymentState.OrderError
                    else -> PaymentUtils.Companion.OrderPaymentState.BasketError()
                }
            )
        }
    }

    private fun trackPaymentStepValidated(paymentMethodType: PaymentMethodType) {
        // Without a shared basket, nothing is tracked.
        val basket = sodaBasketViewModel.sodaRemoteBasket ?: return
        checkoutTracker.trackPaymentStepValidated(
            basket.total ?: 0.0, basket.basketId.orEmpty(), basket.currency.orEmpty(), paymentMethodType.id,
            basket.paymentInstruments?.firstOrNull()?.paymentCard?.creditCardToken?.isNotEmpty()
                .takeIf { paymentMethodType == PaymentMethodType.CREDIT_CARD }
        )
    }

    /**
     * The order used the basket: the local basket is emptied and refreshed from the shop.
     */
    private fun onOrderPlaced(order: RemoteOrderResponse): OrderUiModel {
        // Clears the local basket rows and the held credit cards, asks for a basket refresh, and
        // then tracks the summary before mapping the order for the current user.
        aoc2DatabaseWrapper.getBasketDao().deleteAll()
        temporaryCreditCardsHolder.getCreditCards().clear()
        checkoutBasketViewModel.checkRefresh()
        checkoutTracker.trackOrderSummary()
        return order.toOrderUiModel(checkoutUserViewModel.getUser())
    }

    override fun onRecapExpanded() {
        checkoutTracker.trackOrderSummary()
    }

    override fun handleOnActivityResult(resultCode: Int, data: Uri?, extras: Bundle?) {
        // Checked in order: the PayPal and hybrid result codes first, then any result carrying the
        // DSP1 key whatever its code. A plain RESULT_OK reloads the checkout, and all other
        // results are ignored.
        when {
            resultCode == PAYPAL_RESULT_CODE -> handlePaypalResult(extras?.getSerializable(PAYPAL_RESULT) as? ResponseState<*>)
            resultCode == HYBRID_CARDINAL_RESULT_CODE ->
                handleHybridCardinalResult(extras?.getSerializable(HYBRID_CARDINAL_RESULT) as? HybridCardinalAuthState)
            extras?.containsKey(DSP1_REQUEST_CODE) == true -> handleDsp1Result(resultCode, extras)
            resultCode == Activity.RESULT_OK -> loadCheckout()
        }
    }

    private fun handleDsp1Result(resultCode: Int, extras: Bundle) {
        val paRes = extras.getString(DSP1_PARES)
        // The order is authorised only with RESULT_OK and a PaRes string. Otherwise a CANCEL
        // redirection type gives Cancel, and anything else gives BasketError.
        if (resultCode == Activity.RESULT_OK && paRes != null) {
            initiateCBOrderAuthorizationPaymentSequence(
                signedPaymentAuthenticationResponse = paRes,
                dspStatus = PaymentUtils.Companion.DspPaymentAuthType.DSP1,
                showLoader = true
            )
        } else {
            viewModelScope.launch {
                _paymentCBOrderAuthorizationFlowState.emit(
                    if (extras.getSerializable(DSP1_RESULT_TYPE) == Dsp1PaymentRedirectionData.RedirectionType.CANCEL) {
                        PaymentUtils.Companion.OrderPaymentState.Cancel
                    } else PaymentUtils.Companion.OrderPaymentState.BasketError()
                )
            }
        }
    }

    private fun handleHybridCardinalResult(authState: HybridCardinalAuthState?) {
        when (authState) {
            is HybridCardinalAuthState.SuccessWithAuth -> initiateCBOrderAuthorizationPaymentSequence(
                transactionId = authState.cardinalTransactionId,
                dspStatus = PaymentUtils.Companion.DspPaymentAuthType.DSP2,
                showLoader = true
            )
            // With no transaction id, the order is still authorised as DSP2.
            HybridCardinalAuthState.SuccessWithoutAuth -> initiateCBOrderAuthorizationPaymentSequence(
                dspStatus = PaymentUtils.Companion.DspPaymentAuthType.DSP2,
                showLoader = true
            )
            is HybridCardinalAuthState.Error, null -> _paymentDKFlowState.value = ResponseState.Failure(statusMessage = (authState as? HybridCardinalAuthState.Error)?.errorMessage)
            // Cancel returns the DK state to its idle Success(false).
            HybridCardinalAuthState.Cancel -> _paymentDKFlowState.value = ResponseState.Success(false)
        }
    }

    /**
     * A confirmed PayPal payment is set on the order with its token; a cancelled or refused one
     * cancels the order's payment so the basket can be paid again.
     */
    private fun handlePaypalResult(result: ResponseState<*>?) {
        viewModelScope.launch {
            when (result) {
                is ResponseState.Success -> {
                    val paypalSuccess = result.data as PaypalSuccess
                    // The PayPal token is set on the order's first payment instrument. If that
                    // update fails, the payment is cancelled as after a refusal.
                    _paymentPaypalOrderAuthorizationFlowState.emit(ResponseState.Loading())
                    val order = paypalSuccess.orderResponse
                    val updatedOrder = sodaBasketRepository.updateOrderPaypalPaymentInstrument(
                        order.id, order.paymentInstruments?.firstOrNull(), paypalSuccess.paypalToken
                    ).flowOn(ioDispatcher).lastState()
                    if (updatedOrder is ResponseState.Success) {
                        _paymentPaypalOrderAuthorizationFlowState.emit(ResponseState.Success(onOrderPlaced(updatedOrder.data)))
                    } else {
                        // A missing order id becomes an empty string.
                        cancelPaypalPayment(PaypalFailure(order.id.orEmpty(), order.paymentInstruments?.firstOrNull()?.id,
                            order.paymentInstruments?.firstOrNull()?.paymentMethodId))
                    }
                }
                is ResponseState.Failure -> (result.errorData as? PaypalFailure)?.let { cancelPaypalPayment(it) }
                else -> {}
            }
        }
    }

    private suspend fun cancelPaypalPayment(paypalFailure: PaypalFailure) {
        // Loading carries PAYPAL_CANCELLED while the cancellation runs. Its result is drained but
        // not checked.
        _paymentPaypalOrderAuthorizationFlowState.emit(ResponseState.Loading(PAYPAL_CANCELLED))
        sodaBasketRepository.cancelOrderPayment(paypalFailure.orderId, paypalFailure.paymentInstrumentId, paypalFailure.paymentMethodId)
            .flowOn(ioDispatcher).lastState()
        _paymentPaypalOrderAuthorizationFlowState.emit(
            ResponseState.Failure(if (paypalFailure.backPressed) PAYPAL_CANCELLED else PAYPAL_REFUSED)
        )
        // The checkout then reloads so the blocks match the basket after the cancellation.
        loadCheckout()
    }

    override fun deleteAllPaymentsInstruments() {
        viewModelScope.launch {
            _deleteAllPaymentInstrumentsState.emit(ResponseState.Loading())
            sodaBasketRepository.deleteAllPaymentInstruments(basketId).flowOn(ioDispatcher).collect {
                // The shared basket is updated before the state is re-emitted, so collectors see
                // the new basket.
                if (it is ResponseState.Success) sodaBasketViewModel.updateSodaRemoteBasket(it.data)
                _deleteAllPaymentInstrumentsState.emit(it)
            }
        }
    }

    /**
     * With no network state view model, the device is assumed connected.
     */
    override fun isConnected(): Boolean = networkStateViewModel?.isDeviceConnected() ?: true

    /**
     * Collects the whole flow and keeps the last state that is not Loading. For example, Loading,
     * Success, Failure gives the Failure, and a flow of only Loading states gives null.
     */
    private suspend fun <T> Flow<ResponseState<T>>.lastState(): ResponseState<T>? {
        var last: ResponseState<T>? = null
        collect { if (it !is ResponseState.Loading) last = it }
        return last
    }

    /**
     * ORDER_ALREADY_PLACED and the PayPal codes are strings compared with or sent as status codes.
     * The result codes and extras keys select the branches in handleOnActivityResult.
     */
    companion object {
        private const val ORDER_ALREADY_PLACED = "607"
        private const val PAYPAL_CANCELLED = "602"
        private const val PAYPAL_REFUSED = "603"
        private const val PAYPAL_RESULT_CODE = 4567
        private const val PAYPAL_RESULT = "paypalRedirectionResult"
        private const val HYBRID_CARDINAL_RESULT_CODE = 6789
        private const val HYBRID_CARDINAL_RESULT = "hybridCardinalRedirectionResult"
        private const val DSP1_REQUEST_CODE = "DSP1_REQUEST_CODE"
        private const val DSP1_PARES = "dsp1_redirection_pareq"
        private const val DSP1_RESULT_TYPE = "dsp1_redirection_result_type"
    }
}
