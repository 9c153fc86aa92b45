/*
 * One row of the suggestion search list: a Type tag plus at most one payload. Which payload field
 * is filled depends on which constructor overload is called. The Type is passed separately and is
 * not checked against the payload. Getters return the stored payload, or null for any field this
 * row did not set. The divider decoration reads the Type's int value through the adapter to find
 * title rows.
 */
package fr.valnodor.aoc2.ui.shop.main.search;

import fr.valnodor.aoc2.data.suggestionsearch.local.LocalBrandSuggestion;
import fr.valnodor.aoc2.data.suggestionsearch.local.LocalCategorySuggestion;
import fr.valnodor.aoc2.data.suggestionsearch.local.LocalProductSuggestion;
import fr.valnodor.aoc2.data.suggestionsearch.local.PopularSearchModel;
import fr.valnodor.aoc2.data.suggestionsearch.local.SearchHistoryModel;

public class SuggestionsSearchListItem {
    /**
     * The type of list item
     */
    public enum Type {

        SCAN_SEARCH(0),

        TITLE(1),

        BRAND_ITEM(2),

        CATEGORY_ITEM(3),

        PRODUCT_ITEM(4),

        RELEVANT_RESEARCH_ITEM(5),

        HISTORY_ITEM(6),

        POPULAR_SEARCH_ITEM(7),

        PRODUCT_MORE_BTN_ITEM(8);

        /**
         * Int code that is compared with adapter view types, as the divider decoration does with
         * TITLE.value.
         */
        final int value;

        Type(int value) {
            this.value = value;
        }
    }

    private LocalBrandSuggestion brandDescription;
    private LocalCategorySuggestion categoryDescription;
    private LocalProductSuggestion productDescription;
    private SuggestionSearchTitle suggestionSearchTitle;
    private SearchHistoryModel searchHistoryModel;
    private PopularSearchModel popularSearchModel;
    private String relevantResearch;

    /**
     * Set once when the row is built. The payload fields have no setters either, so none of them
     * change after construction.
     */
    private final Type type;

    /**
     * Each constructor fills exactly one payload field and leaves the rest null. The static type
     * of the argument decides which overload runs.
     */
    SuggestionsSearchListItem(LocalBrandSuggestion brand, Type type) {
        brandDescription = brand;
        this.type = type;
    }

    SuggestionsSearchListItem(LocalCategorySuggestion category, Type type) {
        categoryDescription = category;
        this.type = type;
    }

    SuggestionsSearchListItem(LocalProductSuggestion product, Type type) {
        productDescription = product;
        this.type = type;
    }

    SuggestionsSearchListItem(SuggestionSearchTitle suggestionSearchTitle, Type type) {
        this.suggestionSearchTitle = suggestionSearchTitle;
        this.type = type;
    }

    SuggestionsSearchListItem(String relevantResearch, Type type) {
        this.relevantResearch = relevantResearch;
        this.type = type;
    }

    SuggestionsSearchListItem(SearchHistoryModel searchHistoryModel, Type type) {
        this.searchHistoryModel = searchHistoryModel;
        this.type = type;
    }

    SuggestionsSearchListItem(PopularSearchModel popularSearchModel, Type type) {
        this.popularSearchModel = popularSearchModel;
        this.type = type;
    }

    /**
     * For rows without a payload, every getter except getType returns null.
     */
    SuggestionsSearchListItem(Type type) {
        this.type = type;
    }


    LocalBrandSuggestion getBrandDescription() {
        return brandDescription;
    }

    LocalCategorySuggestion getCategoryDescription() {
        return categoryDescription;
    }

    LocalProductSuggestion getProductDescription() {
        return productDescription;
    }

    SuggestionSearchTitle getSuggestionSearchTitle() {
        return suggestionSearchTitle;
    }

    String getRelevantResearch() {
        return relevantResearch;
    }

    public SearchHistoryModel getSearchHistoryModel() {
        return searchHistoryModel;
    }

    public PopularSearchModel getPopularSearchModel() {
        return popularSearchModel;
    }

    public Type getType() {
        return type;
    }
}
