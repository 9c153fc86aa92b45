/*
 * Maps stock status strings to a delivery text colour and a string key. getFromStatus turns a raw
 * status string into a constant.
 */
package fr.valnodor.aoc2.data.productsdetails.local;

public enum StockStatus {
    IN_STOCK("instock", DeliveryStatusTextColorEnum.GREEN, "delivery_zone_store_status_msg_available"),
    OUT_OF_STOCK("outofstock", DeliveryStatusTextColorEnum.RED, "delivery_zone_store_status_msg"),
    ON_OTHERS_STOCK("onotherstock", DeliveryStatusTextColorEnum.RED, "delivery_zone_store_status_msg"),
    /**
     * This constant carries no colour and no key, so getColor and getRestringKey return null for
     * it.
     */
    SHOULD_DEFINE_STORE("shouldDefineStore", null, null);

    private final String status;
    private final DeliveryStatusTextColorEnum color;
    private final String restringKey;

    StockStatus(String status, DeliveryStatusTextColorEnum color, String restringKey) {
        this.status = status;
        this.color = color;
        this.restringKey = restringKey;
    }

    public String getStatus() {
        return status;
    }

    public DeliveryStatusTextColorEnum getColor() {
        return color;
    }

    public String getRestringKey() {
        return restringKey;
    }

    /**
     * Matches by exact, case-sensitive equality against each constant's status. For example,
     * "instock" gives IN_STOCK, while "InStock", an unknown string or null gives null. Callers
     * must handle a null return.
     */
    public static StockStatus getFromStatus(String finalStatus) {
        if (finalStatus != null) {
            for (StockStatus statusFromEnum : StockStatus.values()) {
                if (finalStatus.equals(statusFromEnum.getStatus())) {
                    return statusFromEnum;
                }
            }
        }
        return null;
    }
}
