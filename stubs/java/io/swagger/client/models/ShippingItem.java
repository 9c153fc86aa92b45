// Stand-in for the generated commerce API model ShippingItem (a swagger client, not published):
// a basket's or order's shipping cost line as the API sends it, filled by Gson.
package io.swagger.client.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class ShippingItem {

    @SerializedName("item_id")
    private String itemId;

    @SerializedName("item_text")
    private String itemText;

    @SerializedName("shipment_id")
    private String shipmentId;

    @SerializedName("price")
    private BigDecimal price;

    @SerializedName("price_after_item_discount")
    private BigDecimal priceAfterItemDiscount;

    @SerializedName("tax")
    private BigDecimal tax;
}
