package fr.valnodor.aoc2.ui.productslist;

/**
 * A brand banner of the products list: the brand logo on a plain background, or a full-width
 * image.
 */
enum BannerType {
    /**
     * The only two banner layouts.
     */
    LOGO,
    BANNER
}
