/*
 * Copies the id, name and product count from a CBrandsDetail into final fields once, at
 * construction, so later changes to that brand object do not show here; passing a null brand
 * throws a NullPointerException.
 */
package fr.valnodor.aoc2.data.suggestionsearch.local;

import fr.valnodor.aoc2.data.suggestionsearch.remote.CBrandsDetail;

/**
 * Flattened view of a remote brand for the suggestion list.
 */
public class LocalBrandSuggestion {

    private final String id;
    private final String name;
    private final Integer count;

    public LocalBrandSuggestion(final CBrandsDetail brand) {
        id = brand.getId();
        name = brand.getName();
        count = brand.getProductsCount();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getCount() {
        return count;
    }
}
