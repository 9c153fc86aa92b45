/*
 * Contract for the product-details screen's view model. It exposes the current variant id and
 * handlers for adding to basket, choosing a click-and-collect store, tapping the rating stars and
 * sharing. It also inherits the toolbar view-model contract.
 */
package fr.valnodor.aoc2.ui.productdetails;

import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CDeliveryAvailabilityData;
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivityViewModel;

public interface ProductDetailsViewModel extends BaseWithToolbarActivityViewModel {
    String getCurrentVariantId();

    void onAddProductToBasketClicked();

    void onSelectStoreForClickAndCollectSuccess(CDeliveryAvailabilityData cDeliveryAvailabilityData);

    void onReviewsRatingStarsClicked();

    void onShareProductIconClicked();
}
