/*
 * Marker type for the main reviews view model; it declares no methods.
 */
package fr.valnodor.aoc2.ui.productdetails.productreviews;

public interface RNProductReviewsActivityViewModel {
}
