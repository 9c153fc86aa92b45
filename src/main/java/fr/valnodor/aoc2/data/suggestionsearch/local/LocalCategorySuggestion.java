/*
 * Copies a category suggestion's id, name, parent category name and product count into a local
 * object with read-only getters. The count stays an Integer, so a missing count remains null
 * rather than 0.
 */
package fr.valnodor.aoc2.data.suggestionsearch.local;

import fr.valnodor.aoc2.data.suggestionsearch.remote.Category;

public class LocalCategorySuggestion {

    private String name;
    private String parentName;
    private Integer count;
    private String id;

    public LocalCategorySuggestion(final Category category) {
        id = category.getId();
        name = category.getName();
        parentName = category.getParentCategoryName();
        count = category.getCProductsCount();
    }

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public Integer getCount() {
        return count;
    }

    public String getId() {
        return id;
    }
}
