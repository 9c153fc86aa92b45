/*
 * Builds a display-side copy of a SubCategory that records its depth in the tree, plus a collapse
 * flag and parent and top-category labels set after construction. The constructor copies the id,
 * name, web view link and parent id, and creates an empty child list only when the source has one;
 * it does not fill that list.
 */
package fr.valnodor.aoc2.data.subcategories.local;

import fr.valnodor.aoc2.data.model.subcategories.SubCategory;

import java.util.ArrayList;
import java.util.List;

public class LocalSubCategory {

    /**
     * parentCategoryName and topCategory stay null until their setters are called.
     */
    private String parentCategoryName;
    private String topCategory;
    /**
     * New nodes start collapsed until setCollapsed(false) is called.
     */
    private boolean isCollapsed = true;
    private final String id;
    private final String name;
    /**
     * Stays 0 when the source value is null, because the boxed value is only unboxed after the
     * null check.
     */
    private int extraElement;
    private List<LocalSubCategory> subCategories;
    private final int subCategoryDepth;
    private final String subCategoryWebViewLink;
    private final String parentCategoryId;


    public LocalSubCategory(final SubCategory subCategory, final int subCategoryDepth) {
        this.id = subCategory.getId();
        this.name = subCategory.getName();
        if (subCategory.getExtraElement() != null) {
            this.extraElement = subCategory.getExtraElement();
        }
        // The source's children are not copied: getSubCategories is null for a source without a
        // list, and getSubCategoriesCount is 0 right after construction in both cases.
        if (subCategory.getSubCategories() != null) {
            this.subCategories = new ArrayList<>();
        }
        this.subCategoryDepth = subCategoryDepth;
        this.subCategoryWebViewLink = subCategory.getCWebViewLink();
        this.parentCategoryId = subCategory.getParentCategoryId();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getExtraElement() {
        return extraElement;
    }

    /**
     * Returns 0 instead of failing when there is no child list.
     */
    public Integer getSubCategoriesCount() {
        if (subCategories != null) {
            return subCategories.size();
        }
        return 0;
    }

    public String getSubCategoryWebViewLink() {
        return subCategoryWebViewLink;
    }

    public List<LocalSubCategory> getSubCategories() {
        return subCategories;
    }

    public int getSubCategoryDepth() {
        return subCategoryDepth;
    }

    public boolean isCollapsed() {
        return isCollapsed;
    }

    public void setCollapsed(boolean collapsed) {
        isCollapsed = collapsed;
    }

    public String getTopCategory() {
        return topCategory;
    }

    public void setTopCategory(String topCategory) {
        this.topCategory = topCategory;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public void setParentCategoryName(String parentCategoryName) {
        this.parentCategoryName = parentCategoryName;
    }
}
