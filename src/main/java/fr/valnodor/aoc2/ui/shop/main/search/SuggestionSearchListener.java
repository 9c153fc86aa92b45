/*
 * Callbacks the suggestion search list sends to its host. There is one for each action row (scan
 * entry, more-products button, history removal) and one for each clickable suggestion kind, and
 * each of those passes the clicked item's model or text.
 */
package fr.valnodor.aoc2.ui.shop.main.search;

import fr.valnodor.aoc2.data.suggestionsearch.local.LocalBrandSuggestion;
import fr.valnodor.aoc2.data.suggestionsearch.local.LocalCategorySuggestion;
import fr.valnodor.aoc2.data.suggestionsearch.local.LocalProductSuggestion;
import fr.valnodor.aoc2.data.suggestionsearch.local.PopularSearchModel;
import fr.valnodor.aoc2.data.suggestionsearch.local.SearchHistoryModel;

public interface SuggestionSearchListener {
    void onScanSearchClicked();

    void onProductMoreBtnClicked();

    void onRemoveHistory();

    void onBrandSuggestionClicked(LocalBrandSuggestion brand);

    void onCategorySuggestionClicked(LocalCategorySuggestion category);

    void onProductSuggestionClicked(LocalProductSuggestion product);

    void onRelevantResearchSuggestionClicked(String research);

    void onHistoryItemClicked(SearchHistoryModel searchHistoryModel);

    void onPopularSearchItemClicked(PopularSearchModel popularSearch);
}
