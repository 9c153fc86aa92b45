/*
 * Drives the gift-card list screen's bridge. A delete-payment-instrument action removes a gift
 * card from the current basket through the repository, and the outcome goes back on the stored
 * bridge callback. Success sends the basket JSON as received, and failure sends an RnError of type
 * NATIVE. A push to the form route asks the coordinator to open the gift-card form with the same
 * params, and pop ends the gift-card flow.
 */
package fr.valnodor.aoc2.ui.oldcheckout.giftcards;

import android.app.Application;

import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl;
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository;
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository;
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl;
import fr.valnodor.aoc2.utils.Aoc2Log;

import java.lang.reflect.Type;
import java.util.Map;

import retrofit2.HttpException;

public class RNGiftCardsActivityViewModelImpl extends RNBaseActivityViewModelImpl<RNCheckoutCoordinatorImpl> implements
    RNGiftCardsActivityViewModel, RNGiftCardsRepository.GiftCardCallback {
    private static final String TAG = RNGiftCardsActivityViewModelImpl.class.getSimpleName();

    private final BasketViewModelImpl basketViewModel;
    private final RNGiftCardsRepository rnGiftCardsRepository;

    public RNGiftCardsActivityViewModelImpl(final Application application, final RNCheckoutCoordinatorImpl coordinator,
        final BasketViewModelImpl basketViewModel, final RNGiftCardsRepository rnGiftCardsRepository,
        final SettingsConfigurationRepository settingsConfigurationRepository,
        final SiteConfigurationRepository siteConfigurationRepository) {
        super(application, coordinator,settingsConfigurationRepository, siteConfigurationRepository);
        this.basketViewModel = basketViewModel;
        this.rnGiftCardsRepository = rnGiftCardsRepository;
        Aoc2Log.d(TAG, "in RNGiftCardsActivityViewModelImpl");
    }

    @Override
    public void onViewReady(final String params) {
        setRNViewBundle();
    }

    @Override
    public void performAction(final String actionName, final String params, final Callback handler) {
        // Stored before the action is checked, so an unmatched action still replaces the pending
        // callback and gets no reply.
        bridgeHandler = handler;
        if (actionName.equals(RNActionNames.DELETE_PAYMENT_INSTRUMENT.getActionName())
            && basketViewModel.getRemoteBasket().getBasketId() != null) {
            final Gson gson = new Gson();
            Type stringStringMap = new TypeToken<Map<String, String>>() {
            }.getType();
            // For example, params {"paymentInstrumentId":"abc"} gives "abc"; a missing key sends
            // null to the repository.
            Map<String, String> map = gson.fromJson(params, stringStringMap);
            String paymentInstrumentId = map.get("paymentInstrumentId");
            rnGiftCardsRepository.deleteGiftCard(this, basketViewModel.getRemoteBasket().getBasketId(), paymentInstrumentId);
        }
    }

    // Callback GiftCardCallback
    @Override
    public void onDeletingGiftCardSuccessful(final String basketJson) {
        // The JSON is the repository's Gson serialisation of the delete response, passed on
        // unchanged.
        bridgeHandler.invoke(basketJson);
    }

    @Override
    public void onAnyDeletedGiftCard() {
    }

    /**
     * After a failed delete, the pending handler receives the error.
     */
    @Override
    public void onDeletingGiftCardFail(final Throwable e) {
        Aoc2Log.d(TAG, "onDeletingGiftCardFail: " + e);
        // For example, an HttpException with status 404 gives 404, while any other throwable gives
        // 500.
        int code = e instanceof HttpException ? ((HttpException) e).code() : 500;
        bridgeHandler.invoke(new RnError(code, e.getMessage(), RnError.Type.NATIVE).toJson());
    }

    @Override
    public void pop() {
        coordinator.onGiftCardsEnded(this);
    }

    @Override
    public void push(final String routeName, final String params, final Callback bridgeHandler) {
        // Putting the constant first means a null routeName simply fails the match. The
        // bridgeHandler argument is not stored, so this route never gets a reply.
        if ("checkout.paymentMethods.giftCardForm".equals(routeName)) {
            coordinator.goToGiftCardForm(params);
        }
    }

    @Override
    protected String getRNScreenName() {
        return "checkout.paymentMethods.giftCards";
    }
}
