/*
 * Maps three delivery-status text colours to Android colour resource ids, which StockStatus refers
 * to.
 */
package fr.valnodor.aoc2.data.productsdetails.local;

import fr.valnodor.aoc2.R;

public enum DeliveryStatusTextColorEnum {

    RED(R.color.colorRed),
    GREEN(R.color.colorLightGreen),
    DEFAULT(R.color.colorPrimary);

    private final int colorId;

    DeliveryStatusTextColorEnum(int colorId) {
        this.colorId = colorId;
    }

    /**
     * Returns an R.color resource id, not a resolved ARGB colour.
     */
    public int getColorId() {
        return colorId;
    }
}
