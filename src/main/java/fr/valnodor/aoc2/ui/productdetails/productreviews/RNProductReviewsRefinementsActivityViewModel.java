/*
 * Marker type for the refinements view model; it declares no methods.
 */
package fr.valnodor.aoc2.ui.productdetails.productreviews;

public interface RNProductReviewsRefinementsActivityViewModel {
}
