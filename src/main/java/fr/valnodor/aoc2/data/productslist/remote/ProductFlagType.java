/*
 * Maps each of three product flag kinds to the lowercase string that getType returns.
 */
package fr.valnodor.aoc2.data.productslist.remote;

public enum ProductFlagType {
    MARKETING("marketing"),
    PROMOTION("promotion"),
    DYNAMIC("dynamic");

    private final String type;

    /**
     * The argument is stored unchanged as the value getType returns.
     */
    ProductFlagType(String plural) {
        this.type = plural;
    }

    public String getType() {
        return type;
    }

}
