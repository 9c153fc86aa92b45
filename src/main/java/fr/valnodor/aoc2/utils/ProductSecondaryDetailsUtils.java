/*
 * Wraps one product's secondary-details payload and turns its raw fields into display values for a
 * product page: formatted prices in a currency resolved once at construction, plural count
 * messages, availability flags, promotion labels and per-variant shade or size lists. Variant
 * methods look a variant id up in two separate lists of the payload and join them by product id:
 * the variant info list supplies swatches and prices, and the variants list supplies display names
 * and orderability. getVariantsShades and getVariantsMlFullInfo each check the payload's variation
 * template and return null when it is not theirs. Price formatting goes through CurrencyUtils.
 */
package fr.valnodor.aoc2.utils;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.productsdetails.local.StockStatus;
import fr.valnodor.aoc2.data.productsdetails.local.VariantPriceDetails;
import fr.valnodor.aoc2.data.productsdetails.local.VariantsDetails;
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CDeliveryAvailabilityData;
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CurrentStoreStock;
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.CVariantInfo;
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.PdpProductSecondaryDetails;
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.Variant;
import fr.valnodor.aoc2.data.productslist.remote.VariationTemplate;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.custom.shadeselector.ShadeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductSecondaryDetailsUtils {
    private final PdpProductSecondaryDetails remoteProductSecondaryDetails;
    /**
     * Static, so each constructor call replaces the currency read by every instance, not only the
     * one being built.
     */
    private static String currency;

    /**
     * Takes the currency from the payload and falls back to the one stored in preferences when the
     * payload has none; both may be missing, and the formatted price getters that check the
     * currency then return null.
     */
    public ProductSecondaryDetailsUtils(PdpProductSecondaryDetails remoteProductSecondaryDetails, Aoc2SharedPreferences aoc2SharedPreferences) {
        this.remoteProductSecondaryDetails = remoteProductSecondaryDetails;
        currency = remoteProductSecondaryDetails.getCurrency();
        if (currency == null) {
            currency = aoc2SharedPreferences.getCurrency();
        }
    }

    /**
     * This return master id of variant product
     * @return String - Master id
     */
    public String getProductMasterId() {
        // Returns the master id only when the payload's type explicitly flags it as a variant with
        // Boolean true; a missing type or flag yields null even when a master is present.
        return (remoteProductSecondaryDetails.getMaster() != null && remoteProductSecondaryDetails.getType() != null && remoteProductSecondaryDetails.getType().getVariant() != null && remoteProductSecondaryDetails.getType().getVariant()) ?  remoteProductSecondaryDetails.getMaster().getMasterId() : null;
    }

    public String getVariantId() {
        return remoteProductSecondaryDetails.getId();
    }

    /**
     * This return the product set type
     * @return boolean
     */
    public boolean isProductSet() {
        // A missing payload, type or set flag counts as not a set, since Boolean.TRUE.equals
        // accepts null.
        return remoteProductSecondaryDetails != null && remoteProductSecondaryDetails.getType() != null && Boolean.TRUE.equals(remoteProductSecondaryDetails.getType().isProductSet());
    }

    /**
     * This return the items count for a product set
     * @return StringData - The items count with plural or singular
     */
    public StringData getProductSetCountMessage() {
        // Only a positive count produces a message; it is rounded to the nearest whole number, so
        // 2.6 becomes 3, and passed both as the {{count}} placeholder value and as a separate
        // quantity argument.
        if (remoteProductSecondaryDetails.getCProductsetcount() != null && remoteProductSecondaryDetails.getCProductsetcount() > 0) {
            int items_count = (int) Math.round(remoteProductSecondaryDetails.getCProductsetcount());
            Map<String, String> quantity = new HashMap<>();
            quantity.put("{{count}}", String.valueOf(items_count));
            return new StringData(R.string.product_set_count, quantity, items_count);
        }
        return null;
    }

    /**
     * This return yes if variant is available
     * @return boolean
     */
    public boolean isVariantAvailableForClickAndCollect() {
        if (remoteProductSecondaryDetails.getCDeliveryAvailabilityData() != null &&
                remoteProductSecondaryDetails.getCDeliveryAvailabilityData().getCurrentStoreStock() != null &&
                remoteProductSecondaryDetails.getCDeliveryAvailabilityData().getCurrentStoreStock().getStatus() != null) {
            // Any non-null status other than out-of-stock counts as available, including statuses
            // StockStatus does not define; a missing delivery block, store stock or status yields
            // false.
            return !remoteProductSecondaryDetails.getCDeliveryAvailabilityData().getCurrentStoreStock().getStatus().equals(StockStatus.OUT_OF_STOCK.getStatus());
        }
        return false;
    }

    /**
     * This return shade item for each variant
     * @return List<ShadeItem>
     */
    private List<ShadeItem> getVariantShadesItems(){
        // Builds a fresh list on each call, one unselected ShadeItem per variant info entry that
        // has a swatch image; entries without one are dropped. The name comes from the variants
        // list, the sale flag from a non-zero sales price and availability from the orderable
        // flag, each matched by product id.
        List<CVariantInfo> cVariantInfo = remoteProductSecondaryDetails.getCVariantInfo();
        List<ShadeItem> shadeItems = new ArrayList<>();
        if (cVariantInfo != null) {
            for (CVariantInfo cVariant : cVariantInfo) {
                if (cVariant.getSwatchImage() != null) {
                    ShadeItem shadeItem = new ShadeItem(cVariant.getProductId(), false, cVariant.getSwatchImage());
                    shadeItem.setShadeName(getVariantDisplayName(cVariant.getProductId()));
                    shadeItem.setHasFlag(isVariantOnSales(cVariant));
                    shadeItem.setAvailable(isVariantOrderable(cVariant.getProductId()));
                    shadeItems.add(shadeItem);
                }
            }
        }
        return shadeItems;
    }

    /**
     * The first variant whose id matches and that has variation values supplies the name; null
     * when none does.
     */
    private String getVariantDisplayName(String variantId) {
        List<Variant> variants = this.remoteProductSecondaryDetails.getVariants();
        if (!CollectionUtils.isEmpty(variants)) {
            for (Variant variant : variants) {
                if (variantId.equals(variant.getProductId()) && variant.getVariationValues() != null) {
                    return variant.getVariationValues().getDisplayName();
                }
            }
        }
        return null;
    }

    public String getProductSetTotalPrice() {
        // Reads the static currency, so it reflects the most recently constructed instance.
        if (this.currency != null && remoteProductSecondaryDetails.getTotalPrice() != null) {
            return CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(this.currency, remoteProductSecondaryDetails.getTotalPrice());
        }
        return null;
    }

    public String getProductSetSalesPrice() {
        if (this.currency != null && remoteProductSecondaryDetails.getCSalesPrice() != null) {
            return CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(this.currency, remoteProductSecondaryDetails.getCSalesPrice());
        }
        return null;
    }

    public Double getProductSetTotalPriceValue() {
        if (remoteProductSecondaryDetails.getTotalPrice() != null) {
            return remoteProductSecondaryDetails.getTotalPrice();
        }
        return null;
    }

    public Double getProductSetSalesPriceValue() {
        if (remoteProductSecondaryDetails.getCSalesPrice() != null) {
            return remoteProductSecondaryDetails.getCSalesPrice();
        }
        return null;
    }

    public String getProductSetPrimaryCategory() {
        if (remoteProductSecondaryDetails.getPrimaryCategoryId() != null) {
            return remoteProductSecondaryDetails.getPrimaryCategoryId();
        }
        return null;
    }

    /**
     * A missing in-stock flag reads as unavailable.
     */
    public boolean isProductSetAvailable() {
        if (remoteProductSecondaryDetails.getCInStock() != null) {
            return remoteProductSecondaryDetails.getCInStock();
        }
        return false;
    }

    /**
     * This return price information for a variant
     * @param currentVariantId
     * @return variantPriceDetails
     */
    public VariantPriceDetails getVariantPriceDetails(String currentVariantId) {
        // Always returns an object, left empty when the id is not in the variant info list. The
        // real-value message is set whatever the id. Each info entry with a matching id fills the
        // formatted and raw actual and sales prices, so a later duplicate id overwrites an earlier
        // one.
        List<CVariantInfo> cVariantInfo = remoteProductSecondaryDetails.getCVariantInfo();
        VariantPriceDetails variantPriceDetails = new VariantPriceDetails();
        if (getPriceRealValue() != null) {
            variantPriceDetails.priceRealValue = getPriceRealValue();
        }
        if (cVariantInfo != null) {
            for (CVariantInfo cVariant : cVariantInfo) {
                if (cVariant.getProductId() != null && cVariant.getProductId().equals(currentVariantId)) {
                    if (cVariant.getCPrice() != null) {
                        variantPriceDetails.setActualPrice(CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, cVariant.getCPrice()));
                        variantPriceDetails.setCPrice(cVariant.getCPrice());
                    }
                    if (cVariant.getCSalesPrice() != null) {
                        variantPriceDetails.setSalesPrice(CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, cVariant.getCSalesPrice()));
                        variantPriceDetails.setCSalesPrice(cVariant.getCSalesPrice());
                    }
                    if(remoteProductSecondaryDetails.getCActualDiscount() != null) {
                        // The discount is product-level, not per variant, and is set only when a
                        // matching variant entry exists; it is formatted with no decimals and a
                        // leading minus, so 25.0 gives "-25%" and 12.5 rounds half up to "-13%".
                        variantPriceDetails.discountValue = String.format("-%.0f%%", remoteProductSecondaryDetails.getCActualDiscount());
                    }
                }
            }
        }
        return variantPriceDetails;
    }

    /**
     * This return the final price
     * Here, final price is sales price if exist
     * @param currentVariantId
     * @return String - price
     */
    public String getVariantFinalPrice(String currentVariantId) {
        // The sales price wins whenever present; with no matching variant both prices are null and
        // so is the result.
        VariantPriceDetails variantPriceDetails = getVariantPriceDetails(currentVariantId);
        if (variantPriceDetails.getSalesPrice() != null) {
            return variantPriceDetails.getSalesPrice();
        } else {
            return variantPriceDetails.getActualPrice();
        }
    }

    /**
     * This return boolean if product is on discount
     * @param currentVariantId
     * @return boolean
     */
    public boolean isVariantOnDiscount(String currentVariantId) {
        VariantPriceDetails variantPriceDetails = getVariantPriceDetails(currentVariantId);
        // Depends on the product-level discount field rather than on comparing the variant's
        // prices, and needs the variant id to be present in the variant info list.
        return variantPriceDetails.discountValue != null;
    }

    /**
     * This return product flag promotion name
     * Here, product flag text is from text_AOC if exist else text_1
     * @param currentVariantId
     * @return String - text
     */
    public String variantPromotionName(String currentVariantId) {
        // No label is returned unless the variant counts as discounted; empty strings are treated
        // like missing ones when choosing between textAoc and text1.
        if (isVariantOnDiscount(currentVariantId)) {
            if (remoteProductSecondaryDetails.getCProductFlag() != null) {
                String textAoc = remoteProductSecondaryDetails.getCProductFlag().getTextAoc();
                if (textAoc != null && !textAoc.isEmpty()) {
                    return textAoc;
                }

                String text1 = remoteProductSecondaryDetails.getCProductFlag().getText1();
                if (text1 != null && !text1.isEmpty()) {
                    return text1;
                }
            }
        }
        return null;
    }

    /**
     * This return list of shades
     * If the variation template is not color then return null
     * @return List<ShadeItem> - Shades list
     */
    public List<ShadeItem> getVariantsShades() {
        // Null, not an empty list, when the template is not color or there are no variants; a
        // color product whose variant infos all lack swatches yields an empty list instead.
        if (VariationTemplate.COLOR.getType().equals(getVariationTemplate()) && getVariantsCount() > 0) {
            return getVariantShadesItems();
        }
        return null;
    }

    /**
     * This return list of ML information
     * If the variation template is not variant then return null
     * @return List<VariantsDetails> - ML information list
     */
    public List<VariantsDetails> getVariantsMlFullInfo() {
        // Null for a non-variant template or no variants; otherwise one entry per element of the
        // variants list, in that list's order.
        if (VariationTemplate.VARIANT.getType().equals(getVariationTemplate()) && getVariantsCount() > 0) {
            List<VariantsDetails> variantsList = new ArrayList<>();
            if (remoteProductSecondaryDetails.getVariants() != null && remoteProductSecondaryDetails.getVariants().size() > 0) {
                for (int i = 0; i < remoteProductSecondaryDetails.getVariants().size(); i++) {
                    Variant variantDetail = remoteProductSecondaryDetails.getVariants().get(i);
                    String productId = variantDetail.getProductId();

                    String displayName = variantDetail.getVariationValues() != null ? variantDetail.getVariationValues().getDisplayName() : null;
                    // Price details stay null when no currency was resolved, rather than an empty
                    // details object.
                    VariantPriceDetails variantPriceDetails = currency != null ? getVariantPriceDetails(productId) : null;
                    List<ShadeItem> shadeItems = getVariantShadesItems();

                    // The image URL comes from the shade item with the same product id; a variant
                    // without a swatch image has no shade item and keeps a null URL.
                    String url = null;
                    for (int j = 0; j < getVariantShadesItems().size(); j++) {
                        if (productId != null && productId.equals(getVariantShadesItems().get(j).getId())) {
                            url = getVariantShadesItems().get(j).getShadeUrl();
                            break;
                        }
                    }
                    variantsList.add(new VariantsDetails(productId, url, displayName, variantPriceDetails,
                            getFormattedPricePerUnit(variantDetail.getProductId())));
                }
            }
            return variantsList;
        }
        return null;
    }

    /**
     * This return concatenation of price per unit measure and price per unit
     * @param currentVariantId
     * @return String - price per unit measure and price per unit
     */
    public String getFormattedPricePerUnit(String currentVariantId) {
        // The unit price is looked up by variant id on the payload; a formatted price P with unit
        // L gives "P/L", and a missing currency, price, formatted price or unit gives null.
        Double price = remoteProductSecondaryDetails.getVariantUnitPrice(currentVariantId);
        String displayedPrice = null;
        if (currency != null && price != null) {
            displayedPrice = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, price);
            String priceUnit = remoteProductSecondaryDetails.getCPricePerQuantityUnit();
            if (displayedPrice != null && priceUnit != null) {
                return displayedPrice + "/" + priceUnit;
            }
        }
        return null;
    }

    /**
     * This return total variant count
     * @return int - count
     */
    public int getVariantsCount() {
        // Counts entries of the variants list, not of the variant info list used for shades and
        // prices; a null list counts as 0.
        if (remoteProductSecondaryDetails.getVariants() != null) {
            return remoteProductSecondaryDetails.getVariants().size();
        }
        return 0;
    }

    /**
     * Wraps the formatted real value as the {{value}} replacement of the real-value string
     * resource; null without a currency or a real value.
     */
    private StringData getPriceRealValue() {
        if (currency != null && remoteProductSecondaryDetails.getCRealValuePrice() != null) {
            String displayedValue = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(currency, remoteProductSecondaryDetails.getCRealValuePrice());
            Map<String, String> price = new HashMap<>();
            price.put("{{value}}", displayedValue);
            return new StringData(R.string.real_value_text, price);
        }
        return null;
    }

    private boolean isVariantOrderable(String variantID) {
        List<Variant> variants = this.remoteProductSecondaryDetails.getVariants();
        if (!CollectionUtils.isEmpty(variants)) {
            for (Variant variant : variants) {
                // Orderable only when a matching variant's flag is explicitly true; a null flag or
                // no match means false.
                if (variantID.equals(variant.getProductId()) && variant.getOrderable() != null && variant.getOrderable()) {
                    return true;
                }
            }
        }
        return false;
    }

    private String getVariationTemplate() {
        return remoteProductSecondaryDetails.getCVariationTemplate();
    }

    private boolean isVariantOnSales(CVariantInfo cVariant) {
        // A sales price of exactly 0 is treated as no sale, the same as a missing one.
        return cVariant.getCSalesPrice() != null && cVariant.getCSalesPrice() != 0;
    }

    private boolean isProductAvailableForStoreDelivery() {
        // True only when the status string is one StockStatus recognises and is in-stock or
        // on-others-stock; a missing delivery block, store stock or any other status yields false.
        CDeliveryAvailabilityData deliveryAvailabilityData = remoteProductSecondaryDetails.getCDeliveryAvailabilityData();
        if (deliveryAvailabilityData != null) {
            CurrentStoreStock currentStoreStock = deliveryAvailabilityData.getCurrentStoreStock();
            if (currentStoreStock == null) {
                return false;
            }
            StockStatus status = StockStatus.getFromStatus(currentStoreStock.getStatus());
            if (status != null &&
                    (StockStatus.IN_STOCK.getStatus().equals(currentStoreStock.getStatus())
                            || StockStatus.ON_OTHERS_STOCK.getStatus().equals(currentStoreStock.getStatus()))
            ) {
                return true;
            }
        }
        return false;
    }

    public Double getProductFinalPriceValue() {
        // The sales price takes precedence; otherwise the list price is returned, which may itself
        // be null.
        if (remoteProductSecondaryDetails != null && remoteProductSecondaryDetails.getCSalesPrice() != null) {
            return  remoteProductSecondaryDetails.getCSalesPrice();
        }
        else if (remoteProductSecondaryDetails != null) {
            return remoteProductSecondaryDetails.getCPrice();
        }
        return null;
    }

    public Double getProductInitialPriceValue() {
        if (remoteProductSecondaryDetails != null) {
            return  remoteProductSecondaryDetails.getCPrice();
        }
        return null;
    }

    public String getBrandApplicationLogo() {
        if (remoteProductSecondaryDetails != null) {
            return remoteProductSecondaryDetails.getCBrandApplicationLogo();
        }
        return null;
    }
}
