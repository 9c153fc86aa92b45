/*
 * Maps checkout navigation callbacks onto screen keys held by the AppCoordinatorImpl base class.
 * The constructor registers each key with an ActivityParams that names the activity class. Some
 * keys also get a JSON tracking string or an integer. Each callback then either passes a key, with
 * an optional string payload, to pushNewActivity, or hands the calling view model to
 * finishCurrentActivity. All keys are registered during construction, before any callback can run.
 * The two store-picker callbacks build a map and serialize it with the inherited gson to form
 * their payload.
 */
package fr.valnodor.aoc2.ui.oldcheckout;

import fr.valnodor.aoc2.ui.accountsettings.profilesettings.RNProfileSettingsActivity;
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel;
import fr.valnodor.aoc2.ui.base.coordinator.ActivityParams;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.ui.clickandcollect.main.ClickAndCollectActivity;
import fr.valnodor.aoc2.ui.collectionpointOld.main.CollectionPointActivity;
import fr.valnodor.aoc2.ui.oldcheckout.codhelp.RNCodHelpActivity;
import fr.valnodor.aoc2.ui.oldcheckout.creditcards.RNCheckoutCreditCardFormActivity;
import fr.valnodor.aoc2.ui.oldcheckout.creditcards.RNCheckoutCreditCardsActivity;
import fr.valnodor.aoc2.ui.oldcheckout.cvvinfo.RNCvvInfoActivity;
import fr.valnodor.aoc2.ui.oldcheckout.dsp1payment.Dsp1PaymentActivity;
import fr.valnodor.aoc2.ui.oldcheckout.fit.RNFitActivity;
import fr.valnodor.aoc2.ui.oldcheckout.giftcardform.RNGiftCardFormActivity;
import fr.valnodor.aoc2.ui.oldcheckout.giftcards.RNGiftCardsActivity;
import fr.valnodor.aoc2.ui.oldcheckout.giftwrap.RNGiftWrapActivity;
import fr.valnodor.aoc2.ui.oldcheckout.invoiceaddresses.RNInvoiceAddressesActivity;
import fr.valnodor.aoc2.ui.oldcheckout.klarna.KlarnaActivity;
import fr.valnodor.aoc2.ui.oldcheckout.multibanco.RNMultibancoHelpActivity;
import fr.valnodor.aoc2.ui.oldcheckout.nifhelp.RNNifHelpActivity;
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsActivity;
import fr.valnodor.aoc2.ui.oldcheckout.paypal.RNPaypalActivity;
import fr.valnodor.aoc2.ui.oldcheckout.promocode.RNPromoCodeActivity;
import fr.valnodor.aoc2.ui.oldcheckout.samples.RNSamplesActivity;
import fr.valnodor.aoc2.ui.oldcheckout.shippingaddresses.RNShippingAddressesActivity;
import fr.valnodor.aoc2.ui.oldcheckout.shippingmethods.RNShippingMethodsActivity;
import fr.valnodor.aoc2.ui.oldcheckout.sofort.RNSofortActivity;

import java.util.HashMap;
import java.util.Map;

public class RNCheckoutCoordinatorImpl extends AppCoordinatorImpl implements RNCheckoutCoordinator {

    /**
     * Keys are dotted paths. Screens reached from payment share the checkout.paymentMethods
     * prefix, and address screens share checkout.shippingAddress.
     */
    public static final String INVOICE_ADDRESSES_SCREEN = "checkout.paymentMethods.invoiceAddresses";

    public static final String PAYMENT_METHODS_SCREEN = "checkout.paymentMethods";
    /**
     * Tracking strings are small JSON objects with a pageID and a template. All four in this class
     * use template checkout, and each is passed as the second ActivityParams argument for its
     * screen.
     */
    public static final String PAYMENT_METHODS_SCREEN_TRACKING_PARAMS = "{\"pageID\": \"payment\", \"template\": \"checkout\" }";

    public static final String GIFT_CARDS_SCREEN = "checkout.paymentMethods.giftCards";

    public static final String SHIPPING_METHODS_SCREEN = "checkout.shippingMethods";
    public static final String SHIPPING_METHODS_SCREEN_TRACKING_PARAMS = "{\"pageID\": \"delivery\", \"template\": \"checkout\" }";

    public static final String PAYPAL_SCREEN = "checkout.paypal";

    public static final String KLARNA_SCREEN = "checkout.klarna";

    public static final String SOFORT_SCREEN = "checkout.sofort";

    public static final String FIT_SCREEN = "checkout.fit";

    public static final String SHIPPING_ADDRESSES_SCREEN = "checkout.shippingAddress.addresses";
    public static final String SHIPPING_ADDRESSES_SCREEN_TRACKING_PARAMS = "{\"pageID\": \"delivery address\", \"template\": \"checkout\" }";

    public static final String SHIP_TO_STORE_SCREEN = "checkout.shippingAddress.shiptostore";

    public static final String COLLECTION_POINT_SCREEN = "checkout.shippingAddress.collectionpoint";

    public static final String CLICK_AND_COLLECT_SCREEN = "checkout.shippingAddress.clickandcollect";

    public static final String GIFT_MESSAGE_SCREEN = "checkout.giftMessage";

    public static final String GIFT_WRAPS_SCREEN = "checkout.giftWraps";
    public static final String GIFT_WRAPS_SCREEN_TRACKING_PARAMS = "{\"pageID\": \"gift packaging\", \"template\": \"checkout\" }";

    public static final String GIFT_CARD_FORM_SCREEN = "checkout.paymentMethods.giftCardForm";

    public static final String PAYMENT_METHODS_SCAN = "checkout.paymentMethods.scan";

    public static final String CREDIT_CARDS_LIST_SCREEN = "checkout.paymentMethods.paymentCards";

    public static final String CREDIT_CARD_FORM_SCREEN = "checkout.paymentMethods.paymentCard";

    /**
     * Private, so only this class can name it. It is still registered in the constructor like the
     * public keys.
     */
    private static final String PAYMENT_METHODS_HELP_COD = "checkout.paymentMethods.codHelp";

    public static final String CREDIT_CARD_FORM_CVV_HELP = "checkout.paymentMethods.paymentCards.cvvHelp";

    private static final String PAYMENT_METHODS_HELP_NIF = "checkout.paymentMethods.nifHelp";

    public static final String CHECKOUT_PAYMENT_METHODS_MULTIBANCO_HELP = "checkout.paymentMethods.multibancoHelp";

    private static final String ACCOUNT_SETTINGS_PROFILE = "account.settings.profile";

    public static final String SAMPLES_SCREEN = "checkout.samples";

    /**
     * Unlike the dotted keys, this one is the activity's simple class name. Being protected, it is
     * reachable from subclasses and from the same package.
     */
    protected static final String DSP1_PAYMENT_SCREEN = "Dsp1PaymentActivity";

    public static final String PROMO_CODE_SCREEN = "checkout.promoCode";

    /**
     * super() runs first so the base class is built before register is called on it. Every
     * register call binds one key to one ActivityParams. Seven entries carry an integer, four
     * carry a tracking string, and the rest carry only the class.
     */
    public RNCheckoutCoordinatorImpl() {
        super();

        // Shipping methods, shipping addresses, payment methods and gift wraps are the four
        // screens registered with tracking JSON.
        register(SHIPPING_METHODS_SCREEN, new ActivityParams(RNShippingMethodsActivity.class, SHIPPING_METHODS_SCREEN_TRACKING_PARAMS));
        register(INVOICE_ADDRESSES_SCREEN, new ActivityParams(RNInvoiceAddressesActivity.class));
        // The integers for the PayPal, Klarna, FIT, Sofort, click-and-collect, Dsp1 and
        // collection-point screens are passed unchanged into ActivityParams. All seven values
        // differ from one another.
        register(PAYPAL_SCREEN, new ActivityParams(RNPaypalActivity.class, 669));
        register(KLARNA_SCREEN, new ActivityParams(KlarnaActivity.class, 951));
        register(SHIPPING_ADDRESSES_SCREEN, new ActivityParams(RNShippingAddressesActivity.class, SHIPPING_ADDRESSES_SCREEN_TRACKING_PARAMS));
        register(PAYMENT_METHODS_SCREEN, new ActivityParams(RNPaymentMethodsActivity.class, PAYMENT_METHODS_SCREEN_TRACKING_PARAMS));
        register(FIT_SCREEN, new ActivityParams(RNFitActivity.class, 709));
        register(SOFORT_SCREEN, new ActivityParams(RNSofortActivity.class, 803));
        register(CREDIT_CARDS_LIST_SCREEN, new ActivityParams(RNCheckoutCreditCardsActivity.class));
        register(CREDIT_CARD_FORM_SCREEN, new ActivityParams(RNCheckoutCreditCardFormActivity.class));
        register(ACCOUNT_SETTINGS_PROFILE, new ActivityParams(RNProfileSettingsActivity.class));
        register(GIFT_WRAPS_SCREEN, new ActivityParams(RNGiftWrapActivity.class, GIFT_WRAPS_SCREEN_TRACKING_PARAMS));
        register(SAMPLES_SCREEN, new ActivityParams(RNSamplesActivity.class));
        register(CLICK_AND_COLLECT_SCREEN, new ActivityParams(ClickAndCollectActivity.class, 468));
        register(DSP1_PAYMENT_SCREEN, new ActivityParams(Dsp1PaymentActivity.class, 849));
        register(COLLECTION_POINT_SCREEN, new ActivityParams(CollectionPointActivity.class, 568));
        register(GIFT_CARDS_SCREEN, new ActivityParams(RNGiftCardsActivity.class));
        register(GIFT_CARD_FORM_SCREEN, new ActivityParams(RNGiftCardFormActivity.class));
        register(PAYMENT_METHODS_HELP_COD, new ActivityParams(RNCodHelpActivity.class));
        register(CREDIT_CARD_FORM_CVV_HELP, new ActivityParams(RNCvvInfoActivity.class));
        register(PAYMENT_METHODS_HELP_NIF, new ActivityParams(RNNifHelpActivity.class));
        register(CHECKOUT_PAYMENT_METHODS_MULTIBANCO_HELP, new ActivityParams(RNMultibancoHelpActivity.class));
        register(PROMO_CODE_SCREEN, new ActivityParams(RNPromoCodeActivity.class));
    }

    /**
     * INTERNAL_BROWSER_KEY is not declared or registered in this class, so it comes from the base
     * class. The params string is forwarded as is.
     */
    @Override
    public void openInternalBrowserWithParams(String params) {
        pushNewActivity(INTERNAL_BROWSER_KEY, params);
    }

    /**
     * The interface calls this argument url. It is forwarded unchanged as the payload for the Dsp1
     * key registered above.
     */
    @Override
    public void onAttemptingDsp1Authentication(String params) {
        pushNewActivity(DSP1_PAYMENT_SCREEN, params);
    }

    /**
     * Builds a JSON payload instead of passing a raw string. For example, ("a1", "s9") serializes
     * to an object with variantId "a1", isLaunchedFromCheckout true as a JSON boolean, and
     * currentSelectedClickAndCollectStoreId "s9". Because the map is a HashMap, the key order in
     * the JSON is not fixed.
     */
    @Override
    public void onChooseClickAndCollectStoreClicked(String basketVariantIds, String clickAndCollectSelectedStoreId) {
        Map<String, Object> params = new HashMap<>();
        // The basket ids go under the singular key variantId. The collection-point payload below
        // uses the same key.
        params.put("variantId", basketVariantIds);
        params.put("isLaunchedFromCheckout", true);
        params.put("currentSelectedClickAndCollectStoreId", clickAndCollectSelectedStoreId);

        pushNewActivity(CLICK_AND_COLLECT_SCREEN, gson.toJson(params));
    }

    /**
     * The four redirection callbacks pass their string straight through without wrapping it in
     * JSON. The string is a URL, or for Klarna a client token.
     */
    @Override
    public void onPaypalScreenRedirectionRequested(String paypalRedirectionUrl) {
        pushNewActivity(PAYPAL_SCREEN, paypalRedirectionUrl);
    }

    @Override
    public void onSofortScreenRedirectionRequested(String sofortRedirectionUrl) {
        pushNewActivity(SOFORT_SCREEN, sofortRedirectionUrl);
    }

    @Override
    public void onKlarnaScreenRedirectionRequested(String klarnaClientToken) {
        pushNewActivity(KLARNA_SCREEN, klarnaClientToken);
    }

    @Override
    public void onFitScreenRedirectionRequested(String fitRedirectionUrl) {
        pushNewActivity(FIT_SCREEN, fitRedirectionUrl);
    }

    /**
     * Same pattern as the click-and-collect picker, but with a single entry. For example, "v1,v2"
     * becomes an object whose only field is variantId "v1,v2".
     */
    @Override
    public void onChooseCollectionPointClicked(String basketVariantIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("variantId", basketVariantIds);

        pushNewActivity(COLLECTION_POINT_SCREEN, gson.toJson(params));
    }

    /**
     * Uses the overload of pushNewActivity that takes no payload, since the promo code screen is
     * given nothing.
     */
    @Override
    public void onPromoCodeRequested() {
        pushNewActivity(PROMO_CODE_SCREEN);
    }

    /**
     * The interface names this argument giftCardNumber. It is passed as the raw payload to the
     * gift card form key.
     */
    @Override
    public void goToGiftCardForm(String params) {
        pushNewActivity(GIFT_CARD_FORM_SCREEN, params);
    }

    /**
     * Opens the card form with no payload, unlike goToGiftCardForm.
     */
    @Override
    public void goToCreditCardForm() {
        pushNewActivity(CREDIT_CARD_FORM_SCREEN);
    }

    /**
     * The nine Ended callbacks are identical. Each gives the caller's view model to
     * finishCurrentActivity, and none passes a screen-specific result here.
     */
    @Override
    public void onShippingMethodsEnded(BaseActivityViewModel viewModel) {
        finishCurrentActivity(viewModel);
    }

    @Override
    public void onGiftCardsEnded(BaseActivityViewModel viewModel) {
        finishCurrentActivity(viewModel);
    }

    @Override
    public void onGiftCardFormEnded(BaseActivityViewModel viewModel) {
        finishCurrentActivity(viewModel);
    }

    /**
     * Leaving payment methods is handled the same way as leaving its sub-screens, such as gift
     * cards or the gift card form.
     */
    @Override
    public void onPaymentMethodsEnded(BaseActivityViewModel viewModel) {
        finishCurrentActivity(viewModel);
    }

    @Override
    public void onGiftWrapsEnded(BaseActivityViewModel viewModel) {
        finishCurrentActivity(viewModel);
    }

    @Override
    public void onSamplesEnded(BaseActivityViewModel viewModel) {
        finishCurrentActivity(viewModel);
    }

    /**
     * Shipping addresses and invoice addresses close through the same call, even though they sit
     * under different key prefixes.
     */
    @Override
    public void onShippingAddressesEnded(BaseActivityViewModel viewModel) {
        finishCurrentActivity(viewModel);
    }

    @Override
    public void onInvoiceAddressesEnded(BaseActivityViewModel viewModel) {
        finishCurrentActivity(viewModel);
    }

    /**
     * The card list closes like the other screens. Reaching the card form from the list goes
     * through goToCreditCardForm instead.
     */
    @Override
    public void onCreditCardsEnded(BaseActivityViewModel viewModel) {
        finishCurrentActivity(viewModel);
    }
}
