/*
 * Callback for a click on a variant item, given the item's id and its variant-ml string.
 */
package fr.valnodor.aoc2.ui.productdetails;

public interface OnVariantItemClickListener {
    void onVariantMlItemClicked(String id, String variantMl);
}
