/*
 * Marker type for the groups view model; it declares no methods.
 */
package fr.valnodor.aoc2.ui.productdetails.productreviews;

public interface RNProductReviewsGroupsActivityViewModel {
}
