/*
 * A listener that receives the sorting option that was clicked.
 */
package fr.valnodor.aoc2.ui.productslist;

import fr.valnodor.aoc2.data.productslist.remote.SortingOption;

interface OnSortOptionClickListener {
    void onSortOptionClickListener(SortingOption sortingOption);
}
