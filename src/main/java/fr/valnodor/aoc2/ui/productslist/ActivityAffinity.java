package fr.valnodor.aoc2.ui.productslist;

/**
 * The bottom navigation tab a products list belongs to.
 */
public enum ActivityAffinity {
    /**
     * The only tabs a products list can belong to.
     */
    Home,
    Shop
}
