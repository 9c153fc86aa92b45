/*
 * Declares the navigation callbacks that checkout screens use to leave the flow or open another
 * screen. The methods ending in Ended take the view model of the screen being left. The rest take
 * a string payload, such as a URL, a token or serialized parameters, or take nothing, for the
 * screen to open.
 */
package fr.valnodor.aoc2.ui.oldcheckout;

import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel;

public interface RNCheckoutCoordinator {

    /**
     * Shares one view-model parameter shape with the other eight Ended callbacks, so an
     * implementation can close any of these screens the same way.
     */
    void onCreditCardsEnded(BaseActivityViewModel viewModel);

    void onInvoiceAddressesEnded(BaseActivityViewModel viewModel);

    void onShippingAddressesEnded(BaseActivityViewModel viewModel);

    void onSamplesEnded(BaseActivityViewModel viewModel);

    void onGiftWrapsEnded(BaseActivityViewModel viewModel);

    void onPaymentMethodsEnded(BaseActivityViewModel viewModel);

    void onGiftCardFormEnded(BaseActivityViewModel viewModel);

    void onGiftCardsEnded(BaseActivityViewModel viewModel);

    void onShippingMethodsEnded(BaseActivityViewModel viewModel);

    void openInternalBrowserWithParams(String params);

    void onAttemptingDsp1Authentication(String url);

    void onPaypalScreenRedirectionRequested(String url);

    void onKlarnaScreenRedirectionRequested(String clientToken);

    void onSofortScreenRedirectionRequested(String redirectUrl);

    void onFitScreenRedirectionRequested(String redirectUrl);

    void onChooseCollectionPointClicked(String basketVariantIds);

    /**
     * The second argument is the store already chosen, so the store picker can show it as
     * selected.
     */
    void onChooseClickAndCollectStoreClicked(String basketVariantIds, String currentSelectedClickAndCollectStoreId);

    void onPromoCodeRequested();

    void goToGiftCardForm(String giftCardNumber);

    void goToCreditCardForm();
}
