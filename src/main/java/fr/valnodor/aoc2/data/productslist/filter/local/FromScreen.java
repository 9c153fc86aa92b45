/*
 * Three constants naming where a local product-list filter is opened from: category, brand or
 * search.
 */
package fr.valnodor.aoc2.data.productslist.filter.local;

public enum FromScreen {
    FROM_CATEGORY, FROM_BRAND, FROM_SEARCH
}
