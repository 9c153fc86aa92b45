/*
 * Data for a title row in the suggestion list: an int title, flags for upper case and a remove
 * link, and a plural count that stays 0 with the three-argument constructor.
 */
package fr.valnodor.aoc2.ui.shop.main.search;

public class SuggestionSearchTitle {
    int title;
    boolean isUpperCase;
    boolean showRemoveLink;
    int pluralCount;

    SuggestionSearchTitle(int title, boolean isUpperCase, boolean showRemoveLink) {
        this.title = title;
        this.isUpperCase = isUpperCase;
        this.showRemoveLink = showRemoveLink;
    }

    SuggestionSearchTitle(int title, boolean isUpperCase, boolean showRemoveLink, int pluralCount) {
        this(title, isUpperCase, showRemoveLink);
        this.pluralCount = pluralCount;
    }

}
