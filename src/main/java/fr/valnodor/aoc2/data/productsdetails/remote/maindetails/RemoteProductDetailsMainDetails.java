/*
 * Gson target for a product document: each private field is filled by reflection from the JSON key
 * in its @SerializedName, and the getters hand the raw values on without conversion or defaults. A
 * key missing from the response leaves its field null, and that includes the boxed Boolean, Double
 * and list fields, so readers must null-check rather than assume false, zero or an empty list.
 * Only id can be changed after parsing, and getWarehouseStockInfo is the one accessor that reaches
 * into a nested object. EmptyProductMainDetails inherits all of this, and a directly constructed
 * instance of it has every field null.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.maindetails;

import com.google.gson.annotations.SerializedName;

import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.CModalInformations;
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.CVariantInfo;
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.Variant;
import fr.valnodor.aoc2.data.productslist.remote.ProductFlag;

import java.util.List;

/**
 * Commerce API product document read for the product page, the basket lines and the cards.
 */
public class RemoteProductDetailsMainDetails {

    /**
     * The only field with a setter (setId), so it can be replaced after parsing; the others keep
     * what Gson read.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("brand")
    private String brand;
    @SerializedName("currency")
    private String currency;
    /**
     * Keys without the c_ prefix, like this one, are snake_case; the annotation, not the Java
     * name, decides which key is read.
     */
    @SerializedName("long_description")
    private String longDescription;
    @SerializedName("c_brand")
    private CBrand cBrand;
    @SerializedName("c_brandLogo")
    private CBrandLogo cBrandLogo;
    /**
     * Prices are boxed Doubles: an absent key gives null, not 0.0, and unboxing that into a double
     * throws NullPointerException.
     */
    @SerializedName("c_price")
    private Double cPrice;
    @SerializedName("c_salesPrice")
    private Double cSalesPrice;
    @SerializedName("c_minPrice")
    private Double cMinPrice;
    /**
     * The field name differs from its key: it is filled from c_valuePrice, not from any key named
     * after realValuePrice.
     */
    @SerializedName("c_valuePrice")
    private Double cRealValuePrice;
    @SerializedName("c_priorPrice")
    private Double cPriorPrice;
    /**
     * Null when the key is absent; using it directly in an if unboxes it and throws, so compare
     * with Boolean.TRUE.equals or check for null first.
     */
    @SerializedName("c_isPriorPriceProduct")
    private Boolean cIsPriorPriceProduct;
    @SerializedName("c_actualDiscount")
    private Double cActualDiscount;
    @SerializedName("c_variation")
    private String cVariation;
    @SerializedName("c_modalInformations")
    private CModalInformations cModalInformations;
    @SerializedName("c_socialProof")
    private String cSocialProof;
    @SerializedName("c_pricePerUnit")
    private Double cPricePerUnit;
    @SerializedName("c_pricePerQuantityUnit")
    private String cPricePerQuantityUnit;
    @SerializedName("c_engrave")
    private Boolean cEngrave;
    @SerializedName("c_disableBeautyBoard")
    private Boolean cDisableBeautyBoard;
    @SerializedName("c_excludedFromPromotion")
    private Boolean cExcludedFromPromotion;
    @SerializedName("c_default_variant_id")
    private String cDefaultVariantId;
    @SerializedName("c_default_variation_attribute_name")
    private String cDefaultVariationAttributeName;
    /**
     * Filled from c_default_variant_name even though the field is called variantName;
     * getVariantName returns it.
     */
    @SerializedName("c_default_variant_name")
    private String variantName;
    /**
     * Three image lists come from three distinct keys (this one, image_groups and c_image_groups);
     * each is filled on its own, so any one can be null while the others are set.
     */
    @SerializedName("c_default_variant_image_groups")
    private List<ImageGroup> cDefaultVariantImageGroups;
    @SerializedName("image_groups")
    private List<ImageGroup> imageGroups;
    @SerializedName("c_image_groups")
    private List<ImageGroup> cImageGroups;
    @SerializedName("c_default_variant_inventory")
    private CDefaultVariantInventory cDefaultVariantInventory;
    // Stock of the product itself; the home cards read its orderable flag to add a single-variant
    // product straight to the basket.
    @SerializedName("inventory")
    private fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.Inventory inventory;
    /**
     * Nested block whose warehouse stock getWarehouseStockInfo reads.
     */
    @SerializedName("c_deliveryAvailabilityData")
    private CDeliveryAvailabilityData cDeliveryAvailabilityData;
    @SerializedName("c_item_category")
    private CItemCategory cItemCategory;
    @SerializedName("c_productFlags")
    private List<ProductFlag> cProductFlags;
    /**
     * The key is c_variantsInfo, with a plural, while the field and its getter use the singular
     * cVariantInfo.
     */
    @SerializedName("c_variantsInfo")
    private List<CVariantInfo> cVariantInfo;
    @SerializedName("variants")
    private List<Variant> variants;
    @SerializedName("recommendations")
    private List<Recommendation> recommendations;
    /**
     * Filled from product_links into a field named productsLinks.
     */
    @SerializedName("product_links")
    private List<ProductsLinks> productsLinks;
    /**
     * Filled from c_airplaneApprovalEnabled; the field drops the c prefix and, as a boxed Boolean,
     * is null when the key is absent.
     */
    @SerializedName("c_airplaneApprovalEnabled")
    private Boolean airplaneApprovalEnabled;
    /**
     * Three separate string fields, one for each of the keys c_youtube1 to c_youtube3, rather than
     * a list; each one may be null on its own.
     */
    @SerializedName("c_youtube1")
    private String youtube1;
    @SerializedName("c_youtube2")
    private String youtube2;
    @SerializedName("c_youtube3")
    private String youtube3;
    @SerializedName("c_bvAverageRating")
    private Double cBvAverageRating;
    /**
     * Typed Double like the rating, so a count of 12 in the JSON arrives as 12.0.
     */
    @SerializedName("c_bvReviewCount")
    private Double cBvReviewCount;
    @SerializedName("c_ingredients")
    private String cIngredients;
    @SerializedName("c_testResults")
    private String cTestResults;
    @SerializedName("c_olfactoryNotes")
    private String cOlfactoryNotes;
    @SerializedName("c_usage")
    private String cUsage;
    @SerializedName("c_composition")
    private String cComposition;
    @SerializedName("c_productDetails")
    private String cProductDetails;
    @SerializedName("c_productWhyDoWeLoveIt")
    private String cProductWhyDoWeLoveIt;
    @SerializedName("c_tips")
    private String cTips;
    @SerializedName("c_moreInfo")
    private String cMoreInfo;
    @SerializedName("type")
    private Type type;

    /**
     * The getters return the stored references themselves, so a list obtained from one is the
     * parsed list, and changing it changes this object.
     */
    public String getId() { return id; }
    /**
     * The only mutator in the class.
     */
    public void setId(String id) { this.id = id; }
    public Type getType() { return type; }
    public String getName() { return name; }
    public String getBrand() { return brand; }
    public String getCurrency() { return currency; }
    public String getLongDescription() { return longDescription; }
    public CBrand getCBrand() { return cBrand; }
    public CBrandLogo getCBrandLogo() { return cBrandLogo; }
    public Double getCPrice() { return cPrice; }
    public Double getCSalesPrice() { return cSalesPrice; }
    public Double getCMinPrice() { return cMinPrice; }
    public Double getCRealValuePrice() { return cRealValuePrice; }
    public Double getCPriorPrice() { return cPriorPrice; }
    public Boolean getCIsPriorPriceProduct() { return cIsPriorPriceProduct; }
    public Double getCActualDiscount() { return cActualDiscount; }
    public String getCVariation() { return cVariation; }
    public CModalInformations getCModalInformations() { return cModalInformations; }
    public String getCSocialProof() { return cSocialProof; }
    public Double getCPricePerUnit() { return cPricePerUnit; }
    public String getCPricePerQuantityUnit() { return cPricePerQuantityUnit; }
    public Boolean getCEngrave() { return cEngrave; }
    public Boolean getCDisableBeautyBoard() { return cDisableBeautyBoard; }
    public Boolean getCExcludedFromPromotion() { return cExcludedFromPromotion; }
    public String getCDefaultVariantId() { return cDefaultVariantId; }
    public String getCDefaultVariationAttributeName() { return cDefaultVariationAttributeName; }
    public String getVariantName() { return variantName; }
    public List<ImageGroup> getCDefaultVariantImageGroups() { return cDefaultVariantImageGroups; }
    public List<ImageGroup> getImageGroups() { return imageGroups; }
    public List<ImageGroup> getCImageGroups() { return cImageGroups; }
    public CDefaultVariantInventory getCDefaultVariantInventory() { return cDefaultVariantInventory; }
    /**
     * The type is written fully qualified, matching the field, so the Inventory used is the one in
     * secondarydetails.
     */
    public fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.Inventory getInventory() { return inventory; }
    public CDeliveryAvailabilityData getCDeliveryAvailabilityData() { return cDeliveryAvailabilityData; }
    public CItemCategory getCItemCategory() { return cItemCategory; }
    public List<ProductFlag> getCProductFlags() { return cProductFlags; }
    public List<CVariantInfo> getCVariantInfo() { return cVariantInfo; }
    public List<Variant> getVariants() { return variants; }
    public List<Recommendation> getRecommendations() { return recommendations; }
    public List<ProductsLinks> getProductsLinks() { return productsLinks; }
    public Boolean getAirplaneApprovalEnabled() { return airplaneApprovalEnabled; }
    public String getYoutube1() { return youtube1; }
    public String getYoutube2() { return youtube2; }
    public String getYoutube3() { return youtube3; }
    public Double getCBvAverageRating() { return cBvAverageRating; }
    public Double getCBvReviewCount() { return cBvReviewCount; }
    public String getCIngredients() { return cIngredients; }
    public String getCTestResults() { return cTestResults; }
    public String getCOlfactoryNotes() { return cOlfactoryNotes; }
    public String getCUsage() { return cUsage; }
    public String getCComposition() { return cComposition; }
    public String getCProductDetails() { return cProductDetails; }
    public String getCProductWhyDoWeLoveIt() { return cProductWhyDoWeLoveIt; }
    public String getCTips() { return cTips; }
    public String getCMoreInfo() { return cMoreInfo; }

    /**
     * Warehouse stock of the delivery availability data, or null.
     */
    public WarehouseStock getWarehouseStockInfo() {
        // Returns null when the delivery availability block is absent; otherwise returns whatever
        // that block holds, which can itself be null.
        return cDeliveryAvailabilityData != null ? cDeliveryAvailabilityData.getWarehouseStock() : null;
    }
}
