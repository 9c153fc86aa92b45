/*
 * Read-only view of a Category built once in the constructor: it copies display fields and counts
 * the subcategories flagged for the mobile menu. Every field except the show-in-landing-page flag
 * is final, and no setters exist.
 */
package fr.valnodor.aoc2.data.categories.local;

import fr.valnodor.aoc2.data.model.categories.Category;
import fr.valnodor.aoc2.data.model.subcategories.SubCategory;

import java.util.List;

public class LocalCategory {

    private final String id;
    private final String name;
    private final String categoryImageUrl;
    private final String categoryBannerUrl;
    private final String categoryBannerDeepLink;
    private final String categoryWebViewLink;
    private final Integer categoryOrder;
    /**
     * Stays false unless the source gives a non-null value, so a missing flag reads as not shown.
     */
    private boolean categoryShowInAocLP = false;
    /**
     * Holds only subcategories flagged for the mobile menu, not the full subcategory list size.
     */
    private final Integer subCategoriesCount;

    public LocalCategory(Category category) {
        categoryBannerUrl = category.getCAppCategoryBanner();
        categoryImageUrl = category.getCAppCategoryImage();
        categoryBannerDeepLink = category.getCAppCategoryBannerURL();
        categoryOrder = category.getCAppCategoryOrder();
        id = category.getId();
        name = category.getName();
        // Guard avoids a NullPointerException when unboxing a null Boolean into the primitive
        // field.
        if (category.getCShowInAocLP() != null) {
            categoryShowInAocLP = category.getCShowInAocLP();
        }
        categoryWebViewLink = category.getCWebViewLink();
        // Computed once here, so later changes to the Category's subcategories are not reflected.
        subCategoriesCount = setSubCategoriesCount(category);
    }

    public String getCategoryBannerUrl() {
        return categoryBannerUrl;
    }

    public String getCategoryImageUrl() {
        return categoryImageUrl;
    }

    public Integer getCategoryOrder() {
        return categoryOrder;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }



    public Integer getSubCategoriesCount() {
        return subCategoriesCount;
    }

    public String getCategoryWebViewLink() {
        return categoryWebViewLink;
    }

    public boolean isCategoryShowInAocLP() {
        return categoryShowInAocLP;
    }

    public String getCategoryBannerDeepLink() {
        return categoryBannerDeepLink;
    }

    /**
     * This method counts only subCategories which have shownInMobileMenu flag to true
     */
    private int setSubCategoriesCount(Category category) {
        int count = 0;
        List<SubCategory> subCategories = category.getSubCategories();

        // A null subcategory list yields 0 rather than throwing.
        if (subCategories != null) {
            for (int i = 0; i < category.getSubCategories().size(); i++) {
                // Boolean.TRUE.equals treats a null flag as not shown; flags true, null, false,
                // true give a count of 2.
                if (Boolean.TRUE.equals(category.getSubCategories().get(i).getCShowInMobileMenu())) {
                    count ++;
                }
            }
            return count;
        } else {
            return 0;
        }
    }


}
