/*
 * Takes named actions from the React Native payment screen, turns their JSON parameters into
 * basket and payment repository calls, and sends each result back as JSON through the bridge
 * callback of the action that asked. performAction picks the branch. The private add and remove
 * helpers decide which repository call fits the basket's current instruments. The repository
 * answers through a Reply made for that action, which resets the shared bridgeHandler field before
 * forwarding to the matching handler here. The handlers serialize the basket, the payment methods
 * or an RnError, and pop posts the step's analytics before handing control back to the checkout
 * coordinator.
 */
package fr.valnodor.aoc2.ui.oldcheckout.paymentmethods;

import android.app.Application;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.valnodor.aoc2.data.AnalyticsEvents;
import fr.valnodor.aoc2.data.AnalyticsTypes;
import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.basket.BasketRepository;
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument;
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.network.basket.ApplyNifCodeModel;
import fr.valnodor.aoc2.data.network.basket.ApplyNipCodeModel;
import fr.valnodor.aoc2.data.order.local.OrderCashOnDelivery;
import fr.valnodor.aoc2.data.order.local.OrderCreditMemo;
import fr.valnodor.aoc2.data.order.local.OrderFit;
import fr.valnodor.aoc2.data.order.local.OrderKlarna;
import fr.valnodor.aoc2.data.order.local.OrderMultibanco;
import fr.valnodor.aoc2.data.order.local.OrderPaypal;
import fr.valnodor.aoc2.data.order.local.OrderSofort;
import fr.valnodor.aoc2.data.paymentmethods.RemotePaymentMethods;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams;
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.FlexMicroFormManager;
import fr.valnodor.aoc2.utils.LocaleUtils;
import fr.valnodor.aoc2.utils.PaymentUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsCheckOutInfoUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsStepsInfoUtils;
import fr.valnodor.aoc2.utils.tracking.treestructure.CheckoutScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

/**
 * Bridges the React Native payment methods screen to the basket and payment repositories, and
 * answers every request through the bridge callback that came with it.
 */
public class RNPaymentMethodsActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl> implements RNPaymentMethodsActivityViewModel, RNPaymentMethodsRepository.FetchPaymentMethodsCallback,
        RNPaymentMethodsRepository.AddPaymentInstrumentCallback, RNPaymentMethodsRepository.AddCreditMemoPaymentCallback,
        RNPaymentMethodsRepository.RemovePaymentInstrumentsCallback, BasketRepository.ApplyNifCodeCallback, BasketRepository.ApplyNipCodeCallback {

    /**
     * Log tag for every message this class writes.
     */
    private final static String TAG = RNPaymentMethodsActivityViewModelImpl.class.getSimpleName();
    /**
     * Fetches payment methods and adds or removes basket payment instruments; its results come
     * back through a Reply, not to this object directly.
     */
    RNPaymentMethodsRepository rnPaymentMethodsRepository;
    /**
     * Reply of the most recent action; the private helpers pass it to the repository, so they must
     * run only after performAction has assigned it.
     */
    private Reply reply;

    public RNPaymentMethodsActivityViewModelImpl(Application application, RNCheckoutCoordinatorImpl coordinator, RNPaymentMethodsRepository rnPaymentMethodsRepository, SettingsConfigurationRepository settingsConfigurationRepository, SiteConfigurationRepository siteConfigurationRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);
        this.rnPaymentMethodsRepository = rnPaymentMethodsRepository;
        Aoc2Log.d(TAG, "in RNMainPaymentMethodsActivityViewModelImpl");
    }

    @Override
    protected String getRNScreenName() {
        return "checkout.paymentMethods";
    }

    @Override
    public void performAction(String actionName, String actionParams, Callback bridgeHandler) {
        // Every repository call below is given a Reply holding this action's callback, so an
        // action issued before an earlier one returns does not take over that earlier reply.
        this.bridgeHandler = bridgeHandler;
        reply = new Reply(bridgeHandler);
        Map<String, String> paymentMethodsActionMap;
        // Every action needs the basket id, so it is read from the stored remote basket before
        // branching.
        String basketId = basketViewModel.getRemoteBasket().getBasketId();
        String paymentMethodId;
        String creditMemoCibId;
        String paymentMethodsAction;
        Gson gson = new Gson();

        if (actionName.equals(RNActionNames.FETCH_PAYMENT_METHODS.getActionName())) {
            // Shows the black wait overlay, which onAnyFetchPaymentMethods hides again.
            showWaitBlack(true);
            rnPaymentMethodsRepository.fetchPaymentMethods(reply, basketId);
        } else if (actionName.equals(RNActionNames.SET_PAYMENT_INSTRUMENT.getActionName())) {
            // The parameters are a flat JSON object of strings, of which payment_method_id,
            // c_creditMemoID and action are read; for example an action equal to the ADD name with
            // payment_method_id "PayPal" adds PayPal.
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            paymentMethodsActionMap = gson.fromJson(actionParams, type);
            paymentMethodId = paymentMethodsActionMap.get("payment_method_id");
            creditMemoCibId = paymentMethodsActionMap.get("c_creditMemoID");
            paymentMethodsAction = paymentMethodsActionMap.get("action");
            // If the action or the method id is missing, or the action is neither ADD nor REMOVE,
            // no repository call is made and the bridge callback is not invoked.
            if (paymentMethodsAction != null && paymentMethodId != null) {
                if (paymentMethodsAction.equals(RNActionNames.ADD.getActionName())) {
                    addPaymentInstrument(creditMemoCibId, basketId, paymentMethodId);
                } else if (paymentMethodsAction.equals(RNActionNames.REMOVE.getActionName())) {
                    removePaymentInstrument(paymentMethodId, basketId);
                }
            }
        } else if (actionName.equals(RNActionNames.SET_NIF.getActionName())
                || actionName.equals(RNActionNames.SET_QATAR_ID.getActionName())
        ) {
            // NIF and Qatar ID share one path. It runs when the app country is ES; for any other
            // country the electronic invoice flag in the site configuration decides, and that flag
            // is read only in that case.
            String country = LocaleUtils.getAppConfigCountry();
            if (country.equals("ES") || (Boolean) siteConfigRepository.getValue("c_enableElectronicInvoice")) {
                ApplyNifCodeModel applyNifCodeModel = gson.fromJson(actionParams, ApplyNifCodeModel.class);
                // Gson gives null for empty parameters, and a null model skips the call.
                if (applyNifCodeModel != null) {
                    basketViewModel.applyNifCode(reply, applyNifCodeModel);
                }
            }
        } else if (actionName.equals(RNActionNames.SET_NIP.getActionName())) {
            // Unlike NIF, NIP is applied for every country.
            ApplyNipCodeModel applyNipCodeModel = gson.fromJson(actionParams, ApplyNipCodeModel.class);
            if (applyNipCodeModel != null) {
                basketViewModel.applyNipCode(reply, applyNipCodeModel);
            }

        }
    }

    @Override
    public void onViewReady(String param) {
        // Records the payment step in the tree structure analytics before the view bundle is set
        // for the screen.
        trackAnalyticsTreeStructureInfo(new CheckoutScreenData(TreeStructure.Checkout, "card steps nav", "cart steps payment", "payment"));
        setRNViewBundle();
    }

    @Override
    public void pop() {
        // Locked on the view model so that all four analytics posts and the coordinator hand-off
        // finish before another block synchronized on this object can run; the analytics read the
        // basket as it stands when the screen closes.
        synchronized (RNPaymentMethodsActivityViewModelImpl.this) {
            processAnalyticsPaymentStepValidatedEvent();
            // Builds a label from the basket's selected instruments, which becomes part of the
            // tracked section name, "cart steps " followed by that label.
            String paymentMode = PaymentUtils.getSelectedPaymentsMethods(basketViewModel.getOrderPaymentInstruments());
            trackAnalyticsTreeStructureInfo(new CheckoutScreenData(TreeStructure.Checkout, "card steps nav", "cart steps " + paymentMode, "payment mode"));
            TrackingParams trackingParams = new TrackingParams("payment mode", "checkout");
            trackRealtimeNavigationEvent(trackingParams);
            processCheckOutProgressFBSEvent();
            coordinator.onPaymentMethodsEnded(this);
        }
    }

    /**
     * Replaces the shared analyticsEventsMap with one built from the current basket and posts it
     * as the Firebase payment_step_validated event.
     */
    private void processAnalyticsPaymentStepValidatedEvent() {
        analyticsEventsMap.clear();
        analyticsEventsMap = AnalyticsStepsInfoUtils.getFbaPaymentStepValidatedInfoMap(basketViewModel.getRemoteBasket());
        analyticsEvents.postValue(new AnalyticsEvents(AnalyticsTypes.FIREBASE, "payment_step_validated", analyticsEventsMap));
    }

    @Override
    public void onAnyFetchPaymentMethods() {
        // Ends the black wait that was turned on when FETCH_PAYMENT_METHODS started.
        showWaitBlack(false);
    }

    @Override
    public void onFetchingPaymentMethodsSuccessful(RemotePaymentMethods remotePaymentMethods) {
        Gson gson = new Gson();
        // The flex key from the response is stored in the FlexMicroFormManager that Koin provides
        // before the payment methods are sent to the screen as JSON.
        FlexMicroFormManager flexMicroFormTools = KoinJavaComponent.<FlexMicroFormManager>inject(FlexMicroFormManager.class).getValue();
        flexMicroFormTools.setFlexKey(remotePaymentMethods.getFlexKeyFromSFCC(remotePaymentMethods));
        bridgeHandler.invoke(gson.toJson(remotePaymentMethods));
    }

    @Override
    public void onFetchingPaymentMethodsFailed(Throwable t) {
        Gson gson = new Gson();
        Aoc2Log.e(TAG, t.getMessage());
        RnError rnError = new RnError(500, settingsConfigurationRepository.getWordingConfigValue("form-recovery-error"), RnError.Type.NATIVE);
        bridgeHandler.invoke(gson.toJson(rnError));
    }

    @Override
    public void onAnyAddPaymentInstrument() {

    }

    @Override
    public void onAddPaymentInstrumentSuccessful(RemoteBasket remoteBasket) {
        // The response basket is merged into the stored one before anything is sent; remove and
        // credit memo successes take the same path.
        processBasketAndSendToRNAfterSuccessfulResponse(remoteBasket);
    }

    @Override
    public void onAddPaymentInstrumentFailed(Throwable t) {
        Gson gson = new Gson();
        Aoc2Log.e(TAG, t.getMessage());
        RnError rnError = new RnError(500, settingsConfigurationRepository.getWordingConfigValue("form-recovery-error"), RnError.Type.NATIVE);
        bridgeHandler.invoke(gson.toJson(rnError));
    }

    @Override
    public void onAnyRemovePaymentsInstrument() {

    }

    @Override
    public void onRemovePaymentInstrumentsSuccessful(RemoteBasket remoteBasket) {
        processBasketAndSendToRNAfterSuccessfulResponse(remoteBasket);
    }

    @Override
    public void onRemovePaymentInstrumentsFailed(Throwable t) {
        Gson gson = new Gson();
        Aoc2Log.e(TAG, t.getMessage());
        RnError rnError = new RnError(500, settingsConfigurationRepository.getWordingConfigValue("form-recovery-error"), RnError.Type.NATIVE);
        bridgeHandler.invoke(gson.toJson(rnError));
    }

    @Override
    public void onAddCreditMemoToPaymentSuccessful(RemoteBasket remoteBasket) {
        processBasketAndSendToRNAfterSuccessfulResponse(remoteBasket);
    }

    @Override
    public void onAddCreditMemoToPaymentFailed(Throwable t) {
        Gson gson = new Gson();
        Aoc2Log.e(TAG, t.getMessage());
        RnError rnError = new RnError(500, settingsConfigurationRepository.getWordingConfigValue("form-recovery-error"), RnError.Type.NATIVE);
        bridgeHandler.invoke(gson.toJson(rnError));
    }

    @Override
    public void onAnyAddCreditMemoToPayment() {

    }

    /**
     * Chooses among three repository calls. A credit memo id means a credit memo payment.
     * CashOnDelivery, KLARNA-SSL or Multibanco replace all current instruments, or are added alone
     * if there are none. Any other method replaces the instrument PaymentUtils returns as primary,
     * or is added when there is none. For example, adding "PayPal" to a basket whose primary
     * instrument id is "pi1" calls clearPaymentInstrumentThenAddPrimary with "pi1" and "PayPal".
     */
    private void addPaymentInstrument(String creditMemoCibId, String basketId, String paymentMethodId) {
        List<OrderPaymentInstrument> orderPaymentInstruments = basketViewModel.getOrderPaymentInstruments();
        // All instrument ids are gathered so that the exclusive branch can clear every one of
        // them.
        List<String> listOfPaymentInstrumentIds = PaymentUtils.getAllPaymentInstrumentsIds(orderPaymentInstruments);

        // The credit memo check comes first, so a credit memo id decides the call whatever the
        // method id is.
        if (creditMemoCibId != null) {
            rnPaymentMethodsRepository.addCreditMemoToPayment(reply, basketId, paymentMethodId, creditMemoCibId);
        } else if (paymentMethodId != null && (paymentMethodId.equals("CashOnDelivery") ||
                paymentMethodId.equals("KLARNA-SSL") ||
                paymentMethodId.equals("Multibanco"))) {
            // These methods cannot be combined, so any existing instruments are cleared first
            if (CollectionUtils.isNotEmpty(listOfPaymentInstrumentIds)) {
                rnPaymentMethodsRepository.clearAllThenAddPaymentInstrument(reply, basketId, listOfPaymentInstrumentIds, paymentMethodId);
            } else {
                rnPaymentMethodsRepository.addPaymentInstrument(reply, basketId, paymentMethodId);
            }
        } else {
            OrderPaymentInstrument orderPrimaryPaymentInstrument = PaymentUtils.getPrimaryPaymentMethodFromPaymentInstruments(orderPaymentInstruments);
            if (orderPrimaryPaymentInstrument != null) {
                String instrumentIdToRemove = orderPrimaryPaymentInstrument.getPaymentInstrumentId();
                rnPaymentMethodsRepository.clearPaymentInstrumentThenAddPrimary(reply, basketId, instrumentIdToRemove, paymentMethodId, null, null, null, false);
            } else {
                rnPaymentMethodsRepository.addPaymentInstrument(reply, basketId, paymentMethodId, null, null, null, false);
            }
        }
    }

    /**
     * Finds the basket instrument of the given method through the PaymentUtils getter for its type
     * and removes it by its instrument id. paymentMethodId is non-null here because performAction
     * checked it, so the switch never sees null.
     */
    private void removePaymentInstrument(String paymentMethodId, String basketId) {
        List<OrderPaymentInstrument> orderPaymentInstruments = basketViewModel.getOrderPaymentInstruments();
        String instrumentIdToRemove = null;

        switch (paymentMethodId) {
            case "FIT":
                OrderFit orderFit = PaymentUtils.getFitFromPaymentInstruments(orderPaymentInstruments);
                if (orderFit != null) {
                    instrumentIdToRemove = orderFit.getPaymentInstrumentId();
                }
                break;
            case "KLARNA-SSL":
                OrderKlarna orderKlarna = PaymentUtils.getKlarnaFromPaymentInstruments(orderPaymentInstruments);
                if (orderKlarna != null) {
                    instrumentIdToRemove = orderKlarna.getPaymentInstrumentId();
                }
                break;
            case "PayPal":
                OrderPaypal orderPaypal = PaymentUtils.getPaypalFromPaymentInstruments(orderPaymentInstruments);
                if (orderPaypal != null) {
                    instrumentIdToRemove = orderPaypal.getPaymentInstrumentId();
                }
                break;
            case "CashOnDelivery":
                OrderCashOnDelivery orderCashOnDelivery = PaymentUtils.getCashOnDeliveryFromPaymentInstruments(orderPaymentInstruments);
                if (orderCashOnDelivery != null) {
                    instrumentIdToRemove = orderCashOnDelivery.getPaymentInstrumentId();
                }
                break;
            case "Sofort":
                OrderSofort orderSofort = PaymentUtils.getSofortFromPaymentInstruments(orderPaymentInstruments);
                if (orderSofort != null) {
                    instrumentIdToRemove = orderSofort.getPaymentInstrumentId();
                }
                break;
            case "Multibanco":
                OrderMultibanco orderMultibanco = PaymentUtils.getMultibancoFromPaymentInstruments(orderPaymentInstruments);
                if (orderMultibanco != null) {
                    instrumentIdToRemove = orderMultibanco.getPaymentInstrumentId();
                }
                break;
            case "CREDIT_MEMO":
                OrderCreditMemo orderCreditMemo = PaymentUtils.getCreditMemoFromPaymentInstruments(orderPaymentInstruments);
                if (orderCreditMemo != null) {
                    instrumentIdToRemove = orderCreditMemo.getPaymentInstrumentId();
                }
                break;
            default:
                // An unknown method id leaves instrumentIdToRemove null, so it ends in the failure
                // reply below.
                Aoc2Log.e(TAG, "Payment Method ID not found");
                break;
        }

        if (instrumentIdToRemove != null) {
            rnPaymentMethodsRepository.removePaymentInstrument(reply, basketId, instrumentIdToRemove);
        } else {
            // Called directly, not through reply. bridgeHandler still holds this action's callback
            // because performAction just set it, so the screen gets the same 500 error as a failed
            // removal.
            onRemovePaymentInstrumentsFailed(new Throwable("instrumentIdToRemove is null"));
        }
    }

    @Override
    public void onApplyNifCodeSuccess(RemoteBasket remoteBasket) {
        // The stored basket is replaced first, then the response basket itself is sent as JSON;
        // NIP success does the same.
        basketViewModel.updateRemoteBasket(remoteBasket);
        Gson gson = new Gson();
        bridgeHandler.invoke(gson.toJson(remoteBasket));
    }

    @Override
    public void onApplyNifCodeFailed(Throwable throwable) {
        // Transport failures for NIF and NIP are answered with the same 500 native error as the
        // other failures; HTTP errors reach the screen through onApplyNifCodeError or
        // onApplyNipCodeError.
        Aoc2Log.d(TAG, throwable.getMessage());
        bridgeHandler.invoke(new RnError(500, settingsConfigurationRepository.getWordingConfigValue("form-recovery-error"), RnError.Type.NATIVE).toJson());
    }

    @Override
    public void onApplyNifCodeError(RnError rnError) {
        // HTTP errors forward the given RnError unchanged, unlike transport failures.
        bridgeHandler.invoke(rnError.toJson());
    }

    @Override
    public void onApplyNipCodeSuccess(RemoteBasket remoteBasket) {
        basketViewModel.updateRemoteBasket(remoteBasket);
        Gson gson = new Gson();
        bridgeHandler.invoke(gson.toJson(remoteBasket));
    }

    @Override
    public void onApplyNipCodeFailed(Throwable throwable) {
        Aoc2Log.d(TAG, throwable.getMessage());
        bridgeHandler.invoke(new RnError(500, settingsConfigurationRepository.getWordingConfigValue("form-recovery-error"), RnError.Type.NATIVE).toJson());
    }

    @Override
    public void onApplyNipCodeError(RnError rnError) {
        bridgeHandler.invoke(rnError.toJson());
    }

    /**
     * Restores the last recorded applicable shipping methods onto the response basket and copies
     * only its payment instruments into the stored basket. It then sends the stored basket, not
     * the response, to the screen, so other fields of the response are not adopted here.
     */
    private void processBasketAndSendToRNAfterSuccessfulResponse(RemoteBasket remoteBasket) {
        Gson gson = new Gson();
        remoteBasket = basketViewModel.restoreBasketLastRecordedApplicableShippingMethods(remoteBasket);
        basketViewModel.updateBasketPaymentInstrumentsArray(remoteBasket.getPaymentInstruments());
        bridgeHandler.invoke(gson.toJson(basketViewModel.getRemoteBasket()));
    }

    private void processCheckOutProgressFBSEvent() {
        analyticsEventsMap.clear();
        // Posts the Firebase checkout_progress event for checkout step 3 from the current basket,
        // again replacing the shared analyticsEventsMap.
        analyticsEventsMap = AnalyticsCheckOutInfoUtils.getCheckoutProgressFBSEventInfoMap(basketViewModel.getRemoteBasket(), 3);
        analyticsEvents.postValue(new AnalyticsEvents(AnalyticsTypes.FIREBASE, "checkout_progress", analyticsEventsMap));
    }

    /**
     * Passes each repository result to the view model once bridgeHandler is set back to the
     * callback of the action that asked for it.
     */
    private class Reply implements RNPaymentMethodsRepository.FetchPaymentMethodsCallback,
            RNPaymentMethodsRepository.AddPaymentInstrumentCallback, RNPaymentMethodsRepository.AddCreditMemoPaymentCallback,
            RNPaymentMethodsRepository.RemovePaymentInstrumentsCallback, BasketRepository.ApplyNifCodeCallback, BasketRepository.ApplyNipCodeCallback {

        /**
         * Bridge callback of the action this Reply was created for.
         */
        private final Callback handler;

        Reply(Callback handler) {
            this.handler = handler;
        }

        /**
         * Sets the shared bridgeHandler back to this action's callback and returns the outer view
         * model, so the handler called next invokes the right callback. For example, if a fetch
         * with callback A is still pending when an add with callback B starts, the fetch result
         * arrives through Reply(A), which sets bridgeHandler to A before
         * onFetchingPaymentMethodsSuccessful serializes the methods.
         */
        private RNPaymentMethodsActivityViewModelImpl to() {
            bridgeHandler = handler;
            return RNPaymentMethodsActivityViewModelImpl.this;
        }

        /**
         * Each method forwards through to() to the outer handler of the same name, so the reset
         * happens before that handler reads bridgeHandler.
         */
        @Override public void onFetchingPaymentMethodsSuccessful(RemotePaymentMethods remotePaymentMethods) { to().onFetchingPaymentMethodsSuccessful(remotePaymentMethods); }
        @Override public void onFetchingPaymentMethodsFailed(Throwable throwable) { to().onFetchingPaymentMethodsFailed(throwable); }
        @Override public void onAnyFetchPaymentMethods() { to().onAnyFetchPaymentMethods(); }
        @Override public void onAddPaymentInstrumentSuccessful(RemoteBasket remoteBasket) { to().onAddPaymentInstrumentSuccessful(remoteBasket); }
        @Override public void onAddPaymentInstrumentFailed(Throwable throwable) { to().onAddPaymentInstrumentFailed(throwable); }
        @Override public void onAnyAddPaymentInstrument() { to().onAnyAddPaymentInstrument(); }
        @Override public void onAddCreditMemoToPaymentSuccessful(RemoteBasket remoteBasket) { to().onAddCreditMemoToPaymentSuccessful(remoteBasket); }
        @Override public void onAddCreditMemoToPaymentFailed(Throwable throwable) { to().onAddCreditMemoToPaymentFailed(throwable); }
        @Override public void onAnyAddCreditMemoToPayment() { to().onAnyAddCreditMemoToPayment(); }
        @Override public void onRemovePaymentInstrumentsSuccessful(RemoteBasket basket) { to().onRemovePaymentInstrumentsSuccessful(basket); }
        @Override public void onRemovePaymentInstrumentsFailed(Throwable throwable) { to().onRemovePaymentInstrumentsFailed(throwable); }
        @Override public void onAnyRemovePaymentsInstrument() { to().onAnyRemovePaymentsInstrument(); }
        @Override public void onApplyNifCodeSuccess(RemoteBasket remoteBasket) { to().onApplyNifCodeSuccess(remoteBasket); }
        @Override public void onApplyNifCodeError(RnError rnError) { to().onApplyNifCodeError(rnError); }
        @Override public void onApplyNifCodeFailed(Throwable throwable) { to().onApplyNifCodeFailed(throwable); }
        @Override public void onApplyNipCodeSuccess(RemoteBasket remoteBasket) { to().onApplyNipCodeSuccess(remoteBasket); }
        @Override public void onApplyNipCodeError(RnError rnError) { to().onApplyNipCodeError(rnError); }
        @Override public void onApplyNipCodeFailed(Throwable throwable) { to().onApplyNipCodeFailed(throwable); }
    }
}
