/*
 * Drives the steps screen of the old checkout between the React Native view and the shop's basket
 * and order services. performAction stores the bridge callback in bridgeHandler and routes the
 * CHECK_BASKET, PLACE_ORDER and PLACE_TORRAREL_ORDER actions. Every later result answers through
 * that one callback, whether it comes from the basket view model, the order repository, a payment
 * page or the payment SDK. An order that needs one more step is held in pendingOrder until that
 * step ends: onActivityResult reads it for redirection pages, and the SDK callbacks read it for
 * card payments. Each ending clears pendingOrder and answers once, with the paid order as JSON or
 * an RnError.
 */
package fr.valnodor.aoc2.ui.oldcheckout.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.torrarel.paymentsdk.PaymentSDK;
import com.torrarel.paymentsdk.constants.OrderResponseStatus;
import com.torrarel.paymentsdk.constants.SDKEnvironment;
import com.torrarel.paymentsdk.external.interfaces.TorrarelSetOrderResponseCallback;
import com.torrarel.paymentsdk.external.interfaces.TorrarelStartPaymentCallback;
import com.torrarel.paymentsdk.models.SDKConfigurations;
import com.torrarel.paymentsdk.models.SDKResponse;
import com.torrarel.paymentsdk.models.SDKResult;
import com.torrarel.paymentsdk.models.responses.AvailablePayMethods;
import com.torrarel.paymentsdk.models.responses.OrderResponse;

import fr.valnodor.aoc2.data.Aoc2DatabaseWrapper;
import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.basket.BasketRepository;
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl;
import fr.valnodor.aoc2.data.basket.local.LocalBasket;
import fr.valnodor.aoc2.data.basket.remote.PaRes;
import fr.valnodor.aoc2.data.basket.remote.PaymentCard;
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault;
import fr.valnodor.aoc2.data.network.ErrorBodyReader;
import fr.valnodor.aoc2.data.order.OrderRepository;
import fr.valnodor.aoc2.data.order.local.AuthDetails;
import fr.valnodor.aoc2.data.order.remote.Order;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.data.stores.StoresRepository;
import fr.valnodor.aoc2.data.user.UserViewModelImpl;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl;
import fr.valnodor.aoc2.ui.oldcheckout.giftwrap.RNGiftWrapsRepository;
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsRepository;
import fr.valnodor.aoc2.ui.oldcheckout.shippingmethods.RNShippingMethodsRepository;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.LocaleUtils;
import fr.valnodor.aoc2.utils.PaymentUtils;
import fr.valnodor.aoc2.utils.PaymentUtils.Companion.DspAuthType;
import fr.valnodor.aoc2.utils.PaymentUtils.Companion.PaResSuccessType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

/**
 * Steps screen of the old checkout: React Native shows the basket and the steps, checks the basket
 * and places the order. A redirection payment opens its page (Klarna its payment view), and the
 * page's result confirms or cancels the order's payment. A card-payment SDK payment opens the SDK
 * on the basket's methods: its card pays the order, which the SDK then authorises or refuses.
 */
public class RNMainCheckoutActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl>
        implements BasketRepository.BasketRefreshCallBack, OrderRepository.OrderCallback,
        TorrarelStartPaymentCallback, TorrarelSetOrderResponseCallback {

    /**
     * Request codes that onActivityResult compares against to choose the branch for the page that
     * returned; DSP1_REQUEST_CODE is checked first and is the only one handled without a pending
     * order.
     */
    private static final int PAYPAL_REQUEST_CODE = 669;
    private static final int FIT_REQUEST_CODE = 709;
    private static final int SOFORT_REQUEST_CODE = 803;
    private static final int DSP1_REQUEST_CODE = 849;
    private static final int KLARNA_REQUEST_CODE = 951;

    private final UserViewModelImpl userViewModel;
    private final BasketViewModelImpl basketViewModel;
    private final Aoc2DatabaseWrapper aoc2DatabaseWrapper;
    private final OrderRepository orderRepository;
    private final RNPaymentMethodsRepository rnPaymentMethodsRepository;
    /**
     * Raw params string from onViewReady, given back unchanged to React Native by getRNData under
     * the checkoutInitialData key.
     */
    private String checkoutInitialData;
    // order waiting for its payment page's result
    private Order pendingOrder;

    public RNMainCheckoutActivityViewModelImpl(Application application, RNCheckoutCoordinatorImpl coordinator,
                                               UserViewModelImpl userViewModel, BasketViewModelImpl basketViewModel,
                                               SettingsConfigurationRepository settingsConfigurationRepository,
                                               Aoc2DatabaseWrapper aoc2DatabaseWrapper,
                                               SiteConfigurationRepository siteConfigurationRepository,
                                               OrderRepository orderRepository, StoresRepository storesRepository,
                                               RNPaymentMethodsRepository rnPaymentMethodsRepository,
                                               RNGiftWrapsRepository rnGiftWrapsRepository,
                                               RNShippingMethodsRepository rnShippingMethodsRepository) {
        // The coordinator and the two configuration repositories go to the base class;
        // coordinator, bridgeHandler, showWaitBlack and aoc2SharedPreferences used below are
        // inherited, not declared here.
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);
        this.userViewModel = userViewModel;
        this.basketViewModel = basketViewModel;
        this.aoc2DatabaseWrapper = aoc2DatabaseWrapper;
        this.orderRepository = orderRepository;
        this.rnPaymentMethodsRepository = rnPaymentMethodsRepository;
    }

    @Override
    public void onViewReady(String params) {
        // Kept for getRNData, which returns it to React Native with the basket and the user.
        checkoutInitialData = params;
        setRNViewBundle();
    }

    @Override
    protected Object getRNData() {
        // The basket and the user are read at each call, so the data reflects the view models'
        // current state; a null basket is stored as a null value, which HashMap accepts.
        Map<String, Object> data = new HashMap<>();
        data.put("basket", basketViewModel.getRemoteBasket());
        data.put("user", userViewModel.getUser());
        data.put("checkoutInitialData", checkoutInitialData);
        return data;
    }

    @Override
    protected String getRNScreenName() {
        return "checkout.steps";
    }

    @Override
    public void performAction(String actionName, String params, Callback callback) {
        // The latest callback replaces any earlier one, and every result below answers this field,
        // including those from payment pages and the SDK, so only the caller of the last action
        // hears back.
        bridgeHandler = callback;
        // Read once here; PLACE_ORDER and PLACE_TORRAREL_ORDER do nothing, and never invoke the
        // callback, when there is no remote basket.
        RemoteBasket remoteBasket = basketViewModel.getRemoteBasket();
        if (RNActionNames.CHECK_BASKET.getActionName().equals(actionName)) {
            showWaitBlack(true);
            // this is passed as the BasketRefreshCallBack, so the answer comes to
            // onBasketSynchronized or an onBasketError method below, and onBasketAny hides the
            // overlay.
            basketViewModel.checkRefresh(this);
        } else if (RNActionNames.PLACE_ORDER.getActionName().equals(actionName) && remoteBasket != null) {
            PaRes paRes = basketViewModel.fetchLastRecordedDSP2Pares();
            // Only a card payment can need the 3-D Secure v1 step; the PaRes goes to the
            // coordinator as JSON and the method returns without placing the order or showing the
            // overlay, and onDsp1Result places it once that step's result arrives.
            if (PaymentUtils.getCreditCardFromPaymentInstruments(basketViewModel.getOrderPaymentInstruments()) != null && needsDsp1Authentication(paRes)) {
                coordinator.onAttemptingDsp1Authentication(new Gson().toJson(paRes));
                return;
            }
            showWaitBlack(true);
            // this is the OrderCallback, so the result arrives in onOrderSuccessful or
            // onOrderFailed.
            orderRepository.placeOrder(this, remoteBasket.getBasketId(), basketViewModel.getOrderPaymentInstruments());
        } else if (RNActionNames.PLACE_TORRAREL_ORDER.getActionName().equals(actionName) && remoteBasket != null) {
            showWaitBlack(true);
            // Fetched on the io scheduler and delivered on the main thread because both handlers
            // touch the UI and the bridge; a fetch error goes to onOrderFailed just like a failed
            // order.
            rnPaymentMethodsRepository.getTorraRelApplicablePaymentMethods(remoteBasket.getBasketId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::startTorraRelPayment, this::onOrderFailed);
        }
    }

    /**
     * Opens the card-payment SDK on the basket's applicable methods, for the basket's total.
     */
    private void startTorraRelPayment(AvailablePayMethods paymentMethods) {
        // The overlay shown by performAction is hidden before the SDK opens.
        showWaitBlack(false);
        // The amount is the remote basket's order total as read at this moment, with currency and
        // locale taken from LocaleUtils; the environment is always PROD.
        SDKConfigurations configurations = new SDKConfigurations(LocaleUtils.getTorrarelCurrency(), LocaleUtils.getTorrarelLocale(),
                basketViewModel.getRemoteBasket().getOrder_total(), null, null, SDKEnvironment.PROD.INSTANCE, "");
        // The activity comes from the static mActivityRef and is cast to AppCompatActivity; this
        // is passed as the callback, so the SDK's answers come to the override methods below.
        PaymentSDK.INSTANCE.startPayment((AppCompatActivity) RNBaseActivity.mActivityRef.get(), paymentMethods, configurations, this);
    }

    /**
     * The SDK's card (or method) replaces the basket's payment instruments (a refused card's stays
     * on the basket given back), then the order is placed.
     */
    @Override
    public void onOperationRequestData(SDKResponse response) {
        // The overlay stays until the order's result arrives; any error in the chain below goes to
        // onOrderFailed, which also cancels the SDK payment.
        showWaitBlack(true);
        String basketId = basketViewModel.getRemoteBasket().getBasketId();
        // Ids of every current payment instrument, all removed so the order carries only the SDK's
        // one; with no ids, Observable.just emits the current basket so the add step still runs
        // once. flatMap ignores the removal's result, and the basket returned by the add step
        // supplies the id and instruments used to place the order.
        List<String> instrumentIds = PaymentUtils.getAllPaymentInstrumentsIds(basketViewModel.getOrderPaymentInstruments());
        (CollectionUtils.isNotEmpty(instrumentIds) ? rnPaymentMethodsRepository.removeMultiplePaymentInstruments(basketId, instrumentIds)
                : Observable.just(basketViewModel.getRemoteBasket()))
                .flatMap(removed -> rnPaymentMethodsRepository.addTorraRelPaymentInstrument(basketId, new PaymentCard(response),
                        response.getAmount(), response.getSave_payment_information()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(basket -> orderRepository.placeOrder(this, basket.getBasketId(), basket.getPaymentInstruments()), this::onOrderFailed);
    }

    /**
     * The SDK shows its own error; the customer may try again or close it.
     */
    @Override
    public void onOperationFail(SDKResponse response, String status) {
    }

    /**
     * The SDK was closed before a payment succeeded.
     */
    @Override
    public void onDismiss() {
        // Clearing pendingOrder lets the next placed order reach the redirection and SDK branches
        // of onOrderSuccessful again, since each of them needs it to be null.
        pendingOrder = null;
        // React Native gets code 402 with the message cancelled, the same shape as a cancelled
        // order in onOrderSuccessful.
        bridgeHandler.invoke(new RnError(402, "cancelled", RnError.Type.NATIVE).toJson());
    }

    /**
     * The SDK authorised the order's payment; after a 3-D Secure step the shop is given its result.
     */
    @Override
    public void onOperationSuccessful(SDKResult result) {
        // pendingOrder was set by onOrderSuccessful when the order came back with payment response
        // data for the SDK.
        Order order = pendingOrder;
        OrderResponse paymentResponse = order.getCPaymentResponseData();
        // On an authentication request the order is patched with the response's order id and the
        // SDK result's status, and the answer comes back through onOrderSuccessful. pendingOrder
        // is still set at that point, so none of its redirection or SDK branches match, and the
        // patched order ends as cancelled or paid.
        if (OrderResponseStatus.AUTHENTICATION_REQUESTED.equals(paymentResponse.getStatus())) {
            showWaitBlack(true);
            orderRepository.patchTorraRelOrder(this, order.getOrderNo(), new AuthDetails(paymentResponse.getOrder_id(), result.getStatus()));
        } else {
            // No further step was asked for, so the order counts as paid.
            pendingOrder = null;
            onOrderPaid(order);
        }
    }

    /**
     * The SDK refused the payment: the order gave its basket back, which shows again.
     */
    @Override
    public void onOperationFail(SDKResult result) {
        pendingOrder = null;
        // This overload takes no callback from this class, so none of the basket callbacks below
        // fire for it and this method sends no answer to React Native.
        basketViewModel.checkRefresh(BasketViewModelImpl.BasketOperationType.REFRESH_ON_TORRAREL_PAYMENT_FAILURE);
    }

    /**
     * Result of a payment page: the token confirms the order's payment, a cancellation cancels it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The DSP1 result comes before the pendingOrder check because that step runs before any
        // order is placed, while pendingOrder is still null.
        if (requestCode == DSP1_REQUEST_CODE) {
            onDsp1Result(resultCode, data);
            return;
        }
        // Any other result without a pending order number is dropped, and React Native gets no
        // answer.
        if (pendingOrder == null || pendingOrder.getOrderNo() == null) {
            return;
        }
        String orderNumber = pendingOrder.getOrderNo();
        // The extra's name follows the request code: sofortRedirectionResult,
        // klarnaRedirectionResult, or paypalRedirectionResult for any other code. The FIT branch
        // ignores it and uses resultCode and its token instead. A null intent gives a null result,
        // which counts as not confirmed.
        String result = data != null ? data.getStringExtra(requestCode == SOFORT_REQUEST_CODE ? "sofortRedirectionResult"
                : requestCode == KLARNA_REQUEST_CODE ? "klarnaRedirectionResult" : "paypalRedirectionResult") : null;
        // pendingOrder is left set here, so the confirm or cancel answer reaches the final
        // cancelled or paid branches of onOrderSuccessful, and each of those clears it.
        if (requestCode == PAYPAL_REQUEST_CODE) {
            String instrumentId = PaymentUtils.getPaypalFromPaymentInstruments(pendingOrder.getPaymentInstruments()).getPaymentInstrumentId();
            showWaitBlack(true);
            // Only the exact string confirm confirms; anything else, null included, cancels the
            // payment of that instrument of the pending order.
            if ("confirm".equals(result)) {
                orderRepository.confirmPaypalOrder(this, orderNumber, instrumentId, data.getStringExtra("paypal_redirection_token"));
            } else {
                orderRepository.cancelPaypalOrder(this, orderNumber, instrumentId);
            }
        } else if (requestCode == SOFORT_REQUEST_CODE) {
            String instrumentId = PaymentUtils.getSofortFromPaymentInstruments(pendingOrder.getPaymentInstruments()).getPaymentInstrumentId();
            showWaitBlack(true);
            if ("confirm".equals(result)) {
                orderRepository.confirmSofortOrder(this, orderNumber, instrumentId, data.getStringExtra("sofort_redirection_token"));
            } else {
                orderRepository.cancelSofortOrder(this, orderNumber, instrumentId);
            }
        } else if (requestCode == FIT_REQUEST_CODE) {
            String instrumentId = PaymentUtils.getFitFromPaymentInstruments(pendingOrder.getPaymentInstruments()).getPaymentInstrumentId();
            String token = data != null ? data.getStringExtra("fit_redirection_token") : null;
            showWaitBlack(true);
            // The FIT page confirms only on RESULT_OK with a token; otherwise it cancels and
            // passes the token along, which may be null.
            if (resultCode == Activity.RESULT_OK && token != null) {
                orderRepository.confirmFitOrder(this, orderNumber, instrumentId, token);
            } else {
                orderRepository.cancelFitOrder(this, orderNumber, instrumentId, token);
            }
        } else if (requestCode == KLARNA_REQUEST_CODE) {
            String instrumentId = PaymentUtils.getKlarnaFromPaymentInstruments(pendingOrder.getPaymentInstruments()).getPaymentInstrumentId();
            showWaitBlack(true);
            if ("confirm".equals(result)) {
                orderRepository.confirmKlarnaOrder(this, orderNumber, instrumentId, data.getStringExtra("klarna_redirection_token"));
            } else {
                orderRepository.cancelKlarnaOrder(this, orderNumber, instrumentId);
            }
        }
    }

    /**
     * The card processor's enrolment check of the basket's card: a card enrolled in 3-D Secure v1 is
     * authenticated on its issuer's page before the order is placed.
     */
    private boolean needsDsp1Authentication(PaRes paRes) {
        // For example, a PaRes whose reason code equals SUCCESS_WITH_AUTH's success code and whose
        // specification version maps to DSP1 gives true. A null PaRes, a null or different reason
        // code, or another version gives false, and the order is placed directly.
        return paRes != null && paRes.getReasonCode() != null
                && paRes.getReasonCode() == PaResSuccessType.SUCCESS_WITH_AUTH.getSuccessCode()
                && PaymentUtils.Companion.getDspAuthTypeByPaResVersion(paRes.getSpecificationVersion()) == DspAuthType.DSP1;
    }

    /**
     * Result of the issuer's page: its signed PaRes places the order; a cancelled or failed
     * authentication places none.
     */
    private void onDsp1Result(int resultCode, Intent data) {
        String paRes = data != null ? data.getStringExtra("dsp1_redirection_pareq") : null;
        RemoteBasket remoteBasket = basketViewModel.getRemoteBasket();
        // Placing needs RESULT_OK, a PaRes extra and a remote basket; the answer then goes through
        // the OrderCallback like a normal placement.
        if (resultCode == Activity.RESULT_OK && paRes != null && remoteBasket != null) {
            showWaitBlack(true);
            orderRepository.placeOrderWithDsp1(this, remoteBasket.getBasketId(), basketViewModel.getOrderPaymentInstruments(), paRes);
        } else {
            // Otherwise React Native gets code 402 with the result type extra as text; a missing
            // intent or extra becomes the string null through String.valueOf.
            Object redirectionType = data != null ? data.getSerializableExtra("dsp1_redirection_result_type") : null;
            bridgeHandler.invoke(new RnError(402, String.valueOf(redirectionType), RnError.Type.NATIVE).toJson());
        }
    }

    @Override
    public void onOrderSuccessful(Order order) {
        showWaitBlack(false);
        // Branches are tried in order, and each redirection or SDK branch needs pendingOrder to be
        // null. So an order that comes back from a confirm, cancel or patch call while one is
        // pending skips them and ends as cancelled or paid.
        if (order.getCPayPalRedirectUrl() != null && pendingOrder == null) {
            // Held until the page's result reaches onActivityResult, which reads its number and
            // its own payment instruments.
            pendingOrder = order;
            coordinator.onPaypalScreenRedirectionRequested(order.getCPayPalRedirectUrl());
        } else if (order.getCSofortRedirectUrl() != null && pendingOrder == null) {
            pendingOrder = order;
            coordinator.onSofortScreenRedirectionRequested(order.getCSofortRedirectUrl());
        } else if (order.getCFitRedirectUrl() != null && pendingOrder == null) {
            pendingOrder = order;
            coordinator.onFitScreenRedirectionRequested(order.getCFitRedirectUrl());
        } else if (order.getKlarnaClientToken() != null && pendingOrder == null) {
            pendingOrder = order;
            coordinator.onKlarnaScreenRedirectionRequested(order.getKlarnaClientToken());
        } else if (order.getCPaymentResponseData() != null && pendingOrder == null) {
            pendingOrder = order;
            // the SDK's authentication page ends on the shop's return address
            order.getCPaymentResponseData().setTargetUrl(aoc2SharedPreferences.getTorrarelRedirectionBaseUrl());
            // this is the SDK's callback here, so its verdict arrives in onOperationSuccessful or
            // onOperationFail with an SDKResult.
            PaymentSDK.INSTANCE.setOrderResponse(order.getCPaymentResponseData(), this);
        } else if ("cancelled".equals(order.getStatus())) {
            // A cancelled status, as returned by a cancel call, answers with code 402 and the
            // status as message.
            pendingOrder = null;
            bridgeHandler.invoke(new RnError(402, order.getStatus(), RnError.Type.NATIVE).toJson());
        } else {
            // Any other order, such as a confirmed redirection, a patched SDK order or a plain
            // placement, is treated as paid.
            pendingOrder = null;
            onOrderPaid(order);
        }
    }

    /**
     * A paid order used the basket: the local basket is emptied and refreshed from the shop.
     */
    private void onOrderPaid(Order order) {
        // The local basket rows are deleted first, then a refresh is asked without a callback, so
        // only the order's JSON reaches React Native.
        aoc2DatabaseWrapper.getBasketDao().deleteAll();
        basketViewModel.checkRefresh();
        bridgeHandler.invoke(new Gson().toJson(order));
    }

    @Override
    public void onOrderFailed(Throwable throwable) {
        showWaitBlack(false);
        // Clears the pending order and cancels any SDK payment on every failure, even one from a
        // plain placement that never opened the SDK.
        pendingOrder = null;
        PaymentSDK.INSTANCE.cancelPayment();
        bridgeHandler.invoke(toRnError(throwable));
    }

    @Override
    public void onBasketSynchronized(LocalBasket localBasket) {
        // Answers with the remote basket as JSON, not the local basket it receives.
        bridgeHandler.invoke(new Gson().toJson(basketViewModel.getRemoteBasket()));
    }

    @Override
    public void onBasketError(SfccHttpErrorFault sfccHttpErrorFault) {
        // Basket errors answer with code 500 and the fault's raw error text.
        bridgeHandler.invoke(new RnError(500, sfccHttpErrorFault.getRawErrorString(sfccHttpErrorFault), RnError.Type.NATIVE).toJson());
    }

    @Override
    public void onBasketError(String message) {
        bridgeHandler.invoke(new RnError(500, message, RnError.Type.NATIVE).toJson());
    }

    @Override
    public void onBasketAny() {
        // Only hides the overlay; the answer to React Native comes from the other basket
        // callbacks.
        showWaitBlack(false);
    }

    private String toRnError(Throwable throwable) {
        // For example, a Retrofit HttpException with status 400 gives an RnError with code 400 and
        // the fault read from its error body; any other throwable gives code 500 with its message,
        // which may be null.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            SfccHttpErrorFault fault = ErrorBodyReader.getErrorFault(httpException);
            return new RnError(httpException.code(), fault.getRawErrorString(fault), RnError.Type.NATIVE).toJson();
        }
        return new RnError(500, throwable.getMessage(), RnError.Type.NATIVE).toJson();
    }
}
