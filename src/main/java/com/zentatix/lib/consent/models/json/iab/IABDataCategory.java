/*
 * Holds an IAB data category (id, name, description) whose fields are set once in the constructor.
 * compareTo sorts categories by ascending id, so ids 3 and 1 sort to 1, 3.
 */
package com.zentatix.lib.consent.models.json.iab;

/**
 * A category of data an IAB vendor declares it collects.
 */
public class IABDataCategory implements Comparable<IABDataCategory> {

    private final Integer id;
    private final String name;
    private final String description;

    public IABDataCategory(Integer id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int compareTo(IABDataCategory other) {
        // Delegates to Integer.compareTo, so a null id on either side throws NullPointerException.
        return id.compareTo(other.id);
    }
}
