/*
 * Callbacks from the product image carousel: a tapped image's URL, a played video's position, and
 * swipes between positions with the item type.
 */
package fr.valnodor.aoc2.ui.productdetails.productset;

import fr.valnodor.aoc2.ui.productdetails.ProductDetailsCarouselItemType;

public interface ProductImageClickListener {

    void onImageClicked(String imageUrl);

    void onVideoPlayed(int position);

    void onSwipeOnProductPictureOrVideo(int oldPosition, int newPosition, ProductDetailsCarouselItemType.Type type);

}
