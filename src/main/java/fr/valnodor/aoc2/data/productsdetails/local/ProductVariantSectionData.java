/*
 * Holds product variant data, built in one of two shapes. The first shape is a name, a count and a
 * price per unit. The second is a variant id with a list of VariantsDetails.
 */
package fr.valnodor.aoc2.data.productsdetails.local;

import java.util.List;

public class ProductVariantSectionData {

    private String variantName;
    private int variantsCount;
    private String variantPricePerUnit;
    private String variantId;
    private List<VariantsDetails> variantsDetails;

    /**
     * Leaves variantId and variantsDetails null.
     */
    public ProductVariantSectionData(String variantName,
                                     int variantsCount,
                                     String variantPricePerUnit) {
        this.variantName = variantName;
        this.variantsCount = variantsCount;
        this.variantPricePerUnit = variantPricePerUnit;
    }

    /**
     * Leaves variantName and variantPricePerUnit null and variantsCount at 0. Readers must know
     * which constructor was used before trusting a getter.
     */
    public ProductVariantSectionData(String variantId, List<VariantsDetails> variantsDetails) {
        this.variantId=variantId;
        this.variantsDetails=variantsDetails;
    }

    public String getVariantName() {
        return variantName;
    }

    public int getVariantsCount() {
        return variantsCount;
    }

    public String getVariantId() {
        return variantId;
    }

    public String getVariantPricePerUnit() {
        return variantPricePerUnit;
    }

    public List<VariantsDetails> getVariantsDetails() {
        return variantsDetails;
    }
}
