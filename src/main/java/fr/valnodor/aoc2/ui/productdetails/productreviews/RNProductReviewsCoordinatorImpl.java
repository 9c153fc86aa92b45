/*
 * Handles navigation for the reviews flow. The constructor registers three route keys against
 * their activities, every ended callback finishes the caller's activity, and pushReactNativeRoute
 * adapts the extra data before the base coordinator opens the route.
 */
package fr.valnodor.aoc2.ui.productdetails.productreviews;

import com.google.gson.Gson;

import fr.valnodor.aoc2.data.productsdetails.local.RNReviewsInitialData;
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel;
import fr.valnodor.aoc2.ui.base.coordinator.ActivityParams;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;

public class RNProductReviewsCoordinatorImpl extends AppCoordinatorImpl implements RNProductReviewsCoordinator {

    /**
     * Also checked by the main reviews view model to decide when login is needed.
     */
    public static final String RN_PRODUCTS_WRITE_REVIEW_ACTIVITY_KEY = "reviews.form";

    public RNProductReviewsCoordinatorImpl() {

        register("shop.reviews.filter.groups", new ActivityParams(RNProductReviewsGroupsActivity.class));
        register("shop.reviews.filter.refinements", new ActivityParams(RNProductReviewsRefinementsActivity.class));
        register(RN_PRODUCTS_WRITE_REVIEW_ACTIVITY_KEY, new ActivityParams(RNProductWriteReviewActivity.class));
    }

    @Override
    public void onRefinementsEnded(BaseActivityViewModel viewModel) {
        finishCurrentActivity(viewModel);
    }

    @Override
    public void onGroupsEnded(BaseActivityViewModel viewModel) {
        finishCurrentActivity(viewModel);
    }

    @Override
    public void onReviewsFormEnded(BaseActivityViewModel viewModel) {
        finishCurrentActivity(viewModel);
    }

    @Override
    public void pushReactNativeRoute(String rnColumnName, String extraData) {
        RNReviewsInitialData initialData = new Gson().fromJson(extraData, RNReviewsInitialData.class);
        // The groups screen only needs the product master id
        if ("shop.reviews.filter.groups".equals(rnColumnName)) {
            extraData = initialData.getProductMasterId();
        }
        super.pushReactNativeRoute(rnColumnName, extraData);
    }
}
