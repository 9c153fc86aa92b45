/*
 * Holds one commerce API basket as Gson fills it from JSON, with each field bound to its wire key
 * by @SerializedName, so Java names can differ from the keys. Besides the accessors, it derives
 * values from the shipments and product lines: the first shipment's collection point data, the
 * product ids, the paid unit count and a lookup by product id. Any field is null when its key is
 * absent, and the derived methods check for that before reading.
 */
package fr.valnodor.aoc2.data.basket.remote;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Commerce API basket document.
 */
public class RemoteBasket {

    @SerializedName("basket_id")
    private String basketId;
    @SerializedName("currency")
    private String currency;
    @SerializedName("billing_address")
    private OrderAddress billing_address;
    @SerializedName("bonus_discount_line_items")
    private BonusDiscountLineItem[] bonus_discount_line_items;
    @SerializedName("coupon_items")
    private CouponItem[] coupon_items;
    @SerializedName("order_price_adjustments")
    private PriceAdjustment[] order_price_adjustments;
    /**
     * The totals are boxed Doubles that are null when their key is missing, so unboxing one
     * without a check throws a NullPointerException.
     */
    @SerializedName("order_total")
    private Double order_total;
    @SerializedName("payment_instruments")
    private List<OrderPaymentInstrument> paymentInstruments;
    /**
     * The product lines read by the derived methods below; null when the JSON has no product_items
     * key.
     */
    @SerializedName("product_items")
    private List<BasketItem> productItems;
    @SerializedName("c_product_sub_total")
    private Double productSubTotal;
    @SerializedName("product_total")
    private Double productTotal;
    /**
     * Kept as an array; the collection point getters only read index 0.
     */
    @SerializedName("shipments")
    private Shipment[] shipments;
    @SerializedName("shipping_total")
    private Double shipping_total;
    @SerializedName("shipping_method")
    private ShippingMethod shipping_method;
    @SerializedName("c_creditCardBIN")
    private String creditCardBin;
    @SerializedName("c_creditCardInfo")
    private CreditCardInfo creditCardInfo;
    @SerializedName("c_Dsp2Jwt")
    private String c_Dsp2Jwt;
    @SerializedName("c_applicableShippingMethods")
    private List<ApplicableShippingMethods> applicableShippingMethods;
    @SerializedName("c_VATTitle")
    private String cVATTitle;
    @SerializedName("c_VATValue")
    private String cVATValue;
    @SerializedName("c_gwpPromos")
    private GwpPromosItem[] cGwpPromos;
    @SerializedName("c_bonus_product_total")
    private Double cBonusProductTotal;
    @SerializedName("c_loyaltyInfo")
    private CLoyaltyInfo cLoyaltyInfo;
    @SerializedName("c_loyaltyPointPotentiallyGained")
    private Double cLoyaltyPointPotentiallyGained;
    @SerializedName("c_couponStatusMessage")
    private String c_couponStatusMessage;
    @SerializedName("c_hasClickAndCollectDeliveryConflict")
    private Boolean c_hasClickAndCollectDeliveryConflict;

    public String getBasketId() {
        return basketId;
    }

    public String getCurrency() {
        return currency;
    }

    public OrderAddress getBilling_address() {
        return billing_address;
    }

    public BonusDiscountLineItem[] getBonus_discount_line_items() {
        return bonus_discount_line_items;
    }

    public CouponItem[] getCoupon_items() {
        return coupon_items;
    }

    /**
     * Setters change this parsed object in place; the few fields that have one can be replaced
     * after parsing.
     */
    public void setCoupon_items(CouponItem[] coupon_items) {
        this.coupon_items = coupon_items;
    }

    public PriceAdjustment[] getOrder_price_adjustments() {
        return order_price_adjustments;
    }

    public Double getOrder_total() {
        return order_total;
    }

    public List<OrderPaymentInstrument> getPaymentInstruments() {
        return paymentInstruments;
    }

    public void setPaymentInstruments(List<OrderPaymentInstrument> paymentInstruments) {
        this.paymentInstruments = paymentInstruments;
    }

    public List<BasketItem> getProductItems() {
        return productItems;
    }

    public Double getProductSubTotal() {
        return productSubTotal;
    }

    public Double getProductTotal() {
        return productTotal;
    }

    public Shipment[] getShipments() {
        return shipments;
    }

    public Double getShipping_total() {
        return shipping_total;
    }

    public ShippingMethod getShipping_method() {
        return shipping_method;
    }

    public String getCreditCardBin() {
        return creditCardBin;
    }

    public CreditCardInfo getCreditCardInfo() {
        return creditCardInfo;
    }

    public String getC_Dsp2Jwt() {
        return c_Dsp2Jwt;
    }

    public List<ApplicableShippingMethods> getApplicableShippingMethods() {
        return applicableShippingMethods;
    }

    public void setApplicableShippingMethods(List<ApplicableShippingMethods> applicableShippingMethods) {
        this.applicableShippingMethods = applicableShippingMethods;
    }

    public String getCVATTitle() {
        return cVATTitle;
    }

    public String getCVATValue() {
        return cVATValue;
    }

    public GwpPromosItem[] getCGwpPromos() {
        return cGwpPromos;
    }

    public Double getCBonusProductTotal() {
        return cBonusProductTotal;
    }

    public CLoyaltyInfo getCLoyaltyInfo() {
        return cLoyaltyInfo;
    }

    public Double getCLoyaltyPointPotentiallyGained() {
        return cLoyaltyPointPotentiallyGained;
    }

    public String getC_couponStatusMessage() {
        return c_couponStatusMessage;
    }

    public Boolean getC_hasClickAndCollectDeliveryConflict() {
        return c_hasClickAndCollectDeliveryConflict;
    }

    public void setC_hasClickAndCollectDeliveryConflict(Boolean hasClickAndCollectDeliveryConflict) {
        this.c_hasClickAndCollectDeliveryConflict = hasClickAndCollectDeliveryConflict;
    }

    /**
     * Collection point id of the first shipment's address, or null.
     */
    public String getCollectionPointAddressId() {
        // Each check short-circuits, so a null or empty array, or a first shipment without an
        // address, returns null instead of throwing.
        return shipments != null && shipments.length > 0 && shipments[0].getShipping_address() != null
                ? shipments[0].getShipping_address().getCollectionPointId() : null;
    }

    /**
     * Collection point type of the first shipment, or null.
     */
    public String getCollectionPointShipmentId() {
        return shipments != null && shipments.length > 0 ? shipments[0].getC_shipmentType() : null;
    }

    /**
     * Keeps list order and duplicates and skips lines without a product id; a null list gives an
     * empty list, never null.
     */
    public List<String> getBasketItemsIdsList() {
        List<String> ids = new ArrayList<>();
        if (productItems != null) {
            for (BasketItem item : productItems) {
                if (item.getProductId() != null) {
                    ids.add(item.getProductId());
                }
            }
        }
        return ids;
    }

    /**
     * Units of the paid lines (price above zero); null without product list.
     */
    public Integer getBasketItemsQuantitiesTotal() {
        // Null rather than 0 tells an absent product list apart from an empty one, which gives 0.
        if (productItems == null) {
            return null;
        }
        int total = 0;
        for (BasketItem item : productItems) {
            if (item.getPrice() != null && item.getPrice() > 0.0 && item.getQuantity() != null) {
                total += item.getQuantity();
            }
        }
        return total;
    }

    /**
     * Scans the lines in order and returns the first one whose product id equals variantId. A null
     * variantId matches the first line without a product id, and no match gives null.
     */
    public BasketItem getBasketItemByVariantId(String variantId) {
        if (productItems != null) {
            for (BasketItem item : productItems) {
                if (variantId == null ? item.getProductId() == null : variantId.equals(item.getProductId())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Counts lines, not units: two lines of quantity 3 give 2, and a null list gives 0.
     */
    public int getBasketVariantsCount() {
        return productItems != null ? productItems.size() : 0;
    }
}
