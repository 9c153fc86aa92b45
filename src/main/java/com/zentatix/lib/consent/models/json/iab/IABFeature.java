/*
 * Builds an IAB feature by writing the vendor-list values into fields inherited from TCCategory.
 * It reports category type 2; purposes use 0, special purposes 1 and special features 3.
 */
package com.zentatix.lib.consent.models.json.iab;

import org.json.JSONArray;

/**
 * An IAB feature of the vendor list.
 */
public class IABFeature extends TCCategory {

    public IABFeature(Integer id, String name, String description, String descriptionLegal, JSONArray illustrations) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.descriptionLegal = descriptionLegal;
        this.illustrations = illustrations;
    }

    @Override
    public int getCategoryType() {
        return 2;
    }
}
