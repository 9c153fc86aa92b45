/*
 * Carries one product line of a commerce API basket as Gson fills it from JSON. It has getters and
 * no setters, so callers read the values but cannot change them through this type.
 */
package fr.valnodor.aoc2.data.basket.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Commerce API product line of a basket; BasketItem adds the custom attributes.
 */
public class SfccBasketItem {

    @SerializedName("product_id")
    private String productId;
    @SerializedName("product_name")
    private String product_name;
    @SerializedName("item_id")
    private String item_id;
    @SerializedName("item_text")
    private String item_text;
    /**
     * Quantity and the prices are boxed types that are null when their key is absent; callers must
     * check before unboxing.
     */
    @SerializedName("quantity")
    private Integer quantity;
    @SerializedName("price")
    private Double price;
    @SerializedName("price_after_item_discount")
    private Double priceAfterItemDiscount;
    @SerializedName("price_after_order_discount")
    private Double price_after_order_discount;
    @SerializedName("price_adjustments")
    private List<PriceAdjustment> price_adjustments;
    @SerializedName("bonus_product_line_item")
    private Boolean bonus_product_line_item;
    @SerializedName("bonus_discount_line_item_id")
    private String bonus_discount_line_item_id;
    @SerializedName("c_variation")
    private String variation;
    /**
     * Both prior-price keys map to boxed types, so a missing key reads as null, not as 0.0 or
     * false.
     */
    @SerializedName("c_priorPrice")
    private Double priorPrice;
    @SerializedName("c_isPriorPriceProduct")
    private Boolean cIsPriorPriceProduct;
    /** Engravings as JSON text */
    @SerializedName("c_engrave_details")
    private String engraveDetails;

    public String getProductId() {
        return productId;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_text() {
        return item_text;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Double getPrice() {
        return price;
    }

    public Double getPriceAfterItemDiscount() {
        return priceAfterItemDiscount;
    }

    public Double getPrice_after_order_discount() {
        return price_after_order_discount;
    }

    public List<PriceAdjustment> getPrice_adjustments() {
        return price_adjustments;
    }

    public Boolean getBonus_product_line_item() {
        return bonus_product_line_item;
    }

    public String getBonus_discount_line_item_id() {
        return bonus_discount_line_item_id;
    }

    public String getVariation() {
        return variation;
    }

    public Double getPriorPrice() {
        return priorPrice;
    }

    public Boolean getCIsPriorPriceProduct() {
        return cIsPriorPriceProduct;
    }

    /**
     * Returns the raw JSON string; the caller has to parse it.
     */
    public String getEngraveDetails() {
        return engraveDetails;
    }
}
