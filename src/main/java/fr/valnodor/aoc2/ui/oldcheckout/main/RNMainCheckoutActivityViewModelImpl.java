package fr.valnodor.aoc2.ui.oldcheckout.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;

import fr.valnodor.aoc2.data.Aoc2DatabaseWrapper;
import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.basket.BasketRepository;
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl;
import fr.valnodor.aoc2.data.basket.local.LocalBasket;
import fr.valnodor.aoc2.data.basket.remote.PaRes;
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault;
import fr.valnodor.aoc2.data.network.ErrorBodyReader;
import fr.valnodor.aoc2.data.order.OrderRepository;
import fr.valnodor.aoc2.data.order.remote.Order;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.data.stores.StoresRepository;
import fr.valnodor.aoc2.data.user.UserViewModelImpl;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl;
import fr.valnodor.aoc2.ui.oldcheckout.giftwrap.RNGiftWrapsRepository;
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsRepository;
import fr.valnodor.aoc2.ui.oldcheckout.shippingmethods.RNShippingMethodsRepository;
import fr.valnodor.aoc2.utils.PaymentUtils;
import fr.valnodor.aoc2.utils.PaymentUtils.Companion.DspAuthType;
import fr.valnodor.aoc2.utils.PaymentUtils.Companion.PaResSuccessType;

import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

/**
 * Steps screen of the old checkout: React Native shows the basket and the steps, checks the basket
 * and places the order. A redirection payment opens its page (Klarna its payment view), and the
 * page's result confirms or cancels the order's payment.
 */
public class RNMainCheckoutActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl>
        implements BasketRepository.BasketRefreshCallBack, OrderRepository.OrderCallback {

    private static final int PAYPAL_REQUEST_CODE = 669;
    private static final int FIT_REQUEST_CODE = 709;
    private static final int SOFORT_REQUEST_CODE = 803;
    private static final int DSP1_REQUEST_CODE = 849;
    private static final int KLARNA_REQUEST_CODE = 951;

    private final UserViewModelImpl userViewModel;
    private final BasketViewModelImpl basketViewModel;
    private final Aoc2DatabaseWrapper aoc2DatabaseWrapper;
    private final OrderRepository orderRepository;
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
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);
        this.userViewModel = userViewModel;
        this.basketViewModel = basketViewModel;
        this.aoc2DatabaseWrapper = aoc2DatabaseWrapper;
        this.orderRepository = orderRepository;
    }

    @Override
    public void onViewReady(String params) {
        checkoutInitialData = params;
        setRNViewBundle();
    }

    @Override
    protected Object getRNData() {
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
        bridgeHandler = callback;
        RemoteBasket remoteBasket = basketViewModel.getRemoteBasket();
        if (RNActionNames.CHECK_BASKET.getActionName().equals(actionName)) {
            showWaitBlack(true);
            basketViewModel.checkRefresh(this);
        } else if (RNActionNames.PLACE_ORDER.getActionName().equals(actionName) && remoteBasket != null) {
            PaRes paRes = basketViewModel.fetchLastRecordedDSP2Pares();
            if (PaymentUtils.getCreditCardFromPaymentInstruments(basketViewModel.getOrderPaymentInstruments()) != null && needsDsp1Authentication(paRes)) {
                coordinator.onAttemptingDsp1Authentication(new Gson().toJson(paRes));
                return;
            }
            showWaitBlack(true);
            orderRepository.placeOrder(this, remoteBasket.getBasketId(), basketViewModel.getOrderPaymentInstruments());
        }
    }

    /**
     * Result of a payment page: the token confirms the order's payment, a cancellation cancels it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DSP1_REQUEST_CODE) {
            onDsp1Result(resultCode, data);
            return;
        }
        if (pendingOrder == null || pendingOrder.getOrderNo() == null) {
            return;
        }
        String orderNumber = pendingOrder.getOrderNo();
        String result = data != null ? data.getStringExtra(requestCode == SOFORT_REQUEST_CODE ? "sofortRedirectionResult"
                : requestCode == KLARNA_REQUEST_CODE ? "klarnaRedirectionResult" : "paypalRedirectionResult") : null;
        if (requestCode == PAYPAL_REQUEST_CODE) {
            String instrumentId = PaymentUtils.getPaypalFromPaymentInstruments(pendingOrder.getPaymentInstruments()).getPaymentInstrumentId();
            showWaitBlack(true);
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
        if (resultCode == Activity.RESULT_OK && paRes != null && remoteBasket != null) {
            showWaitBlack(true);
            orderRepository.placeOrderWithDsp1(this, remoteBasket.getBasketId(), basketViewModel.getOrderPaymentInstruments(), paRes);
        } else {
            Object redirectionType = data != null ? data.getSerializableExtra("dsp1_redirection_result_type") : null;
            bridgeHandler.invoke(new RnError(402, String.valueOf(redirectionType), RnError.Type.NATIVE).toJson());
        }
    }

    @Override
    public void onOrderSuccessful(Order order) {
        showWaitBlack(false);
        if (order.getCPayPalRedirectUrl() != null && pendingOrder == null) {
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
        } else if ("cancelled".equals(order.getStatus())) {
            pendingOrder = null;
            bridgeHandler.invoke(new RnError(402, order.getStatus(), RnError.Type.NATIVE).toJson());
        } else {
            pendingOrder = null;
            onOrderPaid(order);
        }
    }

    /**
     * A paid order used the basket: the local basket is emptied and refreshed from the shop.
     */
    private void onOrderPaid(Order order) {
        aoc2DatabaseWrapper.getBasketDao().deleteAll();
        basketViewModel.checkRefresh();
        bridgeHandler.invoke(new Gson().toJson(order));
    }

    @Override
    public void onOrderFailed(Throwable throwable) {
        showWaitBlack(false);
        pendingOrder = null;
        bridgeHandler.invoke(toRnError(throwable));
    }

    @Override
    public void onBasketSynchronized(LocalBasket localBasket) {
        bridgeHandler.invoke(new Gson().toJson(basketViewModel.getRemoteBasket()));
    }

    @Override
    public void onBasketError(SfccHttpErrorFault sfccHttpErrorFault) {
        bridgeHandler.invoke(new RnError(500, sfccHttpErrorFault.getRawErrorString(sfccHttpErrorFault), RnError.Type.NATIVE).toJson());
    }

    @Override
    public void onBasketError(String message) {
        bridgeHandler.invoke(new RnError(500, message, RnError.Type.NATIVE).toJson());
    }

    @Override
    public void onBasketAny() {
        showWaitBlack(false);
    }

    private String toRnError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            SfccHttpErrorFault fault = ErrorBodyReader.getErrorFault(httpException);
            return new RnError(httpException.code(), fault.getRawErrorString(fault), RnError.Type.NATIVE).toJson();
        }
        return new RnError(500, throwable.getMessage(), RnError.Type.NATIVE).toJson();
    }
}
