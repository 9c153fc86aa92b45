/*
 * Callback receiving the product tile whose wish-list icon was clicked.
 */
package fr.valnodor.aoc2.ui.custom.tiles;

public interface TileViewClickListener {
    void onWishListIconClicked(ProductTileView productTileView);
}
