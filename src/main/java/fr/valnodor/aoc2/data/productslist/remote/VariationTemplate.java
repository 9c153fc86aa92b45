/*
 * Pairs two variation kinds, color and variant, with the template identifier string that getType
 * returns.
 */
package fr.valnodor.aoc2.data.productslist.remote;

public enum VariationTemplate {
    COLOR("sephtempl002"),
    VARIANT("sephtempl001");

    private String type;

    VariationTemplate(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
