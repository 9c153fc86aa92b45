/*
 * A single-method callback that reports a position adjustment is done.
 */
package fr.valnodor.aoc2.ui.productslist;

interface FilterSortScrollAwareLayoutCallBack {
    void onPositionAdjusted();
}
