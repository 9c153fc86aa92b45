/*
 * Callbacks that the reviews sub-screens use to tell the coordinator that their refinements,
 * groups or review-form screen has ended.
 */
package fr.valnodor.aoc2.ui.productdetails.productreviews;

import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel;

public interface RNProductReviewsCoordinator {
    void onRefinementsEnded(BaseActivityViewModel viewModel);

    void onGroupsEnded(BaseActivityViewModel viewModel);

    void onReviewsFormEnded(BaseActivityViewModel viewModel);
}
