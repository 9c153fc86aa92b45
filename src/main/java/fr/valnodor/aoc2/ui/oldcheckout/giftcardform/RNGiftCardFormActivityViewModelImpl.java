/*
 * Serves the gift-card form's React Native screen by taking bridge actions and routes, calling the
 * gift-card repository and answering the stored bridge callback. A set-payment-instrument action
 * parses JSON params and adds the card to the current basket. The repository then reports success
 * with a basket, or failure with an HTTP error. A push to the scan route stores the callback and
 * posts launchScanScreen. The activity turns that into a camera permission check, then
 * onCameraPermissionGranted, then the scanner, and the text comes back through
 * onScanResultReceived. bridgeHandler holds only the latest callback, so each reply goes to
 * whichever request stored it last.
 */
package fr.valnodor.aoc2.ui.oldcheckout.giftcardform;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl;
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.error.Fault;
import fr.valnodor.aoc2.data.network.ErrorBodyReader;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl;
import fr.valnodor.aoc2.ui.oldcheckout.giftcards.RNGiftCardsRepository;
import fr.valnodor.aoc2.utils.Aoc2Log;

import java.lang.reflect.Type;
import java.util.Map;

import retrofit2.HttpException;

public class RNGiftCardFormActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl> implements
    RNGiftCardFormActivityViewModel, RNGiftCardsRepository.GiftCardFormCallback {
    private static final String TAG = RNGiftCardFormActivityViewModelImpl.class.getSimpleName();


    /**
     * Posted only by push; postValue delivers the value on the main thread, where the activity
     * observes it.
     */
    public MutableLiveData<Boolean> launchScanScreen = new MutableLiveData<>();

    private final BasketViewModelImpl basketViewModel;
    private final RNGiftCardsRepository rnGiftCardFormRepository;

    public RNGiftCardFormActivityViewModelImpl(final Application application, RNCheckoutCoordinatorImpl coordinator,
        final BasketViewModelImpl basketViewModel, final RNGiftCardsRepository rnGiftCardFormRepository,
        final SettingsConfigurationRepository settingsConfigurationRepository,
        final SiteConfigurationRepository siteConfigurationRepository) {
        super(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository);

        this.basketViewModel = basketViewModel;
        this.rnGiftCardFormRepository = rnGiftCardFormRepository;
        Aoc2Log.d(TAG, "in RNGiftCardFormActivityViewModelImpl");
    }

    @Override
    public void onViewReady(final String params) {
        // The params string is not used; the view bundle is set the same way every time.
        setRNViewBundle();
    }

    @Override
    public void performAction(final String actionName, final String params, final Callback handler) {
        // Stored before the action is checked, so an unmatched action still replaces the pending
        // callback and then gets no reply.
        bridgeHandler = handler;
        // Without a basket id nothing is sent, and the handler is never invoked.
        if (actionName.equals(RNActionNames.SET_PAYMENT_INSTRUMENT.getActionName()) && basketViewModel.getRemoteBasket()
            .getBasketId() != null) {
            final Gson gson = new Gson();
            Type stringStringMap = new TypeToken<Map<String, String>>() {
            }.getType();
            // Params must be a JSON object of strings. For example,
            // {"payment_method_id":"x","gift_certificate_code":"123","c_giftCardPinNo":"4567"}
            // gives "x", "123" and "4567"; a missing key gives null, which is passed on as is.
            Map<String, String> map = gson.fromJson(params, stringStringMap);
            String typePayment = map.get("payment_method_id");
            String giftCertificateCode = map.get("gift_certificate_code");
            // Holds the c_giftCardPinNo value, which the repository receives as its pin number
            // argument.
            String letMeForget = map.get("c_giftCardPinNo");

            rnGiftCardFormRepository.addGiftCard(this, basketViewModel.getRemoteBasket().getBasketId(),
                typePayment,
                giftCertificateCode,
                letMeForget);
        }
    }

    @Override
    protected String getRNScreenName() {
        return "checkout.paymentMethods.giftCardForm";
    }

    // Callback GiftCardFormCallback
    @Override
    public void onAddingGiftCardSuccessful(final RemoteBasket remoteBasket) {
        Gson gson = new Gson();
        //set lastRecordedApplicableShippingMethods before receive basket
        basketViewModel.restoreBasketLastRecordedApplicableShippingMethods(remoteBasket);
        // Replies with the basket held by basketViewModel, serialised by Gson, rather than with
        // the argument directly.
        bridgeHandler.invoke(gson.toJson(basketViewModel.getRemoteBasket()));
    }

    @Override
    public void onAnyAddedGiftCard() {
    }

    @Override
    public void onAddingGiftCardFail(Throwable e) {
        Aoc2Log.e(TAG, e.toString());
        // The repository only calls this for an HttpException, so the cast holds for that caller.
        HttpException e1 = (HttpException) e;
        Fault faultResult = ErrorBodyReader.getErrorFault(e1).getFault();

        // With no fault arguments the handler receives the HTTP status message instead.
        if (faultResult != null && faultResult.getArguments() != null) {
            // Uses the HTTP status code with the status message from the fault's arguments.
            RnError error = new RnError((e1).code(),
                faultResult.getArguments().getStatusMessage(),
                RnError.Type.INTERNAL);
            bridgeHandler.invoke(error.toJson());
        } else {
            RnError error = new RnError(e1.code(), e1.message(), RnError.Type.INTERNAL);
            bridgeHandler.invoke(error.toJson());
        }
    }

    @Override
    public void pop() {
        coordinator.onGiftCardsEnded(this);
    }

    @Override
    public void push(final String routeName, final String params, final Callback bridgeHandler) {
        // Other routes are ignored and do not replace the stored callback.
        if(routeName.equals("checkout.paymentMethods.scan")) {
            this.bridgeHandler = bridgeHandler;
            launchScanScreen.postValue(true);
        }
    }

    @Override
    public void onScanResultReceived(final  String barcodeText) {
        // Answers the callback stored by push; the text may be null if the scanner returned no
        // extra.
        bridgeHandler.invoke(barcodeText);
    }

    @Override
    public void onCameraPermissionGranted() {
        // Reached only after the activity has confirmed the camera permission.
        coordinator.startGiftCardScannerActivity();
    }
}
