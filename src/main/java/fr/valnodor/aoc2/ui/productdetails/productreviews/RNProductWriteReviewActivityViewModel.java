/*
 * Marker type for the write-review view model; it declares no methods.
 */
package fr.valnodor.aoc2.ui.productdetails.productreviews;

public interface RNProductWriteReviewActivityViewModel {
}
