/*
 * Base for purpose, feature and custom categories, holding id, name, descriptions and
 * illustrations. Categories sort by id, and subclasses supply a numeric category type that vendor
 * lookups switch on.
 */
package com.zentatix.lib.consent.models.json.iab;

import com.zentatix.lib.consent.models.json.privacy.TCCustomCategory;

import org.json.JSONArray;

public abstract class TCCategory implements Comparable<TCCategory>{


    protected Integer id;
    protected String name;
    protected String description;
    protected String descriptionLegal;
    protected JSONArray illustrations;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }


    public String getDescriptionLegal() {
        return descriptionLegal;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int compareTo(TCCategory o) {
        // Sorting orders by ascending id.
        return this.getId().compareTo(o.getId());
    }

    public boolean isIabCategory(){
        // Any subclass other than TCCustomCategory counts as IAB, so the two checks below are
        // always opposite.
        return !(this instanceof TCCustomCategory);
    }

    public boolean isCustomCategory(){
        return (this instanceof TCCustomCategory);
    }

    public JSONArray getIllustrations(){
        return illustrations;
    }

    public abstract int getCategoryType();


}
